/*
 * Wraps the default SharedPreferences with fixed defaults of false and 0. getBooleanOrDefault lets
 * a caller choose the default, which the tests use to tell a missing key from a stored value.
 */
package com.garrelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's SharedPreferences; each put is saved at once. */
public class AppPreferences {
	private final SharedPreferences preferences;

	/**
	 * Package-private, so other packages get an instance through AppUtils.getPreferences.
	 */
	AppPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public boolean getBooleanOrDefault(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously, so a read right after sees the value.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
