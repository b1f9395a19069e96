/*
 * Collects the events and attributes of one playback session and turns them into a protobuf
 * EvtMsgRequest for reporting. Action methods append actions straight to the shared builder evtb.
 * Setters and add methods fill maps that buildMessage copies into an "Agnes" section, named basic
 * sections and top-level props. Fields added through addKeepField survive every bldMsg and so
 * repeat in each message, while per-message fields, props, basic sections and actions are cleared
 * after each build. The mupd flag records whether anything was added since the last bldMsg, which
 * returns null when nothing was.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.AdType;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.InvokePlayType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PayType;
import com.letv.tracker2.enums.PlType;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayMsg extends RptMsg {
	private static final String TAG = "PlayMsg";

	/**
	 * Shared request builder; actions pile up here until bldMsg clears it.
	 */
	EvtMsgRequestProto.EvtMsgRequest.Builder evtb;

	/**
	 * Section names that addBasicFlds refuses; matching is exact and case-sensitive.
	 */
	private String[] bskeys = new String[] { "agnes", "search",
			"recommend", "ad" };

	private String play_id;
	private String widgetId;
	private long timestamp;

	/**
	 * Heartbeats sent by this object so far; bldMsg does not reset it, so the count runs for the
	 * object's whole life.
	 */
	private int heartCount = 0;
	
	private Map<String, String> srchflds = new HashMap<String, String>();

	private Map<String, String> rcmdflds = new HashMap<String, String>();

	private Map<String, String> adflds = new HashMap<String, String>();

	// basic mbssages
	private Map<String, Map<String, String>> mbscs = new HashMap<String, Map<String, String>>();

	/**
	 * Top-level props, emptied by each bldMsg.
	 */
	private Map<String, String> props = new HashMap<String, String>();

	/**
	 * Attributes repeated in every built message; bldMsg leaves this map intact.
	 */
	private Map<String, String> keepsets = new HashMap<String, String>();

	/**
	 * Per-message attributes written by addField; emptied by bldMsg.
	 */
	private Map<String, String> psets = new HashMap<String, String>();
	
	private int msglen = 0;

	/**
	 * Set by every add path and cleared by bldMsg; false means there is nothing new to send.
	 */
	private boolean mupd = false;

	/**
	 * Any exception from init is logged and swallowed, so construction itself does not throw. A
	 * null version becomes an empty string, which addKeepField then skips.
	 */
	PlayMsg(String appName, String appRunId, Version appVer, String widgetId) {
		super();
		try {
			init(appName, appRunId, appVer!=null?appVer.toString():"", widgetId);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "PlayMsg_appId_runId_pver_pwdg err", e);
		}
	}
	
	PlayMsg(String appName, String appRunId, Version appVer) {
		super();
		try {
			init(appName, appRunId, appVer!=null?appVer.toString():"", null);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "PlayMsg_appId_runId_pver err", e);
		}
	}

	/**
	 * Converts the Action to its protobuf form and appends it; every action method funnels through
	 * here, which is what marks the message updated.
	 */
	private void addAct2rb(Action act) {
		CommonMsgProto.CommonMsg.Action iact;
		iact = RequestBuilder.buildAction(act);
		evtb.addActions(iact);
		mupd = true;

	}

	private void addAction(String name) {
		addAct2rb(new Action(name));
	}

	/**
	 * Null and empty values are dropped rather than stored, so a setter called with "" leaves any
	 * earlier value for that key in place.
	 */
	private void addField(String key, String value) {
		if (value == null)
			value = "";
		if (value.isEmpty())
			return;
		psets.put(key, value);
		mupd = true;
	}

	/**
	 * Writes each entry of o as a key/value property on bld, in HashMap iteration order, which is
	 * unspecified.
	 */
	private void addFields(Map<String, String> o,
			BaseMsgRequestProto.BaseMsgRequest.Builder bld) {
		CommonMsgProto.CommonMsg.Property.Builder pbld;
		String key;
		String val;
		for (Map.Entry<String, String> entry : o.entrySet()) {
			key = entry.getKey();
			val = entry.getValue();
			pbld = CommonMsgProto.CommonMsg.Property.newBuilder();
			pbld.setKey(key);
			pbld.setValue(val);
			bld.addField(pbld);
		}
	}

	/**
	 * Like addField but into keepsets, so the value survives bldMsg and is sent again in every
	 * later message.
	 */
	private void addKeepField(String key, String value) {
		if (value == null || value.isEmpty())
			return;
		keepsets.put(key, value);
		mupd = true;
	}

	/**
	 * Assembles the request from current state without emptying the maps, so it can run from
	 * getMsglen and again from bldMsg. psets go before keepsets in the Agnes section. The search,
	 * recommend and ad maps are put into mbscs under their names each time, replacing any earlier
	 * entry, and every mbscs entry then becomes one basic section.
	 */
	private EvtMsgRequestProto.EvtMsgRequest buildMessage() {

		BaseMsgRequestProto.BaseMsgRequest.Builder bld;
		bld = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
		bld.setKey("Agnes");

		addFields(psets, bld);

		addFields(keepsets, bld);

		evtb.setAgnes(bld);

		if (srchflds.size() > 0) {
			mbscs.put("search", srchflds);
		}

		if (rcmdflds.size() > 0) {
			mbscs.put("recommend", rcmdflds);
		}

		if (adflds.size() > 0) {
			mbscs.put("ad", adflds);
		}

		if (mbscs.size() > 0) {
			String mname;
			Map<String, String> mflds;
			BaseMsgRequestProto.BaseMsgRequest.Builder mbld;
			for (Map.Entry<String, Map<String, String>> entry : mbscs
					.entrySet()) {
				mname = entry.getKey();
				mbld = BaseMsgRequestProto.BaseMsgRequest.newBuilder();
				mbld.setKey(mname);
				mflds = entry.getValue();
				addFields(mflds, mbld);
				evtb.addBasic(mbld);
			}
		}

		CommonMsgProto.CommonMsg.Property.Builder pbld;

		for (Map.Entry<String, String> entry : props.entrySet()) {
			pbld = CommonMsgProto.CommonMsg.Property.newBuilder();
			pbld.setKey(entry.getKey());
			pbld.setValue(entry.getValue());
			evtb.addProp(pbld);
		}

		EvtMsgRequestProto.EvtMsgRequest.Builder updbld = evtb;
		EvtMsgRequestProto.EvtMsgRequest req = updbld.build();

		// clear builder
		bld.clear();
		// The Agnes, basic and prop parts are rebuilt from the maps on every call and would
		// otherwise be added twice. Actions are left in evtb, so a getMsglen call before bldMsg
		// keeps them.
		updbld.clearAgnes();
		updbld.clearBasic();
		updbld.clearProp();

		return req;
	}

	/**
	 * Creates the builder and the fields kept for the session's life. ctime is the creation time
	 * in milliseconds, and play_id is a random UUID with its four hyphens removed, leaving 32 hex
	 * characters.
	 */
	private void init(String appName, String appRunId, String appVer,
			String widgetId) {
		evtb = EvtMsgRequestProto.EvtMsgRequest.newBuilder();

		String val;

		addKeepField("app_name", appName);
		addKeepField("app_ver", appVer);
		addKeepField("app_run_id", appRunId);

		timestamp = System.currentTimeMillis();
		val = Long.toString(timestamp);
		addKeepField("ctime", val);

		UUID uid = UUID.randomUUID();
		val = uid.toString().replace("-", "");
		play_id = val;
		addKeepField("play_id", val);
		
		this.widgetId = widgetId;
		if(widgetId != null){
			addKeepField("widget_id", widgetId);
		}
		
	}

	/**
	 * A null key or value is rejected with false; stored fields go into the "ad" basic section at
	 * the next build.
	 */
	public boolean addAdFld(String key, String value){
		if(key == null){
			TrackerLog.log(TAG, "", "addAdFld err key null");
			return false;
		}
		
		if(value == null){
			TrackerLog.log(TAG, "", "addAdFld err value null");
			return false;
		}
		
		mupd = true;
		adflds.put(key, value);
		
		return true;
	}
	
	/**
	 * Registers a whole custom basic section, and a reserved name from bskeys returns false. The
	 * map is stored as given, and a second call with the same name replaces the first.
	 */
	public boolean addBasicFlds(String mname, Map<String,String> mflds){
		if(mname == null){
			TrackerLog.log(TAG, "", "addBasicFlds err:" + "key null");
			return false;
		}
		
		for(String k : bskeys){
			if(k.equals(mname)){
				TrackerLog.log(TAG, "", "addBsiceFlds err, key:"+mname+" equals:"+k);
				return false;
			}
		}
		
		mupd = true;
		mbscs.put(mname, mflds);
		
		return true;
	}
	
	public void addProp(String key, String value) {

		// A string key that matches a defined Key gets an "ERR:" prefix so it cannot look like a
		// real Key.
		if(Key.isExsited(key)) {
			key = "ERR:" + key;
		}
		mupd = true;
		
		props.put(key, value!=null?value:"");
	}

	/**
	 * key must be non-null since its id is read; a null value is sent as an empty string.
	 */
	public void addProp(Key key, String value) {
		mupd = true;
		props.put(key.getKeyId(), value!=null?value:"");
	}
	
	/**
	 * Same checks as addAdFld; the fields go into the "recommend" section.
	 */
	public boolean addRecommendFld(String key, String value) {
		if(key == null){
			TrackerLog.log(TAG, "", "addRecommendFld err key null");
			return false;
		}
		
		if(value == null){
			TrackerLog.log(TAG, "", "addRecommendFld err value null");
			return false;
		}
		
		mupd = true;
		rcmdflds.put(key, value);
		
		return true;
	}
	
	public boolean addSearchFld(String key, String value) {
		if (key == null) {
			TrackerLog.log(TAG, "", "addSearchfld err key null");
			return false;
		}

		if (value == null) {
			TrackerLog.log(TAG, "", "addSearchFld err value null");
			return false;

		}

		mupd = true;
		srchflds.put(key, value);
		
		return true;
	}

	/**
	 * Custom actions get an "ext_" prefix, so mname "seek" is sent as "ext_seek" with prg and
	 * duration props.
	 */
	public void addaction(int mid_progress, String mname, int ctime) {
		Action act = new Action("ext_" + mname);
		act.addProp("prg", String.valueOf(mid_progress));
		act.addProp("duration", String.valueOf(ctime));
		addAct2rb(act);
	}

	/**
	 * extProps must be non-null; its entries are added after prg and duration.
	 */
	public void addaction(int mid_progress, String mname, int ctime,
			HashMap<String, String> extProps) {
		Action act = new Action("ext_" + mname);
		act.addProp("prg", String.valueOf(mid_progress));
		act.addProp("duration", String.valueOf(ctime));
		for (Map.Entry<String, String> entry : extProps.entrySet()) {
			act.addProp(entry.getKey(), entry.getValue());
		}
		addAct2rb(act);
	}

	private void addProp(EvtMsgRequestProto.EvtMsgRequest.Builder evtb,
			String name, String value) {
		CommonMsgProto.CommonMsg.Property.Builder bld;
		bld = CommonMsgProto.CommonMsg.Property.newBuilder();
		bld.setKey(name);
		if (value == null)
			value = "";
		bld.setValue(value);
		evtb.addProp(bld);
		mupd = true;
	}

	/**
	 * cause is optional; without it only prg is attached.
	 */
	public void beginbuffer(int mid_progress,
			BufferCause cause) {
		Action act = new Action("beginbuffer");
		act.addProp("prg", String.valueOf(mid_progress));
		if (cause != null)
			act.addProp("cause", cause.getId());
		addAct2rb(act);
	}

	/**
	 * Returns null when mupd is false. Otherwise it builds, then empties the per-message maps and
	 * the whole builder, actions included. keepsets is kept, so fields like play_id and app_name
	 * go out again in the next message.
	 */
	@Override
	public Object bldMsg() {
		EvtMsgRequestProto.EvtMsgRequest o = null;

		if (mupd) {
			o = buildMessage();

			psets.clear();

			props.clear();
			srchflds.clear();
			rcmdflds.clear();
			adflds.clear();
			mbscs.clear();
			EvtMsgRequestProto.EvtMsgRequest.Builder updbld = evtb;
			updbld.clear();
			mupd = false;
		} else
			TrackerLog.log(TAG, "", "bldmsg update:false");

		return o;
	}

	public void cancel(int mid_progress) {
		Action act = new Action("cancel");
		act.addProp("prg", String.valueOf(mid_progress));
		addAct2rb(act);
	}

	public void end_ad() {
		addAction("end_ad");
	}

	public void end_cload() {
		addAction("end_cload");
	}

	public void end_gslb() {
		addAction("end_gslb");
	}

	public void end_init() {
		addAction("end_init");
	}

	public void end_media_source() {
		addAction("end_media_source");
	}

	public void end_theatre_chain() {
		addAction("end_theatre_chain");
	}

	public void end_user_center() {
		addAction("end_user_center");
	}

	public void endbuffer() {
		addAction("endbuffer");
	}

	/**
	 * A null cause is passed on as "", which the three-argument overload treats as no cause.
	 */
	public void failed(int mid_progress, FailedCause cause, String desc) {

		if (cause != null)
			failed(mid_progress, cause.getId(), desc);
		else
			failed(mid_progress, "", desc);

	}

	public void failed(int mid_progress, FailedCause cause) {
		if (cause != null)
			failed(mid_progress, cause.getId(), "");
		else
			failed(mid_progress, "", "");
	}

	/**
	 * prg is always attached; cause and errMsg only when non-null and non-empty.
	 */
	public void failed(int mid_progress, String causeId, String desc) {
		Action act = new Action("failed");
		act.addProp("prg", String.valueOf(mid_progress));
		if (causeId != null && !causeId.isEmpty())
			act.addProp("cause", causeId);
		if (desc != null && !desc.isEmpty())
			act.addProp("errMsg", desc);
		addAct2rb(act);
	}

	public void failed(int mid_progress, String causeId) {
		if (causeId != null)
			failed(mid_progress, causeId, "");
		else
			failed(mid_progress, "", "");
	}

	public void finish() {
		addAction("finish");
	}

	public String getPlay_id() {
		return play_id;
	}

	/**
	 * Returns the live map, so changes through it reach the next build, though they do not set
	 * mupd.
	 */
	public Map<String, String> getProps() {
		return props;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getWidgetId() {
		return widgetId;
	}

	/**
	 * Measures the serialized protobuf size by running buildMessage, which leaves pending maps and
	 * actions in place, so bldMsg still sends them afterwards.
	 */
	@Override
	public int getMsglen() {
		EvtMsgRequestProto.EvtMsgRequest evtMsgReq = this.buildMessage();
		return evtMsgReq.getSerializedSize();
	}

	public void launch() {
		addAction("launch");
	}
	
	/**
	 * Adds nothing only when both parts are missing; with mid_progress -1 and a start type, the
	 * action carries start_type alone.
	 */
	public void mid_play(int mid_progress, PlayStart t) {
		
		if(mid_progress<0 && t==null)
			return;
		
		Action act = new Action("mid_play");
		if (mid_progress >= 0)
			act.addProp("prg", Integer.toString(mid_progress));
		if (t != null)
			act.addProp("start_type", t.toString());
		addAct2rb(act);
	}

	public void mid_start_init() {
		addAction("mid_start_init");
	}

	/**
	 * Both progress points are always sent; op is optional.
	 */
	public void move_to(int moveFrom, int moveTo,
			Operation op) {
		Action act = new Action("move_to");

		act.addProp("from_prg", String.valueOf(moveFrom));

		act.addProp("to_prg", String.valueOf(moveTo));

		if (op != null) {
			act.addProp("op", op.getId());
		}

		addAct2rb(act);
	}

	public void pause(int mid_progress) {
		Action act = new Action("pause");
		act.addProp("prg", String.valueOf(mid_progress));
		addAct2rb(act);
	}

	public void resume(int mid_progress) {
		Action act = new Action("resume");
		act.addProp("prg", String.valueOf(mid_progress));
		addAct2rb(act);
	}

	/**
	 * heart_count is raised before use, so the first heartbeat carries 1.
	 */
	public void sendhearbeat(int mid_progress, int playType) {
		Action act = new Action("heartbeat");
		act.addProp("prg", String.valueOf(mid_progress));
		act.addProp("pt", String.valueOf(playType));
		heartCount++;
		act.addProp("heart_count", String.valueOf(heartCount));
		addAct2rb(act);
	}

	/**
	 * adtype must be non-null because its id is read directly; the same holds for
	 * setInvokePlayType and setPayType.
	 */
	public void setAdType(AdType adtype) {
		addKeepField("ad_type", adtype.getId());
	}

	public void setApp_from(String v) {
		addKeepField("app_from", v);
	}

	public void setAudioId(String v) {
		addField("aid", v);
	}

	public void setBitStream(String bitStream) {
		addKeepField("bitstream", bitStream);
	}

	public void setBitStream(StreamType num) {
		if (num != null)
			addKeepField("bitstream", num.toString());
	}

	public void setCdeId(String v) {
		addKeepField("cde_id", v);
	}

	public void setCdeVersion(String v) {
		addKeepField("cde_ver", v);
	}

	public void setCur(String v) {
		addField("cur", v);
	}

	public void setExp_id(String v) {
		addField("exp_id", v);
	}

	public void setExp_unit(String v) {
		addField("exp_unit", v);
	}

	public void setExp_variant_id(String v) {
		addField("exp_variant_id", v);
	}

	public void setInvokePlayType(InvokePlayType num) {
		addKeepField("ipt", num.getId());
	}

	public void setLength(int len) {
		addKeepField("length", String.valueOf(len));
	}

	public void setLiveId(String liveId) {
		addKeepField("live_id", liveId);
	}

	public void setMemberType(String memberType) {
		addKeepField("membertype", memberType);

	}

	public void setMrs_provider(String val) {
		addField("mrs_provider", val);
	}

	public void setPayType(PayType num) {
		addKeepField("pay_type", num.getId());
	}

	public void setPlay_from(String v) {
		addKeepField("play_from", v);
	}

	public void setPlayerVersion(String v) {
		addField("player_ver", v);
	}

	/**
	 * Unlike most enum setters this goes through addField, so play_type is sent only in the next
	 * built message.
	 */
	public void setPlType(PlType num) {
		addField("play_type", num.getId());
	}

	public void setRef(String ref) {
		addField("ref", ref);
	}

	public void setRoute_id(String route_id) {
		addField("route_id", route_id);
	}

	public void setRsc_country(String v) {
		addField("rsc_country", v);
	}

	public void setRsc_id(String v) {
		addField("rsc_id", v);
	}

	public void setRsc_language(String v) {
		addField("rsc_language", v);
	}

	public void setRsc_platid(String v) {
		addField("rsc_platid", v);
	}

	public void setStation(String stationId) {
		addKeepField("station_id", stationId);

	}

	public void setUrl(String url) {
		addKeepField("url", url);
	}

	public void setVideoId(String v) {
		addKeepField("vid", v);
	}

	public void start_ad() {
		addAction("start_ad");
	}

	public void start_cload() {
		addAction("start_cload");
	}

	public void start_gslb() {
		addAction("start_gslb");
	}

	public void start_init() {
		addAction("start_init");
	}

	public void start_media_source() {
		addAction("start_media_source");
	}

	/**
	 * A null start type adds no action at all.
	 */
	public void start_play(PlayStart t) {

		if (t != null) {

			Action act = new Action("start_play");
			act.addProp("start_type", t.toString());

			addAct2rb(act);
		}

	}

	public void start_theatre_chain() {
		addAction("start_theatre_chain");
	}

	public void start_user_center() {
		addAction("start_user_center");
	}

	public void switch_bitstream(StreamType num) {
		if (num != null) {

			Action act = new Action("switch_bitstream");
			act.addProp("bitstream", num.toString());

			addAct2rb(act);
		}
	}

	public void switch_bitstream(String bitStream) {
		if (bitStream != null) {
			Action act = new Action("switch_bitstream");
			act.addProp("bitstream", bitStream);

			addAct2rb(act);
		}
	}

	public void switch_network_model(NetworkModel num) {
		if (num != null) {
			Action act = new Action("switch_network_model");
			act.addProp("nt", num.getId());
			addAct2rb(act);
		}

	}

}
