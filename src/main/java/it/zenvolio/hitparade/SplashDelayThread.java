/*
 * Holds the splash for Splash.DELAY_MS on a background thread, then messages the given handler,
 * which moves on to the chart screen.
 */
package it.zenvolio.hitparade;

import android.os.Handler;

final class SplashDelayThread extends Thread {
  final Splash splash;
  private final Handler handler;
  SplashDelayThread(Splash splash, Handler handler) {
    this.splash = splash;
    this.handler = handler;
  }
  public final void run() {
    try {
      Thread.sleep(Splash.DELAY_MS);
    }
    catch (InterruptedException exception) {
      // ignore
    }
    // An interrupt only cuts the wait short; the message is still sent.
    this.handler.sendEmptyMessage(0);
  }
}
