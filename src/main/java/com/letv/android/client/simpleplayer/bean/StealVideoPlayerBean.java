package com.letv.android.client.simpleplayer.bean;

import com.letv.core.bean.LetvBaseBean;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The answer of the stolen-stream (截流) play address request, as StealVideoPlayerParser fills it:
 * the answer's code and msg, the whole answer object, and its data (the m3u8 address and the
 * other episodes).
 */
public class StealVideoPlayerBean implements LetvBaseBean {
    public String code;
    public String msg;
    /** The whole answer, read by path for the address and its headers. */
    public transient JSONObject dataObject;
    public StealVideoBean stealVideoDataBean;

    public static class StealVideoBean implements LetvBaseBean {
        public StealVideoM3u8Bean m3u8Bean;
        public ArrayList<StealVideoEpisodeListBean> episodeList;
    }

    public static class StealVideoM3u8Bean implements LetvBaseBean {
        public String parserStatus;
        public String currentQuality;
        public String url;
        public String webUrl;
        public String parserType;
    }

    public static class StealVideoEpisodeListBean implements LetvBaseBean {
        public String episodeNo;
        public String sid;
        public String text;
        public String id;
        public String site;
    }
}
