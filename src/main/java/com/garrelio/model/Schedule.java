package com.garrelio.model;

/** A scheduled recording: its start as shown and in milliseconds, and its duration in minutes. */
public class Schedule {
	private String time, date, duration;
	private long scheduledTimeMillis;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public long getScheduledTimeMillis() {
		return scheduledTimeMillis;
	}

	public void setScheduledTimeMillis(long scheduledTimeMillis) {
		this.scheduledTimeMillis = scheduledTimeMillis;
	}
}
