package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EventRequestProto {
    private static Descriptors.Descriptor internal_static_msg_EventRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_msg_EventRequest_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private EventRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class EventRequest extends GeneratedMessage implements EventRequestOrBuilder {
        public static final int APP_ID_FIELD_NUMBER = 2;
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        public static final int EVENT_ID_FIELD_NUMBER = 3;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
        public static final int PROPS_FIELD_NUMBER = 5;
        public static final int PUSH_ID_FIELD_NUMBER = 4;
        public static final int RESULT_FIELD_NUMBER = 8;
        public static final int START_ID_FIELD_NUMBER = 6;
        public static final int WIDGET_ID_FIELD_NUMBER = 7;
        private static final EventRequest defaultInstance = new EventRequest(true);
        public static Parser<EventRequest> PARSER = new AbstractParser<EventRequest>() {
            public EventRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EventRequest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private Object appId_;
        private int bitField0_;
        private long currentTime_;
        private List<CommonMsgProto.CommonMsg.Property> props_;
        private Object pushId_;
        private Object result_;
        private Object startId_;
        private Object widgetId_;
        private Object eventId_;
        private Object hardwareType_;

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        private EventRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private EventRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static EventRequest getDefaultInstance() {
            return defaultInstance;
        }

        public EventRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EventRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 18) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 42) {
                                                if (tag != 50) {
                                                    if (tag != 58) {
                                                        if (tag != 66) {
                                                            if (tag != 74) {
                                                                if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                                                    done = true;
                                                                }
                                                            } else {
                                                                this.bitField0_ |= 128;
                                                                this.hardwareType_ = input.readBytes();
                                                            }
                                                        } else {
                                                            this.bitField0_ |= 64;
                                                            this.result_ = input.readBytes();
                                                        }
                                                    } else {
                                                        this.bitField0_ |= 32;
                                                        this.widgetId_ = input.readBytes();
                                                    }
                                                } else {
                                                    this.bitField0_ |= 16;
                                                    this.startId_ = input.readBytes();
                                                }
                                            } else {
                                                if ((mutable_bitField0_ & 16) != 16) {
                                                    this.props_ = new ArrayList();
                                                    mutable_bitField0_ |= 16;
                                                }
                                                this.props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                                            }
                                        } else {
                                            this.bitField0_ |= 8;
                                            this.pushId_ = input.readBytes();
                                        }
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.eventId_ = input.readBytes();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.appId_ = input.readBytes();
                                }
                            } else {
                                this.bitField0_ |= 1;
                                this.currentTime_ = input.readUInt64();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                    }
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.props_ = Collections.unmodifiableList(this.props_);
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventRequestProto.internal_static_msg_EventRequest_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EventRequest.class, Builder.class);
        }

        @Override // com.google.protobuf.Message, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite
        public Parser<EventRequest> getParserForType() {
            return PARSER;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public boolean hasCurrentTime() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public long getCurrentTime() {
            return this.currentTime_;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public boolean hasAppId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public String getAppId() {
            final Object ref = this.appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.appId_ = s;
            }
            return s;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public ByteString getAppIdBytes() {
            final Object ref = this.appId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appId_ = b;
            return b;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public boolean hasEventId() {
			return (this.bitField0_ & 4) == 4;
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public String getEventId() {
			Object ref = this.eventId_;
			if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.eventId_ = s;
                }
                return s;
            }
		}

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public ByteString getEventIdBytes() {
			Object ref = this.eventId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            } else {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.eventId_ = b;
                return b;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public boolean hasHardwareType() {
			return (this.bitField0_ & 128) == 128;
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public String getHardwareType() {
			Object ref = this.hardwareType_;
			if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.hardwareType_ = s;
                }
                return s;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public ByteString getHardwareTypeBytes() {
			Object ref = this.hardwareType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            } else {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hardwareType_ = b;
                return b;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public boolean hasPushId() {
			return (this.bitField0_ & 8) == 8;
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public String getPushId() {
			Object ref = this.pushId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.pushId_ = s;
                }
                return s;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public ByteString getPushIdBytes() {
			Object ref = this.pushId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            } else {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pushId_ = b;
                return b;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public boolean hasResult() {
			return (this.bitField0_ & 64) == 64;
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public String getResult() {
			Object ref = this.result_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.result_ = s;
                }
                return s;
            }
		}

		@Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
		public ByteString getResultBytes() {
			Object ref = this.result_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            } else {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.result_ = b;
                return b;
            }
		}

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
            return this.props_;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public int getPropsCount() {
            return this.props_.size();
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public CommonMsgProto.CommonMsg.Property getProps(int index) {
            return this.props_.get(index);
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
            return this.props_.get(index);
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public boolean hasStartId() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public String getStartId() {
            Object ref = this.startId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.startId_ = s;
            }
            return s;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public ByteString getStartIdBytes() {
            Object ref = this.startId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.startId_ = b;
            return b;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public boolean hasWidgetId() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public String getWidgetId() {
            Object ref = this.widgetId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.widgetId_ = s;
            }
            return s;
        }

        @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
        public ByteString getWidgetIdBytes() {
            Object ref = this.widgetId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.widgetId_ = b;
            return b;
        }

        private void initFields() {
            this.currentTime_ = 0;
            this.appId_ = "";
            this.eventId_ = "";
            this.pushId_ = "";
            this.props_ = Collections.emptyList();
            this.startId_ = "";
            this.widgetId_ = "";
            this.result_ = "";
            this.hardwareType_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasAppId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.currentTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getAppIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getEventIdBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getPushIdBytes());
            }
            for (int i = 0; i < this.props_.size(); i++) {
                output.writeMessage(5, this.props_.get(i));
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(6, getStartIdBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(7, getWidgetIdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(8, getResultBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getHardwareTypeBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.currentTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getAppIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getEventIdBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getPushIdBytes());
            }
            for (int i = 0; i < this.props_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(6, getStartIdBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(7, getWidgetIdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(8, getResultBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeBytesSize(9, getHardwareTypeBytes());
            }

            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static EventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EventRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EventRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EventRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EventRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EventRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EventRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EventRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements EventRequestOrBuilder {
            private int bitField0_;
            private Object appId_ = "";
            private long currentTime_;
            private Object eventId_ = "";
            private Object hardwareType_ = "";
            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
            private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();
            private Object pushId_ = "";
            private Object result_ = "";
            private Object startId_ = "";
            private Object widgetId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return EventRequestProto.internal_static_msg_EventRequest_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EventRequest.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getPropsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder
            public Builder clear() {
                super.clear();
                this.currentTime_ = 0;
                this.bitField0_ &= -2;
                this.appId_ = "";
                this.bitField0_ &= -3;
                this.eventId_ = "";
                this.bitField0_ &= -5;
                this.pushId_ = "";
                this.bitField0_ &= -9;
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    repeatedfieldbuilder.clear();
                }
                this.startId_ = "";
                this.bitField0_ &= -33;
                this.widgetId_ = "";
                this.bitField0_ &= -65;
                this.result_ = "";
                this.bitField0_ &= -129;
                this.hardwareType_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder, java.lang.Object
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite
            public Descriptors.Descriptor getDescriptorForType() {
                return EventRequestProto.internal_static_msg_EventRequest_descriptor;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageOrBuilder
            public EventRequest getDefaultInstanceForType() {
                return EventRequest.getDefaultInstance();
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder
            public EventRequest build() {
                EventRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder
            public EventRequest buildPartial() {
                EventRequest result = new EventRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.currentTime_ = this.currentTime_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.appId_ = this.appId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
				result.eventId_ = this.eventId_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.pushId_ = this.pushId_;
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;

                if (repeatedfieldbuilder == null) {
                    if ((this.bitField0_ & 16) == 16) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                        this.bitField0_ &= -17;
                    }
                    result.props_ = this.props_;
                } else {
                    result.props_ = repeatedfieldbuilder.build();
                }
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }
                result.startId_ = this.startId_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.widgetId_ = this.widgetId_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.result_ = this.result_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
				result.hardwareType_ = this.hardwareType_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override // com.google.protobuf.AbstractMessageLite.Builder
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EventRequest parsedMessage = null;
                EventRequest parsedResult;
                try {
                    try {
                        parsedResult = EventRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EventRequest) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedResult != null) {
                    mergeFrom(parsedResult);
                }
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
            public Builder mergeFrom(Message other) {
                if (other instanceof EventRequest) {
                    return mergeFrom((EventRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EventRequest other) {
                if (other == EventRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCurrentTime()) {
                    setCurrentTime(other.getCurrentTime());
                }
                if (other.hasAppId()) {
                    this.bitField0_ |= 2;
                    this.appId_ = other.appId_;
                    onChanged();
                }
				if (other.hasEventId()) {
					this.bitField0_ |= 4;
					this.eventId_ = other.eventId_;
					onChanged();
				}
                if (other.hasPushId()) {
                    this.bitField0_ |= 8;
                    this.pushId_ = other.pushId_;
                    onChanged();
                }
                if (this.propsBuilder_ == null) {
                    if (!other.props_.isEmpty()) {
                        if (this.props_.isEmpty()) {
                            this.props_ = other.props_;
                            this.bitField0_ &= -17;
                        } else {
                            ensurePropsIsMutable();
                            this.props_.addAll(other.props_);
                        }
                        onChanged();
                    }
                } else if (!other.props_.isEmpty()) {
                    if (this.propsBuilder_.isEmpty()) {
                        this.propsBuilder_.dispose();
                        this.propsBuilder_ = null;
                        this.props_ = other.props_;
                        this.bitField0_ &= -17;
                        this.propsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getPropsFieldBuilder() : null;
                    } else {
                        this.propsBuilder_.addAllMessages(other.props_);
                    }
                }
                if (other.hasStartId()) {
                    this.bitField0_ |= 32;
                    this.startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasWidgetId()) {
                    this.bitField0_ |= 64;
                    this.widgetId_ = other.widgetId_;
                    onChanged();
                }
                if (other.hasResult()) {
                    this.bitField0_ |= 128;
                    this.result_ = other.result_;
                    onChanged();
                }
                if (other.hasHardwareType()) {
                	this.bitField0_ |= 256;
                    this.hardwareType_ = other.hardwareType_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override // com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.GeneratedMessage.Builder, com.google.protobuf.Message.Builder
            public final boolean isInitialized() {
                if (!hasCurrentTime()) {
                    return false;
                }
                if (!hasAppId()) {
                    return false;
                }
                for (int i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public boolean hasCurrentTime() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public long getCurrentTime() {
                return this.currentTime_;
            }

            public Builder setCurrentTime(long value) {
                this.bitField0_ |= 1;
                this.currentTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearCurrentTime() {
                this.bitField0_ &= -2;
                this.currentTime_ = 0;
                onChanged();
                return this;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public boolean hasAppId() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public String getAppId() {
                Object ref = this.appId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appId_ = s;
                return s;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public ByteString getAppIdBytes() {
                Object ref = this.appId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appId_ = b;
                return b;
            }

            public Builder setAppId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.appId_ = value;
                onChanged();
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.appId_ = value;
                onChanged();
                return this;
            }

            public Builder clearAppId() {
                this.bitField0_ &= -3;
                this.appId_ = EventRequest.getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public boolean hasEventId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public String getEventId() {
                Object ref = this.eventId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.eventId_ = s;
                return s;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
             public ByteString getEventIdBytes() {
                 Object ref = this.eventId_;
                 if (!(ref instanceof String)) {
                     return (ByteString) ref;
                 }
                 ByteString b = ByteString.copyFromUtf8((String) ref);
                 this.eventId_ = b;
                 return b;
            }

            public Builder setEventId(String value) {
                 Objects.requireNonNull(value);
                 this.bitField0_ |= 4;
                 this.eventId_ = value;
                 onChanged();
                 return this;
            }

            public Builder setEventIdBytes(ByteString value) {
                 Objects.requireNonNull(value);
                 this.bitField0_ |= 4;
                 this.eventId_ = value;
                 onChanged();
                 return this;
            }

            public Builder clearEventId() {
                 this.bitField0_ &= -5;
                 this.eventId_ = EventRequest.getDefaultInstance().getEventId();
                 onChanged();
                 return this;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public boolean hasHardwareType() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
             public String getHardwareType() {
                 Object ref = this.hardwareType_;
                 if (ref instanceof String) {
                     return (String) ref;
                 }
                 String s = ((ByteString) ref).toStringUtf8();
                 this.hardwareType_ = s;
                 return s;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
             public ByteString getHardwareTypeBytes() {
                 Object ref = this.hardwareType_;
                 if (!(ref instanceof String)) {
                     return (ByteString) ref;
                 }
                 ByteString b = ByteString.copyFromUtf8((String) ref);
                 this.hardwareType_ = b;
                 return b;
            }

             public Builder setHardwareType(String value) {
                 Objects.requireNonNull(value);
                 this.bitField0_ |= 256;
                 this.hardwareType_ = value;
                 onChanged();
                 return this;
             }

             public Builder setHardwareTypeBytes(ByteString value) {
                 Objects.requireNonNull(value);
                 this.bitField0_ |= 256;
                 this.hardwareType_ = value;
                 onChanged();
                 return this;
             }

             public Builder clearHardwareType() {
                 this.bitField0_ &= -257;
                 this.hardwareType_ = EventRequest.getDefaultInstance().getHardwareType();
                 onChanged();
                 return this;
             }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public boolean hasPushId() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public String getPushId() {
                Object ref = this.pushId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.pushId_ = s;
                return s;
            }

            @Override // com.letv.tracker.msg.proto.EventRequestProto.EventRequestOrBuilder
            public ByteString getPushIdBytes() {
                Object ref = this.pushId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pushId_ = b;
                return b;
            }

            public Builder setPushId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.pushId_ = value;
                onChanged();
                return this;
            }

            public Builder setPushIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.pushId_ = value;
                onChanged();
                return this;
            }

            public Builder clearPushId() {
                this.bitField0_ &= -9;
                this.pushId_ = EventRequest.getDefaultInstance().getPushId();
                onChanged();
                return this;
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public String getResult() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.result_ = s;
                return s;
            }

            @Override
            public ByteString getResultBytes() {
                Object ref = this.result_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.result_ = b;
                return b;
            }

            public Builder setResult(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 128;
                this.result_ = value;
                onChanged();
                return this;
            }

            public Builder setResultBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 128;
                this.result_ = value;
                onChanged();
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &= -129;
                this.result_ = EventRequest.getDefaultInstance().getResult();
                onChanged();
                return this;
            }

            private void ensurePropsIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.props_ = new ArrayList(this.props_);
                    this.bitField0_ |= 16;
                }
            }

            @Override
            public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    return Collections.unmodifiableList(this.props_);
                }
                return repeatedfieldbuilder.getMessageList();
            }

            @Override
            public int getPropsCount() {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    return this.props_.size();
                }
                return repeatedfieldbuilder.getCount();
            }

            @Override
            public CommonMsgProto.CommonMsg.Property getProps(int index) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    return this.props_.get(index);
                }
                return repeatedfieldbuilder.getMessage(index);
            }

            public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    Objects.requireNonNull(value);
                    ensurePropsIsMutable();
                    this.props_.set(index, value);
                    onChanged();
                } else {
                    repeatedfieldbuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    ensurePropsIsMutable();
                    this.props_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedfieldbuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    Objects.requireNonNull(value);
                    ensurePropsIsMutable();
                    this.props_.add(value);
                    onChanged();
                } else {
                    repeatedfieldbuilder.addMessage(value);
                }
                return this;
            }

            public Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    Objects.requireNonNull(value);
                    ensurePropsIsMutable();
                    this.props_.add(index, value);
                    onChanged();
                } else {
                    repeatedfieldbuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    ensurePropsIsMutable();
                    this.props_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedfieldbuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    ensurePropsIsMutable();
                    this.props_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedfieldbuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    ensurePropsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.props_);
                    onChanged();
                } else {
                    repeatedfieldbuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearProps() {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    onChanged();
                } else {
                    repeatedfieldbuilder.clear();
                }
                return this;
            }

            public Builder removeProps(int index) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    ensurePropsIsMutable();
                    this.props_.remove(index);
                    onChanged();
                } else {
                    repeatedfieldbuilder.remove(index);
                }
                return this;
            }

            public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
                return getPropsFieldBuilder().getBuilder(index);
            }

            @Override
            public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder == null) {
                    return this.props_.get(index);
                } else {
                    return repeatedfieldbuilder.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
                RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> repeatedfieldbuilder = this.propsBuilder_;
                if (repeatedfieldbuilder != null) {
                    return repeatedfieldbuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.props_);
            }

            public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
                return getPropsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Property.getDefaultInstance());
            }

            public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(int index) {
                return getPropsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
            }

            public List<CommonMsgProto.CommonMsg.Property.Builder> getPropsBuilderList() {
                return getPropsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new RepeatedFieldBuilder<>(
                            this.props_, (this.bitField0_ & 16) == 16,
                            getParentForChildren(),
                            isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            @Override
            public boolean hasStartId() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getStartId() {
                Object ref = this.startId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.startId_ = s;
                return s;
            }

            @Override
            public ByteString getStartIdBytes() {
                Object ref = this.startId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startId_ = b;
                return b;
            }

            public Builder setStartId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.startId_ = value;
                onChanged();
                return this;
            }

            public Builder setStartIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.startId_ = value;
                onChanged();
                return this;
            }

            public Builder clearStartId() {
                this.bitField0_ &= -33;
                this.startId_ = EventRequest.getDefaultInstance().getStartId();
                onChanged();
                return this;
            }

            @Override
            public boolean hasWidgetId() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public String getWidgetId() {
                Object ref = this.widgetId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.widgetId_ = s;
                return s;
            }

            @Override
            public ByteString getWidgetIdBytes() {
                Object ref = this.widgetId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.widgetId_ = b;
                return b;
            }

            public Builder setWidgetId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 64;
                this.widgetId_ = value;
                onChanged();
                return this;
            }

            public Builder setWidgetIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 64;
                this.widgetId_ = value;
                onChanged();
                return this;
            }

            public Builder clearWidgetId() {
                this.bitField0_ &= -65;
                this.widgetId_ = EventRequest.getDefaultInstance().getWidgetId();
                onChanged();
                return this;
            }
        }
    }

    public interface EventRequestOrBuilder extends MessageOrBuilder {
        String getAppId();

        ByteString getAppIdBytes();

        String getEventId();

        ByteString getEventIdBytes();

        long getCurrentTime();

        boolean hasEventId();

        boolean hasAppId();

        boolean hasCurrentTime();

        boolean hasHardwareType();

        boolean hasPushId();

        boolean hasResult();

        String getHardwareType();

        ByteString getHardwareTypeBytes();

        CommonMsgProto.CommonMsg.Property getProps(int i);

        int getPropsCount();

        List<CommonMsgProto.CommonMsg.Property> getPropsList();

        CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int i);

        List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        String getPushId();

        ByteString getPushIdBytes();

        String getResult();

        ByteString getResultBytes();

        String getStartId();

        ByteString getStartIdBytes();

        String getWidgetId();

        ByteString getWidgetIdBytes();

        boolean hasStartId();

        boolean hasWidgetId();
    }

    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override // com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                EventRequestProto.descriptor = root;
                EventRequestProto.internal_static_msg_EventRequest_descriptor = EventRequestProto.getDescriptor().getMessageTypes().get(0);
                EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EventRequestProto.internal_static_msg_EventRequest_descriptor, new String[]{"CurrentTime", "AppId", "EventId", "PushId", "Props", "StartId", "WidgetId", "Result", "HardwareType"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012EventRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00cb\u0001\n\fEventRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006app_id\u0018\u0002 \u0002(\t\u0012\u0010\n\bevent_id\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007push_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012\u0010\n\bstart_id\u0018\u0006 \u0001(\t\u0012\u0011\n\twidget_id\u0018\u0007 \u0001(\t\u0012\u000e\n\u0006result\u0018\b \u0001(\t\u0012\u0015\n\rhardware_type\u0018\t \u0001(\tB/\n\u001acom.letv.tracker.msg.protoB\u0011EventRequestProto"}, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }
}
