/*
 * Wraps one TCP socket to the chat server. setServer parses a host and port, connect opens a new
 * connection in place of any old one, and sendMessage writes an encoded message. readMessage reads
 * one framed message: a 24-byte header and a body whose length the header gives. lastActiveTime
 * records the last connect or send for the heartbeat logic, and closed marks a socket shut by
 * close so isConnected reports false.
 */
package app.util;

import android.text.TextUtils;

import com.letv.android.client.live.bean.BaseSocketMessage;
import com.letv.android.client.live.bean.ChatMessage;
import com.letv.core.utils.LogInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Socket connection to the chat server.
 */
public class ChatSocket {
    private Socket socket;
    private InputStream input;
    private OutputStream output;
    private long lastActiveTime;
    private int port;
    private String host;
    /**
     * Reused for every header read, so readMessage must be called from one thread at a time.
     */
    private byte[] headerBuffer = new byte[24];
    private boolean closed = false;

    public ChatSocket() {
        lastActiveTime = 0;
    }

    /**
     * Takes the text after any "//" up to the last colon as host and the rest as port, so "h:81"
     * gives host "h" and port "81"; empty input, no colon, or nothing after the colon returns
     * null.
     */
    private String[] parseHostPort(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        int first = host.indexOf("//");// 第一个索引位置
        int second = host.lastIndexOf(":");// 最后一个索引位置

        if (second > 0 && first <= second && second + 1 < host.length()) {
            String[] s = new String[2];
            s[0] = host.substring(first < 0 ? 0 : first + 2, second);
            s[1] = host.substring(second + 1);
            LogInfo.log("clf", "getHostAndPort str[0]=" + s[0] + ",str[1]=" + s[1]);
            return s;
        }
        return null;
    }


    private void writeMessage(ChatMessage msg) throws IOException {
        StringBuilder s = new StringBuilder();
        byte[] bys = msg.getBytes();
        for (int i = 0; i < bys.length; i++) {
            s.append(bys[i]);
        }
        LogInfo.log("chat", "send msg.getBytes()=" + s.toString());
        // Decodes the outgoing header only for the log: 2+2+4+4+4+4+2+2 fields make 24 bytes, the
        // header size readMessage reads, with len as the body length.
        ByteReader r = new ByteReader(bys);
        int cmd = r.readShort();
        int flag = r.readShort();
        int len = r.readInt();
        int from = r.readInt();
        int to = r.readInt();
        int seq = r.readInt();
        int mid = r.readShort();
        int version = r.readShort();
        String body = r.readString(len);
        LogInfo.log("chat", "cmd=" + cmd + ",flag=" + flag + ",len=" + len + ",from=" + from + ",to=" + to + ",seq=" + seq + ",mid=" + mid
                + ",version=" + version + ",body=" + body);

        // Stamped before the write, so a failed write still counts as activity for the heartbeat
        // check.
        lastActiveTime = System.currentTimeMillis();
        byte[] data = msg.getBytes();
        if (data != null) {

            output.write(data);
        }

        output.flush();
    }

    public void close() {

        try {
            // Set first so isConnected turns false, since Socket.isConnected keeps returning true
            // after the socket is closed.
            closed = true;
            if (socket != null) {
                socket.close();
            }

            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            LogInfo.log("chat", "Socket关闭失败");
        }

    }

    public synchronized void connect() {

        // Without a parsed host and a positive port, this returns and leaves any current socket as
        // it is.
        if (TextUtils.isEmpty(host) || port <= 0) {
            LogInfo.log("chat", "聊天室连接失败 mServer=" + host + ",mPort=" + port);
            return;
        }
        if (socket != null) {
            LogInfo.log("chat", "Socket不为空 先关闭Socket");
            close();
        }

        try {
            LogInfo.log("chat", "Socket开始连接 mServer=" + host + ",mPort=" + port);
            socket = new Socket();
            SocketAddress addr = new InetSocketAddress(host, port);
            socket.connect(addr);
            input = socket.getInputStream();
            output = socket.getOutputStream();
            // closed is cleared only after a successful connect; a failed connect leaves an
            // unconnected Socket, so isConnected stays false.
            lastActiveTime = System.currentTimeMillis();
            closed = false;

        } catch (IOException e) {

            LogInfo.log("chat", "聊天室连接失败 e=" + e.getMessage());
        }

    }


    public BaseSocketMessage readMessage() {
        try {
            if (socket == null || socket.isClosed() || socket.isInputShutdown()) {
                return null;
            }

            // The whole 24-byte header must arrive before the stream ends. Any shorter read is
            // treated as an error.
            int len = readFully(headerBuffer, 24);
            if (len != 24) {
                throw new IOException("包头数据不完整");
            }

            BaseSocketMessage msg = BaseSocketMessage.getInstance(headerBuffer);
            if (msg.header == null) {
                LogInfo.log("chat", "包头数据不完整");
                throw new IOException("包头数据不完整");
            } else if (msg.header.c > 0 && msg.header.c < 2048) {

                byte[] bodyBuffer = new byte[msg.header.c];
                len = readFully(bodyBuffer, msg.header.c);
                if (len != msg.header.c) {
                    LogInfo.log("chat", "包体数据不完整");
                    throw new IOException("包体数据不完整");
                }
                msg.parseBody(bodyBuffer);
            } else if (msg.header.c >= 2048) {
                // Bodies of 2048 bytes or more are read in 2048-byte chunks and dropped, keeping
                // the stream aligned on the next header; 5000 reads as 2048, 2048 and 904, and the
                // message returns unparsed.
                byte[] skipBuffer = new byte[2048];
                int remaining = msg.header.c;
                while (remaining > 0) {
                    int n = Math.min(remaining, skipBuffer.length);
                    if (readFully(skipBuffer, n) != n) {
                        throw new IOException("包体数据不完整");
                    }
                    remaining -= n;
                }
            }

            return msg;
        } catch (IOException e) {
            LogInfo.log("chat", "读取消息失败 e=" + e.getMessage());
            // Any read or framing failure closes the socket, so the caller sees null with
            // isConnected false.
            close();
        }
        return null;
    }

    /**
     * Returns fewer than len bytes only when the stream ends first; each read blocks until data
     * arrives.
     */
    private int readFully(byte[] buf, int len) throws IOException {
        int off = 0;
        while (off < len) {
            int n = input.read(buf, off, len - off);
            if (n < 0) {
                break;
            }
            off += n;
        }
        return off;
    }

    /**
     * Synchronized so a heartbeat send and a join send from another thread cannot interleave the
     * bytes of two messages.
     */
    public synchronized void sendMessage(BaseSocketMessage msg) throws IOException {
        writeMessage(msg);//聊天相关消息
    }

    public synchronized void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public synchronized void setServer(String server) {

        String[] s = parseHostPort(server);
        if (s != null) {
            host = s[0];
            // A non-numeric port makes Integer.valueOf throw NumberFormatException; server text
            // that does not parse leaves host and port as they were.
            port = Integer.valueOf(s[1]);
        }
    }

    public synchronized long getLastActiveTime() {
        return lastActiveTime;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !closed;
    }
}
