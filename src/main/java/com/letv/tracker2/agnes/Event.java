/*
 * A reportable event that gathers identifiers and string properties, then converts them into an
 * EventRequest protobuf in bldMsg. The constructors store their first argument as appId, take the
 * event id from an EventType or a raw string, and record the creation time. Properties accumulate
 * through addProp and the setters. bldMsg adds app_version and app_run_id, copies every property
 * into the request and clears the map. A second build therefore carries only those two added
 * properties.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.EventResult;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Event extends RptMsg {

	private static final String TAG = "Event";
	
	private String appId;
	private String appRunId;
	private String widgetId;
	private String id;
	private EventResult result;
	private Version appVer;
	private Map<String, String> props = new HashMap<String, String>();
	private String pushId;
	private long timestamp;
	
	private int msglen = 0;

	/**
	 * The parameter named widgetId is stored as appId. The widgetId field is set only by the
	 * five-argument constructors, so here it stays null and bldMsg omits it.
	 */
	Event(String widgetId, String appRunId, Version appVer, EventType eventType) {
		this.appId = widgetId;
		this.appVer = appVer;
		this.id = eventType.getEventId();
		this.timestamp = System.currentTimeMillis();
		this.appRunId = appRunId;
	}
	
	Event(String widgetId, String appRunId, Version appVer, String eventId) {
		this.appId = widgetId;
		this.appVer = appVer;
		this.id = eventId;
		this.timestamp = System.currentTimeMillis();
		this.appRunId = appRunId;
	}
	
	Event(String widgetId,
			String appRunId,
			Version appVer,
			String internalWid,
			EventType eventType) {
		this.appId = widgetId;
		this.appVer = appVer;
		this.widgetId = internalWid;
		this.id = eventType.getEventId();
		this.timestamp = System.currentTimeMillis();
		this.appRunId = appRunId;
	}
	
	Event(String widgetId,
			String appRunId,
			Version appVer,
			String internalWid,
			String eventId) {
		this.appId = widgetId;
		this.appVer = appVer;
		this.widgetId = internalWid;
		this.id = eventId;
		this.timestamp = System.currentTimeMillis();
		this.appRunId = appRunId;
	}
	
	/**
	 * When Key.isExsited(key) is true, the value is stored under "ERR:"+key; for example, key "k"
	 * becomes "ERR:k". A null value is stored as "".
	 */
	public void addProp(String key, String value) {
		if (!Key.isExsited(key)) {
			this.props.put(key, value==null? "": value);
		} else {
			this.props.put("ERR:"+key, value==null? "": value);
		}
	}

	/**
	 * Returns null if any builder step throws, for example a null appId or id passed to a protobuf
	 * setter.
	 */
	@Override
	public Object bldMsg() {
		EventRequestProto.EventRequest request = null;

		try {
			EventRequestProto.EventRequest.Builder builder = EventRequestProto.EventRequest.newBuilder();
			builder.setCurrentTime(timestamp);
			builder.setEventId(id);
			builder.setAppId(appId);

			String startId = RequestBuilder.getStartId();
			String hwtype = Agnes.getInstance().getHardwareType();

			builder.setStartId(startId);
			builder.setHardwareType(hwtype);

			if (widgetId != null) {
		        builder.setWidgetId(widgetId);
			}
			
			if (pushId != null) {
				builder.setPushId(pushId);
			}
			
			if (getResult() != null) {
				builder.setResult(getResult());
			}
			
			// These are put after the caller's properties, so they overwrite any same-named
			// property added earlier.
			if (getAppVersion() != null) {
				props.put("app_version", getAppVersion());
			}
			
			props.put("app_run_id", appRunId);
			
			Iterator<Map.Entry<String, String>> iter = props.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
						.next();

				CommonMsgProto.CommonMsg.Property.Builder bd = CommonMsgProto.CommonMsg.Property.newBuilder();
				bd.setKey(entry.getKey());
				bd.setValue(entry.getValue());

				builder.addProps(bd);
			}

			// Clearing makes each set of added properties go into only one request.
			props.clear();
			request = builder.build();	
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to build event request", e);
		}
		return request;
	}
	
	public String getAppId() {
		return appId;
	}
	
	public String getId() {
		return id;
	}

	/**
	 * Returns the live map, so changes by the caller affect the next bldMsg.
	 */
	public Map<String, String> getProps() {
		return props;
	}

	public String getPushId() {
		return pushId;
	}
		
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getWidgetId() {
		return widgetId;
	}
	
	public void setOperationMethod(Operation op) {
		props.put("op", op.getId());
	}
	
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	
	public void setResult(EventResult result) {
		this.result = result;
	}
	
	public void setTriggerSource(TriggerSourceType triggerSourceType) {
		props.put("agnes_triggersource", triggerSourceType.getId());
	}
	
	/**
	 * Unlike the String overload, this skips the "ERR:" check and stores under the key's own id.
	 */
	public void addProp(Key key, String value){
		props.put(key.getKeyId(), value==null? "": value);
	}
	
	/**
	 * Returns null when the version lacks required fields, and bldMsg then leaves out app_version.
	 */
	public String getAppVersion() {
		if (this.appVer.hasRequiredFields()) {
			return this.appVer.toString();
		}
		
		return null;
	}
	
	public String getResult() {
		
		if (this.result != null) {
			return this.result.getId();
		}
		
		return null;
	}
}
