package com.entity;

/**
 * One checklist item: its id, its text and "1" when it is ticked, "0" when not.
 */
public class CheckListEntity {
	String id, title, checkornot;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCheckornot() {
		return checkornot;
	}

	public void setCheckornot(String checkornot) {
		this.checkornot = checkornot;
	}
}
