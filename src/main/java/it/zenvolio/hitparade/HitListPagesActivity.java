/*
 * Opens the chart's week pager. onCreate shows a cancelable progress dialog and starts
 * LoadPagesThread, which runs loadPages off the main thread; PagerSetupHandler then builds the
 * pager from before and after. When the server cannot be reached, the tests show the activity
 * finishing with a connection toast.
 */
package it.zenvolio.hitparade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import it.zenvolio.hitparade.views.ChartPagerAdapter;
import it.zenvolio.hitparade.views.DebugLog;
import it.zenvolio.hitparade.views.HttpUtils;

import org.json.JSONObject;

/**
 * The week pager. PagerSetupHandler builds it once LoadPagesThread has run loadPages().
 */
public final class HitListPagesActivity extends FragmentActivity {
  ViewPager pager;
  ChartPagerAdapter adapter;
  /**
   * These are the counts from pages.php. With before 5 and after 0, the tests see the pager open
   * on item 5, the latest week.
   */
  int before;
  int after;
  Handler handler = new PagerSetupHandler(this);
  private ProgressDialog progress;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pages);
    findViewById(R.id.buttonLeft).setOnClickListener(new LeftArrowClickListener(this));
    findViewById(R.id.buttonRight).setOnClickListener(new RightArrowClickListener(this));
    // The dialog is indeterminate and cancelable, and cancelling it hands control to
    // ProgressCancelListener.
    this.progress = ProgressDialog.show(this, "HitParade", "Caricamento classifiche...", true, true,
        new ProgressCancelListener(this));
    new LoadPagesThread(this).start();
  }

  /**
   * This is valid only after onCreate has set progress.
   */
  final void dismissProgress() {
    this.progress.dismiss();
  }

  /**
   * Blocks on the network. Leaves before and after at 0 when the answer is missing or not JSON.
   */
  final void loadPages() {
    try {
      JSONObject pages = new JSONObject(HttpUtils.fetchText("http://api.syx.it/hit/pages.php?v=2"));
      // If after is missing, before keeps its new value while after stays as it was.
      this.before = pages.getInt("before");
      this.after = pages.getInt("after");
    } catch (Exception ex) {
      DebugLog.log("loadPages", ex.getMessage());
    }
  }
}
