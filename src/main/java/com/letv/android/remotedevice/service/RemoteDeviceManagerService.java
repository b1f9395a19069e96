/*
 * Runs an Android service that exposes a binder interface for finding and controlling DLNA
 * renderers on the local network, and for sending them media, intents, text and app-management
 * requests. Most calls go through DlnaJniInterface. App lists, uninstall, app start and device
 * info instead use HTTP to the ip and port that the native layer reports for a device. onBind,
 * onStartCommand and a connectivity receiver start or restart the native stack and a ServerThread
 * on worker threads serialized by mSyncObject, and onDestroy stops it. State sits in static fields
 * shared with the stub, so onCreate must set mContext before most calls do useful work, while
 * native events come back through the Notify methods and fan out to registered DeviceCallback
 * listeners.
 */
package com.letv.android.remotedevice.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.letv.android.remotedevice.DeviceCallback;
import com.letv.android.remotedevice.DeviceInfo;
import com.letv.android.remotedevice.DeviceUnavailableException;
import com.letv.android.remotedevice.RemoteDeviceManager;
import com.letv.android.remotedevice.devicescan.IPScan;
import com.letv.android.remotedevice.devicescan.IpBroadcastReceiver;
import com.letv.android.remotedevice.jni.DlnaJniInterface;
import com.letv.android.remotedevice.server.ServerThread;
import com.letv.android.remotedevice.tools.FileUtils;
import com.letv.android.remotedevice.tools.HttpUtil;
import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.android.remotedevice.tools.LetvUtils;
import com.letv.android.remotedevice.tools.SwitchUtf8String;
import com.letv.android.remotedevice.tools.XmlStringencoding;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDeviceManagerService extends Service {

	static final String TAG = RemoteDeviceManagerService.class.getSimpleName();
	/**
	 * Set to the service in onCreate and cleared in onDestroy; static so the shared stub and
	 * helper methods can reach it, and many of them fall back to empty or null results while it is
	 * null.
	 */
	static Context mContext = null;
	/**
	 * Callback code for losing edit-text focus, dispatched by callback() alongside the literal
	 * codes 0, 1, 2 and 4.
	 */
	private static final int EVENT_EDIT_TEXT_FOCUS_OFF = 8;
	private static final String ACTION_PLAY_SETVOLUME="set_volume";
	private static final boolean SUPPORT_HART = false;
	/**
	 * Gates both the IP scan started from scanDevices and the registration of the scan-broadcast
	 * receiver in onCreate.
	 */
	private static final boolean SUPPORT_IP_SCAN = true;
	/**
	 * Replaced on each start or restart of the native stack; the previous instance's connections
	 * are closed first when its serverSocket exists.
	 */
	private ServerThread serverThread = null;
	private BroadcastReceiver mIpScanListener = new IpBroadcastReceiver();
	/**
	 * Restarts the native stack and ServerThread when a connected network's type or local IP
	 * differs from the last recorded mNetType and mIp.
	 */
	private BroadcastReceiver mNetworkChangeListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())
					|| "android.net.ethernet.ETH_STATE_CHANGED"
							.equals(intent.getAction())) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				// No active network: recording -1 and an empty IP makes the next connected network
				// compare as changed, so a restart follows even on the same network.
				if (networkInfo == null) {
					setNetInfo(-1, "");
					LetvLog.d(TAG,
							"network networkInfo == null,return");
					return;
				}
				final int netType = networkInfo.getType();
				
				NetworkInfo wifiNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo ethNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				// Both wifi and ethernet down also clears the record; for example, reconnecting
				// later to the same wifi with an unchanged IP still restarts, because -1 no longer
				// matches the wifi type.
				if(wifiNet!=null && wifiNet.getDetailedState() == DetailedState.DISCONNECTED && ethNet!=null
						&& ethNet.getDetailedState() == DetailedState.DISCONNECTED){
					LetvLog.d(TAG, ">>>>>onReceive :network disconnected");
					setNetInfo(-1, "");
				}
				
				if (networkInfo.getDetailedState() == DetailedState.CONNECTED) {
					LetvLog.d(TAG,
							">>>>>onReceive :network state CONNECTED");
					LetvLog.d(TAG,
							">>>>> old mNetType =" + mNetType
									+ "old Ip = " + mIp);
					final String ip = LetvUtils
							.getLocalWifiIpAddress(context);
					LetvLog.d(TAG, "new ip=" + ip
							+ "new net type=" + netType);
					
					// Quick pre-check on the broadcast thread; the worker repeats it under
					// mSyncObject because another restart may have recorded this same network in
					// the meantime.
					if (netType != mNetType
							|| !ip.equals(mIp)) {
						LetvLog.d(TAG,
								">>>>>start RemoteDeviceManagerService");
						// The try only covers a failure to create the thread; errors thrown inside
						// run() are not caught here.
						try {
						new Thread(new Runnable() {
							public void run() {
								synchronized (mSyncObject) {
									if (netType != mNetType|| !ip.equals(mIp)) {
										LetvLog.i(TAG,"--- mDlnaStarted =  ---"+ mDlnaStarted);
										if (mDlnaStarted) {
											DlnaJniInterface.DlnaStop();
											mDlnaStarted = false;
											LetvLog.i(TAG,"--- RemoteDeviceManagerService network change , haved stop dlna  ---");
										}
										// Start is tried twice with a 3 second pause; only a
										// successful start records the network, so after two
										// failures the next connectivity broadcast tries again.
										int ret = DlnaJniInterface.DlnaStart();
										if (ret != 0) {
											try {
												Thread.sleep(1000 * 3);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											ret = DlnaJniInterface.DlnaStart();
										}
										if (ret == 0) {
											mDlnaStarted = true;
											setNetInfo(netType, ip);
											LetvLog.i(TAG,"--- RemoteDeviceManagerService network change, haved Start sucess---");
										} else {
											LetvLog.i(TAG,"--- RemoteDeviceManagerService network changed DlnaStart failed ret =  ---"+ ret);
										}
										// Zeroing the scan counters makes the next scanDevices
										// clear the native device list, since entries found on the
										// previous network no longer apply.
										SearchCount = 0;
										CurrentTime = 0;
										if (serverThread != null && serverThread.serverSocket != null) {
											serverThread.closeConnections();
										}
										serverThread = new ServerThread(
												RemoteDeviceManagerService.this);
										// run() is invoked directly, so it executes on this worker
										// thread and mSyncObject stays held until it returns.
										serverThread.run();
									}
								}
							}
						}).start();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};
	private final static String ACTION_PLAY_START = "play_start";
	private final static String ACTION_PLAY_PAUSE = "play_pause";
	private final static String ACTION_PLAY_STOP = "play_stop";
	private final static String ACTION_PLAY_SEEK = "play_seek";
	private final static String ACTION_MOVE_CURSOR = "move_cursor";
	
	/**
	 * TCP port used by connnectToServer for the direct device-info query.
	 */
	private final static int SERVER_TCP_PORT = 13489;
	/**
	 * One entry per successful registerDeviceCallback, duplicates kept, so a device stays marked
	 * active until every registration for it is undone.
	 */
	static Vector<String> registerUdnList = new Vector<String>();
	/**
	 * Set while a scanDevices worker runs; a scan request arriving during that time returns at
	 * once.
	 */
	static boolean mIsSeaching = false;
	/**
	 * Keeps the connnectToServer attempts started by scanDevices from overlapping.
	 */
	static boolean mIsConnecttingServer = false;
	/**
	 * Time of the last scan start or end in milliseconds; together with SearchCount it decides
	 * whether the next scan clears the device list, and zero forces a clear.
	 */
	static long CurrentTime = 0l;
	static int SearchCount = 0;
	/**
	 * Binder implementation shared by all bindings; being static, its methods work only on the
	 * static state of this class.
	 */
	private static final RemoteDeviceManager.Stub mRemoteDeviceManager = new RemoteDeviceManager.Stub() {
		public void registerDeviceCallback(String deviceId,
				DeviceCallback callback, int remoteType) throws RemoteException {
			// Counters are reset first so the next scan clears the list. If deviceId is not in the
			// native renderer list, nothing is registered and the call returns without error
			// because ret stays 0.
			int ret = 0;
			SearchCount = 0;
			CurrentTime = 0;
			boolean ischeck = saveLastedDeviceInfo(deviceId);
            LetvLog.d(TAG,"registerDeviceCallback cb= "+callback);
			if (ischeck) {
				if (callback != null) {
					// Unregistering first keeps a single entry per callback binder when a client
					// registers the same callback again.
					mCallbacks.unregister(callback);
					mCallbacks.register(callback);
				}
				LetvLog.d(TAG,
						"registerDeviceCallback registerUdnList num ="+ registerUdnList.size());
				// The id is added and its IP saved even when this native call returns non-zero,
				// before the exception below is thrown.
				ret = DlnaJniInterface.DlnaSetDeviceState(deviceId, true);
				registerUdnList.add(deviceId);
				saveConnectedRemoteIp(deviceId);
			}
			LetvLog.d(TAG,"registerDeviceCallback ret="+ ret);
			if (ret != 0){
				throw new DeviceUnavailableException(String.valueOf(ret));
			}
		}

		public void unregisterDeviceCallback(String deviceId,
				DeviceCallback callback) throws RemoteException {
			LetvLog.d(TAG,"unregisterDeviceCallback cb= "+callback);
			if (callback != null) {
				mCallbacks.unregister(callback);
			}
			// Removes one occurrence only; for example, after two registrations of a device and
			// one unregister, the id remains and the device stays marked active.
			registerUdnList.remove(deviceId);
			if (!registerUdnList.contains(deviceId)) {
				DlnaJniInterface.DlnaSetDeviceState(deviceId, false);
			}
		}

		// Starts three independent jobs: a native refresh that later fires the PendingIntent, an
		// optional IP scan of the local subnet, and a direct TCP query of the last connected
		// device. Returns without waiting for any of them.
		public void scanDevices(final PendingIntent intent)
				throws RemoteException {
			LetvLog.d(TAG, "begin scanDevices");
			if (mIsSeaching) {
				LetvLog.d(TAG, "is searching ,return");
				return;
			}

			mIsSeaching = true;
			// When the native stack is not marked started, the binder call itself pauses one
			// second before launching the scan thread.
			if (!mDlnaStarted) {
				try {
					Thread.sleep(1000 * 1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			new Thread(new Runnable() {

				@Override
				public void run() {
					// After onDestroy the caller is still notified through the PendingIntent, and
					// the searching flag is released.
					if (RemoteDeviceManagerService.mContext == null) {
						mIsSeaching = false;
						try {
							if (intent != null) {
								intent.send();
							}
						} catch (PendingIntent.CanceledException e) {
							e.printStackTrace();
						}
						return;
					}
					try {
						// Example: the first scan after a reset has SearchCount 1 and clears; a
						// second scan starting 12000 ms after the previous one ended has
						// SearchCount 2 and 12000 < 20000, so the list is kept. More than 20
						// seconds later it clears again.
						SearchCount++;
						final long lastTime = CurrentTime;
						CurrentTime = System.currentTimeMillis();
						if (CurrentTime - lastTime < 1000 * 20 && SearchCount > 1) {
							LetvLog.d(TAG, "do not clear devices");
							DlnaJniInterface.DlnaMrcpRefreshdevies(false);
						} else {
							LetvLog.d(TAG, "clear devices");
							DlnaJniInterface.DlnaMrcpRefreshdevies(true);
						}

						// At most 5 + 3 × 3 = 14 seconds are spent: one 5 second wait, then up to
						// three refresh-and-wait rounds while the native list is still null.
						Thread.sleep(1000 * 5);
						String json_device_list = DlnaJniInterface
								.DlnaMrcpgetMrList();

						LetvLog.d(TAG,
								" after scanDevices 5 seconds json_device_list = "
										+ json_device_list);
						int count = 0;
						while (json_device_list == null && count < 3) {
							DlnaJniInterface.DlnaMrcpRefreshdevies(false);
							Thread.sleep(1000 * 3);
							json_device_list = DlnaJniInterface
									.DlnaMrcpgetMrList();
							count = count + 1;
							LetvLog.d(TAG,
									" after scanDevices 3 seconds json_device_list = "
											+ json_device_list);
						}

						// The PendingIntent is sent whether or not the list became non-null; it
						// carries no device data, so results are read through getDeviceList.
						if (intent != null) {
							intent.send();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (PendingIntent.CanceledException e) {
						e.printStackTrace();
					}

					// Recording the end time makes the 20 second window of the next scan count
					// from when this one finished; an interruption or a cancelled PendingIntent
					// still reaches these lines.
					CurrentTime = System.currentTimeMillis();
					mIsSeaching = false;
				}
			}).start();

			// The local address from LetvUtils is handed to IPScan; an empty address skips the
			// scan.
			if (SUPPORT_IP_SCAN && mContext != null) {
				String mask = LetvUtils.getLocalWifiIpAddress(mContext);
				if (mask.length() > 0) {
					IPScan netScan = new IPScan(mask,
							RemoteDeviceManagerService.mContext);
					netScan.start();
				}
			}

			new Thread(new Runnable() {

				@Override
				public void run() {
					if (mIsConnecttingServer) {
						return;
					}
					if (RemoteDeviceManagerService.mContext == null) {
						return;
					}
					/**
					 * 1.连接上次选择设备的地址
					 */
					mIsConnecttingServer = true;
					// Uses the IP saved by saveConnectedRemoteIp; an empty value makes
					// connnectToServer return false at once.
					connnectToServer(getConnectedRemoteIp());
					mIsConnecttingServer = false;
				}
			}).start();

		}

		public int pushMedia(String deviceId, Uri uri, int startIndex,
				int tracksCount, String mimeType, String extras)
				throws RemoteException {
			// Returns -1 for a missing or empty URI; otherwise the result is the native call's
			// return code.
			if (uri == null || uri.toString() == null || uri.toString().length() <= 0) {
				LetvLog.d(TAG, "pushMedia uri = null, return -1");
				return -1;
			}
			LetvLog.d(TAG, "pushMedia uri =" + uri + "mediaType="
					+ mimeType + "SourceType=" + tracksCount + "mediaInfo="
					+ extras);
			saveLastedDeviceInfo(deviceId);
			String title = "";
			String singer = "";
			String chanid = "";

			// extras is a JSON object whose optional title, singer and tvChannelId strings feed
			// the metadata; malformed JSON is logged and leaves them empty.
			if (extras != null) {
				try {
					JSONObject jobj = new JSONObject(extras);
					if (jobj.has("title")) {
						title = jobj.getString("title");
					}
					if (jobj.has("singer")) {
						singer = jobj.getString("singer");
					}
					if (jobj.has("tvChannelId")) {
						chanid = jobj.getString("tvChannelId");
					}
				} catch (JSONException e) {
					Log.d(TAG, "JSONException" + e);
				}
			}

			// Remote http URIs are sent as they are, with protocolInfo set to http-get:*: plus the
			// caller's type, so video/mp4 becomes http-get:*:video/mp4. Every inserted value is
			// HTML-escaped for the DIDL-Lite XML.
			if ("http".equalsIgnoreCase(uri.getScheme())) {
				String str = uri.toString();
				mimeType = "http-get:*:" + mimeType;
				String utf8Phonemount = str;
				String setAVTransportURIMetaData = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title></dc:title><upnp:class>object.item.videoItem.movie</upnp:class><dc:title>"
						+ TextUtils.htmlEncode(title)
						+ "</dc:title><dc:singer>"
						+ TextUtils.htmlEncode(singer)
						+ "</dc:singer><dc:live>"
						+ TextUtils.htmlEncode(chanid)
						+ "</dc:live><upnp:start>"
						+ startIndex
						+ "</upnp:start><res protocolInfo=\""
						+ TextUtils.htmlEncode(mimeType)
						+ "\" size=\"\" resolution=\"\">"
						+ TextUtils.htmlEncode(utf8Phonemount) + " </res></item></DIDL-Lite>";
				int ret = DlnaJniInterface.DlnaMrcpSetUrlInfo(deviceId, str,
						setAVTransportURIMetaData, 1);
				return ret;
			}

			// Local URIs are resolved to a file path, which getUtf8Str turns into a URL on this
			// phone's port 9999.
			String filePath = FileUtils
					.getPath(RemoteDeviceManagerService.mContext, uri);
			LetvLog.d(TAG, "pushMedia filePath =" + filePath);

			// The file name without extension replaces any title from extras. Example:
			// /sdcard/Movies/clip.mp4 has its last slash at 14 and last dot at 19, so the title is
			// clip; in /a/.mp4 the dot directly follows the slash and the title is kept.
			int subIndex = filePath.lastIndexOf(".");
			if (subIndex != -1) {
				int index = filePath.lastIndexOf("/");
				if (index != -1 && subIndex > index + 1) {
					title = filePath.substring(index + 1, subIndex);
					LetvLog.d(TAG, "pushMedia title =" + title);
				}
			}
			boolean isContentImage = false;
			if (!mimeType.contains("image/*:")
					&& "content".equalsIgnoreCase(uri.getScheme())) {
				final String check = uri.toString();
				if (check.contains("images")) {
					isContentImage = true;
				}
			}

			String setAVTransportURIMetaData = null;
			String str = getUtf8Str(filePath, true);
			LetvLog.d(TAG, "local network pushMedia str =" + str);
			// A '+' anywhere in the path sets the flag passed to XmlStringencoding.encodeString.
			final boolean isUsb = filePath.contains("+");
			final String mEncodedValues = XmlStringencoding.encodeString(str,
					isUsb);
			// The encoded value goes into res without further escaping and is also the URL given
			// to the native call.
			setAVTransportURIMetaData = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title>"
					+ TextUtils.htmlEncode(title)
					+ "</dc:title><dc:singer>"
					+ TextUtils.htmlEncode(singer)
					+ "</dc:singer>"
					+ "<upnp:class></upnp:class><upnp:start>"
					+ startIndex
					+ "</upnp:start><res protocolInfo=\"\" size=\"\" resolution=\"\">"
					+ mEncodedValues + " </res></item></DIDL-Lite>";

			int ret = DlnaJniInterface.DlnaMrcpSetUrlInfo(deviceId, mEncodedValues,
					setAVTransportURIMetaData, 1);
			LetvLog.d(TAG, "pushMedia ret =" + ret);
			return ret;
		}

		@Override
		public List<DeviceInfo> getDeviceList(int deviceType)
				throws RemoteException {
			LetvLog.d(TAG, "getDeviceList deviceType=" + deviceType);
			// deviceType -1 returns every parsed device; any other value keeps only devices of
			// that type. A missing or unparsable native list gives an empty list, not null.
			List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

			String json_device_list = DlnaJniInterface.DlnaMrcpgetMrList();
			if (json_device_list == null) {
				return deviceList;
			}
			DeviceInfo[] dt = parseDeviceList(json_device_list);
			if (dt == null) {
				return deviceList;
			}
			for (int i = 0; i < dt.length; i++) {
				if (deviceType == -1) {
					deviceList.add(dt[i]);
				} else if (dt[i].deviceType == deviceType) {
					deviceList.add(dt[i]);
				}
			}
			return deviceList;
		}

		@Override
		public void sendControlAction(String deviceId, String action,
				Bundle extras) throws RemoteException {

			// The six named actions use dedicated native calls and return without checking a
			// result; every other action, plus set_volume with null extras, falls through to the
			// generic message path below.
			if (action.equals(ACTION_PLAY_SEEK)) {
				String seek = null;
				if (extras != null) {
					seek = extras.getString("seek");
				}
				DlnaJniInterface.DlnaMrcp_play_Seek(deviceId, seek);
				return;
			} else if (action.equals(ACTION_PLAY_START)) {
				DlnaJniInterface.DlnaMrcp_play_Start(deviceId);
				return;
			} else if (action.equals(ACTION_PLAY_PAUSE)) {
				DlnaJniInterface.DlnaMrcp_play_Pause(deviceId);
				return;
			} else if (action.equals(ACTION_PLAY_STOP)) {
				DlnaJniInterface.DlnaMrcp_play_Stop(deviceId);
				return;
			} else if (action.equals(ACTION_PLAY_SETVOLUME)) {
				if (extras != null) {
					// volume must be a decimal string; otherwise Integer.valueOf throws
					// NumberFormatException out of this method.
					int volume = Integer.valueOf(extras.getString("volume"));
					DlnaJniInterface.DlnaMrcpsetVolume(deviceId,volume);
					return ;
				}
			}else if (action.equals(ACTION_MOVE_CURSOR)) {
				// extras must be non-null here; non-numeric x or y is caught and the move is
				// dropped.
				String x = extras.getString("x");
				String y = extras.getString("y");
				try {
				    JSONObject jsonObj=new JSONObject();
					jsonObj.put("XPosition", x);
					jsonObj.put("YPosition", y);
					String jsonStr=jsonObj.toString();
					DlnaJniInterface.DlnaSendMouseData(deviceId,Integer.valueOf(x),Integer.valueOf(y));
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (NumberFormatException e) {
					e.printStackTrace();
				}
				return;
			}
			// Generic path: the value comes from seek, volume or playid depending on the action
			// and stays null for other actions.
			String value = null;

			if (action.equals(ACTION_PLAY_SEEK)) {
				if (extras != null) {
					value = extras.getString("seek");
				}
			} else if (action.equals(ACTION_PLAY_SETVOLUME)) {
				if (extras != null) {
					value = extras.getString("volume");
				}
			}else if(action.equals("playhistory")){
				value = extras.getString("playid");
			}

			// getTvInformation and playhistory are sent with needDone false; every other generic
			// action is sent with true.
			boolean needDone = true;
			if (action.equals("getTvInformation")
					|| action.equals("playhistory")) {
				needDone = false;
			}
			// A non-zero native result becomes a DeviceUnavailableException carrying the code as
			// text.
			int ret = DlnaJniInterface.DlnaSendMessageByUdn(deviceId, action,
					value, needDone);
			if (ret != 0){
				throw new DeviceUnavailableException(String.valueOf(ret));
			}
		}

		@Override
		public void startActivity(String deviceId, Intent intent)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			// With a startAppByPkgName extra, the app is launched by an HTTP GET to the device's
			// /StartApp endpoint; otherwise the whole intent is serialized with toUri(0) and sent
			// as a SendActivityIntent message.
			if(intent.hasExtra("startAppByPkgName")){
				String pkg = intent.getStringExtra("startAppByPkgName");
				String url = "http://"
						+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId) + ":"
						+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
						+ "/StartApp?pkg=" + pkg;
				LetvLog.d(TAG, "StartApp url = " + url);
				String line = HttpUtil.doGet(url, "utf-8",
						HttpUtil.connectTimeOut);
				// Only a response equal to get failed counts as failure; a null response does not.
				if(line != null && line.equals("get failed")){
					throw new DeviceUnavailableException(line);
				}
			}else{
				String uri = intent.toUri(0);
				LetvLog.d(TAG, "intent uri =" + uri);
				int ret = DlnaJniInterface.DlnaSendMessageByUdn(deviceId,
						"SendActivityIntent", uri, false);
				if (ret != 0){
					throw new DeviceUnavailableException(String.valueOf(ret));
				}
			}
			
		}

		@Override
		public DeviceInfo getDeviceInfo(String deviceId) throws RemoteException {
			// Linear search of the freshly parsed native list by id; null when the list is
			// missing, unparsable or lacks the id.
			String json_device_list = DlnaJniInterface.DlnaMrcpgetMrList();
			if (json_device_list != null) {
				DeviceInfo[] dt = parseDeviceList(json_device_list);
				if (dt == null) {
					return null;
				}
				for (int i = 0; i < dt.length; i++) {
					if(dt[i].deviceId.equals(deviceId)){
						return dt[i];
					}
				}
				return null;
			}
			return null;
		}

		@Override
		public void sendBroadcast(String deviceId, Intent intent)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			// A null intent sends a null payload instead of failing.
			String uri = null;
			if (intent != null) {
				uri = intent.toUri(0);
			}
			LetvLog.d(TAG, "intent uri =" + uri);
			int ret = DlnaJniInterface.DlnaSendMessageByUdn(deviceId,
					"SendBroadcastIntent", uri, false);
			if (ret != 0){
				throw new DeviceUnavailableException(String.valueOf(ret));
			}
		}

		@Override
		public void sendFileToDevice(String deviceId, String mimeType, Uri uri)
				throws RemoteException {
			try {
				saveLastedDeviceInfo(deviceId);
				LetvLog.d(TAG, "sendFileToDevice uri =" + uri);
				// The device gets a DownLoadFile message whose JSON holds MIME and a URL on this
				// phone built by getUtf8Str.
				String filePath = FileUtils.getPath(mContext, uri);
				LetvLog.d(TAG, "sendFileToDevice filePath =" + filePath);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("MIME", mimeType);
				String str = getUtf8Str(filePath, true);
				LetvLog.d(TAG, "sendFileToDevice url =" + str);
				jsonObject.put("URL", str);
				int ret = DlnaJniInterface.DlnaSendMessageByUdn(deviceId,
						"DownLoadFile", jsonObject.toString().toString(), false);
				if (ret != 0) {
					throw new DeviceUnavailableException(String.valueOf(ret));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@SuppressWarnings("deprecation")
		private String getUtf8Str(String filePath, boolean isUtf8) {
			String str = "";
			if (mContext != null) {
				str = filePath;
				if (!str.contains("http://")) {
					str = "http://"
							+ LetvUtils.getIpAddress(mContext)
							+ ":9999" + filePath;
				}

				if (isUtf8) {
					String utfPlay = null;
					try {
						LetvLog.d(TAG, "getUtf8Str filePath =" + str);
						String decodeUrl = new SwitchUtf8String()
								.decodeUrl(str);
						LetvLog.d(TAG, "getUtf8Str decodeUrl =" + decodeUrl);
						if (decodeUrl != null) {
							str = decodeUrl;
							utfPlay = new SwitchUtf8String().utfURL(str);
							LetvLog.d(TAG, "getUtf8Str encodeUrl ="
									+ utfPlay);
						}

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// With isUtf8 true the result is the re-encoded URL, or null when decodeUrl
					// returned null or threw; without mContext the result is an empty string.
					return utfPlay;
				}
			}
			return str;
		}

		@Override
		public void sendInputText(String deviceId, int btnCode, String text)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			// btnCode is not sent; only the text goes out as an inputText message.
			int ret = DlnaJniInterface.DlnaSendMessageByUdn(deviceId,
					"inputText", text, false);
			LetvLog.d(TAG, "sendInputText text =" + text + " ret=" + ret
					+ " deviceId=" + deviceId);
			if (ret != 0){
				throw new DeviceUnavailableException(String.valueOf(ret));
			}
		}

		@Override
		public List<PackageInfo> getInstalledPackages(String deviceId)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			List<PackageInfo> list = new ArrayList<PackageInfo>();
			String port = DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId);
			LetvLog.d(TAG, "port = " + port);
			String url = "http://"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId) + ":"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
					+ "/GetInstallAppList";
			LetvLog.d(TAG, "GetInstallAppList url = " + url);
			// The device answers with a JSON array of objects holding pkgname, versionName and
			// versionCode; each becomes a PackageInfo with only those three fields set.
			String response = HttpUtil.doGet(url, "utf-8",
					HttpUtil.connectTimeOut);
			LetvLog.d(TAG, "GetInstallAppList ret = " + response);
			PackageInfo pInfo;
			if(response!=null){
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(response);
					int jsonLen = jsonArray.length();
					if (jsonLen > 0) {
						for (int i = 0; i < jsonLen; i++) {
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							if (jsonObject != null) {
								String mPkgName21 = jsonObject.getString("pkgname");
								String mVersionName = jsonObject.getString("versionName");
								int vc = jsonObject.getInt("versionCode");
								pInfo = new PackageInfo();
								pInfo.packageName = mPkgName21;
								pInfo.versionCode = vc;
								pInfo.versionName = mVersionName;
								list.add(pInfo);
							}
						}
					}
				} catch (JSONException e) {
					// A missing key in any element stops parsing, and the packages read before it
					// are still returned.
					Log.d(TAG, "JSONException" + e);
				}

			}//end if(response!=null)
			// get failed is not JSON, so it is first logged as a parse error and then turned into
			// DeviceUnavailableException.
			if(response != null && response.equals("get failed")){
				throw new DeviceUnavailableException(response);
			}
			return list;
		}

		@Override
		public void captureScreen(String deviceId, PendingIntent intent)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			// No screenshot is fetched here; the /ScreenShot URL is handed to the caller's
			// PendingIntent as the screen_url extra.
			String params = "http://"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId)
					+ ":"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
					+ "/ScreenShot";
			LetvLog.d(TAG, "captureScreen url = " + params);
			boolean isSuccess = false;
			if (intent != null) {
				try {
					Intent myIntent = new Intent();
					myIntent.putExtra("screen_url", params);
					if (mContext != null) {
						intent.send(mContext, 0, myIntent);
						isSuccess = true;
					}
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}
			// Fails when the PendingIntent is null, mContext is null or sending is cancelled.
			if (!isSuccess){
				throw new DeviceUnavailableException("failed");
			}
		}

		@Override
		public List<Bundle> queryLauncherActivities(String deviceId)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			List<Bundle> list = new ArrayList<Bundle>();
			String port = DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId);
			LetvLog.d(TAG, "port = " + port);
			String url = "http://"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId)
					+ ":"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
					+ "/GetAppList";
			LetvLog.d(TAG, "DlnaGetAppList url = " + url);
			String response = HttpUtil.doGet(url, "utf-8",
					HttpUtil.connectTimeOut);
			LetvLog.d(TAG, "queryLauncherActivities list = " + response);
			// Each JSON element becomes a Bundle with title, iconUrl, packageName, intent,
			// versionCode, versionName, appSize and systemFlag; a missing key stops parsing but
			// keeps earlier entries.
			if (response != null && !response.equals("get failed")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(response);
					int jsonLen = jsonArray.length();
					if (jsonLen > 0) {
						for (int i = 0; i < jsonLen; i++) {
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							if (jsonObject != null) {
								String mTitle = jsonObject.getString("appname");
								String mPkgName21 = jsonObject.getString("pkgname");
								String mUri = jsonObject.getString("icn_url");
								String mIntent = jsonObject.getString("startintent");
								int vc = jsonObject.getInt("versionCode");
								String mVersionName = jsonObject.getString("versionName");
								int appSize = jsonObject.getInt("appSize");
								int flag = jsonObject.getInt("flag");
								// systemFlag is true when the remote flag word has
								// ApplicationInfo.FLAG_SYSTEM set, for example for flag 1 or 129.
								boolean isSystem = ((flag & ApplicationInfo.FLAG_SYSTEM) > 0);
								Bundle appBundle = new Bundle();
								appBundle.putString("title", mTitle);
								appBundle.putString("iconUrl", mUri);
								appBundle.putString("packageName", mPkgName21);
								appBundle.putString("intent", mIntent);
								appBundle.putInt("versionCode", vc);
								appBundle.putString("versionName", mVersionName);
								appBundle.putInt("appSize", appSize);
								appBundle.putBoolean("systemFlag", isSystem);
								list.add(appBundle);
							}
						}
					}
				} catch (JSONException e) {
					Log.d(TAG, "JSONException" + e);
				}

			}
			if (response != null && response.equals("get failed")) {
				throw new DeviceUnavailableException("failed");
			}
			return list;
		}

		@Override
		public void deletePackage(String deviceId, String packageName)
				throws RemoteException {
			saveLastedDeviceInfo(deviceId);
			// Uninstall goes over HTTP like StartApp; only a get failed response raises an error.
			String url = "http://"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId) + ":"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
					+ "/UninstallApp?pkg=" + packageName;
			LetvLog.d(TAG, "UninstallApp packageName = " + packageName);
			String line = HttpUtil.doGet(url, "utf-8",
					HttpUtil.connectTimeOut);
			if(line != null && line.equals("get failed")){
				throw new DeviceUnavailableException(line);
			}
		}

		@Override
		public Bundle getCurrentPlayState(String deviceId)
				throws RemoteException {
			String jsonStr = DlnaJniInterface.DlnaMrcpgetPositionInfo(deviceId);
			LetvLog.d(TAG, "getCurrentPlayState ="+jsonStr);
			if(jsonStr==null){
				return null;
			}
			String pos,tot,state,vol,mute;
			// Keys are copied in order, so a missing key leaves a partly filled Bundle that is
			// still returned; only a null native result gives null.
			Bundle bundle = new Bundle();
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				pos = jsonObj.getString("dmr_position");
				tot = jsonObj.getString("dmr_totaltime");
				state = jsonObj.getString("dmr_state");
				vol = jsonObj.getString("dmr_M_volume");
				mute = jsonObj.getString("dmr_M_mute");
				bundle.putString("position", pos);
				bundle.putString("totalTime", tot);
				bundle.putInt("state", Integer.valueOf(state));
				bundle.putInt("volume", Integer.valueOf(vol));
				bundle.putInt("mute", Integer.valueOf(mute));
			} catch (JSONException e) {
			    e.printStackTrace();
			}
			return bundle;
		}

		@Override
		public DeviceInfo getLastUsedDevice(int deviceType)
				throws RemoteException {
			// deviceType is ignored; the result comes from SharedPreferences and is null only
			// while the service context is gone.
			return getLastedDeviceInfo();
		}

		@Override
		public String getRemoteDeviceServerIpAndPort(String deviceId)
				throws RemoteException {
			// Returns ip:port exactly as the native layer reports them, with no check for missing
			// values.
			return new StringBuilder()
			.append(DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId))
			.append(":")
			.append(DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId))
			.toString();
		}

		@Override
		public String getRemoteDeviceInfo(String deviceId)
				throws RemoteException {
			String params = "http://"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId)
					+ ":"
					+ DlnaJniInterface.DlnaGetConnectedRemoteDevicePort(deviceId)
					+ "/getDeviceInfomation";
			LetvLog.d(TAG, "getRemoteDeviceInfo url = " + params);
			// The raw response text is returned unparsed; get failed raises
			// DeviceUnavailableException.
			String line = HttpUtil.doGet(params, "utf-8",
					HttpUtil.connectTimeOut);
			LetvLog.d(TAG, "getRemoteDeviceInfo ret = " + line);
			if(line != null && line.equals("get failed")){
				throw new DeviceUnavailableException(line);
			}
			return line;
		}

		@Override
		public int playMedia(String deviceId, Uri uri, int tracksCount)
				throws RemoteException {
			LetvLog.d(TAG, "playMedia uri =" + uri);
			// The device is recorded as last used before the null check, so even a rejected call
			// can update it.
			saveLastedDeviceInfo(deviceId);
			if (uri == null) {
				LetvLog.d(TAG, "playMedia uri = null, return -1");
				return -1;
			}

			String uriFile = uri.toString();
			String partUriFile = null;
			int pos = uriFile.indexOf("?");
			String mediaType = null;
			if (pos != -1) {
				partUriFile = uriFile.substring(0, pos);
				LetvLog.d(TAG, "playMedia partUriString =" + partUriFile);
				mediaType = LetvUtils.CheckMediaType(partUriFile);
			} else {
				mediaType = LetvUtils.CheckMediaType(uriFile);
			}

			mediaType = "http-get:*:" + mediaType;
			LetvLog.d(TAG, "playMedia mediaType=" + mediaType);
			// Same two paths as pushMedia, but tracksCount fills upnp:start, there is no singer or
			// channel, and the http branch inserts mediaType without escaping.
			if ("http".equalsIgnoreCase(uri.getScheme())) {
				String str = uri.toString();
				String utf8Phonemount = str;
				String setAVTransportURIMetaData = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title></dc:title><upnp:class>object.item.videoItem.movie</upnp:class><upnp:start>"
						+ tracksCount
						+ "</upnp:start><res protocolInfo=\""
						+ mediaType
						+ "\" size=\"\" resolution=\"\">"
						+ TextUtils.htmlEncode(utf8Phonemount) + " </res></item></DIDL-Lite>";

				int ret = DlnaJniInterface.DlnaMrcpSetUrlInfo(deviceId, str,
						setAVTransportURIMetaData, 1);
				LetvLog.d(TAG, "playMedia ret =" + ret);
				return ret;
			}

			String title = "";
			String filePath = FileUtils
					.getPath(RemoteDeviceManagerService.mContext, uri);
			LetvLog.d(TAG, "playMedia filePath =" + filePath);
			int subIndex = filePath.lastIndexOf(".");
			if (subIndex != -1) {
				int index = filePath.lastIndexOf("/");
				if (index != -1 && subIndex > index + 1) {
					title = filePath.substring(index + 1, subIndex);
					LetvLog.d(TAG, "playMedia title =" + title);
				}
			}

			boolean isContentImage = false;
			if (!mediaType.contains("image/*:")
					&& "content".equalsIgnoreCase(uri.getScheme())) {
				final String check = uri.toString();
				if (check.contains("images")) {
					isContentImage = true;
				}
			}

			String setAVTransportURIMetaData = null;
			String str = getUtf8Str(filePath, true);
			LetvLog.d(TAG, "local network playMedia str =" + str);
			final boolean isUsb = filePath.contains("+");
			final String mEncodedValues = XmlStringencoding.encodeString(str,
					isUsb);
			setAVTransportURIMetaData = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"\" parentID=\"\" restricted=\"1\"><dc:title>"
					+ TextUtils.htmlEncode(title)
					+ "</dc:title><upnp:class></upnp:class><upnp:start>"
					+ tracksCount
					+ "</upnp:start><res protocolInfo=\"\" size=\"\" resolution=\"\">"
					+ mEncodedValues + " </res></item></DIDL-Lite>";
			int ret = DlnaJniInterface.DlnaMrcpSetUrlInfo(deviceId, mEncodedValues,
					setAVTransportURIMetaData, 1);
			LetvLog.d(TAG, "playMedia ret =" + ret);
			return ret;
		}
	};

	/**
	 * Whether the native stack is running; changed only inside mSyncObject blocks, while
	 * scanDevices reads it without the lock.
	 */
	static boolean mDlnaStarted = false;

	/**
	 * Gives in-process code the same stub that onBind returns.
	 */
	public static RemoteDeviceManager.Stub getInstance() {
		return mRemoteDeviceManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		LetvLog.i(TAG, "RemoteDeviceManagerService onBind--->");
		// Starts the native stack only when it is not running, retrying once after 3 seconds;
		// success also records the current network so a later connectivity broadcast for that same
		// network does not restart it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (mSyncObject) {
					if (mDlnaStarted) {
						LetvLog.i(TAG,"--- RemoteDeviceManagerService haved start return  ---");
						return;
					}
					int ret = DlnaJniInterface.DlnaStart();
					LetvLog.i(TAG, "--- RemoteDeviceManagerService DlnaStart ret =  ---"+ ret);
					if (ret != 0) {
						try {
							Thread.sleep(1000 * 3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ret = DlnaJniInterface.DlnaStart();
					}
					if (ret == 0) {
						mDlnaStarted = true;
						LetvLog.i(TAG, "--- RemoteDeviceManagerService onBind haved Start sucess---");
						setNetworkInfo();
					} else {
						LetvLog.i(TAG,"--- RemoteDeviceManagerService onBind DlnaStart failed ret =  ---"+ ret);
					}

					// A ServerThread is created even when the start failed.
					serverThread = new ServerThread(RemoteDeviceManagerService.this);
					serverThread.run();
				}
			}

		}).start();
		// Returns at once; the start above may still be running when the client first calls in.
		return mRemoteDeviceManager;
	}

	@Override
	public void onCreate() {
		LetvLog.i(TAG, "RemoteDeviceManagerService onCreate--->");

		// mContext must be set before getLastedDeviceInfo, which returns null without it;
		// saveLastedDeviceInfo then relies on mLastedDevice being non-null.
		mContext = this;
        mLastedDevice = getLastedDeviceInfo();
		IntentFilter cFilter = new IntentFilter();
		cFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		cFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		// Registered for the lifetime of the service and unregistered in onDestroy.
		RemoteDeviceManagerService.this.registerReceiver(
				mNetworkChangeListener, cFilter);

		// Scan progress and result actions go to IpBroadcastReceiver.
		if (SUPPORT_IP_SCAN) {
			IntentFilter scanFilter = new IntentFilter();
			scanFilter.addAction("add_ip_device");
			scanFilter.addAction("scan_ip_begin");
			scanFilter.addAction("scan_ip_end");
			RemoteDeviceManagerService.this.registerReceiver(
					mIpScanListener, scanFilter);

		}
	}

    /**
     * Queries a device directly over TCP and, on a valid reply, adds it to the native device list.
     * Returns false for a null or empty ip and on any failure.
     */
    static boolean connnectToServer(String ip) {
		boolean isConnected = false;
		if (ip == null || ip.length() == 0) {
			return false;
		}
		Socket socket = new Socket();
		InetSocketAddress endpoint = new InetSocketAddress(ip,
				SERVER_TCP_PORT);
		try {
			// Both the connect and each read wait at most 5 seconds.
			socket.connect(endpoint, 1000 * 5);
			LetvLog.d(TAG, "socket connected ,ip =" +ip);
			try {
				JSONObject jsObj = new JSONObject();
				jsObj.put("action", "getDeviceInfo");

				OutputStream mOutStream = socket.getOutputStream();
				PrintWriter mOut = new PrintWriter(mOutStream, true);
				// The request is a single JSON line, {"action":"getDeviceInfo"}.
				mOut.println(jsObj.toString());
				mOut.flush();
				socket.setSoTimeout(1000 * 5);
				try {
					StringBuilder sb = new StringBuilder();
					byte[] buffer = new byte[1024];
					int len;
					InputStream inputStream = socket.getInputStream();
					// Reads until a chunk ends with a newline or the peer closes; bytes are
					// decoded with the platform default charset.
					while ((len = inputStream.read(buffer)) != -1) {
						sb.append(new String(buffer, 0, len));
						if (sb.toString().endsWith("\n")) {
							break;
						}
					}
					try {
						JSONObject jobject = new JSONObject(
								sb.toString());
						String uuid = jobject.getString("uuid");
						String name = jobject.getString("device_name");
						int port = jobject.getInt("port");
						DlnaJniInterface.DlnaAddRemoteDevice(
								ip,
								uuid,
								name,
								"http://" + ip + ":" + port
										+ "/description.xml");
						LetvLog.d(TAG,
								"find letv device ip =" + ip);
						// Also appends a record line to ip_list.txt through
						// LetvUtils.saveFileToSDCar.
						LetvUtils.saveFileToSDCar("ip_list.txt",
								"selected ip=" + ip + "name=" + name
										+ "uuid=" + uuid + "port="
										+ port + "time="
										+ LetvUtils.getCurrentTime()
										+ "\n");
						isConnected = true;
						inputStream.close();
					} catch (JSONException e) {
						LetvLog.d(TAG, "JSONException" + e);
					}
				} catch (SocketTimeoutException e1) {
					LetvLog.d(TAG, "数据读取超时");
				}

				mOut.close();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			socket.close();
		} catch (Exception e) {
			// Connection refusal, timeouts and other I/O failures land here, close the socket and
			// leave the result false.
			e.printStackTrace();
			try {
				socket.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		LetvLog.d(TAG, "connnectToServer,isConnected=" + isConnected);
		return isConnected;
	}

	/**
	 * In-memory copy of the last used device, loaded in onCreate and kept in step with
	 * SharedPreferences by setLastedDeviceInfo.
	 */
	private static DeviceInfo mLastedDevice = null;
	/**
	 * Serializes the native start and stop sequences of onBind, onStartCommand, the connectivity
	 * receiver and onDestroy.
	 */
	private static Object mSyncObject = new Object();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		LetvLog.i(TAG, "RemoteDeviceManagerService onStartCommand--->");

		// Unlike onBind, always stops a running stack and starts it again, then replaces the
		// ServerThread; network info is not recorded here.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (mSyncObject) {

					LetvLog.i(TAG, "--- mDlnaStarted =  ---" + mDlnaStarted);
					if (mDlnaStarted) {
						DlnaJniInterface.DlnaStop();
						mDlnaStarted = false;
						LetvLog.i(TAG,
								"--- RemoteDeviceManagerService onStartCommand haved stop ---");
					}

					int ret = DlnaJniInterface.DlnaStart();
					if (ret != 0) {
						try {
							Thread.sleep(1000 * 3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ret = DlnaJniInterface.DlnaStart();
					}
					if (ret == 0) {
						mDlnaStarted = true;
						LetvLog.i(TAG,
								"--- RemoteDeviceManagerService onStartCommand haved Start sucess---");
					} else {
						LetvLog.i(
								TAG,
								"--- RemoteDeviceManagerService onStartCommand DlnaStart failed ret =  ---"
										+ ret);
					}

					if (serverThread != null
							&& serverThread.serverSocket != null) {
						serverThread.closeConnections();
					}

					serverThread = new ServerThread(
							RemoteDeviceManagerService.this);
					serverThread.run();

				}
			}
		}).start();
		// START_STICKY asks the system to recreate the service after it is killed, which runs this
		// restart again.
		return START_STICKY;
	}

	static void saveConnectedRemoteIp(String deviceId) {
		// Stores the device's current IP under connectedIp for scanDevices to query next time;
		// without mContext nothing is stored.
		String ip = DlnaJniInterface.DlnaGetConnectedRemoteDeviceIp(deviceId);
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(
					"connectedIp", MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("connectedIp", ip);
			edit.commit();
		}
	}

	static String getConnectedRemoteIp() {
		// An empty string means no stored IP or no service context.
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(
					"connectedIp", MODE_PRIVATE);
			return prefs.getString("connectedIp", "");
		}
		return "";
	}

	/**
	 * 检查deviceId是否在MrList中，存在则保存设备信息并返回真，不存在返回假。
	 * 
	 * @param deviceId
	 * @return
	 */
	static boolean saveLastedDeviceInfo(String deviceId) {
		// Reads mLastedDevice.deviceId here and below, so mLastedDevice must be loaded first, as
		// onCreate does. Preferences are rewritten only when the id differs from the cached one.
		LetvLog.d(TAG, "saveLastedDeviceInfo udn = "+ deviceId+"mLastedDevice.deviceId = "+mLastedDevice.deviceId);
		String json_device_list = DlnaJniInterface.DlnaMrcpgetMrList();
		if (json_device_list != null) {
			DeviceInfo[] dt = parseDeviceList(json_device_list);
			if (dt == null) {
				return false;
			}
			for (int i = 0; i < dt.length; i++) {
				if(dt[i].deviceId.equals(deviceId)){
					if (!deviceId.equals(mLastedDevice.deviceId)) {
						setLastedDeviceInfo(dt[i]);
					}
					return true;
				}
			}
			return false;
		}
		return false;
	}

	static DeviceInfo getLastedDeviceInfo() {
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(
					"DeviceInfo", MODE_PRIVATE);
			// Defaults are type 1 and empty strings, so a DeviceInfo with an empty id comes back
			// when nothing was saved.
			int deviceType = prefs.getInt("DeviceType", 1);
			String deviceId = prefs.getString("DeviceId", "");
			String deviceName = prefs.getString("DeviceName", "");
			String deviceVersion = prefs.getString("DeviceVersion", "");
			String appVersion = prefs.getString("AppVersion", "");
			return new DeviceInfo(deviceType, deviceId, deviceName,
					deviceVersion, appVersion);
		}
		return null;
	}

	private static void setLastedDeviceInfo(DeviceInfo deviceInfo) {
		LetvLog.d(TAG, "setLastedDeviceInfo = " + deviceInfo);
		// The cache is updated even without a context; writing to preferences needs mContext.
		mLastedDevice = deviceInfo;
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences(
					"DeviceInfo", MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("DeviceType", deviceInfo.deviceType);
			edit.putString("DeviceId", deviceInfo.deviceId);
			edit.putString("DeviceName", deviceInfo.deviceName);
			edit.putString("DeviceVersion", deviceInfo.deviceVersion);
			edit.putString("AppVersion", deviceInfo.appVersion);
			edit.commit();
		}
	}

	/**
	 * Expects an object with dmr_count and a devices array. A count of 0 or less, or a missing
	 * required key anywhere, gives null; array elements that are not objects stay null in the
	 * result.
	 */
	static DeviceInfo[] parseDeviceList(String jsonList) {
		if (jsonList == null) {
			return null;
		}
		LetvLog.d(TAG, "json_device_list  = "+ jsonList);
		JSONArray jsonArray;
		try {
			JSONObject jsonObject = new JSONObject(jsonList);
			int count = jsonObject.getInt("dmr_count");
			if (count > 0) {
				jsonArray = jsonObject.getJSONArray("devices");
				int jsonLen = jsonArray.length();
				LetvLog.d(TAG, "JSONArray len = " + jsonLen);
				DeviceInfo[] dt = new DeviceInfo[jsonLen];
				for (int i = 0; i < jsonLen; i++) {
					JSONObject obj = jsonArray.optJSONObject(i);
					if (obj != null) {
						String mUuid = obj.getString("dmr_uuid");
						String mName = obj.getString("dmr_name");
						String os = obj.getString("dmr_os");
						// The dmr_os value selects type 1 for one literal and type 2 for every
						// other value.
						int deviceType = os.equals("dpkk") ? 1 : 2;
						String deviceVersion = "";
						String appVersion = "";
						String device_info = obj.getString("dmr_deviceinfo");

						// dmr_deviceinfo is either JSON with system_version and the version key
						// read below, or plain text split at the first &; for example 3.2&5.0
						// gives appVersion 3.2 and deviceVersion 5.0.
						try {
							JSONObject obj2 = new JSONObject(device_info);
							deviceVersion = obj2.getString("system_version");
							try {
								appVersion = obj2.getString("dpkk_version");
							} catch (JSONException e) {
								// When only the second key is missing, the & split is tried on the
								// raw text; without an & the system_version already read is kept.
								int pos = device_info.indexOf("&");
								if (pos != -1) {
									appVersion = device_info.substring(0, pos);
									deviceVersion = device_info
											.substring(pos + 1);
								}
							}
						} catch (JSONException e) {
							int pos = device_info.indexOf("&");
							if (pos != -1) {
								appVersion = device_info.substring(0, pos);
								deviceVersion = device_info.substring(pos + 1);
							}
						}

						LetvLog.d(TAG, "appVersion = " + appVersion);
						LetvLog.d(TAG, "deviceVersion = " + deviceVersion);
						LetvLog.d(TAG, "device_info = " + device_info);
						dt[i] = new DeviceInfo(deviceType, mUuid, mName,
								deviceVersion, appVersion);
					}
				}
				return dt;
			}
		} catch (JSONException e) {
			Log.d(TAG, "JSONException" + e);
		}
		return null;
	}

	private enum HartState {
		stoping, stoped, starting, started
	}

	public static RemoteDeviceManagerService getRemoteDeviceManagerService() {
		// Returns the running service through the static context, or null before onCreate and
		// after onDestroy.
		if (mContext != null) {
			return (RemoteDeviceManagerService) mContext;
		}
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LetvLog.i(TAG, "RemoteDeviceManagerService onUnbind--->");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		LetvLog.i(TAG, "RemoteDeviceManagerService onDestroy--->");
		// Receivers are unregistered and scan state reset so a later onCreate starts fresh.
		RemoteDeviceManagerService.this.unregisterReceiver(mNetworkChangeListener);
		RemoteDeviceManagerService.this.unregisterReceiver(mIpScanListener);
		SearchCount = 0;
		CurrentTime = 0;
		mIsSeaching = false;
		// The native stop runs on a worker thread under mSyncObject, so it waits for any start
		// sequence holding the lock and may finish after this method returns.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (mSyncObject) {
					DlnaJniInterface.DlnaStop();
					mDlnaStarted = false;
					LetvLog.i(TAG, "--- RemoteDeviceManagerService haved stop  ---");
				}
			}

		}).start();
		try {
			if (serverThread != null && serverThread.serverSocket != null) {
				serverThread.closeConnections();
			}
		} catch (Exception e) {
		}
		// Clearing mContext makes later stub calls fall back: scans notify at once, preferences
		// are skipped and getUtf8Str returns an empty string.
		mContext = null;
		serverThread = null;
		registerUdnList.clear();
		try{
		      // Each remaining callback is unregistered inside a broadcast; an
		      // IllegalStateException from an overlapping broadcast is logged and the callbacks
		      // stay registered.
		      final int N = mCallbacks.beginBroadcast();
		      for(int i = 0 ; i < N ; i++){
		    	  DeviceCallback callback = mCallbacks.getBroadcastItem(i);
		    	  if(callback != null)
		    	  {
		    		  mCallbacks.unregister(callback); 
		    	  }
		      }
		      mCallbacks.finishBroadcast();
		}catch (IllegalStateException e)
		{
           e.printStackTrace();
		}
	}

	/**
	 * Delivers one event code to every registered DeviceCallback: 0 disconnected, 1 connected, 2
	 * and 8 edit-text focus on and off, 4 package change; other codes do nothing. A
	 * RemoteException from one listener does not stop delivery to the rest.
	 */
	void callback(int action, String... extras) {
		try{
		final int N = mCallbacks.beginBroadcast();
		LetvLog.d(TAG, "mCallbacks num = " + N);
		for (int i = 0; i < N; i++) {
			switch (action) {
			case 1: // device connected
				try {
					mCallbacks.getBroadcastItem(i).onDeviceConnected(extras[0]);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;

			case 2: // edit text focused
				// Focus events need at least two extras and are skipped otherwise; focus-off
				// ignores the second extra, and both pass -1 as the middle argument.
				if (extras.length >= 2) {
					try {
						mCallbacks.getBroadcastItem(i).onFocusOnEditText(
								extras[0], -1, extras[1]);
					} catch (RemoteException e) {
					}
				}
				break;
			case EVENT_EDIT_TEXT_FOCUS_OFF:
				if (extras.length >= 2) {
					try {
						mCallbacks.getBroadcastItem(i).onFocusOffEditText(
								extras[0], -1);
					} catch (RemoteException e) {
					}
				}
				break;
			case 4: // package changed
				try {
					// extras[1] is an intent URI string parsed back into an Intent; a malformed
					// URI skips that listener.
					Intent intent = Intent.parseUri(extras[1], 0);
					LetvLog.d(TAG, "action = " + intent.getAction());
					mCallbacks.getBroadcastItem(i).onPackageChange(extras[0],
							intent);
				} catch (RemoteException e) {
					e.printStackTrace();

				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				break;

			case 0: // device disconnected
				try {
					mCallbacks.getBroadcastItem(i).onDeviceDisconnected(extras[0]);
				} catch (RemoteException e) {
				}
				break;
			default:
				break;
			}
		}
		// finishBroadcast must pair with beginBroadcast; an IllegalStateException from an
		// overlapping broadcast on another thread is swallowed, and the event is lost.
		mCallbacks.finishBroadcast();
		}catch (IllegalStateException e)
		{}
	}

	/**
	 * RemoteCallbackList drops entries whose client process dies, so callbacks of dead clients are
	 * not called.
	 */
	static RemoteCallbackList<DeviceCallback> mCallbacks = new RemoteCallbackList<DeviceCallback>();

	public void NotifyDeviceState(String uuid, String state) {
		// Only the exact states connected and disconnected produce callbacks; any other string is
		// ignored.
		if (state.equals("connected")) {
			callback(1, uuid);
		} else if (state.equals("disconnected")) {
			callback(0, uuid);
			mHartState = HartState.stoped;
		}
	}

	public void NotifyPackageChange(String uuid, String action) {
		// action must be an intent URI string for the listeners to receive the change, since
		// callback(4) parses it.
		callback(4, uuid, action);
	}
	
	public void NotifyInputValue(String uuid, String deviceName,boolean onOff) {
		// onOff selects code 2 for focus gained or EVENT_EDIT_TEXT_FOCUS_OFF for focus lost; both
		// pass uuid and deviceName as the two required extras.
		if(onOff){
			callback(2, uuid,deviceName);
		}else{
			callback(EVENT_EDIT_TEXT_FOCUS_OFF, uuid,deviceName);
		}
	}
	private static HartState mHartState = HartState.stoped;
	private static String mIp = "";
	private static int mNetType = -1;

	private void setNetInfo(int netType, String ip) {
		LetvLog.d(TAG, ">>>>>set net info netType =" + netType + "ip = " + ip);
		mNetType = netType;
		// A null ip is stored as empty, so mIp is never null.
		mIp = ip == null ? "" : ip;
	}

	private void setNetworkInfo() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			setNetInfo(-1, "");
			LetvLog.d(TAG,"getNetworkInfo networkInfo == null,return");
			return;
		}

		String ip = "";
		// The IP is read only for a CONNECTED network; otherwise the type is stored with an empty
		// IP, which the next connected broadcast sees as a change.
		if (networkInfo.getDetailedState() == DetailedState.CONNECTED) {
			ip = LetvUtils.getLocalWifiIpAddress(this);
		}
		setNetInfo(networkInfo.getType(), ip);
	}

}
