/*
 * Pings neighbours on the same /24 as a given address and announces each responding host with an
 * ADD_IP_DEVICE broadcast. run does nothing while IpBroadcastReceiver reports a scan in progress.
 * scan sends SCAN_IP_BEGIN, sets that flag and submits one ping task per address to a cached
 * thread pool. It then waits on every future and sends SCAN_IP_END. Addresses are queued nearest
 * first, in four bands around the host's own last octet.
 */
package com.letv.android.remotedevice.devicescan;

import android.content.Context;
import android.content.Intent;

import com.letv.android.remotedevice.tools.LetvLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IPScan extends Thread {
	private static final String TAG = "IPScan";
	private Context mContext;
	private String mScanIp;
	private final boolean SUPPORT_SCAN_ALL_IP = false;

	public IPScan(String ip, Context context) {
		mScanIp = ip;
		this.mContext = context;
	}

	/**
	 * Runs one system ping with a 10-second deadline and treats the output text "1 received" as a
	 * reply. Failures are only logged, and the method returns true either way.
	 */
	public boolean ping(String ipAddress) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					"ping -c 1 -w 10 " + ipAddress);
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

		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return true;
	}

	public void run() {
		if (IpBroadcastReceiver.mIsScanRuning) {
			LetvLog.d(TAG, "scan running ,return ");
			return;
		}
		try {
			scan();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void scan() throws Exception {
		ExecutorService threadExecutor = Executors.newCachedThreadPool();
		final List<Future<String>> results = new ArrayList<Future<String>>();
		String[] arrayOfString = mScanIp.split("\\.");
		// An address with fewer than four dot-separated parts is skipped entirely, with no begin
		// or end broadcast.
		if (arrayOfString != null && arrayOfString.length >= 4) {
			Intent intent = new Intent(IpBroadcastReceiver.SCAN_IP_BEGIN);
			mContext.sendBroadcast(intent);
			IpBroadcastReceiver.mIsScanRuning = true;
			LetvLog.d(TAG, "begin scan...arrayOfString length = "
					+ arrayOfString.length);
			String ip_prefix = arrayOfString[0] + "." + arrayOfString[1] + "."
					+ arrayOfString[2] + ".";
			LetvLog.d(TAG, "ip_prefix=" + ip_prefix);
			int startIp = Integer.valueOf(arrayOfString[3]);
			int index = startIp + 1;// 跳过自己的接口ip
			int endipIndex = startIp + 5;
			// Upper bands stop at .254, so .255 is never pinged; lower bands start no lower than
			// .2.
			if (endipIndex > 254) {
				endipIndex = 254;
			}

			class MyCall implements Callable<String> {
				private String ip;
				private int seq;

				public MyCall(int seq, String ip) {
					super();
					this.seq = seq;
					this.ip = ip;
				}

				@Override
				public String call() throws Exception {
					ping(ip);
					return "complete" + seq;
				}

			}

			for (; index <= endipIndex; index++) {
				try {
					Future<String> future = threadExecutor.submit(new MyCall(
							index, ip_prefix + index));
					results.add(future);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					break;
				}
			}

			index = startIp - 5;
			if (index <= 1) {
				index = 2;// block 跳过自己的maskip,接口和广播ip
			}
			endipIndex = startIp;
			for (; index < endipIndex; index++) {
				try {
					Future<String> future = threadExecutor.submit(new MyCall(
							index, ip_prefix + index));
					results.add(future);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					break;
				}
			}

			index = startIp + 6;
			endipIndex = startIp + 20;
			if (endipIndex > 254) {
				endipIndex = 254;
			}

			for (; index <= endipIndex; index++) {
				try {
					Future<String> future = threadExecutor
							.submit(new MyCall(index, ip_prefix + index));
					results.add(future);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					break;
				}
			}

			index = startIp - 20;
			if (index <= 1) {
				index = 2;// block 跳过自己的maskip,接口和广播ip
			}
			endipIndex = startIp - 5;

			for (; index < endipIndex; index++) {
				try {
					Future<String> future = threadExecutor
							.submit(new MyCall(index, ip_prefix + index));
					results.add(future);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					break;
				}
			}
			threadExecutor.shutdown();
			// shutdown lets the queued pings finish. get blocks on each future in turn and
			// rethrows a task failure as ExecutionException; run then catches it and SCAN_IP_END
			// is not sent.
			for (Future<String> future : results) {
				future.get();
			}
			LetvLog.d(TAG, "ip scan end....");
			Intent intent2 = new Intent(IpBroadcastReceiver.SCAN_IP_END);
			mContext.sendBroadcast(intent2);
		}
	}

}
