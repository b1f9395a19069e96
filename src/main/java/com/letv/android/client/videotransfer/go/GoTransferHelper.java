/*
 * Static glue between the app's download models and the Mellenor transfer layer. The build methods
 * turn albums, downloaded videos and local files into fastjson objects for sending, and attach
 * picture bytes from AvatarCache; the parse methods rebuild DownloadAlbum and DownloadVideo from
 * received objects and save any picture bytes back to the cache. Stream levels are converted in
 * both directions, but only while the connected peer reports platform 1. The remaining methods
 * drive the shared controlService and httpServer and the Wi-Fi multicast lock: startServer and
 * broadcastOnline acquire the lock, and disconnectClient and stopAll release it.
 */
package com.letv.android.client.videotransfer.go;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.bean.DownloadLocalVideoItemBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.downloadPluginNative.CdeDownloadUtils;

import wifi.hotspot.WifiHotspotManager;
import app.transfer.SelectedVideoManager;
import avatar.AvatarCache;

import java.io.File;
import java.util.Map;

import mellenor.ControlService;
import mellenor.DeviceModel;
import mellenor.LeVSHttpServer;
import mellenor.Mellenor;

public class GoTransferHelper {
	
	/**
	 * Shared with GoWorkingBridgeService, which registers its user-status callback on this object,
	 * so server start, broadcast and disconnect calls here reach the same instance that reports
	 * online and offline.
	 */
	protected static ControlService controlService = new ControlService();
	/**
	 * Also shared with GoWorkingBridgeService, which sets its video-info callback on it.
	 */
	protected static LeVSHttpServer httpServer = new LeVSHttpServer();
	
	/**
	 * These are fallbacks returned by the getConnectDevice methods while no peer is connected.
	 * setLocalUserInfo sets them, and the service's offline handler resets them to null.
	 */
	private static String defaultAvatar;
	private static String defaultNickName;

	/**
	 * With no connected peer this returns the avatar passed to setLocalUserInfo, and
	 * getConnectDeviceNickName does the same with the nickname; both are null after offline.
	 */
	public static String getConnectDeviceAvatar() {
		DeviceModel d = Mellenor.getConnectDeviceInfo();
		if(d == null)
			return defaultAvatar;
		return d.getAvatar();
	}
	
	/**
	 * Returns null both when no peer is connected and when the peer has no picture data; unlike
	 * the avatar and nickname, there is no local fallback.
	 */
	public static byte[] getConnectDevicePicRawData() {
		DeviceModel d = Mellenor.getConnectDeviceInfo();
		byte[] rawData = null;
		if(d != null) {
			rawData =d.getPicRawData();
		}
		return rawData;
	}

	public static String getConnectDeviceNickName() {
		DeviceModel d = Mellenor.getConnectDeviceInfo();
		if(d == null)
			return defaultNickName;
		return d.getNickName();
	}
	
	/**
	 * PicRawData carries whatever AvatarCache holds for the album picture URL, and parseAlbum
	 * stores it again under the same URL on the receiving side.
	 */
	public static JSONObject buildAlbumJson(DownloadAlbum item) {
		JSONObject json = new JSONObject();
		json.put("Aid", item.getAid()); // Album ID
		json.put("PicUrl", item.getPicUrl()); // Album 封面
		json.put("Title", item.getAlbumTitle()); // 专辑名称
		byte[] picRawData = AvatarCache.readImage(item.getPicUrl());
		json.put("PicRawData", picRawData);
		return json;
	}
	
	/**
	 * Returns null only for a null object; a JSONException leaves a partly filled album rather
	 * than null. The picture is cached only when both the URL and the byte array are non-empty.
	 */
	public static DownloadAlbum parseAlbum(JSONObject json) {
		if(json == null)
			return null;
		DownloadAlbum item = new DownloadAlbum();
		try {
			item.setAid(json.getLongValue("Aid")); // Album ID
			item.setAlbumTitle(json.getString("Title")); // 专辑名称
			item.setPicUrl(json.getString("PicUrl")); // Album 封面
			byte[] rawData = json.getBytes("PicRawData");
			if(!TextUtils.isEmpty(item.getPicUrl()) && (rawData != null && rawData.length > 0)) {
				AvatarCache.saveImage(item.getPicUrl(), json.getBytes("PicRawData"));
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}
	
	/**
	 * Type is fixed at 1, so the receiving videoInfo takes its path branch and derives the id from
	 * folder and file name instead of from a vid.
	 */
	public static JSONObject buildLocalVideoJson(DownloadLocalVideoItemBean bean){
		 JSONObject json = new JSONObject();
		 json.put("Name", bean.title);
		 json.put("Path", bean.path);
		 json.put("Size", bean.fileSize);
		 json.put("Type", 1L);
		return json;
	}
	
	/**
	 * Reads every field except Path, Type and IsDir, which videoInfo reads from the same object
	 * itself. CodeRate goes through toLocalStreamType so the level matches this side. A parse
	 * error returns the partly filled video.
	 */
	public static DownloadVideo parseVideo(JSONObject json) {
		if(json == null)
			return null;
		DownloadVideo item = new DownloadVideo();
		try {
			item.setAid(json.getLongValue("Aid"));
			item.setCid(json.getIntValue("Cid"));
			item.setName(json.getString("Name")); // 视频名
			item.setOrd(json.getIntValue("Ord"));
			item.setType(json.getIntValue("PageType"));
			item.setPid(json.getLongValue("Pid"));
			item.setPicUrl(json.getString("PicUrl"));
			item.setTotalsize(json.getLongValue("Size")); // 大小
			item.setVid(json.getLongValue("Vid"));
			item.setDuration(json.getLongValue("Duration"));
			item.setStreamType(toLocalStreamType(json.getIntValue("CodeRate")));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return item;
	}

	/**
	 * createFileFullPath runs first because the type-0 branch reads getFileFullPath. For transfer
	 * type 0, Path is the file's full path; otherwise it is the PicUrl, which for items received
	 * through videoInfo holds the full file path. Path and IsDir are left out when that value is
	 * empty.
	 */
	public static JSONObject buildVideoJson(DownloadVideo item) {
		JSONObject json = new JSONObject();
		CdeDownloadUtils.INSTANCE.createFileFullPath(item);
		// 发送视频Json
		json.put("Aid", item.getAid());
		json.put("Cid", item.getCid());
		json.put("Name", item.getName()); // 视频名
		json.put("Ord", item.getOrd());
		json.put("PageType", item.getType());
		if (item.getTransferType() == 0) {
			if (!TextUtils.isEmpty(item.getFileFullPath())) {
				json.put("Path", item.getFileFullPath());
				json.put("IsDir", new File(item.getFileFullPath()).isDirectory() ? 1 : 0);
			}
		} else {
			if (!TextUtils.isEmpty(item.getPicUrl())) {
				json.put("Path", item.getPicUrl());
				json.put("IsDir", new File(item.getPicUrl()).isDirectory() ? 1 : 0);
			}
		}
		json.put("Pid", item.getPid()); 
		json.put("PicUrl", item.getPicUrl()); 
		json.put("Size", item.getTotalsize()); 
		json.put("Vid", item.getVid()); 
		json.put("Type", item.getTransferType()); 
		byte[] rawData = AvatarCache.readImage(item.getPicUrl());
		json.put("PicRawData", rawData); // Url对应的图片byte数组

		json.put("Duration", item.getDuration());
		json.put("CodeRate", toRemoteStreamType(item.getStreamType()));
		return json;
	}

	/**
	 * Maps the peer's levels onto local ones when the peer is platform 1: 1 becomes 0, 2 becomes
	 * 1, and anything else becomes 2. With no device connected the value passes through unchanged,
	 * as in toRemoteStreamType.
	 */
	private static int toLocalStreamType(int stream) {
		// Android 标清0, 高清1, 超清2
		// PC 高清1，超清2, 蓝光3
		int local = stream;
		DeviceModel model = Mellenor.getConnectDeviceInfo();
		if(model != null && model.getPlatform() == 1) {
			switch (stream) {
			case 1:
				local = 0;
				break;
			case 2:
				local = 1;
				break;
			default:
				local = 2;
				break;
			}
		}
		return local;
	}

	/**
	 * This is the inverse mapping for a platform-1 peer: 0 becomes 1, 1 becomes 2 and 2 becomes 3,
	 * and other values pass unchanged. A round trip keeps the level: local 2 is sent as 3, and
	 * toLocalStreamType's default case turns 3 back into 2.
	 */
	private static int toRemoteStreamType(int stream) {
		// Android 标清0, 高清1, 超清2
		// PC 高清1，超清2, 蓝光3
		int pc = stream;
		DeviceModel model = Mellenor.getConnectDeviceInfo();
		if(model != null && model.getPlatform() == 1){
			switch (stream) {
			case 0:
				pc = 1;
				break;
			case 1:
				pc = 2;
				break;
			case 2:
				pc = 3;
				break;
			default:
				break;
			}
		}
		return pc;
	}
	
	/**
	 * SelectedVideoManager builds the selection JSON from the given map, and it is handed to
	 * Mellenor unchanged; this method only adds logging.
	 */
	public static void sendSelectedVideos(Activity activity ,Map<Long, DownloadVideo> videoMap) {
		String json = SelectedVideoManager.getInstance().buildSubmitJson(activity ,videoMap);
		LogInfo.log("transferdev", "total selected video is "+json);
		Mellenor.sendTransferFileInfo(json);
	}

	public static void setLocalUserInfo(String nickname, String picUrl) {	
		defaultAvatar=picUrl;
		defaultNickName=nickname;
	}
	
	/**
	 * Describes this device to Mellenor with platform 0; a peer that reports 0 gets no
	 * stream-level conversion in this class. The nickname falls back to the user name when it is
	 * empty.
	 */
	public static void setSelfDevice(String myIp) {
		DeviceModel model = new DeviceModel();
		model.setIp(myIp);
		String nickname = PreferencesManager.getInstance().getNickName();
		if(TextUtils.isEmpty(nickname))
			nickname = PreferencesManager.getInstance().getUserName();
		model.setNickName(nickname);
		LogInfo.log("GoLog", "set user image is " +PreferencesManager.getInstance().getUserHeadImage());
		model.setAvatar(PreferencesManager.getInstance().getUserHeadImage());
		model.setPlatform(0L);
		Mellenor.setSelfDeviceInfo(model);
	}

	/**
	 * Takes the multicast lock before announcing. The name uses the same nickname-then-username
	 * fallback as setSelfDevice.
	 */
	public static void broadcastOnline(String myIp) {
		WifiHotspotManager.getInstance().acquireMulticastLock();
		String name = PreferencesManager.getInstance().getNickName();
		if(TextUtils.isEmpty(name))
			name = PreferencesManager.getInstance().getUserName();
		String headimage = PreferencesManager.getInstance().getUserHeadImage();
		controlService.broadcastOnlineCommand(myIp, name, headimage, 0L, null);
	}
	
	public static void startServer() {
		WifiHotspotManager.getInstance().acquireMulticastLock();
		controlService.startServerAsync();	
	}
	
	/**
	 * Notifies the controller before releasing the multicast lock taken by broadcastOnline or
	 * startServer.
	 */
	public static void disconnectClient() {
		controlService.clientWillDisconnect();
		WifiHotspotManager.getInstance().releaseMulticastLock();
	}
	
	/**
	 * Releases the lock first, then issues the server-leaving notice while the server is still up,
	 * and only then stops it.
	 */
	public static void stopAll() {
		WifiHotspotManager.getInstance().releaseMulticastLock();
		controlService.serverWillDisconnect();
		controlService.stopServer();
	}

	public static void cancelTask(String id){
		Mellenor.taskCancel(id);
	}
	
	public static void startHttpServer() {
		httpServer.startHttpServerAsync();
	}
	
	public static void stopHttpServer() {
		httpServer.stopHttpServer();
	}
	
}
