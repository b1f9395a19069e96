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

public final class WidgetRequestProto {

    private static Descriptors.Descriptor internal_static_msg_WidgetRequest_descriptor;

    private static GeneratedMessage.FieldAccessorTable internal_static_msg_WidgetRequest_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0013WidgetRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u0099\u0001\n\rWidgetRequest\u0012\u0014\n\fcurrent_" +
                "time\u0018\u0001 \u0002(\u0004\u0012\u0011\n\twidget_id\u0018\u0002 \u0002(\t\u0012\u0010\n\bstart_id" +
                "\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006app_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003" +
                "(\u000b2\u0017.msg.CommonMsg.Property\u0012\u0015\n\rhardware_type\u0018\u0006 \u0001(\tB0\n\u001acom" +
                ".letv.tracker.msg.protoB\u0012WidgetRequestProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                WidgetRequestProto.descriptor = root;
                WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor = WidgetRequestProto.getDescriptor().getMessageTypes().get(0);
                WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor, new String[]{"CurrentTime", "WidgetId", "StartId", "AppId", "Props", "HardwareType"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private WidgetRequestProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface WidgetRequestOrBuilder extends MessageOrBuilder {
        boolean hasCurrentTime();

        long getCurrentTime();

        boolean hasWidgetId();

        String getWidgetId();

        ByteString getWidgetIdBytes();

        boolean hasStartId();

        String getStartId();

        ByteString getStartIdBytes();

        boolean hasAppId();

        String getAppId();

        ByteString getAppIdBytes();

        List<CommonMsgProto.CommonMsg.Property> getPropsList();

        CommonMsgProto.CommonMsg.Property getProps(int i);

        int getPropsCount();

        List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int i);

        boolean hasHardwareType();

        String getHardwareType();

        ByteString getHardwareTypeBytes();
    }

    public static final class WidgetRequest extends GeneratedMessage implements WidgetRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        public static Parser<WidgetRequest> PARSER = new AbstractParser<WidgetRequest>() {
            public WidgetRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WidgetRequest(input, extensionRegistry);
            }
        };
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;

        public static final int WIDGET_ID_FIELD_NUMBER = 2;

        public static final int START_ID_FIELD_NUMBER = 3;

        public static final int APP_ID_FIELD_NUMBER = 4;

        public static final int PROPS_FIELD_NUMBER = 5;

        public static final int HARDWARE_TYPE_FIELD_NUMBER = 6;

        private static final WidgetRequest defaultInstance = new WidgetRequest(true);

        private final UnknownFieldSet unknownFields;

        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        private int bitField0_;

        private long currentTime_;

        private Object widgetId_;

        private Object startId_;

        private Object appId_;

        private List<CommonMsgProto.CommonMsg.Property> props_;

        private Object hardwareType_;

        private WidgetRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                continue;
                            done = true;
                            continue;
                        case 8:
                            this.bitField0_ |= 0x1;
                            this.currentTime_ = input.readUInt64();
                            continue;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.widgetId_ = input.readBytes();
                            continue;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.startId_ = input.readBytes();
                            continue;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.appId_ = input.readBytes();
                            continue;
                        case 42:
                            if ((mutable_bitField0_ & 0x10) != 16) {
                                this.props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>();
                                mutable_bitField0_ |= 0x10;
                            }
                            this.props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
                            continue;
                        case 50:
                            break;
                    }
                    this.bitField0_ |= 0x10;
                    this.hardwareType_ = input.readBytes();
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x10) == 16)
                    this.props_ = Collections.unmodifiableList(this.props_);
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private WidgetRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private WidgetRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static WidgetRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
        }

        private void initFields() {
            this.currentTime_ = 0L;
            this.widgetId_ = "";
            this.startId_ = "";
            this.appId_ = "";
            this.props_ = Collections.emptyList();
            this.hardwareType_ = "";
        }

        public WidgetRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<WidgetRequest> getParserForType() {
            return PARSER;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WidgetRequest.class, Builder.class);
        }

        public boolean hasCurrentTime() {
            return ((this.bitField0_ & 0x1) == 1);
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        public boolean hasWidgetId() {
            return ((this.bitField0_ & 0x2) == 2);
        }

        public String getWidgetId() {
            Object ref = this.widgetId_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.widgetId_ = s;
            return s;
        }

        public ByteString getWidgetIdBytes() {
            Object ref = this.widgetId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.widgetId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasStartId() {
            return ((this.bitField0_ & 0x4) == 4);
        }

        public String getStartId() {
            Object ref = this.startId_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.startId_ = s;
            return s;
        }

        public ByteString getStartIdBytes() {
            Object ref = this.startId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasAppId() {
            return ((this.bitField0_ & 0x8) == 8);
        }

        public String getAppId() {
            Object ref = this.appId_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.appId_ = s;
            return s;
        }

        public ByteString getAppIdBytes() {
            Object ref = this.appId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
            return this.props_;
        }

        public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        public int getPropsCount() {
            return this.props_.size();
        }

        public CommonMsgProto.CommonMsg.Property getProps(int index) {
            return this.props_.get(index);
        }

        public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
            return this.props_.get(index);
        }

        public boolean hasHardwareType() {
            return ((this.bitField0_ & 0x10) == 16);
        }

        public String getHardwareType() {
            Object ref = this.hardwareType_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.hardwareType_ = s;
            return s;
        }

        public ByteString getHardwareTypeBytes() {
            Object ref = this.hardwareType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hardwareType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1)
                return (isInitialized == 1);
            if (!hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasWidgetId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getPropsCount(); i++) {
                if (!getProps(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1)
                output.writeUInt64(1, this.currentTime_);
            if ((this.bitField0_ & 0x2) == 2)
                output.writeBytes(2, getWidgetIdBytes());
            if ((this.bitField0_ & 0x4) == 4)
                output.writeBytes(3, getStartIdBytes());
            if ((this.bitField0_ & 0x8) == 8)
                output.writeBytes(4, getAppIdBytes());
            for (int i = 0; i < this.props_.size(); i++)
                output.writeMessage(5, this.props_.get(i));
            if ((this.bitField0_ & 0x10) == 16)
                output.writeBytes(6, getHardwareTypeBytes());
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((this.bitField0_ & 0x1) == 1)
                size += CodedOutputStream.computeUInt64Size(1, this.currentTime_);
            if ((this.bitField0_ & 0x2) == 2)
                size += CodedOutputStream.computeBytesSize(2, getWidgetIdBytes());
            if ((this.bitField0_ & 0x4) == 4)
                size += CodedOutputStream.computeBytesSize(3, getStartIdBytes());
            if ((this.bitField0_ & 0x8) == 8)
                size += CodedOutputStream.computeBytesSize(4, getAppIdBytes());
            for (int i = 0; i < this.props_.size(); i++)
                size += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
            if ((this.bitField0_ & 0x10) == 16)
                size += CodedOutputStream.computeBytesSize(6, getHardwareTypeBytes());
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WidgetRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WidgetRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WidgetRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WidgetRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WidgetRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WidgetRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WidgetRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static WidgetRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static WidgetRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WidgetRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(WidgetRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WidgetRequestProto.WidgetRequestOrBuilder {
            private int bitField0_;

            private long currentTime_;

            private Object widgetId_;

            private Object startId_;

            private Object appId_;

            private List<CommonMsgProto.CommonMsg.Property> props_;

            private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

            private Object hardwareType_;

            public static final Descriptors.Descriptor getDescriptor() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WidgetRequestProto.WidgetRequest.class, Builder.class);
            }

            private Builder() {
                this.widgetId_ = "";
                this.startId_ = "";
                this.appId_ = "";
                this.props_ = Collections.emptyList();
                this.hardwareType_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.widgetId_ = "";
                this.startId_ = "";
                this.appId_ = "";
                this.props_ = Collections.emptyList();
                this.hardwareType_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                    getPropsFieldBuilder();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.currentTime_ = 0L;
                this.bitField0_ &= 0xFFFFFFFE;
                this.widgetId_ = "";
                this.startId_ = "";
                this.appId_ = "";
                this.bitField0_ &= 0xFFFFFFF1;
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFEF;
                } else {
                    this.propsBuilder_.clear();
                }
                this.hardwareType_ = "";
                this.bitField0_ &= 0xFFFFFFDF;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
            }

            public WidgetRequestProto.WidgetRequest getDefaultInstanceForType() {
                return WidgetRequestProto.WidgetRequest.getDefaultInstance();
            }

            public WidgetRequestProto.WidgetRequest build() {
                WidgetRequestProto.WidgetRequest result = buildPartial();
                if (!result.isInitialized())
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                return result;
            }

            public WidgetRequestProto.WidgetRequest buildPartial() {
                WidgetRequestProto.WidgetRequest result = new WidgetRequestProto.WidgetRequest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1)
                    to_bitField0_ |= 0x1;
                result.currentTime_ = this.currentTime_;
                if ((from_bitField0_ & 0x2) == 2)
                    to_bitField0_ |= 0x2;
                result.widgetId_ = this.widgetId_;
                if ((from_bitField0_ & 0x4) == 4)
                    to_bitField0_ |= 0x4;
                result.startId_ = this.startId_;
                if ((from_bitField0_ & 0x8) == 8)
                    to_bitField0_ |= 0x8;
                result.appId_ = this.appId_;
                if (this.propsBuilder_ == null) {
                    if ((this.bitField0_ & 0x10) == 16) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                        this.bitField0_ &= 0xFFFFFFEF;
                    }
                    result.props_ = this.props_;
                } else {
                    result.props_ = this.propsBuilder_.build();
                }
                if ((from_bitField0_ & 0x20) == 32)
                    to_bitField0_ |= 0x10;
                result.hardwareType_ = this.hardwareType_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof WidgetRequestProto.WidgetRequest)
                    return mergeFrom((WidgetRequestProto.WidgetRequest) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(WidgetRequestProto.WidgetRequest other) {
                if (other == WidgetRequestProto.WidgetRequest.getDefaultInstance())
                    return this;
                if (other.hasCurrentTime())
                    setCurrentTime(other.getCurrentTime());
                if (other.hasWidgetId()) {
                    this.bitField0_ |= 0x2;
                    this.widgetId_ = other.widgetId_;
                    onChanged();
                }
                if (other.hasStartId()) {
                    this.bitField0_ |= 0x4;
                    this.startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasAppId()) {
                    this.bitField0_ |= 0x8;
                    this.appId_ = other.appId_;
                    onChanged();
                }
                if (this.propsBuilder_ == null) {
                    if (!other.props_.isEmpty()) {
                        if (this.props_.isEmpty()) {
                            this.props_ = other.props_;
                            this.bitField0_ &= 0xFFFFFFEF;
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
                        this.bitField0_ &= 0xFFFFFFEF;
                        this.propsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getPropsFieldBuilder() : null;
                    } else {
                        this.propsBuilder_.addAllMessages(other.props_);
                    }
                }
                if (other.hasHardwareType()) {
                    this.bitField0_ |= 0x20;
                    this.hardwareType_ = other.hardwareType_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCurrentTime())
                    return false;
                if (!hasWidgetId())
                    return false;
                for (int i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized())
                        return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WidgetRequestProto.WidgetRequest parsedMessage = null;
                try {
                    parsedMessage = WidgetRequestProto.WidgetRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WidgetRequestProto.WidgetRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public boolean hasCurrentTime() {
                return ((this.bitField0_ & 0x1) == 1);
            }

            public long getCurrentTime() {
                return this.currentTime_;
            }

            public Builder setCurrentTime(long value) {
                this.bitField0_ |= 0x1;
                this.currentTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearCurrentTime() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.currentTime_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasWidgetId() {
                return ((this.bitField0_ & 0x2) == 2);
            }

            public String getWidgetId() {
                Object ref = this.widgetId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.widgetId_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getWidgetIdBytes() {
                Object ref = this.widgetId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.widgetId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setWidgetId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.widgetId_ = value;
                onChanged();
                return this;
            }

            public Builder clearWidgetId() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.widgetId_ = WidgetRequestProto.WidgetRequest.getDefaultInstance().getWidgetId();
                onChanged();
                return this;
            }

            public Builder setWidgetIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.widgetId_ = value;
                onChanged();
                return this;
            }

            public boolean hasStartId() {
                return ((this.bitField0_ & 0x4) == 4);
            }

            public String getStartId() {
                Object ref = this.startId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.startId_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getStartIdBytes() {
                Object ref = this.startId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.startId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setStartId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.startId_ = value;
                onChanged();
                return this;
            }

            public Builder clearStartId() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.startId_ = WidgetRequestProto.WidgetRequest.getDefaultInstance().getStartId();
                onChanged();
                return this;
            }

            public Builder setStartIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x4;
                this.startId_ = value;
                onChanged();
                return this;
            }

            public boolean hasAppId() {
                return ((this.bitField0_ & 0x8) == 8);
            }

            public String getAppId() {
                Object ref = this.appId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.appId_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getAppIdBytes() {
                Object ref = this.appId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.appId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setAppId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.appId_ = value;
                onChanged();
                return this;
            }

            public Builder clearAppId() {
                this.bitField0_ &= 0xFFFFFFF7;
                this.appId_ = WidgetRequestProto.WidgetRequest.getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x8;
                this.appId_ = value;
                onChanged();
                return this;
            }

            private void ensurePropsIsMutable() {
                if ((this.bitField0_ & 0x10) != 16) {
                    this.props_ = new ArrayList<CommonMsgProto.CommonMsg.Property>(this.props_);
                    this.bitField0_ |= 0x10;
                }
            }

            public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
                if (this.propsBuilder_ == null)
                    return Collections.unmodifiableList(this.props_);
                return this.propsBuilder_.getMessageList();
            }

            public int getPropsCount() {
                if (this.propsBuilder_ == null)
                    return this.props_.size();
                return this.propsBuilder_.getCount();
            }

            public CommonMsgProto.CommonMsg.Property getProps(int index) {
                if (this.propsBuilder_ == null)
                    return this.props_.get(index);
                return this.propsBuilder_.getMessage(index);
            }

            public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensurePropsIsMutable();
                    this.props_.set(index, value);
                    onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensurePropsIsMutable();
                    this.props_.add(value);
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
                if (this.propsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensurePropsIsMutable();
                    this.props_.add(index, value);
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addProps(int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.props_);
                    onChanged();
                } else {
                    this.propsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearProps() {
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFEF;
                    onChanged();
                } else {
                    this.propsBuilder_.clear();
                }
                return this;
            }

            public Builder removeProps(int index) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.remove(index);
                    onChanged();
                } else {
                    this.propsBuilder_.remove(index);
                }
                return this;
            }

            public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
                return getPropsFieldBuilder().getBuilder(index);
            }

            public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
                if (this.propsBuilder_ == null)
                    return this.props_.get(index);
                return (this.propsBuilder_.getMessageOrBuilder(index));
            }

            public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
                if (this.propsBuilder_ != null)
                    return this.propsBuilder_.getMessageOrBuilderList();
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
                    this.propsBuilder_ = new RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(this.props_, ((this.bitField0_ & 0x10) == 16), getParentForChildren(), isClean());

                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            public boolean hasHardwareType() {
                return ((this.bitField0_ & 0x20) == 32);
            }

            public String getHardwareType() {
                Object ref = this.hardwareType_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.hardwareType_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getHardwareTypeBytes() {
                Object ref = this.hardwareType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.hardwareType_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setHardwareType(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x20;
                this.hardwareType_ = value;
                onChanged();
                return this;
            }

            public Builder clearHardwareType() {
                this.bitField0_ &= 0xFFFFFFDF;
                this.hardwareType_ = WidgetRequestProto.WidgetRequest.getDefaultInstance().getHardwareType();
                onChanged();
                return this;
            }

            public Builder setHardwareTypeBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x20;
                this.hardwareType_ = value;
                onChanged();
                return this;
            }
        }
    }
}
