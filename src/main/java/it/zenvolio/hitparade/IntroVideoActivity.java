/*
 * Plays the intro. onCreate runs IntroVideoLoaderTask and onRestart runs a new
 * IntroVideoPlayerTask against the same URL, while onStop cancels whichever task is current; the
 * tasks drive this activity's views directly.
 */
package it.zenvolio.hitparade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

/**
 * The first launch's intro: the latest week's number one, played once; Splash goes on when it
 * closes.
 */
public final class IntroVideoActivity extends Activity {
  static final String INTRO_URL = "http://api.syx.it/hit/intro.php";

  VideoView videoView;
  View progressView;
  View skipView;
  private IntroVideoTask task;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video);
    this.videoView = findViewById(R.id.videoView);
    this.progressView = findViewById(R.id.progressView);
    this.skipView = findViewById(R.id.skipView);
    this.skipView.setOnClickListener(new SkipClickListener(this));
    this.task = new IntroVideoLoaderTask(this, INTRO_URL);
    this.task.execute();
  }

  @Override
  protected final void onRestart() {
    super.onRestart();
    // A fresh task is needed because an AsyncTask can execute only once.
    this.task = new IntroVideoPlayerTask(this, INTRO_URL);
    this.task.execute();
  }

  @Override
  protected final void onStop() {
    super.onStop();
    // cancel(true) interrupts the background work, and a cancelled AsyncTask calls onCancelled
    // instead of onPostExecute.
    this.task.cancel(true);
  }
}
