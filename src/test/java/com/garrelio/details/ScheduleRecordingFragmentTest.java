/*
 * Robolectric tests for the schedule screen that MainActivity adds at start. They drive its time
 * and date pickers, duration spinner and save button as a user would, then check the toasts, the
 * rows shown and the database. save() runs pick() first because saving reads what the pickers set.
 * The field day supplies the date for every pick, so a test moves it before picking.
 */
package com.garrelio.details;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.widget.TextView;

import com.garrelio.database.ScheduleDatabaseHelper;
import com.garrelio.main.MainActivity;
import com.garrelio.main.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRecordingFragmentTest {
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	ScheduleRecordingFragment fragment = shown(controller);
	Calendar day = Calendar.getInstance();

	static ScheduleRecordingFragment shown(ActivityController<MainActivity> controller) {
		return (ScheduleRecordingFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
	}

	void pick(int hour, int minute) {
		fragment.timeButton.performClick();
		// updateTime followed by the positive button fires the picker's set listener, as a user
		// confirming the dialog would.
		fragment.timePickerDialog.updateTime(hour, minute);
		fragment.timePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		fragment.dateButton.performClick();
		// Calendar months are zero-based, as the date picker expects, so day's fields pass
		// straight through.
		fragment.datePickerDialog.updateDate(day.get(YEAR), day.get(MONTH), day.get(DATE));
		fragment.datePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs posted work so the picked values reach the fragment before the caller continues.
		idleMainLooper();
	}

	void save(int hour, int minute, int duration) {
		pick(hour, minute);
		// This is a spinner position, not a number of minutes: position 1 shows as 5 min in the
		// rows, and position 0 makes save warn.
		fragment.durationSpinner.setSelection(duration);
		idleMainLooper();
		fragment.saveButton.performClick();
	}

	String row(ScheduleRecordingFragment shown, int index, int id) {
		// Reads one TextView from the row at the given child index of the list.
		return ((TextView) shown.scheduleRecyclerView.getChildAt(index).findViewById(id)).getText().toString();
	}

	@Test
	public void savesScheduleShowsItNewestFirstAndListsItAfterRestart() {
		// Tomorrow, so that both times are in the future whatever the test clock reads.
		day.add(DATE, 1);
		save(13, 5, 1);
		// A successful save clears both fields.
		assertEquals("", fragment.timeText.getText().toString() + fragment.dateText.getText());
		assertEquals("Scheduled recording", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		save(14, 0, 2);
		// Row 0 holds the newest save, 14:00, shown as 02:00 PM in twelve-hour form.
		assertEquals("02:00 PM", row(fragment, 0, R.id.row_time));
		controller.pause().stop().destroy();
		// A new activity reads the database again, so both saved rows come back, with the older
		// one now at row 1.
		ScheduleRecordingFragment restarted = shown(Robolectric.buildActivity(MainActivity.class).setup());
		assertEquals(2, restarted.scheduleRecyclerView.getChildCount());
		assertEquals("01:05 PM5 min", row(restarted, 1, R.id.row_time) + row(restarted, 1, R.id.row_duration));
	}

	@Test
	public void pickersShowTwelveHourTimeAndDate() {
		day.set(2030, JANUARY, 5);
		int[] hours = { 0, 9, 12, 23 };
		// Hour 0 shows as 12 AM and hour 12 as 12 PM; hours keep two digits, so 9 shows as 09.
		String[] shown = { "12:07 AM", "09:07 AM", "12:07 PM", "11:07 PM" };
		for (int i = 0; i < hours.length; i++) {
			pick(hours[i], 7);
			assertEquals(shown[i], fragment.timeText.getText().toString());
		}
		// A two-digit day, the full month name and the year, joined by " : ".
		assertEquals("05 : January : 2030", fragment.dateText.getText().toString());
	}

	@Test
	public void longDurationsStayLockedUntilBought() {
		fragment.durationSpinner.setSelection(3);
		idleMainLooper();
		// Without a purchase, selecting position 3 still yields "10"; after the call with the
		// long-recording product id, position 5 yields "120".
		assertEquals("10", fragment.getDurationValue());
		fragment.a("inapp_product_6_id_record_for_more_than10mins", null);
		fragment.durationSpinner.setSelection(5);
		idleMainLooper();
		assertEquals("120", fragment.getDurationValue());
	}

	@Test
	public void saveWarnsAndSavesNothingForMissingPastOrTakenTimes() {
		fragment.saveButton.performClick();
		assertEquals("Select a time and a date", ShadowToast.getTextOfLatestToast());
		// Midnight today has already passed, so saving warns.
		save(0, 0, 1);
		assertEquals("Select a time to come", ShadowToast.getTextOfLatestToast());
		day.add(DATE, 1);
		// Duration position 0 means no duration was chosen.
		save(10, 0, 0);
		assertEquals("Select a duration", ShadowToast.getTextOfLatestToast());
		save(10, 0, 1);
		// The same start a second time: the table's UNIQUE start time refuses it, so only one
		// schedule is stored and shown.
		save(10, 0, 2);
		assertEquals("That time is taken", ShadowToast.getTextOfLatestToast());
		// j() returns the hosting activity, used here as the context for a second helper on the
		// same database file.
		assertEquals(1, new ScheduleDatabaseHelper(fragment.j()).getAllSchedules().size());
		assertEquals(1, fragment.scheduleRecyclerView.getChildCount());
	}
}
