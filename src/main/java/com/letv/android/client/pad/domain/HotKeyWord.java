package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class HotKeyWord implements BaseType {
	private String keyWord;

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
