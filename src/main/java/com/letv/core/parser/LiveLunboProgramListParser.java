/*
 * Reads a carousel program list from result.rows, where rows may be an array or an object. It
 * fills in the count, the channel id and programs taken from "programs", or from "data" when
 * "programs" is absent. Any exception is logged and turns into a null result.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveLunboProgramListBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveLunboProgramListParser extends LetvMobileParser<LiveLunboProgramListBean> {

    @Override
    public LiveLunboProgramListBean parse(JSONObject rootObject) throws Exception {
        try {
            JSONObject resultObj = getJSONObject(rootObject, "result");
            
            JSONObject json = null;
            // When rows is an array only its first element is used. An empty array throws here and
            // ends in the catch block, which gives null.
            if(resultObj.get("rows") instanceof JSONArray) {
                json = resultObj.getJSONArray("rows").getJSONObject(0);
            } else {
                json = resultObj.getJSONObject("rows");
            }
            
            LiveLunboProgramListBean mLeChannelProgramlList = new LiveLunboProgramListBean();
            if (has(json, "count")) {
                mLeChannelProgramlList.count = getInt(json, "count");
            }
            if(has(json, "channelId")) {
                mLeChannelProgramlList.channelId = getString(json, "channelId");
            }
            
            JSONArray jsonArray = null;
            
            // "programs" wins when both keys exist, and "data" is only a fallback.
            if(has(json, "programs")) {
                jsonArray = getJSONArray(json, "programs");
            } else if(has(json, "data")) {
                jsonArray = getJSONArray(json, "data");
            }
            
            // With neither key present, programs is left at its default rather than set to an
            // empty list.
            if(null != jsonArray) {
                ArrayList<ProgramEntity> programEntitys = new ArrayList<ProgramEntity>();
                ProgramParser paser = new ProgramParser();
                for (int i = 0; i < jsonArray.length(); i++) {
                    programEntitys.add(paser.parse(getJSONObject(jsonArray, i)));
                }
                mLeChannelProgramlList.programs = programEntitys;
            }
            return mLeChannelProgramlList;
        } catch (Exception e) {
            LogInfo.log("clf", "...e is "+e.getMessage());
        }
        return null;
    }

}
