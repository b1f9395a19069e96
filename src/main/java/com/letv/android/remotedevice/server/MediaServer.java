package com.letv.android.remotedevice.server;

import com.letv.android.remotedevice.tools.LetvLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * Serves the phone's files under a root folder over HTTP GET, so that a TV can fetch the media
 * that was pushed to it as http://phone-ip:port/path.
 */
public class MediaServer {

    private final ServerSocket serverSocket;
    private final File root;

    public MediaServer(int port, File root) throws IOException {
        this.root = root;
        serverSocket = new ServerSocket(port);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        serve(serverSocket.accept());
                    } catch (IOException e) {
                        LetvLog.d("MediaServer", "accept " + e);
                    }
                }
            }
        }, "MediaServer");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
            String line = reader.readLine();
            OutputStream out = socket.getOutputStream();
            String[] parts = line == null ? new String[0] : line.split(" ");
            File file = parts.length > 1 ? new File(root, URLDecoder.decode(parts[1], "utf-8")) : null;
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("utf-8"));
                return;
            }
            out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + file.length() + "\r\n\r\n").getBytes("utf-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            out.flush();
        } finally {
            socket.close();
        }
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            LetvLog.d("MediaServer", "stop " + e);
        }
    }
}
