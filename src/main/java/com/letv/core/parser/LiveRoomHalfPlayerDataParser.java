/*
 * Parses a live room's half-screen player data. It reuses the parent's ch-based list parsing for
 * result.data. When data is absent, it falls back to the first entry of result.default as the
 * bean's channel. parse always builds a LiveRoomDefaulPlayListBean, so the instanceof check in
 * parserData passes for calls coming from parse.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRoomDefaulPlayListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRoomHalfPlayerDataParser extends LiveRemenParser {
    LiveBeanLeChannelParser mChannelParser ;

    /**
     * data takes priority: when the key is present, default is ignored even if data is empty. For
     * example, {"data":[],"default":[x]} yields no items and no channel.
     */
    private void parserData(LiveRemenListBean bean, JSONObject json)
            throws Exception {
        if (json != null && json.has("data")) {
            JSONArray array = getJSONArray(json, "data");
            if (array != null && array.length() > 0) {
                parseList(bean, array);
            }
        }else if (json != null && json.has("default")) {// 默认频道取第一项
            JSONArray array = getJSONArray(json, "default");
            if(bean instanceof LiveRoomDefaulPlayListBean){
	            if (array.length() > 0) {
	              JSONObject object=array.getJSONObject(0);
	              mChannelParser = new LiveBeanLeChannelParser();
	              ((LiveRoomDefaulPlayListBean)bean).channel = mChannelParser.parse(object);
	            }
            }
        }
    }

    @Override
    public LiveRemenListBean parse(JSONObject object) throws Exception {
        LiveRemenListBean bean = new LiveRoomDefaulPlayListBean();
        if(object.has("result")){
            JSONObject json = getJSONObject(object, "result");
            if(json != null){
            	parserData(bean, json);
            }          
        }
        return bean;
    }

}
