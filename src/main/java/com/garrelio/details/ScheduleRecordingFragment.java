/*
 * Lets the user create recording schedules and shows the schedules already stored. On view
 * creation it loads every schedule from ScheduleDatabaseHelper into a ScheduleAdapter shown by the
 * RecyclerView. It also creates billingHelper and wires the date, time and save controls. The date
 * and time dialogs fill the two text views and the fields selectedHour, selectedMinute and
 * datePickerDialog. saveSchedule then validates the text, the duration and the combined time
 * before passing a Schedule to scheduleAdapter.addSchedule. Duration choices beyond index 2 stay
 * selectable only once a purchase flag is set; the callback for the matching product id sets it.
 */
package com.garrelio.details;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.b.m;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.af;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.b.a.a.a.f;
import com.garrelio.adapter.ScheduleAdapter;
import com.garrelio.database.ScheduleDatabaseHelper;
import com.garrelio.main.R;
import com.garrelio.model.Schedule;
import com.garrelio.util.AppUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ScheduleRecordingFragment extends m implements
		View.OnClickListener, com.b.a.a.a.c.a {
	View rootView;
	Context context;
	TimePickerDialog timePickerDialog;
	DatePickerDialog datePickerDialog;
	/**
	 * Set in 24-hour form by updateTimeText and combined with the date picker's values in
	 * getScheduledTimeMillis.
	 */
	int selectedHour, selectedMinute;
	private com.b.a.a.a.c billingHelper;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.layout_schedule_recording_fragment, container, false);
		context = j();
		// Created before initViews, because the duration spinner listener set up there uses
		// billingHelper.
		billingHelper = new com.b.a.a.a.c(context,
				"YOUR_LICENSE_KEY", this);
		initViews();
		return rootView;
	}

	@Override
	public void e() {
		super.e();
	}

	@Override
	public void f() {
		super.f();
	}

	AppCompatTextView timeText, dateText;
	AppCompatButton saveButton, timeButton, dateButton;
	AppCompatSpinner durationSpinner;
	RecyclerView scheduleRecyclerView;
	ScheduleAdapter scheduleAdapter;

	private void initViews() {
		timeText = (AppCompatTextView) rootView
				.findViewById(R.id.text_timePicker);
		dateText = (AppCompatTextView) rootView
				.findViewById(R.id.text_datePicker);
		saveButton = (AppCompatButton) rootView.findViewById(R.id.btnSave);
		dateButton = (AppCompatButton) rootView
				.findViewById(R.id.btn_datePicker);
		timeButton = (AppCompatButton) rootView
				.findViewById(R.id.btn_timePicker);
		durationSpinner = (AppCompatSpinner) rootView
				.findViewById(R.id.spinnerDuration);
		scheduleRecyclerView = (RecyclerView) rootView
				.findViewById(R.id.schedulerRecyclerView);
		setupRecyclerView();

		timeText.setOnClickListener(this);
		dateText.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		setupDurationSpinner();
	}

	private void setupRecyclerView() {
		// The list is read only once, at view creation; new entries are added later through
		// scheduleAdapter.addSchedule.
		ArrayList<Schedule> scheduleList = new ScheduleDatabaseHelper(context).getAllSchedules();
		scheduleAdapter = new ScheduleAdapter(context, scheduleList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.b(true);
		layoutManager.a(true);
		scheduleRecyclerView.setNestedScrollingEnabled(false);
		scheduleRecyclerView.setLayoutManager(layoutManager);
		scheduleRecyclerView.setItemAnimator(new af());
		scheduleRecyclerView.setAdapter(scheduleAdapter);
	}

	private void setupDurationSpinner() {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				j(), R.array.duration_video_recording_string,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		durationSpinner.setAdapter(adapter);
		durationSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions 3 to 5 map to "30", "60" and "120" in getDurationValue.
						// Without the flag, the product id goes to billingHelper and the selection
						// is pushed back to position 2, which maps to "10".
						if (position > 2
								&& !AppUtils.getPreferences(context).getBoolean(
										"in_app_record_for_more_than10mins")) {
							// longer durations require the in-app purchase
							billingHelper
									.a(j(),
											"inapp_product_6_id_record_for_more_than10mins");
							parent.setSelection(2);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
	}

	@Override
	public void q() {
		super.q();
		((InputMethodManager) j().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(rootView.getWindowToken(), 3);
	}

	@Override
	public void r() {
		super.r();
		// billingHelper is set only when the view is built, so the null check guards the call if
		// that never ran.
		if (billingHelper != null)
			billingHelper.c();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The text views and the buttons share cases, so tapping either one opens the same dialog.
		case R.id.text_datePicker:
		case R.id.btn_datePicker:
			showDatePicker();
			break;
		case R.id.text_timePicker:
		case R.id.btn_timePicker:
			showTimePicker();
			break;

		case R.id.btnSave:
			saveSchedule();
			break;
		}
	}

	/**
	 * The schedule is filled before validation, but on any early return it is dropped. The checks
	 * run in this order: time and date text present, a duration other than index 0, and a start
	 * time at least one second ahead of now.
	 */
	private void saveSchedule() {
		Schedule schedule = new Schedule();
		String time=timeText.getText().toString();
		String date=dateText.getText().toString();
		schedule.setTime(time);
		schedule.setDate(date);
		schedule.setDuration(getDurationValue());
		if (TextUtils.isEmpty(time) || TextUtils.isEmpty(date)) {
			Snackbar.a(durationSpinner, a(R.string.string_record_schedule_time_not_selected_warning), Snackbar.LENGTH_SHORT).b();
			return;
		}
		if (durationSpinner.getSelectedItemPosition() == 0) {
			Snackbar.a(durationSpinner, a(R.string.string_record_schedule_duration_warning), Snackbar.LENGTH_SHORT).b();
			return;
		}
		// Seconds are zeroed, so picking the current minute gives a time already past, and the
		// save is rejected.
		if (getScheduledTimeMillis() < System.currentTimeMillis() + 1000) {
			Snackbar.a(durationSpinner, a(R.string.string_record_schedule_oldtime_selected_warning), Snackbar.LENGTH_SHORT).b();
			return;
		}
		schedule.setScheduledTimeMillis(getScheduledTimeMillis());
		// If addSchedule returns false, only a warning is shown. On success, both texts are
		// cleared, so the next save needs fresh picks.
		if (!scheduleAdapter.addSchedule(schedule))
			Snackbar.a(scheduleRecyclerView, a(R.string.string_record_schedule_notadded_warning), Snackbar.LENGTH_SHORT).b();
		else {
			timeText.setText("");
			dateText.setText("");
			// The feature dialog appears after every successful save until that preference becomes
			// true.
			if(!AppUtils.getPreferences(context).getBoolean("remember_me_schedule_feature"))
				AppUtils.showFeatureDialog(context, context.getResources().getString(R.string.feature_schedule_record_title), context.getResources().getString(R.string.feature_schedule_record_description));
		}
	}

	/**
	 * Reads datePickerDialog, which is assigned only in showDatePicker. saveSchedule calls this
	 * only after the date text has passed the empty check.
	 */
	private long getScheduledTimeMillis() {
		Calendar calendar = Calendar.getInstance();
		DatePicker datePicker = datePickerDialog.getDatePicker();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), selectedHour, selectedMinute, 0);
		// Calendar.set does not touch milliseconds, so they are cleared here to match the zeroed
		// seconds.
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	private void showTimePicker() {
		// The dialog opens at the current hour and minute in 24-hour mode.
		final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				updateTimeText(hourOfDay, minute);

			}
		}, hour, minute, true);
		timePickerDialog.setTitle(context.getResources().getString(
				R.string.select_time));
		timePickerDialog.show();
	}

	/**
	 * 7 gives "07" and 12 gives "12".
	 */
	private static String padTwoDigits(int n) {
		return (n < 10) ? ("0" + String.valueOf(n)) : String.valueOf(n);
	}

	/**
	 * The raw 24-hour values are stored first; only the displayed text is converted to 12-hour
	 * form.
	 */
	private void updateTimeText(int hourOfDay, int minute) {
		selectedHour = hourOfDay;
		selectedMinute = minute;
		String am_pm = "";
		// 13 shows as "01 PM", 0 shows as "12 AM", 12 stays "12 PM", and 9 shows as "09 AM".
		if (hourOfDay > 12) {
			hourOfDay -= 12;
			am_pm = "PM";
		} else if (hourOfDay == 0) {
			hourOfDay += 12;
			am_pm = "AM";
		} else if (hourOfDay == 12)
			am_pm = "PM";
		else
			am_pm = "AM";

		String min = padTwoDigits(minute);
		String time = padTwoDigits(hourOfDay) + ":" + min + " " + am_pm;
		timeText.setText(time);

	}

	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker picker, int year, int month,
							int day) {
						// Day 5 and month index 2 give "05 : March : " followed by the year, in an
						// English default locale.
						String date = padTwoDigits(day) + " : "
								+ getMonthName(month) + " : " + year;
						dateText.setText(date);
					}
				}, year, month, day);
		// One second before now is the minimum, so today itself stays selectable.
		datePickerDialog.getDatePicker().setMinDate(
				System.currentTimeMillis() - 1000);
		datePickerDialog.setTitle(context.getResources().getString(
				R.string.select_date));
		datePickerDialog.show();
	}

	/**
	 * DatePicker months are 0-based, so 0 selects the first name in the default locale's month
	 * list.
	 */
	public String getMonthName(int month) {
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] months = dfs.getMonths();
		return months[month];
	}

	public String getDurationValue() {
		String duration = "-1";
		// Positions not listed here keep "-1", the same value as index 0, which saveSchedule
		// rejects.
		switch (durationSpinner.getSelectedItemPosition()) {
		case 0:
			duration = "-1";
			break;
		case 1:
			duration = "5";
			break;
		case 2:
			duration = "10";
			break;
		case 3:
			duration = "30";
			break;
		case 4:
			duration = "60";
			break;
		case 5:
			duration = "120";
			break;
		}
		return duration;
	}

	@Override
	public void a(String productId, f details) {
		// Only this product id sets the flag that lets the duration spinner keep positions above
		// 2.
		if (productId.equals("inapp_product_6_id_record_for_more_than10mins"))
			AppUtils.getPreferences(context).putBoolean(
					"in_app_record_for_more_than10mins", true);
	}

	@Override
	public void d_() {

	}

	@Override
	public void c_() {

	}

	@Override
	public void a(int errorCode, Throwable error) {

	}
}
