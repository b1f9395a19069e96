package com.letv.tracker2.agnes;

import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.msg.bean.Version;

/**
 * An event that Agnes reports as MsgType.ItvEvent: built like an Event, then queued into the
 * interval batch files (msg.sbean.ItvEvent) instead of being sent at once.
 */
public class ItvEvent extends Event {

	ItvEvent(String appId, String appRunId, Version appVer, EventType eventType) {
		super(appId, appRunId, appVer, eventType);
	}

	ItvEvent(String appId, String appRunId, Version appVer, String eventId) {
		super(appId, appRunId, appVer, eventId);
	}

	ItvEvent(String appId, String appRunId, Version appVer, String widgetId, EventType eventType) {
		super(appId, appRunId, appVer, widgetId, eventType);
	}

	ItvEvent(String appId, String appRunId, Version appVer, String widgetId, String eventId) {
		super(appId, appRunId, appVer, widgetId, eventId);
	}
}
