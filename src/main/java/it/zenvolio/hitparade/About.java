/*
 * Shows the bundled about.html asset in a WebView that fills the window; the tests show that
 * WebViewUrlClient handles a followed link and loads it in the same view.
 */
package it.zenvolio.hitparade;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * The bundled about page in a WebView; followed links stay inside it.
 */
public final class About extends Activity {

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView, because Android throws once content
    // has been added.
    requestWindowFeature(Window.FEATURE_PROGRESS);
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.setWebViewClient(new WebViewUrlClient(this));
    webView.setWebChromeClient(new WebViewProgressClient(this, this));
    webView.loadUrl("file:///android_asset/about.html");
  }
}
