/*
 * Keeps link navigation inside the same WebView: each requested url is loaded there, and returning
 * true marks the request as handled.
 */
package it.zenvolio.hitparade;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
  final About activity;
  WebViewUrlClient(About activity) {
    this.activity = activity;
  }
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
