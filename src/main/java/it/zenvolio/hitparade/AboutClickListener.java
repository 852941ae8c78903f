/*
 * Click handler on the details screen that opens the About activity, using the details activity as
 * the launching context.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements android.view.View.OnClickListener {
  final HitListDetails details;
  AboutClickListener(HitListDetails details) {
    this.details = details;
  }
  public final void onClick(View v) {
    Intent i = new Intent(this.details, About.class);
    this.details.startActivity(i);
  }
}
