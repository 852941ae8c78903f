/*
 * Mutable holder for one chart row; trend stays null when the entry has no prec.
 */
package it.zenvolio.hitparade.model;

/**
 * One chart entry, as HitListFragment reads it from the server.
 */
public final class HitItem {
  public long id;
  public int position;
  public String title;
  public String artist;
  public String url;
  public String trend;
}
