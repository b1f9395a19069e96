/*
 * Records one music play session and reports it as a stream of MusicPlayRequest messages. Each
 * session gets a random dash-free UUID as play id and a creation timestamp. Setters stage one-shot
 * metadata and the action methods queue Action entries; bldMsg sends each staged value once and
 * then resets it, drains the action queue and clears props. When nothing is pending bldMsg returns
 * null, and the song id is resent only after startPlay.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.MusicPlayMode;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MusicPlay extends RptMsg{

	private static final String TAG = "MusicPlay";
	
	private String id;
	private String appId;
	private String appRunId;
	private Version appVer;
	private String widgetId;
	
	private String songId;
	/**
	 * Keeps songId from being resent on every build; startPlay sets it back to false.
	 */
	private boolean songIdReported = false;
	private String albumId;
	private String bitStream;
	private String from;
	/**
	 * Only positive lengths are sent; bldMsg sets it to -1 after sending.
	 */
	private int musicLength;
	private NetworkModel networkModel;
	private String preMusicId;
	private String station;

	/**
	 * Counts heartbeats in this session; the first heartbeat reports 1.
	 */
	private int heartCount;
	
	private long timestamp;
	private Map<String, String> props = new HashMap<String, String>();
	private int msglen = 0;
	
	/**
	 * Actions waiting for the next bldMsg, kept in call order.
	 */
	private List<Action> acts = new ArrayList<Action>(); 
	
	MusicPlay(String appId, String appRunId, Version appVer){
		this.appId=appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		// Random UUID with dashes removed, giving a 32-character hex play id.
		this.id=UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}
	
	MusicPlay(String appId, String appRunId, Version appVer, String widgetId){
		this.appId=appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		this.widgetId=widgetId;
		this.id=UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}
	
	/**
	 * The type gets an "ext_" prefix: addAction(120, "seek", 5) queues "ext_seek" with prg=120 and
	 * duration=5.
	 */
	public void addAction(int progress, String type, int duration){
		Action act = new Action("ext_"+type);
		act.addProp("prg", String.valueOf(progress));
		act.addProp("duration", String.valueOf(duration));
		acts.add(act);
	}
	
	/**
	 * Keys for which Key.isExsited returns true get an "ERR:" prefix; null values become "".
	 */
	public void addProp(String key, String val) {
		if (Key.isExsited(key)) {
			key = "ERR:" + key;
		}
		if (null == val)
			val = "";
		props.put(key, val);
	}
	
	public void beginBuffer(int progress, BufferCause cause){
		Action act = new Action("begin_buffer");
		act.addProp("prg", String.valueOf(progress));
		if(cause!=null)
			act.addProp("cause", cause.getId());
		acts.add(act);
	}
	
	/**
	 * Any exception is logged and null is returned instead of a request.
	 */
	@Override
	public Object bldMsg() {
		MusicPlayRequestProto.MusicPlayRequest req = null;
		try {
			MusicPlayRequestProto.MusicPlayRequest.Builder builder = MusicPlayRequestProto.MusicPlayRequest.newBuilder();
			boolean update=false;
			// Sends the song id only once per startPlay, even though songId itself is kept.
			if(songId!=null){
				if(!songIdReported){
					builder.setSongId(songId);
					songIdReported=true;
					update=true;
				}
			}
			if(albumId!=null){
				builder.setAlbumId(albumId);
				albumId=null;
				update=true;
			}
			// A length of 0 or less counts as unset.
			if(musicLength>0){
				builder.setLength(musicLength);
				musicLength=-1;
				update=true;
			}
			if(bitStream!=null){
				builder.setBitStream(bitStream);
				bitStream=null;
				update=true;
			}
			if(from!=null){
				builder.setFrom(from);
				from=null;
				update=true;
			}
			if(station!=null){
				builder.setStationId(station);
				station=null;
				update=true;
			}
			if(networkModel!=null){
				builder.setNetwork(networkModel.getId());
				networkModel=null;
				update=true;
			}
			if(preMusicId!=null){
				builder.setPrePlayId(preMusicId);
				preMusicId=null;
				update=true;
			}
			// Actions are converted in order and the queue is emptied so none is sent twice.
			if(!acts.isEmpty()){
				update=true;
				for(Action act : acts){
					builder.addActions(RequestBuilder.buildAction(act));
				}
				acts.clear();
			}
			// app_version and app_run_id are added only when something else is pending, so on
			// their own they never produce a message.
			if(update||!props.isEmpty()){
				if (getAppVersion() != null) {
					props.put("app_version", getAppVersion());
				}
				props.put("app_run_id", appRunId);
				for (Map.Entry<String, String> entry : props.entrySet()) {
					CommonMsgProto.CommonMsg.Property.Builder pab = CommonMsgProto.CommonMsg.Property.newBuilder();
					pab.setKey(entry.getKey());
					pab.setValue(entry.getValue());
					builder.addProps(pab);
				}
				props.clear();
				// The current time field carries the construction timestamp, so every message of a
				// session has the same value.
				builder.setCurrentTime(timestamp);
				builder.setPlayId(id);
				if(appId!=null)
					builder.setAppId(appId);
				if(widgetId!=null){
					builder.setWidgetId(widgetId);
				}
				String startId = RequestBuilder.getStartId();
				String hardware_type = Agnes.getInstance().getHardwareType();
				builder.setStartId(startId);
				builder.setHardwareType(hardware_type);
				req=builder.build();
			}
		} catch (final Exception err) {
			TrackerLog.error(TAG, "",
					"Failed to build music play request", err);
		}
		return req;
	}
	
	public void cancel(int progress){
		Action act = new Action("cancel");
		act.addProp("prg", String.valueOf(progress));
		acts.add(act);
	}
	
	public void endBuffer(){
		Action act = new Action("end_buffer");
		acts.add(act);
	}
	
	public void endInit(){
		Action act = new Action("end_init");
		acts.add(act);
	}
	
	public void endLoad(){
		Action act = new Action("end_load");
		acts.add(act);
	}
	
	public void failed(int progress, String err){
		Action act = new Action("failed");
		act.addProp("prg", String.valueOf(progress));
		act.addProp("errMsg", err);
		acts.add(act);
	}
	
	public void finish(){
		Action act = new Action("finish");
		acts.add(act);
	}
	
	/**
	 * Returns null when the version lacks required fields, which keeps app_version out of the
	 * props.
	 */
	public String getAppVersion() {
		if (appVer.hasRequiredFields())
			return appVer.toString();
		else
			return null;
	}
	
	public String getId() {
		return id;
	}
	
	public void launch(){
		Action act = new Action("launch");
		acts.add(act);
	}
	
	public void moveTo(int from, int to){
		Action act = new Action("move_to");
		act.addProp("from", String.valueOf(from));
		act.addProp("to", String.valueOf(to));
		acts.add(act);
	}
	
	public void pause(int progress){
		Action act = new Action("pause");
		act.addProp("prg",String.valueOf(progress));
		acts.add(act);
	}
	
	public void resume(int progress){
		Action act = new Action("resume");
		act.addProp("prg",String.valueOf(progress));
		acts.add(act);
	}
	
	/**
	 * The pre-increment counts this heartbeat before it is recorded, so the counter and the queued
	 * value match.
	 */
	public void sendHeartbeat(int progress, int interval){
		Action act = new Action("heartbeat");
		act.addProp("prg", String.valueOf(progress));
		act.addProp("interval", String.valueOf(interval));
		act.addProp("heartCount", String.valueOf(++heartCount));
		acts.add(act);
	}
	
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setBitStream(String bitStream) {
		this.bitStream = bitStream;
	}

	public void setFrom(String from) {
		this.from = from;
	}
	
	public void setMusicLength(int len){
		this.musicLength=len;
	}
	
	public void setNetworkModel(NetworkModel nm){
		this.networkModel=nm;
	}
	
	/**
	 * Stored as a prop, so it is sent once with the next message and then cleared.
	 */
	public void setPlayMode(MusicPlayMode mode){
		if(mode!=null)
			props.put("playMode", mode.toString());
	}
	
	/**
	 * Copies only the other session's id, which the next bldMsg sends once as the previous play
	 * id.
	 */
	public void setPreMusic(MusicPlay mp){
		preMusicId=mp.getId();
	}
	
	public void setSongId(String songId){
		this.songId=songId;
	}
	
	public void setStation(String station){
		this.station=station;
	}

	public void startInit(){
		Action act = new Action("start_init");
		acts.add(act);
	}
	
	public void startLoad(){
		Action act = new Action("start_load");
		acts.add(act);
	}
	
	/**
	 * Resetting the flag makes the next bldMsg send songId again with this action.
	 */
	public void startPlay(){
		Action act = new Action("start_play");
		acts.add(act);
		songIdReported=false;
	}
	
	public void switchBitStream(String bitStream){
		Action act = new Action("switch_bit_stream");
		act.addProp("bitStream", bitStream);
		acts.add(act);
	}
	public void switchNetworkModel(NetworkModel networkModel){
		Action act = new Action("switch_network_model");
		if(networkModel!=null)
			act.addProp("networkModel", networkModel.getId());
		acts.add(act);
	}
	
	public void switchPlayMode(MusicPlayMode playMode){
		Action act = new Action("switch_play_mode");
		if(playMode!=null)
			act.addProp("playMode", playMode.toString());
		acts.add(act);
	}
	
	public void switchStation(String stationId){
		Action act = new Action("switch_station");
		act.addProp("stationId", stationId);
		acts.add(act);
	}

	/**
	 * Same as the short overload, then each entry of params is added to the action as an extra
	 * prop.
	 */
	public void addAction(int progress, String type, int duration,HashMap<String,String> params){
		Action act = new Action("ext_"+type);
		act.addProp("prg", String.valueOf(progress));
		act.addProp("duration", String.valueOf(duration));
		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			String val = (String) entry.getValue();
			act.addProp(key, val);
		}
		acts.add(act);
	}
	
	/**
	 * Unlike the string overload, no "ERR:" prefix is applied; null values become "".
	 */
	public void addProp(Key key, String val) {
		props.put(key.getKeyId(), val == null ? "" : val);
	}


}
