/*
 * Pings a single address per instance with a 5-second deadline and broadcasts ADD_IP_DEVICE when
 * the output contains "1 received". It also counts completions so that the last task of a batch
 * sends SCAN_IP_END. mBeginScanCount must hold the batch size before the tasks finish.
 */
package com.letv.android.remotedevice.devicescan;

import android.content.Context;
import android.content.Intent;

import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.android.remotedevice.tools.LetvUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class IpScanRunnable implements  Runnable{
	private static final String TAG = IpScanRunnable.class.getSimpleName();;
	private Context mContext;
	private String ScanIp;
	public static int mBeginScanCount = 0;
	public static int mEndScanCount = 0;
	public IpScanRunnable(Context context, String ip) {
		this.mContext = context;
		ScanIp = ip;
	
	}

	public boolean ping(String ipAddress) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					"ping -c 1 -w 5 " + ipAddress);
			process.waitFor();
			BufferedReader buf = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String str = "";
			String result = "";
			while ((str = buf.readLine()) != null) {
				result = result + str + "\n";
			}
			LetvLog.d(TAG, "ping result =" + result);
			if (result.contains("1 received")) {
				LetvLog.d(TAG, "find device,ip=" + ipAddress);
				Intent intent = new Intent(IpBroadcastReceiver.ADD_IP_DEVICE);
				intent.putExtra("ip", ipAddress);
				mContext.sendBroadcast(intent);
			}
		} catch (IOException e) {
			e.printStackTrace(); 
		} catch (InterruptedException e) {
			e.printStackTrace();

		}
		
		finally {
			if (process != null) {
				process.destroy();
			}
		}
		// The increment runs under the class lock, so only one task sees the count equal to
		// mBeginScanCount. With 30 tasks, the 30th to finish broadcasts the end.
		int endCount;
		synchronized (IpScanRunnable.class) {
			endCount = ++mEndScanCount;
		}
		if(endCount == mBeginScanCount) {
			Intent intent = new Intent(IpBroadcastReceiver.SCAN_IP_END);
			mContext.sendBroadcast(intent);
		}
		LetvLog.d(TAG, "ping mEndScanCount =" + mEndScanCount + "mBeginScanCount=" + mBeginScanCount);
		// Once more than 240 pings have completed, the counters are also appended to
		// scan_count.txt.
		if (mEndScanCount > 240) {
			LetvUtils.saveFileToSDCar("scan_count.txt", "mBeginScanCount=" + mBeginScanCount + "\n" 
					+ "mEndScanCount=" + mEndScanCount + "time=" 
					+ LetvUtils.getCurrentTime() + "\n");
		}
		return true;
	}

	@Override
	public void run() {
		ping(ScanIp);	
	}
}
