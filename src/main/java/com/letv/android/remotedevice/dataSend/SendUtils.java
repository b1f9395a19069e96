/*
 * Tracks outstanding TCP commands by seq and tells each one's listener whether it succeeded or
 * timed out. A send call registers the seq with a tick count of 0, then writes the JSON on a new
 * TCPSendThread over the engine's socket. A reply handler calls successData to mark the seq with
 * -1. One background thread, started by startListenerThread, wakes once a second: it fires
 * onSuccess for -1 entries, counts the others up and fires onTimeOut when a count reaches that
 * seq's limit in seconds. Callers touch the maps only under dataMapLock.
 */
package com.letv.android.remotedevice.dataSend;

import com.letv.android.remotedevice.network.Engine;
import com.letv.android.remotedevice.socketThread.TCPSendThread;
import com.letv.android.remotedevice.tools.LetvLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 用来发送TCP、Upnp数据的工具类，用来标记数据是否发送成功
 * 
 * 
 */
public class SendUtils {

	private static final int THREAD_SLEEP = 1000;
	private static final int DEFAULT_TIME = 3000;
	private static SendUtils instance = null;
	/**
	 * Maps seq to the seconds counted since sending, or to -1 once successData has marked it
	 * answered.
	 */
	private Map<String, Integer> dataMap = new HashMap<String, Integer>();
	private Map<String, DataSendListener> dataListeners = new HashMap<String, DataSendListener>();
	private Map<String, Integer> timeOutMap = new HashMap<String, Integer>();
	/**
	 * Holds the seqs that finished during a pass, so they can be removed afterwards. Removing from
	 * dataMap while iterating it would throw ConcurrentModificationException. Only the background
	 * thread uses this map.
	 */
	private Map<String, String> removeMap = new HashMap<String, String>();
	private volatile Thread listenerThread = null;
	private volatile boolean threadFlag = true;
	private Object dataMapLock = new Object();

	class BackGroundThread extends Thread {
		public BackGroundThread() {
			super();
			this.setName("SendUtils_BackGroundThread");
		}

		@Override
		public void run() {
			LetvLog.d("TAG", "BackGroundThread start success.");
			int intervalTime = 0;
			while (threadFlag && listenerThread == this) {
				try {
					Thread.sleep(THREAD_SLEEP);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (dataMapLock) {
				Set set = dataMap.entrySet();
				Iterator iterator = set.iterator();
				while (iterator.hasNext()) {
					Map.Entry mapEntry = (Map.Entry) iterator.next();
					String seq = (String) mapEntry.getKey();
					int number = ((Integer) (mapEntry.getValue())).intValue();
					Integer time = timeOutMap.get(seq);
					intervalTime = time != null ? time : 0;
					if (intervalTime == 0) {
						intervalTime = 3;// TCP短命令默认超时时间 3S
					}
					if (number == -1) {
						LetvLog.d("TAG", "data success." + " seq is " + seq);
						DataSendListener listener = dataListeners.get(seq);
						if (listener != null) {
							listener.onSuccess(seq);
						}
						removeMap.put(seq, seq);
						continue;
					}
					// Worked example with the default of 3: the count goes 0→1→2→3 over three
					// ticks and the fourth tick reports the timeout, so the listener hears about
					// it roughly 3 to 4 seconds after the send.
					if (number != intervalTime) {
						number++;
						synchronized (dataMapLock) {
							dataMap.put(seq, number);
						}
					} else {
						LetvLog.e("TAG", "data time out ." + " seq is " + seq);
						DataSendListener listener = dataListeners.get(seq);
						if (listener != null) {
							listener.onTimeOut(seq);
						}
						removeMap.put(seq, seq);
					}
				}
				}
				Iterator ite = removeMap.entrySet().iterator();
				while (ite.hasNext()) {
					Map.Entry mapEntry = (Map.Entry) ite.next();
					String seq = (String) mapEntry.getKey();
					synchronized (dataMapLock) {
						if (dataMap.containsKey(seq)) {
							dataMap.remove(seq);
						}
						if (dataListeners.containsKey(seq)) {
							dataListeners.remove(seq);
						}
					}
				}
				removeMap.clear();
			}
		}
	}

	public static synchronized SendUtils getInstance() {
		if (instance == null) {
			instance = new SendUtils();
		}
		return instance;
	}

	/**
	 * 用于发送UPNP数据
	 */
	public void sendUpnpData() {

	}

	/**
	 * 发送TCP双向数据，需要回调监听，json命令中需要含有seq
	 * 
	 * @param json
	 *            包含seq的json数据
	 * @param responseTime
	 *            超时时间（毫秒）
	 * @param listener
	 *            数据发送回调
	 * @return 是否发送成功
	 */
	public boolean sendTCPData(String seq, String json, int responseTime,
			DataSendListener listener) {
		synchronized (dataMapLock) {
			dataMap.put(seq, 0);
			dataListeners.put(seq, listener);
			// Integer division: 2500 ms becomes 2 seconds, and anything under 1000 ms becomes 0,
			// which the background thread treats as the 3-second default.
			timeOutMap.put(seq, responseTime / 1000);
		}
		TCPSendThread sendThread = new TCPSendThread(Engine.getInstance()
				.getTCPsocket());
		sendThread.setContent(json);
		sendThread.start();
		return true;
	}

	/**
	 * 发送TCP单向数据,默认超时时间为3秒
	 * 
	 * @param json
	 *            包含seq的json数据
	 * @param listener
	 *            数据发送回调，若需要回调，则添加seq
	 * @return 是否发送成功
	 */
	public boolean sendTCPData(String seq, String json, DataSendListener listener) {
		// No timeOutMap entry is written here, so the seq uses whatever limit is already stored
		// for it, or else the 3-second default.
		synchronized (dataMapLock) {
			dataMap.put(seq, 0);
			if (listener != null)
				dataListeners.put(seq, listener);
		}
		TCPSendThread sendThread = new TCPSendThread(Engine.getInstance()
				.getTCPsocket());
		sendThread.setContent(json);
		sendThread.start();
		return true;
	}

	/**
	 * 开启监听后台线程
	 */
	public boolean startListenerThread() {
		if (listenerThread == null) {
			threadFlag = true;
			listenerThread = new BackGroundThread();
			listenerThread.start();
		} else {
			LetvLog.d("TAG", "BackGroundThread already started！");
		}
		return true;
	}

	/**
	 * 结束监听后台线程
	 */
	public void stopBackgroundThread() {
		threadFlag = false;
		listenerThread = null;
	}

	/**
	 * 将map内数据状态置为成功，标记为 -1
	 * 
	 * @param seq
	 *            json数据中的seq
	 */
	public boolean successData(String seq) {
		synchronized (dataMapLock) {
			// A seq that already timed out and was removed is ignored, so a late reply never
			// triggers onSuccess.
			if (dataMap.containsKey(seq)) {
				dataMap.put(seq, -1);
			}
		}
		return true;
	}
}
