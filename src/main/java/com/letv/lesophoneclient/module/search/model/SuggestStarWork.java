/*
 * Describes one work of a suggestion entry through plain getters and setters over string fields.
 */
package com.letv.lesophoneclient.module.search.model;

public class SuggestStarWork {


	private String album_id;

	private String latest_video;

	private String name;

	private String release_date;

	/**
	 * Defaults to "1", so getSrc returns that unless setSrc replaces it, including replacing it
	 * with null.
	 */
	private String src = "1";

	public String getAlbum_id() {
		return album_id;
	}

	public String getLatest_video() {
		return latest_video;
	}

	public String getName() {
		return name;
	}

	public String getRelease_date() {
		return release_date;
	}

	public String getSrc() {
		return src;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public void setLatest_video(String latest_video) {
		this.latest_video = latest_video;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
