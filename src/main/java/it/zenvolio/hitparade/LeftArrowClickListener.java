/*
 * Moves the chart pager one page left by arrow scrolling; it needs the pager set by
 * PagerSetupHandler first.
 */
package it.zenvolio.hitparade;

import android.view.View;

final class LeftArrowClickListener implements android.view.View.OnClickListener {
  final HitListPagesActivity activity;
  LeftArrowClickListener(HitListPagesActivity activity) {
    this.activity = activity;
  }
  public final void onClick(View v) {
    this.activity.pager.arrowScroll(View.FOCUS_LEFT);
  }
}
