package it.zenvolio.hitparade;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import chart.ChartServer;

import it.zenvolio.hitparade.views.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;

public final class ChartTest extends AppTest {

  @Test
  public void opensOnTheLatestWeekWith100Rows() throws Exception {
    HitListPagesActivity chart = openChart();
    assertEquals(ChartServer.WEEKS - 1, chart.pager.getCurrentItem());
    HitListFragment page = shownPage(chart);

    JSONObject sent = new JSONObject(HttpUtils.fetchText("http://api.syx.it/hit/getl.php?o=-1&f=u&v=2"));
    assertEquals(sent.getString("data"), ((TextView) page.getView().findViewById(R.id.textViewTitoloActivity)).getText().toString());
    ListView list = page.getListView();
    assertEquals(100, list.getAdapter().getCount());
    for (int i = 0; i < 100; i++) {
      JSONObject entry = sent.getJSONObject(String.valueOf(i + 1));
      View row = list.getAdapter().getView(i, null, list);
      assertEquals(entry.getInt("pos") + "", text(row, R.id.textViewPos));
      assertEquals(entry.getString("titolo"), text(row, R.id.textViewTitolo));
      assertEquals(entry.getString("interprete"), text(row, R.id.textViewInterprete));
    }
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
