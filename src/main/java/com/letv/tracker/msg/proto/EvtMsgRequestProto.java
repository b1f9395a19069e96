/*
 * Defines the EvtMsgRequest protocol-buffer message, which carries one BaseMsgRequest under field
 * 1 and repeated BaseMsgRequest, Property and Action entries under fields 2, 3 and 4, together
 * with its wire parsing, serialization and a mutable Builder. The static block builds the file
 * descriptor from embedded data plus the CommonMsgProto and BaseMsgRequestProto descriptors, then
 * fills the descriptor and accessor-table fields that the reflection methods of both the message
 * and its Builder read. Parsing runs through PARSER into a constructor that reads tags and fills
 * an immutable message. Building runs through Builder setters into buildPartial, which hands the
 * Builder's lists to the new message. A message counts as initialized only when field 1 is set and
 * every nested message reports itself initialized.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.BaseMsgRequestProto.BaseMsgRequest;
import com.letv.tracker.msg.proto.BaseMsgRequestProto.BaseMsgRequestOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EvtMsgRequestProto {
    /**
     * Holds only static members, so the private constructor keeps it from being instantiated.
     */
    private EvtMsgRequestProto() {
    }

    /**
     * Adds nothing to the registry, because no extensions are declared in this file's body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Descriptor of the EvtMsgRequest type. It is assigned once by the assigner callback in the
     * static block and is read by getDescriptor and getDescriptorForType on both the message and
     * the Builder.
     */
    private static Descriptors.Descriptor internal_static_msg_EvtMsgRequest_descriptor;
    /**
     * Maps the four field names to reflective accessors. ensureFieldAccessorsInitialized binds it
     * to the message and Builder classes the first time reflection needs it.
     */
    private static GeneratedMessage.FieldAccessorTable internal_static_msg_EvtMsgRequest_fieldAccessorTable;

    /**
     * Callers only reach this after class initialization has run the static block, so the
     * descriptor is already assigned by then.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Set from inside the assigner callback, not directly in the static block, because the library
     * creates the FileDescriptor and passes it back.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor data for this file, passed unchanged to the library; it must stay
        // consistent with the field numbers and types used by the parsing and writing code below.
        String[] descriptorData = {
            "\n\023EvtMsgRequest.proto\022\003msg\032\017CommonMsg.pr" + "oto\032\024BaseMsgRequest.proto\"\246\001\n\rEvtMsgRequ"
                + "est\022\"\n\005agnes\030\001 \002(\0132\023.msg.BaseMsgRequest\022" + "\"\n\005basic\030\002 \003(\0132\023.msg.BaseMsgRequest\022%\n\004"
                + "prop\030\003 \003(\0132\027.msg.CommonMsg.Property\022&\n\007a"
                + "ctions\030\004 \003(\0132\025.msg.CommonMsg.ActionB0\n\032c"
                + "om.letv.tracker.msg.protoB\022EvtMsgRequest" + "Proto",};
        // The library invokes this callback once the descriptor is built. It stores the file
        // descriptor, takes the message descriptor and creates the accessor table, so both must
        // exist before any reflective access.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                EvtMsgRequestProto.descriptor = descriptor;
                // Index 0 selects the first message type the file descriptor lists, which the
                // accessor table below pairs with EvtMsgRequest.
                internal_static_msg_EvtMsgRequest_descriptor = getDescriptor().getMessageTypes().get(0);
                internal_static_msg_EvtMsgRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                    internal_static_msg_EvtMsgRequest_descriptor,
                    new String[] {"Agnes", "Basic", "Prop", "Actions",});
                // Returning null tells the library there are no extensions to register for this
                // file.
                return null;
            }
        };
        // The dependency array resolves the nested message types the descriptor refers to. Calling
        // getDescriptor on CommonMsgProto and BaseMsgRequestProto also forces their static
        // initialization before this descriptor is built.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
                                                                      CommonMsgProto.getDescriptor(),
                                                                      BaseMsgRequestProto.getDescriptor(),}, assigner);
    }

    /**
     * Immutable message instance: every field is fixed once the parsing constructor or
     * Builder.buildPartial finishes. It also serves as its own OrBuilder view.
     */
    public static final class EvtMsgRequest extends GeneratedMessage implements EvtMsgRequestOrBuilder {
        // Use EvtMsgRequest.newBuilder() to construct.
        private EvtMsgRequest(GeneratedMessage.Builder<?> builder) {
            // Only unknown fields are copied here; buildPartial assigns the field values and the
            // has-bit right after this constructor returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Its fields stay unset until the static block at the
         * end of the class calls initFields.
         */
        private EvtMsgRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty instance, created in the static block at the bottom of this class.
         */
        private static final EvtMsgRequest defaultInstance;

        /**
         * Returns the shared empty message: field 1 unset and all lists empty.
         */
        public static EvtMsgRequest getDefaultInstance() {
            return defaultInstance;
        }

        public EvtMsgRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Holds tags this schema does not recognize, so writeTo can emit them again and the bytes
         * survive a parse and re-serialize cycle.
         */
        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
         * false on an end-group tag. A tag is fieldNumber << 3 | wireType, and all four fields use
         * wire type 2 (length-delimited). For example, field 3 gives 3 << 3 | 2 = 26, and field 4
         * gives 34.
         */
        private EvtMsgRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
            // Runs first so that any field absent from the input reads as its default rather than
            // null.
            initFields();
            // Local bits 0x2, 0x4 and 0x8 record which of basic_, prop_ and actions_ have been
            // swapped for a fresh ArrayList during this parse, so each list is created once and
            // frozen in the finally block.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A return value of 0 means the stream has no more bytes.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag not matched below is stored in unknownFields rather than
                            // dropped.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 may occur more than once; later occurrences merge into the
                        // earlier value instead of replacing it. On a second occurrence the
                        // has-bit is already set, so the existing value becomes subBuilder, the
                        // new bytes are merged into it, and buildPartial yields the combined
                        // message.
                        case 10: {
                            BaseMsgRequest.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = agnes_.toBuilder();
                            }
                            // Reads a varint length prefix and then parses exactly that many bytes
                            // as a nested BaseMsgRequest.
                            agnes_ = input.readMessage(BaseMsgRequest.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(agnes_);
                                agnes_ = subBuilder.buildPartial();
                            }
                            // Marks field 1 present so hasAgnes, writeTo and getSerializedSize
                            // include it.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The first element of field 2 replaces the shared empty list from
                            // initFields with a private ArrayList; later elements append to it in
                            // input order.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                basic_ = new ArrayList<BaseMsgRequest>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            basic_.add(input.readMessage(BaseMsgRequest.PARSER, extensionRegistry));
                            break;
                        }
                        // Same lazy list creation as field 2, using local bit 0x4 for prop_.
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                prop_ = new ArrayList<Property>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            prop_.add(input.readMessage(Property.PARSER, extensionRegistry));
                            break;
                        }
                        // Same lazy list creation as field 2, using local bit 0x8 for actions_.
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                actions_ = new ArrayList<Action>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            actions_.add(input.readMessage(Action.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so Builder.mergeFrom(CodedInputStream, ...)
                // can keep whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped so callers see a single exception type that still
                // carries the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and on failure alike, so even a partial
                // message attached to an exception ends up with frozen lists. Only lists created
                // during this parse are wrapped; the others are still the immutable empty lists
                // from initFields.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    basic_ = Collections.unmodifiableList(basic_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    prop_ = Collections.unmodifiableList(prop_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    actions_ = Collections.unmodifiableList(actions_);
                }
                // Replaces the field with the built set of tags collected while reading.
                this.unknownFields = unknownFields.build();
                // Completes the freeze step required before the message is handed out.
                makeExtensionsImmutable();
            }
        }

        /**
         * Static access to the same descriptor that the static block assigned to the outer class.
         */
        public static Descriptors.Descriptor getDescriptor() {
            return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor;
        }

        /**
         * Binds the shared accessor table to this class and Builder on first use; later calls
         * return the already bound table.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(EvtMsgRequest.class, EvtMsgRequest.Builder.class);
        }

        /**
         * Each parsePartialFrom call builds a new message through the parsing constructor. The
         * parseFrom helpers of AbstractParser also check isInitialized on the result and throw
         * when field 1 is missing.
         */
        public static Parser<EvtMsgRequest> PARSER = new AbstractParser<EvtMsgRequest>() {
                public EvtMsgRequest parsePartialFrom(CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws
                    InvalidProtocolBufferException {
                    return new EvtMsgRequest(input, extensionRegistry);
                }
            };

        /**
         * Lets generic code obtain this type's parser from any instance.
         */
        @java.lang.Override
        public Parser<EvtMsgRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 is the has-bit for field 1; no other bit is set on a built message.
         */
        private int bitField0_;
        public static final int AGNES_FIELD_NUMBER = 1;
        /**
         * Never null: it holds the default instance until the parsing constructor or buildPartial
         * assigns a real value.
         */
        private BaseMsgRequest agnes_;

        /**
         * Needed because getAgnes returns the default instance when the field is unset, so the
         * value alone cannot show presence.
         */
        public boolean hasAgnes() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * When hasAgnes is false this returns the empty default BaseMsgRequest, not null.
         */
        public BaseMsgRequest getAgnes() {
            return agnes_;
        }

        /**
         * The message is immutable, so the stored value itself serves as the read-only view.
         */
        public BaseMsgRequestOrBuilder getAgnesOrBuilder() {
            return agnes_;
        }

        public static final int BASIC_FIELD_NUMBER = 2;
        /**
         * Unmodifiable once construction ends: either the shared empty list, a frozen parsed list,
         * or a list the Builder gave up ownership of.
         */
        private List<BaseMsgRequest> basic_;

        /**
         * Callers get the internal list directly, which is safe to share because it cannot be
         * modified.
         */
        public List<BaseMsgRequest> getBasicList() {
            return basic_;
        }

        /**
         * The same list is returned, typed as the read-only view interface.
         */
        public List<? extends BaseMsgRequestOrBuilder> getBasicOrBuilderList() {
            return basic_;
        }

        /**
         * Returns 0 for a message where field 2 never appeared.
         */
        public int getBasicCount() {
            return basic_.size();
        }

        /**
         * Index must be between 0 and getBasicCount() - 1; otherwise the list throws
         * IndexOutOfBoundsException.
         */
        public BaseMsgRequest getBasic(int index) {
            return basic_.get(index);
        }

        public BaseMsgRequestOrBuilder getBasicOrBuilder(int index) {
            return basic_.get(index);
        }

        public static final int PROP_FIELD_NUMBER = 3;
        private List<Property> prop_;

        public List<Property> getPropList() {
            return prop_;
        }

        public List<? extends PropertyOrBuilder> getPropOrBuilderList() {
            return prop_;
        }

        public int getPropCount() {
            return prop_.size();
        }

        public Property getProp(int index) {
            return prop_.get(index);
        }

        public PropertyOrBuilder getPropOrBuilder(int index) {
            return prop_.get(index);
        }

        public static final int ACTIONS_FIELD_NUMBER = 4;
        private List<Action> actions_;

        public List<Action> getActionsList() {
            return actions_;
        }

        public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
            return actions_;
        }

        public int getActionsCount() {
            return actions_.size();
        }

        public Action getActions(int index) {
            return actions_.get(index);
        }

        public ActionOrBuilder getActionsOrBuilder(int index) {
            return actions_.get(index);
        }

        /**
         * Gives every field its empty value. The parsing constructor and the default-instance
         * block both depend on it so that no getter returns null.
         */
        private void initFields() {
            agnes_ = BaseMsgRequest.getDefaultInstance();
            // The shared immutable empty list; any code adding to it must first replace it with
            // its own list.
            basic_ = Collections.emptyList();
            prop_ = Collections.emptyList();
            actions_ = Collections.emptyList();
        }

        /**
         * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
         * true. Caching is valid because the message never changes.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Computes the result once, then answers every later call from memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // Field 1 must be present. The default instance therefore reports false here.
            if (!hasAgnes()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Presence is not enough: the nested message must also pass its own check.
            if (!getAgnes().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Every element of each repeated field must be initialized; one failing element makes
            // the whole message fail. Empty lists pass.
            for (int i = 0; i < getBasicCount(); i++) {
                if (!getBasic(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getPropCount(); i++) {
                if (!getProp(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getActionsCount(); i++) {
                if (!getActions(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Reached only when field 1 is present and all nested messages passed.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits fields in field-number order (1, 2, 3, 4), then the preserved unknown fields.
         * Repeated elements are written one tag each, in list order.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Computing the size first caches nested sizes throughout the tree, so the length
            // prefixes written by writeMessage reuse those cached values.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, agnes_);
            }
            for (int i = 0; i < basic_.size(); i++) {
                output.writeMessage(2, basic_.get(i));
            }
            for (int i = 0; i < prop_.size(); i++) {
                output.writeMessage(3, prop_.get(i));
            }
            for (int i = 0; i < actions_.size(); i++) {
                output.writeMessage(4, actions_.get(i));
            }
            // Unknown tags go last, after the known fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached byte count: -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums, per field, the tag, the length varint and the nested body. For example, one
         * field-2 element with a 5-byte body adds 1 tag byte + 1 length byte + 5 = 7 bytes. The
         * total is cached because the message is immutable.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 counts only when its has-bit is set, matching the check in writeTo; a
                // mismatch would make the length prefixes wrong.
                size += CodedOutputStream.computeMessageSize(1, agnes_);
            }
            for (int i = 0; i < basic_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, basic_.get(i));
            }
            for (int i = 0; i < prop_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, prop_.get(i));
            }
            for (int i = 0; i < actions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, actions_.get(i));
            }
            // Preserved unknown tags count toward the total, because writeTo emits them as well.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed version id for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Delegates Java serialization to the superclass's replacement object instead of writing
         * the fields directly.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER, so each rejects bytes that leave field 1
         * missing or a nested message uninitialized.
         */
        public static EvtMsgRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EvtMsgRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EvtMsgRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EvtMsgRequest parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the rest of the stream as a single message; use parseDelimitedFrom to read several
         * messages back to back.
         */
        public static EvtMsgRequest parseFrom(InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EvtMsgRequest parseFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry) throws
            java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first, then exactly that many bytes. It returns null when the
         * stream is already at its end before the prefix.
         */
        public static EvtMsgRequest parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EvtMsgRequest parseDelimitedFrom(InputStream input,
                                                       ExtensionRegistryLite extensionRegistry) throws
            java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from the stream's current position up to its end or an end-group tag.
         */
        public static EvtMsgRequest parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static EvtMsgRequest parseFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry) throws
            java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns an empty Builder; nothing is set until its setters are called.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's fields into a fresh Builder by merging, so the copy starts with
         * the prototype's has-bit and lists.
         */
        public static Builder newBuilder(EvtMsgRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Lets callers derive a changed copy while this message stays unchanged.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a Builder attached to a parent builder, so edits to it notify the parent through
         * onChanged.
         */
        @java.lang.Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Each field lives either in a plain member (agnes_, basic_, prop_, actions_) or in a
         * field builder, but never both: creating the field builder sets the plain member to null.
         * In this Builder's bitField0_, 0x1 is the has-bit for field 1, while 0x2, 0x4 and 0x8
         * mean the matching list is a private ArrayList owned by this Builder, not a presence
         * flag.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements
            EvtMsgRequestOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(EvtMsgRequest.class, EvtMsgRequest.Builder.class);
            }

            // Construct using com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest.newBuilder()
            private Builder() {
                // Under the library's alwaysUseFieldBuilders flag, every field starts in
                // field-builder mode.
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creating the field builders up front moves all four fields into field-builder mode
             * at once.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAgnesFieldBuilder();
                    getBasicFieldBuilder();
                    getPropFieldBuilder();
                    getActionsFieldBuilder();
                }
            }

            /**
             * The only path newBuilder uses to get an unattached Builder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field through whichever storage it currently uses. For lists held
             * directly, the ownership bit is cleared as well, because the shared empty list must
             * be copied before the next change.
             */
            public Builder clear() {
                super.clear();
                if (agnesBuilder_ == null) {
                    agnes_ = BaseMsgRequest.getDefaultInstance();
                } else {
                    agnesBuilder_.clear();
                }
                // Clears the has-bit for field 1 whichever storage path was taken.
                bitField0_ = (bitField0_ & ~0x00000001);
                if (basicBuilder_ == null) {
                    basic_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    basicBuilder_.clear();
                }
                if (propBuilder_ == null) {
                    prop_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    propBuilder_.clear();
                }
                if (actionsBuilder_ == null) {
                    actions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    actionsBuilder_.clear();
                }
                return this;
            }

            /**
             * Builds a snapshot and merges it into a new Builder, so the clone's lists are
             * independent of this Builder's, while both refer to the same immutable element
             * messages.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return EvtMsgRequestProto.internal_static_msg_EvtMsgRequest_descriptor;
            }

            public EvtMsgRequest getDefaultInstanceForType() {
                return EvtMsgRequest.getDefaultInstance();
            }

            /**
             * Throws an uninitialized-message exception when field 1 is missing or any nested
             * message fails its own check; use buildPartial to skip the check.
             */
            public EvtMsgRequest build() {
                EvtMsgRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Moves the current field values into a new message. A list held directly is wrapped
             * unmodifiable and its ownership bit is cleared, so the next edit on this Builder
             * copies the list instead of changing the message. Example: after addBasic(a) the bit
             * is set and the list is [a]; buildPartial freezes it; a later addBasic(b) copies it
             * to a new [a, b], and the built message still sees [a].
             */
            public EvtMsgRequest buildPartial() {
                EvtMsgRequest result = new EvtMsgRequest(this);
                // Only the has-bit for field 1 is carried into the message; the list ownership
                // bits stay within the Builder.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (agnesBuilder_ == null) {
                    result.agnes_ = agnes_;
                } else {
                    result.agnes_ = agnesBuilder_.build();
                }
                // With a field builder active, its build produces the element list, and the plain
                // basic_ member, set to null, is not touched.
                if (basicBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        basic_ = Collections.unmodifiableList(basic_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.basic_ = basic_;
                } else {
                    result.basic_ = basicBuilder_.build();
                }
                if (propBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        prop_ = Collections.unmodifiableList(prop_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.prop_ = prop_;
                } else {
                    result.prop_ = propBuilder_.build();
                }
                if (actionsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        actions_ = Collections.unmodifiableList(actions_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.actions_ = actions_;
                } else {
                    result.actions_ = actionsBuilder_.build();
                }
                // Sets only bit 0x1, so hasAgnes on the result matches this Builder's state at
                // build time.
                result.bitField0_ = to_bitField0_;
                // Records that a message was built, so later edits notify the parent builder
                // again.
                onBuilt();
                return result;
            }

            /**
             * Takes the typed field-by-field path for the same type; any other message is merged
             * through the descriptor-based logic of the superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof EvtMsgRequest) {
                    return mergeFrom((EvtMsgRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Field 1 is merged through mergeAgnes, the repeated fields are appended after
             * existing elements, and unknown fields are merged last.
             */
            public Builder mergeFrom(EvtMsgRequest other) {
                // Merging the default instance adds nothing, so it returns early.
                if (other == EvtMsgRequest.getDefaultInstance()) {
                    return this;
                }
                // Skipped when other has no field 1, so an unset source never clears or overwrites
                // this Builder's value.
                if (other.hasAgnes()) {
                    mergeAgnes(other.getAgnes());
                }
                // When this Builder's list is empty, it adopts other's immutable list without
                // copying and clears the ownership bit, so a later edit copies first. Otherwise it
                // takes ownership and appends.
                if (basicBuilder_ == null) {
                    if (!other.basic_.isEmpty()) {
                        if (basic_.isEmpty()) {
                            basic_ = other.basic_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureBasicIsMutable();
                            basic_.addAll(other.basic_);
                        }
                        onChanged();
                    }
                } else {
                    // An empty field builder is discarded and the source list adopted directly;
                    // the field builder is recreated only under alwaysUseFieldBuilders.
                    if (!other.basic_.isEmpty()) {
                        if (basicBuilder_.isEmpty()) {
                            basicBuilder_.dispose();
                            basicBuilder_ = null;
                            basic_ = other.basic_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            basicBuilder_ = GeneratedMessage.alwaysUseFieldBuilders
                                            ? getBasicFieldBuilder() : null;
                        } else {
                            basicBuilder_.addAllMessages(other.basic_);
                        }
                    }
                }
                // Same adopt-or-append scheme as field 2, using ownership bit 0x4.
                if (propBuilder_ == null) {
                    if (!other.prop_.isEmpty()) {
                        if (prop_.isEmpty()) {
                            prop_ = other.prop_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensurePropIsMutable();
                            prop_.addAll(other.prop_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.prop_.isEmpty()) {
                        if (propBuilder_.isEmpty()) {
                            propBuilder_.dispose();
                            propBuilder_ = null;
                            prop_ = other.prop_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            propBuilder_ = GeneratedMessage.alwaysUseFieldBuilders
                                           ? getPropFieldBuilder() : null;
                        } else {
                            propBuilder_.addAllMessages(other.prop_);
                        }
                    }
                }
                // Same adopt-or-append scheme as field 2, using ownership bit 0x8.
                if (actionsBuilder_ == null) {
                    if (!other.actions_.isEmpty()) {
                        if (actions_.isEmpty()) {
                            actions_ = other.actions_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureActionsIsMutable();
                            actions_.addAll(other.actions_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.actions_.isEmpty()) {
                        if (actionsBuilder_.isEmpty()) {
                            actionsBuilder_.dispose();
                            actionsBuilder_ = null;
                            actions_ = other.actions_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            actionsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders
                                              ? getActionsFieldBuilder() : null;
                        } else {
                            actionsBuilder_.addAllMessages(other.actions_);
                        }
                    }
                }
                // Keeps tags from other that this schema does not recognize.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Applies the same rules as the message's check but is recomputed on every call, since
             * the Builder can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasAgnes()) {
                    return false;
                }
                if (!getAgnes().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getBasicCount(); i++) {
                    if (!getBasic(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getPropCount(); i++) {
                    if (!getProp(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getActionsCount(); i++) {
                    if (!getActions(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * If parsing fails partway, whatever was read is still merged into this Builder before
             * the exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) throws
                java.io.IOException {
                EvtMsgRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message was attached by the parsing constructor's catch blocks.
                    parsedMessage = (EvtMsgRequest)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Runs on success and failure; it is skipped only when no message object was
                    // available.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x1 is the has-bit for field 1; bits 0x2, 0x4 and 0x8 mark owned mutable lists.
             */
            private int bitField0_;
            /**
             * Valid only while agnesBuilder_ is null; it becomes null once the field builder takes
             * over.
             */
            private BaseMsgRequest agnes_ = BaseMsgRequest.getDefaultInstance();
            /**
             * Created on first request for a nested builder, and from then on the only storage for
             * field 1.
             */
            private SingleFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder, BaseMsgRequestOrBuilder> agnesBuilder_;

            /**
             * Tracks presence separately, since getAgnes returns the default instance when the
             * field is unset.
             */
            public boolean hasAgnes() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Reads from whichever storage is active, so callers never see the null left in agnes_
             * after the switch to field-builder mode.
             */
            public BaseMsgRequest getAgnes() {
                if (agnesBuilder_ == null) {
                    return agnes_;
                } else {
                    return agnesBuilder_.getMessage();
                }
            }

            /**
             * The direct path rejects null with a NullPointerException; both paths set the has-bit
             * afterward.
             */
            public Builder setAgnes(BaseMsgRequest value) {
                if (agnesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    agnes_ = value;
                    onChanged();
                } else {
                    agnesBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Stores a message built from builderForValue at this moment, so later edits to that
             * builder do not reach this field.
             */
            public Builder setAgnes(BaseMsgRequest.Builder builderForValue) {
                if (agnesBuilder_ == null) {
                    agnes_ = builderForValue.build();
                    onChanged();
                } else {
                    agnesBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * If field 1 already holds a non-default value, value's fields are merged into a copy
             * of it; otherwise value simply replaces it. For example, with field 1 unset,
             * mergeAgnes(x) leaves agnes_ equal to x.
             */
            public Builder mergeAgnes(BaseMsgRequest value) {
                if (agnesBuilder_ == null) {
                    // Both conditions must hold before merging: the has-bit must be set and the
                    // stored value must not be the default instance.
                    if (((bitField0_ & 0x00000001) == 0x00000001) && agnes_ != BaseMsgRequest.getDefaultInstance()) {
                        agnes_ = BaseMsgRequest.newBuilder(agnes_).mergeFrom(value).buildPartial();
                    } else {
                        agnes_ = value;
                    }
                    onChanged();
                } else {
                    agnesBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Restores the default value and clears the has-bit, so build fails again until field
             * 1 is set.
             */
            public Builder clearAgnes() {
                if (agnesBuilder_ == null) {
                    agnes_ = BaseMsgRequest.getDefaultInstance();
                    onChanged();
                } else {
                    agnesBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Marks field 1 present immediately, because the caller edits the returned builder in
             * place, and switches the field into field-builder mode for good.
             */
            public BaseMsgRequest.Builder getAgnesBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getAgnesFieldBuilder().getBuilder();
            }

            public BaseMsgRequestOrBuilder getAgnesOrBuilder() {
                if (agnesBuilder_ != null) {
                    return agnesBuilder_.getMessageOrBuilder();
                } else {
                    return agnes_;
                }
            }

            /**
             * On first use it hands the current agnes_ to a SingleFieldBuilder linked to this
             * Builder's parent, passing isClean so change tracking starts in the right state.
             */
            private SingleFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder, BaseMsgRequestOrBuilder> getAgnesFieldBuilder() {
                if (agnesBuilder_ == null) {
                    agnesBuilder_ =
                        new SingleFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder,
                            BaseMsgRequestOrBuilder>(agnes_, getParentForChildren(), isClean());
                    // Setting agnes_ to null keeps one storage active at a time; every accessor
                    // checks agnesBuilder_ first.
                    agnes_ = null;
                }
                return agnesBuilder_;
            }

            /**
             * Starts as the shared empty list, which must be copied before any element is added.
             */
            private List<BaseMsgRequest> basic_ = Collections.emptyList();

            /**
             * Copy-on-write step: when the list is not yet owned (bit 0x2 clear), it is copied
             * into a new ArrayList and the bit is set, so lists shared with built messages are
             * never changed.
             */
            private void ensureBasicIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    basic_ = new ArrayList<BaseMsgRequest>(basic_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Once created, this replaces basic_ as the store for field 2.
             */
            private RepeatedFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder, BaseMsgRequestOrBuilder> basicBuilder_;

            /**
             * Returns an unmodifiable view, so callers cannot bypass the ownership bit by editing
             * the list.
             */
            public List<BaseMsgRequest> getBasicList() {
                if (basicBuilder_ == null) {
                    return Collections.unmodifiableList(basic_);
                } else {
                    return basicBuilder_.getMessageList();
                }
            }

            /**
             * Counts from whichever storage is active.
             */
            public int getBasicCount() {
                if (basicBuilder_ == null) {
                    return basic_.size();
                } else {
                    return basicBuilder_.getCount();
                }
            }

            public BaseMsgRequest getBasic(int index) {
                if (basicBuilder_ == null) {
                    return basic_.get(index);
                } else {
                    return basicBuilder_.getMessage(index);
                }
            }

            /**
             * Index must be below getBasicCount(). The direct path rejects null values and copies
             * a shared list before replacing the element.
             */
            public Builder setBasic(int index, BaseMsgRequest value) {
                if (basicBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasicIsMutable();
                    basic_.set(index, value);
                    onChanged();
                } else {
                    basicBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * The element stored is a message built from builderForValue at call time.
             */
            public Builder setBasic(int index, BaseMsgRequest.Builder builderForValue) {
                if (basicBuilder_ == null) {
                    ensureBasicIsMutable();
                    basic_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    basicBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end; a null value is rejected on the direct path.
             */
            public Builder addBasic(BaseMsgRequest value) {
                if (basicBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasicIsMutable();
                    basic_.add(value);
                    onChanged();
                } else {
                    basicBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later elements up by one; index may equal the current
             * count.
             */
            public Builder addBasic(int index, BaseMsgRequest value) {
                if (basicBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasicIsMutable();
                    basic_.add(index, value);
                    onChanged();
                } else {
                    basicBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addBasic(BaseMsgRequest.Builder builderForValue) {
                if (basicBuilder_ == null) {
                    ensureBasicIsMutable();
                    basic_.add(builderForValue.build());
                    onChanged();
                } else {
                    basicBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addBasic(int index, BaseMsgRequest.Builder builderForValue) {
                if (basicBuilder_ == null) {
                    ensureBasicIsMutable();
                    basic_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    basicBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends every element of values, in iteration order, after taking ownership of the
             * list.
             */
            public Builder addAllBasic(Iterable<? extends BaseMsgRequest> values) {
                if (basicBuilder_ == null) {
                    ensureBasicIsMutable();
                    AbstractMessageLite.Builder.addAll(values, basic_);
                    onChanged();
                } else {
                    basicBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Falls back to the shared empty list and drops ownership, so the next add copies it
             * again.
             */
            public Builder clearBasic() {
                if (basicBuilder_ == null) {
                    basic_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    basicBuilder_.clear();
                }
                return this;
            }

            /**
             * Shifts later elements down by one; a shared list is copied before the element is
             * removed.
             */
            public Builder removeBasic(int index) {
                if (basicBuilder_ == null) {
                    ensureBasicIsMutable();
                    basic_.remove(index);
                    onChanged();
                } else {
                    basicBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches field 2 into field-builder mode and returns an editable builder for the
             * element at index.
             */
            public BaseMsgRequest.Builder getBasicBuilder(int index) {
                return getBasicFieldBuilder().getBuilder(index);
            }

            public BaseMsgRequestOrBuilder getBasicOrBuilder(int index) {
                if (basicBuilder_ == null) {
                    return basic_.get(index);
                } else {
                    return basicBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * Returns live element views when a field builder is active, otherwise an unmodifiable
             * view of the plain list.
             */
            public List<? extends BaseMsgRequestOrBuilder> getBasicOrBuilderList() {
                if (basicBuilder_ != null) {
                    return basicBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(basic_);
                }
            }

            /**
             * Appends a default element and returns its builder, so the caller fills it in place.
             */
            public BaseMsgRequest.Builder addBasicBuilder() {
                return getBasicFieldBuilder().addBuilder(BaseMsgRequest.getDefaultInstance());
            }

            public BaseMsgRequest.Builder addBasicBuilder(int index) {
                return getBasicFieldBuilder().addBuilder(index, BaseMsgRequest.getDefaultInstance());
            }

            public List<BaseMsgRequest.Builder> getBasicBuilderList() {
                return getBasicFieldBuilder().getBuilderList();
            }

            /**
             * Passes whether the current list is owned (bit 0x2), so the RepeatedFieldBuilder
             * knows whether it must copy before changing the list. basic_ then becomes null.
             */
            private RepeatedFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder, BaseMsgRequestOrBuilder> getBasicFieldBuilder() {
                if (basicBuilder_ == null) {
                    basicBuilder_ =
                        new RepeatedFieldBuilder<BaseMsgRequest, BaseMsgRequest.Builder,
                            BaseMsgRequestOrBuilder>(basic_, ((bitField0_
                                                         & 0x00000002) == 0x00000002), getParentForChildren(), isClean());
                    basic_ = null;
                }
                return basicBuilder_;
            }

            /**
             * Uses the same copy-on-write and field-builder scheme as basic_, with ownership bit
             * 0x4.
             */
            private List<Property> prop_ = Collections.emptyList();

            /**
             * Copies a shared list into a new ArrayList before the first change and sets bit 0x4.
             */
            private void ensurePropIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    prop_ = new ArrayList<Property>(prop_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Once created, this replaces prop_ as the store for field 3.
             */
            private RepeatedFieldBuilder<Property, Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder> propBuilder_;

            /**
             * Unmodifiable view of the plain list when no field builder is active.
             */
            public List<Property> getPropList() {
                if (propBuilder_ == null) {
                    return Collections.unmodifiableList(prop_);
                } else {
                    return propBuilder_.getMessageList();
                }
            }

            public int getPropCount() {
                if (propBuilder_ == null) {
                    return prop_.size();
                } else {
                    return propBuilder_.getCount();
                }
            }

            public Property getProp(int index) {
                if (propBuilder_ == null) {
                    return prop_.get(index);
                } else {
                    return propBuilder_.getMessage(index);
                }
            }

            /**
             * Index must be below getPropCount(); the direct path rejects null values.
             */
            public Builder setProp(int index, Property value) {
                if (propBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropIsMutable();
                    prop_.set(index, value);
                    onChanged();
                } else {
                    propBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setProp(int index, Property.Builder builderForValue) {
                if (propBuilder_ == null) {
                    ensurePropIsMutable();
                    prop_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    propBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends a Property; a null value is rejected on the direct path.
             */
            public Builder addProp(Property value) {
                if (propBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropIsMutable();
                    prop_.add(value);
                    onChanged();
                } else {
                    propBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addProp(int index, Property value) {
                if (propBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropIsMutable();
                    prop_.add(index, value);
                    onChanged();
                } else {
                    propBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addProp(Property.Builder builderForValue) {
                if (propBuilder_ == null) {
                    ensurePropIsMutable();
                    prop_.add(builderForValue.build());
                    onChanged();
                } else {
                    propBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addProp(int index, Property.Builder builderForValue) {
                if (propBuilder_ == null) {
                    ensurePropIsMutable();
                    prop_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    propBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given properties in iteration order after taking ownership of the list.
             */
            public Builder addAllProp(Iterable<? extends Property> values) {
                if (propBuilder_ == null) {
                    ensurePropIsMutable();
                    AbstractMessageLite.Builder.addAll(values, prop_);
                    onChanged();
                } else {
                    propBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Restores the shared empty list and clears ownership bit 0x4.
             */
            public Builder clearProp() {
                if (propBuilder_ == null) {
                    prop_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    propBuilder_.clear();
                }
                return this;
            }

            /**
             * A shared list is copied before the element at index is removed.
             */
            public Builder removeProp(int index) {
                if (propBuilder_ == null) {
                    ensurePropIsMutable();
                    prop_.remove(index);
                    onChanged();
                } else {
                    propBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Moves field 3 into field-builder mode for good and returns the element's builder.
             */
            public Property.Builder getPropBuilder(int index) {
                return getPropFieldBuilder().getBuilder(index);
            }

            public PropertyOrBuilder getPropOrBuilder(int index) {
                if (propBuilder_ == null) {
                    return prop_.get(index);
                } else {
                    return propBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PropertyOrBuilder> getPropOrBuilderList() {
                if (propBuilder_ != null) {
                    return propBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(prop_);
                }
            }

            /**
             * Appends a default Property and returns its builder for in-place editing.
             */
            public Property.Builder addPropBuilder() {
                return getPropFieldBuilder().addBuilder(Property.getDefaultInstance());
            }

            public Property.Builder addPropBuilder(int index) {
                return getPropFieldBuilder().addBuilder(index, Property.getDefaultInstance());
            }

            public List<Property.Builder> getPropBuilderList() {
                return getPropFieldBuilder().getBuilderList();
            }

            /**
             * Hands prop_ and its ownership state to the RepeatedFieldBuilder, then sets prop_ to
             * null so all further access goes through the builder.
             */
            private RepeatedFieldBuilder<Property, Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropFieldBuilder() {
                if (propBuilder_ == null) {
                    propBuilder_ =
                        new RepeatedFieldBuilder<Property, Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder>(prop_, ((bitField0_ & 0x00000004) == 0x00000004), getParentForChildren(), isClean());
                    prop_ = null;
                }
                return propBuilder_;
            }

            /**
             * Uses the same copy-on-write and field-builder scheme as basic_, with ownership bit
             * 0x8.
             */
            private List<Action> actions_ = Collections.emptyList();

            /**
             * Copies a shared list into a new ArrayList before the first change and sets bit 0x8.
             */
            private void ensureActionsIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    actions_ = new ArrayList<Action>(actions_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Once created, this replaces actions_ as the store for field 4.
             */
            private RepeatedFieldBuilder<Action, Action.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;

            public List<Action> getActionsList() {
                if (actionsBuilder_ == null) {
                    return Collections.unmodifiableList(actions_);
                } else {
                    return actionsBuilder_.getMessageList();
                }
            }

            public int getActionsCount() {
                if (actionsBuilder_ == null) {
                    return actions_.size();
                } else {
                    return actionsBuilder_.getCount();
                }
            }

            public Action getActions(int index) {
                if (actionsBuilder_ == null) {
                    return actions_.get(index);
                } else {
                    return actionsBuilder_.getMessage(index);
                }
            }

            /**
             * Index must be below getActionsCount(); the direct path rejects null values.
             */
            public Builder setActions(int index, Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionsIsMutable();
                    actions_.set(index, value);
                    onChanged();
                } else {
                    actionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setActions(int index, Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    actionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends an Action; a null value is rejected on the direct path.
             */
            public Builder addActions(Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionsIsMutable();
                    actions_.add(value);
                    onChanged();
                } else {
                    actionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addActions(int index, Action value) {
                if (actionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionsIsMutable();
                    actions_.add(index, value);
                    onChanged();
                } else {
                    actionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addActions(Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.add(builderForValue.build());
                    onChanged();
                } else {
                    actionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addActions(int index, Action.Builder builderForValue) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    actionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all given actions in iteration order after taking ownership of the list.
             */
            public Builder addAllActions(Iterable<? extends Action> values) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, actions_);
                    onChanged();
                } else {
                    actionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Restores the shared empty list and clears ownership bit 0x8.
             */
            public Builder clearActions() {
                if (actionsBuilder_ == null) {
                    actions_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    actionsBuilder_.clear();
                }
                return this;
            }

            /**
             * A shared list is copied before the element at index is removed.
             */
            public Builder removeActions(int index) {
                if (actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    actions_.remove(index);
                    onChanged();
                } else {
                    actionsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Moves field 4 into field-builder mode for good and returns the element's builder.
             */
            public Action.Builder getActionsBuilder(int index) {
                return getActionsFieldBuilder().getBuilder(index);
            }

            public ActionOrBuilder getActionsOrBuilder(int index) {
                if (actionsBuilder_ == null) {
                    return actions_.get(index);
                } else {
                    return actionsBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
                if (actionsBuilder_ != null) {
                    return actionsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(actions_);
                }
            }

            /**
             * Appends a default Action and returns its builder for in-place editing.
             */
            public Action.Builder addActionsBuilder() {
                return getActionsFieldBuilder().addBuilder(Action.getDefaultInstance());
            }

            public Action.Builder addActionsBuilder(int index) {
                return getActionsFieldBuilder().addBuilder(index, Action.getDefaultInstance());
            }

            public List<Action.Builder> getActionsBuilderList() {
                return getActionsFieldBuilder().getBuilderList();
            }

            /**
             * Hands actions_ and its ownership state to the RepeatedFieldBuilder, then sets
             * actions_ to null so all further access goes through the builder.
             */
            private RepeatedFieldBuilder<Action, Action.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsFieldBuilder() {
                if (actionsBuilder_ == null) {
                    actionsBuilder_ =
                        new RepeatedFieldBuilder<Action, Action.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder>(actions_, ((bitField0_ & 0x00000008) == 0x00000008), getParentForChildren(), isClean());
                    actions_ = null;
                }
                return actionsBuilder_;
            }
        }

        static {
            // Runs after PARSER and the other static fields above are assigned, since static
            // initializers run in source order.
            defaultInstance = new EvtMsgRequest(true);
            // Gives the default instance empty lists and the default nested value with the has-bit
            // clear, so its isInitialized returns false.
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so callers can inspect
     * fields without building a message first.
     */
    public interface EvtMsgRequestOrBuilder extends MessageOrBuilder {
        boolean hasAgnes();

        BaseMsgRequest getAgnes();

        BaseMsgRequestOrBuilder getAgnesOrBuilder();

        List<BaseMsgRequest> getBasicList();

        BaseMsgRequest getBasic(int index);

        int getBasicCount();

        List<? extends BaseMsgRequestOrBuilder> getBasicOrBuilderList();

        BaseMsgRequestOrBuilder getBasicOrBuilder(int index);

        List<Property> getPropList();

        Property getProp(int index);

        int getPropCount();

        List<? extends PropertyOrBuilder> getPropOrBuilderList();

        PropertyOrBuilder getPropOrBuilder(int index);

        List<Action> getActionsList();

        Action getActions(int index);

        int getActionsCount();

        List<? extends ActionOrBuilder> getActionsOrBuilderList();

        ActionOrBuilder getActionsOrBuilder(int index);
    }
}
