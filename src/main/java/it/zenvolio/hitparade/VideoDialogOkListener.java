/*
 * Dialog OK handler that finishes the intro video activity whether or not the task was cancelled.
 */
package it.zenvolio.hitparade;

import android.content.DialogInterface;

final class VideoDialogOkListener implements DialogInterface.OnClickListener {
  final IntroVideoTask task;
  VideoDialogOkListener(IntroVideoTask task) {
    this.task = task;
  }
  public final void onClick(DialogInterface dialog, int which) {
    this.task.activity.finish();
  }
}
