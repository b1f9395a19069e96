package com.letv.android.client.pad.domain;

public class LiveEpqData implements BaseType {
	private String date;
	private String weekDay;
	private Group<LiveEpq> datas = new Group<LiveEpq>();

	public void setDate(String date) {
		this.date = date;
	}
	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
	public Group<LiveEpq> getDatas() {
		return datas;
	}
	public void addLiveEpq(LiveEpq epq) {
		datas.add(epq);
	}
}
