/*
 * Holds the stream id, tm, code and live URL for each of four bitrate levels plus an unknown slot,
 * and resolves them by the selected streamType. Callers set streamType first; getStreamId, getTm,
 * getCode and getLiveUrl then read the matching field, with the 350 level falling back to the 1000
 * field when empty. addPayTokenUid rewrites the four known-level URLs in place by appending token
 * and uid parameters, so later getLiveUrl calls return the extended URL. getPlayLevel and
 * getSupportStreamType map levels to integer codes, the latter refilling the shared mSupportTypes
 * list on each call.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

public class LiveStreamBean implements LetvBaseBean {

    public String streamId350;
    public String tm350;
    public String code350;
    public String liveUrl350;
    public String streamId1000;
    public String tm1000;
    public String code1000;
    public String liveUrl1000;
    public String streamId1300;
    public String tm1300;
    public String code1300;
    public String liveUrl1300;
    public String streamId720p;
    public String tm720p;
    public String code720p;
    public String liveUrl720p;
    public String streamIdUnknown;
    public String tmUnknown;
    public String codeUnknown;
    public String liveUrlUnknown;
    /**
     * Shared list reused by getSupportStreamType; anyone holding a reference sees it cleared and
     * refilled on the next call.
     */
    public ArrayList<Integer> mSupportTypes = new ArrayList<Integer>();
    public static enum StreamType {

        STREAM_350, STREAM_1000, STREAM_1300, STREAM_720p, STREAM_UNKNOWN

    }

    /**
     * Selects which level the getters read; it starts as STREAM_UNKNOWN, so until it is changed
     * they return the Unknown fields.
     */
    public StreamType streamType = StreamType.STREAM_UNKNOWN;

    public String getStreamId() {
        String streamid = null;
        // A null streamType makes this switch throw NullPointerException; the same holds for
        // getTm, getCode and getLiveUrl.
        switch (streamType) {
        case STREAM_350:
            // For STREAM_350 with streamId350 null or empty, the 1000 id is used instead; for
            // example streamId350 "" and streamId1000 "s2" give "s2".
            streamid = TextUtils.isEmpty(streamId350) ? streamId1000 : streamId350;
            break;
        case STREAM_1000:
            streamid = streamId1000;
            break;
        case STREAM_1300:
            streamid = streamId1300;
            break;
        case STREAM_720p:
            streamid = streamId720p;
            break;
        case STREAM_UNKNOWN:
            streamid = streamIdUnknown;
            break;
        default:
            streamid = streamId350;
            break;
        }
        return streamid;
    }

    /**
     * Same selection as getStreamId applied to the tm fields, including the fallback to tm1000
     * when tm350 is empty.
     */
    public String getTm() {
        String temp = null;
        switch (streamType) {
        case STREAM_350:
            temp = TextUtils.isEmpty(tm350) ? tm1000 : tm350;
            break;
        case STREAM_1000:
            temp = tm1000;
            break;
        case STREAM_1300:
            temp = tm1300;
            break;
        case STREAM_720p:
            temp = tm720p;
            break;
        case STREAM_UNKNOWN:
            temp = tmUnknown;
            break;
        default:
            temp = tm350;
            break;
        }
        return temp;
    }

    /**
     * Same selection as getStreamId applied to the code fields, including the fallback to code1000
     * when code350 is empty.
     */
    public String getCode() {
        String temp = null;
        switch (streamType) {
        case STREAM_350:
            temp = TextUtils.isEmpty(code350) ? code1000 : code350;
            break;
        case STREAM_1000:
            temp = code1000;
            break;
        case STREAM_1300:
            temp = code1300;
            break;
        case STREAM_720p:
            temp = code720p;
            break;
        case STREAM_UNKNOWN:
            temp = codeUnknown;
            break;
        default:
            temp = code350;
            break;
        }
        return temp;
    }

    /**
     * Logs the current type, then returns the URL for it; this includes any token and uid appended
     * earlier by addPayTokenUid.
     */
    public String getLiveUrl() {
        LogInfo.log("PelbeNia", "getLiveUrl.,,streamType=" + streamType);
        String url = null;
        switch (streamType) {
        case STREAM_350:
            url = TextUtils.isEmpty(liveUrl350) ? liveUrl1000 : liveUrl350;
            break;
        case STREAM_1000:
            url = liveUrl1000;
            break;
        case STREAM_1300:
            url = liveUrl1300;
            break;
        case STREAM_720p:
            url = liveUrl720p;
            break;
        case STREAM_UNKNOWN:
            url = liveUrlUnknown;
            break;
        default:
            url = liveUrl350;
            break;
        }
        return url;
    }

    @Override
    public String toString() {
        // Joins the four resolved values, with tm and code placed side by side with no separator;
        // url "u", tm "t", code "c" and id "i" give "u:tc:i".
        return getLiveUrl() + ":" + getTm() + getCode() + ":" + getStreamId();

    }

    public LiveStreamBean addPayTokenUid(String token) {

        // Read once here for the 1000, 1300 and 720p URLs; the 350 branch fetches the id again.
        String uid = PreferencesManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(liveUrl350) && !liveUrl350.contains("&token=")) {
            liveUrl350 = liveUrl350 + ("&token=" + token);
            if (!liveUrl350.contains("&uid=")) {
                liveUrl350 = liveUrl350 + ("&uid="+PreferencesManager.getInstance().getUserId());
            }
        }
        if (!TextUtils.isEmpty(liveUrl1000) && !liveUrl1000.contains("&token=")) {
            liveUrl1000 = liveUrl1000 + ("&token=" + token);
            if (!liveUrl1000.contains("&uid=")) {
                liveUrl1000 = liveUrl1000 + ("&uid="+ uid);
            }

        }
        if (!TextUtils.isEmpty(liveUrl1300) && !liveUrl1300.contains("&token=")) {
            liveUrl1300 = liveUrl1300 + ("&token=" + token);
            if (!liveUrl1300.contains("&uid=")) {
                liveUrl1300 = liveUrl1300 + ("&uid="+ uid);
            }

        }
        if (!TextUtils.isEmpty(liveUrl720p) && !liveUrl720p.contains("&token=")) {
            liveUrl720p = liveUrl720p + ("&token=" + token);
            if (!liveUrl720p.contains("&uid=")) {
                liveUrl720p = liveUrl720p + ("&uid="+uid);
            }

        }
        return this;
    }

    /**
     * Maps streamType to a play level: 350 gives 0, 1000 gives 2, 1300 gives 3 and 720p gives 4,
     * so no level yields 1.
     */
    public int getPlayLevel() {
        int temp = 0;
        if (streamType == StreamType.STREAM_350) {
            temp = 0;
        } else if (streamType == StreamType.STREAM_1000) {
            temp = 2;
        } else if (streamType == StreamType.STREAM_1300) {
            temp = 3;
        } else if (streamType == StreamType.STREAM_720p) {
            temp = 4;
        } else {
            // STREAM_UNKNOWN also gives 0, the same as 350, so the two cannot be told apart from
            // this result.
            temp = 0;
        }
        return temp;
    }
    
    /**
     * Clears the shared list, then adds a type code (1 to 4) for each non-empty URL. For example,
     * every URL set gives [1,2,3,4] however many times it is called.
     */
    public ArrayList<Integer> getSupportStreamType() {
        mSupportTypes.clear();
        // Only the 350 code differs from getPlayLevel: it is 1 here and 0 there, while 1000, 1300
        // and 720p map to 2, 3 and 4 in both.
        if(!TextUtils.isEmpty(liveUrl350)) {
            mSupportTypes.add(Integer.valueOf(1));
        }
        if(!TextUtils.isEmpty(liveUrl1000)){
            mSupportTypes.add(Integer.valueOf(2));
        }
        if(!TextUtils.isEmpty(liveUrl1300)){
            mSupportTypes.add(Integer.valueOf(3));
        }
        if(!TextUtils.isEmpty(liveUrl720p)){
            mSupportTypes.add(Integer.valueOf(4));
        }
        return mSupportTypes;
    }
}
