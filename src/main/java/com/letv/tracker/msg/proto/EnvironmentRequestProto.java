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

	public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder{
		private static final long serialVersionUID = 0L;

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

	}//EnvironmentRequest
}
