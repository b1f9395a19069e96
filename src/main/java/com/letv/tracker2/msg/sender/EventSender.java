/*
 * Singleton that frames event requests as type byte, hardware type byte, ext byte, a writeInt
 * length and the protobuf body of the request after RequestBuilder.addAgnesFields with the true
 * flag has extended it.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class EventSender extends Server {

    private EventRequestProto.EventRequest msg;
    private byte ext;
    
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.Event.getCode());
        out.write(getHardwareType());
        out.write(ext);
        // The length comes from a full serialization; writeTo then emits identical bytes.
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        return log.append(MsgType.Event.getCode()).append(getHardwareType()).append(ext).append(length).toString();
    }

    /**
     * Synchronized since ext and msg are instance fields shared by every caller of the singleton.
     */
    public synchronized void send(byte ext,EventRequestProto.EventRequest msg) {
        this.ext = ext;
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        sendMessage();
    }

    private EventSender() {

    }

    public static EventSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final EventSender INSTANCE = new EventSender();
    }
}
