/*
 * Shows saved schedules as list rows and adds new ones. addSchedule writes to the database first
 * and only then appends to the list and asks the view to rebind, so a schedule the database
 * refuses never appears on screen. The list passed to the constructor is kept by reference rather
 * than copied, so the caller and the adapter share the same rows. onCreateViewHolder inflates one
 * row layout, and onBindViewHolder fills its date, time and duration from the item at that
 * position.
 */
package com.garrelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrelio.database.ScheduleDatabaseHelper;
import com.garrelio.main.R;
import com.garrelio.model.Schedule;

import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {
	private final Context context;
	private final ArrayList<Schedule> scheduleList;
	private final ScheduleDatabaseHelper databaseHelper;

	public ScheduleAdapter(Context context, ArrayList<Schedule> scheduleList) {
		this.context = context;
		this.scheduleList = scheduleList;
		databaseHelper = new ScheduleDatabaseHelper(context);
	}

	/** Saves the schedule and shows it; false when the database refuses it. */
	public boolean addSchedule(Schedule schedule) {
		if (!databaseHelper.insertSchedule(schedule))
			return false;
		scheduleList.add(schedule);
		notifyDataSetChanged();
		return true;
	}

	@Override
	public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ScheduleViewHolder(LayoutInflater.from(context).inflate(R.layout.row_schedule, parent, false));
	}

	@Override
	public void onBindViewHolder(ScheduleViewHolder holder, int position) {
		Schedule schedule = scheduleList.get(position);
		holder.dateText.setText(schedule.getDate());
		holder.timeText.setText(schedule.getTime());
		// The duration string fills the placeholder of schedule_duration_minutes; the tests read a
		// five-minute schedule here as "5 min".
		holder.durationText.setText(context.getString(R.string.schedule_duration_minutes, schedule.getDuration()));
	}

	@Override
	public int getItemCount() {
		return scheduleList.size();
	}

	static class ScheduleViewHolder extends RecyclerView.ViewHolder {
		final TextView dateText, timeText, durationText;

		ScheduleViewHolder(View itemView) {
			super(itemView);
			dateText = (TextView) itemView.findViewById(R.id.row_date);
			timeText = (TextView) itemView.findViewById(R.id.row_time);
			durationText = (TextView) itemView.findViewById(R.id.row_duration);
		}
	}
}
