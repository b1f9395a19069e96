/*
 * Holds the response to an ad request as an immutable Wire protobuf message: a status code, an
 * error message, a request id and a repeated list of PosAd entries. Instances come from the
 * constructors, from Builder.build() or from ADAPTER.decode. ADAPTER writes them back in proto3
 * form, leaving out a zero code and empty strings. Bytes for tags it does not recognise are kept
 * as unknownFields, written again on encode, and counted in equals and hashCode.
 */
package com.tencent.klevin.protocol.sspservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class SspResponse
        extends Message<SspResponse, SspResponse.Builder>
{

    /**
     * Single shared adapter handed to the Message superclass; it does all encoding, decoding,
     * sizing and redaction for this type.
     */
    public static final ProtoAdapter<SspResponse> ADAPTER = new ProtoAdapter_SspResponse();

    private static final long serialVersionUID = 0L;
    /**
     * Tag 1; OMIT_IDENTITY means a value of 0 is not written to the wire and reads back as 0.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "errMsg"
    )
    public final String err_msg;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "requestId"
    )
    public final String request_id;

    /**
     * Repeated tag 4; every PosAd occurrence on the wire becomes one element, in wire order.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.klevin.protocol.sspservice.PosAd#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "posAd"
    )
    public final List<PosAd> pos_ad;

    public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad)
    {
        // Starts with no unknown fields, so a message built this way equals only messages that
        // also carry none.
        this(code, err_msg, request_id, pos_ad, ByteString.EMPTY);
    }

    public SspResponse(int code, String err_msg, String request_id, List<PosAd> pos_ad, ByteString unknownFields)
    {
        // A null err_msg or request_id fails with IllegalArgumentException before any later field
        // is assigned; pos_ad is stored as returned by Internal.immutableCopyOf.
        super(ADAPTER, unknownFields);
        this.code = code;
        if (err_msg == null)
        {
            throw new IllegalArgumentException("err_msg == null");
        }
        else
        {
            this.err_msg = err_msg;
            if (request_id == null)
            {
                throw new IllegalArgumentException("request_id == null");
            }
            else
            {
                this.request_id = request_id;
                this.pos_ad = Internal.immutableCopyOf("pos_ad", pos_ad);
            }
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else
        {
            boolean equal;
            if (other instanceof SspResponse)
            {
                SspResponse response = (SspResponse) other;
                // Unknown fields are compared first, so two responses with identical code, strings
                // and ads but different unrecognised bytes are not equal.
                equal = this.unknownFields().equals(response.unknownFields()) && Internal.equals(this.code, response.code) && Internal.equals(this.err_msg, response.err_msg) && Internal.equals(this.request_id, response.request_id) && this.pos_ad.equals(response.pos_ad);
            }
            else
            {
                equal = false;
            }

            return equal;
        }
    }

    @Override
    public int hashCode()
    {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; a message whose
        // hash really is 0 recomputes it on each call, with the same result because every field is
        // final.
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.unknownFields().hashCode() * 37 + this.code;
            int requestIdHash = 0;
            int errMsgHash;
            if (this.err_msg != null)
            {
                errMsgHash = this.err_msg.hashCode();
            }
            else
            {
                errMsgHash = 0;
            }

            if (this.request_id != null)
            {
                requestIdHash = this.request_id.hashCode();
            }

            // Each field folds in as result * 37 + fieldHash in declaration order, so reordering
            // the terms changes every hash.
            result = (((result * 37 + errMsgHash) * 37 + requestIdHash) * 37 + this.pos_ad.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public SspResponse.Builder newBuilder()
    {
        SspResponse.Builder builder = new SspResponse.Builder();
        builder.code = this.code;
        builder.err_msg = this.err_msg;
        builder.request_id = this.request_id;
        // The builder gets its list through Internal.copyOf, so appends or setters on it do not
        // reach this message's list.
        builder.pos_ad = Internal.copyOf(this.pos_ad);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " and the first two characters are replaced by the class name
        // at the end; for code 0 and err_msg "x" the buffer ", code=0, err_msg=x" becomes
        // "SspResponse{code=0, err_msg=x}".
        builder.append(", code=");
        builder.append(this.code);
        if (this.err_msg != null)
        {
            builder.append(", err_msg=");
            builder.append(Internal.sanitize(this.err_msg));
        }

        if (this.request_id != null)
        {
            builder.append(", request_id=");
            builder.append(Internal.sanitize(this.request_id));
        }

        if (!this.pos_ad.isEmpty())
        {
            builder.append(", pos_ad=");
            builder.append(this.pos_ad);
        }

        return builder.replace(0, 2, "SspResponse{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<SspResponse, SspResponse.Builder>
    {

        /**
         * Defaults match the proto3 identity values the adapter skips, so build() on a fresh
         * builder succeeds and equals the result of decoding an empty payload.
         */
        public int code = 0;
        public String err_msg = "";
        public List<PosAd> pos_ad = Internal.newMutableList();
        public String request_id = "";

        @Override
        public SspResponse build()
        {
            return new SspResponse(this.code, this.err_msg, this.request_id, this.pos_ad, super.buildUnknownFields());
        }

        public SspResponse.Builder code(int code)
        {
            this.code = code;
            return this;
        }

        /**
         * Accepts null, but build() then fails in the constructor with IllegalArgumentException.
         */
        public SspResponse.Builder err_msg(String err_msg)
        {
            this.err_msg = err_msg;
            return this;
        }

        public SspResponse.Builder pos_ad(List<PosAd> pos_ad)
        {
            // The list is checked for null elements and then kept by reference, so changes to the
            // caller's list before build() are seen.
            Internal.checkElementsNotNull(pos_ad);
            this.pos_ad = pos_ad;
            return this;
        }

        public SspResponse.Builder request_id(String request_id)
        {
            this.request_id = request_id;
            return this;
        }
    }

    private static final class ProtoAdapter_SspResponse
            extends ProtoAdapter<SspResponse>
    {

        public ProtoAdapter_SspResponse()
        {
            // Encoded length-delimited when nested; the last argument gives no identity value,
            // since a message has none.
            super(FieldEncoding.LENGTH_DELIMITED, SspResponse.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.SspResponse", Syntax.PROTO_3, null);
        }

        @Override
        public SspResponse decode(ProtoReader reader)
                throws IOException
        {
            SspResponse.Builder builder = new SspResponse.Builder();
            long token = reader.beginMessage();

            while (true)
            {
                // nextTag returns -1 at the end of this message; only then are the unknown bytes
                // gathered against the token from beginMessage and the builder built.
                int tag = reader.nextTag();
                if (tag == -1)
                {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                // A repeated scalar tag overwrites the earlier value, so the last one read wins.
                if (tag == 1)
                {
                    builder.code(ProtoAdapter.INT32.decode(reader).intValue());
                }
                else if (tag == 2)
                {
                    builder.err_msg(ProtoAdapter.STRING.decode(reader));
                }
                else if (tag == 3)
                {
                    builder.request_id(ProtoAdapter.STRING.decode(reader));
                }
                else if (tag != 4)
                {
                    // Any tag other than 1 to 4 is read and stored so its bytes survive a
                    // re-encode.
                    reader.readUnknownField(tag);
                }
                else
                {
                    builder.pos_ad.add(PosAd.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, SspResponse value)
                throws IOException
        {
            // These identity checks must match those in encodedSize, or the length reported for a
            // nested response will not match the bytes written.
            if (!Objects.equals(value.code, 0))
            {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, Integer.valueOf(value.code));
            }

            if (!Objects.equals(value.err_msg, ""))
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            }

            if (!Objects.equals(value.request_id, ""))
            {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.request_id);
            }

            PosAd.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pos_ad);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SspResponse value)
        {
            int size;
            if (!Objects.equals(value.code, 0))
            {
                size = 0 + ProtoAdapter.INT32.encodedSizeWithTag(1, Integer.valueOf(value.code));
            }
            else
            {
                size = 0;
            }

            int total = size;
            if (!Objects.equals(value.err_msg, ""))
            {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
            }

            size = total;
            if (!Objects.equals(value.request_id, ""))
            {
                ProtoAdapter adapter = ProtoAdapter.STRING;
                String requestId = value.request_id;
                size = total + adapter.encodedSizeWithTag(3, requestId);
            }

            // Adds the ad list and the raw unknown bytes to the sum of the three optional scalar
            // fields.
            size += PosAd.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pos_ad);
            total = value.unknownFields().size();
            return size + total;
        }

        @Override
        public SspResponse redact(SspResponse value)
        {
            // Each PosAd goes through its own adapter's redaction and unknown bytes are dropped;
            // the scalar fields are kept unchanged.
            SspResponse.Builder builder = value.newBuilder();
            Internal.redactElements(builder.pos_ad, PosAd.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
