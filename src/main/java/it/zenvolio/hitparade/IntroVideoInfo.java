/*
 * Pairs a title with the intro video activity it was created for.
 */
package it.zenvolio.hitparade;

final class IntroVideoInfo {
  final IntroVideoActivity activity;
  public String title;

  public IntroVideoInfo(IntroVideoActivity activity, String title) {
    super();
    this.activity = activity;
    this.title = title;
  }
}
