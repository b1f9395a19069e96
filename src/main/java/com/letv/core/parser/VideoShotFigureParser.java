/*
 * Turns the JSON object into a VideoShotFigureBodyBean by serializing it back to text and passing
 * that text, with the bean class, to CommonParser.getJsonObj.
 */
package com.letv.core.parser;

import com.letv.core.bean.VideoShotFigureBodyBean;

import org.json.JSONObject;

public class VideoShotFigureParser extends LetvMobileParser<VideoShotFigureBodyBean> {
    @Override
    protected VideoShotFigureBodyBean parse(JSONObject object) throws Exception {
        VideoShotFigureBodyBean videoShotFigureBodyBean = CommonParser.getJsonObj(VideoShotFigureBodyBean.class, object.toString());
        return videoShotFigureBodyBean;
    }
}
