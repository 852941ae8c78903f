/*
 * Closes the intro video activity when playback ends, unless the task was cancelled, in which case
 * nothing happens.
 */
package it.zenvolio.hitparade;

import android.media.MediaPlayer;

final class VideoCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
  final IntroVideoTask task;


  VideoCompletionListener(IntroVideoTask task) {
    this.task = task;
  }

  public final void onCompletion(MediaPlayer mp) {
    if (!this.task.isCancelled()) {
      this.task.activity.finish();
    }
  }
}
