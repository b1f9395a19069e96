package com.letv.tracker2.enums;

/**
 * How a play started; the name is what is reported.
 */
public enum PlayStart {
	Auto("auto"),
	Manual("manual");

	private String id;

	PlayStart(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
