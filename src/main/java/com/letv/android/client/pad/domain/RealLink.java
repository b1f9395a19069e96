package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class RealLink implements BaseType {
	private String location;

	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
}
