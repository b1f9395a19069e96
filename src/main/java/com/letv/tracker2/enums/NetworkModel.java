package com.letv.tracker2.enums;

/**
 * How the device is connected while playing.
 */
public enum NetworkModel {
	Wifi("wifi"),
	Mobile("mobile"),
	Ethernet("ethernet"),
	Unknown("unknown");

	private String id;

	NetworkModel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
