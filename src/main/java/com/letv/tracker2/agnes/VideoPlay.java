/*
 * Collects the events and attributes of one playback session and turns them into play-request
 * protobuf messages for the tracker. Playback methods wrap each event in an Action appended to a
 * shared requestBuilder, setters write scalar fields straight onto that builder, and two maps hold
 * properties: props is sent once and then cleared, while props2 persists and is resent with every
 * message. The mupdate flag records whether anything reportable arrived since the last build.
 * bldMsg returns a message only when that flag is set, then clears actions and one-shot properties
 * while keeping scalar fields and props2 for the next report.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.PlType;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.enums.UserType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 视频播放器
 * <p/>
 * 播放器点播、直播埋点数据模型
 */
public final class VideoPlay extends RptMsg {
    private static final String TAG = "VideoPlay";

    private PlType type;
    private String appId;
    private Version appVer;
    private String widgetId;
    private String appRunId;
    private String id;
    private long timestamp;
    private String videoId;
    private UserType userType;
    private String from;
    private String url;
    /**
     * -1 marks an unknown length; setVideoLength accepts only values of 0 and above.
     */
    private int videoLength = -1;
    private NetworkModel networkModel;
    private String station;
    private String bitStream;

    /**
     * Pre-incremented by sendHeartbeat, so the first heartbeat reports 1; it is never reset, so
     * the count runs on across built messages.
     */
    private int heartCount;    //心跳计数

    /**
     * The rpt_* fields hold the last value that raised mupdate, so setting the same value again
     * updates the builder without forcing a new report.
     */
    private String rpt_videoId;
    private String rpt_type;
    private String rpt_bitStream;
    private String rpt_url;
    /**
     * Starts at -1 like videoLength, so the first accepted length, even 0, differs from it and
     * marks an update.
     */
    private int rpt_videoLength = -1;

    /**
     * Set whenever something reportable changes; bldMsg builds nothing while it is false and
     * clears it after a successful build.
     */
    private boolean mupdate;

    /**
     * One-shot properties: copied into the next built message and then cleared, so a value must be
     * set again to appear in a later report.
     */
    private Map<String, String> props = new HashMap<String, String>();
    //用户未定义的属性
    private Map<String, String> props2 = new HashMap<String, String>();
    private String liveId;
    private String playerVersion;

    /**
     * Lives for the whole session; scalar fields set on it stay in every later message, while
     * actions and properties are cleared after each build.
     */
    private PlayRequestProto.PlayRequest.Builder requestBuilder;

    /**
     * Every action, public or internal, ends here and marks the session as changed.
     */
    private void addAction(Action action) {
        mupdate = true;
        CommonMsgProto.CommonMsg.Action builtAction = RequestBuilder.buildAction(action);
        requestBuilder.addActions(builtAction);
    }

    /**
     * Ignores null and unchanged values so repeated calls do not force a report; keys that
     * Key.isExsited reports as built-in are stored under an "ERR:" prefix instead of taking over
     * the built-in name.
     */
    private void addProp2(String key, String value) {
        if (value != null && !value.equals(props2.get(key))) {
            mupdate = true;
            if (!Key.isExsited(key)) {
                props2.put(key, value);
            } else {
                props2.put("ERR:" + key, value);
            }
        }
    }

    /**
     * Shared constructor body; widgetId must already be assigned because it is copied into the
     * builder here. The 32-character play id is a random UUID with its hyphens removed.
     */
    private void fn_ctor(String appId, String appRunId, Version appVer) {
        requestBuilder = PlayRequestProto.PlayRequest.newBuilder();
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();

        // Non-null baselines keep the equals checks in the setters from failing on their first
        // call.
        rpt_videoId = "";
        rpt_type = "";
        rpt_bitStream = "";
        rpt_url = "";

        mupdate = false;

        requestBuilder.setCurrentTime(timestamp);
        requestBuilder.setPlayId(id);
        // Generated protobuf setters reject null, so these optional ids are written only when
        // present.
        if (appId != null) {
            requestBuilder.setAppId(appId);
        }
        if (widgetId != null) {
            requestBuilder.setWidgetId(widgetId);
        }

        String startId = RequestBuilder.getStartId();
        String hardwareType = Agnes.getInstance().getHardwareType();

        requestBuilder.setStartId(startId);
        requestBuilder.setHardwareType(hardwareType);

        // These go into props2 directly, not through addProp2, so they are sent with every message
        // but do not by themselves mark the session as changed.
        String appVersion = getAppVersion();
        if (appVersion != null) {
            props2.put("app_version", appVersion);
        }

        props2.put("app_run_id", this.appRunId);
    }

    VideoPlay(String appId, String appRunId, Version appVer) {
        fn_ctor(appId, appRunId, appVer);
    }

    /**
     * widgetId is assigned before fn_ctor so that fn_ctor writes it into the request builder.
     */
    VideoPlay(String appId, String appRunId, Version appVer, String widgetId) {
        this.widgetId = widgetId;
        fn_ctor(appId, appRunId, appVer);
    }

    /**
     * Returns null when nothing changed since the last build or when building fails; otherwise
     * attaches both property maps, builds, and resets the per-message state.
     */
    @Override
    public Object bldMsg() {
        try {
            if (mupdate) {
                for (Map.Entry<String, String> entry : props.entrySet()) {
                    CommonMsgProto.CommonMsg.Property.Builder kvBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    kvBuilder.setKey(entry.getKey());
                    kvBuilder.setValue(entry.getValue());
                    requestBuilder.addProps(kvBuilder);
                }

                for (Map.Entry<String, String> entry : props2.entrySet()) {
                    CommonMsgProto.CommonMsg.Property.Builder kvBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    kvBuilder.setKey(entry.getKey());
                    kvBuilder.setValue(entry.getValue());
                    requestBuilder.addProps(kvBuilder);
                }
                PlayRequestProto.PlayRequest msg = requestBuilder.build();
                // Clearing actions and properties keeps the next message from repeating them;
                // props is emptied, while props2 stays in its map and is attached again next time.
                requestBuilder.clearActions();
                requestBuilder.clearProps();
                props.clear();

                //status data
                userType = null;
                // userType and playerVersion travel in props, which was just cleared, so their
                // fields are reset to match.
                playerVersion = null;
                mupdate = false;

                return msg;
            }
        } catch (Exception e) {
            // Drops properties attached before the failure so the next build does not send them
            // twice; queued actions and mupdate are left as they were.
            requestBuilder.clearProps();
            TrackerLog.error(TAG, "", "Failed to build video play request", e);
        }
        return null;
    }

    /**
     * Custom action named "ext_" plus name: name "seek", progress 30 and duration 5 give action
     * ext_seek with prg=30 and duration=5, followed by every entry of props, which must not be
     * null because it is iterated.
     */
    public void addAction(int progress, String name, int duration, HashMap<String, String> props) {
        Action action = new Action("ext_" + name);
        action.addProp("prg", String.valueOf(progress));
        action.addProp("duration", String.valueOf(duration));

        for (Map.Entry<String, String> entry : props.entrySet()) {
            action.addProp(entry.getKey(), entry.getValue());
        }
        addAction(action);
    }

    public void addAction(int progress, String name, int duration) {
        Action action = new Action("ext_" + name);
        action.addProp("prg", String.valueOf(progress));
        action.addProp("duration", String.valueOf(duration));

        addAction(action);
    }

    /**
     * Built-in key names are stored under "ERR:" + key and null values as empty strings; an update
     * is marked even when the value is unchanged.
     */
    public void addProp(String key, String value) {
        mupdate = true;
        if (!Key.isExsited(key)) {
            props.put(key, value == null ? "" : value);
        } else {
            props.put("ERR:" + key, value == null ? "" : value);
        }
    }

    /**
     * Key constants skip the built-in name check and are stored under their own id.
     */
    public void addProp(Key key, String value) {
        mupdate = true;
        props.put(key.getKeyId(), value == null ? "" : value);
    }

    /**
     * The cause property is left out when cause is null.
     */
    public void beginBuffer(int progress, BufferCause cause) {
        Action action = new Action("beginBuffer");
        action.addProp("prg", String.valueOf(progress));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        addAction(action);
    }

    public void cancel(int progress) {
        Action action = new Action("cancel");
        action.addProp("prg", String.valueOf(progress));
        addAction(action);
    }

    public void endAD() {
        Action action = new Action("end_ad");
        addAction(action);
    }

    public void endBuffer() {
        Action action = new Action("endBuffer");
        addAction(action);
    }

    public void endCload() {
        Action action = new Action("end_cload");
        addAction(action);
    }

    public void endGslb() {
        Action action = new Action("end_gslb");
        addAction(action);
    }

    public void endInit() {
        Action action = new Action("end_init");
        addAction(action);
    }

    public void endMediaSource() {
        Action action = new Action("end_media_source");
        addAction(action);
    }

    /**
     * The phase name is free text appended to "ext_end_"; it pairs with startPhase, which uses
     * "ext_start_".
     */
    public void endPhase(String phase) {
        Action action = new Action("ext_end_" + phase);
        addAction(action);
    }

    public void endTheatreChain() {
        Action action = new Action("end_theatre_chain");
        addAction(action);
    }

    public void endUserCenter() {
        Action action = new Action("end_user_center");
        addAction(action);
    }

    /**
     * All four failed overloads send the same action name; cause is the enum id or a raw string,
     * and a null cause or errMsg is left out rather than sent empty.
     */
    public void failed(int progress, FailedCause cause) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(progress));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        addAction(action);
    }

    public void failed(int progress, FailedCause cause, String errMsg) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(progress));
        if (cause != null) {
            action.addProp("cause", cause.getId());
        }
        if (errMsg != null) {
            action.addProp("errMsg", errMsg);
        }
        addAction(action);
    }


    public void failed(int progress, String cause) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(progress));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        addAction(action);
    }

    public void failed(int progress, String cause, String errMsg) {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(progress));
        if (cause != null) {
            action.addProp("cause", cause);
        }
        if (errMsg != null) {
            action.addProp("errMsg", errMsg);
        }
        addAction(action);
    }

    public void finish() {
        Action action = new Action("finish");
        addAction(action);
    }

    /**
     * Null when the version is missing or lacks its required fields.
     */
    public String getAppVersion() {
        return appVer != null && appVer.hasRequiredFields() ? appVer.toString() : null;
    }

    public String getAppId() {
        return appId;
    }

    public String getBitStream() {
        return bitStream;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    /**
     * Measures the serialized size the message would have with both property maps attached, then
     * removes the properties again; actions stay queued and mupdate is untouched, so this can run
     * before bldMsg.
     */
    @Override
    public int getMsglen() {
        for (Map.Entry<String, String> entry : props.entrySet()) {
            CommonMsgProto.CommonMsg.Property.Builder kvBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
            kvBuilder.setKey(entry.getKey());
            kvBuilder.setValue(entry.getValue());
            requestBuilder.addProps(kvBuilder);
        }

        for (Map.Entry<String, String> entry : props2.entrySet()) {
            CommonMsgProto.CommonMsg.Property.Builder kvBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
            kvBuilder.setKey(entry.getKey());
            kvBuilder.setValue(entry.getValue());
            requestBuilder.addProps(kvBuilder);
        }
        PlayRequestProto.PlayRequest msg = requestBuilder.build();
        int len = msg.getSerializedSize();
        requestBuilder.clearProps();
        return len;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * Reflects only switchNetworkModel; setNetworkModel writes props2 and leaves this field alone.
     */
    public String getNetworkModel() {
        return this.networkModel != null ? this.networkModel.getId() : null;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getStation() {
        return station;
    }

    public String getType() {
        return type != null ? type.getId() : null;
    }

    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return userType != null ? userType.getId() : null;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void launch() {
        Action action = new Action("launch");
        addAction(action);
    }

    /**
     * Sends nothing when progress is negative and startType is null; otherwise each part is
     * included only if valid, so midPlay(-1, type) sends just startType.
     */
    public void midPlay(int progress, PlayStart startType) {
        if (progress >= 0 || startType != null) {
            Action action = new Action("mid_play");
            if (progress >= 0) {
                action.addProp("progress", Integer.toString(progress));
            }

            if (startType != null) {
                action.addProp("startType", startType.toString());
            }

            addAction(action);
        }
    }

    public void midstartInit() {
        Action action = new Action("mid_start_init");
        addAction(action);
    }

    public void moveTo(int from, int to, Operation operation) {
        Action action = new Action("move_to");
        action.addProp("from", String.valueOf(from));
        action.addProp("to", String.valueOf(to));
        if (operation != null) {
            action.addProp("op", operation.getId());
        }
        addAction(action);
    }

    public void pause(int progress) {
        Action action = new Action("pause");
        action.addProp("prg", String.valueOf(progress));
        addAction(action);
    }

    public void resume(int progress) {
        Action action = new Action("resume");
        action.addProp("prg", String.valueOf(progress));
        addAction(action);
    }

    /**
     * heartCount is incremented before it is sent, so three calls report 1, 2 and 3.
     */
    public void sendHeartbeat(int progress, int interval
    ) {
        Action action = new Action("heartbeat");
        action.addProp("prg", String.valueOf(progress));
        action.addProp("interval", String.valueOf(interval));
        action.addProp("heartCount", String.valueOf(++heartCount));
        addAction(action);
    }

    /**
     * Writes the builder on every call but raises mupdate only when the stream differs from the
     * last reported one; the String overload below works the same way.
     */
    public void setBitStream(StreamType stream) {
        if (stream != null) {
            this.bitStream = stream.toString();
            requestBuilder.setStream(this.bitStream);
            if (!rpt_bitStream.equals(bitStream)) {
                mupdate = true;
                rpt_bitStream = bitStream;
            }
        }
    }

    public void setBitStream(String stream) {
        if (stream != null) {
            this.bitStream = stream;
            requestBuilder.setStream(this.bitStream);
            if (!rpt_bitStream.equals(bitStream)) {
                mupdate = true;
                rpt_bitStream = bitStream;
            }
        }
    }

    /**
     * Unlike the other field setters, marks an update even when the value is unchanged.
     */
    public void setFrom(String from) {
        if (from != null) {
            this.from = from;
            requestBuilder.setFrom(from);
            mupdate = true;
        }
    }

    /**
     * Sent through props as "version", so it reaches only the next built message, after which
     * bldMsg clears the field.
     */
    public void setPlayerVersion(String playerVersion) {
        if (playerVersion != null) {
            mupdate = true;
            this.playerVersion = playerVersion;
            addProp("version", playerVersion);
        }
    }

    /**
     * The comparison is on the enum id, the same string written to the builder.
     */
    public void setType(PlType type) {
        if (type != null) {
            this.type = type;
            String typeId = this.type.getId();
            requestBuilder.setType(typeId);
            if (!rpt_type.equals(typeId)) {
                mupdate = true;
                rpt_type = typeId;
            }
        }
    }

    public void setUrl(String url) {
        if (url != null) {
            this.url = url;
            requestBuilder.setUrl(this.url);
            if (!rpt_url.equals(this.url)) {
                mupdate = true;
                rpt_url = this.url;
            }
        }
    }

    /**
     * Same one-shot path as setPlayerVersion, under the key "userType".
     */
    public void setUserType(UserType userType) {
        if (userType != null) {
            mupdate = true;
            this.userType = userType;
            addProp("userType", userType.toString());
        }
    }

    public void setVideoId(String videoId) {
        if (videoId != null) {
            this.videoId = videoId;
            requestBuilder.setVid(videoId);
            if (!rpt_videoId.equals(videoId)) {
                mupdate = true;
                rpt_videoId = videoId;
            }
        }
    }

    /**
     * Negative lengths are ignored; setVideoLength(0) right after construction is accepted and,
     * since the baseline is -1, marks an update.
     */
    public void setVideoLength(int videoLength) {
        if (videoLength > -1) {
            this.videoLength = videoLength;
            requestBuilder.setLength(videoLength);
            if (this.videoLength != rpt_videoLength) {
                mupdate = true;
                rpt_videoLength = videoLength;
            }
        }
    }

    public void startAD() {
        Action action = new Action("start_ad");
        addAction(action);
    }

    public void startCload() {
        Action action = new Action("start_cload");
        addAction(action);
    }

    public void startGslb() {
        Action action = new Action("start_gslb");
        addAction(action);
    }

    public void startInit() {
        Action action = new Action("start_init");
        addAction(action);
    }

    public void startMediaSource() {
        Action action = new Action("start_media_source");
        addAction(action);
    }

    public void startPhase(String phase) {
        Action action = new Action("ext_start_" + phase);
        addAction(action);
    }

    public void startPlay(PlayStart startType) {
        if (startType != null) {
            Action action = new Action("start_play");
            action.addProp("startType", startType.toString());
            addAction(action);
        }
    }

    public void startTheatreChain() {
        Action action = new Action("start_theatre_chain");
        addAction(action);
    }

    public void startUserCenter() {
        Action action = new Action("start_user_center");
        addAction(action);
    }

    /**
     * Records the switch as an action and also updates the stream field through setBitStream; the
     * action alone already marks an update.
     */
    public void switchBitStream(StreamType stream) {
        if (stream != null) {
            Action action = new Action("switch_bitStream");
            action.addProp("bitStream", stream.toString());
            setBitStream(stream);
            addAction(action);
        }
    }

    public void switchBitStream(String stream) {
        if (stream != null) {
            Action action = new Action("switch_bitStream");
            action.addProp("bitStream", stream);
            setBitStream(stream);
            addAction(action);
        }
    }

    /**
     * A null model still records the switch action, only without the networkModel property, and
     * keeps the previous field value.
     */
    public void switchNetworkModel(NetworkModel networkModel) {
        Action action = new Action("switch_network_model");
        if (networkModel != null) {
            action.addProp("networkModel", networkModel.getId());
            this.networkModel = networkModel;
        }
        addAction(action);
    }

    /**
     * Also stores the station in props2, so it is resent with every later message until it
     * changes.
     */
    public void switchStation(String stationId) {
        if (stationId != null) {
            Action action = new Action("switch_station");
            action.addProp("stationId", stationId);
            this.station = stationId;
            addProp2("stationId", stationId);
            addAction(action);
        }
    }

    /**
     * Key overload: ignores null keys and values, skips the built-in name check, and stores only
     * changed values.
     */
    private void addProp2(Key key, String value) {
        if (key != null && value != null) {
            String pID = key.getKeyId();
            if (!value.equals(props2.get(pID))) {
                mupdate = true;
                props2.put(key.getKeyId(), value);
            }
        }
    }

    public void setCaller(String value) {
        addProp2("caller", value);
    }

    public void setAdType(String value) {
        addProp2("is_ad", value);
    }

    public void setAlbumId(String value) {
        addProp2("album_id", value);
    }

    public void setAuid(String value) {
        addProp2(Key.auid, value);
    }

    public void setCdeAppId(String value) {
        addProp2("cde_id", value);

    }

    public void setCdeVersion(String value) {
        addProp2("cde_version", value);
    }

    public void setChannelId(String value) {
        addProp2("channel_id", value);
    }

    public void setInvokePlayType(String value) {
        addProp2("ipt", value);
    }

    /**
     * The field keeps its last non-null value; addProp2 ignores null too, so props2 keeps the old
     * id as well.
     */
    public void setLiveId(String value) {
        if (value != null) {
            this.liveId = value;
        }
        addProp2("liveId", value);
    }

    public void setMemberType(String value) {
        addProp2("vip_type", value);
    }

    /**
     * Only props2 changes here; getNetworkModel does not see this value.
     */
    public void setNetworkModel(NetworkModel value) {
        if (value != null) {
            addProp2(Key.networkType, value.getId());
        }
    }

    public void setPayType(String value) {
        addProp2("payment", value);
    }

    public void setProductCode(String value) {
        addProp2("pcode", value);
    }

    public void setPush(String value) {
        addProp2("push_type", value);
    }

    /**
     * As with setLiveId, a null value leaves both the field and props2 unchanged.
     */
    public void setStation(String value) {
        if (value != null) {
            this.station = value;
        }
        addProp2("stationId", value);
    }

    public void setSubjectId(String value) {
        addProp2("subject_id", value);
    }
}
