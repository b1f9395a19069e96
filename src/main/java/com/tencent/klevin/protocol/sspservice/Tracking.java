/*
 * Carries six lists of tracking URLs for an ad as an immutable Wire protobuf message, one list per
 * field named for an event. Every field is a repeated string, so each value on the wire is one
 * tagged string, appended to its list in the order read. ADAPTER decodes by routing each tag to
 * the matching builder list. It encodes the lists in tag order 1 to 6 followed by any unknown
 * bytes, and it computes the size from the same terms. newBuilder and build convert between the
 * immutable message and a Builder holding mutable lists.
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

import okio.ByteString;

public final class Tracking
        extends Message<Tracking, Tracking.Builder>
{

    /**
     * Shared adapter passed to Message; it encodes, decodes, sizes and redacts every Tracking.
     */
    public static final ProtoAdapter<Tracking> ADAPTER = new ProtoAdapter_Tracking();
    private static final long serialVersionUID = 0L;
    /**
     * Fields are declared in name order, but tags run imp 1, click 2, download 3, install 4, close
     * 5, play 6, which is the order the constructors, builder and adapter use.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "clickTrackUrls"
    )
    public final List<String> click_track_urls;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "closeTrackUrls"
    )
    public final List<String> close_track_urls;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "downloadTrackUrls"
    )
    public final List<String> download_track_urls;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "impTrackUrls"
    )
    public final List<String> imp_track_urls;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "installTrackUrls"
    )
    public final List<String> install_track_urls;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "playTrackUrls"
    )
    public final List<String> play_track_urls;

    /**
     * Parameters follow tag order, not field declaration order; since all six are List<String>,
     * swapping two arguments still compiles and silently moves URLs into the wrong field.
     */
    public Tracking(List<String> imp_track_urls, List<String> click_track_urls, List<String> download_track_urls, List<String> install_track_urls, List<String> close_track_urls, List<String> play_track_urls)
    {
        this(imp_track_urls, click_track_urls, download_track_urls, install_track_urls, close_track_urls, play_track_urls, ByteString.EMPTY);
    }

    public Tracking(List<String> imp_track_urls, List<String> click_track_urls, List<String> download_track_urls, List<String> install_track_urls, List<String> close_track_urls, List<String> play_track_urls, ByteString unknownFields)
    {
        // Each list goes through Internal.immutableCopyOf under its own field name before being
        // stored; empty lists are allowed and encode to nothing.
        super(ADAPTER, unknownFields);
        this.imp_track_urls = Internal.immutableCopyOf("imp_track_urls", imp_track_urls);
        this.click_track_urls = Internal.immutableCopyOf("click_track_urls", click_track_urls);
        this.download_track_urls = Internal.immutableCopyOf("download_track_urls", download_track_urls);
        this.install_track_urls = Internal.immutableCopyOf("install_track_urls", install_track_urls);
        this.close_track_urls = Internal.immutableCopyOf("close_track_urls", close_track_urls);
        this.play_track_urls = Internal.immutableCopyOf("play_track_urls", play_track_urls);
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
            if (other instanceof Tracking)
            {
                Tracking tracking = (Tracking) other;
                // Lists compare element by element in order, so the same URLs in a different
                // order, or differing unknown bytes, make two messages unequal.
                equal = this.unknownFields().equals(tracking.unknownFields()) && this.imp_track_urls.equals(tracking.imp_track_urls) && this.click_track_urls.equals(tracking.click_track_urls) && this.download_track_urls.equals(tracking.download_track_urls) && this.install_track_urls.equals(tracking.install_track_urls) && this.close_track_urls.equals(tracking.close_track_urls) && this.play_track_urls.equals(tracking.play_track_urls);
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
        // Cached in the inherited hashCode field with 0 meaning unset; a true hash of 0 is
        // recomputed on each call with the same result, as every field is final.
        int result = this.hashCode;
        if (result == 0)
        {
            // Folds in the unknown bytes and then the six lists in tag order, each step as result
            // * 37 + listHash.
            result = ((((((this.unknownFields().hashCode() * 37 + this.imp_track_urls.hashCode()) * 37 + this.click_track_urls.hashCode()) * 37 + this.download_track_urls.hashCode()) * 37 + this.install_track_urls.hashCode()) * 37 + this.close_track_urls.hashCode()) * 37 + this.play_track_urls.hashCode());
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public Tracking.Builder newBuilder()
    {
        Tracking.Builder builder = new Tracking.Builder();
        // Each list is handed over through Internal.copyOf so that appending to the builder's
        // lists, as decode does, leaves this message untouched.
        builder.imp_track_urls = Internal.copyOf(this.imp_track_urls);
        builder.click_track_urls = Internal.copyOf(this.click_track_urls);
        builder.download_track_urls = Internal.copyOf(this.download_track_urls);
        builder.install_track_urls = Internal.copyOf(this.install_track_urls);
        builder.close_track_urls = Internal.copyOf(this.close_track_urls);
        builder.play_track_urls = Internal.copyOf(this.play_track_urls);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString()
    {
        // Each non-empty list adds a part starting with ", " that the final replace turns into the
        // class name; with all six lists empty the buffer stays empty and replace(0, 2, ...) still
        // works, giving "Tracking{}".
        StringBuilder builder = new StringBuilder();
        if (!this.imp_track_urls.isEmpty())
        {
            builder.append(", imp_track_urls=");
            builder.append(Internal.sanitize(this.imp_track_urls));
        }

        if (!this.click_track_urls.isEmpty())
        {
            builder.append(", click_track_urls=");
            builder.append(Internal.sanitize(this.click_track_urls));
        }

        if (!this.download_track_urls.isEmpty())
        {
            builder.append(", download_track_urls=");
            builder.append(Internal.sanitize(this.download_track_urls));
        }

        if (!this.install_track_urls.isEmpty())
        {
            builder.append(", install_track_urls=");
            builder.append(Internal.sanitize(this.install_track_urls));
        }

        if (!this.close_track_urls.isEmpty())
        {
            builder.append(", close_track_urls=");
            builder.append(Internal.sanitize(this.close_track_urls));
        }

        if (!this.play_track_urls.isEmpty())
        {
            builder.append(", play_track_urls=");
            builder.append(Internal.sanitize(this.play_track_urls));
        }

        return builder.replace(0, 2, "Tracking{").append('}').toString();
    }

    public static final class Builder
            extends Message.Builder<Tracking, Tracking.Builder>
    {

        /**
         * Each list starts empty and mutable, so decode can append to it directly and build() on a
         * fresh builder yields a message with six empty lists.
         */
        public List<String> click_track_urls = Internal.newMutableList();
        public List<String> close_track_urls = Internal.newMutableList();
        public List<String> download_track_urls = Internal.newMutableList();
        public List<String> imp_track_urls = Internal.newMutableList();
        public List<String> install_track_urls = Internal.newMutableList();
        public List<String> play_track_urls = Internal.newMutableList();

        @Override
        public Tracking build()
        {
            // Arguments are passed in tag order to match the constructor, with the unknown bytes
            // gathered during decode taken from buildUnknownFields.
            return new Tracking(this.imp_track_urls, this.click_track_urls, this.download_track_urls, this.install_track_urls, this.close_track_urls, this.play_track_urls, super.buildUnknownFields());
        }

        public Tracking.Builder click_track_urls(List<String> click_track_urls)
        {
            // Rejects a list holding null elements, then keeps the caller's list by reference,
            // replacing whatever decode or earlier calls had added; changes to that list before
            // build() are seen.
            Internal.checkElementsNotNull(click_track_urls);
            this.click_track_urls = click_track_urls;
            return this;
        }

        public Tracking.Builder close_track_urls(List<String> close_track_urls)
        {
            Internal.checkElementsNotNull(close_track_urls);
            this.close_track_urls = close_track_urls;
            return this;
        }

        public Tracking.Builder download_track_urls(List<String> download_track_urls)
        {
            Internal.checkElementsNotNull(download_track_urls);
            this.download_track_urls = download_track_urls;
            return this;
        }

        public Tracking.Builder imp_track_urls(List<String> imp_track_urls)
        {
            Internal.checkElementsNotNull(imp_track_urls);
            this.imp_track_urls = imp_track_urls;
            return this;
        }

        public Tracking.Builder install_track_urls(List<String> install_track_urls)
        {
            Internal.checkElementsNotNull(install_track_urls);
            this.install_track_urls = install_track_urls;
            return this;
        }

        public Tracking.Builder play_track_urls(List<String> play_track_urls)
        {
            Internal.checkElementsNotNull(play_track_urls);
            this.play_track_urls = play_track_urls;
            return this;
        }
    }

    private static final class ProtoAdapter_Tracking
            extends ProtoAdapter<Tracking>
    {

        public ProtoAdapter_Tracking()
        {
            // Encoded length-delimited when nested in another message; null is the identity value,
            // since messages have none.
            super(FieldEncoding.LENGTH_DELIMITED, Tracking.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.Tracking", Syntax.PROTO_3, null);
        }

        @Override
        public Tracking decode(ProtoReader reader)
                throws IOException
        {
            Tracking.Builder builder = new Tracking.Builder();
            long token = reader.beginMessage();

            while (true)
            {
                // -1 marks the end of this message; the unknown bytes collected since beginMessage
                // are attached and the builder is built.
                int tag = reader.nextTag();
                if (tag == -1)
                {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                List target;
                // Tags 1 to 6 only choose which list receives the string, so the single add below
                // serves all six fields.
                switch (tag)
                {
                    case 1:
                        target = builder.imp_track_urls;
                        break;
                    case 2:
                        target = builder.click_track_urls;
                        break;
                    case 3:
                        target = builder.download_track_urls;
                        break;
                    case 4:
                        target = builder.install_track_urls;
                        break;
                    case 5:
                        target = builder.close_track_urls;
                        break;
                    case 6:
                        target = builder.play_track_urls;
                        break;
                    default:
                        // Unrecognised tags are stored as unknown bytes, and continue skips the
                        // add because no string was read for any list.
                        reader.readUnknownField(tag);
                        continue;
                }

                target.add(ProtoAdapter.STRING.decode(reader));
            }
        }

        @Override
        public void encode(ProtoWriter writer, Tracking value)
                throws IOException
        {
            // Each element is written as its own tagged string, and an empty list writes nothing.
            ProtoAdapter adapter = ProtoAdapter.STRING;
            adapter.asRepeated().encodeWithTag(writer, 1, value.imp_track_urls);
            adapter.asRepeated().encodeWithTag(writer, 2, value.click_track_urls);
            adapter.asRepeated().encodeWithTag(writer, 3, value.download_track_urls);
            adapter.asRepeated().encodeWithTag(writer, 4, value.install_track_urls);
            adapter.asRepeated().encodeWithTag(writer, 5, value.close_track_urls);
            adapter.asRepeated().encodeWithTag(writer, 6, value.play_track_urls);
            // Unknown bytes go last, after tag 6, so a decode then encode round trip keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Tracking value)
        {
            ProtoAdapter adapter = ProtoAdapter.STRING;
            // Must sum exactly what encode writes, the six list terms plus the unknown bytes, or
            // the length prefix of a nested Tracking will not match its bytes.
            return adapter.asRepeated().encodedSizeWithTag(1, value.imp_track_urls) + 0 + adapter.asRepeated().encodedSizeWithTag(2, value.click_track_urls) + adapter.asRepeated().encodedSizeWithTag(3, value.download_track_urls) + adapter.asRepeated().encodedSizeWithTag(4, value.install_track_urls) + adapter.asRepeated().encodedSizeWithTag(5, value.close_track_urls) + adapter.asRepeated().encodedSizeWithTag(6, value.play_track_urls) + value.unknownFields().size();
        }

        @Override
        public Tracking redact(Tracking value)
        {
            // Only unknown bytes are cleared; the URL strings are kept as they are, since plain
            // strings have no redaction of their own here.
            Tracking.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
