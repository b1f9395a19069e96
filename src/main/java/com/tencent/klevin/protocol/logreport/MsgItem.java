/*
 * Defines one reported log entry as an immutable proto3 message on the Wire runtime. A nested
 * adapter turns entries into and out of protobuf bytes, and a mutable builder assembles them.
 * Callers fill a Builder, whose strings start as "" and numbers as zero, then call build, which
 * hands every value to the full constructor. That constructor rejects a null string field but
 * accepts a null positions. Encoding writes a field under its tag only when it differs from its
 * proto3 default. Decoding fills a fresh Builder, so absent fields keep those defaults, and
 * unrecognized tags are carried through decode, newBuilder and encode as unknown-field bytes.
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
import com.tencent.klevin.protocol.sspservice.Position;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * 上报的日志条目
 */
public final class MsgItem extends Message<MsgItem, MsgItem.Builder> {
    /**
     * Shared codec for every entry; the constructor hands it to the Message base, so serialization
     * calls on an entry route through ProtoAdapter_MsgItem.
     */
    public static final ProtoAdapter<MsgItem> ADAPTER = new ProtoAdapter_MsgItem();

    private static final long serialVersionUID = 0L;

    /**
     * 模块名
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String module;

    /**
     * 请求id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "requestId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String request_id;

    /**
     * 命令
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String cmd;

    /**
     * 状态码
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "resultCode",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String result_code;

    /**
     * 错误消息
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "errMsg",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String err_msg;

    /**
     * 参数
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String param;

    /**
     * 日志等级
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "logLevel",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int log_level;

    /**
     * 日志内容
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String message;

    /**
     * 日志时间戳
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            jsonName = "msgTimestamp",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final long msg_timestamp;

    /**
     * 上报状态
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "reportState",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String report_state;

    /**
     * 位置
     */
    @WireField(
            tag = 11,
            adapter = "com.tencent.protocol.sspservice.Position#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final Position positions;

    /**
     * 耗时
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "costTime",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int cost_time;

    /**
     * Convenience form for callers with no unrecognized fields to carry; it passes
     * ByteString.EMPTY, so the entry encodes only its twelve known fields.
     */
    public MsgItem(String module, String request_id, String cmd, String result_code, String err_msg,
            String param, int log_level, String message, long msg_timestamp, String report_state,
            Position positions, int cost_time) {
        this(module, request_id, cmd, result_code, err_msg, param, log_level, message, msg_timestamp, report_state, positions, cost_time, ByteString.EMPTY);
    }

    public MsgItem(String module, String request_id, String cmd, String result_code, String err_msg,
            String param, int log_level, String message, long msg_timestamp, String report_state,
            Position positions, int cost_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Checks run in parameter order, so when several strings are null the exception names the
        // first one: a null cmd and a null param together report "cmd == null". Primitive fields
        // and positions are stored unchecked, and a null positions means the field is absent.
        if (module == null) {
            throw new IllegalArgumentException("module == null");
        }
        this.module = module;
        if (request_id == null) {
            throw new IllegalArgumentException("request_id == null");
        }
        this.request_id = request_id;
        if (cmd == null) {
            throw new IllegalArgumentException("cmd == null");
        }
        this.cmd = cmd;
        if (result_code == null) {
            throw new IllegalArgumentException("result_code == null");
        }
        this.result_code = result_code;
        if (err_msg == null) {
            throw new IllegalArgumentException("err_msg == null");
        }
        this.err_msg = err_msg;
        if (param == null) {
            throw new IllegalArgumentException("param == null");
        }
        this.param = param;
        this.log_level = log_level;
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        this.message = message;
        this.msg_timestamp = msg_timestamp;
        if (report_state == null) {
            throw new IllegalArgumentException("report_state == null");
        }
        this.report_state = report_state;
        this.positions = positions;
        this.cost_time = cost_time;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgItem)) return false;
        MsgItem o = (MsgItem) other;
        // Unknown-field bytes take part, so two entries with the same known fields but different
        // unrecognized tags are unequal. Primitive fields are boxed for Internal.equals and
        // compared by value.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module, o.module)
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(cmd, o.cmd)
                && Internal.equals(result_code, o.result_code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(param, o.param)
                && Internal.equals(log_level, o.log_level)
                && Internal.equals(message, o.message)
                && Internal.equals(msg_timestamp, o.msg_timestamp)
                && Internal.equals(report_state, o.report_state)
                && Internal.equals(positions, o.positions)
                && Internal.equals(cost_time, o.cost_time);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a combination that really hashes to 0 is recomputed on every call. Each step multiplies
        // the running value by 37 before adding the next field, so the same values in different
        // fields generally give different hashes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (module != null ? module.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
            result = result * 37 + (result_code != null ? result_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (param != null ? param.hashCode() : 0);
            result = result * 37 + log_level;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + Long.hashCode(msg_timestamp);
            result = result * 37 + (report_state != null ? report_state.hashCode() : 0);
            result = result * 37 + (positions != null ? positions.hashCode() : 0);
            result = result * 37 + cost_time;
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so build() on an untouched copy yields an
        // entry equal to this one. To change an entry, change the copy and rebuild, since the
        // entry's own fields are final.
        Builder builder = new Builder();
        builder.module = module;
        builder.request_id = request_id;
        builder.cmd = cmd;
        builder.result_code = result_code;
        builder.err_msg = err_msg;
        builder.param = param;
        builder.log_level = log_level;
        builder.message = message;
        builder.msg_timestamp = msg_timestamp;
        builder.report_state = report_state;
        builder.positions = positions;
        builder.cost_time = cost_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each part is prefixed with ", ". log_level is always appended, so the buffer is never
        // empty, and replace(0, 2, ...) turns the first separator into "MsgItem{". With every
        // string empty, positions null and log_level 2, the text reads "MsgItem{module=,
        // request_id=, ..., log_level=2, ..., cost_time=0}".
        StringBuilder builder = new StringBuilder();
        if (module != null) builder.append(", module=").append(Internal.sanitize(module));
        if (request_id != null) builder.append(", request_id=").append(Internal.sanitize(request_id));
        if (cmd != null) builder.append(", cmd=").append(Internal.sanitize(cmd));
        if (result_code != null) builder.append(", result_code=").append(Internal.sanitize(result_code));
        if (err_msg != null) builder.append(", err_msg=").append(Internal.sanitize(err_msg));
        if (param != null) builder.append(", param=").append(Internal.sanitize(param));
        builder.append(", log_level=").append(log_level);
        if (message != null) builder.append(", message=").append(Internal.sanitize(message));
        builder.append(", msg_timestamp=").append(msg_timestamp);
        if (report_state != null) builder.append(", report_state=").append(Internal.sanitize(report_state));
        // positions is printed through its own toString without Internal.sanitize, unlike the
        // string fields.
        if (positions != null) builder.append(", positions=").append(positions);
        builder.append(", cost_time=").append(cost_time);
        return builder.replace(0, 2, "MsgItem{").append('}').toString();
    }

    private static final class ProtoAdapter_MsgItem extends ProtoAdapter<MsgItem> {
        public ProtoAdapter_MsgItem() {
            // Declares length-delimited wire encoding, the message's type URL and proto3 syntax.
            // These match the default-skipping rules applied by hand in encodedSize and encode.
            super(FieldEncoding.LENGTH_DELIMITED, MsgItem.class, "type.googleapis.com/com.tencent.protocol.logreport.MsgItem", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(MsgItem value) {
            // Each check here must mirror the matching one in encode, or a size computed from this
            // method would not match the bytes written. For example, module "ad" costs 1 key byte
            // + 1 length byte + 2 data bytes = 4. A log_level of 5 costs 2 bytes, and a negative
            // log_level costs 11, because int32 sign-extends to a ten-byte varint.
            int size = 0;
            if (!Objects.equals(value.module, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.module);
            if (!Objects.equals(value.request_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.request_id);
            if (!Objects.equals(value.cmd, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cmd);
            if (!Objects.equals(value.result_code, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.result_code);
            if (!Objects.equals(value.err_msg, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.err_msg);
            if (!Objects.equals(value.param, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.param);
            if (!Objects.equals(value.log_level, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.log_level);
            if (!Objects.equals(value.message, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.message);
            // The 0L literal matters here. Objects.equals boxes msg_timestamp to a Long, and a
            // plain 0 would box to an Integer, which never equals a Long, so zero timestamps would
            // be counted.
            if (!Objects.equals(value.msg_timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.msg_timestamp);
            if (!Objects.equals(value.report_state, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.report_state);
            // positions is left out only when null; an empty Position still costs its tag plus a
            // zero length byte.
            if (!Objects.equals(value.positions, null)) size += Position.ADAPTER.encodedSizeWithTag(11, value.positions);
            if (!Objects.equals(value.cost_time, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.cost_time);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, MsgItem value) throws IOException {
            if (!Objects.equals(value.module, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.module);
            if (!Objects.equals(value.request_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.request_id);
            if (!Objects.equals(value.cmd, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cmd);
            if (!Objects.equals(value.result_code, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.result_code);
            if (!Objects.equals(value.err_msg, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.err_msg);
            if (!Objects.equals(value.param, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.param);
            if (!Objects.equals(value.log_level, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.log_level);
            if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.message);
            if (!Objects.equals(value.msg_timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.msg_timestamp);
            if (!Objects.equals(value.report_state, "")) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.report_state);
            if (!Objects.equals(value.positions, null)) Position.ADAPTER.encodeWithTag(writer, 11, value.positions);
            if (!Objects.equals(value.cost_time, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.cost_time);
            // Unknown bytes are written last, after the known tags in ascending order. A decoded
            // entry therefore keeps its unrecognized fields when re-encoded, though not their
            // original position among the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MsgItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessageAndGetUnknownFields after
            // the loop, and nextTag returns -1 once the message's bytes are used up. A repeated
            // tag overwrites the earlier value, so the last occurrence wins.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.module(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.result_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.param(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.log_level(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.msg_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.report_state(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.positions(Position.ADAPTER.decode(reader)); break;
                    case 12: builder.cost_time(ProtoAdapter.INT32.decode(reader)); break;
                    // readUnknownField records unrecognized tags instead of discarding them. They
                    // come back with the token below and survive a later encode.
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Fields absent from the input keep the Builder defaults of "" and 0, so build's null
            // checks pass for decoded data.
            return builder.build();
        }

        @Override
        public MsgItem redact(MsgItem value) {
            // Works on a copy, and none of the entry's own scalar fields are changed. Only the
            // nested Position goes through its own redact, and the unknown fields are cleared, so
            // the result carries known fields alone.
            Builder builder = value.newBuilder();
            if (builder.positions != null) builder.positions = Position.ADAPTER.redact(builder.positions);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable accumulator whose public fields can be set directly or through the chaining setters.
     * The setters do no validation, so a null left in any string field makes build throw
     * IllegalArgumentException, while a null positions is allowed.
     */
    public static final class Builder extends Message.Builder<MsgItem, Builder> {
        /**
         * Starts as null, which encode treats as absent, unlike the string fields below, which
         * start as "".
         */
        public Position positions;

        /**
         * The empty string is both the proto3 default and the value encode omits, so a field never
         * set builds and encodes as absent.
         */
        public String module = "";

        public String request_id = "";

        public String cmd = "";

        public String result_code = "";

        public String err_msg = "";

        public String param = "";

        /**
         * Zero is both the unset value and the omitted one. A real log_level of 0 therefore cannot
         * be told apart from no value after an encode and decode round trip; the same holds for
         * msg_timestamp and cost_time.
         */
        public int log_level = 0;

        public String message = "";

        public long msg_timestamp = 0L;

        public String report_state = "";

        public int cost_time = 0;

        public Builder() {
        }

        /**
         * Each setter stores its argument as given, null included, and returns this for chaining.
         * A null string is caught only later, when build runs the constructor.
         */
        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder request_id(String request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder cmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder result_code(String result_code) {
            this.result_code = result_code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder param(String param) {
            this.param = param;
            return this;
        }

        public Builder log_level(int log_level) {
            this.log_level = log_level;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder msg_timestamp(long msg_timestamp) {
            this.msg_timestamp = msg_timestamp;
            return this;
        }

        public Builder report_state(String report_state) {
            this.report_state = report_state;
            return this;
        }

        public Builder positions(Position positions) {
            this.positions = positions;
            return this;
        }

        public Builder cost_time(int cost_time) {
            this.cost_time = cost_time;
            return this;
        }

        @Override
        public MsgItem build() {
            // super.buildUnknownFields gathers the bytes added through addUnknownFields, such as
            // those from decode or newBuilder. The constructor then applies its null checks, so a
            // failed build leaves the Builder unchanged and reusable.
            return new MsgItem(module, request_id, cmd, result_code, err_msg, param, log_level, message, msg_timestamp, report_state, positions, cost_time, super.buildUnknownFields());
        }
    }
}
