/*
 * Turns the JSON object into a VideoShotPicDataBean by serializing it back to text and handing
 * that text, with the bean class, to CommonParser.getJsonObj.
 */
package com.letv.core.parser;

import com.letv.core.bean.VideoShotPicDataBean;

import org.json.JSONObject;

public class VideoShotPicParser extends LetvMobileParser<VideoShotPicDataBean>{

    @Override
    protected VideoShotPicDataBean parse(JSONObject object) throws Exception {
        VideoShotPicDataBean videoShotPicDataBean = CommonParser.getJsonObj(VideoShotPicDataBean.class, object.toString());
        return videoShotPicDataBean;
    }
}
