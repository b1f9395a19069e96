/*
 * Holds one immutable proto3 response message and converts it to and from the wire format. The
 * message carries an int code, a string msg and three more int fields. Builder collects the
 * values, and build() passes them to the full constructor, which rejects only a null msg. The
 * nested adapter decodes tag by tag into a Builder and builds the same way. Fields left at 0 or ""
 * are never written, so a decoded message cannot tell an absent field from one sent as zero.
 * Unknown tags are kept and written back on encode.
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

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class SDKReportLogCgiResponse extends Message<SDKReportLogCgiResponse, SDKReportLogCgiResponse.Builder> {
  /**
   * Created during class initialization and handed to every instance through the constructor's
   * super call, which routes all encoding through the nested adapter.
   */
  public static final ProtoAdapter<SDKReportLogCgiResponse> ADAPTER = new ProtoAdapter_SDKReportLogCgiResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "logLevel"
  )
  public final int log_level;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "uploadNum"
  )
  public final int upload_num;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "intervalTime"
  )
  public final int interval_time;

  public SDKReportLogCgiResponse(int code, String msg, int log_level, int upload_num,
      int interval_time) {
    // Convenience form for messages built in code; it attaches no unknown fields.
    this(code, msg, log_level, upload_num, interval_time, ByteString.EMPTY);
  }

  public SDKReportLogCgiResponse(int code, String msg, int log_level, int upload_num,
      int interval_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    // msg is the only reference field, so it is the only one checked. The int fields accept any
    // value, negatives included.
    if (msg == null) {
      throw new IllegalArgumentException("msg == null");
    }
    this.msg = msg;
    this.log_level = log_level;
    this.upload_num = upload_num;
    this.interval_time = interval_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SDKReportLogCgiResponse)) return false;
    SDKReportLogCgiResponse o = (SDKReportLogCgiResponse) other;
    // Unknown fields take part, so messages with equal known fields can still compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg)
        && Internal.equals(log_level, o.log_level)
        && Internal.equals(upload_num, o.upload_num)
        && Internal.equals(interval_time, o.interval_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached hash lives in the inherited field, where 0 means not yet computed. A true hash of
    // 0 is just recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code;
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + log_level;
      result = result * 37 + upload_num;
      result = result * 37 + interval_time;
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.log_level = log_level;
    builder.upload_num = upload_num;
    builder.interval_time = interval_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(Internal.sanitize(msg));
    builder.append(", log_level=").append(log_level);
    builder.append(", upload_num=").append(upload_num);
    builder.append(", interval_time=").append(interval_time);
    return builder.replace(0, 2, "SDKReportLogCgiResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_SDKReportLogCgiResponse extends ProtoAdapter<SDKReportLogCgiResponse> {
    public ProtoAdapter_SDKReportLogCgiResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SDKReportLogCgiResponse.class, "type.googleapis.com/com.tencent.protocol.logreport.SDKReportLogCgiResponse", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SDKReportLogCgiResponse value) {
      int size = 0;
      // Comparing the boxed value with 0 amounts to a plain != 0 test, which skips the proto3
      // default. These checks must match encode exactly so the computed size equals the bytes
      // written. A negative int32 takes a ten-byte varint, so it costs more than a small positive
      // one.
      if(!Objects.equals(value.code, Integer.valueOf(0))) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
      if(!Objects.equals(value.msg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg);
      if(!Objects.equals(value.log_level, Integer.valueOf(0))) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.log_level);
      if(!Objects.equals(value.upload_num, Integer.valueOf(0))) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.upload_num);
      if(!Objects.equals(value.interval_time, Integer.valueOf(0))) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interval_time);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SDKReportLogCgiResponse value) throws IOException {
      if(!Objects.equals(value.code, Integer.valueOf(0))) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if(!Objects.equals(value.msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      if(!Objects.equals(value.log_level, Integer.valueOf(0))) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.log_level);
      if(!Objects.equals(value.upload_num, Integer.valueOf(0))) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.upload_num);
      if(!Objects.equals(value.interval_time, Integer.valueOf(0))) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interval_time);
      // Retained unknown bytes follow the known fields unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SDKReportLogCgiResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites, so the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.log_level(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.upload_num(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.interval_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SDKReportLogCgiResponse redact(SDKReportLogCgiResponse value) {
      // Every known field is kept as it is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SDKReportLogCgiResponse, Builder> {
    public int code;

    public String msg;

    public int log_level;

    public int upload_num;

    public int interval_time;

    public Builder() {
      // These defaults equal the proto3 identity values. An empty input therefore decodes to code
      // 0, msg "" and zeros, and build() with nothing set passes the msg check.
      code = 0;
      msg = "";
      log_level = 0;
      upload_num = 0;
      interval_time = 0;
    }

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public Builder msg(String msg) {
      // Accepts null here; the rejection comes from the constructor when build() runs.
      this.msg = msg;
      return this;
    }

    public Builder log_level(int log_level) {
      this.log_level = log_level;
      return this;
    }

    public Builder upload_num(int upload_num) {
      this.upload_num = upload_num;
      return this;
    }

    public Builder interval_time(int interval_time) {
      this.interval_time = interval_time;
      return this;
    }

    @Override
    public SDKReportLogCgiResponse build() {
      // Goes through the checking constructor, so a null msg set on the builder fails at this
      // point.
      return new SDKReportLogCgiResponse(code, msg, log_level, upload_num, interval_time, super.buildUnknownFields());
    }
  }
}
