package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.msg.sender.HeartbeatSender;
import com.letv.tracker2.util.TrackerLog;

/**
 * One heartbeat to send. A heartbeat that could not be sent is not kept: the next one replaces it.
 */
public class Heartbeat extends Message {
    private static final String TAG = "sHeartbeat";
    private HeartbeatRequestProto.HeartbeatRequest toSend;
    private int ext;

    public Heartbeat(int ext, HeartbeatRequestProto.HeartbeatRequest toSend) {
        this.ext = ext;
        this.toSend = toSend;
    }

    @Override
    public void buildMessage() {
    }

    @Override
    public synchronized void saveToLocal(int widx) {
        TrackerLog.log(TAG, "", "heartbeat not sent, dropped");
        toSend = null;
    }

    @Override
    public synchronized boolean sendToServer(int widx) {
        if (toSend != null) {
            HeartbeatSender.getInstance().send((byte) ext, toSend);
            toSend = null;
            return true;
        }
        return false;
    }
}
