/*
 * Sends a heartbeat over TCP in a loop and reports the device as disconnected once the failure
 * count reaches three. Each pass sends a heartbeat with an 8-second timeout and then sleeps. The
 * send callbacks set the next sleep length and raise or reset the failure count, and the loop
 * checks that count after each sleep.
 */
package com.letv.android.remotedevice.socketThread;

import com.letv.android.remotedevice.dataSend.DataSendListener;
import com.letv.android.remotedevice.dataSend.DataUtils;
import com.letv.android.remotedevice.dataSend.SendUtils;
import com.letv.android.remotedevice.entity.HeartData;
import com.letv.android.remotedevice.jni.JniCallback;
import com.letv.android.remotedevice.network.Engine;
import com.letv.android.remotedevice.tools.LetvLog;

public class CheckThread extends Thread {

	public static final String TAG = "TAG";

	private int count = 0;

	public boolean threadFlag = false;

	private int heartTime = 60 * 1000;

	public CheckThread() {
		this.setName("CheckThread");
		count = 0;
	}

	@Override
	public void run() {
		LetvLog.d(TAG, "CheckThread start Success, threadFlag = " + threadFlag);
		// run sets the flag itself, so the loop runs whatever value the flag held before start.
		threadFlag = true;
		while (threadFlag) {
			try {
				String seq = Engine.getInstance().createSeq();
				HeartData heartData = DataUtils.getHeartData(seq);
				DataSendListener sendListener = new DataSendListener() {

					@Override
					public void onTimeOut(String seq) {
						count++;
						// After a timeout the next heartbeat follows 10 seconds later instead of
						// 60.
						heartTime = 10 * 1000;
					}

					@Override
					public void onSuccess(String seq) {
						LetvLog.e(TAG, "CheckThread send success!");
						heartTime = 60 * 1000;
						count = 0;
					}

				};
				SendUtils.getInstance().sendTCPData(seq, heartData.jsonString(), 8000, sendListener);
				Thread.sleep(heartTime);
				if (count >= 3) {
					LetvLog.e(TAG, "CheckThread find error,exit, Please handle!");
					threadFlag = false;
					JniCallback.refreshDeviceCallBack(Engine.getInstance().deviceId, "disconnected");
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	public void stopCheckThread() {
		threadFlag = false;
		// The interrupt wakes the sleep early; the catch below falls through to the loop test,
		// which now sees the flag false.
		interrupt();
		LetvLog.d(TAG, "stop CheckThread");
	}

}
