/*
 * Turns a JSON reply into a bean that records which of 720p and 1080p appear among the play
 * streams. canParse accepts the reply only when its status string is exactly "0000", and otherwise
 * stores the reply's msg through setMessage. parse then searches data.play_streams for each
 * quality by substring.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.ScreenProjectionCacheFileInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenProjectionCacheFileParser extends LetvMobileParser<ScreenProjectionCacheFileInfoBean> {

    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // A reply without status, or text that is not valid JSON, is rejected with no message
            // stored.
            if (has(object, "status")) {
                if ("0000".equals(getString(object, "status"))) {
                    return true;
                }
                if (has(object, "msg")) {
                    setMessage(getString(object, "msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data);
    }

    @Override
    public ScreenProjectionCacheFileInfoBean parse(JSONObject object) throws Exception {
        if (object != null && has(object, "data")) {
            JSONObject data = getJSONObject(object, "data");
            if (has(data, "play_streams")) {
                String playStreams = getString(data, "play_streams");
                if (!TextUtils.isEmpty(playStreams)) {
                    ScreenProjectionCacheFileInfoBean fileInfoBean = new ScreenProjectionCacheFileInfoBean();
                    // Matching is by substring, so "350,720p,1080p" sets both flag pairs, while
                    // "1080p" alone sets only the 1080p pair.
                    if (playStreams.contains("720p")) {
                        fileInfoBean.mHas720P = true;
                        fileInfoBean.m720PCode = "720p";
                    }
                    if (playStreams.contains("1080p")) {
                        fileInfoBean.mHas1080P = true;
                        fileInfoBean.m1080PCode = "1080p";
                    }
                    return fileInfoBean;
                }
            }
        }
        // Missing data, a missing play_streams or an empty stream string all give null, not a bean
        // with both flags false.
        return null;
    }
}
