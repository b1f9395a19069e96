/*
 * Receives the scan broadcasts and turns each answering address into a registered remote device.
 * ADD_IP_DEVICE starts a thread that asks the host for its device info over TCP. On a valid JSON
 * answer it passes the details to DlnaJniInterface.DlnaAddRemoteDevice, and mPingDeviceCount
 * tracks how many of these threads are still running. SCAN_IP_BEGIN arms a 30-second timer that
 * clears mIsScanRuning even if no end arrives. SCAN_IP_END waits for the count to reach zero
 * before it clears the flag and cancels the timer.
 */
package com.letv.android.remotedevice.devicescan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.android.remotedevice.jni.DlnaJniInterface;
import com.letv.android.remotedevice.tools.HttpUtil;
import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.android.remotedevice.tools.LetvUtils;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class IpBroadcastReceiver extends BroadcastReceiver {
	public static final String TAG = IpBroadcastReceiver.class.getSimpleName();
	private static final boolean OPEN_DEBUG = false;
	public static final String ADD_IP_DEVICE = "add_ip_device";
	public static final String SCAN_IP_END = "scan_ip_end";
	public static final String SCAN_IP_BEGIN = "scan_ip_begin";
	private static Object mSyncObject = new Object();
	public static boolean mIsScanRuning = false;
	private ArrayList<String>  LetvDevices = new ArrayList<String>();
	private Timer mTimer = null;
	private static int mPingDeviceCount = 0;
	private static Object mSyncPingObject = new Object();
	private  static TimerTask mTimerTask = null;

	
	public boolean connnectToServer(final String ip) {
		boolean isSuccessful = false;
		final Socket socket = new Socket();
		InetSocketAddress socketAddress = new InetSocketAddress(ip, 13489);
		try {
			socket.connect(socketAddress, 5000);
			isSuccessful = true;
			LetvLog.d(TAG, "socket connected ,ip =" + ip);
			PrintWriter writer = null;
			InputStream inputStream = null;
			try {
				JSONObject object = new JSONObject();
				object.put("action", "getDeviceInfo");
				writer = new PrintWriter(socket.getOutputStream(), true);
				writer.println(object.toString());
				writer.flush();
				
				socket.setSoTimeout(5000);// 读取超时5秒
				try {

					StringBuilder response = new StringBuilder();
					byte[] buffer = new byte[1024];
					int size = 0;
					inputStream = socket.getInputStream();
					while ((size = inputStream.read(buffer)) != -1) {
						response.append(new String(buffer, 0, size));
						if (response.toString().endsWith("\n")) {
							break;
						}
					} 
					JSONObject deviceDataObject = new JSONObject(response.toString());
					final String uuid = deviceDataObject.getString("uuid");
					final String name = deviceDataObject.getString("device_name");
					int port = deviceDataObject.getInt("port");
					DlnaJniInterface.DlnaAddRemoteDevice(ip, uuid, name,"http://" + ip + ":" + port + "/description.xml");
					LetvLog.d(TAG,"find letv device ip =" + ip);
					LetvUtils.saveFileToSDCar("ip_list.txt", "ip=" + ip +"name=" + name + "uuid=" + uuid + "port=" + port + "time=" + LetvUtils.getCurrentTime() + "\n");
				} catch (JSONException e) {
					isSuccessful = false;
					LetvLog.d(TAG, "JSONException" + e);
				} catch (SocketTimeoutException e1) {
					isSuccessful = false;
					LetvLog.d(TAG, "数据读取超时");
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
			}catch (JSONException e) {
				isSuccessful = false;
				e.printStackTrace();
			}finally {
				if (writer != null) {
					writer.close();
				}
			}
		} catch (Exception e) {
			isSuccessful = false;
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LetvLog.d(TAG, "connnectToServer,isConnected=" + isSuccessful);
		return isSuccessful;
	}
	
	/**
	 * HTTP variant on the fixed port 4004 with a 5-second timeout. A null result or the text "get
	 * failed" counts as no answer, and the description URL always uses port 4004.
	 */
	public boolean getRemoteDeviceInfo(String ip) {
		StringBuilder url = new StringBuilder(); 
		url.append("http://");			
		url.append(ip);
		url.append(":4004/getRemoteDeviceInfo");
		String info = HttpUtil.doGet(url.toString(), "utf-8", 5000);
		LetvLog.d(TAG, "getRemoteDeviceInfo info = " + info);
		if (info != null && !info.equals("get failed")) {
			try {
				JSONObject deviceDataObject = new JSONObject(info);
				final String uuid = deviceDataObject.getString("uuid");
				final String name = deviceDataObject.getString("device_name");
				DlnaJniInterface.DlnaAddRemoteDevice(ip, uuid, name,"http://" + ip + ":4004/description.xml");
				LetvLog.d(TAG,"find letv device ip =" + ip);
				LetvUtils.saveFileToSDCar("ip_list.txt", "ip=" + ip +"name=" + name + "uuid=" + uuid + "time=" 
						+ LetvUtils.getCurrentTime() + "\n");
				return true;
			} catch (JSONException e) {
				Log.d(TAG, "JSONException" + e);
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LetvLog.d(TAG, ">>>>>onReceive :" + intent.getAction());
		if (intent.getAction().equals(ADD_IP_DEVICE)) {
			final String ip = intent.getStringExtra("ip");
			LetvLog.d(TAG, "ping device ip =" + ip);

			// The count goes up on the receiver's thread before the worker starts, so a
			// SCAN_IP_END handled afterwards already sees this lookup as pending.
			synchronized(mSyncPingObject) {
				mPingDeviceCount++;
			}

			new Thread(new Runnable() {
				public void run() {
					connnectToServer(ip) ;
					synchronized(mSyncPingObject) {
						mPingDeviceCount--;
					}
				}
			}).start();

		} else if (intent.getAction().equals(SCAN_IP_BEGIN)) {
			LetvDevices.clear();
			mPingDeviceCount = 0;
			if (mTimer == null) {
				mTimer = new Timer();
			}
			if (mTimerTask == null) {
				// A task is created only when none exists, because a TimerTask cannot be scheduled
				// twice. When it fires, it clears the flag, then cancels and drops both timer and
				// task so the next begin builds fresh ones.
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						mIsScanRuning = false;
						if (mTimer != null) {
							mTimer.cancel();
							mTimer = null;
						}
						if (mTimerTask != null) {
							mTimerTask.cancel();
							mTimerTask = null;
						}
					}
				};
			}
			
			if (mTimer != null && mTimerTask != null) {
				try {
					mTimer.schedule(mTimerTask, 30 * 1000);
				}catch(IllegalStateException e) {
					e.printStackTrace();
				}
			}
		} else if (intent.getAction().equals(SCAN_IP_END)) {
			LetvLog.d(TAG, "scan ip end");
			new Thread(new Runnable() {
				public void run() {
					// Polls once a second until every lookup thread started for this scan has
					// finished. Until then mIsScanRuning stays true, so a new IPScan keeps
					// refusing to start.
					while(mPingDeviceCount > 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mIsScanRuning = false;
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;
					}
					if (mTimerTask != null) {
						mTimerTask.cancel();
						mTimerTask = null;
					}
					LetvLog.d(TAG, "scan ip end, mIsScanRuning=" + mIsScanRuning);
				}
			}).start();
			
		}
	}

}
