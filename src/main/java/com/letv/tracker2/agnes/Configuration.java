/*
 * Holds the tracker's runtime settings: queue sizes and intervals, heartbeat and query intervals,
 * priority and black lists, and the ext flag. It refreshes them from a remote JSON endpoint on a
 * background thread. startConfigThread starts a ConfigThread, which loops forever: it calls
 * getConfigInfo, then sleeps queryInterval minutes, doubled while the static configCheck flag is
 * false. getConfigInfo skips parsing when the response text equals the previous one. Otherwise it
 * parses each section in its own try block, so one bad section leaves the others applied. The ext
 * value is read from the ExtInfo content provider by getExtInfo and re-read by a content observer
 * on change, while addDebugInfo writes a '#'-joined record to that same provider.
 */
package com.letv.tracker2.agnes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.letv.tracker2.env.SimCard;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.util.ConnectionUtil;
import com.letv.tracker2.util.ExtInfo;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Configuration {
	
	private static final String TAG = "Configuration";

	protected static final String AGNES_HOME = "http://tracker.example/agnes_home/config/query";
	
	private static final int DEFAULT_BLOCK = 100 * 1024;
	private static final int DEFAULT_MSGINT = 10;
	
	private static final int DEFAULT_CONFIG_INT = 60;	//60min
	private static final int DEFAULT_HBINT = 15;
	private static final int DEFAULT_CLEAN_INT = 10;
	
	private static final int DEFAULT_REC_FILE_SIZE = 100 * 1024;
	private static final int DEFAULT_REC_FOLDER_SIZE = 50;
	
	/**
	 * Static, so it is shared by every instance. It is true after a changed response was parsed
	 * and false after an unchanged one. A failed fetch leaves it as it was. It starts false, so
	 * the first sleep is doubled.
	 */
	private static volatile boolean configCheck = false;
	
	private ConfigThread confTr;
	/**
	 * Raw text of the last response. getConfigInfo compares the next response to it to detect "no
	 * change". It is updated before parsing, so a response that failed to parse is later treated
	 * as unchanged.
	 */
	protected String default_control = "";
	/**
	 * Keys are "app_widget_event" or "app_act"; values are priorities. The map is replaced as a
	 * whole, never mutated, so readers see either the old map or the new one.
	 */
	protected Map<String, Integer> priorityMap = new TreeMap<String, Integer>();
	/**
	 * Keys are "app_version_widget" strings or bare package names, all mapped to -1.
	 */
	protected Map<String, Integer> blackMap = new TreeMap<String, Integer>();
	/**
	 * ConfigThread keeps looping either way; getConfigInfo only contacts the server while this is
	 * true.
	 */
	protected volatile boolean query = true;

	/**
	 * Set true after both an unchanged response and a completed update.
	 */
	private boolean cfgReady = false;

	/**
	 * Falls back to 2 when the provider has no 'ext' row or reading it fails.
	 */
	private volatile int ext = 2;
	
	private String cachePath, localPath;
	private String agnesVersion = "1.0.0";
	private String area;

	private int blockSize = DEFAULT_BLOCK;
	private int msgProcessInterval = DEFAULT_MSGINT;
	private int highQueueNum = 50;
	private int highQueueInterval = 1;
	private int mediumQueueNum = 30;
	private int mediumQueueInterval = 1;
	private int lowQueueNum = 20;
	private int lowQueueInterval = 1;	
	private int queryInterval = DEFAULT_CONFIG_INT;
	private int heartbeatInterval = DEFAULT_HBINT;
	
	//配置文件大小和记录文件个数
	private int recFileSize = DEFAULT_REC_FILE_SIZE;
	private int recFiles = DEFAULT_REC_FOLDER_SIZE;
	//配置清理磁盘时间
	private int cleanDiskInterval = DEFAULT_CLEAN_INT;
	
	private boolean isGetArea = false;
	
	private int addDebuginfoState = 0; // 0 未添加，2已添加
	private ContentObserver extObserver = null;
	private Context context;

	/**
	 * Package-private, so instances are created inside this package; init pushes agnesVersion into
	 * TrackerLog.
	 */
	Configuration() {
		init();
	}
	
	/**
	 * Removes every "debuginfo" row whose VALUE starts with pkg and "#", so each package keeps at
	 * most one current record. Any provider error is swallowed and the insert still goes ahead.
	 */
	private void deleteInfoByPackage(Context context, String pkg) {
		try {
			String where = "KEY"
					+ "='" + "debuginfo" + "'and "
					+ "VALUE" + " like ? escape '\\'";
			// Backslash is escaped first so the escapes added for % and _ are not doubled. For
			// example, "com.a_b" becomes "com.a\_b#%" and matches only that package's records.
			String[] args = { pkg.replace("\\", "\\\\").replace("%", "\\%")
					.replace("_", "\\_") + "#%" };
			
			// The query result is used only as a non-null check before deleting; rows are never
			// read.
			Cursor cursor = context.getContentResolver().query(
					ExtInfo.Info.CONTENT_URI, null, where, args, null);
			if (cursor != null) {
				context.getContentResolver().delete(
						ExtInfo.Info.CONTENT_URI,
								where,
								args);
				cursor.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Appends each string of array src to dims in order. If the key is missing or an element can't
	 * be read, it logs and stops, keeping whatever was already added.
	 */
	private final void getDims(JSONObject jobj, String src,
			List<String> dims) {
		try {
			JSONArray array = jobj.getJSONArray(src);
			for (int i = 0; i < array.length(); i++) {
				dims.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes all values from the Agnes singleton and deletes the package's previous record before
	 * inserting the new one. Success sets state 2; any exception resets it to 0.
	 */
	public void addDebugInfo(){
		// 在输出debuginfo之前删除之前的
		try {
			Context context = Agnes.getInstance().getContext();
			Environment env  = Agnes.getInstance().getEnv();
			Configuration config = Agnes.getInstance().getConfig();
			
			String pn = context.getPackageName();
			String appId = env.getAppId();
			String startId = env.getStartId();
			String ext = Integer.toString(config.getExt());
			String agnesVersion = config.getAgnesVersion();
			String area = Agnes.getInstance().getArea().getAreaId();
			
			deleteInfoByPackage(context, pn);
			
			ContentValues values = new ContentValues();
			
			// Builds pkg#appId#startId#ext#version#area#currentMillis. The package prefix is what
			// deleteInfoByPackage matches on.
			StringBuilder buff = new StringBuilder();      				 
			buff.append(pn);				
			buff.append("#");
			buff.append(appId);
			buff.append("#");
			buff.append(startId);
			buff.append("#");
			buff.append(ext);
			buff.append("#");
			buff.append(agnesVersion);
			buff.append("#");
			buff.append(area);
			buff.append("#");
			buff.append(System.currentTimeMillis());
			
			values.put("KEY", "debuginfo");
			values.put("VALUE", buff.toString());

			Uri uri = context.getContentResolver().insert(
					ExtInfo.Info.CONTENT_URI, values);

			setAddDebuginfoState(2);
			Log.i(TAG, "add debuginfo:"+uri.toString()+","+buff.toString());
			
		} catch (Exception e) {
			setAddDebuginfoState(0);
			e.printStackTrace();
		}		
	}
	
	/**
	 * Called repeatedly by ConfigThread. Any throwable, including network failure, ends up in the
	 * outer catch, leaving all settings and configCheck untouched.
	 */
	public void getConfigInfo() {
		
		try{
			TrackerLog.log(TAG, "", "ConfigThread run,qeury:"+query+",canSendHigh:"+Agnes.getInstance().canSendHigh());
			if (query && Agnes.getInstance().canSendHigh()) {
				// Uses the first card's IMEI; a null IMEI is sent as an empty "imei=" parameter.
				String imei = ((SimCard)Agnes.getInstance().getEnv().getPhone().getCards().get(0)).getIMEI();
				String params = imei==null? "imei="+"": "imei="+imei;

				String res = ConnectionUtil.sendGet(AGNES_HOME, params);
				// An identical response returns early with configCheck false, which makes
				// ConfigThread double its next sleep.
				if (!res.equals(default_control)) {
					default_control = res;
				} else {
					configCheck = false;
					TrackerLog.log(TAG, "", "No changes to configuration");
					cfgReady = true;
					return;
				}

				// Missing res or value objects throw to the outer catch, so nothing below is
				// applied.
				JSONObject root = new JSONObject(res);
				JSONObject value = root.getJSONObject("res").getJSONObject(
						"value");

				// Setters run in order, so if e.g. count "b" is missing, "a" is already applied
				// and the remaining five keep their old values.
				try {
					setHighQueueNum(value.getJSONObject("queues").getJSONObject(
							"count").getInt("a"));				
				setMediumQueueNum(value.getJSONObject("queues").getJSONObject(
							"count").getInt("b"));
					setLowQueueNum(value.getJSONObject("queues").getJSONObject(
							"count").getInt("c"));

					setHighQueueInterval(value.getJSONObject("queues").getJSONObject(
							"interval").getInt("a"));
					setMediumQueueInterval(value.getJSONObject("queues")
							.getJSONObject("interval").getInt("b"));
					setLowQueueInterval(value.getJSONObject("queues")
							.getJSONObject("interval").getInt("c"));

				}catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to get queues' configuration", e);
				}
				
				try {
					setHeartbeatInterval(value.getJSONObject("heartbeat").getInt(
							"interval"));
				}catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to get heartbeat configuration", e);
				}
				
				try {
					setQueryInterval(value.getJSONObject("sync").getInt("interval"));
				}catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to get sync configuration", e);
				}

				// The values rows hold indices into these lists. For example, apps ["x"], widgets
				// ["w"], events ["e"] with row [0,0,0,3] gives "x_w_e" → 3.
				List<String> apps = new ArrayList<String>();
				List<String> widgets = new ArrayList<String>();
				List<String> events = new ArrayList<String>();
				List<String> acts = new ArrayList<String>();

				Map<String, Integer> priMap = new TreeMap<String, Integer>();
				try {
					JSONObject appPri = value.getJSONObject("app_priority");
					try {
						JSONObject evtPri = appPri.getJSONObject("evt_pri");

						getDims(evtPri, "apps", apps);
						getDims(evtPri, "widgets", widgets);
						getDims(evtPri, "events", events);

						JSONArray values = evtPri.getJSONArray("values");
						for (int i = 0; i < values.length(); i++) {
							JSONArray arr = values.getJSONArray(i);
							String key = apps.get(arr.getInt(0)) + "_"
									+ widgets.get(arr.getInt(1)) + "_"
									+ events.get(arr.getInt(2));
							priMap.put(key, arr.getInt(3));
							TrackerLog.log(TAG, "", 
									apps.get(arr.getInt(0)) + "_"
									+ widgets.get(arr.getInt(1)) + "_"
									+ events.get(arr.getInt(2))
									+ ",pri:" + arr.getInt(3));
						}
					} catch (Exception e) {
						System.out.println("get event priority error:" + e);
					}

					// Action prior
					try {
						JSONObject actPri = appPri.getJSONObject("act_pri");
						// Cleared so act_pri's indices point into its own apps list rather than
						// evt_pri's.
						apps.clear();
						getDims(actPri, "apps", apps);
						getDims(actPri, "acts", acts);
						
						JSONArray values = actPri.getJSONArray("values");
						for (int i = 0; i < values.length(); i++) {
							JSONArray arr = values.getJSONArray(i);
							String key = apps.get(arr.getInt(0)) + "_"
									+ acts.get(arr.getInt(1));
							priMap.put(key, arr.getInt(2));
						}
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "get action priority error", e);
					}
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "get priority error:", e);
				}
				// Assigned even after a parse error, so a failure replaces the old priorities with
				// whatever was parsed before it, possibly nothing.
				priorityMap = priMap;
				
				Map<String, Integer> black = new TreeMap<String, Integer>();
				try {
					JSONObject evtBlack = value.getJSONObject("black_list");
					JSONArray widBlack = evtBlack.getJSONArray("widgets");
					
					for (int i = 0; i < widBlack.length(); i++) {
						JSONObject wid = widBlack.getJSONObject(i);
						String key = wid.getString("app_name") + "_"
								+ wid.getString("app_version") + "_"
								+ wid.getString("widget_id");
						int val = -1;
						black.put(key, val);
					}
					
					// It shares a try block with the widgets array, so if "widgets" is missing,
					// the apps list is not read either.
					JSONArray appBlack = evtBlack.getJSONArray("apps");
					for (int i = 0; i < appBlack.length(); i++) {
						String appPkg = appBlack.getString(i); 
						int val = -1;
						black.put(appPkg, val);
					}
					
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to get black list configuration", e);
				}
				blackMap = black;
				
				try {
					TrackerLog.log(TAG, "", "imei:"+imei+",ext:"+ext);
				} catch (Exception e) {
					TrackerLog.error(TAG, "", "Failed to get ext info");
				}
				TrackerLog.log(TAG, "", "Update configuration");
				// A true value makes ConfigThread sleep the plain interval next time.
				configCheck = true;
				cfgReady = true;
			}
		} catch (Throwable e) {
			TrackerLog.error(TAG, "", "Failed to communicating with agnes home", e);
			return;
		}
	}


	/**
	 * Any priority other than 0, 1 or 2 falls to the default; for example, 5 returns 1.
	 */
	public int getDealInterval(int priority) {
		int tmsinterval = 1;
		// 0 high, 1 medium, 2 low
		switch (priority) {
		case 0:
			tmsinterval = highQueueInterval;
			break;
		case 1:
			tmsinterval = mediumQueueInterval;
			break;
		case 2:
			tmsinterval = lowQueueInterval;
			break;
		default:
			break;
		}
		return tmsinterval;
	}

	/**
	 * Stores context for the observer, reads the first 'ext' row's VALUE as an int, and registers
	 * the observer once. If parseInt or the query throws, ext becomes 2 and registration is
	 * skipped on that call.
	 */
	public void getExtInfo(Context context){
		try {
		    this.context=context;
			String[] projection = { "_id",
					"KEY", "VALUE", };
			
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(
					ExtInfo.Info.CONTENT_URI, projection, "KEY='ext'",
					null, null);
			if (cursor != null&&cursor.moveToFirst()) {
				int keyIndex = cursor.getColumnIndex("KEY");
				int valueIndex = cursor.getColumnIndex("VALUE");

				String key = cursor.getString(keyIndex);
				String value = cursor.getString(valueIndex);
				Log.i(TAG, "getExtInfo,key:"+key+",value:"+value);

				cursor.close();
			
				ext = Integer.parseInt(value);
	
			} else {
				if (cursor != null) {
					cursor.close();
				}
				ext = 2;
				Log.i(TAG, "no ext records");
			}

			// The check keeps repeated calls, including those from the observer itself, from
			// registering duplicate observers; descendant URIs are observed too.
			if(extObserver == null){
				extObserver = new ExtContentObserver();
				context.getContentResolver().registerContentObserver(
				ExtInfo.Info.CONTENT_URI, true , extObserver);
			}
			
		} catch (Exception e) {
			ext = 2;
			Log.i(TAG, "getExtInfo err:"+e);
		}
	}
	
	/**
	 * Synchronized together with getAddDebuginfoState, so the state is read and written under the
	 * same lock.
	 */
	public synchronized void setAddDebuginfoState(int state){
		addDebuginfoState = state;
	}
	
	/**
	 * Also hands the path to MessageUtil.
	 */
	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
		MessageUtil.setCachePath(cachePath);
	}
	
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
		MessageUtil.setMsgPath(localPath);
	}

	/**
	 * Starts a new thread only if none exists or the old one has terminated; otherwise it just
	 * re-enables querying. run never returns normally, so a live thread is reused.
	 */
	public void startConfigThread() {
		if (confTr == null || confTr.getState() == Thread.State.TERMINATED) {
			confTr = new ConfigThread();
			confTr.start();
		} else {
			query = true;
		}
	}

	/**
	 * Only clears query; the thread keeps running and sleeping.
	 */
	public void stopConfigThread() {
		if (confTr != null) {
			query = false;
		}
	}
	
	public void setCachePath(String bizId, String path) {
		cachePath = path;
		MessageUtil.setCachePath(bizId, path);
	}
	
	private	void runQuery() {
	}

	/**
	 * Sleep is queryInterval × 60000 ms. For example, 60 gives 3,600,000 ms, or 7,200,000 while
	 * configCheck is false. An interrupt is logged and the loop continues.
	 */
	class ConfigThread extends Thread {
		@Override
		public void run() {
			while (true) {
				getConfigInfo();
				try {
					long time = getQueryInterval() * 60000L;
					if(!configCheck){
						time = time<<1;
						TrackerLog.log(TAG, "", "This thread is gonna sleep " + time);
						Thread.sleep(time);
					}else{					
						TrackerLog.log(TAG, "", "This thread is gonna sleep " + time);
						Thread.sleep(time);						
					}
				} catch (InterruptedException e) {
					TrackerLog.error(TAG, "", "Sleep Falied!", e);
				}

			}
		}
	}
	
	/**
	 * new Handler() binds to the creating thread's Looper and throws on a thread without one;
	 * getExtInfo's catch then sets ext to 2.
	 */
	private class ExtContentObserver extends ContentObserver {

		public ExtContentObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			TrackerLog.log(TAG, "", "ExtContentObserver onChange@" + Integer.toHexString(hashCode()));
			// context is set by getExtInfo, which registers this observer.
			if (context != null) {
				getExtInfo(context);
			}
		}
	}
	
	public void init() {
		TrackerLog.setAgnesVersion(agnesVersion);
	}
	
	private void needLog(boolean isEnable){
		TrackerLog.setNeedLog(isEnable);
	}
	
	public void disableLog(){
		needLog(false);
	}
	
	public void enableLog(){
		needLog(true);
	}
	
	public synchronized int getAddDebuginfoState(){
		return addDebuginfoState;
	}
	
	/**
	 * Returns the field with a prefix, e.g. "eui_agnes_1.0.0".
	 */
	public String getAgnesVersion(){
		return "eui_agnes_" + agnesVersion;
	}
	
	public int getExt() {
		return ext;
	}
	
	public int getHeartbeatInterval() {
		return heartbeatInterval;
	}
	
	public int getHighQueueInterval() {
		return highQueueInterval;
	}

	public int getHighQueueNum() {
		return highQueueNum;
	}

	public int getLowQueueInterval() {
		return lowQueueInterval;
	}
	
	public int getLowQueueNum() {
		return lowQueueNum;
	}

	public int getMediumQueueInterval() {
		return mediumQueueInterval;
	}
	
	public int getMediumQueueNum() {
		return mediumQueueNum;
	}
	
	public int getQueryInterval() {
		return queryInterval;
	}

	public int getRecFileSize() {
		return recFileSize;
	}
	
	public int getRecFiles() {
		return recFiles;
	}
	
	public void setExt(int ext) {
		this.ext = ext;
	}
	
	public void setHeartbeatInterval(int interval) {
		heartbeatInterval = interval;
	}
	
	public void setHighQueueInterval(int interval) {
		highQueueInterval = interval;
	}
	
	public void setHighQueueNum(int num) {
		highQueueNum = num;
	}

	public void setLowQueueInterval(int interval) {
		lowQueueInterval = interval;
	}
	
	public void setLowQueueNum(int num) {
		lowQueueNum = num;
	}
	
	public void setMediumQueueInterval(int interval) {
		mediumQueueInterval = interval;
	}
	
	public void setMediumQueueNum(int num) {
		mediumQueueNum = num;
	}
	
	public void setQueryInterval(int interval) {
		queryInterval = interval;
	}
}
