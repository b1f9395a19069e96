package com.letv.android.client.pad.domain;

public class RechangeData implements BaseType {
	private String amout;
	private String status;
	private Group<Rechange> rechanges = new Group<Rechange>();

	public void setAmout(String amout) {
		this.amout = amout;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Group<Rechange> getRechanges() {
		return rechanges;
	}
	public void addRechange(Rechange rechange) {
		rechanges.add(rechange);
	}
}
