package com.letv.tracker2.enums;

/**
 * Outcome of an event.
 */
public enum EventResult {
	Success("success"),
	Failed("failed"),
	Cancel("cancel");

	private String id;

	EventResult(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
