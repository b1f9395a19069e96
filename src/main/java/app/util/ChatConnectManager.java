/*
 * Keeps one chat socket connected and joined to a room. connect stores its arguments and builds
 * fresh heartbeat, receive and join threads. The join thread opens the socket and calls joinRoom,
 * which starts the other two threads and sends the join request. The receive thread posts join
 * acks and chat entries to the listener through the handler. Both worker threads schedule a
 * delayed reconnect on socket failure, which replays connect with the stored arguments, and close
 * stops every thread and the socket and resets the retry count.
 */
package app.util;

import android.os.Handler;

import com.letv.android.client.live.bean.BaseSocketMessage;
import com.letv.android.client.live.bean.ChatJoinAckBean;
import com.letv.android.client.live.bean.HeartBeatMessaage;
import com.letv.android.client.live.bean.JoinMessage;
import com.letv.android.client.live.bean.RoomMessage;
import com.letv.core.bean.ChatEntity;
import com.letv.core.utils.LogInfo;

import java.io.IOException;

import live.callback.ChatCallback;

/**
 * Manages the chat room connection: connecting, joining, heartbeat and receiving messages.
 */
public class ChatConnectManager {
    private ChatSocket socket;
    private JoinThread joinThread;
    private ReceiveThread receiveThread;
    private HeartbeatThread heartbeatThread;
    /**
     * Created on the thread that builds the manager, so listener callbacks and delayed reconnects
     * run on that thread's looper, not on the worker threads.
     */
    private Handler handler = new Handler();
    private ChatCallback listener;
    /**
     * Set just before a delayed reconnect; the join thread then retries connect once more if the
     * new socket fails to connect, and clears it.
     */
    private boolean reconnecting;
    /**
     * Incremented by each connect call, reconnects included, and reset only by close; at 101
     * connect returns without doing anything.
     */
    private int retryCount = 0;
    private String roomId;
    private String userId;
    private String token;
    /**
     * Set by the receive thread when a join ack carries code 0; heartbeats are skipped until then.
     */
    private volatile boolean joined;

    public void close() {
        LogInfo.log("chat", "connectmananger close");
        retryCount = 0;
        if (joinThread != null) {
            joinThread.interrupt();
            joinThread = null;
        }
        if (heartbeatThread != null) {
            heartbeatThread.stopHeartbeat();
            heartbeatThread = null;
        }
        if (receiveThread != null) {
            receiveThread.stopReceive();
            receiveThread = null;
        }
        // The socket object is kept after closing, so a later connect reuses it, and its
        // isConnected reports false once it is closed.
        if (socket != null) {
            socket.close();
        }

    }

    /**
     * Connects to the chat server and joins the room; gives up after 100 attempts.
     */
    public void connect(String chatServer, String room, String token) {
        LogInfo.log("chat", "连接connect");
        retryCount++;
        if (retryCount > 100) {
            return;
        }
        // The arguments are stored so the delayed reconnect runnables can call connect again with
        // the same values.
        roomId = chatServer;
        userId = room;
        this.token = token;
        LogInfo.log("chat", "SOCKET连接");
        if (socket == null) {
            socket = new ChatSocket();
        }
        // Old threads are stopped and replaced with new unstarted ones, because a Thread can be
        // started only once; the new ones are started in joinRoom.
        if (heartbeatThread != null) {
            heartbeatThread.stopHeartbeat();
        }
        heartbeatThread = new HeartbeatThread();
        if (receiveThread != null) {
            receiveThread.stopReceive();
        }
        receiveThread = new ReceiveThread();
        // cancel only clears the old join thread's flag, so if it is still connecting it finishes
        // but skips joinRoom.
        if (joinThread != null) {
            joinThread.cancel();
        }
        joinThread = new JoinThread();
        joinThread.start(chatServer, room, token);
    }


    public void joinRoom(String room, String localAppId) {
        LogInfo.log("chat", "加入房间joinRoom");
        if (socket != null && socket.isConnected()) {
            try {//加入房间
                // The receive thread is started before the join request goes out, so it can read
                // the ack, command 262.
                if (heartbeatThread != null) {
                    heartbeatThread.startHeartbeat();
                }
                if (receiveThread != null) {
                    receiveThread.startReceive();
                }
                socket.sendMessage(new JoinMessage(room, localAppId));
            } catch (IOException e) {
                e.printStackTrace();
                LogInfo.log("chat", "joinRoom exception");
            }

        }

    }

    /**
     * Posts to the handler so the listener's sendText runs on the handler thread; userId here
     * holds the second argument given to connect.
     */
    private void notifyJoinAck(final String userId, final String vtkey) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.sendText(userId, vtkey);
                }
            }
        });
    }

    private void notifyMessage(final ChatEntity entity) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showChat(entity);
                }
            }
        });
    }


    public boolean isConnected() {

        return socket != null && socket.isConnected();
    }

    public void setListener(ChatCallback listener) {
        this.listener = listener;
    }


    /**
     * Opens the socket off the calling thread and then joins the room; isInteruppted is true from
     * start until cancel, and run calls joinRoom only while it is true.
     */
    private class JoinThread extends Thread {
        private String server;
        private String room;
        private String app;
        private volatile boolean isInteruppted;

        public void start(String server, String room, String app) {
            // A thread that has already started keeps its first arguments, and this call is
            // ignored.
            if (getState() != Thread.State.NEW) {
                return;
            }
            isInteruppted = true;
            this.server = server;
            this.room = room;
            this.app = app;
            super.start();
        }

        public void run() {
            if (socket == null) {
                return;
            }
            socket.setServer(server);
            // ChatSocket.connect blocks until the TCP connect ends and logs instead of throwing on
            // failure, so success is checked through isConnected.
            socket.connect();
            if (socket == null) {
                return;
            }
            // Only a reconnect gets this extra attempt, which goes back through connect and counts
            // against the retry limit; after a failed first connect, joinRoom finds the socket
            // unconnected and does nothing.
            if (socket != null && !socket.isConnected() && reconnecting) {
                reconnecting = false;
                connect(roomId, userId, token);
                return;
            }
            if (isInteruppted) {
                joinRoom(room, app);
            }

        }


        public void cancel() {
            isInteruppted = false;
        }


    }

    /**
     * Wakes every 60 seconds and sends a heartbeat when the socket has been idle for at least a
     * minute; it runs from startHeartbeat until stopHeartbeat.
     */
    private class HeartbeatThread extends Thread {

        private volatile boolean running;
        private HeartBeatMessaage msg;

        public HeartbeatThread() {
            msg = new HeartBeatMessaage();
        }

        public void startHeartbeat() {
            running = true;
            if (getState() == Thread.State.NEW) {
                super.start();
            }
        }

        public void stopHeartbeat() {
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            LogInfo.log("chat", "启动心跳线程");

            while (running) {
                try {

                    LogInfo.log("chat", "每分钟一次心跳");
                    Thread.sleep(60000L);

                    if (socket == null) {
                    	running = false;
                        return;
                    }

                    // While disconnected or not yet joined, the thread keeps sleeping and checking
                    // rather than exiting.
                    if (socket != null && !socket.isConnected()) {
                        continue;
                    }

                    if (!joined) {//未加入房间
                        continue;
                    }

                    if (socket != null) {
                        // Any send refreshes lastActiveTime, so recent traffic delays the
                        // heartbeat: after a chat message at 30 s, the 60 s wake finds 30000 +
                        // 60000 > 60000 and sends nothing, and the 120 s wake sends.
                        if (socket.getLastActiveTime() + 60000L <= System.currentTimeMillis()) {
                            socket.setLastActiveTime(System.currentTimeMillis());
                            socket.sendMessage(msg);
                        }
                    }

                } catch (InterruptedException e) {
                    LogInfo.log("chat", "心跳线程断开");
                    running = false;
                } catch (IOException e) {
                    LogInfo.log("chat", "心跳连接失败，重新连接服务器 延迟重连");
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            reconnecting = true;
                            connect(roomId, userId, token);
                        }
                    }, 12000);
                }
            }
        }
    }

    /**
     * Reads messages in a loop and dispatches on header field a: 2 is a heartbeat reply, 262 a
     * join ack and 1025 a room chat message, and other values are ignored.
     */
    private class ReceiveThread extends Thread {
        private volatile boolean running;

        public void startReceive() {
            running = true;
            if (getState() == Thread.State.NEW) {

                super.start();
            }
        }

        public void stopReceive() {
            running = false;
            interrupt();
        }

        public void run() {


            while (running) {
                if (socket == null) {
                    return;
                }
                // readMessage blocks until a message arrives or the read fails; close in the
                // manager ends a blocked read by closing the socket.
                BaseSocketMessage msg = socket.readMessage();//获取数据
                // A read failure closes the socket: the loop ends, and unless stopReceive ended
                // it, the server is connected again as after a failed heartbeat.
                if (msg == null && !socket.isConnected()) {
                    if (running) {
                        running = false;
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                reconnecting = true;
                                connect(roomId, userId, token);
                            }
                        }, 12000);
                    }
                    return;
                }

                if (msg != null && msg.header != null) {
                    LogInfo.log("chat", "收到新的消息 message=" + msg + ",message.header.cmd=" + msg.header.a);
                    if (msg.header.a == 2) {//心跳响应

                        LogInfo.log("chat", "心跳响应 message=" + msg + ",message.header.cmd=" + msg.header.a);
                    } else if (msg.header.a == 262) {  //加入聊天室响应

                        LogInfo.log("chat", "加入聊天室成功 message=" + msg.body);
                        // The cast relies on BaseSocketMessage.getInstance having built a
                        // JoinMessage for command 262; a missing body bean or a nonzero code
                        // leaves joined unchanged.
                        ChatJoinAckBean message = ((JoinMessage) msg).getBodyBean();
                        if (message != null) {
                            if (message.code == 0) {
                                joined = true;
                                notifyJoinAck(userId, message.vtkey);
                            }
                        }

                    } else if (msg.header.a == 1025) {  //接收到消息

                        LogInfo.log("chat", "收到新的消息 message=" + msg.body);
                        ChatEntity entity = ((RoomMessage) msg).getBodyBean();
                        if (entity != null) {
                            notifyMessage(entity);
                        }
                    }
                }
            }
        }
    }

}
