package com.letv.tracker2.enums;

/**
 * Why playback stalled to buffer.
 */
public enum BufferCause {
	Start("start"),
	Seek("seek"),
	Network("network"),
	SwitchStream("switch_stream"),
	Other("other");

	private String id;

	BufferCause(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
