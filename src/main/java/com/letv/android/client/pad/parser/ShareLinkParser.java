/*
 * Builds a Share from a response by reading album_url and video_url out of its body object through
 * the getJSONObject and getString helpers inherited from AbstractParser.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkParser extends AbstractParser {
    
    /**
     * Key names looked up in the body object.
     */
    private final String ALBUM_URL  = "album_url";
    private final String   VIDEO_URL  = "video_url";
    
    @Override
    public BaseType parse(JSONObject data) throws JSONException {
        JSONObject obj = this.getJSONObject(data, "body");
        Share share = new Share();
        share.setAlbum_url(this.getString(obj, ALBUM_URL));
        share.setVideo_url(this.getString(obj, VIDEO_URL));
        return share;
    }

}
