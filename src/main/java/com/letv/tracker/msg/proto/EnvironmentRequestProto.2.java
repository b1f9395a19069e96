package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {
	public static final class EnvironmentRequest extends GeneratedMessage implements
			EnvironmentRequestOrBuilder {

		private List<CommonMsgProto.CommonMsg.Property> props_;

		private int bitField0_;

		private Object deviceId_;

		private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;

		private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

		private float routerUsedDisk_;

		private float routerTotalDisk_;

		private boolean routerFirstActive_;

		private Object routerUserId_;

		private List<CommonMsgProto.CommonMsg.SimCard> cards_;

		private Object location_;

		private Object ipAddress_;

		private Object networkType_;

		private CommonMsgProto.CommonMsg.Version uiVersion_;

		private CommonMsgProto.CommonMsg.Version kernelVersion_;

		private CommonMsgProto.CommonMsg.Version osVersion_;

		private Object cpVersion_;

		private Object osType_;

		private Object macAddress_;

		private CommonMsgProto.CommonMsg.Version hardwareVersion_;

		private Object productModel_;

		private CommonMsgProto.CommonMsg.Version buildVersion_;

		private Object productVendor_;

		private Object hardwareType_;

		private long startTime_;

		private Object startId_;

		/**
		 * The builder keeps each message-typed field either as a plain value or in a lazily
		 * created field builder, never both at once. Every getter checks which one is active.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder>
				implements EnvironmentRequestOrBuilder {

			/**
			 * Each bit records whether one field has been set, for example bit 0 for startId, bit
			 * 8 for macAddress and bit 28 for props. Clearers AND with the complement of that bit.
			 */
			private int bitField0_;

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
		}
	}
}
