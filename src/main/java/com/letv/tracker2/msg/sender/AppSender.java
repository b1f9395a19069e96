/*
 * Singleton that frames one app request per send call as a type byte, the hardware type byte, the
 * ext byte, a writeInt length and the protobuf bytes, after RequestBuilder.addAgnesFields has
 * extended the message.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class AppSender extends Server {

    private AppRequestProto.AppRequest msg;
    private byte ext;
    
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.App.getCode());
        out.write(getHardwareType());
        out.write(ext);
        // Serialized once only to measure it; writeTo emits the same bytes, so the length prefix
        // matches the body.
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        return log.append(MsgType.App.getCode()).append(getHardwareType()).append(ext).append(length).toString();
    }

    /**
     * Synchronized because ext and msg live in shared singleton fields that doSendMessage reads.
     */
    public synchronized void send(byte ext,AppRequestProto.AppRequest msg) {
        this.ext = ext;
        this.msg = RequestBuilder.addAgnesFields(msg, true);
        sendMessage();
    }

    private AppSender() {

    }

    public static AppSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final AppSender INSTANCE = new AppSender();
    }
}
