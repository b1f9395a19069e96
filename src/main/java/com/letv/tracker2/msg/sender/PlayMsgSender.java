/*
 * Singleton that sends EvtMsg-shaped requests under the PlayMsg type. Each send copies the request
 * and adds an stime property with the current epoch milliseconds to its agnes sub-message. It also
 * adds a msg_id from getMsgid unless the caller already supplied one. The result is framed as type
 * byte, hardware type byte, ext byte, writeInt length and protobuf body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

public class PlayMsgSender extends Server {

    private static final String TAG = "PlayMsgSender";
    private EvtMsgRequestProto.EvtMsgRequest msg;
    private byte ext;

    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.PlayMsg.getCode());
        out.write(getHardwareType());
        out.write(ext);
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        return log.append(MsgType.PlayMsg.getCode()).append(getHardwareType())
                .append(ext).append(length).toString();
    }

    /**
     * Synchronized because ext and msg are shared fields of the singleton.
     */
    public synchronized void send(byte ext, EvtMsgRequestProto.EvtMsgRequest msg) {
        this.ext = ext;
        BaseMsgRequestProto.BaseMsgRequest agnes = msg.getAgnes();
        BaseMsgRequestProto.BaseMsgRequest.Builder agnesBuilder = agnes.toBuilder();
        CommonMsgProto.CommonMsg.Property.Builder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
        pBuilder.setKey("stime").setValue(
                Long.toString(System.currentTimeMillis()));
        // The builder form of addField stores a built snapshot, so overwriting pBuilder for msg_id
        // does not change this entry.
        agnesBuilder.addField(pBuilder);
        boolean isContained = false;
        // Checks only the caller's original fields; stime was just added to the builder, not to
        // agnes.
        for (CommonMsgProto.CommonMsg.Property property : agnes.getFieldList()) {
            if (property.getKey().equals("msg_id")) {
                isContained = true;
                break;
            }
        }
        if (!isContained) {
            String mid = getMsgid();
            pBuilder.setKey("msg_id").setValue(mid);
            agnesBuilder.addField(pBuilder);
        }
        agnes = agnesBuilder.build();
        EvtMsgRequestProto.EvtMsgRequest.Builder evtmsgBuilder = msg.toBuilder();
        evtmsgBuilder.setAgnes(agnes);
        // msg holds the enriched copy that doSendMessage serializes.
        this.msg = evtmsgBuilder.build();
        sendMessage();
    }

    private PlayMsgSender() {

    }

    public static PlayMsgSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final PlayMsgSender INSTANCE = new PlayMsgSender();
    }

}
