package com.letv.tracker.msg.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {
	private static com.google.protobuf.Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;

	public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestOrBuilder {
		/**
		 * This parser is public and not final; reassigning it changes what mergeFrom reads, since
		 * mergeFrom always goes through EnvironmentRequest.PARSER.
		 */
		public static Parser<EnvironmentRequest> PARSER = new AbstractParser<EnvironmentRequest>() {
			// As the name says, this is a partial parse: the result is returned without checking
			// that it is initialized.
			@Override
			public EnvironmentRequest parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
					throws InvalidProtocolBufferException {
				return new EnvironmentRequest(stream, lite);
			}
		};
		/**
		 * Repeated fields carry no presence bits; an absent field and an empty list look the same.
		 */
		private List<CommonMsgProto.CommonMsg.Property> props_;
		/**
		 * Presence bits for the optional fields, using the same bit layout as the builder's
		 * bitField0_.
		 */
		private int bitField0_;
		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
		private float routerUsedDisk_;
		private float routerTotalDisk_;
		private boolean routerFirstActive_;
		private List<CommonMsgProto.CommonMsg.SimCard> cards_;
		private int batteryStatus_;
		private float bandWidth_;
		private boolean isRoot_;
		private long startTime_;
		private long currentTime_;

		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements EnvironmentRequestOrBuilder {
			private float bandWidth_;
			private int batteryStatus_;
			private int bitField0_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
			private long currentTime_;
			private boolean isRoot_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;
			private boolean routerFirstActive_;
			private float routerTotalDisk_;
			private float routerUsedDisk_;
			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
			private long startTime_;
			/**
			 * Repeated lists start empty and shared; a size of zero is the normal absent state,
			 * never null.
			 */
			private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
			private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();
			private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();
			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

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
		}
	}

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
