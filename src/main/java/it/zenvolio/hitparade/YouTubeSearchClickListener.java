/*
 * Opens a YouTube mobile search for the title and artist of the details screen.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URLEncoder;

final class YouTubeSearchClickListener implements android.view.View.OnClickListener {
  final HitListDetails details;
  YouTubeSearchClickListener(HitListDetails details) {
    this.details = details;
  }
  public final void onClick(View v) {
    // URLEncoder turns spaces into plus signs, so title "A B" and artist "C" give
    // search_query=A+B+C.
    Intent i = new Intent(
      Intent.ACTION_VIEW,
      Uri.parse("http://m.youtube.com/results?search_query=" + URLEncoder.encode(this.details.title + " " + this.details.artist)));
    this.details.startActivity(i);
  }
}
