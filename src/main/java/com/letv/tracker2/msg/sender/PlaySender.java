/*
 * Singleton that frames video-play requests as type byte, hardware type byte, ext byte, writeInt
 * length and protobuf body, after RequestBuilder.addAgnesFields with the true flag has extended
 * them.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class PlaySender extends Server {

    private PlayRequestProto.PlayRequest msg;
    private byte ext;
    
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.VideoPlay.getCode());
        out.write(getHardwareType());
        out.write(ext);
        // Serialized once to learn the length for the prefix; writeTo then writes the same bytes.
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        return log.append(MsgType.VideoPlay.getCode()).append(getHardwareType()).append(ext).append(length).toString();
    }

    /**
     * Synchronized since the one instance keeps ext and msg in fields that doSendMessage reads.
     */
    public synchronized void send(byte ext,PlayRequestProto.PlayRequest msg) {
        this.ext = ext;
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        sendMessage();
    }

    private PlaySender() {

    }

    public static PlaySender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final PlaySender INSTANCE = new PlaySender();
    }
}
