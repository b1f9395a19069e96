package com.letv.tracker2.enums;

/**
 * Store the app was installed from; the name is what is reported.
 */
public enum AppStore {
	Letv("letv"),
	GooglePlay("google_play"),
	Other("other");

	private String id;

	AppStore(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
