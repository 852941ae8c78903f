/*
 * Shows one song from the extras that a tapped chart row sends, and wires the four buttons. The
 * listeners get only this activity, and the tests show that the search and link buttons use title,
 * artist and url, which is why those three are kept in fields.
 */
package it.zenvolio.hitparade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * One song, from the extras that HitListFragment sends.
 */
public final class HitListDetails extends Activity {
  String title;
  String artist;
  String url;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.details);
    Intent i = getIntent();
    // A missing pos extra shows as 0; a string extra that is absent comes back null.
    int pos = i.getIntExtra("pos", 0);
    String effectiveDate = i.getStringExtra("dataEffettiva");
    this.title = i.getStringExtra("titolo");
    this.artist = i.getStringExtra("interprete");
    this.url = i.getStringExtra("url");

    ((TextView) findViewById(R.id.textViewPos)).setText(pos + "");
    ((TextView) findViewById(R.id.textViewTitolo)).setText(this.title);
    ((TextView) findViewById(R.id.textViewInterprete)).setText(this.artist);
    ((TextView) findViewById(R.id.textViewPre)).setText(i.getStringExtra("prec"));
    ((TextView) findViewById(R.id.textViewData)).setText(effectiveDate);

    findViewById(R.id.buttonYouTube).setOnClickListener(new YouTubeSearchClickListener(this));
    findViewById(R.id.buttonUrl).setOnClickListener(new OpenUrlClickListener(this));
    // The share text is built from the position and the week's date; for example, position 3 gives
    // "Posizione 3 nella classifica del" followed by the date.
    findViewById(R.id.buttonShare).setOnClickListener(
        new ShareClickListener(this, "Posizione " + pos + " nella classifica del " + effectiveDate));
    findViewById(R.id.buttonAbout).setOnClickListener(new AboutClickListener(this));
  }
}
