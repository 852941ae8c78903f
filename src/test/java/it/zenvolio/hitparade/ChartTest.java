/*
 * Checks the chart against ChartServer. The tests fetch the same URLs the app uses, which the
 * proxy routes to ChartServer, so expected values come from its own answers; other tests swap in
 * serverAnswers bodies, or no server at all, to cover trends and failures.
 */
package it.zenvolio.hitparade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import chart.ChartServer;

import it.zenvolio.hitparade.model.HitItem;
import it.zenvolio.hitparade.views.HttpUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public final class ChartTest extends AppTest {
  /**
   * Maps each trend code to the text a row shows; for example, pp shows as ^^ and ne as new.
   */
  static final Map<String, String> TRENDS = Map.of(
      "p", "^", "pp", "^^", "m", "v", "mm", "vv", "ne", "new", "re", "r/e", "--", "=");
  static final String NO_CONNECTION =
      "Non riesco a connettermi al server!\nControllare la connessione e riprovare più tardi...";

  @Test
  public void opensOnTheLatestWeekWith100Rows() throws Exception {
    HitListPagesActivity chart = openChart();
    // With before 5 from pages.php, the pager opens on the last item, index 5.
    assertEquals(ChartServer.WEEKS - 1, chart.pager.getCurrentItem());
    HitListFragment page = shownPage(chart);

    // o=-1 asks ChartServer for its latest week; its seeded data give the same answer the app
    // received.
    JSONObject sent = new JSONObject(HttpUtils.fetchText("http://api.syx.it/hit/getl.php?o=-1&f=u&v=2"));
    assertEquals(sent.getString("data"), text(page.getView(), R.id.textViewTitoloActivity));
    ListView list = page.getListView();
    assertEquals(100, list.getAdapter().getCount());
    for (int i = 0; i < 100; i++) {
      // Entries are keyed by position as text, "1" to "100".
      JSONObject entry = sent.getJSONObject(String.valueOf(i + 1));
      View row = list.getAdapter().getView(i, null, list);
      assertEquals(entry.getInt("pos") + "", text(row, R.id.textViewPos));
      assertEquals(entry.getString("titolo"), text(row, R.id.textViewTitolo));
      assertEquals(entry.getString("interprete"), text(row, R.id.textViewInterprete));
      assertEquals(TRENDS.get(entry.getString("prec")), text(row, R.id.textViewPre));
    }
  }

  @Test
  public void arrowsMoveOneWeek() throws Exception {
    HitListPagesActivity chart = openChart();
    shownPage(chart);
    // One step left is index 4, whose title must match the week sent for o=-2.
    chart.findViewById(R.id.buttonLeft).performClick();
    assertEquals(ChartServer.WEEKS - 2, chart.pager.getCurrentItem());
    JSONObject sent = new JSONObject(HttpUtils.fetchText("http://api.syx.it/hit/getl.php?o=-2&f=u&v=2"));
    assertEquals(sent.getString("data"), text(shownPage(chart).getView(), R.id.textViewTitoloActivity));
    chart.findViewById(R.id.buttonRight).performClick();
    assertEquals(ChartServer.WEEKS - 1, chart.pager.getCurrentItem());
  }

  @Test
  public void aRecreatedChartKeepsItsWeeks() throws Exception {
    ActivityController<HitListPagesActivity> controller = Robolectric.buildActivity(HitListPagesActivity.class).setup();
    waitFor(() -> controller.get().adapter != null);
    shownPage(controller.get());
    // recreate destroys the activity and builds a new one, which must load its pages again.
    HitListPagesActivity chart = controller.recreate().get();
    waitFor(() -> chart.adapter != null);
    JSONObject sent = new JSONObject(HttpUtils.fetchText("http://api.syx.it/hit/getl.php?o=-1&f=u&v=2"));
    assertEquals(sent.getString("data"), text(shownPage(chart).getView(), R.id.textViewTitoloActivity));
  }

  @Test
  public void loadHitsMapsEachTrendCode() throws Exception {
    // There are seven codes. Map.of's order is unspecified, but both loops use this one array, so
    // the indexes match.
    String[] codes = TRENDS.keySet().toArray(new String[0]);
    JSONObject week = new JSONObject().put("data", "12/12/2026");
    for (int i = 1; i <= 100; i++) {
      JSONObject entry = new JSONObject().put("id", "" + i).put("pos", i).put("titolo", "T" + i)
          .put("interprete", "A" + i).put("url", "http://x/" + i);
      // Rows 1 to 7 carry the seven codes, row 99 carries an unknown code and the rest have no
      // prec, so index 98 expects an empty trend and index 99 expects null.
      week.put("" + i, i <= codes.length ? entry.put("prec", codes[i - 1]) : i == 99 ? entry.put("prec", "??") : entry);
    }
    serverAnswers(week.toString());
    // loadHits blocks on the test thread and reads whatever serverAnswers serves, whichever week
    // is asked for.
    ArrayList hits = HitListFragment.newInstance(-1).loadHits();
    assertEquals(100, hits.size());
    for (int i = 0; i < codes.length; i++) {
      assertEquals(TRENDS.get(codes[i]), ((HitItem) hits.get(i)).trend);
    }
    assertEquals("", ((HitItem) hits.get(98)).trend);
    // An entry without prec keeps what was read before it.
    HitItem noTrend = (HitItem) hits.get(99);
    assertEquals("A100", noTrend.artist);
    assertNull(noTrend.trend);
  }

  @Test
  public void noServerClosesTheChart() throws Exception {
    serverAnswers(null);
    HitListPagesActivity chart = openChart();
    assertTrue(chart.isFinishing());
    assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void unknownWeekClosesTheChart() throws Exception {
    HitListPagesActivity chart = openChart();
    // Week WEEKS is out of range for ChartServer: o=6 is not negative, so it stays 6, and 6 is not
    // below 6, so the answer is a 404.
    chart.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, HitListFragment.newInstance(ChartServer.WEEKS)).commit();
    waitFor(chart::isFinishing);
    assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void httpUtilsRules() {
    assertNull(HttpUtils.fetchText("not a url"));
    // A 404 answer gives null, just as a malformed URL does.
    assertNull(HttpUtils.fetchText("http://api.syx.it/hit/getl.php?o=" + ChartServer.WEEKS + "&f=u&v=2"));
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(HttpUtils.isPackageInstalled(app, app.getPackageName()));
    assertFalse(HttpUtils.isPackageInstalled(app, "com.example.missing"));
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }
}
