/*
 * Runs on the main thread after a chart load. It either shows the list or, when nothing loaded,
 * closes the host activity with an error toast.
 */
package it.zenvolio.hitparade;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvolio.hitparade.views.HitListAdapter;

final class HitListFragmentHandler extends Handler {
  final HitListFragment fragment;
  HitListFragmentHandler(HitListFragment fragment) {
    this.fragment = fragment;
  }

  public final void handleMessage(Message m) {
    // A null view means the fragment's view is gone, so the message is dropped.
    if (this.fragment.getView() != null) {

      try {
        // Null covers a failed parse; both null and empty are treated as a connection failure.
        if (this.fragment.items != null && this.fragment.items.size() != 0) {
          HitListAdapter hitListAdapter = new HitListAdapter(this.fragment.getActivity(), this.fragment.items);
          this.fragment.setListAdapter(hitListAdapter);
          ((TextView) this.fragment.getView().findViewById(R.id.textViewTitoloActivity)).setText(this.fragment.effectiveDate);
          ((TextView) this.fragment.getView().findViewById(R.id.textViewTitoloActivity)).setTypeface(HitParadeApp.getInstance(this.fragment.getActivity()).typeface);

          this.fragment.getView().findViewById(R.id.progressBar).setVisibility(View.GONE);
          this.fragment.getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);

        } else {
          Toast.makeText(this.fragment.getActivity(), "Non riesco a connettermi al server!\nControllare la connessione e riprovare più tardi...", Toast.LENGTH_LONG).show();
          // Closes the whole host activity, not only this page.
          this.fragment.getActivity().finish();
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
