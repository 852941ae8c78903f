/*
 * Keeps the install id. onCreate reads it from the hitparade preferences, creates and saves a
 * random UUID when none is stored, and starts PushStatsThread with whether this start created it.
 * getInstance gives screens the shared typefaces and firstLaunch.
 */
package it.zenvolio.hitparade;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.UUID;

public final class HitParadeApp extends Application {
  static String installId;
  // True when the install id was created by this start; Splash then shows the intro.
  boolean firstLaunch;

  public final Typeface typeface = Typeface.DEFAULT_BOLD;
  public final Typeface titleTypeface = Typeface.DEFAULT_BOLD;
  public final Typeface artistTypeface = Typeface.defaultFromStyle(Typeface.ITALIC);

  public static HitParadeApp getInstance(Context context) {
    return (HitParadeApp) context.getApplicationContext();
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    SharedPreferences prefs = getSharedPreferences("hitparade", MODE_PRIVATE);
    installId = prefs.getString("installId", null);
    this.firstLaunch = installId == null;
    if (this.firstLaunch) {
      installId = UUID.randomUUID().toString();
      // commit writes synchronously, so the id is stored before the reporting thread starts.
      prefs.edit().putString("installId", installId).commit();
    }
    new PushStatsThread(this.firstLaunch).start();
  }
}
