package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class CancelData implements BaseType {
	private String canceltime;

	public String getCanceltime() {
		return canceltime;
	}
	public void setCanceltime(String canceltime) {
		this.canceltime = canceltime;
	}
}
