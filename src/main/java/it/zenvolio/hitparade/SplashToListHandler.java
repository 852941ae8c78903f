/*
 * On its message, replaces the splash with the chart pages activity and finishes the splash.
 */
package it.zenvolio.hitparade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashToListHandler extends Handler {
  final Splash splash;
  SplashToListHandler(Splash splash) {
    this.splash = splash;
  }
  public final void handleMessage(Message m) {
    super.handleMessage(m);
    Intent i = new Intent(this.splash, HitListPagesActivity.class);
    this.splash.startActivity(i);
    this.splash.finish();
    // Called right after startActivity and finish, so the fade animations replace the default
    // transition for this switch.
    this.splash.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  }
}
