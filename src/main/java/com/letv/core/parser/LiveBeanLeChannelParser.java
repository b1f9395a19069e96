/*
 * Builds one LiveBeanLeChannel from a channel object. It copies the flat fields and reads the
 * stream URLs from the same object through LiveChannelStreamParser. The optional pre, cur and next
 * program objects go through a shared ProgramParser.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanLeChannel;

import org.json.JSONObject;

public class LiveBeanLeChannelParser extends LetvMobileParser<LiveBeanLeChannel> {

    /**
     * Shared by the pre, cur and next reads of every call.
     */
    private ProgramParser mProgramParser;

    public LiveBeanLeChannelParser() {
        super();
        mProgramParser = new ProgramParser();
    }

    @Override
    public LiveBeanLeChannel parse(JSONObject obj) throws Exception {
        if (null == obj) {
            return null;
        }

        LiveBeanLeChannel channelTemp = new LiveBeanLeChannel();
        channelTemp.channelEname = getString(obj, "channelEname");
        channelTemp.channelName = getString(obj, "channelName");
        channelTemp.channelId = getString(obj, "channelId");

        channelTemp.numericKeys = getString(obj, "numericKeys");
        channelTemp.signal = getString(obj, "signal");
        // The channel icon comes from the "pic3_400_225" key, not from a key named after the icon.
        channelTemp.channelIcon = getString(obj, "pic3_400_225");
        channelTemp.mIsPay = getInt(obj, "isPay");
        channelTemp.tagName = getString(obj, "tagName");

        channelTemp.beginTime = getString(obj, "beginTime");
        channelTemp.programName = getString(obj, "programName");

        // A new stream parser is built on every call. It returns null if anything inside its
        // stream loop throws, and in that case streams is null.
        channelTemp.streams = (new LiveChannelStreamParser()).parse(obj);

        // Each of pre, cur and next is set only when its key is present; otherwise the field keeps
        // its default.
        if (obj.has("pre")) {
            JSONObject pre = getJSONObject(obj, "pre");
            channelTemp.pre = mProgramParser.parse(pre);
        }

        if (obj.has("cur")) {
            JSONObject cur = getJSONObject(obj, "cur");
            channelTemp.cur = mProgramParser.parse(cur);
        }

        if (obj.has("next")) {
            JSONObject next = getJSONObject(obj, "next");
            channelTemp.next = mProgramParser.parse(next);
        }
        return channelTemp;
    }
}
