/*
 * Base of the intro tasks. doInBackground fetches the JSON from uri on a worker thread and keeps
 * its url. onPostExecute, on the main thread, either shows a non-cancelable dialog or sets the
 * title, listeners and URI on the activity's VideoView and starts it.
 */
package it.zenvolio.hitparade;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import it.zenvolio.hitparade.views.HttpUtils;

import org.json.JSONObject;

/**
 * Fetches the intro from uri and plays its video in the activity's VideoView, or shows a dialog
 * when the server has none.
 */
public abstract class IntroVideoTask extends AsyncTask<Void, Void, IntroVideoInfo> {
  final IntroVideoActivity activity;
  private final String uri;
  /**
   * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
   * visible there.
   */
  private String videoUrl;

  public IntroVideoTask(IntroVideoActivity activity, String uri) {
    this.activity = activity;
    this.uri = uri;
  }

  @Override
  protected final void onPreExecute() {
    // Both views show before loading, so the user can skip while the intro is fetched; the tests
    // show the prepared listener hides them again.
    this.activity.progressView.setVisibility(View.VISIBLE);
    this.activity.skipView.setVisibility(View.VISIBLE);
  }

  @Override
  protected final IntroVideoInfo doInBackground(Void... params) {
    try {
      // An unreachable server, a null answer, text that is not JSON, or a missing url or titolo
      // key all throw and end in the catch.
      JSONObject intro = new JSONObject(HttpUtils.fetchText(this.uri));
      this.videoUrl = intro.getString("url");
      return new IntroVideoInfo(this.activity, intro.getString("titolo"));
    } catch (Exception ex) {
      // No answer or no intro: onPostExecute shows the dialog.
      return null;
    }
  }

  @Override
  protected final void onPostExecute(IntroVideoInfo info) {
    if (info == null) {
      new AlertDialog.Builder(this.activity)
          .setMessage("Nessun video disponibile al momento.")
          .setCancelable(false)
          .setPositiveButton("OK", new VideoDialogOkListener(this))
          .show();
      return;
    }
    ((TextView) info.activity.findViewById(R.id.videoTitle)).setText(info.title);
    this.activity.videoView.setOnPreparedListener(new VideoPreparedListener(this));
    this.activity.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    this.activity.videoView.setVideoURI(Uri.parse(this.videoUrl));
    this.activity.videoView.start();
  }
}
