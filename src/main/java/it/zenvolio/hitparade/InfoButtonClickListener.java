/*
 * Click handler for a list page's info button that opens the About activity, launched through the
 * fragment's own startActivity.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.view.View;

final class InfoButtonClickListener implements android.view.View.OnClickListener {
  final HitListFragment fragment;
  InfoButtonClickListener(HitListFragment fragment) {
    this.fragment = fragment;
  }
  public final void onClick(View v) {
    Intent i = new Intent(this.fragment.getActivity(), About.class);
    this.fragment.startActivity(i);
  }
}
