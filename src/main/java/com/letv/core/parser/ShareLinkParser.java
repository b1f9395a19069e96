/*
 * Copies the album_url and video_url strings of the given object into a new Share bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkParser extends LetvMobileParser<Share> {

	private final String ALBUM_URL = "album_url";
	private final String VIDEO_URL = "video_url";
	@Override
	public Share parse(JSONObject object) throws JSONException {
		Share share = new Share();
		share.album_url = getString(object, ALBUM_URL);
		share.video_url = getString(object, VIDEO_URL);
		return share;
	}


}
