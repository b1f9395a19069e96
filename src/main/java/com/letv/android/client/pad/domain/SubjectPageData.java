package com.letv.android.client.pad.domain;

import java.util.Map;

public class SubjectPageData implements BaseType {
	private Group albums;
	private Map<String, String> typeMap;

	public void setAlbums(Group albums) {
		this.albums = albums;
	}
	public Group getAlbums() {
		return albums;
	}
	public Map<String, String> getTypeMap() {
		return typeMap;
	}
	public void setTypeMap(Map<String, String> typeMap) {
		this.typeMap = typeMap;
	}
}
