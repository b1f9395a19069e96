package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EnvironmentRequestProto {

  /**
   * Each optional field owns one bit in bitField0_. A set bit means the field was given a value,
   * even if that value equals its default.
   */
  public static final class EnvironmentRequest extends GeneratedMessage implements EnvironmentRequestProto.EnvironmentRequestOrBuilder {
    private int bitField0_;

    private long currentTime_;

    private Object hardwareType_;

    private Object productModel_;

    private Object productVendor_;

    private CommonMsgProto.CommonMsg.Version buildVersion_;

    private CommonMsgProto.CommonMsg.Version hardwareVersion_;

    private Object macAddress_;

    private Object osType_;

    private boolean isRoot_;

    private Object cpVersion_;

    private CommonMsgProto.CommonMsg.Version osVersion_;

    private CommonMsgProto.CommonMsg.Version kernelVersion_;

    private CommonMsgProto.CommonMsg.Version uiVersion_;

    private Object networkType_;

    private Object ipAddress_;

    private float bandWidth_;

    private Object location_;

    private int batteryStatus_;

    private List<CommonMsgProto.CommonMsg.SimCard> cards_;

    private boolean routerFirstActive_;

    private float routerTotalDisk_;

    private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;

    private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;

    private Object deviceId_;

    private List<CommonMsgProto.CommonMsg.Property> props_;

    /**
     * Text fields start as "" and message fields start as the shared default instance, so a fresh
     * builder reads defaults rather than null. Repeated fields switch to a nested builder once one
     * exists, and from then on that builder holds their contents.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements EnvironmentRequestProto.EnvironmentRequestOrBuilder {
      private int bitField0_;

      private long currentTime_;

      private Object hardwareType_ = "";

      private Object productModel_ = "";

      private Object productVendor_ = "";

      private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;

      private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;

      private Object macAddress_ = "";

      private Object osType_ = "";

      private boolean isRoot_;

      private Object cpVersion_ = "";

      private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;

      private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;

      private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;

      private Object networkType_ = "";

      private Object ipAddress_ = "";

      private float bandWidth_;

      private Object location_ = "";

      private int batteryStatus_;

      private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;

      private boolean routerFirstActive_;

      private float routerTotalDisk_;

      private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

      private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

      private Object deviceId_ = "";

      private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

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
    }
  }
}
