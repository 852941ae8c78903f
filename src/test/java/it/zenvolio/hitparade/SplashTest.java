/*
 * Covers the start of the app: first and later launches; the intro's loading, playing, stopping,
 * skipping and failure; and the install-id pushes. It checks views, listeners and the activities
 * started.
 */
package it.zenvolio.hitparade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import chart.ChartServer;

import it.zenvolio.hitparade.views.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

public final class SplashTest extends AppTest {

  private static HitParadeApp app() {
    return (HitParadeApp) RuntimeEnvironment.getApplication();
  }

  @Test
  public void laterLaunchOpensTheChartAfterTheDelay() throws Exception {
    // Robolectric already ran onCreate for this test with empty preferences, saving an id. Running
    // it again finds that id, so firstLaunch is false and Splash takes the timed path.
    app().onCreate();
    long start = System.currentTimeMillis();
    Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
    waitFor(splash::isFinishing);
    assertTrue(System.currentTimeMillis() - start >= Splash.DELAY_MS);
    assertEquals(R.anim.fadein, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.fadeout, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    next(splash, HitListPagesActivity.class);
  }

  @Test
  public void firstLaunchPlaysTheIntroThenOpensTheChart() throws Exception {
    // Without a second onCreate the app still holds firstLaunch true, so Splash starts the intro.
    Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
    IntroVideoActivity intro = next(splash, IntroVideoActivity.class);
    // Already visible, set by onPreExecute before the fetch ends.
    assertEquals(View.VISIBLE, intro.progressView.getVisibility());
    ShadowVideoView video = shadowOf(intro.videoView);
    // The completion listener appears only once onPostExecute has run.
    waitFor(() -> video.getOnCompletionListener() != null);

    JSONObject sent = new JSONObject(HttpUtils.fetchText(IntroVideoActivity.INTRO_URL));
    assertEquals(sent.getString("url"), video.getVideoURIString());
    assertEquals(sent.getString("titolo"), ((TextView) intro.findViewById(R.id.videoTitle)).getText().toString());
    // ShadowVideoView plays nothing, so the test fires the listeners itself.
    video.getOnPreparedListener().onPrepared(null);
    assertEquals(View.GONE, intro.progressView.getVisibility());
    assertEquals(View.GONE, intro.skipView.getVisibility());
    video.getOnCompletionListener().onCompletion(null);
    assertTrue(intro.isFinishing());

    // Robolectric does not pass the result back on its own, so it is handed over here; a finish
    // without setResult gives RESULT_CANCELED.
    shadowOf(splash).receiveResult(new Intent(splash, IntroVideoActivity.class), Activity.RESULT_CANCELED, null);
    waitFor(splash::isFinishing);
    next(splash, HitListPagesActivity.class);
  }

  @Test
  public void stoppedIntroPlaysAgainOnRestart() throws Exception {
    ActivityController<IntroVideoActivity> controller = Robolectric.buildActivity(IntroVideoActivity.class).setup();
    IntroVideoActivity intro = controller.get();
    ShadowVideoView video = shadowOf(intro.videoView);
    waitFor(() -> video.getOnPreparedListener() != null);
    // Stopping cancels the loader task.
    controller.pause().stop();
    // The stopped task's listeners no longer act.
    video.getOnPreparedListener().onPrepared(null);
    assertEquals(View.VISIBLE, intro.skipView.getVisibility());
    video.getOnCompletionListener().onCompletion(null);
    assertFalse(intro.isFinishing());

    // The stopped listener is kept so the wait below knows when the restarted task has set its
    // own.
    Object stopped = video.getOnPreparedListener();
    controller.restart().resume();
    waitFor(() -> video.getOnPreparedListener() != stopped);
    video.getOnPreparedListener().onPrepared(null);
    assertEquals(View.GONE, intro.skipView.getVisibility());
  }

  @Test
  public void noIntroShowsTheDialogWhoseOkCloses() throws Exception {
    // With no server the fetch fails, and the task shows the dialog.
    serverAnswers(null);
    IntroVideoActivity intro = Robolectric.buildActivity(IntroVideoActivity.class).setup().get();
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(intro::isFinishing);
  }

  @Test
  public void skipClosesTheIntro() throws Exception {
    IntroVideoActivity intro = Robolectric.buildActivity(IntroVideoActivity.class).setup().get();
    // Clicked right after setup, before the intro has loaded.
    intro.skipView.performClick();
    assertTrue(intro.isFinishing());
  }

  @Test
  public void launchesReportTheInstallId() throws Exception {
    // Cleared so that the next onCreate finds no id and creates one.
    app().getSharedPreferences("hitparade", 0).edit().clear().commit();
    app().onCreate();
    String id = HitParadeApp.installId;
    assertTrue(app().firstLaunch);
    app().onCreate();
    assertEquals(id, HitParadeApp.installId);
    assertFalse(app().firstLaunch);
    // Both an a=r push and an a=u push with the same id must reach ChartServer; the value after d=
    // is not checked.
    waitFor(() -> ChartServer.pushes.contains("a=r&i=" + id + "&d=") && ChartServer.pushes.contains("a=u&i=" + id + "&d="));
  }
}
