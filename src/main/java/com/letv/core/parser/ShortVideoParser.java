/*
 * Collects the shortVideoList array into a list bean by handing each object element to
 * ShortVideoBean.parse.
 */
package com.letv.core.parser;

import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.ShortVideoBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortVideoParser extends LetvMobileParser<AlbumCardList.ShortVideoListBean> {

    @Override
    protected AlbumCardList.ShortVideoListBean parse(JSONObject object) throws Exception {
        JSONArray array = object.optJSONArray("shortVideoList");
        // A missing or non-array shortVideoList gives null, not an empty bean.
        if (isNull(array)) {
            return null;
        }
        AlbumCardList.ShortVideoListBean bean = new AlbumCardList.ShortVideoListBean();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            JSONObject item = array.optJSONObject(i);
            if (isNull(item)) {
                continue;
            }
            // Catching errors per item means a failing element is dropped while the rest are still
            // added.
            try {
                ShortVideoBean video = ShortVideoBean.parse(item);
                bean.videoList.add(video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bean;
    }

}
