package com.weibo.bean;

import java.util.ArrayList;

/**
 * 微博列表 (filled by com.weibo.parse.StatusesListParser)
 */
public class Statuses {
	public ArrayList<Statuse> statusesList;
	public boolean hasvisible;
	public int previous_cursor;
	public int next_cursor;
	public int total_number;

	public void setStatusesList(ArrayList<Statuse> statusesList) {
		this.statusesList = statusesList;
	}

	public void setHasvisible(boolean hasvisible) {
		this.hasvisible = hasvisible;
	}

	public void setPrevious_cursor(int previous_cursor) {
		this.previous_cursor = previous_cursor;
	}

	public void setNext_cursor(int next_cursor) {
		this.next_cursor = next_cursor;
	}

	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}
}
