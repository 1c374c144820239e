/*
 * Robolectric tests for the quick settings dialog, which they open the way a user would, through
 * MainActivity's menu. They check through the default SharedPreferences that each control loads,
 * saves and locks its setting. The fields are built per test instance, so each test gets its own
 * activity. A test must write any preference it wants loaded before it calls open().
 */
package com.garrelio.details;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.Menu;
import android.widget.CheckBox;

import com.garrelio.main.MainActivity;
import com.garrelio.main.R;
import com.garrelio.util.AppPreferences;
import com.garrelio.util.AppUtils;
import com.garrelio.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsFragmentTest {
	/**
	 * setup() takes the activity through create, start and resume, so the schedule fragment is
	 * already added when a test begins.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();
	AppPreferences preferences = AppUtils.getPreferences(activity);
	Menu menu = new RoboMenu(activity);

	QuickSettingsFragment open() {
		// The menu must be filled before item 0 exists to be selected.
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));
		// show commits a fragment transaction that runs only once the main looper is idled.
		idleMainLooper();
		// Index 1 because index 0 is the ScheduleRecordingFragment that MainActivity added on
		// creation.
		return (QuickSettingsFragment) activity.getFragmentManager().getFragments().get(1);
	}

	@Test
	public void opensFromTheMenuWithDefaultsAndClosesWithTheActivity() {
		QuickSettingsFragment fragment = open();
		assertEquals("Quick settings", menu.getItem(0).getTitle());
		assertEquals("Quick settings", fragment.b().getWindow().getAttributes().getTitle());
		assertEquals(R.style.DialogFragmentAnimation, fragment.b().getWindow().getAttributes().windowAnimations);
		assertTrue(fragment.silentModeCheckBox.isChecked());
		assertFalse(fragment.frontCamCheckBox.isChecked() || fragment.previewCheckBox.isChecked()
				|| fragment.nightModeCheckBox.isChecked() || fragment.stopNotifCheckBox.isChecked()
				|| fragment.transparencySeekBar.isEnabled());
		// The test wrote nothing, yet the value reads 10 rather than getInt's default of 0, so
		// opening the dialog stores this default.
		assertEquals(10, preferences.getInt("preview_tarnsp_pref"));
		assertEquals(0, fragment.qualitySpinner.getSelectedItemPosition());
		controller.pause().stop().destroy();
	}

	@Test
	public void loadsSavedSettingsDropsQualityAboveOneAndClosesOnDone() {
		// Written before open() so that the dialog loads these values instead of its defaults.
		preferences.putBoolean("preview_pref", true);
		preferences.putBoolean("silent_mode", false);
		preferences.putInt("preview_tarnsp_pref", 40);
		preferences.putInt("record_quality_pref", 1);
		QuickSettingsFragment fragment = open();
		assertTrue(fragment.previewCheckBox.isChecked() && fragment.transparencySeekBar.isEnabled()
				&& !fragment.silentModeCheckBox.isChecked() && fragment.transparencySeekBar.getProgress() == 40);
		assertEquals(1, fragment.qualitySpinner.getSelectedItemPosition());
		fragment.doneButton.performClick();
		idleMainLooper();
		// Done dismisses the dialog, and the fragment is gone once the looper has run.
		assertFalse(fragment.isAdded());
		// A stored 2 is not kept: the reopened spinner falls back to item 0.
		preferences.putInt("record_quality_pref", 2);
		assertEquals(0, open().qualitySpinner.getSelectedItemPosition());
	}

	@Test
	public void settingsSaveTheirKeysAndPreviewTogglesItsSettings() {
		QuickSettingsFragment fragment = open();
		CheckBox[] boxes = { fragment.frontCamCheckBox, fragment.nightModeCheckBox, fragment.previewCheckBox,
				fragment.previewFullscreenCheckBox, fragment.silentModeCheckBox };
		// Paired with boxes by index.
		String[] keys = { "front_cam_pref", "night_mode_pref", "preview_pref", "pref_show_prev", "silent_mode" };
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].performClick();
			// The default is the opposite of the box's new state, so a missing key fails the
			// check; each click must therefore have stored the new state.
			assertEquals(keys[i], boxes[i].isChecked(), preferences.getBooleanOrDefault(keys[i], !boxes[i].isChecked()));
		}
		// The loop's click turned preview on from its unchecked default, so this second click
		// turns it off, which must disable the transparency bar and the fullscreen box.
		fragment.previewCheckBox.performClick();
		assertFalse(fragment.transparencySeekBar.isEnabled() || fragment.previewFullscreenCheckBox.isEnabled());
		fragment.qualitySpinner.setSelection(1);
		// Spinner selection events are posted, so the listener saves the value only after idling.
		idleMainLooper();
		assertEquals(1, preferences.getInt("record_quality_pref"));
	}

	@Test
	public void transparencySavedOnReleaseAndWarnsBelowTenWhileDragged() {
		QuickSettingsFragment fragment = open();
		// A change from code with no touch in progress shows no warning.
		fragment.transparencySeekBar.setProgress(5);
		assertNull(ShadowToast.getTextOfLatestToast());
		// Calling the listener directly, as a touch would, makes the following changes count as
		// dragging.
		fragment.seekBarListener.onStartTrackingTouch(fragment.transparencySeekBar);
		fragment.transparencySeekBar.setProgress(6);
		// Six is below ten while dragging, so the warning shows, and the stored value stays at the
		// default of 10.
		assertEquals(fragment.a(R.string.seekbar_warning), ShadowToast.getTextOfLatestToast());
		assertEquals(10, preferences.getInt("preview_tarnsp_pref"));
		fragment.seekBarListener.onStopTrackingTouch(fragment.transparencySeekBar);
		// Only the release saves the new value.
		assertEquals(6, preferences.getInt("preview_tarnsp_pref"));
	}

	@Test
	public void stopNotificationStaysLockedUntilBought() {
		QuickSettingsFragment fragment = open();
		// Without a purchase the click is undone and nothing is saved.
		fragment.stopNotifCheckBox.performClick();
		assertFalse(fragment.stopNotifCheckBox.isChecked() || preferences.getBoolean(Constants.showRecordingNotifKey));
		// After this call with the notification product id, the same click is kept and saved.
		fragment.a("inapp_product_2_id_notif_off_frommainscreen_922361", null);
		fragment.stopNotifCheckBox.performClick();
		assertTrue(preferences.getBoolean(Constants.showRecordingNotifKey));
	}
}
