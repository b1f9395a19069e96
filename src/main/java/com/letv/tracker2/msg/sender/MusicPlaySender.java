/*
 * Singleton that frames music-play requests as type byte, hardware type byte, ext byte, writeInt
 * length and protobuf body, after RequestBuilder.addAgnesFields with the true flag has added agnes
 * fields.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class MusicPlaySender extends Server {

    
    private MusicPlayRequestProto.MusicPlayRequest msg;
    
    private byte ext;

    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.MusicPlay.getCode());// 打入消息类型
        out.write(getHardwareType());// 打入硬件类型
        out.write(ext);
        byte[] content = msg.toByteArray();
        int length = content.length;
        // The length is the size of a full serialization; writeTo on the next line emits the same
        // bytes.
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        return log.append(MsgType.MusicPlay.getCode())
                .append(getHardwareType()).append(ext).append(length)
                .toString();
    }

    /**
     * Synchronized because ext and msg are fields of the one shared instance, and doSendMessage
     * reads them from there.
     */
    public synchronized void send(byte ext, MusicPlayRequestProto.MusicPlayRequest msg) {
        this.ext = ext;
        this.msg = RequestBuilder.addAgnesFields(msg, true);
        sendMessage();
    }

    private MusicPlaySender() {

    }

    public static MusicPlaySender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final MusicPlaySender INSTANCE = new MusicPlaySender();
    }
}
