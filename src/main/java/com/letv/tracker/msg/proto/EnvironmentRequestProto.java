/**
 * Holds the environment report message and its builder; the builder fills fields and then copies
 * them into an immutable message.
 */
// Holds the fields of the EnvironmentRequest message and its Builder's add, set and merge methods.
package com.letv.tracker.msg.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Objects;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.google.protobuf.MessageOrBuilder;

public final class EnvironmentRequestProto {
	private static Descriptors.FileDescriptor descriptor;
	private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;

	// Builds the file descriptor from the serialized proto definition.
	static {
		String[] descriptorData = {"\n\u0018EnvironmentRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00e5\u0006\n\u0012EnvironmentRequest\u0012\u0010\n\bstart_id\u0018\u0001 \u0002(\t\u0012\u0014\n\fcurrent_time\u0018\u0002 \u0002(\u0004\u0012\u0012\n\nstart_time\u0018\u0003 \u0001(\u0004\u0012\u0015\n\rhardware_type\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eproduct_vendor\u0018\u0005 \u0001(\t\u0012-\n\rbuild_version\u0018\u0006 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0015\n\rproduct_model\u0018\u0007 \u0001(\t\u00120\n\u0010hardware_version\u0018\b \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0013\n\u000bmac_address\u0018\t \u0001(\t\u0012\u000f\n\u0007os_type\u0018\n \u0001(\t\u0012\u000f\n\u0007is_root\u0018\u000b \u0001(\b\u0012\u0012\n\ncp_version\u0018\f \u0001(\t\u0012*\n\nos_version\u0018\r \u0001(\u000b2\u0016.msg.",
				"CommonMsg.Version\u0012.\n\u000ekernel_version\u0018\u000e \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012*\n\nui_version\u0018\u000f \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0014\n\fnetwork_type\u0018\u0010 \u0001(\t\u0012\u0012\n\nip_address\u0018\u0011 \u0001(\t\u0012\u0012\n\nband_width\u0018\u0012 \u0001(\u0002\u0012\u0010\n\blocation\u0018\u0013 \u0001(\t\u0012\u0016\n\u000ebattery_status\u0018\u0014 \u0001(\r\u0012%\n\u0005cards\u0018\u0015 \u0003(\u000b2\u0016.msg.CommonMsg.SimCard\u0012\u0016\n\u000erouter_user_id\u0018\u0016 \u0001(\t\u0012\u001b\n\u0013router_first_active\u0018\u0017 \u0001(\b\u0012\u0019\n\u0011router_total_disk\u0018\u0018 \u0001(\u0002\u0012\u0018\n\u0010router_used_disk\u0018\u0019 \u0001(\u0002\u00121\n\u0011router_user_share\u0018\u001a \u0003(\u000b2\u0016.msg.CommonMs",
				"g.Summary\u00122\n\u0012router_device_list\u0018\u001b \u0003(\u000b2\u0016.msg.CommonMsg.Summary\u0012\u0011\n\tdevice_id\u0018\u001c \u0001(\t\u0012&\n\u0005props\u0018\u001d \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB5\n\u001acom.letv.tracker.msg.protoB\u0017EnvironmentRequestProto"};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
				EnvironmentRequestProto.descriptor = descriptor;
				EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor = EnvironmentRequestProto.getDescriptor()
						.getMessageTypes().get(0);
				EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor,
						new String[]{"StartId", "CurrentTime", "StartTime", "HardwareType", "ProductVendor",
						"BuildVersion", "ProductModel", "HardwareVersion", "MacAddress", "OsType", "IsRoot",
						"CpVersion", "OsVersion", "KernelVersion", "UiVersion", "NetworkType", "IpAddress", "BandWidth",
						"Location", "BatteryStatus", "Cards", "RouterUserId", "RouterFirstActive", "RouterTotalDisk",
						"RouterUsedDisk", "RouterUserShare", "RouterDeviceList", "DeviceId", "Props"});
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
	}

	private EnvironmentRequestProto() {}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {}

	/**
   * Protobuf type {@code msg.EnvironmentRequest}
   */
/**
   * Each optional field owns one bit in bitField0_. A set bit means the field was given a value,
   * even if that value equals its default.
   */
	public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder{
		private static final long serialVersionUID = 0L;

		/**
		 * This parser is public and not final; reassigning it changes what mergeFrom reads, since
		 * mergeFrom always goes through EnvironmentRequest.PARSER.
		 */
		// As the name says, this is a partial parse: the result is returned without checking
		// that it is initialized.
		public static Parser<EnvironmentRequest> PARSER = new AbstractParser<EnvironmentRequest>() {
			@Override
			public EnvironmentRequest parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
					throws InvalidProtocolBufferException {
				return new EnvironmentRequest(stream, lite);
			}
		};

		private static final EnvironmentRequest defaultInstance = new EnvironmentRequest(true);

		static {
			defaultInstance.initFields();
		}

		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;

		private final UnknownFieldSet unknownFields;

		/**
     * Presence bits of the built message. Only singular fields have bits here, so they are packed:
     * routerUserId is 0x00100000 here but 0x00200000 in the builder.
     */
		/**
		 * Presence bits for the optional fields, using the same bit layout as the builder's
		 * bitField0_.
		 */
		private int bitField0_;
		public static final int START_ID_FIELD_NUMBER = 1;
		private Object startId_;

		public static final int CURRENT_TIME_FIELD_NUMBER = 2;
		private long currentTime_;

		public static final int START_TIME_FIELD_NUMBER = 3;
		private long startTime_;

		public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;
		private Object hardwareType_;
		@Override
		public String getHardwareType() {
			Object ref = hardwareType_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				hardwareType_ = s;
			}
			return s;
		}
		@Override
		public ByteString getHardwareTypeBytes() {
			Object ref = hardwareType_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				hardwareType_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int PRODUCT_VENDOR_FIELD_NUMBER = 5;
		private Object productVendor_;
		@Override
		public String getProductVendor() {
			Object ref = productVendor_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				productVendor_ = s;
			}
			return s;
		}
		@Override
		public ByteString getProductVendorBytes() {
			Object ref = productVendor_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				productVendor_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int BUILD_VERSION_FIELD_NUMBER = 6;
		private CommonMsgProto.CommonMsg.Version buildVersion_;

		public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;
		private Object productModel_;
		@Override
		public String getProductModel() {
			Object ref = productModel_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				productModel_ = s;
			}
			return s;
		}
		@Override
		public ByteString getProductModelBytes() {
			Object ref = productModel_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				productModel_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int HARDWARE_VERSION_FIELD_NUMBER = 8;
		private CommonMsgProto.CommonMsg.Version hardwareVersion_;

		public static final int MAC_ADDRESS_FIELD_NUMBER = 9;
		private Object macAddress_;
		@Override
		public String getMacAddress() {
			Object ref = macAddress_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				macAddress_ = s;
			}
			return s;
		}
		@Override
		public ByteString getMacAddressBytes() {
			Object ref = macAddress_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				macAddress_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int OS_TYPE_FIELD_NUMBER = 10;
		private Object osType_;
		@Override
		public String getOsType() {
			Object ref = osType_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				osType_ = s;
			}
			return s;
		}
		@Override
		public ByteString getOsTypeBytes() {
			Object ref = osType_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				osType_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int IS_ROOT_FIELD_NUMBER = 11;
		private boolean isRoot_;

		public static final int CP_VERSION_FIELD_NUMBER = 12;
		private Object cpVersion_;
		@Override
		public String getCpVersion() {
			Object ref = cpVersion_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				cpVersion_ = s;
			}
			return s;
		}
		@Override
		public ByteString getCpVersionBytes() {
			Object ref = cpVersion_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				cpVersion_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int OS_VERSION_FIELD_NUMBER = 13;
		private CommonMsgProto.CommonMsg.Version osVersion_;

		public static final int KERNEL_VERSION_FIELD_NUMBER = 14;
		private CommonMsgProto.CommonMsg.Version kernelVersion_;

		public static final int UI_VERSION_FIELD_NUMBER = 15;
		private CommonMsgProto.CommonMsg.Version uiVersion_;

		public static final int NETWORK_TYPE_FIELD_NUMBER = 16;
		private Object networkType_;
		@Override
		public String getNetworkType() {
			Object ref = networkType_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				networkType_ = s;
			}
			return s;
		}
		@Override
		public ByteString getNetworkTypeBytes() {
			Object ref = networkType_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				networkType_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int IP_ADDRESS_FIELD_NUMBER = 17;
		private Object ipAddress_;
		@Override
		public String getIpAddress() {
			Object ref = ipAddress_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				ipAddress_ = s;
			}
			return s;
		}
		@Override
		public ByteString getIpAddressBytes() {
			Object ref = ipAddress_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				ipAddress_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int BAND_WIDTH_FIELD_NUMBER = 18;
		private float bandWidth_;

		public static final int LOCATION_FIELD_NUMBER = 19;
		private Object location_;
		@Override
		public String getLocation() {
			Object ref = location_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				location_ = s;
			}
			return s;
		}
		@Override
		public ByteString getLocationBytes() {
			Object ref = location_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				location_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int BATTERY_STATUS_FIELD_NUMBER = 20;
		private int batteryStatus_;

		public static final int CARDS_FIELD_NUMBER = 21;
		private List<CommonMsgProto.CommonMsg.SimCard> cards_;

		public static final int ROUTER_USER_ID_FIELD_NUMBER = 22;
		private Object routerUserId_;
		@Override
		public String getRouterUserId() {
			Object ref = routerUserId_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				routerUserId_ = s;
			}
			return s;
		}
		@Override
		public ByteString getRouterUserIdBytes() {
			Object ref = routerUserId_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				routerUserId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int ROUTER_FIRST_ACTIVE_FIELD_NUMBER = 23;
		private boolean routerFirstActive_;

		public static final int ROUTER_TOTAL_DISK_FIELD_NUMBER = 24;
		private float routerTotalDisk_;

		public static final int ROUTER_USED_DISK_FIELD_NUMBER = 25;
		private float routerUsedDisk_;

		public static final int ROUTER_USER_SHARE_FIELD_NUMBER = 26;
		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

		public static final int ROUTER_DEVICE_LIST_FIELD_NUMBER = 27;
		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;

		public static final int DEVICE_ID_FIELD_NUMBER = 28;
		/**
     * String-typed fields are held as Object so they can keep either a String or the ByteString
     * passed to a *Bytes setter.
     */
		private Object deviceId_;
		@Override
		public String getDeviceId() {
			Object ref = deviceId_;
			if (ref instanceof String) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				deviceId_ = s;
			}
			return s;
		}
		@Override
		public ByteString getDeviceIdBytes() {
			Object ref = deviceId_;
			if ((ref instanceof String)) {
				ByteString b =
						ByteString.copyFromUtf8((String)ref);
				deviceId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public static final int PROPS_FIELD_NUMBER = 29;
		/**
		 * Repeated fields carry no presence bits; an absent field and an empty list look the same.
		 */
		private List<CommonMsgProto.CommonMsg.Property> props_;

		private void initFields() {
			startId_ = "";
			currentTime_ = 0L;
			startTime_ = 0L;
			hardwareType_ = "";
			productVendor_ = "";
			buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
			productModel_ = "";
			hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
			macAddress_ = "";
			osType_ = "";
			isRoot_ = false;
			cpVersion_ = "";
			osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
			kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
			uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
			networkType_ = "";
			ipAddress_ = "";
			bandWidth_ = 0.0F;
			location_ = "";
			batteryStatus_ = 0;
			cards_ = Collections.emptyList();
			routerUserId_ = "";
			routerFirstActive_ = false;
			routerTotalDisk_ = 0.0F;
			routerUsedDisk_ = 0.0F;
			routerUserShare_ = Collections.emptyList();
			routerDeviceList_ = Collections.emptyList();
			deviceId_ = "";
			props_ = Collections.emptyList();
		}

		public static EnvironmentRequest.Builder newBuilder() {
			return EnvironmentRequest.Builder.create();
		}

		public static EnvironmentRequest parseDelimitedFrom(InputStream stream) throws IOException {
			return PARSER.parseDelimitedFrom(stream);
		}

		public static EnvironmentRequest parseFrom(ByteString string) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(string);
		}

	
    private EnvironmentRequest(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private EnvironmentRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    public static EnvironmentRequest getDefaultInstance() {
      return defaultInstance;
    }

    public EnvironmentRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private EnvironmentRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              startId_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              currentTime_ = input.readUInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              startTime_ = input.readUInt64();
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              hardwareType_ = bs;
              break;
            }
            case 42: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              productVendor_ = bs;
              break;
            }
            case 50: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = buildVersion_.toBuilder();
              }
              buildVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(buildVersion_);
                buildVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 58: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              productModel_ = bs;
              break;
            }
            case 66: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = hardwareVersion_.toBuilder();
              }
              hardwareVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hardwareVersion_);
                hardwareVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 74: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              macAddress_ = bs;
              break;
            }
            case 82: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              osType_ = bs;
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              isRoot_ = input.readBool();
              break;
            }
            case 98: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000800;
              cpVersion_ = bs;
              break;
            }
            case 106: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = osVersion_.toBuilder();
              }
              osVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(osVersion_);
                osVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            case 114: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00002000) == 0x00002000)) {
                subBuilder = kernelVersion_.toBuilder();
              }
              kernelVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(kernelVersion_);
                kernelVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00002000;
              break;
            }
            case 122: {
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder subBuilder = null;
              if (((bitField0_ & 0x00004000) == 0x00004000)) {
                subBuilder = uiVersion_.toBuilder();
              }
              uiVersion_ = input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(uiVersion_);
                uiVersion_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00004000;
              break;
            }
            case 130: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00008000;
              networkType_ = bs;
              break;
            }
            case 138: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00010000;
              ipAddress_ = bs;
              break;
            }
            case 149: {
              bitField0_ |= 0x00020000;
              bandWidth_ = input.readFloat();
              break;
            }
            case 154: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00040000;
              location_ = bs;
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              batteryStatus_ = input.readUInt32();
              break;
            }
            case 170: {
              if (!((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
                cards_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard>();
                mutable_bitField0_ |= 0x00100000;
              }
              cards_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.PARSER, extensionRegistry));
              break;
            }
            case 178: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00100000;
              routerUserId_ = bs;
              break;
            }
            case 184: {
              bitField0_ |= 0x00200000;
              routerFirstActive_ = input.readBool();
              break;
            }
            case 197: {
              bitField0_ |= 0x00400000;
              routerTotalDisk_ = input.readFloat();
              break;
            }
            case 205: {
              bitField0_ |= 0x00800000;
              routerUsedDisk_ = input.readFloat();
              break;
            }
            case 210: {
              if (!((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
                routerUserShare_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>();
                mutable_bitField0_ |= 0x02000000;
              }
              routerUserShare_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
              break;
            }
            case 218: {
              if (!((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
                routerDeviceList_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>();
                mutable_bitField0_ |= 0x04000000;
              }
              routerDeviceList_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
              break;
            }
            case 226: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x01000000;
              deviceId_ = bs;
              break;
            }
            case 234: {
              if (!((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
                props_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x10000000;
              }
              props_.add(input.readMessage(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
          cards_ = java.util.Collections.unmodifiableList(cards_);
        }
        if (((mutable_bitField0_ & 0x02000000) == 0x02000000)) {
          routerUserShare_ = java.util.Collections.unmodifiableList(routerUserShare_);
        }
        if (((mutable_bitField0_ & 0x04000000) == 0x04000000)) {
          routerDeviceList_ = java.util.Collections.unmodifiableList(routerDeviceList_);
        }
        if (((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.letv.tracker.msg.proto.EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.letv.tracker.msg.proto.EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest.class, com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest.Builder.class);
    }

    @java.lang.Override
    public com.google.protobuf.Parser<EnvironmentRequest> getParserForType() {
      return PARSER;
    }
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getStartId() {
      java.lang.Object ref = startId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startId_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getStartIdBytes() {
      java.lang.Object ref = startId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        startId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public boolean hasCurrentTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getCurrentTime() {
      return currentTime_;
    }
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getStartTime() {
      return startTime_;
    }
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean hasProductVendor() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public boolean hasBuildVersion() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version getBuildVersion() {
      return buildVersion_;
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
      return buildVersion_;
    }
    public boolean hasProductModel() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public boolean hasHardwareVersion() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version getHardwareVersion() {
      return hardwareVersion_;
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
      return hardwareVersion_;
    }
    public boolean hasMacAddress() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public boolean hasOsType() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public boolean hasIsRoot() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public boolean getIsRoot() {
      return isRoot_;
    }
    public boolean hasCpVersion() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public boolean hasOsVersion() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version getOsVersion() {
      return osVersion_;
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
      return osVersion_;
    }
    public boolean hasKernelVersion() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version getKernelVersion() {
      return kernelVersion_;
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
      return kernelVersion_;
    }
    public boolean hasUiVersion() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version getUiVersion() {
      return uiVersion_;
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
      return uiVersion_;
    }
    public boolean hasNetworkType() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public boolean hasIpAddress() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public boolean hasBandWidth() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public float getBandWidth() {
      return bandWidth_;
    }
    public boolean hasLocation() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public boolean hasBatteryStatus() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public int getBatteryStatus() {
      return batteryStatus_;
    }
    public java.util.List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard> getCardsList() {
      return cards_;
    }
    public java.util.List<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCardOrBuilder> 
        getCardsOrBuilderList() {
      return cards_;
    }
    public int getCardsCount() {
      return cards_.size();
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard getCards(int index) {
      return cards_.get(index);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
        int index) {
      return cards_.get(index);
    }
    public boolean hasRouterUserId() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public boolean hasRouterFirstActive() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    public boolean getRouterFirstActive() {
      return routerFirstActive_;
    }
    public boolean hasRouterTotalDisk() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    public float getRouterTotalDisk() {
      return routerTotalDisk_;
    }
    public boolean hasRouterUsedDisk() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    public float getRouterUsedDisk() {
      return routerUsedDisk_;
    }
    public java.util.List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> getRouterUserShareList() {
      return routerUserShare_;
    }
    public java.util.List<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder> 
        getRouterUserShareOrBuilderList() {
      return routerUserShare_;
    }
    public int getRouterUserShareCount() {
      return routerUserShare_.size();
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index) {
      return routerUserShare_.get(index);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(
        int index) {
      return routerUserShare_.get(index);
    }
    public java.util.List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList() {
      return routerDeviceList_;
    }
    public java.util.List<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder> 
        getRouterDeviceListOrBuilderList() {
      return routerDeviceList_;
    }
    public int getRouterDeviceListCount() {
      return routerDeviceList_.size();
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index) {
      return routerDeviceList_.get(index);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(
        int index) {
      return routerDeviceList_.get(index);
    }
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    public java.util.List<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property> getPropsList() {
      return props_;
    }
    public java.util.List<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder> 
        getPropsOrBuilderList() {
      return props_;
    }
    public int getPropsCount() {
      return props_.size();
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property getProps(int index) {
      return props_.get(index);
    }
    public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasStartId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt64(2, currentTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt64(3, startTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getHardwareTypeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getProductVendorBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, buildVersion_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getProductModelBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, hardwareVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getMacAddressBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getOsTypeBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBool(11, isRoot_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeBytes(12, getCpVersionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeMessage(13, osVersion_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeMessage(14, kernelVersion_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeMessage(15, uiVersion_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(16, getNetworkTypeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(17, getIpAddressBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeFloat(18, bandWidth_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(19, getLocationBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeUInt32(20, batteryStatus_);
      }
      for (int i = 0; i < cards_.size(); i++) {
        output.writeMessage(21, cards_.get(i));
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(22, getRouterUserIdBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeBool(23, routerFirstActive_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeFloat(24, routerTotalDisk_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeFloat(25, routerUsedDisk_);
      }
      for (int i = 0; i < routerUserShare_.size(); i++) {
        output.writeMessage(26, routerUserShare_.get(i));
      }
      for (int i = 0; i < routerDeviceList_.size(); i++) {
        output.writeMessage(27, routerDeviceList_.get(i));
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeBytes(28, getDeviceIdBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(29, props_.get(i));
      }
      getUnknownFields().writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(2, currentTime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(3, startTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getHardwareTypeBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getProductVendorBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, buildVersion_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getProductModelBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, hardwareVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getMacAddressBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getOsTypeBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(11, isRoot_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(12, getCpVersionBytes());
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, osVersion_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, kernelVersion_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, uiVersion_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(16, getNetworkTypeBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(17, getIpAddressBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(18, bandWidth_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(19, getLocationBytes());
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(20, batteryStatus_);
      }
      for (int i = 0; i < cards_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(21, cards_.get(i));
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(22, getRouterUserIdBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(23, routerFirstActive_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(24, routerTotalDisk_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(25, routerUsedDisk_);
      }
      for (int i = 0; i < routerUserShare_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(26, routerUserShare_.get(i));
      }
      for (int i = 0; i < routerDeviceList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(27, routerDeviceList_.get(i));
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(28, getDeviceIdBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(29, props_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
		/**
		 * The builder keeps each message-typed field either as a plain value or in a lazily
		 * created field builder, never both at once. Every getter checks which one is active.
		 */
		/**
     * Text fields start as "" and message fields start as the shared default instance, so a fresh
     * builder reads defaults rather than null. Repeated fields switch to a nested builder once one
     * exists, and from then on that builder holds their contents.
     */
		/**
     * Mutable builder for EnvironmentRequest. Each field has its own bit in the builder's
     * bitField0_, and each repeated list also has a bit that marks the list as the builder's own
     * mutable copy.
     */
		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements EnvironmentRequestOrBuilder {

			/**
       * Each bit marks either presence of a singular field or ownership of a repeated list. For
       * example, 0x00000001 marks startId and 0x00100000 marks that cards_ is a private mutable
       * copy.
       */
/**
       * Builder-side bits: one per field in declaration order, from startId at 0x00000001 to props
       * at 0x10000000. Repeated fields use theirs as list-ownership flags, not presence.
       */
/**
			 * Each bit records whether one field has been set, for example bit 0 for startId, bit
			 * 8 for macAddress and bit 28 for props. Clearers AND with the complement of that bit.
			 */
			private int bitField0_;

			/**
       * The nested-field builders stay null until first requested. While null, the plain field
       * holds the value; once one exists, it holds the value instead.
       */
private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;

			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;

			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;

			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

			private boolean routerFirstActive_;

			private float routerTotalDisk_;

			private float routerUsedDisk_;

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

			private long startTime_;

			private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;

			/**
       * Initial values match those set by clear(), so a new builder and a cleared one hold the
       * same state.
       */
/**
			 * String fields start as "" and may later hold a ByteString. The getters convert
			 * between the two forms on demand.
			 */
			private Object startId_ = "";

			private Object hardwareType_ = "";

			private Object productVendor_ = "";

			private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

			private Object productModel_ = "";

			private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

			private Object macAddress_ = "";

			private Object osType_ = "";

			private Object cpVersion_ = "";

			private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

			private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

			private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

			private Object networkType_ = "";

			private Object ipAddress_ = "";

			private Object location_ = "";

			/**
			 * Repeated lists start empty and shared; a size of zero is the normal absent state,
			 * never null.
			 */
/**
       * The list starts as the shared immutable empty list. ensureCardsIsMutable replaces it with
       * a private copy before the first write.
       */
/**
       * Starts as the shared empty list with its ownership bit clear, so the first add must put a
       * mutable copy in its place before changing it.
       */
/**
			 * Repeated fields start as the shared empty list and are read through unmodifiable
			 * views.
			 */
			private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();

			private Object routerUserId_ = "";

			private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();

			private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();

			private Object deviceId_ = "";

			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

			public Builder clearMacAddress() {
				// -257 is ~256, so only bit 8 (the macAddress presence bit) is dropped and every
				// other field keeps its state. The value is reset from the default instance rather
				// than a literal, so it always matches the message's own default.
				this.bitField0_ = (this.bitField0_ & (-257));
				this.macAddress_ = getDefaultInstance().getMacAddress();
				onChanged();
				return this;
			}

			public Builder clearNetworkType() {
				// -32769 is ~32768, bit 15 for networkType.
				this.bitField0_ = (this.bitField0_ & (-32769));
				this.networkType_ = getDefaultInstance().getNetworkType();
				onChanged();
				return this;
			}

			public Builder clearOsType() {
				// -513 is ~512, bit 9 for osType.
				this.bitField0_ = (this.bitField0_ & (-513));
				this.osType_ = getDefaultInstance().getOsType();
				onChanged();
				return this;
			}

			public Builder clearOsVersion() {
				if (this.osVersionBuilder_ == null) {
					this.osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
					onChanged();
				} else {
					this.osVersionBuilder_.clear();
				}
				// -4097 is ~4096 (bit 12). It is cleared after either branch, so the presence bit
				// drops whether the value lives in osVersion_ or in osVersionBuilder_. Only the
				// plain-field branch calls onChanged() itself.
				this.bitField0_ = (this.bitField0_ & (-4097));
				return this;
			}

			public Builder clearProductModel() {
				// -65 is ~64, bit 6 for productModel.
				this.bitField0_ = (this.bitField0_ & (-65));
				this.productModel_ = getDefaultInstance().getProductModel();
				onChanged();
				return this;
			}

			public Builder clearProductVendor() {
				// -17 is ~16, bit 4 for productVendor.
				this.bitField0_ = (this.bitField0_ & (-17));
				this.productVendor_ = getDefaultInstance().getProductVendor();
				onChanged();
				return this;
			}

			public Builder clearProps() {
				if (this.propsBuilder_ == null) {
					this.props_ = Collections.emptyList();
					// -268435457 is ~(1 << 28), the props bit. It is cleared only when no
					// propsBuilder_ exists. Once the repeated field builder is in use, it alone
					// tracks the list, and clear() empties it in place.
					this.bitField0_ = (this.bitField0_ & (-268435457));
					onChanged();
				} else {
					this.propsBuilder_.clear();
				}
				return this;
			}

			public Builder clearRouterDeviceList() {
				if (this.routerDeviceListBuilder_ == null) {
					this.routerDeviceList_ = Collections.emptyList();
					// -67108865 is ~(1 << 26), the routerDeviceList bit. As with props, it is
					// touched only while routerDeviceListBuilder_ is absent.
					this.bitField0_ = (this.bitField0_ & (-67108865));
					onChanged();
				} else {
					this.routerDeviceListBuilder_.clear();
				}
				return this;
			}

			public Builder clearRouterFirstActive() {
				// -4194305 is ~(1 << 22), the routerFirstActive bit. The value goes back to false.
				this.bitField0_ = (this.bitField0_ & (-4194305));
				this.routerFirstActive_ = false;
				onChanged();
				return this;
			}

			public Builder clearRouterTotalDisk() {
				// -8388609 is ~(1 << 23), the routerTotalDisk bit. The value goes back to 0.
				this.bitField0_ = (this.bitField0_ & (-8388609));
				this.routerTotalDisk_ = 0F;
				onChanged();
				return this;
			}

			public Builder clearRouterUsedDisk() {
				// -16777217 is ~(1 << 24), the routerUsedDisk bit. The value goes back to 0.
				this.bitField0_ = (this.bitField0_ & (-16777217));
				this.routerUsedDisk_ = 0F;
				onChanged();
				return this;
			}

			public Builder clearRouterUserId() {
				// -2097153 is ~(1 << 21), the routerUserId bit.
				this.bitField0_ = (this.bitField0_ & (-2097153));
				this.routerUserId_ = getDefaultInstance().getRouterUserId();
				onChanged();
				return this;
			}

			public Builder clearRouterUserShare() {
				if (this.routerUserShareBuilder_ == null) {
					this.routerUserShare_ = Collections.emptyList();
					// -33554433 is ~(1 << 25), the routerUserShare bit. It is touched only while
					// routerUserShareBuilder_ is absent.
					this.bitField0_ = (this.bitField0_ & (-33554433));
					onChanged();
				} else {
					this.routerUserShareBuilder_.clear();
				}
				return this;
			}

			public Builder clearStartId() {
				// -2 is ~1, bit 0 for startId.
				this.bitField0_ = (this.bitField0_ & (-2));
				this.startId_ = getDefaultInstance().getStartId();
				onChanged();
				return this;
			}

			public Builder clearStartTime() {
				// -5 is ~4, bit 2 for startTime. The value goes back to 0.
				this.bitField0_ = (this.bitField0_ & (-5));
				this.startTime_ = 0L;
				onChanged();
				return this;
			}

			public Builder clearUiVersion() {
				if (this.uiVersionBuilder_ == null) {
					this.uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
					onChanged();
				} else {
					this.uiVersionBuilder_.clear();
				}
				// -16385 is ~16384 (bit 14, uiVersion). It is cleared after either branch, the
				// same way as in clearOsVersion.
				this.bitField0_ = (this.bitField0_ & (-16385));
				return this;
			}

			@Override
			public CommonMsgProto.CommonMsg.Version getBuildVersion() {
				// Once buildVersionBuilder_ exists it owns the value, and buildVersion_ is no
				// longer read. Both getters must check the builder first.
				if (this.buildVersionBuilder_ == null) {
					return this.buildVersion_;
				} else {
					return this.buildVersionBuilder_.getMessage();
				}
			}

			public CommonMsgProto.CommonMsg.Version.Builder getBuildVersionBuilder() {
				// Bit 5 marks buildVersion as present as soon as a nested builder is handed out.
				// Edits made through that builder then count as set even if no other setter is
				// called.
				this.bitField0_ |= 32;
				onChanged();
				return getBuildVersionFieldBuilder().getBuilder();
			}

			@Override
			public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
				if (this.buildVersionBuilder_ != null) {
					return this.buildVersionBuilder_.getMessageOrBuilder();
				} else {
					return this.buildVersion_;
				}
			}

			@Override
			public CommonMsgProto.CommonMsg.SimCard getCards(final int index) {
				// While cardsBuilder_ is null, cards_ holds the list. After that, every read goes
				// through the builder. An index outside 0..count-1 throws from either source.
				if (this.cardsBuilder_ == null) {
					return this.cards_.get(index);
				} else {
					return this.cardsBuilder_.getMessage(index);
				}
			}

			@Override
			public int getCardsCount() {
				if (this.cardsBuilder_ == null) {
					return this.cards_.size();
				} else {
					return this.cardsBuilder_.getCount();
				}
			}

			@Override
			public List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
				if (this.cardsBuilder_ == null) {
					// The plain list is wrapped unmodifiable so callers cannot change cards_
					// behind the builder's bit bookkeeping.
					return Collections.unmodifiableList(this.cards_);
				} else {
					return this.cardsBuilder_.getMessageList();
				}
			}

			@Override
			public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(
					final int index) {
				if (this.cardsBuilder_ == null) {
					return this.cards_.get(index);
				} else {
					return this.cardsBuilder_.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList() {
				if (this.cardsBuilder_ != null) {
					return this.cardsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(this.cards_);
				}
			}

			@Override
			public String getCpVersion() {
				// cpVersion_ holds either a String or a ByteString. The first String read decodes
				// UTF-8 and caches the result in the field, so later reads skip decoding. Any
				// other type stored here would fail the cast.
				final Object ref = this.cpVersion_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.cpVersion_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getCpVersionBytes() {
				final Object ref = this.cpVersion_;
				if (ref instanceof String) {
					// This is the reverse of getCpVersion(). The String is encoded as UTF-8 once
					// and the ByteString replaces it. Calling the two getters alternately flips
					// the stored form each time.
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.cpVersion_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public String getDeviceId() {
				// deviceId_ uses the same String/ByteString caching as cpVersion_. The stored form
				// is whichever was last asked for.
				final Object ref = this.deviceId_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.deviceId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getDeviceIdBytes() {
				final Object ref = this.deviceId_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.deviceId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public String getHardwareType() {
				// hardwareType_ caches its decoded String in place of the ByteString.
				final Object ref = this.hardwareType_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.hardwareType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getHardwareTypeBytes() {
				final Object ref = this.hardwareType_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.hardwareType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public CommonMsgProto.CommonMsg.Version getHardwareVersion() {
				if (this.hardwareVersionBuilder_ == null) {
					return this.hardwareVersion_;
				} else {
					return this.hardwareVersionBuilder_.getMessage();
				}
			}

			public CommonMsgProto.CommonMsg.Version.Builder getHardwareVersionBuilder() {
				// Bit 7 marks hardwareVersion as present before the nested builder is returned.
				this.bitField0_ |= 128;
				onChanged();
				return getHardwareVersionFieldBuilder().getBuilder();
			}

			@Override
			public CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
				if (this.hardwareVersionBuilder_ != null) {
					return this.hardwareVersionBuilder_.getMessageOrBuilder();
				} else {
					return this.hardwareVersion_;
				}
			}

			@Override
			public String getIpAddress() {
				final Object ref = this.ipAddress_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.ipAddress_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getIpAddressBytes() {
				final Object ref = this.ipAddress_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.ipAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public CommonMsgProto.CommonMsg.Version getKernelVersion() {
				if (this.kernelVersionBuilder_ == null) {
					return this.kernelVersion_;
				} else {
					return this.kernelVersionBuilder_.getMessage();
				}
			}

			public CommonMsgProto.CommonMsg.Version.Builder getKernelVersionBuilder() {
				// Bit 13 marks kernelVersion as present before the nested builder is returned.
				this.bitField0_ |= 8192;
				onChanged();
				return getKernelVersionFieldBuilder().getBuilder();
			}

			@Override
			public CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
				if (this.kernelVersionBuilder_ != null) {
					return this.kernelVersionBuilder_.getMessageOrBuilder();
				} else {
					return this.kernelVersion_;
				}
			}

			@Override
			public String getLocation() {
				final Object ref = this.location_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.location_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getLocationBytes() {
				final Object ref = this.location_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.location_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public String getMacAddress() {
				final Object ref = this.macAddress_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.macAddress_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getMacAddressBytes() {
				final Object ref = this.macAddress_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.macAddress_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public String getNetworkType() {
				final Object ref = this.networkType_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.networkType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getNetworkTypeBytes() {
				final Object ref = this.networkType_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.networkType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			@Override
			public String getOsType() {
				final Object ref = this.osType_;
				if (!(ref instanceof String)) {
					final ByteString bs = (ByteString) ref;
					final String s = bs.toStringUtf8();
					this.osType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getOsTypeBytes() {
				final Object ref = this.osType_;
				if (ref instanceof String) {
					final ByteString b = ByteString.copyFromUtf8((String) ref);
					this.osType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
      @Override
      public String getProductModel() {
        // The field holds either a String or a ByteString. The first string read decodes the bytes
        // as UTF-8 and caches the String in place of the bytes, so later reads skip decoding.
        Object ref = productModel_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          productModel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getProductModelBytes() {
        // The reverse of getProductModel: the String is encoded once as UTF-8 and the ByteString
        // replaces it in the field. Repeated calls to the two getters in turn swap the cached form
        // each time.
        Object ref = productModel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          productModel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.Version getOsVersion() {
        // Without a nested builder the plain field is the value; after one is created, the builder
        // is the value and the field is no longer read.
        if (osVersionBuilder_ == null) {
          return osVersion_;
        } else {
          return osVersionBuilder_.getMessage();
        }
      }
      /**
       * Asking for the nested builder marks the field present at once, even if nothing is changed
       * through the builder, so the field is then serialized, possibly as an empty version.
       */
      public CommonMsgProto.CommonMsg.Version.Builder getOsVersionBuilder() {
        bitField0_ |= 0x00001000;
        onChanged();
        return getOsVersionFieldBuilder().getBuilder();
      }
      @Override
      public CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
        if (osVersionBuilder_ != null) {
          return osVersionBuilder_.getMessageOrBuilder();
        } else {
          return osVersion_;
        }
      }
      @Override
      public String getProductVendor() {
        // The field holds a String or a ByteString and caches whichever form was last asked for,
        // as with the product model.
        Object ref = productVendor_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          productVendor_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getProductVendorBytes() {
        Object ref = productVendor_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          productVendor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        // Each repeated field lives either in the plain list or in its repeated builder, never
        // both; every accessor checks the builder first so reads follow whichever one is active.
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      @Override
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      @Override
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        if (propsBuilder_ == null) {
          // The plain list is wrapped read-only so callers cannot change builder state without
          // going through the setters.
          return Collections.unmodifiableList(props_);
        } else {
          return propsBuilder_.getMessageList();
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        if (propsBuilder_ == null) {
          // An out-of-range index is not checked here; the list or builder throws.
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(props_);
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index) {
        // Device list entries come from the plain list until a repeated builder takes over the
        // list.
        if (routerDeviceListBuilder_ == null) {
          return routerDeviceList_.get(index);
        } else {
          return routerDeviceListBuilder_.getMessage(index);
        }
      }
      @Override
      public int getRouterDeviceListCount() {
        if (routerDeviceListBuilder_ == null) {
          return routerDeviceList_.size();
        } else {
          return routerDeviceListBuilder_.getCount();
        }
      }
      @Override
      public List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList() {
        if (routerDeviceListBuilder_ == null) {
          return Collections.unmodifiableList(routerDeviceList_);
        } else {
          return routerDeviceListBuilder_.getMessageList();
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(
          int index) {
        if (routerDeviceListBuilder_ == null) {
          return routerDeviceList_.get(index);  } else {
          return routerDeviceListBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder>
           getRouterDeviceListOrBuilderList() {
        if (routerDeviceListBuilder_ != null) {
          return routerDeviceListBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(routerDeviceList_);
        }
      }
      public Builder mergeBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (buildVersionBuilder_ == null) {
          // An incoming version is merged field by field only when this field is already set and
          // holds something other than the shared default instance; otherwise the incoming value
          // simply replaces it, so merging into an unset field never builds a copy.
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              buildVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            buildVersion_ =
              CommonMsgProto.CommonMsg.Version.newBuilder(buildVersion_).mergeFrom(value).buildPartial();
          } else {
            buildVersion_ = value;
          }
          onChanged();
        } else {
          buildVersionBuilder_.mergeFrom(value);
        }
        // The presence bit is set on both paths, so even merging the default instance marks the
        // field as present.
        bitField0_ |= 0x00000020;
        return this;
      }
      @Override
      public String getStartId() {
        // The field holds a String or a ByteString and caches whichever form was last asked for,
        // as with the product model.
        Object ref = startId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          startId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getStartIdBytes() {
        Object ref = startId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          startId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder mergeKernelVersion(CommonMsgProto.CommonMsg.Version value) {
        if (kernelVersionBuilder_ == null) {
          // Same rule as the build version merge: field-by-field merging happens only when the
          // field is already set and not the default instance.
          if (((bitField0_ & 0x00002000) == 0x00002000) &&
              kernelVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            kernelVersion_ =
              CommonMsgProto.CommonMsg.Version.newBuilder(kernelVersion_).mergeFrom(value).buildPartial();
          } else {
            kernelVersion_ = value;
          }
          onChanged();
        } else {
          kernelVersionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      @Override
      public CommonMsgProto.CommonMsg.Version getUiVersion() {
        if (uiVersionBuilder_ == null) {
          return uiVersion_;
        } else {
          return uiVersionBuilder_.getMessage();
        }
      }
      /**
       * As with the OS version builder, fetching this builder sets the presence bit whether or not
       * the caller edits it.
       */
      public CommonMsgProto.CommonMsg.Version.Builder getUiVersionBuilder() {
        bitField0_ |= 0x00004000;
        onChanged();
        return getUiVersionFieldBuilder().getBuilder();
      }
      @Override
      public CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
        if (uiVersionBuilder_ != null) {
          return uiVersionBuilder_.getMessageOrBuilder();
        } else {
          return uiVersion_;
        }
      }
      @Override
      public String getRouterUserId() {
        // The field holds a String or a ByteString and caches whichever form was last asked for,
        // as with the product model.
        Object ref = routerUserId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          routerUserId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getRouterUserIdBytes() {
        Object ref = routerUserId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          routerUserId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index) {
        // User share entries come from the plain list until a repeated builder takes over the
        // list.
        if (routerUserShareBuilder_ == null) {
          return routerUserShare_.get(index);
        } else {
          return routerUserShareBuilder_.getMessage(index);
        }
      }
      @Override
      public int getRouterUserShareCount() {
        if (routerUserShareBuilder_ == null) {
          return routerUserShare_.size();
        } else {
          return routerUserShareBuilder_.getCount();
        }
      }
      @Override
      public List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList() {
        if (routerUserShareBuilder_ == null) {
          return Collections.unmodifiableList(routerUserShare_);
        } else {
          return routerUserShareBuilder_.getMessageList();
        }
      }
      @Override
      public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(
          int index) {
        if (routerUserShareBuilder_ == null) {
          return routerUserShare_.get(index);  } else {
          return routerUserShareBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder>
           getRouterUserShareOrBuilderList() {
        if (routerUserShareBuilder_ != null) {
          return routerUserShareBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(routerUserShare_);
        }
      }
      public Builder mergeHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
        if (hardwareVersionBuilder_ == null) {
          // Same rule as the build version merge: field-by-field merging happens only when the
          // field is already set and not the default instance.
          if (((bitField0_ & 0x00000080) == 0x00000080) &&
              hardwareVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            hardwareVersion_ =
              CommonMsgProto.CommonMsg.Version.newBuilder(hardwareVersion_).mergeFrom(value).buildPartial();
          } else {
            hardwareVersion_ = value;
          }
          onChanged();
        } else {
          hardwareVersionBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Accessors are initialized lazily on first use, binding this message class and its
        // builder to the field table used by reflection.
        return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EnvironmentRequest.class, Builder.class);
      }
      /**
       * The message only counts as complete once startId and currentTime are both set and every
       * nested card, router share, router device and property is itself complete; one incomplete
       * nested entry makes the whole message incomplete.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasStartId()) {
          
          return false;
        }
        if (!hasCurrentTime()) {
          
          return false;
        }
        // Only nested messages are checked here; repeated string or scalar fields need no check.
        for (int i = 0; i < getCardsCount(); i++) {
          if (!getCards(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getRouterUserShareCount(); i++) {
          if (!getRouterUserShare(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getRouterDeviceListCount(); i++) {
          if (!getRouterDeviceList(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      private long currentTime_;

      private boolean isRoot_;

      private float bandWidth_;

      private int batteryStatus_;

      public Builder setOsVersion(CommonMsgProto.CommonMsg.Version value) {
        // With no nested builder, the plain field holds the value and null is rejected here. With
        // a nested builder, the value goes to that builder instead.
        if (this.osVersionBuilder_ == null) {
          Objects.requireNonNull(value);
          this.osVersion_ = value;
          onChanged();
        } else {
          this.osVersionBuilder_.setMessage(value);
        }
        // Bit 4096 marks osVersion as present. It is set after either branch, so a value stored
        // through the nested builder also counts as set.
        this.bitField0_ |= 4096;
        return this;
      }

      public Builder mergeOsVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.osVersionBuilder_ == null) {
          // Merge field by field only when osVersion already holds a value the caller set. If the
          // bit is clear, or the field is still the shared default instance (compared by
          // reference), the incoming value replaces it. Copying into a new builder keeps the
          // stored message unchanged.
          if ((this.bitField0_ & 0x1000) == 4096 && this.osVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            this.osVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.osVersion_).mergeFrom(value).buildPartial();
          } else {
            this.osVersion_ = value;
          }
          onChanged();
        } else {
          // Once a nested builder has been created, it owns the field, so the merge goes through
          // it and osVersion_ is left stale. Both paths still set the presence bit below.
          this.osVersionBuilder_.mergeFrom(value);
        }
        // The presence bit is set even when the merged value is empty, so hasOsVersion reports
        // true after any merge.
        this.bitField0_ |= 4096;
        return this;
      }

      public Builder mergeUiVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.uiVersionBuilder_ == null) {
          // Same rule as mergeOsVersion, on bit 0x4000 (16384) instead of 0x1000 (4096). A
          // uiVersion still equal to the default instance is replaced, not merged.
          if ((this.bitField0_ & 0x4000) == 16384 && this.uiVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()) {
            this.uiVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.uiVersion_).mergeFrom(value).buildPartial();
          } else {
            this.uiVersion_ = value;
          }
          onChanged();
        } else {
          this.uiVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 16384;
        return this;
      }

      public Builder removeCards(int index) {
        if (this.cardsBuilder_ == null) {
          // cards_ starts as Collections.emptyList(), which cannot be changed. It has to be made
          // mutable before remove, or the call would throw. An index outside 0..size-1 throws from
          // List.remove.
          ensureCardsIsMutable();
          this.cards_.remove(index);
          onChanged();
        } else {
          this.cardsBuilder_.remove(index);
        }
        return this;
      }

      public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
        if (this.propsBuilder_ == null) {
          Objects.requireNonNull(value);
          // The list may still be the shared immutable empty list or a list shared with a built
          // message. It is made mutable before set. set only replaces an existing index, so it
          // never grows the list.
          ensurePropsIsMutable();
          this.props_.set(index, value);
          onChanged();
        } else {
          this.propsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder removeProps(int index) {
        if (this.propsBuilder_ == null) {
          // Removing from props makes the list mutable first, for the same reason as removeCards.
          // An out-of-range index throws and leaves props_ untouched.
          ensurePropsIsMutable();
          this.props_.remove(index);
          onChanged();
        } else {
          this.propsBuilder_.remove(index);
        }
        return this;
      }

      public Builder removeRouterDeviceList(int index) {
        if (this.routerDeviceListBuilder_ == null) {
          // routerDeviceList follows the same copy-before-change rule as cards and props.
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.remove(index);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.remove(index);
        }
        return this;
      }

      public Builder removeRouterUserShare(int index) {
        if (this.routerUserShareBuilder_ == null) {
          // routerUserShare follows the same copy-before-change rule as cards and props.
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.remove(index);
          onChanged();
        } else {
          this.routerUserShareBuilder_.remove(index);
        }
        return this;
      }

      public Builder setBandWidth(float value) {
        // Bit 131072 (1 << 17) marks bandWidth as present. The float is stored as given, including
        // 0, negative values or NaN.
        this.bitField0_ |= 131072;
        this.bandWidth_ = value;
        onChanged();
        return this;
      }

      public Builder setBatteryStatus(int value) {
        // Bit 524288 (1 << 19) marks batteryStatus as present. Any int is accepted, with no range
        // check here.
        this.bitField0_ |= 524288;
        this.batteryStatus_ = value;
        onChanged();
        return this;
      }

      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.buildVersionBuilder_ == null) {
          Objects.requireNonNull(value);
          this.buildVersion_ = value;
          onChanged();
        } else {
          this.buildVersionBuilder_.setMessage(value);
        }
        // Bit 32 (1 << 5) marks buildVersion as present. It is set after either branch, like
        // osVersion.
        this.bitField0_ |= 32;
        return this;
      }

      public Builder setCards(int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (this.cardsBuilder_ == null) {
          Objects.requireNonNull(value);
          // set replaces the card at an existing index and cannot append. The null check runs
          // before the list is touched, so a null value leaves cards_ unchanged.
          ensureCardsIsMutable();
          this.cards_.set(index, value);
          onChanged();
        } else {
          this.cardsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setCpVersion(String value) {
        // String and ByteString setters share one Object field. Whichever was set last is the
        // stored form, and both set bit 2048.
        Objects.requireNonNull(value);
        this.bitField0_ |= 2048;
        this.cpVersion_ = value;
        onChanged();
        return this;
      }

      public Builder setCpVersionBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2048;
        this.cpVersion_ = value;
        onChanged();
        return this;
      }

      public Builder setCurrentTime(long value) {
        // Bit 2 (1 << 1) marks currentTime as present. Setting 0 still counts as present.
        this.bitField0_ |= 2;
        this.currentTime_ = value;
        onChanged();
        return this;
      }

      public Builder setDeviceId(String value) {
        Objects.requireNonNull(value);
        // Bit 134217728 (1 << 27) marks deviceId. The text and bytes setters share it.
        this.bitField0_ |= 134217728;
        this.deviceId_ = value;
        onChanged();
        return this;
      }

      public Builder setDeviceIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 134217728;
        this.deviceId_ = value;
        onChanged();
        return this;
      }

      public Builder setHardwareType(String value) {
        Objects.requireNonNull(value);
        // Bit 8 marks hardwareType. An empty string is accepted and still counts as set.
        this.bitField0_ |= 8;
        this.hardwareType_ = value;
        onChanged();
        return this;
      }

      public Builder setHardwareTypeBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 8;
        this.hardwareType_ = value;
        onChanged();
        return this;
      }

      public Builder setHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.hardwareVersionBuilder_ == null) {
          Objects.requireNonNull(value);
          this.hardwareVersion_ = value;
          onChanged();
        } else {
          this.hardwareVersionBuilder_.setMessage(value);
        }
        // Bit 128 (1 << 7) marks hardwareVersion as present.
        this.bitField0_ |= 128;
        return this;
      }

      public Builder setIpAddress(String value) {
        Objects.requireNonNull(value);
        // Bit 65536 (1 << 16) marks ipAddress. The value is stored with no format check.
        this.bitField0_ |= 65536;
        this.ipAddress_ = value;
        onChanged();
        return this;
      }

      public Builder setIpAddressBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 65536;
        this.ipAddress_ = value;
        onChanged();
        return this;
      }

      public Builder setIsRoot(boolean value) {
        // Bit 1024 (1 << 10) marks isRoot. Storing false still sets the bit, so presence and value
        // are tracked apart.
        this.bitField0_ |= 1024;
        this.isRoot_ = value;
        onChanged();
        return this;
      }

      public Builder setKernelVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.kernelVersionBuilder_ == null) {
          Objects.requireNonNull(value);
          this.kernelVersion_ = value;
          onChanged();
        } else {
          this.kernelVersionBuilder_.setMessage(value);
        }
        // Bit 8192 (1 << 13) marks kernelVersion as present.
        this.bitField0_ |= 8192;
        return this;
      }

      public Builder setLocation(String value) {
        Objects.requireNonNull(value);
        // Bit 262144 (1 << 18) marks location.
        this.bitField0_ |= 262144;
        this.location_ = value;
        onChanged();
        return this;
      }

      public Builder setLocationBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 262144;
        this.location_ = value;
        onChanged();
        return this;
      }

      public Builder setMacAddress(String value) {
        Objects.requireNonNull(value);
        // Bit 256 (1 << 8) marks macAddress. The value is stored with no format check.
        this.bitField0_ |= 256;
        this.macAddress_ = value;
        onChanged();
        return this;
      }

      public Builder setMacAddressBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 256;
        this.macAddress_ = value;
        onChanged();
        return this;
      }

      public Builder setNetworkType(String value) {
        Objects.requireNonNull(value);
        // Bit 32768 (1 << 15) marks networkType.
        this.bitField0_ |= 32768;
        this.networkType_ = value;
        onChanged();
        return this;
      }

      public Builder setNetworkTypeBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 32768;
        this.networkType_ = value;
        onChanged();
        return this;
      }

      public Builder setOsType(String value) {
        Objects.requireNonNull(value);
        // Bit 512 (1 << 9) marks osType.
        this.bitField0_ |= 512;
        this.osType_ = value;
        onChanged();
        return this;
      }

      public Builder setOsTypeBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 512;
        this.osType_ = value;
        onChanged();
        return this;
      }

      public Builder setProductModel(String value) {
        Objects.requireNonNull(value);
        // Bit 64 (1 << 6) marks productModel.
        this.bitField0_ |= 64;
        this.productModel_ = value;
        onChanged();
        return this;
      }

      public Builder setProductModelBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 64;
        this.productModel_ = value;
        onChanged();
        return this;
      }

      public Builder setProductVendor(String value) {
        Objects.requireNonNull(value);
        // Bit 16 (1 << 4) marks productVendor.
        this.bitField0_ |= 16;
        this.productVendor_ = value;
        onChanged();
        return this;
      }

      public Builder setProductVendorBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 16;
        this.productVendor_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterDeviceList(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerDeviceListBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.set(index, value);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setRouterFirstActive(boolean value) {
        // Bit 4194304 (1 << 22) marks routerFirstActive. Storing false still sets it.
        this.bitField0_ |= 4194304;
        this.routerFirstActive_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterTotalDisk(float value) {
        // Bit 8388608 (1 << 23) marks routerTotalDisk. The float is stored unchecked.
        this.bitField0_ |= 8388608;
        this.routerTotalDisk_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterUsedDisk(float value) {
        // Bit 16777216 (1 << 24) marks routerUsedDisk. Nothing checks it against routerTotalDisk.
        this.bitField0_ |= 16777216;
        this.routerUsedDisk_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterUserId(String value) {
        Objects.requireNonNull(value);
        // Bit 2097152 (1 << 21) marks routerUserId. The text and bytes setters share it.
        this.bitField0_ |= 2097152;
        this.routerUserId_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterUserIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.bitField0_ |= 2097152;
        this.routerUserId_ = value;
        onChanged();
        return this;
      }

      public Builder setRouterUserShare(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerUserShareBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.set(index, value);
          onChanged();
        } else {
          this.routerUserShareBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setStartId(String value) {
        Objects.requireNonNull(value);
        // Bit 1 (1 << 0) marks startId as present.
        this.bitField0_ |= 1;
        this.startId_ = value;
        onChanged();
        return this;
      }

      /**
       * Stores the raw ByteString in the Object field and marks startId present (bit 0x00000001).
       * Null is rejected before any state changes.
       */
      public Builder setStartIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000001;
        startId_ = value;
        onChanged();
        return this;
      }

      /**
       * A value of 0 still sets the presence bit, so an explicit zero is told apart from never
       * set.
       */
      public Builder setStartTime(long value) {
        bitField0_ |= 0x00000004;
        startTime_ = value;
        onChanged();
        return this;
      }

      /**
       * If a nested builder exists, the value goes to that builder and uiVersion_ is left as it
       * was. The presence bit 0x00004000 is set on both paths, after the value is stored, so a
       * null rejected on the direct path leaves the bit unchanged.
       */
      public Builder setUiVersion(CommonMsgProto.CommonMsg.Version value) {
        if (uiVersionBuilder_ == null) {
          Objects.requireNonNull(value);
          uiVersion_ = value;
          onChanged();
        } else {
          uiVersionBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00004000;
        return this;
      }

      /**
       * Private, so instances come only from the message's factory methods.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Inserts a default SimCard at index and returns its builder. Existing entries from index on
       * shift right, so index must lie between 0 and the current count.
       */
      public CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder(int index) {
        return getCardsFieldBuilder()
            .addBuilder(index, CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }

      /**
       * Same insert-at-index rule as addCardsBuilder, for props.
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(int index) {
        return getPropsFieldBuilder()
            .addBuilder(index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.Summary.Builder addRouterDeviceListBuilder(int index) {
        return getRouterDeviceListFieldBuilder()
            .addBuilder(index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.Summary.Builder addRouterUserShareBuilder(int index) {
        return getRouterUserShareFieldBuilder()
            .addBuilder(index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      /**
       * Resets every field to its proto default and clears its bit, so a reused builder carries
       * nothing over.
       */
      @Override
      public Builder clear() {
        super.clear();
        startId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        startTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        productVendor_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        if (buildVersionBuilder_ == null) {
          buildVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          buildVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        productModel_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        if (hardwareVersionBuilder_ == null) {
          hardwareVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          hardwareVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        macAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        osType_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        isRoot_ = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        cpVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        if (osVersionBuilder_ == null) {
          osVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          osVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        if (kernelVersionBuilder_ == null) {
          kernelVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          kernelVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        if (uiVersionBuilder_ == null) {
          uiVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          uiVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00004000);
        networkType_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        ipAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        bandWidth_ = 0F;
        bitField0_ = (bitField0_ & ~0x00020000);
        location_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        batteryStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        // With a field builder in use, the list belongs to that builder. So it is cleared there
        // and the ownership bit 0x00100000 is left alone.
        if (cardsBuilder_ == null) {
          cards_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00100000);
        } else {
          cardsBuilder_.clear();
        }
        routerUserId_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        routerFirstActive_ = false;
        bitField0_ = (bitField0_ & ~0x00400000);
        routerTotalDisk_ = 0F;
        bitField0_ = (bitField0_ & ~0x00800000);
        routerUsedDisk_ = 0F;
        bitField0_ = (bitField0_ & ~0x01000000);
        if (routerUserShareBuilder_ == null) {
          routerUserShare_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x02000000);
        } else {
          routerUserShareBuilder_.clear();
        }
        if (routerDeviceListBuilder_ == null) {
          routerDeviceList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x04000000);
        } else {
          routerDeviceListBuilder_.clear();
        }
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x08000000);
        // props has only the list-ownership bit 0x10000000 and no presence bit.
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x10000000);
        } else {
          propsBuilder_.clear();
        }
        return this;
      }

      @Override
      public com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest getDefaultInstanceForType() {
        return com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest.getDefaultInstance();
      }

      /**
       * Like buildPartial, but throws if any required nested field is unset, so a half-filled
       * message is never returned.
       */
      @Override
      public com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest build() {
        com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message whether or not its bit is set. A bit only decides
       * whether the field counts as present in the result.
       */
      @Override
      public com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest buildPartial() {
        com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest result = new com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest(this);
        // Presence is read from a snapshot. The ownership-bit clears below change bitField0_ but
        // must not affect presence.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.hardwareType_ = hardwareType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.productVendor_ = productVendor_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        // A nested builder, once created, holds the current value, so the message takes its
        // build() output and not the stale buildVersion_.
        if (buildVersionBuilder_ == null) {
          result.buildVersion_ = buildVersion_;
        } else {
          result.buildVersion_ = buildVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.productModel_ = productModel_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        if (hardwareVersionBuilder_ == null) {
          result.hardwareVersion_ = hardwareVersion_;
        } else {
          result.hardwareVersion_ = hardwareVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.macAddress_ = macAddress_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.osType_ = osType_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.isRoot_ = isRoot_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.cpVersion_ = cpVersion_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        if (osVersionBuilder_ == null) {
          result.osVersion_ = osVersion_;
        } else {
          result.osVersion_ = osVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        if (kernelVersionBuilder_ == null) {
          result.kernelVersion_ = kernelVersion_;
        } else {
          result.kernelVersion_ = kernelVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        if (uiVersionBuilder_ == null) {
          result.uiVersion_ = uiVersion_;
        } else {
          result.uiVersion_ = uiVersionBuilder_.build();
        }
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.networkType_ = networkType_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.ipAddress_ = ipAddress_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.bandWidth_ = bandWidth_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.location_ = location_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.batteryStatus_ = batteryStatus_;
        // The list is wrapped read-only and its ownership bit is cleared. The message now shares
        // this list, and the next add on the builder must copy it first instead of changing the
        // built message.
        if (cardsBuilder_ == null) {
          if (((bitField0_ & 0x00100000) == 0x00100000)) {
            cards_ = java.util.Collections.unmodifiableList(cards_);
            bitField0_ = (bitField0_ & ~0x00100000);
          }
          result.cards_ = cards_;
        } else {
          result.cards_ = cardsBuilder_.build();
        }
        // The message keeps no presence bits for repeated fields, so the later bits move down.
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.routerUserId_ = routerUserId_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.routerFirstActive_ = routerFirstActive_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.routerTotalDisk_ = routerTotalDisk_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.routerUsedDisk_ = routerUsedDisk_;
        // routerUserShare (0x02000000) and routerDeviceList (0x04000000) are repeated, so they add
        // no presence bit. This is why deviceId moves from 0x08000000 to 0x01000000, down by three
        // places for cards, routerUserShare and routerDeviceList.
        if (routerUserShareBuilder_ == null) {
          if (((bitField0_ & 0x02000000) == 0x02000000)) {
            routerUserShare_ = java.util.Collections.unmodifiableList(routerUserShare_);
            bitField0_ = (bitField0_ & ~0x02000000);
          }
          result.routerUserShare_ = routerUserShare_;
        } else {
          result.routerUserShare_ = routerUserShareBuilder_.build();
        }
        if (routerDeviceListBuilder_ == null) {
          if (((bitField0_ & 0x04000000) == 0x04000000)) {
            routerDeviceList_ = java.util.Collections.unmodifiableList(routerDeviceList_);
            bitField0_ = (bitField0_ & ~0x04000000);
          }
          result.routerDeviceList_ = routerDeviceList_;
        } else {
          result.routerDeviceList_ = routerDeviceListBuilder_.build();
        }
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.deviceId_ = deviceId_;
        // Same sharing rule as cards: after this, props_ is read-only until the builder copies it
        // again.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x10000000) == 0x10000000)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x10000000);
          }
          result.props_ = props_;
        } else {
          result.props_ = propsBuilder_.build();
        }
        // Set last, after every field is in place, so the packed bits match exactly the fields
        // marked present.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Copies the builder by building a partial message, which skips the required-field checks,
       * and merging that message into a fresh builder.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      /**
       * A message of the same type takes the typed merge, which runs field by field. Any other
       * message type goes through the generic descriptor-based merge in the superclass.
       */
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof EnvironmentRequest) {
          return mergeFrom((EnvironmentRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges other into this builder. Scalar and string fields that are set in other overwrite
       * the values here. Message fields are merged through their merge... methods, and repeated
       * fields are appended. Merging the default instance returns at once, since it has nothing
       * set.
       */
      public Builder mergeFrom(EnvironmentRequest other) {
        if (other == EnvironmentRequest.getDefaultInstance()) return this;
        // String fields copy the stored Object directly, which may be either a String or a
        // ByteString. This avoids converting the value, and each field's presence bit is set to
        // match.
        if (other.hasStartId()) {
          bitField0_ |= 0x00000001;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00000008;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        if (other.hasProductVendor()) {
          bitField0_ |= 0x00000010;
          productVendor_ = other.productVendor_;
          onChanged();
        }
        // Version fields are merged field by field rather than replaced, so any parts set only in
        // this builder are kept.
        if (other.hasBuildVersion()) {
          mergeBuildVersion(other.getBuildVersion());
        }
        if (other.hasProductModel()) {
          bitField0_ |= 0x00000040;
          productModel_ = other.productModel_;
          onChanged();
        }
        if (other.hasHardwareVersion()) {
          mergeHardwareVersion(other.getHardwareVersion());
        }
        if (other.hasMacAddress()) {
          bitField0_ |= 0x00000100;
          macAddress_ = other.macAddress_;
          onChanged();
        }
        if (other.hasOsType()) {
          bitField0_ |= 0x00000200;
          osType_ = other.osType_;
          onChanged();
        }
        if (other.hasIsRoot()) {
          setIsRoot(other.getIsRoot());
        }
        if (other.hasCpVersion()) {
          bitField0_ |= 0x00000800;
          cpVersion_ = other.cpVersion_;
          onChanged();
        }
        if (other.hasOsVersion()) {
          mergeOsVersion(other.getOsVersion());
        }
        if (other.hasKernelVersion()) {
          mergeKernelVersion(other.getKernelVersion());
        }
        if (other.hasUiVersion()) {
          mergeUiVersion(other.getUiVersion());
        }
        if (other.hasNetworkType()) {
          bitField0_ |= 0x00008000;
          networkType_ = other.networkType_;
          onChanged();
        }
        if (other.hasIpAddress()) {
          bitField0_ |= 0x00010000;
          ipAddress_ = other.ipAddress_;
          onChanged();
        }
        if (other.hasBandWidth()) {
          setBandWidth(other.getBandWidth());
        }
        if (other.hasLocation()) {
          bitField0_ |= 0x00040000;
          location_ = other.location_;
          onChanged();
        }
        if (other.hasBatteryStatus()) {
          setBatteryStatus(other.getBatteryStatus());
        }
        // For each repeated field, an empty local list takes the other message's list by reference
        // instead of copying it. The ownership bit is cleared so that the next ensure...IsMutable
        // call copies the list before writing. Without clearing it, a later add would write into
        // the other message's immutable list.
        if (cardsBuilder_ == null) {
          if (!other.cards_.isEmpty()) {
            if (cards_.isEmpty()) {
              cards_ = other.cards_;
              bitField0_ = (bitField0_ & ~0x00100000);
            } else {
              ensureCardsIsMutable();
              cards_.addAll(other.cards_);
            }
            onChanged();
          }
        } else {
          // When a field builder is already in use but holds no entries, it is dropped and the
          // other message's list is shared directly, just as in the plain-list branch. A new
          // builder is created only if alwaysUseFieldBuilders is set; otherwise the list stays the
          // single source of the field.
          if (!other.cards_.isEmpty()) {
            if (cardsBuilder_.isEmpty()) {
              cardsBuilder_.dispose();
              cardsBuilder_ = null;
              cards_ = other.cards_;
              bitField0_ = (bitField0_ & ~0x00100000);
              cardsBuilder_ = 
                EnvironmentRequest.alwaysUseFieldBuilders ?
                   getCardsFieldBuilder() : null;
            } else {
              // A non-empty builder appends copies of the other message's entries, so existing
              // entries keep their order and come first.
              cardsBuilder_.addAllMessages(other.cards_);
            }
          }
        }
        if (other.hasRouterUserId()) {
          bitField0_ |= 0x00200000;
          routerUserId_ = other.routerUserId_;
          onChanged();
        }
        if (other.hasRouterFirstActive()) {
          setRouterFirstActive(other.getRouterFirstActive());
        }
        if (other.hasRouterTotalDisk()) {
          setRouterTotalDisk(other.getRouterTotalDisk());
        }
        if (other.hasRouterUsedDisk()) {
          setRouterUsedDisk(other.getRouterUsedDisk());
        }
        // This follows the same share-or-append rule as cards, using the ownership bit 0x02000000.
        if (routerUserShareBuilder_ == null) {
          if (!other.routerUserShare_.isEmpty()) {
            if (routerUserShare_.isEmpty()) {
              routerUserShare_ = other.routerUserShare_;
              bitField0_ = (bitField0_ & ~0x02000000);
            } else {
              ensureRouterUserShareIsMutable();
              routerUserShare_.addAll(other.routerUserShare_);
            }
            onChanged();
          }
        } else {
          if (!other.routerUserShare_.isEmpty()) {
            if (routerUserShareBuilder_.isEmpty()) {
              routerUserShareBuilder_.dispose();
              routerUserShareBuilder_ = null;
              routerUserShare_ = other.routerUserShare_;
              bitField0_ = (bitField0_ & ~0x02000000);
              routerUserShareBuilder_ = 
                EnvironmentRequest.alwaysUseFieldBuilders ?
                   getRouterUserShareFieldBuilder() : null;
            } else {
              routerUserShareBuilder_.addAllMessages(other.routerUserShare_);
            }
          }
        }
        // This follows the same share-or-append rule as cards, using the ownership bit 0x04000000.
        if (routerDeviceListBuilder_ == null) {
          if (!other.routerDeviceList_.isEmpty()) {
            if (routerDeviceList_.isEmpty()) {
              routerDeviceList_ = other.routerDeviceList_;
              bitField0_ = (bitField0_ & ~0x04000000);
            } else {
              ensureRouterDeviceListIsMutable();
              routerDeviceList_.addAll(other.routerDeviceList_);
            }
            onChanged();
          }
        } else {
          if (!other.routerDeviceList_.isEmpty()) {
            if (routerDeviceListBuilder_.isEmpty()) {
              routerDeviceListBuilder_.dispose();
              routerDeviceListBuilder_ = null;
              routerDeviceList_ = other.routerDeviceList_;
              bitField0_ = (bitField0_ & ~0x04000000);
              routerDeviceListBuilder_ = 
                EnvironmentRequest.alwaysUseFieldBuilders ?
                   getRouterDeviceListFieldBuilder() : null;
            } else {
              routerDeviceListBuilder_.addAllMessages(other.routerDeviceList_);
            }
          }
        }
        if (other.hasDeviceId()) {
          bitField0_ |= 0x08000000;
          deviceId_ = other.deviceId_;
          onChanged();
        }
        // This follows the same share-or-append rule as cards, using the ownership bit 0x10000000.
        if (propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x10000000);
            } else {
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x10000000);
              propsBuilder_ = 
                EnvironmentRequest.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        // Unknown fields are merged last, so fields this schema does not know about are carried
        // over unchanged.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Builds the value immediately, so later changes to builderForValue do not affect this
       * field. The presence bit is set on both branches.
       */
      public Builder setBuildVersion(
          CommonMsg.Version.Builder builderForValue) {
        if (buildVersionBuilder_ == null) {
          buildVersion_ = builderForValue.build();
          onChanged();
        } else {
          buildVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      public Builder setHardwareVersion(
          CommonMsg.Version.Builder builderForValue) {
        if (hardwareVersionBuilder_ == null) {
          hardwareVersion_ = builderForValue.build();
          onChanged();
        } else {
          hardwareVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }

      /**
       * When a field builder exists, the value goes through it so that views handed out earlier
       * stay consistent. Otherwise the plain field is replaced.
       */
      public Builder setOsVersion(
          CommonMsg.Version.Builder builderForValue) {
        if (osVersionBuilder_ == null) {
          osVersion_ = builderForValue.build();
          onChanged();
        } else {
          osVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00001000;
        return this;
      }

      public Builder setKernelVersion(
          CommonMsg.Version.Builder builderForValue) {
        if (kernelVersionBuilder_ == null) {
          kernelVersion_ = builderForValue.build();
          onChanged();
        } else {
          kernelVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00002000;
        return this;
      }

      public Builder setUiVersion(
          CommonMsg.Version.Builder builderForValue) {
        if (uiVersionBuilder_ == null) {
          uiVersion_ = builderForValue.build();
          onChanged();
        } else {
          uiVersionBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00004000;
        return this;
      }

      /**
       * This inserts at index and shifts later entries to the right. An index that is negative or
       * greater than the size throws IndexOutOfBoundsException. A null value throws
       * NullPointerException on the plain-list path before the list is touched.
       */
      public Builder addCards(
          int index, CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.add(index, value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Appends the built value at the end of the list.
       */
      public Builder addCards(
          CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.add(builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * Replaces the entry at an existing index, so index must be less than the current count.
       */
      public Builder setCards(
          int index, CommonMsg.SimCard.Builder builderForValue) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          cards_.set(index, builderForValue.build());
          onChanged();
        } else {
          cardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * This has the same index and null rules as addCards(int, SimCard).
       */
      public Builder addRouterUserShare(
          int index, CommonMsg.Summary value) {
        if (routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          routerUserShare_.add(index, value);
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder setRouterUserShare(
          int index, CommonMsg.Summary.Builder builderForValue) {
        if (routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          routerUserShare_.set(index, builderForValue.build());
          onChanged();
        } else {
          routerUserShareBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * This has the same index and null rules as addCards(int, SimCard).
       */
      public Builder addRouterDeviceList(
          int index, CommonMsg.Summary value) {
        if (routerDeviceListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterDeviceListIsMutable();
          routerDeviceList_.add(index, value);
          onChanged();
        } else {
          routerDeviceListBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder setRouterDeviceList(
          int index, CommonMsg.Summary.Builder builderForValue) {
        if (routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          routerDeviceList_.set(index, builderForValue.build());
          onChanged();
        } else {
          routerDeviceListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * This has the same index and null rules as addCards(int, SimCard).
       */
      public Builder addProps(
          int index, CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.add(index, value);
          onChanged();
        } else {
          propsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder setProps(
          int index, CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.set(index, builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

			/**
			 * Each repeated field lives in one of two places: the plain list while its field
			 * builder is null, or the field builder once it exists. Every add must check which one
			 * is active, or the element lands in a list nothing reads.
			 */
			public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder builder) {
				if (propsBuilder_ == null) {
					// The list starts as Collections.emptyList(), which throws
					// UnsupportedOperationException on add, so it must be made mutable before the
					// first element goes in.
					ensurePropsIsMutable();
					// The element is built here, so later edits to the passed builder do not reach
					// the stored element.
					props_.add(builder.build());
					// Notifies any parent builder that this one changed; the field builder path
					// does its own notification.
					onChanged();
				} else {
					propsBuilder_.addMessage(builder.build());
				}
				return this;
			}

			public Builder addRouterDeviceList(CommonMsgProto.CommonMsg.Summary.Builder builder) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(builder.build());
					onChanged();
				} else {
					routerDeviceListBuilder_.addMessage(builder.build());
				}
				return this;
			}

			public Builder addRouterUserShare(CommonMsgProto.CommonMsg.Summary.Builder builder) {
				if (routerUserShareBuilder_ == null) {
					ensureRouterUserShareIsMutable();
					routerUserShare_.add(builder.build());
					onChanged();
				} else {
					routerUserShareBuilder_.addMessage(builder.build());
				}
				return this;
			}

			/**
			 * The index must lie between 0 and the current size; inserting at size appends, and
			 * anything larger throws IndexOutOfBoundsException.
			 */
			public Builder addCards(int index, CommonMsgProto.CommonMsg.SimCard.Builder builder) {
				if (cardsBuilder_ == null) {
					ensureCardsIsMutable();
					// Elements at index and after shift one place to the right.
					cards_.add(index, builder.build());
					onChanged();
				} else {
					cardsBuilder_.addMessage(index, builder.build());
				}
				return this;
			}

			public Builder addProps(int index, CommonMsgProto.CommonMsg.Property.Builder builder) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(index, builder.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(index, builder.build());
				}
				return this;
			}

			public Builder addRouterDeviceList(int index,
					CommonMsgProto.CommonMsg.Summary.Builder builder) {
				if (routerDeviceListBuilder_ == null) {
					ensureRouterDeviceListIsMutable();
					routerDeviceList_.add(index, builder.build());
					onChanged();
				} else {
					routerDeviceListBuilder_.addMessage(index, builder.build());
				}
				return this;
			}

			public Builder addRouterUserShare(int index,
					CommonMsgProto.CommonMsg.Summary.Builder builder) {
				if (routerUserShareBuilder_ == null) {
					ensureRouterUserShareIsMutable();
					routerUserShare_.add(index, builder.build());
					onChanged();
				} else {
					routerUserShareBuilder_.addMessage(index, builder.build());
				}
				return this;
			}

			/**
			 * Builders made with a parent report their changes to that parent through onChanged.
			 */
			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			// On a parse error, whatever was read before it is merged, then the error is rethrown.
			@Override
			public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
					throws IOException {
				EnvironmentRequest unfinished = null;
				EnvironmentRequest parsed;
				try {
					// Only InvalidProtocolBufferException carries a partly read message, so only
					// that path sets unfinished; any other Throwable reaches the outer catch with
					// unfinished still null and is rethrown without merging anything.
					try {
						parsed = EnvironmentRequest.PARSER.parsePartialFrom(stream, lite);
					} catch (InvalidProtocolBufferException e) {
						unfinished = (EnvironmentRequest) e.getUnfinishedMessage();
						throw e;
					}
				} catch (Throwable e) {
					if (unfinished != null) {
						mergeFrom(unfinished);
					}
					throw e;
				}
				// The parser may return null, so a merge happens only when a message was actually
				// produced.
				if (parsed != null) {
					mergeFrom(parsed);
				}
				return this;
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Static and instance lookups must return the same descriptor, so both read the one
			 * shared static field.
			 */
			public static final Descriptors.Descriptor getDescriptor() {
				return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
			}

			/**
			 * Scalar getters return the stored value whether or not its presence bit is set; an
			 * unset float, int or long reads as 0 and an unset boolean as false. Use the matching
			 * has method to tell the two apart.
			 */
			@Override
			public float getBandWidth() {
				return bandWidth_;
			}

			@Override
			public int getBatteryStatus() {
				return batteryStatus_;
			}

			/**
			 * Asking for a nested builder goes through the field builder, so from then on the
			 * cards are kept there rather than in cards_.
			 */
			public CommonMsgProto.CommonMsg.SimCard.Builder getCardsBuilder(int index) {
				return getCardsFieldBuilder().getBuilder(index);
			}

			/**
			 * The returned builders are live: editing one changes what this builder later holds
			 * for that element.
			 */
			public List<CommonMsgProto.CommonMsg.SimCard.Builder> getCardsBuilderList() {
				return getCardsFieldBuilder().getBuilderList();
			}

			@Override
			public long getCurrentTime() {
				return currentTime_;
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
			}

			@Override
			public boolean getIsRoot() {
				return isRoot_;
			}

			public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(int index) {
				return getPropsFieldBuilder().getBuilder(index);
			}

			public List<CommonMsgProto.CommonMsg.Property.Builder> getPropsBuilderList() {
				return getPropsFieldBuilder().getBuilderList();
			}

			public CommonMsgProto.CommonMsg.Summary.Builder getRouterDeviceListBuilder(int index) {
				return getRouterDeviceListFieldBuilder().getBuilder(index);
			}

			public List<CommonMsgProto.CommonMsg.Summary.Builder> getRouterDeviceListBuilderList() {
				return getRouterDeviceListFieldBuilder().getBuilderList();
			}

			@Override
			public boolean getRouterFirstActive() {
				return routerFirstActive_;
			}

			@Override
			public float getRouterTotalDisk() {
				return routerTotalDisk_;
			}

			@Override
			public float getRouterUsedDisk() {
				return routerUsedDisk_;
			}

			public CommonMsgProto.CommonMsg.Summary.Builder getRouterUserShareBuilder(int index) {
				return getRouterUserShareFieldBuilder().getBuilder(index);
			}

			public List<CommonMsgProto.CommonMsg.Summary.Builder> getRouterUserShareBuilderList() {
				return getRouterUserShareFieldBuilder().getBuilderList();
			}

			@Override
			public long getStartTime() {
				return startTime_;
			}

			/**
			 * Each optional field owns one bit of bitField0_, and no two fields share a bit. For
			 * example, bitField0_ = 0x00000006 means currentTime (0x2) and startTime (0x4) are set
			 * while startId (0x1) is not.
			 */
			@Override
			public boolean hasBandWidth() {
				// Changing a bit here means changing it everywhere bitField0_ is set or copied for
				// bandWidth, or has and get will disagree.
				return ((bitField0_ & 0x00020000) == 0x00020000);
			}

			@Override
			public boolean hasBatteryStatus() {
				return ((bitField0_ & 0x00080000) == 0x00080000);
			}

			@Override
			public boolean hasBuildVersion() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			@Override
			public boolean hasCpVersion() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			@Override
			public boolean hasCurrentTime() {
				// currentTime uses bit 0x00000002; a value of 0 with this bit set means an
				// explicit zero, not an absent field.
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			@Override
			public boolean hasDeviceId() {
				return ((bitField0_ & 0x08000000) == 0x08000000);
			}

			@Override
			public boolean hasHardwareType() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			@Override
			public boolean hasHardwareVersion() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			@Override
			public boolean hasIpAddress() {
				return ((bitField0_ & 0x00010000) == 0x00010000);
			}

			@Override
			public boolean hasIsRoot() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			@Override
			public boolean hasKernelVersion() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			@Override
			public boolean hasLocation() {
				return ((bitField0_ & 0x00040000) == 0x00040000);
			}

			@Override
			public boolean hasMacAddress() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			@Override
			public boolean hasNetworkType() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}

			@Override
			public boolean hasOsType() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			@Override
			public boolean hasOsVersion() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			@Override
			public boolean hasProductModel() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			@Override
			public boolean hasProductVendor() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			@Override
			public boolean hasRouterFirstActive() {
				return ((bitField0_ & 0x00400000) == 0x00400000);
			}

			@Override
			public boolean hasRouterTotalDisk() {
				return ((bitField0_ & 0x00800000) == 0x00800000);
			}

			@Override
			public boolean hasRouterUsedDisk() {
				return ((bitField0_ & 0x01000000) == 0x01000000);
			}

			@Override
			public boolean hasRouterUserId() {
				return ((bitField0_ & 0x00200000) == 0x00200000);
			}

			@Override
			public boolean hasStartId() {
				// startId holds the lowest bit, 0x00000001.
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			@Override
			public boolean hasStartTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			@Override
			public boolean hasUiVersion() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getBuildVersionFieldBuilder();
          getHardwareVersionFieldBuilder();
          getOsVersionFieldBuilder();
          getKernelVersionFieldBuilder();
          getUiVersionFieldBuilder();
          getCardsFieldBuilder();
          getRouterUserShareFieldBuilder();
          getRouterDeviceListFieldBuilder();
          getPropsFieldBuilder();
        }
      }
      public Builder clearCurrentTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        currentTime_ = 0L;
        onChanged();
        return this;
      }
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      public Builder clearBuildVersion() {
        if (buildVersionBuilder_ == null) {
          buildVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          buildVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      private com.google.protobuf.SingleFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getBuildVersionFieldBuilder() {
        if (buildVersionBuilder_ == null) {
          buildVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  getBuildVersion(),
                  getParentForChildren(),
                  isClean());
          buildVersion_ = null;
        }
        return buildVersionBuilder_;
      }
      public Builder clearHardwareVersion() {
        if (hardwareVersionBuilder_ == null) {
          hardwareVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          hardwareVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      private com.google.protobuf.SingleFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getHardwareVersionFieldBuilder() {
        if (hardwareVersionBuilder_ == null) {
          hardwareVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  getHardwareVersion(),
                  getParentForChildren(),
                  isClean());
          hardwareVersion_ = null;
        }
        return hardwareVersionBuilder_;
      }
      public Builder clearIsRoot() {
        bitField0_ = (bitField0_ & ~0x00000400);
        isRoot_ = false;
        onChanged();
        return this;
      }
      public Builder clearCpVersion() {
        bitField0_ = (bitField0_ & ~0x00000800);
        cpVersion_ = getDefaultInstance().getCpVersion();
        onChanged();
        return this;
      }
      private com.google.protobuf.SingleFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getOsVersionFieldBuilder() {
        if (osVersionBuilder_ == null) {
          osVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  getOsVersion(),
                  getParentForChildren(),
                  isClean());
          osVersion_ = null;
        }
        return osVersionBuilder_;
      }
      public Builder clearKernelVersion() {
        if (kernelVersionBuilder_ == null) {
          kernelVersion_ = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          kernelVersionBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }
      private com.google.protobuf.SingleFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getKernelVersionFieldBuilder() {
        if (kernelVersionBuilder_ == null) {
          kernelVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  getKernelVersion(),
                  getParentForChildren(),
                  isClean());
          kernelVersion_ = null;
        }
        return kernelVersionBuilder_;
      }
      private com.google.protobuf.SingleFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder> 
          getUiVersionFieldBuilder() {
        if (uiVersionBuilder_ == null) {
          uiVersionBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Version.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.VersionOrBuilder>(
                  getUiVersion(),
                  getParentForChildren(),
                  isClean());
          uiVersion_ = null;
        }
        return uiVersionBuilder_;
      }
      public Builder clearIpAddress() {
        bitField0_ = (bitField0_ & ~0x00010000);
        ipAddress_ = getDefaultInstance().getIpAddress();
        onChanged();
        return this;
      }
      public Builder clearBandWidth() {
        bitField0_ = (bitField0_ & ~0x00020000);
        bandWidth_ = 0F;
        onChanged();
        return this;
      }
      public Builder clearLocation() {
        bitField0_ = (bitField0_ & ~0x00040000);
        location_ = getDefaultInstance().getLocation();
        onChanged();
        return this;
      }
      public Builder clearBatteryStatus() {
        bitField0_ = (bitField0_ & ~0x00080000);
        batteryStatus_ = 0;
        onChanged();
        return this;
      }
      private void ensureCardsIsMutable() {
        if (!((bitField0_ & 0x00100000) == 0x00100000)) {
          cards_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard>(cards_);
          bitField0_ |= 0x00100000;
         }
      }
      public Builder addCards(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard value) {
        if (cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          cards_.add(value);
          onChanged();
        } else {
          cardsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addAllCards(
          java.lang.Iterable<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard> values) {
        if (cardsBuilder_ == null) {
          ensureCardsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, cards_);
          onChanged();
        } else {
          cardsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearCards() {
        if (cardsBuilder_ == null) {
          cards_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00100000);
          onChanged();
        } else {
          cardsBuilder_.clear();
        }
        return this;
      }
      public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.Builder addCardsBuilder() {
        return getCardsFieldBuilder().addBuilder(
            com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCardOrBuilder> 
          getCardsFieldBuilder() {
        if (cardsBuilder_ == null) {
          cardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCard.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SimCardOrBuilder>(
                  cards_,
                  ((bitField0_ & 0x00100000) == 0x00100000),
                  getParentForChildren(),
                  isClean());
          cards_ = null;
        }
        return cardsBuilder_;
      }
      private void ensureRouterUserShareIsMutable() {
        if (!((bitField0_ & 0x02000000) == 0x02000000)) {
          routerUserShare_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>(routerUserShare_);
          bitField0_ |= 0x02000000;
         }
      }
      public Builder addRouterUserShare(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary value) {
        if (routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          routerUserShare_.add(value);
          onChanged();
        } else {
          routerUserShareBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addAllRouterUserShare(
          java.lang.Iterable<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> values) {
        if (routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, routerUserShare_);
          onChanged();
        } else {
          routerUserShareBuilder_.addAllMessages(values);
        }
        return this;
      }
      public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder addRouterUserShareBuilder() {
        return getRouterUserShareFieldBuilder().addBuilder(
            com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder> 
          getRouterUserShareFieldBuilder() {
        if (routerUserShareBuilder_ == null) {
          routerUserShareBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder>(
                  routerUserShare_,
                  ((bitField0_ & 0x02000000) == 0x02000000),
                  getParentForChildren(),
                  isClean());
          routerUserShare_ = null;
        }
        return routerUserShareBuilder_;
      }
      private void ensureRouterDeviceListIsMutable() {
        if (!((bitField0_ & 0x04000000) == 0x04000000)) {
          routerDeviceList_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary>(routerDeviceList_);
          bitField0_ |= 0x04000000;
         }
      }
      public Builder addRouterDeviceList(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary value) {
        if (routerDeviceListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterDeviceListIsMutable();
          routerDeviceList_.add(value);
          onChanged();
        } else {
          routerDeviceListBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addAllRouterDeviceList(
          java.lang.Iterable<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary> values) {
        if (routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, routerDeviceList_);
          onChanged();
        } else {
          routerDeviceListBuilder_.addAllMessages(values);
        }
        return this;
      }
      public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder addRouterDeviceListBuilder() {
        return getRouterDeviceListFieldBuilder().addBuilder(
            com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder> 
          getRouterDeviceListFieldBuilder() {
        if (routerDeviceListBuilder_ == null) {
          routerDeviceListBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Summary.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.SummaryOrBuilder>(
                  routerDeviceList_,
                  ((bitField0_ & 0x04000000) == 0x04000000),
                  getParentForChildren(),
                  isClean());
          routerDeviceList_ = null;
        }
        return routerDeviceListBuilder_;
      }
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x08000000);
        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x10000000) == 0x10000000)) {
          props_ = new java.util.ArrayList<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x10000000;
         }
      }
      public Builder addProps(com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.add(value);
          onChanged();
        } else {
          propsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addAllProps(
          java.lang.Iterable<? extends com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
        return getPropsFieldBuilder().addBuilder(
            com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder> 
          getPropsFieldBuilder() {
        if (propsBuilder_ == null) {
          propsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x10000000) == 0x10000000),
                  getParentForChildren(),
                  isClean());
          props_ = null;
        }
        return propsBuilder_;
      }
		}

	}//EnvironmentRequest

	/**
	 * Read side shared by the message and its builder, so code can inspect either one without
	 * building first.
	 */
	public interface EnvironmentRequestOrBuilder extends MessageOrBuilder {
		float getBandWidth();

		int getBatteryStatus();

		/**
		 * Message-typed getters have an OrBuilder twin that avoids building a nested message just
		 * to read it.
		 */
		CommonMsgProto.CommonMsg.Version getBuildVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder();

		CommonMsgProto.CommonMsg.SimCard getCards(int index);

		int getCardsCount();

		List<CommonMsgProto.CommonMsg.SimCard> getCardsList();

		CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList();

		String getCpVersion();

		/**
		 * Each string field also has a ByteString form, which gives the raw bytes rather than a
		 * decoded String.
		 */
		ByteString getCpVersionBytes();

		long getCurrentTime();

		String getDeviceId();

		ByteString getDeviceIdBytes();

		String getHardwareType();

		ByteString getHardwareTypeBytes();

		CommonMsgProto.CommonMsg.Version getHardwareVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder();

		String getIpAddress();

		ByteString getIpAddressBytes();

		boolean getIsRoot();

		CommonMsgProto.CommonMsg.Version getKernelVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder();

		String getLocation();

		ByteString getLocationBytes();

		String getMacAddress();

		ByteString getMacAddressBytes();

		String getNetworkType();

		ByteString getNetworkTypeBytes();

		String getOsType();

		ByteString getOsTypeBytes();

		CommonMsgProto.CommonMsg.Version getOsVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder();

		String getProductModel();

		ByteString getProductModelBytes();

		String getProductVendor();

		ByteString getProductVendorBytes();

		CommonMsgProto.CommonMsg.Property getProps(int index);

		int getPropsCount();

		List<CommonMsgProto.CommonMsg.Property> getPropsList();

		CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

		CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index);

		int getRouterDeviceListCount();

		List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList();

		CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList();

		boolean getRouterFirstActive();

		float getRouterTotalDisk();

		float getRouterUsedDisk();

		String getRouterUserId();

		ByteString getRouterUserIdBytes();

		CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index);

		int getRouterUserShareCount();

		List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList();

		CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index);

		List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList();

		String getStartId();

		ByteString getStartIdBytes();

		long getStartTime();

		CommonMsgProto.CommonMsg.Version getUiVersion();

		CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder();

		boolean hasBandWidth();

		boolean hasBatteryStatus();

		boolean hasBuildVersion();

		boolean hasCpVersion();

		boolean hasCurrentTime();

		boolean hasDeviceId();

		boolean hasHardwareType();

		boolean hasHardwareVersion();

		boolean hasIpAddress();

		boolean hasIsRoot();

		boolean hasKernelVersion();

		boolean hasLocation();

		boolean hasMacAddress();

		boolean hasNetworkType();

		boolean hasOsType();

		boolean hasOsVersion();

		boolean hasProductModel();

		boolean hasProductVendor();

		boolean hasRouterFirstActive();

		boolean hasRouterTotalDisk();

		boolean hasRouterUsedDisk();

		boolean hasRouterUserId();

		boolean hasStartId();

		boolean hasStartTime();

		boolean hasUiVersion();
	}

}
