package com.letv.android.client.feed.parser;

import com.letv.android.client.feed.bean.McnVideoListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the hot scroll feed or an MCN collection: "page", "isLastPage" and the videos of
 * "list"; an entry with "recAlbum" is the recommended album.
 */
public class McnVideoParser extends LetvMobileParser<McnVideoListBean> {

    @Override
    protected McnVideoListBean parse(JSONObject data) throws Exception {
        McnVideoListBean bean = new McnVideoListBean();
        bean.page = data.optInt("page");
        bean.isLastPage = data.optInt("isLastPage");
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                bean.mList.add(parseVideo(item));
            }
        }
        return bean;
    }

    static McnVideoListBean.McnVideoBean parseVideo(JSONObject item) {
        McnVideoListBean.McnVideoBean video = new McnVideoListBean.McnVideoBean();
        video.vid = item.optLong("vid");
        video.aid = item.optLong("aid");
        video.cid = item.optLong("cid");
        video.title = item.optString("title");
        video.albumTitle = item.optString("albumTitle");
        video.pic169 = item.optString("pic169");
        video.globalId = item.optString("globalId");
        video.recId = item.optString("recId");
        video.recSources = item.optString("recSources");
        video.expVarId = item.optString("expVarId");
        video.area = item.optString("area");
        video.recVid = item.optLong("recVid");
        video.recVidPid = item.optLong("recVidPid");
        video.recVidCid = item.optInt("recVidCid");
        video.recVidPay = item.optInt("recVidPay");
        video.recVidJumpDuration = item.optLong("recVidJumpDuration");
        video.recVidPic34 = item.optString("recVidPic34");
        JSONArray focus = item.optJSONArray("watchFocus");
        for (int i = 0; focus != null && i < focus.length(); i++) {
            JSONObject o = focus.optJSONObject(i);
            if (o != null) {
                McnVideoListBean.WatchFocusBean point = new McnVideoListBean.WatchFocusBean();
                point.txt = o.optString("txt");
                point.time = o.optLong("time");
                video.watchFocusList.add(point);
            }
        }
        JSONObject album = item.optJSONObject("recAlbum");
        if (album != null) {
            video.recAlbumBean = new McnVideoListBean.RecAlbumBean();
            video.recAlbumBean.pid = album.optLong("pid");
            video.recAlbumBean.title = album.optString("title");
            video.recAlbumBean.pic34 = album.optString("pic34");
            video.recAlbumBean.year = album.optString("year");
            JSONArray categories = album.optJSONArray("subCategory");
            for (int i = 0; categories != null && i < categories.length(); i++) {
                video.recAlbumBean.subCategory.add(categories.optString(i));
            }
        }
        return video;
    }
}
