/*
 * Turns a JSON object whose "result" array holds per-item counts into a VideoListPlayCount, with
 * one PlayCount per element built from its id, play_count, plist_count and plist_score fields.
 * Returns null when the input is null or the array is missing or empty.
 */
package com.letv.core.bean;

import com.letv.core.parser.LetvMobileParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class PVideoListPlayCountParser extends LetvMobileParser<VideoListPlayCount> {

    @SuppressWarnings("static-access")
    @Override
    public VideoListPlayCount parse(JSONObject obj) throws Exception {

        // Stays null unless a non-empty result array is found.
        VideoListPlayCount total = null;

        if (obj != null) {
            List<PlayCount> pListPlayCount;
            JSONArray keys = getJSONArray(obj, "result");
            // An empty array gives null rather than an empty container, so callers must handle
            // null.
            if (keys != null && keys.length() > 0) {
                total = new VideoListPlayCount();
                pListPlayCount = new ArrayList<>();
                for (int j = 0; j < keys.length(); j++) {
                    PlayCount mPCount = new PlayCount();
                    JSONObject ob = getJSONObject(keys, j);
                    mPCount.id = getString(ob, "id");
                    // The getInt result is stored into PlayCount's long playCount field.
                    mPCount.playCount = getInt(ob, "play_count");
                    mPCount.plist_count = getString(ob, "plist_count");
                    mPCount.plist_score = getString(ob, "plist_score");
                    pListPlayCount.add(mPCount);
                }
                total.pListPlayCount = pListPlayCount;
            }
        }

        return total;
    }
}
