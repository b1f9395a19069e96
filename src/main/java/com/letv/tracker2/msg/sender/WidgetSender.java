/*
 * Builds and sends widget messages through the socket logic in Server. send stores the ext byte
 * and the enriched request in fields and then calls sendMessage, which calls back doSendMessage.
 * That method frames the request as type byte, hardware byte, ext byte, a 4-byte length and the
 * protobuf body. send is synchronized so that two callers cannot overwrite these fields mid-send.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class WidgetSender extends Server {
  
  /**
   * The holder is initialised on the first getInstance call, which is when the Server constructor
   * picks the host.
   */
  static class SingletonHolder {
    private static final WidgetSender INSTANCE = new WidgetSender();
  }

  private byte ext;
  private WidgetRequestProto.WidgetRequest msg;
  
  private WidgetSender() {
  }

  public static WidgetSender getInstance(){
    return SingletonHolder.INSTANCE;
  }

  @Override
  protected String doSendMessage(final OutputStream out) throws IOException {
    final MsgType msgType = MsgType.Widget;
    out.write(msgType.getCode());
    out.write(getHardwareType());
    out.write(ext);
    // The serialised length must match the bytes writeTo emits next, because the receiver relies
    // on this prefix.
    final int len = msg.toByteArray().length;
    writeInt(out, len);
    msg.writeTo(out);
    final StringBuffer sb = new StringBuffer();
    return sb.append(msgType.getCode()).append(getHardwareType()).append(ext)
        .append(len).toString();
  }
  
  public synchronized void send(byte ext, final WidgetRequestProto.WidgetRequest msg) {
	this.ext = ext;
    this.msg = RequestBuilder.addAgnesFields(msg,true);
    sendMessage();
  }
}
