/*
 * Opens the chart, taps a row and checks the details screen, its buttons' intents and the about
 * page, using the rows' HitItem data as expected values.
 */
package it.zenvolio.hitparade;

import static it.zenvolio.hitparade.ChartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import it.zenvolio.hitparade.model.HitItem;

import java.net.URLEncoder;

import org.junit.Test;

public final class DetailsTest extends AppTest {
  private HitListPagesActivity chart;
  private HitListFragment page;

  /**
   * Fills chart and page first, then clicks the row with its position as id and opens the details
   * activity it started.
   */
  private HitListDetails tapRow(int position) throws Exception {
    openChartPage();
    ListView list = page.getListView();
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    return next(chart, HitListDetails.class);
  }

  @Test
  public void tappedRowShowsItsSong() throws Exception {
    HitListDetails details = tapRow(2);
    HitItem item = (HitItem) page.items.get(2);
    View screen = details.getWindow().getDecorView();
    // Index 2 shows "3" because ChartServer numbers positions from 1.
    assertEquals("3", text(screen, R.id.textViewPos));
    assertEquals(item.title, text(screen, R.id.textViewTitolo));
    assertEquals(item.artist, text(screen, R.id.textViewInterprete));
    assertEquals(item.trend, text(screen, R.id.textViewPre));
    assertEquals(page.effectiveDate, text(screen, R.id.textViewData));
  }

  @Test
  public void buttonsSendTheirIntents() throws Exception {
    HitListDetails details = tapRow(0);
    HitItem item = (HitItem) page.items.get(0);

    details.findViewById(R.id.buttonYouTube).performClick();
    Intent search = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, search.getAction());
    // URLEncoder turns the space between title and artist into a plus sign.
    assertEquals("http://m.youtube.com/results?search_query=" + URLEncoder.encode(item.title + " " + item.artist, "UTF-8"),
        search.getDataString());

    details.findViewById(R.id.buttonUrl).performClick();
    assertEquals(item.url, shadowOf(details).getNextStartedActivity().getDataString());

    details.findViewById(R.id.buttonShare).performClick();
    Intent chooser = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The share intent travels inside the chooser's EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Ho trovato questa canzone su HitParade", share.getStringExtra(Intent.EXTRA_SUBJECT));
    // Uses contains because the share text may hold more than this sentence.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Posizione 1 nella classifica del " + page.effectiveDate));

    details.findViewById(R.id.buttonAbout).performClick();
    next(details, About.class);
  }

  @Test
  public void aboutShowsTheBundledPageAndKeepsLinks() throws Exception {
    openChartPage();
    // The info button on the chart page also opens About, started by the chart activity.
    page.getView().findViewById(R.id.imageButtonInfo).performClick();
    About about = next(chart, About.class);
    // The WebView is the content view's only child, because About sets it as the whole content.
    WebView web = (WebView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(about.getAssets().open("about.html").available() > 0);
    // true means the client handled the link, and the last loaded URL shows it opened in the same
    // WebView.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.syx.it/hit/"));
    assertEquals("http://api.syx.it/hit/", shadowOf(web).getLastLoadedUrl());
  }

  /**
   * Stores chart and page for the test that called it.
   */
  private void openChartPage() throws Exception {
    chart = openChart();
    page = shownPage(chart);
  }
}
