/*
 * Holds one immutable proto3 request message and converts it to and from the wire format. The
 * message carries two strings, a repeated list of MsgItem entries, and optional App and Device
 * sub-messages. Values are gathered in the mutable Builder, and build() passes them to the full
 * constructor, which checks and freezes them. The nested adapter's decode fills a Builder tag by
 * tag and finishes the same way. Bytes under unknown tags are kept, written back on encode, and
 * counted in equality and hashing.
 */
package com.tencent.klevin.protocol.logreport;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.klevin.protocol.sspservice.App;
import com.tencent.klevin.protocol.sspservice.Device;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class SDKReportLogCgiReq extends Message<SDKReportLogCgiReq, SDKReportLogCgiReq.Builder> {
  /**
   * Created during class initialization and handed to every instance through the constructor's
   * super call, so encoding any instance goes through the nested adapter below.
   */
  public static final ProtoAdapter<SDKReportLogCgiReq> ADAPTER = new ProtoAdapter_SDKReportLogCgiReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bizId"
  )
  public final String biz_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String env;

  @WireField(
      tag = 3,
      adapter = "com.tencent.protocol.logreport.MsgItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MsgItem> msg;

  @WireField(
      tag = 4,
      adapter = "com.tencent.protocol.sspservice.App#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final App app;

  @WireField(
      tag = 5,
      adapter = "com.tencent.protocol.sspservice.Device#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final Device device;

  public SDKReportLogCgiReq(String biz_id, String env, List<MsgItem> msg, App app, Device device) {
    this(biz_id, env, msg, app, device, ByteString.EMPTY);
  }

  public SDKReportLogCgiReq(String biz_id, String env, List<MsgItem> msg, App app, Device device,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder starts both strings at "", so this throws only when a caller explicitly set
    // null. Decoded messages do not hit it because string decoding yields a value.
    if (biz_id == null) {
      throw new IllegalArgumentException("biz_id == null");
    }
    this.biz_id = biz_id;
    if (env == null) {
      throw new IllegalArgumentException("env == null");
    }
    this.env = env;
    // Stores an immutable copy, so later edits to the caller's or builder's list leave this
    // message unchanged.
    this.msg = Internal.immutableCopyOf("msg", msg);
    // app and device are not checked: null means the sub-message is absent, and encode then skips
    // it.
    this.app = app;
    this.device = device;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SDKReportLogCgiReq)) return false;
    SDKReportLogCgiReq o = (SDKReportLogCgiReq) other;
    // Unknown fields take part, so two messages with the same known fields but different retained
    // bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(biz_id, o.biz_id)
        && Internal.equals(env, o.env)
        && msg.equals(o.msg)
        && Internal.equals(app, o.app)
        && Internal.equals(device, o.device);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is just recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
      result = result * 37 + (env != null ? env.hashCode() : 0);
      result = result * 37 + msg.hashCode();
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (device != null ? device.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.biz_id = biz_id;
    builder.env = env;
    // Gives the builder its own mutable copy, because msg here is immutable and decode appends to
    // the builder's list.
    builder.msg = Internal.copyOf(msg);
    builder.app = app;
    builder.device = device;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (biz_id != null) builder.append(", biz_id=").append(Internal.sanitize(biz_id));
    if (env != null) builder.append(", env=").append(Internal.sanitize(env));
    if (!msg.isEmpty()) builder.append(", msg=").append(msg);
    if (app != null) builder.append(", app=").append(app);
    if (device != null) builder.append(", device=").append(device);
    return builder.replace(0, 2, "SDKReportLogCgiReq{").append('}').toString();
  }

  private static final class ProtoAdapter_SDKReportLogCgiReq extends ProtoAdapter<SDKReportLogCgiReq> {
    public ProtoAdapter_SDKReportLogCgiReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SDKReportLogCgiReq.class, "type.googleapis.com/com.tencent.protocol.logreport.SDKReportLogCgiReq", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SDKReportLogCgiReq value) {
      int size = 0;
      // Must skip exactly what encode skips, or the size would not match the bytes written. Empty
      // strings and null sub-messages, the proto3 defaults, are left out, and an empty list adds
      // nothing.
      if(!Objects.equals(value.biz_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.biz_id);
      if(!Objects.equals(value.env, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.env);
      size += MsgItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msg);
      if(!Objects.equals(value.app, null)) size += App.ADAPTER.encodedSizeWithTag(4, value.app);
      if(!Objects.equals(value.device, null)) size += Device.ADAPTER.encodedSizeWithTag(5, value.device);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SDKReportLogCgiReq value) throws IOException {
      if(!Objects.equals(value.biz_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.biz_id);
      if(!Objects.equals(value.env, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.env);
      MsgItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msg);
      if(!Objects.equals(value.app, null)) App.ADAPTER.encodeWithTag(writer, 4, value.app);
      if(!Objects.equals(value.device, null)) Device.ADAPTER.encodeWithTag(writer, 5, value.device);
      // Unknown fields are appended as raw bytes after the known ones, so they survive a decode
      // and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SDKReportLogCgiReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 3 adds one list entry per
      // occurrence. A repeated tag 1, 2, 4 or 5 overwrites, so the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.biz_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.env(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msg.add(MsgItem.ADAPTER.decode(reader)); break;
          case 4: builder.app(App.ADAPTER.decode(reader)); break;
          case 5: builder.device(Device.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SDKReportLogCgiReq redact(SDKReportLogCgiReq value) {
      Builder builder = value.newBuilder();
      // The list entries and both sub-messages are redacted through their own adapters. Strings
      // stay as they are, and unknown fields are dropped.
      Internal.redactElements(builder.msg, MsgItem.ADAPTER);
      if (builder.app != null) builder.app = App.ADAPTER.redact(builder.app);
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SDKReportLogCgiReq, Builder> {
    public String biz_id;

    public String env;

    public List<MsgItem> msg;

    public App app;

    public Device device;

    public Builder() {
      // These defaults equal the proto3 identity values. As a result, build() with nothing set
      // passes the constructor's checks and yields a message that encodes to zero bytes.
      biz_id = "";
      env = "";
      msg = Internal.newMutableList();
    }

    public Builder biz_id(String biz_id) {
      this.biz_id = biz_id;
      return this;
    }

    public Builder env(String env) {
      this.env = env;
      return this;
    }

    public Builder msg(List<MsgItem> msg) {
      // Rejects a list containing null. The list is stored without copying until build(), so edits
      // made to it before then show up in the message.
      Internal.checkElementsNotNull(msg);
      this.msg = msg;
      return this;
    }

    public Builder app(App app) {
      this.app = app;
      return this;
    }

    public Builder device(Device device) {
      this.device = device;
      return this;
    }

    @Override
    public SDKReportLogCgiReq build() {
      // Goes through the checking constructor, so a null string set on the builder fails here.
      return new SDKReportLogCgiReq(biz_id, env, msg, app, device, super.buildUnknownFields());
    }
  }
}
