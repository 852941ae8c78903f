/*
 * Runs after page loading. It dismisses the progress dialog, then either closes the activity when
 * no pages are available or builds the chart pager from the before and after counts.
 */
package it.zenvolio.hitparade;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import it.zenvolio.hitparade.views.ChartPagerAdapter;

final class PagerSetupHandler extends Handler {
  final HitListPagesActivity activity;
  PagerSetupHandler(HitListPagesActivity activity) {
    this.activity = activity;
  }
  public final void handleMessage(Message m) {
    this.activity.dismissProgress();
    // Both counts being zero means loading produced no pages.
    if (this.activity.after == 0 && this.activity.before == 0) {
      Toast.makeText(
          this.activity,
          "Non riesco a connettermi al server!\nControllare la connessione e riprovare più tardi...",
          Toast.LENGTH_LONG).show();
      this.activity.finish();
    }
    else {
      Toast.makeText(this.activity, "Scorri le pagine a destra e sinistra per navigare tra le settimane!", Toast.LENGTH_LONG).show();

      this.activity.adapter = new ChartPagerAdapter(
          this.activity.getSupportFragmentManager(),
          this.activity.before,
          this.activity.after);

      this.activity.pager = this.activity.findViewById(R.id.pager);
      this.activity.pager.setAdapter(this.activity.adapter);
      // The starting index is before, so with before = 3 the pager opens at index 3, leaving
      // indices 0 to 2 to its left.
      this.activity.pager.setCurrentItem(this.activity.before);
    }
  }
}
