/*
 * Builds a PlayRecommendBean from the first entry of the response's block array, turning each
 * object in that entry's list into a VideoBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.PlayRecommendBean;
import com.letv.core.bean.VideoBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayRecommendParser extends LetvMobileParser<PlayRecommendBean> {

    @Override
    protected PlayRecommendBean parse(JSONObject jsonObject) throws Exception {
        PlayRecommendBean playRecommend = new PlayRecommendBean();

        // A missing block array, first entry or list each ends with an empty bean rather than
        // null.
        JSONArray block = jsonObject.optJSONArray("block");
        if (isNull(block)) {
            return playRecommend;
        }

        JSONObject blockFirst = block.optJSONObject(0);
        if (isNull(blockFirst)) {
            return playRecommend;
        }

        // These three values come from the block and are copied onto every video in it; optString
        // gives an empty string when a key is absent.
        String reid = blockFirst.optString("reid");
        String area = blockFirst.optString("area");
        String bucket = blockFirst.optString("bucket");

        JSONArray list = blockFirst.optJSONArray("list");

        if (isNull(list)) {
            return playRecommend;
        }

        final int live = list.length();

        for (int i = 0; i < live; i++) {
            JSONObject listFirst = list.optJSONObject(i);
            // Non-object list entries are skipped, so the bean can hold fewer videos than the list
            // length.
            if (isNull(listFirst)) {
                continue;
            }
            VideoBean videoBean = VideoBean.parse(listFirst);
            videoBean.reid = reid;
            videoBean.area = area;
            videoBean.bucket = bucket;
            playRecommend.list.add(videoBean);
        }
        return playRecommend;
    }
}
