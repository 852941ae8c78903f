/*
 * Finishes the intro when its skip view is tapped, and this works even before the video has
 * loaded.
 */
package it.zenvolio.hitparade;

import android.view.View;

final class SkipClickListener implements android.view.View.OnClickListener {
  final IntroVideoActivity activity;
  SkipClickListener(IntroVideoActivity activity) {
    this.activity = activity;
  }
  public final void onClick(View v) {
    // Skipping closes the intro, so Splash goes on to the chart.
    this.activity.finish();
  }
}
