/*
 * Writes messages to the Android debug log, dropping any with a null tag or message, or all when
 * disabled.
 */
package it.zenvolio.hitparade.views;

import android.util.Log;

public final class DebugLog {

	/**
	 * Read on each call, so clearing it silences all later output.
	 */
	static boolean enabled = true;
	
	final public static void debug(final String msg) {
		log("DEBUG_APP", msg);
	}

	final static public void log(final String tag, final String msg) {
		if (msg != null && tag != null) {
			if (enabled) {
				Log.d(tag, msg);
			}
		}
	}
}
