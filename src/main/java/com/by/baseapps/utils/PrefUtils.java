/*
 * Wraps the default SharedPreferences in static calls; init must run before any other method,
 * because prefs() reads the stored context.
 */
package com.by.baseapps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, reachable without a Context once init has run.
 */
public class PrefUtils {
	private static Context context;

	public static void init(Context context) {
		// Holding the application context rather than the one passed in keeps a static field from
		// pinning an activity.
		PrefUtils.context = context.getApplicationContext();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}
}
