/*
 * Takes the first entry of result.streamUrl as the playback URL. Any failure returns null, and an
 * absent or empty array leaves url unset on the returned bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveMiGuUrlInfo;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveMiGuUrlParser extends LetvMobileParser<LiveMiGuUrlInfo> {

    @Override
    public LiveMiGuUrlInfo parse(JSONObject bobj) throws Exception {
        LiveMiGuUrlInfo liveurlinfo = new LiveMiGuUrlInfo();
        // This log runs before the try block, so a null bobj throws here instead of returning
        // null.
        LogInfo.log("clf", "LiveUrlParser..result=" + bobj.toString());
        try {
            JSONObject result = getJSONObject(bobj, "result");

            if (result.has("streamUrl")) {
                JSONArray ja = result.getJSONArray("streamUrl");
                if (ja.length() > 0) {
                    // Only the first URL is kept; any further entries are ignored.
                    liveurlinfo.url = ja.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return liveurlinfo;
    }

}
