/*
 * Starts a MediaServer on port 9999 that serves files from the process's working directory when
 * run, and stops it again through closeConnections.
 */
package com.letv.android.remotedevice.server;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

public class ServerThread implements Runnable {

	public ServerSocket serverSocket;

	public static final String WEB_ROOT = System.getProperty("user.dir") + File.separator;

	public static final int port = 9999;

	public MediaServer mediaServer;

	public ServerThread(Context mContext) {
		try {
			serverSocket = new ServerSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void closeConnections() {

		if (mediaServer != null) {
			mediaServer.stop();
		}
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		try {
			// If construction throws, closeConnections still closes the socket made in the
			// constructor, and mediaServer stays null, so its stop is skipped.
			mediaServer = new MediaServer(port, new File(WEB_ROOT));
		} catch (IOException e) {
			e.printStackTrace();
			closeConnections();
		}

	}

}
