package com.letv.android.client.pad.domain;

import java.util.List;

public class SearchSuggets implements BaseType {
	private String status;
	private List<String> suggests;

	public void setStatus(String status) {
		this.status = status;
	}
	public void setSuggests(List<String> suggests) {
		this.suggests = suggests;
	}
	public List<String> getSuggests() {
		return suggests;
	}
}
