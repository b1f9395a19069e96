/*
 * Singleton that sends environment requests framed as type byte, hardware type byte, ext byte,
 * writeInt length and protobuf body, after RequestBuilder.addAgnesFields has extended the request.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class EnvSender extends Server {

    private EnvironmentRequestProto.EnvironmentRequest msg;
    /**
     * Starts at 2 and is package-visible; every send call overwrites it with the caller's value.
     */
    byte ext = 2;
    
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.Environment.getCode());
        out.write(getHardwareType());
        out.write(ext);
        // Serialized once to size the length prefix; writeTo then emits the same bytes as the
        // body.
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        // The log shows the ext actually written.
        return log.append(MsgType.Environment.getCode()).append(getHardwareType()).append(ext).append(length).toString();
    }

    /**
     * Synchronized because ext and msg are shared fields of the single instance that doSendMessage
     * reads.
     */
    public synchronized void send(byte ext,EnvironmentRequestProto.EnvironmentRequest msg) {
        this.ext = ext;
        this.msg = RequestBuilder.addAgnesFields(msg);
        sendMessage();
    }

    private EnvSender() {

    }

    public static EnvSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final EnvSender INSTANCE = new EnvSender();
    }
}
