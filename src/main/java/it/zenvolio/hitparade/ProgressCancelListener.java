/*
 * Cancelling the loading dialog dismisses it and finishes the pages activity, so the user leaves
 * instead of waiting for the load.
 */
package it.zenvolio.hitparade;

import android.content.DialogInterface;

final class ProgressCancelListener implements android.content.DialogInterface.OnCancelListener {
  final HitListPagesActivity activity;
  ProgressCancelListener(HitListPagesActivity activity) {
    this.activity = activity;
  }
  public final void onCancel(DialogInterface dialog) {
    this.activity.dismissProgress();
    this.activity.finish();
  }
}
