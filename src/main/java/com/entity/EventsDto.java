/*
 * Each value is set once by the constructor and only read back through getters; the class has no
 * setters and nothing in it changes a value later.
 */
package com.entity;

/**
 * One row of the diary table, in its column order.
 */
public class EventsDto {
	String id, title, description, time;
	int year, month, day;

	/**
	 * Arguments come in table column order, with the date parts between id and title, not in field
	 * order.
	 */
	public EventsDto(String id, int year, int month, int day, String title, String description, String time) {
		this.id = id;
		this.year = year;
		this.month = month;
		this.day = day;
		this.title = title;
		this.description = description;
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getTime() {
		return time;
	}
}
