/*
 * Reads JSON replies ending in a newline from the TCP socket held by Engine and passes each
 * reply's hart_seq value to SendUtils.successData. A read error restarts the socket through
 * Engine, and the third one ends the loop. A missing socket or the end of the stream also ends it.
 */
package com.letv.android.remotedevice.socketThread;

import android.content.Context;
import android.util.Log;

import com.letv.android.remotedevice.dataSend.SendUtils;
import com.letv.android.remotedevice.network.Engine;
import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.android.remotedevice.tools.LetvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class TCPReceiveThread extends Thread {

	public static final String TAG = "TAG";

	private boolean receiveThread = true;

	private InputStream in = null;

	public TCPReceiveThread(Context mContext) {
		setName("TCPReceiveThread");
	}

	@Override
	public void run() {
		byte[] buf = new byte[1024];
		int errortime = 0;
		while (receiveThread) {
			try {
				Socket TCPsocket = Engine.getInstance().getTCPsocket();
				if (TCPsocket != null) {
					in = TCPsocket.getInputStream();
					StringBuilder builder = new StringBuilder();
					int n = 0;
					// read until a full line has arrived or the stream ends
					while ((n = in.read(buf)) != -1) {
						String tmpstring = new String(buf, 0, n);
						builder.append(tmpstring);
						if (builder.toString().endsWith("\n") == true) {
							break;
						}
					}
					// End of stream stops the loop after this pass, but the text gathered before
					// it is still parsed below.
					if (n == -1) {
						receiveThread = false;
					}
					String s = builder.toString();
					LetvLog.d(TAG, "give TCP message is : " + s);
					if (LetvUtils.checkIsJson(s)) {
						JSONObject json = new JSONObject(s);
						// Appending an empty string turns a numeric value into text, e.g. 42
						// becomes "42". A missing key throws JSONException, which is printed, and
						// the loop goes on.
						String seq = json.get("hart_seq") + "";
						SendUtils.getInstance().successData(seq);
					} else {
						Log.e(TAG, "TCPReceiveThread give TCP message JSON error, Is not a valid JSON string。");
					}
				} else {
					LetvLog.e(TAG, "TCPReceiveThread  TCPsocket is null");
					receiveThread = false;
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				LetvLog.d(TAG, "stop background TCP Receive Thread Exception=" + e);
				Engine.getInstance().restartTCPSocket();
				errortime++;
				// errortime is never reset, so any three read errors over the thread's life end
				// it, not only three in a row.
				if (errortime == 3) {
					receiveThread = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopTCPReceiveThread() {
		receiveThread = false;
		Socket TCPsocket = Engine.getInstance().getTCPsocket();
		if (TCPsocket != null) {
			try {
				// Shutting down input makes a read blocked in run return -1, so the loop ends at
				// its end-of-stream check.
				TCPsocket.shutdownInput();
				TCPsocket.shutdownOutput();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		if (in != null) {
			try {
				in.close();
				in = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LetvLog.d(TAG, "stop background TCP Receive Thread");
	}
}
