/*
 * Parses each "videoInfo" element with one shared VideoParser into a VideoListBean, returning null
 * when the array is missing or empty. The constructor's page number becomes the current page only
 * when "pagenum" is present.
 */
package com.letv.core.parser;

import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class OldVideoListParser extends LetvMobileParser<VideoListBean> {

    /**
     * Page index supplied by the caller. It is stored in place of the response's own "pagenum"
     * value.
     */
    private int page;
    
    public OldVideoListParser(int page) {
        this.page = page;
    }

    @Override
    public VideoListBean parse(JSONObject obj) throws Exception {
        if (obj == null) {
            return null;
        }
        JSONArray objs = getJSONArray(obj, "videoInfo");
        if (null == objs || objs.length() <= 0) {
            return null;
        }
        final VideoParser parser = new VideoParser();
        VideoListBean beans = new VideoListBean();
        for (int i = 0; i < objs.length(); i++) {
            VideoBean item = parser.parse(getJSONObject(objs, i));
            beans.add(item);
        }

        if (has(obj, "pagenum")) {
            beans.currPage = page;
        }

        if (has(obj, "videoPosition")) {
            beans.videoPosition = getInt(obj, "videoPosition");
        }

        return beans;
    }

}
