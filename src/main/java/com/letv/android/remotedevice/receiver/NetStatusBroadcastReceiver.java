/*
 * Watches connectivity and Ethernet broadcasts and stops or restarts RemoteDeviceManagerService
 * when the network drops or changes. The last seen network type, IP and Wi-Fi SSID are kept in
 * static fields, so they outlast a single receiver instance. Each connected event is compared with
 * them to decide on a restart. While the service is reported running, events are ignored and the
 * stored state is left unchanged.
 */
package com.letv.android.remotedevice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.letv.android.remotedevice.service.RemoteDeviceManagerService;
import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.android.remotedevice.tools.LetvUtils;

public class NetStatusBroadcastReceiver extends BroadcastReceiver {


	public final static String TAG = NetStatusBroadcastReceiver.class.getSimpleName();

	/**
	 * -1 means no known network; setNetInfo stores null strings as empty strings, so the stored
	 * values stay non-null.
	 */
	private static int mNetType = -1;
	private static String mIp = "";
	private static String mWifiSSID= "";


	private void setNetInfo(int netType, String ip, String wifiSSID) {
		LetvLog.d(TAG, ">>>>>set net info netType =" + netType + "ip = " + ip);
		
		mNetType = netType;
		mIp = ip == null ? "" : ip;
		mWifiSSID =  wifiSSID == null ? "" : wifiSSID;
	}

	/**
	 * Returns an empty string when there is no connection info or the address is 0. The int holds
	 * the lowest octet in its low byte, so 0x0101A8C0 prints as 192.168.1.1.
	 */
	public static String getLocalWifiIpAddress(Context mContext) {
		
		String ip = "";
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if(wifiInfo == null) {
			return "";
		}
		int ipAddress = wifiInfo.getIpAddress();
		if (ipAddress == 0) return ip;
		
		ip = new StringBuilder().append(((ipAddress & 0xff)))
				.append('.').append((ipAddress >> 8) & 0xff)
				.append('.').append((ipAddress >> 16) & 0xff)
				.append('.').append((ipAddress >> 24)& 0xff).toString();
		
		return ip;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int newNetType = -1;
		String newIp = "";
		String newWifiSSID ="";

		LetvLog.d(TAG, ">>>>>onReceive :" + intent.getAction());
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
				|| "android.net.ethernet.ETH_STATE_CHANGED".equals(intent.getAction())) {
			if (LetvUtils.isServiceWork(context, RemoteDeviceManagerService.class.getName())) {
                LetvLog.d(TAG, "remote device manager service is running,return");
                return;
            }
			ConnectivityManager connectivityManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			// With no active network the stored state is reset, so the next connection counts as a
			// change and restarts the service.
			if (networkInfo == null) {
				setNetInfo(-1, "", "");
				LetvLog.d(TAG, "network networkInfo == null,return");
				return;
			}

			newNetType = networkInfo.getType();
			if ((networkInfo.getTypeName() != null) && (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) ) {
				WifiManager mWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				newWifiSSID =  mWifi.getConnectionInfo() != null? mWifi.getConnectionInfo().getSSID():"";
			}

            // wifi and ethernet both disconnected
			if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED )
					&& ( connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED  )
					) {
				// Reached only when Wi-Fi and Ethernet both exist and are DISCONNECTED; if either
				// is missing from ConnectivityManager, the service is left alone.
				Intent serviceStart = new Intent(context,RemoteDeviceManagerService.class);
				context.stopService(serviceStart);
				LetvLog.d(TAG, ">>>>>onReceive :network disconnected");
				setNetInfo(-1, "", "");
			}

			if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {

				LetvLog.d(TAG, ">>>>>onReceive :network state CONNECTED");
				Intent serviceStart = new Intent(context,RemoteDeviceManagerService.class);

                LetvLog.d("NetStatusBroadcastReceiver ", ">>>>> old mNetType =" + mNetType + "old Ip = " + mIp);

				//ip
				newIp = getLocalWifiIpAddress(context);

				LetvLog.d(TAG, "new ip=" + newIp + "new net type=" + newNetType);

				// Restarts when the type or IP differs from the stored values. The IP is read from
				// WifiManager even when the active network is Ethernet, so a switch from Wi-Fi to
				// Ethernet is caught by the type change.
				if ((newNetType != mNetType) || (!(newIp.equals(mIp))) ) {
					LetvLog.d(TAG, ">>>>>start RemoteDeviceManagerService");
					context.stopService(serviceStart);
					context.startService(serviceStart);
				} else {
					// On Wi-Fi with the same type and IP, a different SSID still restarts the
					// service, for example after joining another access point that hands out the
					// same address.
					if((networkInfo.getTypeName() != null) && (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) ) {
						if (newWifiSSID != null) {
							if (!newWifiSSID.equals(mWifiSSID) ) {
								LetvLog.d(TAG, ">>>>>start RemoteDeviceManagerService by wifi network");
								context.stopService(serviceStart);
								context.startService(serviceStart);
							}
						}
					}
				}
				// Stored after every connected event, restart or not, as the baseline for the next
				// broadcast.
				setNetInfo(newNetType, newIp, newWifiSSID);
			}

		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// Boot completion is only logged; no service is started here.
			LetvLog.d(TAG, "receive BOOT_COMPLETED event");
		}

	}
}
