/*
 * Collects the data for one tracked event and turns it into an EvtMsgRequest protobuf. Every
 * constructor goes through fn_ctor, which creates the builders and seeds the base "Agnes" record
 * with the event name, creation time, app name, version, run id and optional widget id. Setters
 * append more base fields through addField, while search, recommend, ad and custom groups wait in
 * maps and props in their own map. bldMsg calls fn_build only when mupd shows a change, then
 * empties the group maps and base fields and resets the flag; props are kept and go into every
 * later build.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public class EvtMsg extends RptMsg {
	private static final String TAG = "EvtMsg";
	private String appId;
	private String appRunId;
	/**
	 * Base record builder that addField appends to; fn_build attaches it to evtb each time, and
	 * bldMsg clears its fields afterwards.
	 */
	BaseMsgRequestProto.BaseMsgRequest.Builder bmrb;
	EvtMsgRequestProto.EvtMsgRequest.Builder evtb;
	private String id;
	private long timestamp;
	private String widgetId;
	/**
	 * Group names addBasicFlds refuses; fn_build writes "search", "recommend" and "ad" into
	 * basicFields from the dedicated maps, so a caller group under those names would be replaced.
	 */
	private String[] bskeys = { "agnes", "search", "recommend", "ad" };
	private String exp_variant_id = "";
	private String exp_unit = "";
	private String exp_id = "";
	private String e_name = "";
	private String e_type = "";
	private String ref = "";
	private String rsc_id = "";
	private String rsc_platid = "";
	private String rsc_country = "";
	private String rsc_language = "";

	private Map<String, String> searchFields = new HashMap<String, String>();
	private Map<String, String> recommendFields = new HashMap<String, String>();
	private Map<String, String> adflds = new HashMap<String, String>();
	/**
	 * Group name mapped to key/value pairs; each entry becomes one basic sub-message in fn_build,
	 * which also stores the three dedicated maps here.
	 */
	private Map<String, Map<String, String>> basicFields = new HashMap<String, Map<String, String>>();
	private Map<String, String> props = new HashMap<String, String>();
	private int msglen = 0;
	/**
	 * Set by every field or prop change, including the base fields seeded in fn_ctor; bldMsg
	 * builds only while it is true.
	 */
	private boolean mupd = false;

	/**
	 * Any exception from fn_ctor, such as a null event type reaching et.getEventId(), is logged
	 * and not rethrown, so the builders may stay unset.
	 */
	EvtMsg(String appId, String appRunId, Version ver, EventType et) {
		try {
			fn_ctor(appId, appRunId, ver != null ? ver.toString() : "",
					et.getEventId(), null);
		} catch (Exception err) {
			TrackerLog.error(TAG, "",
					"EvtMsg_appid_runId_ver_etype,err", err);
		}
	}

	EvtMsg(String appId, String appRunId, Version ver, String eventName) {
		try {
			fn_ctor(appId, appRunId, ver != null ? ver.toString() : "",
					eventName, null);
		} catch (Exception err) {
			TrackerLog.error(TAG, "",
					"EvtMsg_appid_runId_ver_etype,err", err);
		}
	}

	EvtMsg(String appId, String appRunId, Version ver, String widgetId,
			EventType et) {
		try {
			fn_ctor(appId, appRunId, ver != null ? ver.toString() : "",
					et.getEventId(), widgetId);
		} catch (Exception err) {
			TrackerLog.error(TAG, "",
					"EvtMsg_appid_runId_ver_etype,err", err);
		}
	}

	EvtMsg(String appId, String appRunId, Version ver, String widgetId,
			String eventName) {
		try {
			fn_ctor(appId, appRunId, ver != null ? ver.toString() : "",
					eventName, widgetId);
		} catch (Exception err) {
			TrackerLog.error(TAG, "",
					"EvtMsg_appid_runId_ver_pwgtid_stype,err", err);
		}
	}

	/**
	 * Null becomes "" and empty values are dropped, so an unset setter argument adds nothing;
	 * non-empty values are appended, and calling a setter twice adds two properties with the same
	 * key.
	 */
	private void addField(String key, String val) {
		if (null == val) {
			val = "";
		}
		if (!val.isEmpty()) {
			CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
			pb.setKey(key);
			pb.setValue(val);
			bmrb.addField(pb);
			mupd = true;
		}
	}

	private void addProp(EvtMsgRequestProto.EvtMsgRequest.Builder evtbld, String key,
			String val) {
		CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
		pb.setKey(key);
		if (val == null) {
			val = "";
		}
		pb.setValue(val);
		evtbld.addProp(pb);
		mupd = true;
	}

	/**
	 * Assembles the request from current state without clearing the maps, so getMsglen and bldMsg
	 * both see the same data.
	 */
	private EvtMsgRequestProto.EvtMsgRequest fn_build() {
		// basic msg
		evtb.setAgnes(bmrb);
		// The dedicated maps go in only when non-empty, so no empty "search", "recommend" or "ad"
		// group is sent.
		if (searchFields.size() > 0) {
			basicFields.put("search", searchFields);
		}
		if (this.recommendFields.size() > 0) {
			basicFields.put("recommend", recommendFields);
		}
		if (this.adflds.size() > 0) {
			basicFields.put("ad", adflds);
		}
		// Each group becomes a BaseMsgRequest keyed by its name; for example addSearchFld("q",
		// "x") yields a basic entry keyed "search" holding q=x.
		if (basicFields.size() > 0) {
			for (Map.Entry<String, Map<String, String>> entry : basicFields
					.entrySet()) {
				// add basic
				BaseMsgRequestProto.BaseMsgRequest.Builder baseMsgRequestBuilder = BaseMsgRequestProto.BaseMsgRequest
						.newBuilder();
				String tstr = entry.getKey();
				baseMsgRequestBuilder.setKey(tstr);
				for (Map.Entry<String, String> subentry : entry.getValue()
						.entrySet()) {
					RequestBuilder.addField(baseMsgRequestBuilder,
							subentry.getKey(), subentry.getValue());
				}
				evtb.addBasic(baseMsgRequestBuilder);
			}
		}

		// prop
		for (Map.Entry<String, String> entry : props.entrySet()) {
			CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
			pb.setKey(entry.getKey());
			pb.setValue(entry.getValue());
			evtb.addProp(pb);
		}

		EvtMsgRequestProto.EvtMsgRequest res = evtb.build();
		// Resetting evtb makes the next build start empty, so basics and props are not repeated
		// inside one message.
		evtb.clear();
		return res;
	}

	/**
	 * Stores under the key's id, replacing any earlier value for that id; null is sent as "".
	 */
	public void addProp(Key key, String val) {
		mupd = true;
		if (val == null) {
			val = "";
		}
		props.put(key.getKeyId(), val);
	}

	/**
	 * Creates fresh builders before any addField call, because addField writes into bmrb.
	 */
	private void fn_ctor(String appId, String appRunId,
			String appver, String eid, String widgetId) {
		this.evtb = EvtMsgRequestProto.EvtMsgRequest.newBuilder();
		this.bmrb = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
		this.bmrb.setKey("Agnes");
		this.id = eid;
		this.appId = appId;
		this.widgetId = widgetId;
		// Captured once here; it is sent as the ctime field and returned by getTimestamp.
		timestamp = System.currentTimeMillis();

		this.addField("e_name", eid);
		this.addField("ctime", Long.toString(timestamp));
		this.addField("app_name", appId);
		this.addField("app_ver", appver);
		this.addField("app_run_id", appRunId);
		if (widgetId != null)
			this.addField("widget_id", widgetId);
	}

	public boolean addAdFld(String key, String val) {
		if (null == key) {
			TrackerLog.log(TAG, "",
					"addAdFld err key null");
			return false;
		}
		if (null == val) {
			TrackerLog.log(TAG, "",
					"addAdFld err value null");
			return false;
		}
		mupd = true;
		this.adflds.put(key, val);
		return true;
	}

	/**
	 * The caller's map is stored as given, not copied, so changes to it before the next build are
	 * sent too.
	 */
	public boolean addBasicFlds(String key, Map<String, String> fields) {
		if (null == key) {
			TrackerLog.log(TAG, "",
					"addBasicFlds err:key null");
			return false;
		}
		for (String bskey : this.bskeys) {
			if (bskey.equals(key)) {
				TrackerLog.log(TAG, "", "addBsiceFlds err, key:"
						+ key + " equals:" + bskey);
				return false;
			}
		}
		mupd = true;
		this.basicFields.put(key, fields);
		return true;
	}

	/**
	 * Keys for which Key.isExsited returns true are stored with an "ERR:" prefix, so key "k"
	 * becomes "ERR:k"; null values become "".
	 */
	public void addProp(String key, String val) {
		mupd = true;
		if (Key.isExsited(key)) {
			key = "ERR:" + key;

		}
		if (null == val)
			val = "";
		props.put(key, val);
	}

	public boolean addRecommendFld(String key, String val) {
		if (null == key) {
			TrackerLog.log(TAG, "",
					"addRecommendFld err key null");
			return false;
		}
		if (null == val) {
			TrackerLog.log(TAG, "",
					"addRecommendFld err value null");
			return false;
		}
		mupd = true;
		this.recommendFields.put(key, val);
		return true;
	}

	public boolean addSearchFld(String key, String val) {
		if (null == key) {
			TrackerLog.log(TAG, "", "addSearchfld err key null");
			return false;
		}
		if (null == val) {
			TrackerLog.log(TAG, "", "addSearchFld err value null");
			return false;
		}
		mupd = true;
		this.searchFields.put(key, val);
		return true;
	}

	/**
	 * Returns null when nothing changed since the last build.
	 */
	@Override
	public Object bldMsg() {
		EvtMsgRequestProto.EvtMsgRequest res = null;
		if (mupd) {
			res = fn_build();
			searchFields.clear();
			recommendFields.clear();
			adflds.clear();
			basicFields.clear();
			// This also removes the base fields seeded by fn_ctor, so a second message carries
			// only base fields set after the first build.
			bmrb.clearField();
			mupd = false;
		} else {
			TrackerLog.log(TAG, "", "bldmsg update:" + mupd);
		}
		return res;
	}

	/**
	 * Measures by building the full message and taking its serialized size.
	 */
	@Override
	public int getMsglen() {
		return fn_build().getSerializedSize();
	}
	
	public String getAppId() {
		return appId;
	}

	public String getId() {
		return id;
	}

	public Map<String, String> getProps() {
		return props;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getWidgetId() {
		return widgetId;
	}

	public void setApp_from(String value) {
		addField("app_from", value);
	}

	public void setCur(String value) {
		addField("cur", value);
	}

	/**
	 * Stores the trigger source's id string, not its enum name.
	 */
	public void setE_type(TriggerSourceType value) {
		addField("e_type", value.getId());
	}

	public void setExp_id(String value) {
		addField("exp_id", value);
	}

	public void setExp_unit(String value) {
		addField("exp_unit", value);
	}

	public void setExp_variant_id(String value) {
		addField("exp_variant_id", value);
	}

	public void setRef(String value) {
		addField("ref", value);
	}

	public void setRoute_id(String value) {
		addField("route_id", value);
	}

	public void setRsc_country(String value) {
		addField("rsc_country", value);
	}

	public void setRsc_id(String value) {
		addField("rsc_id", value);
	}

	public void setRsc_language(String value) {
		addField("rsc_language", value);
	}

	public void setRsc_platid(String value) {
		addField("rsc_platid", value);
	}

}
