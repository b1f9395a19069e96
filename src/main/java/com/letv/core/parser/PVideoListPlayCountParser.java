/*
 * Reads the "result" array into a VideoListPlayCount. Each element becomes one PlayCount with its
 * id, play count, playlist count and playlist score, in array order. A null object or a missing or
 * empty array returns null rather than an empty list.
 */
package com.letv.core.parser;

import com.letv.core.bean.PlayCount;
import com.letv.core.bean.VideoListPlayCount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PVideoListPlayCountParser extends LetvMobileParser<VideoListPlayCount> {

    @Override
    public VideoListPlayCount parse(JSONObject obj) throws Exception {
        if (obj != null) {
            JSONArray playCountArray = getJSONArray(obj, "result");
            if (playCountArray != null && playCountArray.length() > 0) {
                VideoListPlayCount playCount = new VideoListPlayCount();
                List<PlayCount> pListPlayCount = new ArrayList<PlayCount>();
                // The array length is read once, since the array is not changed inside the loop.
                for (int i = 0, size = playCountArray.length(); i < size; i++) {
                    PlayCount pCount = new PlayCount();
                    JSONObject countObj = getJSONObject(playCountArray, i);
                    pCount.id = getString(countObj, "id");
                    // play_count is the only field read as a number. The others are kept as
                    // strings.
                    pCount.playCount = getLong(countObj, "play_count");
                    pCount.plist_count = getString(countObj, "plist_count");
                    pCount.plist_score = getString(countObj, "plist_score");
                    pListPlayCount.add(pCount);
                }
                playCount.pListPlayCount = pListPlayCount;
                return playCount;
            }
        }
        return null;
    }

}
