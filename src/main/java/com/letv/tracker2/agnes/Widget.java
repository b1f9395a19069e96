/*
 * Describes one widget of an app for the tracker and builds widget-request protobuf messages from
 * its id, creation time and properties. Each bldMsg call starts a fresh builder, adds the app
 * version and run id to the property map, sends all properties and then empties the map, so caller
 * properties appear in one message only. The widget also creates event, play and music-play
 * records that carry its appId, appRunId, appVer and widget id.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能性组件
 * <p/>
 * 描述组件调用的埋点数据模型
 */
public final class Widget extends RptMsg {
    private static final String TAG = "Widget";

    private String appId;
    private String id;
    private long timestamp;
    private Version appVer;
    private String appRunId;
    private int msglen = 0;

    /**
     * Filled by addProp and by bldMsg itself; emptied after each build.
     */
    private Map<String, String> props = new HashMap<String, String>();

    /**
     * The timestamp is taken once here and reused by every message this widget builds.
     */
    Widget(String appId, String appRunId, Version appVer, String id) {
        this.appId = appId;
        this.appVer = appVer;
        this.id = id;
        this.appRunId = appRunId;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Built-in key names are stored under "ERR:" + key and null values as empty strings.
     */
    public void addProp(String key, String value) {
        if (!Key.isExsited(key)) {
            props.put(key, value == null ? "" : value);
        } else {
            props.put("ERR:" + key, value == null ? "" : value);
        }
    }

    /**
     * Returns null if building fails; appId and id go to protobuf setters without null checks, so
     * a null there ends in the catch.
     */
    @Override
    public Object bldMsg() {
        try {
            WidgetRequestProto.WidgetRequest.Builder builder = WidgetRequestProto.WidgetRequest.newBuilder();

            builder.setCurrentTime(this.timestamp);
            builder.setAppId(appId);
            builder.setWidgetId(id);

            String startId = RequestBuilder.getStartId();
            String hardwareType = Agnes.getInstance().getHardwareType();

            builder.setStartId(startId);
            builder.setHardwareType(hardwareType);

            String appVersion = getAppVersion();
            if (appVersion != null) {
                this.props.put("app_version", appVersion);
            }

            this.props.put("app_run_id", this.appRunId);

            for (Map.Entry<String, String> entry : props.entrySet()) {
                CommonMsgProto.CommonMsg.Property.Builder kvBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                kvBuilder.setKey(entry.getKey());
                kvBuilder.setValue(entry.getValue());
                builder.addProps(kvBuilder);
            }
            // Cleared after copying, so the next message carries only properties added since, plus
            // the two that bldMsg re-adds.
            props.clear();
            return builder.build();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to build widget request", e);
        }
        return null;
    }

    public Event createEvent(EventType eventType) {
        return new Event(appId, appRunId, appVer, this.id, eventType);
    }

    /**
     * Names that EventType already defines get an "ERR:" prefix, so passing a built-in name X
     * yields "ERR:X"; the createEvtMsg and createItvEvent String overloads below follow the same
     * rule.
     */
    public Event createEvent(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new Event(appId, appRunId, appVer, this.id, eventType);
        } else {
            return new Event(appId, appRunId, appVer, this.id, "ERR:" + eventType);
        }
    }

    public String getAppVersion() {
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }

    public String getAppId() {
        return appId;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live map, so changes made through it are sent by the next bldMsg.
     */
    public Map<String, String> getProps() {
        return props;
    }

    public EvtMsg createEvtMsg(EventType eventType) {
        return new EvtMsg(appId, appRunId, appVer, this.id, eventType);
    }

    public EvtMsg createEvtMsg(String eventTypeStr) {
        if (!EventType.isExsited(eventTypeStr)) {
            return new EvtMsg(appId, appRunId, appVer, this.id, eventTypeStr);
        } else {
            return new EvtMsg(appId, appRunId, appVer, this.id, "ERR:" + eventTypeStr);
        }
    }

    public ItvEvent createItvEvent(EventType eventType) {
        return new ItvEvent(appId, appRunId, appVer, this.id, eventType);
    }

    public ItvEvent createItvEvent(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new ItvEvent(appId, appRunId, appVer, this.id, eventType);
        } else {
            return new ItvEvent(appId, appRunId, appVer, this.id, "ERR:" + eventType);
        }
    }

    /**
     * Key constants skip the built-in name check; null values become empty strings.
     */
    public void addProp(Key key, String value) {
        props.put(key.getKeyId(), value == null ? "" : value);
    }

    public MusicPlay createMusicPlay() {
        return new MusicPlay(appId, appRunId, appVer, this.id);
    }

    public PlayMsg createPlayMsg() {
        return new PlayMsg(appId, appRunId, appVer, this.id);
    }

    /**
     * Uses the constructor that takes a widget id, so the play request carries this widget's id.
     */
    public VideoPlay createVideoPlay() {
        return new VideoPlay(appId, appRunId, appVer, this.id);
    }
}
