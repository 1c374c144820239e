/*
 * Static helpers for reading preferences and the app's version code, enabling or disabling a whole
 * view tree, and showing a one-button info dialog.
 */
package com.garrelio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

public class AppUtils {

	public static AppPreferences getPreferences(Context context) {
		return new AppPreferences(context);
	}

	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Gives 0 when the package manager does not know the package name.
			return 0;
		}
	}

	/** Enables or disables the group and every view in it. */
	public static void setViewGroupEnabled(boolean enabled, ViewGroup group) {
		group.setEnabled(enabled);
		// Recurses into nested groups so that every descendant is reached, not just the direct
		// children; a leaf view is set directly.
		for (int i = 0; i < group.getChildCount(); i++)
			if (group.getChildAt(i) instanceof ViewGroup)
				setViewGroupEnabled(enabled, (ViewGroup) group.getChildAt(i));
			else
				group.getChildAt(i).setEnabled(enabled);
	}

	public static void showFeatureDialog(Context context, String title, String description) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(description)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
