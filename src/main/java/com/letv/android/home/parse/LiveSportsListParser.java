/*
 * Parses a live-list response: the "result" object supplies "rows", "huya" and "liveNum", and if
 * "result" is not an object it is read as an array of rows instead. Each row is sent by its "at"
 * value to a matching parser, and the parsed beans of different types are collected in bean.mList.
 * The "huya" array only decides whether the response counts as empty; its items are not parsed.
 */
package com.letv.android.home.parse;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.parser.LiveBeanLeChannelParser;
import com.letv.core.parser.LiveSportsParser;
import com.letv.core.utils.LogInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSportsListParser extends LetvMobileParser<LiveRemenListBean> {
    /**
     * Known "at" values of a row, used to choose its parser.
     */
    public static final int LIVE_3 = 3;
    public static final int LIVE_5 = 5;
    public static final int LIVE_36 = 36;
    public static final int LIVE_106 = 106;
    public static final int LIVE_116 = 116;

    @Override
    public LiveRemenListBean parse(JSONObject json) throws Exception {
        LiveRemenListBean bean = new LiveRemenListBean();
        JSONArray liveArry = null;
        JSONArray hallArray = null;
        // Without "result" both arrays stay null and parse returns null.
        if (json.has("result")) {
            try {
                JSONObject result = json.getJSONObject("result");
                liveArry = getJSONArray(result, "rows");
                //如果首页直播中有虎牙，则存储虎牙信息到hallArray
				hallArray = getJSONArray(result, "huya");
                bean.liveNum = getInt(result, "liveNum");
            } catch (Exception e) {
                e.printStackTrace();
                LogInfo.log("live_parser", "Exception");
                liveArry = json.getJSONArray("result");
            }
        }

        if (liveArry == null && hallArray == null) {
            return null;
        }
        
        if (liveArry != null) {
        	 for (int j = 0; j < liveArry.length(); j++) {
                 JSONObject itemMain = liveArry.getJSONObject(j);
                 int at = getInt(itemMain, "at");
                 LiveSportsParser parser = null;
                 Object localBean = null;
                 // at 3 goes to LiveSportsParser with mFrom 2, 5 and 36 go to HomeMetaData, and
                 // 106 and 116 go to LiveBeanLeChannelParser; rows with any other value are
                 // skipped.
                 if (LIVE_3 == at) {
                     parser = new LiveSportsParser();
                     parser.mFrom = 2;
                     localBean = parser.parse(itemMain);
                 } else if (LIVE_5 == at || LIVE_36 == at) {
                     localBean = HomeMetaData.parse(itemMain);
                 } else if (LIVE_106 == at || LIVE_116 == at) {
                     LiveBeanLeChannelParser leChannelParser = new LiveBeanLeChannelParser();
                     localBean = leChannelParser.parse(itemMain);
                 }
                 // mList is used as a raw List so beans of different types can share it; rows that
                 // parse to null are left out.
                 if (localBean != null) {
                     ((List) bean.mList).add(localBean);
                 }
             }
		}
        return bean;
    }

}
