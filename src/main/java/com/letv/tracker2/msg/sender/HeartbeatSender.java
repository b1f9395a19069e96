package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

public final class HeartbeatSender extends Server {

    private HeartbeatRequestProto.HeartbeatRequest msg;
    private byte ext;

    /**
     * Same frame as the other senders, tagged with MsgType.Heartbeat.
     */
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.Heartbeat.getCode());
        out.write(getHardwareType());
        out.write(ext);
        byte[] content = msg.toByteArray();
        writeInt(out, content.length);
        out.write(content);
        return new StringBuffer().append(MsgType.Heartbeat.getCode()).append(getHardwareType()).append(ext).append(content.length).toString();
    }

    public synchronized void send(byte ext, HeartbeatRequestProto.HeartbeatRequest msg) {
        this.ext = ext;
        this.msg = msg;
        sendMessage();
    }

    private HeartbeatSender() {
    }

    public static HeartbeatSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final HeartbeatSender INSTANCE = new HeartbeatSender();
    }
}
