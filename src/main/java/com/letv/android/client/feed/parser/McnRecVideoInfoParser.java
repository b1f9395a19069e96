package com.letv.android.client.feed.parser;

import com.letv.android.client.feed.bean.McnVideoListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

/**
 * One short video with the full version it leads to (recVid, its album, pay and category, and the
 * jump point), as McnVideoParser reads a list entry.
 */
public class McnRecVideoInfoParser extends LetvMobileParser<McnVideoListBean.McnVideoBean> {

    @Override
    protected McnVideoListBean.McnVideoBean parse(JSONObject data) throws Exception {
        return McnVideoParser.parseVideo(data);
    }
}
