/*
 * Singleton that sends EvtMsg requests after stamping their agnes sub-message with an stime
 * property and, when one is missing, a msg_id from getMsgid. The enriched copy replaces msg and is
 * framed as type byte, hardware type byte, ext byte, writeInt length and protobuf body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

public class EvtMsgSender extends Server{
    
    private static final String TAG = "EvtMsgSender";
    private EvtMsgRequestProto.EvtMsgRequest msg;
    private byte ext;
    
    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        out.write(MsgType.EvtMsg.getCode());
        out.write(getHardwareType());
        out.write(ext);
        byte[] content = msg.toByteArray();
        int length = content.length;
        writeInt(out, length);
        msg.writeTo(out);
        StringBuffer log = new StringBuffer();
        // The log string joins the header values and the length with no separators.
        return log.append(MsgType.EvtMsg.getCode()).append(getHardwareType())
                .append(ext).append(length).toString();
    }

    public synchronized void send(byte ext,EvtMsgRequestProto.EvtMsgRequest msg) {
        this.ext = ext;
        BaseMsgRequestProto.BaseMsgRequest agnes=msg.getAgnes();
        BaseMsgRequestProto.BaseMsgRequest.Builder agnesBuilder=agnes.toBuilder();
        CommonMsgProto.CommonMsg.Property.Builder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
        pBuilder.setKey("stime").setValue(
                Long.toString(System.currentTimeMillis()));
        // addField with a builder stores a built copy, so reusing pBuilder below for msg_id leaves
        // this stime entry unchanged.
        agnesBuilder.addField(pBuilder);
        boolean isContained=false;
        // The search runs over the original agnes fields, so only a msg_id supplied by the caller
        // suppresses the generated one.
        for(CommonMsgProto.CommonMsg.Property property:agnes.getFieldList()){
            if(property.getKey().equals("msg_id")){
                isContained=true;
                break;
            }
        }
        if(!isContained){
            String mid=getMsgid();
            pBuilder.setKey("msg_id").setValue(mid);
            agnesBuilder.addField(pBuilder);
        }
        agnes=agnesBuilder.build();
        // The caller's request stays untouched; a copy is given the rebuilt agnes.
        EvtMsgRequestProto.EvtMsgRequest.Builder evtmsgBuilder=msg.toBuilder();
        evtmsgBuilder.setAgnes(agnes);
        this.msg = evtmsgBuilder.build();
        sendMessage();
    }

    private EvtMsgSender() {

    }

    public static EvtMsgSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final EvtMsgSender INSTANCE = new EvtMsgSender();
    }

}
