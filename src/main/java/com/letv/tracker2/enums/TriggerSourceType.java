/*
 * Names what triggered an event, whether app, system or user, using lowercase string ids.
 */
package com.letv.tracker2.enums;

public enum TriggerSourceType {

	APP("app"),
	SYS("sys"),
	USER("user");
	
	private String id;
	TriggerSourceType(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
}
