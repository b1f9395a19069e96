package com.letv.tracker2.enums;

/**
 * Bit stream a play runs at.
 */
public enum StreamType {
	STREAM_350("350"),
	STREAM_1000("1000"),
	STREAM_1300("1300"),
	STREAM_720p("720p"),
	STREAM_1080p("1080p"),
	STREAM_UNKNOWN("unknown");

	private String id;

	StreamType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
