/*
 * Forwards a WebView's load progress to the window progress bar of the activity passed as
 * progressBarActivity, which is held apart from the About activity.
 */
package it.zenvolio.hitparade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewProgressClient extends WebChromeClient {
  final About activity;
  private final Activity progressBarActivity;
  WebViewProgressClient(About activity, Activity progressBarActivity) {
    this.activity = activity;
    this.progressBarActivity = progressBarActivity;
  }
  public final void onProgressChanged(WebView view, int newProgress) {
    // Scales the WebView's 0–100 progress to the window's 0–10000, e.g. 42 becomes 4200.
    this.progressBarActivity.setProgress(newProgress * 100);
  }
}
