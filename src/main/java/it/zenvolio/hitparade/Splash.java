/*
 * The starting screen. On later launches a SplashDelayThread hands off to SplashToListHandler; on
 * the first launch it starts the intro for a result and moves on in onActivityResult.
 */
package it.zenvolio.hitparade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class Splash extends Activity {
  static final long DELAY_MS = 2000;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    // The first launch plays the intro instead of the timer; the chart opens when it returns.
    if (HitParadeApp.getInstance(this).firstLaunch) {
      startActivityForResult(new Intent(this, IntroVideoActivity.class), 0);
    } else {
      new SplashDelayThread(this, new SplashToListHandler(this)).start();
    }
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request and result codes are not checked, so skipping, finishing the video and the
    // dialog's OK all lead here alike.
    new SplashNoAnimHandler(this).sendEmptyMessage(0);
  }
}
