/*
 * Stores recording schedules in one SQLite table and reads them back as Schedule objects. The
 * UNIQUE start time in milliseconds makes the database, not the caller, refuse a second schedule
 * at the same start.
 */
package com.garrelio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrelio.model.Schedule;

import java.util.ArrayList;

public class ScheduleDatabaseHelper extends SQLiteOpenHelper {
	public ScheduleDatabaseHelper(Context context) {
		super(context, "schedules.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// one recorder records once at a time
		db.execSQL("CREATE TABLE schedules (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, date TEXT,"
				+ " duration TEXT, scheduled_time_millis INTEGER NOT NULL UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Every saved schedule, in the order saved. */
	public ArrayList<Schedule> getAllSchedules() {
		ArrayList<Schedule> schedules = new ArrayList<Schedule>();
		// Sorting by the autoincrement id gives insertion order; try-with-resources closes the
		// cursor even when a read throws.
		try (Cursor cursor = getReadableDatabase().query("schedules", null, null, null, null, null, "id")) {
			while (cursor.moveToNext()) {
				Schedule schedule = new Schedule();
				// Column indexes follow the CREATE TABLE order: 0 is id, so time is 1, date 2,
				// duration 3 and scheduled_time_millis 4.
				schedule.setTime(cursor.getString(1));
				schedule.setDate(cursor.getString(2));
				schedule.setDuration(cursor.getString(3));
				schedule.setScheduledTimeMillis(cursor.getLong(4));
				schedules.add(schedule);
			}
		}
		return schedules;
	}

	/** Saves the schedule; false when refused, as for a start time already taken. */
	public boolean insertSchedule(Schedule schedule) {
		ContentValues values = new ContentValues();
		values.put("time", schedule.getTime());
		values.put("date", schedule.getDate());
		values.put("duration", schedule.getDuration());
		values.put("scheduled_time_millis", schedule.getScheduledTimeMillis());
		// SQLiteDatabase.insert returns -1 instead of throwing when a constraint fails, such as a
		// duplicate scheduled_time_millis, and that case becomes false here.
		return getWritableDatabase().insert("schedules", null, values) != -1;
	}
}
