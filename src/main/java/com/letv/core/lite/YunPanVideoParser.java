/*
 * Turns a JSON string into a YunPanVideoBean. doParse builds a JSONObject and hands it to parse;
 * an exception in either step is printed and swallowed, so the caller gets null rather than an
 * exception. parse puts a new bean in the field mYpBean, copies the top-level values, then calls
 * parseEpisode, which reads mYpBean's name, so the name must be set first. Because the bean under
 * construction lives in an instance field, two overlapping parses on one instance would write into
 * the same field.
 */
package com.letv.core.lite;

import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.parser.LetvMasterParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YunPanVideoParser extends LetvMasterParser<YunPanVideoBean> {
    /**
     * Set by parse and read by parseEpisode; after parse returns it still refers to the last
     * result.
     */
    private YunPanVideoBean mYpBean;

    // 集数数据解析
    private void parseEpisode(JSONArray jsonArray) {
        List<YunPanVideoBean.YunPanEpisode> list = null;
        // This early return skips setYpEpisodeList, so the new bean keeps its default null list.
        if (isNull(jsonArray)) {
            return;
        }
        // An empty array also ends with a null list, since the list is only created when there is
        // at least one item.
        if (jsonArray != null && jsonArray.length() > 0) {
            list = new ArrayList<>();
            JSONObject objectItem;
            // 遍历
            for (int i = 0; i < jsonArray.length(); i++) {
                // 循环得到每个对象item
                objectItem = getJSONObject(jsonArray, i);
                YunPanVideoBean.YunPanEpisode ypEpisode = new YunPanVideoBean.YunPanEpisode();
                ypEpisode.setYpCloudId(getString(objectItem, "cloud_id"));
                ypEpisode.setYpGlobalVid(getString(objectItem, "global_vid"));
                // An empty name falls back to the video's name; for example, an item with name ""
                // in a video named "A" gets "A".
                if ("".equals(getString(objectItem, "name"))) {
                    ypEpisode.setYpName(mYpBean.getYpVideoName());
                } else {
                    ypEpisode.setYpName(getString(objectItem, "name"));
                }
                ypEpisode.setYpPorder(getString(objectItem, "porder"));
                list.add(ypEpisode);
            }
        }
        // Also runs for an empty array, where it stores null.
        mYpBean.setYpEpisodeList(list);
    }

    @Override
    public YunPanVideoBean doParse(String data) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        YunPanVideoBean bean = null;
        JSONObject obj = null;
        try {
            // If data is not valid JSON, obj stays null, and parse then returns null for it.
            obj = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any exception from parse is printed and dropped, so bean stays null and the caller
            // sees null, not an exception.
            bean = parse(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected YunPanVideoBean parse(JSONObject obj) throws Exception {
        if (obj == null) {
            return null;
        }
        // A new bean on each call, so earlier results held by callers are not changed.
        mYpBean = new YunPanVideoBean();
        mYpBean.setYpCategory(getString(obj, "category"));
        mYpBean.setYpVideoName(getString(obj, "name"));
        mYpBean.setYpPlayNum(getInt(obj, "play_num"));
        mYpBean.setYpPlayQuality(getString(obj, "play_quality"));
        mYpBean.setYpSubsrc(getString(obj, "subsrc"));
        mYpBean.setYpYsdqAid(getString(obj, "ysdq_aid"));
        mYpBean.setYpPlayVt(getString(obj, "vt"));
        mYpBean.setYuPlayTime(getLong(obj, "play_time"));
        // 解析集数
        parseEpisode(getJSONArray(obj, "episodeList"));
        return mYpBean;
    }
}
