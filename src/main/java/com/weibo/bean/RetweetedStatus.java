package com.weibo.bean;

/**
 * 被转发的原微博 (filled by com.weibo.parse.RetweeredStatusParser)
 */
public class RetweetedStatus {
	public String created_at;
	public long id;
	public String mid;
	public String idstr;
	public String text;
	public String source;
	public boolean favorited;
	public boolean truncated;
	public String in_reply_to_status_id;
	public String in_reply_to_user_id;
	public String in_reply_to_screen_name;
	public String thumbnail_pic;
	public String bmiddle_pic;
	public String original_pic;
	public String geo;

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}

	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	public void setIn_reply_to_status_id(String in_reply_to_status_id) {
		this.in_reply_to_status_id = in_reply_to_status_id;
	}

	public void setIn_reply_to_user_id(String in_reply_to_user_id) {
		this.in_reply_to_user_id = in_reply_to_user_id;
	}

	public void setIn_reply_to_screen_name(String in_reply_to_screen_name) {
		this.in_reply_to_screen_name = in_reply_to_screen_name;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	public void setGeo(String geo) {
		this.geo = geo;
	}
}
