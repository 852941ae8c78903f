/*
 * Loads a fragment's chart off the main thread, storing the list before signalling its handler,
 * which reads it.
 */
package it.zenvolio.hitparade;

final class FragmentLoadThread extends Thread {
  final HitListFragment fragment;
  FragmentLoadThread(HitListFragment fragment) {
    this.fragment = fragment;
  }
  public final void run() {
    this.fragment.items = this.fragment.loadHits();
    this.fragment.handler.sendEmptyMessage(0);
  }
}
