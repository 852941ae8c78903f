/*
 * Runs the activity's page loading off the main thread, then signals its handler to build the
 * pager.
 */
package it.zenvolio.hitparade;

final class LoadPagesThread extends Thread {
  final HitListPagesActivity activity;
  LoadPagesThread(HitListPagesActivity activity) {
    this.activity = activity;
  }
  public final void run() {
    this.activity.loadPages();
    this.activity.handler.sendEmptyMessage(0);
  }
}
