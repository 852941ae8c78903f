/*
 * Reports a usage event to the server on a background thread, sending r or u according to the
 * recent flag plus the install id, and logs the reply.
 */
package it.zenvolio.hitparade;

import it.zenvolio.hitparade.views.DebugLog;
import it.zenvolio.hitparade.views.HttpUtils;

final class PushStatsThread extends Thread {
  private final boolean recent;
  PushStatsThread(boolean recent) {
    this.recent = recent;
  }
  public final void run() {
    String output = HttpUtils.fetchText(
      String.format(
        "http://api.syx.it/hit/push.php?a=%s&i=%s&d=",
        this.recent ? "r" : "u",
        HitParadeApp.installId));
    DebugLog.debug(output);
  }
}
