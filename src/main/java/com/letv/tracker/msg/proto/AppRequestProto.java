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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppRequestProto {

    private AppRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class AppRequest extends GeneratedMessage implements AppRequestOrBuilder {
        public static final int ACTIONS_FIELD_NUMBER = 6;
        public static final int APP_ID_FIELD_NUMBER = 2;
        public static final int APP_STORE_FIELD_NUMBER = 8;
        public static final int APP_VERSION_FIELD_NUMBER = 3;
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
        public static final int PROPS_FIELD_NUMBER = 5;
        public static final int START_ID_FIELD_NUMBER = 7;
        public static final int USER_ID_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        public static Parser<AppRequest> PARSER = new AbstractParser<AppRequest>() {
            public AppRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AppRequest(input, extensionRegistry);
            }
        };
        private static final AppRequest defaultInstance = new AppRequest(true);
        private List<Action> actions_;
        private int bitField0_;
        private Object appId_;
        private Version appVersion_;
        private long currentTime_;
        private Object hardwareType_;
        private Object startId_;
        private Object appStore_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<Property> props_;
        private final UnknownFieldSet unknownFields;
        private Object userId_;

        static {
            defaultInstance.initFields();
        }

        private AppRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.currentTime_ = input.readUInt64();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.appId_ = input.readBytes();
                                break;
                            case 26:
                                Version.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) == 4) {
                                    subBuilder = this.appVersion_.toBuilder();
                                }
                                this.appVersion_ = (Version) input.readMessage(Version.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.appVersion_);
                                    this.appVersion_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            case 34:
                                this.bitField0_ |= 8;
                                this.userId_ = input.readBytes();
                                break;
                            case 42:
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.props_ = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.props_.add(input.readMessage(Property.PARSER, extensionRegistry));
                                break;
                            case 50:
                                if ((mutable_bitField0_ & 32) != 32) {
                                    this.actions_ = new ArrayList();
                                    mutable_bitField0_ |= 32;
                                }
                                this.actions_.add(input.readMessage(Action.PARSER, extensionRegistry));
                                break;
                            case 58:
                                this.bitField0_ |= 16;
                                this.startId_ = input.readBytes();
                                break;
                            case 66:
                                this.bitField0_ |= 32;
                                this.appStore_ = input.readBytes();
                                break;
                            case 74:
                                this.bitField0_ |= 64;
                                this.hardwareType_ = input.readBytes();
                                break;
                            default:
                                if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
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
                    if ((mutable_bitField0_ & 32) == 32) {
                        this.actions_ = Collections.unmodifiableList(this.actions_);
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.props_ = Collections.unmodifiableList(this.props_);
            }
            if ((mutable_bitField0_ & 32) == 32) {
                this.actions_ = Collections.unmodifiableList(this.actions_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        private AppRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private AppRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static AppRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AppRequestProto.internal_static_msg_AppRequest_descriptor;
        }

        private void initFields() {
            this.currentTime_ = 0;
            this.appId_ = "";
            this.appVersion_ = Version.getDefaultInstance();
            this.userId_ = "";
            this.props_ = Collections.emptyList();
            this.actions_ = Collections.emptyList();
            this.startId_ = "";
            this.appStore_ = "";
            this.hardwareType_ = "";
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(AppRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public AppRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(AppRequest.class, Builder.class);
        }

        public boolean hasCurrentTime() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        public boolean hasAppId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getAppId() {
            Object ref = this.appId_;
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

        public ByteString getAppIdBytes() {
            Object ref = this.appId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appId_ = b;
            return b;
        }

        public boolean hasAppVersion() {
            return (this.bitField0_ & 4) == 4;
        }

        public Version getAppVersion() {
            return this.appVersion_;
        }

        public VersionOrBuilder getAppVersionOrBuilder() {
            return this.appVersion_;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.userId_ = s;
            }
            return s;
        }

        public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.userId_ = b;
            return b;
        }

        public List<Property> getPropsList() {
            return this.props_;
        }

        public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        public int getPropsCount() {
            return this.props_.size();
        }

        public Property getProps(int index) {
            return this.props_.get(index);
        }

        public PropertyOrBuilder getPropsOrBuilder(int index) {
            return this.props_.get(index);
        }

        public List<Action> getActionsList() {
            return this.actions_;
        }

        public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
            return this.actions_;
        }

        public int getActionsCount() {
            return this.actions_.size();
        }

        public Action getActions(int index) {
            return this.actions_.get(index);
        }

        public ActionOrBuilder getActionsOrBuilder(int index) {
            return this.actions_.get(index);
        }

        public boolean hasStartId() {
            return (this.bitField0_ & 16) == 16;
        }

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

        public ByteString getStartIdBytes() {
            Object ref = this.startId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.startId_ = b;
            return b;
        }

        public boolean hasAppStore() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getAppStore() {
            Object ref = this.appStore_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.appStore_ = s;
            }
            return s;
        }

        public ByteString getAppStoreBytes() {
            Object ref = this.appStore_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appStore_ = b;
            return b;
        }

        public boolean hasHardwareType() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getHardwareType() {
            Object ref = this.hardwareType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.hardwareType_ = s;
            }
            return s;
        }

        public ByteString getHardwareTypeBytes() {
            Object ref = this.hardwareType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.hardwareType_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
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
                for (int i2 = 0; i2 < getActionsCount(); i2++) {
                    if (!getActions(i2).isInitialized()) {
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
                output.writeMessage(3, this.appVersion_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getUserIdBytes());
            }
            for (int i = 0; i < this.props_.size(); i++) {
                output.writeMessage(5, this.props_.get(i));
            }
            for (int i2 = 0; i2 < this.actions_.size(); i2++) {
                output.writeMessage(6, this.actions_.get(i2));
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(7, getStartIdBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(8, getAppStoreBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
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
                size2 += CodedOutputStream.computeMessageSize(3, this.appVersion_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getUserIdBytes());
            }
            for (int i = 0; i < this.props_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
            }
            for (int i2 = 0; i2 < this.actions_.size(); i2++) {
                size2 += CodedOutputStream.computeMessageSize(6, this.actions_.get(i2));
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(7, getStartIdBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(8, getAppStoreBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(9, getHardwareTypeBytes());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AppRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AppRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AppRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AppRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AppRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AppRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AppRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AppRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AppRequestOrBuilder {
            private RepeatedFieldBuilder<Action, Action.Builder, ActionOrBuilder> actionsBuilder_;
            private Object appId_;
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> appVersionBuilder_;
            private Object appStore_;
            private List<Action> actions_;
            private int bitField0_;
            private Version appVersion_;
            private long currentTime_;
            private Object hardwareType_;
            private Object startId_;
            private Object userId_;
            private RepeatedFieldBuilder<Property, Property.Builder, PropertyOrBuilder> propsBuilder_;
            private List<Property> props_;

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.appId_ = "";
                this.appVersion_ = Version.getDefaultInstance();
                this.userId_ = "";
                this.props_ = Collections.emptyList();
                this.actions_ = Collections.emptyList();
                this.startId_ = "";
                this.appStore_ = "";
                this.hardwareType_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.appId_ = "";
                this.appVersion_ = Version.getDefaultInstance();
                this.userId_ = "";
                this.props_ = Collections.emptyList();
                this.actions_ = Collections.emptyList();
                this.startId_ = "";
                this.appStore_ = "";
                this.hardwareType_ = "";
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AppRequestProto.internal_static_msg_AppRequest_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(AppRequest.class, Builder.class);
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.currentTime_ = 0;
                this.bitField0_ &= -2;
                this.appId_ = "";
                this.bitField0_ &= -3;
                if (this.appVersionBuilder_ == null) {
                    this.appVersion_ = Version.getDefaultInstance();
                } else {
                    this.appVersionBuilder_.clear();
                }
                this.bitField0_ &= -5;
                this.userId_ = "";
                this.bitField0_ &= -9;
                if (this.propsBuilder_ == null) {
                    this.props_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    this.propsBuilder_.clear();
                }
                if (this.actionsBuilder_ == null) {
                    this.actions_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                } else {
                    this.actionsBuilder_.clear();
                }
                this.startId_ = "";
                this.bitField0_ &= -65;
                this.appStore_ = "";
                this.bitField0_ &= -129;
                this.hardwareType_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return AppRequestProto.internal_static_msg_AppRequest_descriptor;
            }

            public AppRequest getDefaultInstanceForType() {
                return AppRequest.getDefaultInstance();
            }

            public AppRequest build() {
                AppRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public AppRequest buildPartial() {
                AppRequest result = new AppRequest(this);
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
                if (this.appVersionBuilder_ == null) {
                    result.appVersion_ = this.appVersion_;
                } else {
                    result.appVersion_ = (Version) this.appVersionBuilder_.build();
                }
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.userId_ = this.userId_;
                if (this.propsBuilder_ == null) {
                    if ((this.bitField0_ & 16) == 16) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                        this.bitField0_ &= -17;
                    }
                    result.props_ = this.props_;
                } else {
                    result.props_ = this.propsBuilder_.build();
                }
                if (this.actionsBuilder_ == null) {
                    if ((this.bitField0_ & 32) == 32) {
                        this.actions_ = Collections.unmodifiableList(this.actions_);
                        this.bitField0_ &= -33;
                    }
                    result.actions_ = this.actions_;
                } else {
                    result.actions_ = this.actionsBuilder_.build();
                }
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 16;
                }
                result.startId_ = this.startId_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 32;
                }
                result.appStore_ = this.appStore_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 64;
                }
                result.hardwareType_ = this.hardwareType_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AppRequest) {
                    return mergeFrom((AppRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AppRequest other) {
                if (other == AppRequest.getDefaultInstance()) {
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
                if (other.hasAppVersion()) {
                    mergeAppVersion(other.getAppVersion());
                }
                if (other.hasUserId()) {
                    this.bitField0_ |= 8;
                    this.userId_ = other.userId_;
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
                if (this.actionsBuilder_ == null) {
                    if (!other.actions_.isEmpty()) {
                        if (this.actions_.isEmpty()) {
                            this.actions_ = other.actions_;
                            this.bitField0_ &= -33;
                        } else {
                            ensureActionsIsMutable();
                            this.actions_.addAll(other.actions_);
                        }
                        onChanged();
                    }
                } else if (!other.actions_.isEmpty()) {
                    if (this.actionsBuilder_.isEmpty()) {
                        this.actionsBuilder_.dispose();
                        this.actionsBuilder_ = null;
                        this.actions_ = other.actions_;
                        this.bitField0_ &= -33;
                        this.actionsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getActionsFieldBuilder() : null;
                    } else {
                        this.actionsBuilder_.addAllMessages(other.actions_);
                    }
                }
                if (other.hasStartId()) {
                    this.bitField0_ |= 64;
                    this.startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasAppStore()) {
                    this.bitField0_ |= 128;
                    this.appStore_ = other.appStore_;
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
                for (int i2 = 0; i2 < getActionsCount(); i2++) {
                    if (!getActions(i2).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AppRequest parsedMessage = null;
                AppRequest parsed;
                try {
                    try {
                        parsed = (AppRequest) AppRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AppRequest) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public boolean hasCurrentTime() {
                return (this.bitField0_ & 1) == 1;
            }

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

            public boolean hasAppId() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getAppId() {
                Object ref = this.appId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appId_ = s;
                return s;
            }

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
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.appId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppId() {
                this.bitField0_ &= -3;
                this.appId_ = AppRequest.getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.appId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasAppVersion() {
                return (this.bitField0_ & 4) == 4;
            }

            public Version getAppVersion() {
                if (this.appVersionBuilder_ == null) {
                    return this.appVersion_;
                }
                return (Version) this.appVersionBuilder_.getMessage();
            }

            public Builder setAppVersion(Version value) {
                if (this.appVersionBuilder_ != null) {
                    this.appVersionBuilder_.setMessage(value);
                } else if (value != null) {
                    this.appVersion_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setAppVersion(Version.Builder builderForValue) {
                if (this.appVersionBuilder_ == null) {
                    this.appVersion_ = builderForValue.build();
                    onChanged();
                } else {
                    this.appVersionBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeAppVersion(Version value) {
                if (this.appVersionBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 4 || this.appVersion_ == Version.getDefaultInstance()) {
                        this.appVersion_ = value;
                    } else {
                        this.appVersion_ = Version.newBuilder(this.appVersion_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.appVersionBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearAppVersion() {
                if (this.appVersionBuilder_ == null) {
                    this.appVersion_ = Version.getDefaultInstance();
                    onChanged();
                } else {
                    this.appVersionBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Version.Builder getAppVersionBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (Version.Builder) getAppVersionFieldBuilder().getBuilder();
            }

            public VersionOrBuilder getAppVersionOrBuilder() {
                if (this.appVersionBuilder_ != null) {
                    return (VersionOrBuilder) this.appVersionBuilder_.getMessageOrBuilder();
                }
                return this.appVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getAppVersionFieldBuilder() {
                if (this.appVersionBuilder_ == null) {
                    this.appVersionBuilder_ = new SingleFieldBuilder<>(this.appVersion_, getParentForChildren(), isClean());
                    this.appVersion_ = null;
                }
                return this.appVersionBuilder_;
            }

            public boolean hasUserId() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getUserId() {
                Object ref = this.userId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.userId_ = s;
                return s;
            }

            public ByteString getUserIdBytes() {
                Object ref = this.userId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userId_ = b;
                return b;
            }

            public Builder setUserId(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.userId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUserId() {
                this.bitField0_ &= -9;
                this.userId_ = AppRequest.getDefaultInstance().getUserId();
                onChanged();
                return this;
            }

            public Builder setUserIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.userId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private void ensurePropsIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.props_ = new ArrayList(this.props_);
                    this.bitField0_ |= 16;
                }
            }

            public List<Property> getPropsList() {
                if (this.propsBuilder_ == null) {
                    return Collections.unmodifiableList(this.props_);
                }
                return this.propsBuilder_.getMessageList();
            }

            public int getPropsCount() {
                if (this.propsBuilder_ == null) {
                    return this.props_.size();
                }
                return this.propsBuilder_.getCount();
            }

            public Property getProps(int index) {
                if (this.propsBuilder_ == null) {
                    return this.props_.get(index);
                }
                return (Property) this.propsBuilder_.getMessage(index);
            }

            public Builder setProps(int index, Property value) {
                if (this.propsBuilder_ != null) {
                    this.propsBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensurePropsIsMutable();
                    this.props_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setProps(int index, Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addProps(Property value) {
                if (this.propsBuilder_ != null) {
                    this.propsBuilder_.addMessage(value);
                } else if (value != null) {
                    ensurePropsIsMutable();
                    this.props_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addProps(int index, Property value) {
                if (this.propsBuilder_ != null) {
                    this.propsBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensurePropsIsMutable();
                    this.props_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addProps(Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addProps(int index, Property.Builder builderForValue) {
                if (this.propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    this.props_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.propsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllProps(Iterable<? extends Property> values) {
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
                    this.bitField0_ &= -17;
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

            public Property.Builder getPropsBuilder(int index) {
                return (Property.Builder) getPropsFieldBuilder().getBuilder(index);
            }

            public PropertyOrBuilder getPropsOrBuilder(int index) {
                if (this.propsBuilder_ == null) {
                    return this.props_.get(index);
                }
                return (PropertyOrBuilder) this.propsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
                if (this.propsBuilder_ != null) {
                    return this.propsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.props_);
            }

            public Property.Builder addPropsBuilder() {
                return (Property.Builder) getPropsFieldBuilder().addBuilder(Property.getDefaultInstance());
            }

            public Property.Builder addPropsBuilder(int index) {
                return (Property.Builder) getPropsFieldBuilder().addBuilder(index, Property.getDefaultInstance());
            }

            public List<Property.Builder> getPropsBuilderList() {
                return getPropsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Property, Property.Builder, PropertyOrBuilder> getPropsFieldBuilder() {
                if (this.propsBuilder_ == null) {
                    this.propsBuilder_ = new RepeatedFieldBuilder<>(this.props_, (this.bitField0_ & 16) == 16, getParentForChildren(), isClean());
                    this.props_ = null;
                }
                return this.propsBuilder_;
            }

            private void ensureActionsIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.actions_ = new ArrayList(this.actions_);
                    this.bitField0_ |= 32;
                }
            }

            public List<Action> getActionsList() {
                if (this.actionsBuilder_ == null) {
                    return Collections.unmodifiableList(this.actions_);
                }
                return this.actionsBuilder_.getMessageList();
            }

            public int getActionsCount() {
                if (this.actionsBuilder_ == null) {
                    return this.actions_.size();
                }
                return this.actionsBuilder_.getCount();
            }

            public Action getActions(int index) {
                if (this.actionsBuilder_ == null) {
                    return this.actions_.get(index);
                }
                return (Action) this.actionsBuilder_.getMessage(index);
            }

            public Builder setActions(int index, Action value) {
                if (this.actionsBuilder_ != null) {
                    this.actionsBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureActionsIsMutable();
                    this.actions_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setActions(int index, Action.Builder builderForValue) {
                if (this.actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    this.actions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.actionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addActions(Action value) {
                if (this.actionsBuilder_ != null) {
                    this.actionsBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureActionsIsMutable();
                    this.actions_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addActions(int index, Action value) {
                if (this.actionsBuilder_ != null) {
                    this.actionsBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureActionsIsMutable();
                    this.actions_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addActions(Action.Builder builderForValue) {
                if (this.actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    this.actions_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.actionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addActions(int index, Action.Builder builderForValue) {
                if (this.actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    this.actions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.actionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllActions(Iterable<? extends Action> values) {
                if (this.actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.actions_);
                    onChanged();
                } else {
                    this.actionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearActions() {
                if (this.actionsBuilder_ == null) {
                    this.actions_ = Collections.emptyList();
                    this.bitField0_ &= -33;
                    onChanged();
                } else {
                    this.actionsBuilder_.clear();
                }
                return this;
            }

            public Builder removeActions(int index) {
                if (this.actionsBuilder_ == null) {
                    ensureActionsIsMutable();
                    this.actions_.remove(index);
                    onChanged();
                } else {
                    this.actionsBuilder_.remove(index);
                }
                return this;
            }

            public Action.Builder getActionsBuilder(int index) {
                return (Action.Builder) getActionsFieldBuilder().getBuilder(index);
            }

            public ActionOrBuilder getActionsOrBuilder(int index) {
                if (this.actionsBuilder_ == null) {
                    return this.actions_.get(index);
                }
                return (ActionOrBuilder) this.actionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
                if (this.actionsBuilder_ != null) {
                    return this.actionsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.actions_);
            }

            public Action.Builder addActionsBuilder() {
                return (Action.Builder) getActionsFieldBuilder().addBuilder(Action.getDefaultInstance());
            }

            public Action.Builder addActionsBuilder(int index) {
                return (Action.Builder) getActionsFieldBuilder().addBuilder(index, Action.getDefaultInstance());
            }

            public List<Action.Builder> getActionsBuilderList() {
                return getActionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Action, Action.Builder, ActionOrBuilder> getActionsFieldBuilder() {
                if (this.actionsBuilder_ == null) {
                    this.actionsBuilder_ = new RepeatedFieldBuilder<>(this.actions_, (this.bitField0_ & 32) == 32, getParentForChildren(), isClean());
                    this.actions_ = null;
                }
                return this.actionsBuilder_;
            }

            public boolean hasStartId() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getStartId() {
                Object ref = this.startId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.startId_ = s;
                return s;
            }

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
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.startId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearStartId() {
                this.bitField0_ &= -65;
                this.startId_ = AppRequest.getDefaultInstance().getStartId();
                onChanged();
                return this;
            }

            public Builder setStartIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.startId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasAppStore() {
                return (this.bitField0_ & 128) == 128;
            }

            public String getAppStore() {
                Object ref = this.appStore_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appStore_ = s;
                return s;
            }

            public ByteString getAppStoreBytes() {
                Object ref = this.appStore_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appStore_ = b;
                return b;
            }

            public Builder setAppStore(String value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.appStore_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppStore() {
                this.bitField0_ &= -129;
                this.appStore_ = AppRequest.getDefaultInstance().getAppStore();
                onChanged();
                return this;
            }

            public Builder setAppStoreBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.appStore_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasHardwareType() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getHardwareType() {
                Object ref = this.hardwareType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.hardwareType_ = s;
                return s;
            }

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
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.hardwareType_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearHardwareType() {
                this.bitField0_ &= -257;
                this.hardwareType_ = AppRequest.getDefaultInstance().getHardwareType();
                onChanged();
                return this;
            }

            public Builder setHardwareTypeBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.hardwareType_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAppVersionFieldBuilder();
                    getPropsFieldBuilder();
                    getActionsFieldBuilder();
                }
            }
        }

        public Parser<AppRequest> getParserForType() {
            return PARSER;
        }
    }

    public interface AppRequestOrBuilder extends MessageOrBuilder {
        Action getActions(int i);

        int getActionsCount();

        List<Action> getActionsList();

        ActionOrBuilder getActionsOrBuilder(int i);

        List<? extends ActionOrBuilder> getActionsOrBuilderList();

        String getAppId();

        ByteString getAppIdBytes();

        String getAppStore();

        ByteString getAppStoreBytes();

        Version getAppVersion();

        VersionOrBuilder getAppVersionOrBuilder();

        long getCurrentTime();

        String getHardwareType();

        ByteString getHardwareTypeBytes();

        Property getProps(int i);

        int getPropsCount();

        List<Property> getPropsList();

        PropertyOrBuilder getPropsOrBuilder(int i);

        List<? extends PropertyOrBuilder> getPropsOrBuilderList();

        String getStartId();

        ByteString getStartIdBytes();

        String getUserId();

        ByteString getUserIdBytes();

        boolean hasAppId();

        boolean hasAppStore();

        boolean hasAppVersion();

        boolean hasCurrentTime();

        boolean hasHardwareType();

        boolean hasStartId();

        boolean hasUserId();
    }

    private static Descriptors.FileDescriptor descriptor;
    private static Descriptors.Descriptor internal_static_msg_AppRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_msg_AppRequest_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                AppRequestProto.descriptor = root;
                AppRequestProto.internal_static_msg_AppRequest_descriptor = (Descriptors.Descriptor) AppRequestProto.getDescriptor().getMessageTypes().get(0);
                AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(AppRequestProto.internal_static_msg_AppRequest_descriptor, new String[]{"CurrentTime", "AppId", "AppVersion", "UserId", "Props", "Actions", "StartId", "AppStore", "HardwareType"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0010AppRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"ü\u0001\n\nAppRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006app_id\u0018\u0002 \u0002(\t\u0012+\n\u000bapp_version\u0018\u0003 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u000f\n\u0007user_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012&\n\u0007actions\u0018\u0006 \u0003(\u000b2\u0015.msg.CommonMsg.Action\u0012\u0010\n\bstart_id\u0018\u0007 \u0001(\t\u0012\u0011\n\tapp_store\u0018\b \u0001(\t\u0012\u0015\n\rhardware_type\u0018\t \u0001(\tB-\n\u001acom.letv.tracker.msg.protoB\u000fAppRequestProto"}, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }
}
