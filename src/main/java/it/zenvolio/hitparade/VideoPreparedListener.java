/*
 * Once the player is prepared, hides the activity's progress and skip views so only the video
 * shows; a cancelled task leaves them untouched.
 */
package it.zenvolio.hitparade;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
  final IntroVideoTask task;
  VideoPreparedListener(IntroVideoTask task) {
    this.task = task;
  }
  public final void onPrepared(MediaPlayer mp) {
    if (!this.task.isCancelled()) {
      this.task.activity.progressView.setVisibility(View.GONE);
      this.task.activity.skipView.setVisibility(View.GONE);
    }
  }
}
