/*
 * Intro video task that passes activity and URI to its base and keeps the activity.
 */
package it.zenvolio.hitparade;

public final class IntroVideoPlayerTask extends IntroVideoTask {
  final IntroVideoActivity activity;

  public IntroVideoPlayerTask(IntroVideoActivity activity, String uri) {
    super(activity, uri);
    this.activity = activity;
  }
}
