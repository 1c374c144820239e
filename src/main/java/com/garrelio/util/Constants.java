/*
 * Preference key names; QuickSettingsFragmentTest reads this one.
 */
package com.garrelio.util;

public class Constants {
	public static final String showRecordingNotifKey = "show_recording_notif_pref";
}
