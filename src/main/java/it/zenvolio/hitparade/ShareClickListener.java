/*
 * Builds a plain text share intent from the details screen's title, artist and url plus the text
 * supplied by the caller, then shows a chooser so the user picks the target app.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements android.view.View.OnClickListener {
  final HitListDetails details;
  private final String shareText;
  ShareClickListener(HitListDetails details, String shareText) {
    this.details = details;
    this.shareText = shareText;
  }
  public final void onClick(View v) {
    Intent i = new Intent(android.content.Intent.ACTION_SEND);
    i.setType("text/plain");
    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ho trovato questa canzone su HitParade");
    i.putExtra(android.content.Intent.EXTRA_TEXT,
      this.details.title + " - " + this.details.artist + "\n"
        + this.shareText + "\n\n"
        + this.details.url + "\n\n\n"
        + "\nScarica anche tu HitParade per il tuo Smartphone!.");
    // createChooser shows the picker every time instead of using a remembered default app.
    this.details.startActivity(Intent.createChooser(i, "Condividi"));
  }
}
