/*
 * Builds the program list for one carousel channel. It reads the channel id, the optional error
 * message and up to three programs taken from "cur", "next" and "pre", each parsed by the shared
 * ProgramParser. Returns null only for a null object.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.ProgramEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class LiveLunboChannelProgramParser extends LetvMobileParser<LiveBeanLeChannelProgramList.LiveLunboProgramListBean> {
    /**
     * Created with the parser and shared by every call on this instance.
     */
    private ProgramParser mProgramParser = new ProgramParser();

    @Override
    public LiveBeanLeChannelProgramList.LiveLunboProgramListBean parse(JSONObject obj) throws Exception {
        if (obj != null) {
            LiveBeanLeChannelProgramList.LiveLunboProgramListBean mChannelProgramList = new LiveBeanLeChannelProgramList.LiveLunboProgramListBean();
            if (obj.has("channelId")) {
                mChannelProgramList.channelId = obj.getString("channelId");
            }
            // The programs are added in the order cur, next, pre. If a key is absent the later
            // ones move up; for example, with no "cur", index 0 holds "next".
            ArrayList<ProgramEntity> programEntityLst = new ArrayList<ProgramEntity>();
            if (obj.has("cur") && obj.getJSONObject("cur") != null) {
                programEntityLst.add(getProgramEntity(obj.getJSONObject("cur")));
            }
            if (obj.has("next") && obj.getJSONObject("next") != null) {
                programEntityLst.add(getProgramEntity(obj.getJSONObject("next")));
            }
            if (obj.has("pre") && obj.getJSONObject("pre") != null) {
                programEntityLst.add(getProgramEntity(obj.getJSONObject("pre")));
            }
            mChannelProgramList.programs = programEntityLst;
            if (obj.has("errMsg")) {
                mChannelProgramList.errorMessage = obj.getString("errMsg");
            }
            return mChannelProgramList;
        } else {
            return null;
        }
    }

    private ProgramEntity getProgramEntity(JSONObject obj) throws Exception {
        return mProgramParser.parse(obj);
    }
}
