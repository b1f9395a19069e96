package com.letv.tracker2.enums;

/**
 * The account type of the viewer.
 */
public enum UserType {
	Guest("0"),
	Member("1"),
	Vip("2");

	private String id;

	UserType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
