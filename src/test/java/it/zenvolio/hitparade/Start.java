/*
 * Runs the whole first-launch path through the app against ChartServer and prints the chart and
 * details it shows; next is the only check, confirming that each expected activity starts.
 */
package it.zenvolio.hitparade;

import static it.zenvolio.hitparade.ChartTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (mvn test -Dtest=Start): a first-time user opens the app, skips the intro, reads the
 * latest week and taps its number one.
 */
public final class Start extends AppTest {

  @Test
  public void start() throws Exception {
    // Fresh preferences make this a first launch, so Splash starts the intro.
    Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
    next(splash, IntroVideoActivity.class).skipView.performClick();
    // Robolectric does not return the result by itself; finish without setResult gives
    // RESULT_CANCELED.
    shadowOf(splash).receiveResult(new Intent(splash, IntroVideoActivity.class), Activity.RESULT_CANCELED, null);
    waitFor(splash::isFinishing);
    HitListPagesActivity chart = next(splash, HitListPagesActivity.class);
    // Not openChart, since this chart was started by Splash.
    waitFor(() -> chart.adapter != null);
    HitListFragment page = shownPage(chart);

    System.out.println("Classifica del " + text(page.getView(), R.id.textViewTitoloActivity));
    ListView list = page.getListView();
    // Each row prints as position, title, artist and trend, for example "1. title - artist [^]".
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      System.out.println(text(row, R.id.textViewPos) + ". " + text(row, R.id.textViewTitolo) + " - "
          + text(row, R.id.textViewInterprete) + " [" + text(row, R.id.textViewPre) + "]");
    }
    // Taps the first row, the week's number one.
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    View details = next(chart, HitListDetails.class).getWindow().getDecorView();
    System.out.println("\nDettagli: posizione " + text(details, R.id.textViewPos) + ", "
        + text(details, R.id.textViewTitolo) + " - " + text(details, R.id.textViewInterprete) + ", tendenza "
        + text(details, R.id.textViewPre) + ", classifica del " + text(details, R.id.textViewData));
  }
}
