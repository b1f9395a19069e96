package com.letv.core.parser;

import com.letv.core.bean.VideoListBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专辑的视频列表：body 中 videoInfo 数组的每一项由 VideoParser 解析，pagenum 为当前页。
 */
public class VideoListParser extends LetvMobileParser<VideoListBean> {

    @Override
    protected VideoListBean parse(JSONObject data) throws Exception {
        VideoListBean list = new VideoListBean();
        list.currPage = getInt(data, "pagenum");
        JSONArray array = getJSONArray(data, "videoInfo");
        if (array != null) {
            VideoParser parser = new VideoParser();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = getJSONObject(array, i);
                if (item != null) {
                    list.add(parser.parse(item));
                }
            }
        }
        return list;
    }
}
