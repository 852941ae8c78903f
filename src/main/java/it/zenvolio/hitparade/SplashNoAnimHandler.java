/*
 * On its message, replaces the splash with the chart pages activity using the default transition,
 * finishing the splash so Back does not return to it.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashNoAnimHandler extends Handler {
  final Splash splash;
  SplashNoAnimHandler(Splash splash) {
    this.splash = splash;
  }
  public final void handleMessage(Message m) {
    super.handleMessage(m);
    Intent i = new Intent(this.splash, HitListPagesActivity.class);
    this.splash.startActivity(i);
    this.splash.finish();
  }
}
