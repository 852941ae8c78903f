/*
 * Opens the details screen's url in whatever app handles a view intent for it; with no such app,
 * startActivity throws ActivityNotFoundException.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlClickListener implements android.view.View.OnClickListener {
  final HitListDetails details;
  OpenUrlClickListener(HitListDetails details) {
    this.details = details;
  }
  public final void onClick(View v) {
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(this.details.url));
    this.details.startActivity(i);
  }
}
