/*
 * Writes one string, set beforehand with setContent, to the given socket as a single line on its
 * own thread.
 */
package com.letv.android.remotedevice.socketThread;

import com.letv.android.remotedevice.tools.LetvLog;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

public class TCPSendThread extends Thread {

	public static final String TAG = "TAG";
	private Socket m_socket = null;
	private String m_content;

	public TCPSendThread(Socket socket) {
		m_socket = socket;
	}

	@Override
	public void run() {
		try {
			LetvLog.v(TAG, "send TCP message : " + m_content);
			OutputStream out = m_socket.getOutputStream();
			PrintWriter pw = new PrintWriter(out, true);
			// println ends the text with the line separator. The writer is not closed, since
			// closing a socket's stream closes the socket.
			pw.println(m_content);
			pw.flush();
		} catch (Exception e) {
			LetvLog.v(TAG, "send TCP message Exception= " + e);
			e.printStackTrace();
		}
	}

	public void setContent(String content) {
		m_content = content;
	}
}
