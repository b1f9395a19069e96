package com.letv.core.parser;

import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云端播放记录：body 中 total、page、pagesize 与 list 数组，每项的键与 PlayRecord 的字段同名。
 */
public class PlayRecordParser extends LetvMobileParser<PlayRecordList> {

    /** 请求记录的页面（如短视频页为 2） */
    private int mPageId;

    public PlayRecordParser setPageId(int pageId) {
        mPageId = pageId;
        return this;
    }

    @Override
    protected PlayRecordList parse(JSONObject data) throws Exception {
        PlayRecordList list = new PlayRecordList();
        list.total = getInt(data, "total");
        list.page = getInt(data, "page");
        list.pagesize = getInt(data, "pagesize");
        JSONArray array = getJSONArray(data, "list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = getJSONObject(array, i);
                if (item == null) {
                    continue;
                }
                PlayRecord record = new PlayRecord();
                record.albumId = getInt(item, "albumId");
                record.videoId = getInt(item, "videoId");
                record.channelId = getInt(item, "channelId");
                record.title = getString(item, "title");
                record.img = getString(item, "img");
                record.img300 = getString(item, "img300");
                record.type = getInt(item, "type");
                record.videoType = getInt(item, "videoType");
                record.totalDuration = getLong(item, "totalDuration");
                record.playedDuration = getLong(item, "playedDuration");
                record.updateTime = getLong(item, "updateTime");
                record.curEpsoid = getFloat(item, "curEpsoid");
                record.videoNextId = getInt(item, "videoNextId");
                record.pay = getInt(item, "pay");
                record.upgc = getInt(item, "upgc");
                record.segmentVideo = getInt(item, "segmentVideo");
                record.userId = getString(item, "userId");
                list.add(record);
            }
        }
        return list;
    }
}
