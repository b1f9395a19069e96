package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class Share implements BaseType {
	private String album_url;
	private String video_url;

	public void setAlbum_url(String album_url) {
		this.album_url = album_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
}
