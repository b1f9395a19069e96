/*
 * Wraps a single Agnes tracker event in a chainable builder. obtain creates the event on the
 * LeSearch app, either directly or under a widget. addProp stores values, with null or empty ones
 * kept as empty strings. report then stamps shared fields from AgnesReportUtil and hands the event
 * to the tracker.
 */
package com.letv.lesophoneclient.module.stats;

import app.log.LogUtil2;

import android.text.TextUtils;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.util.Iterator;
import java.util.Map;

public class AgnesStatsEvent {

    private static final String TAG = AgnesStatsEvent.class.getSimpleName();
    private App mApp;
    private Event mEvent;

    private AgnesStatsEvent(EventType eventType) {
        mEvent = ensureApp().createEvent(eventType);
    }

    private AgnesStatsEvent(String widgetId, EventType eventType) {
        mEvent = ensureApp().createWidget(widgetId).createEvent(eventType);
    }

    /**
     * A string naming an EventType constant uses the enum; any other string becomes a custom event
     * type.
     */
    private AgnesStatsEvent(String widgetId, String eventType) {
        if (EventType.isExsited(eventType)) {
            mEvent = ensureApp().createWidget(widgetId).createEvent(EventType.valueOf(eventType));
        } else {
            mEvent = ensureApp().createWidget(widgetId).createEvent(eventType);
        }
    }

    /**
     * Looks up the LeSearch app lazily for each wrapper; the constructors call this before mEvent
     * exists.
     */
    private App ensureApp() {
        if (mApp == null) {
            mApp = Agnes.getInstance().getApp(AppType.LeSearch);
        }
        return mApp;
    }

    public static AgnesStatsEvent obtain(EventType eventType) {
        return new AgnesStatsEvent(eventType);
    }

    public static AgnesStatsEvent obtain(String widgetId, EventType eventType) {
        return new AgnesStatsEvent(widgetId, eventType);
    }

    public static AgnesStatsEvent obtain(String widgetId, String eventType) {
        return new AgnesStatsEvent(widgetId, eventType);
    }

    /**
     * A null or empty value is still recorded, as "", so the key is always present in the props.
     * Nothing is recorded only when mEvent is null.
     */
    public AgnesStatsEvent addProp(String key, String value) {
        if (mEvent != null && value != null && !TextUtils.isEmpty(value)) {
            mEvent.addProp(key, value);
        } else if (mEvent != null) {
            mEvent.addProp(key, "");
        }
        return this;
    }

    public AgnesStatsEvent addProp(Key key, String value) {
        if (mEvent != null && value != null && !TextUtils.isEmpty(value)) {
            mEvent.addProp(key, value);
        } else if (mEvent != null) {
            mEvent.addProp(key, "");
        }
        return this;
    }

    /**
     * Does nothing when no event was created. The steps run in order: fill From if it is empty,
     * overwrite the device and session ids, log when debugging, then send.
     */
    public void report() {
        if (mEvent != null) {
            // Falls back to AgnesReportUtil.getFrom() only when the caller left From unset or
            // empty.
            if (TextUtils.isEmpty(mEvent.getProps().get(Key.From.getKeyId()))) {
                mEvent.addProp(Key.From, AgnesReportUtil.getFrom());
            }
            // These puts go straight into the props map, so they replace any caller value under
            // the same keys.
            mEvent.getProps().put(AgnesStatisticType.DEVICE_ID, AgnesReportUtil.getDeviceId());
            mEvent.getProps().put(AgnesStatisticType.LESO_SESSION_ID, AgnesReportUtil.getLesoSessionId());
            LogUtil2.debug(TAG, "WidgetId--"+mEvent.getWidgetId());
            if(LogUtil2.debugEnabled){
                Iterator<Map.Entry<String, String>> iterator = mEvent.getProps().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    LogUtil2.debug(TAG, key+"--"+value);
                }
            }
            if (Agnes.getInstance() != null) {
                // Exceptions thrown by the tracker are printed and swallowed, so report never
                // throws to the caller.
                try {
                    Agnes.getInstance().report(mEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
