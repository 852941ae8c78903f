/*
 * Shows one page of the chart as a list. Creating the view shows a progress bar, and onViewCreated
 * starts a FragmentLoadThread that fills items and effectiveDate through loadHits.
 * HitListFragmentHandler then binds the list on the main thread. The loader thread writes items
 * and the handler reads them, and the handler message orders the write before the read. Tapping a
 * row opens the details screen with that row's fields.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import it.zenvolio.hitparade.model.HitItem;
import it.zenvolio.hitparade.views.HttpUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class HitListFragment extends ListFragment {

  /**
   * Page offset sent to the server as the o query parameter.
   */
  int page;
  /**
   * HitItem list produced by loadHits; null when the response could not be parsed as a JSON
   * object.
   */
  ArrayList items;

  private String json = null;
  /**
   * Value of the response's data field, shown as the list title and passed on to the details
   * screen.
   */
  String effectiveDate = "";
  /**
   * The no-arg Handler constructor binds this handler to the looper of the thread that creates the
   * fragment.
   */
  Handler handler = new HitListFragmentHandler(this);

  /**
   * Stores the page both in the field and in the arguments bundle, so onCreate can read it back.
   */
  public static HitListFragment newInstance(int page) {
    HitListFragment f = new HitListFragment();
    f.page = page;
    Bundle args = new Bundle();
    args.putInt("page", page);
    f.setArguments(args);
    return f;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment that the system recreates gets its page back from the arguments.
    this.page = getArguments().getInt("page");
  }

  /**
   * Runs on the loader thread because the fetch blocks. Returns null if the reply is not a JSON
   * object. Otherwise it returns exactly 100 items for the keys "1" to "100". A missing or
   * malformed entry is logged and still added, keeping only the fields set before the error.
   */
  public final ArrayList loadHits() {
    this.json = HttpUtils.fetchText(String.format("http://api.syx.it/hit/getl.php?o=%d&f=u&v=2", page));

    ArrayList hits = null;
    try {
      JSONObject response = new JSONObject(this.json);
      this.effectiveDate = response.optString("data");
      hits = new ArrayList();
      for (int i = 1; i <= 100; i++) {
        String prec;

        HitItem hitItem = new HitItem();
        try {
          hitItem.id = Long.parseLong(response.getJSONObject(i + "").getString("id"));
          hitItem.position = response.getJSONObject(i + "").getInt("pos");
          hitItem.title = response.getJSONObject(i + "").getString("titolo");
          hitItem.artist = response.getJSONObject(i + "").getString("interprete");
          hitItem.url = response.getJSONObject(i + "").getString("url");

          prec = "";
          String precStr = response.getJSONObject(i + "").getString("prec");

          // Maps the server's trend code to an arrow string, e.g. "pp" gives "^^" and "--" gives
          // "="; an unknown code leaves the empty string.
          if ("p".equals(precStr)) {
            prec = "^";
          }
          if ("pp".equals(precStr)) {
            prec = "^^";
          }
          if ("m".equals(precStr)) {
            prec = "v";
          }
          if ("mm".equals(precStr)) {
            prec = "vv";
          }
          if ("ne".equals(precStr)) {
            prec = "new";
          }
          if ("re".equals(precStr)) {
            prec = "r/e";
          }
          if ("--".equals(precStr)) {
            prec = "=";
          }

          hitItem.trend = prec;
        } catch (Exception ex) {
          //JSON error
          Log.i("getHits", ex.getMessage());
        }
        hits.add(hitItem);
      }
    } catch (Exception ex) {
      hits = null;
    }

    return hits;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hitlist, container, false);

    // set loader visible, list view invisible
    view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    view.findViewById(android.R.id.list).setVisibility(View.GONE);

    ImageButton infoButton = view.findViewById(R.id.imageButtonInfo);
    infoButton.setOnClickListener(new InfoButtonClickListener(this));

    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts only once the view exists, since the handler writes into that view.
    new FragmentLoadThread(this).start();
  }

  @Override
  public final void onListItemClick(ListView l, View v, int position, long id) {
    Intent i = new Intent(getActivity(), HitListDetails.class);
    // Rows are zero-based and positions one-based, so the first row sends pos 1.
    i.putExtra("pos", position + 1);
    // These extra keys form the intent's contract with HitListDetails, so renaming one changes
    // what that screen receives.
    i.putExtra("dataEffettiva", this.effectiveDate);
    i.putExtra("titolo", ((HitItem) this.items.get(position)).title);
    i.putExtra("interprete", ((HitItem) this.items.get(position)).artist);
    i.putExtra("prec", ((HitItem) this.items.get(position)).trend);
    i.putExtra("url", ((HitItem) this.items.get(position)).url);
    startActivity(i);
  }

  public final void n() {
  }
}
