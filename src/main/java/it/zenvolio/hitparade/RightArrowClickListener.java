/*
 * Advances the chart pager one page right by index; like the left arrow, it needs the pager
 * already set up.
 */
package it.zenvolio.hitparade;

import android.view.View;

final class RightArrowClickListener implements android.view.View.OnClickListener {
  final HitListPagesActivity activity;
  RightArrowClickListener(HitListPagesActivity activity) {
    this.activity = activity;
  }
  public final void onClick(View v) {
    this.activity.pager.setCurrentItem(this.activity.pager.getCurrentItem() + 1);
  }
}
