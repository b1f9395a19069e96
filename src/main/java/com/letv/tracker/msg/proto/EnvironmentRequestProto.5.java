package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the environment report message and its builder; the builder fills fields and then copies
 * them into an immutable message.
 */
public final class EnvironmentRequestProto {

  public static final class EnvironmentRequest extends
      com.google.protobuf.GeneratedMessage implements
      EnvironmentRequestOrBuilder {
    private List<CommonMsgProto.CommonMsg.Property> props_;
    /**
     * Presence bits of the built message. Only singular fields have bits here, so they are packed:
     * routerUserId is 0x00100000 here but 0x00200000 in the builder.
     */
    private int bitField0_;
    /**
     * String-typed fields are held as Object so they can keep either a String or the ByteString
     * passed to a *Bytes setter.
     */
    private Object deviceId_;
    private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
    private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
    private float routerUsedDisk_;
    private float routerTotalDisk_;
    private boolean routerFirstActive_;
    private Object routerUserId_;
    private List<CommonMsgProto.CommonMsg.SimCard> cards_;
    private int batteryStatus_;
    private Object location_;
    private float bandWidth_;
    private Object ipAddress_;
    private Object networkType_;
    private CommonMsgProto.CommonMsg.Version uiVersion_;
    private CommonMsgProto.CommonMsg.Version kernelVersion_;
    private CommonMsgProto.CommonMsg.Version osVersion_;
    private Object cpVersion_;
    private boolean isRoot_;
    private Object osType_;
    private Object macAddress_;
    private CommonMsgProto.CommonMsg.Version hardwareVersion_;
    private Object productModel_;
    private CommonMsgProto.CommonMsg.Version buildVersion_;
    private Object productVendor_;
    private Object hardwareType_;
    private long startTime_;
    private long currentTime_;
    private Object startId_;

    /**
     * Mutable builder for EnvironmentRequest. Each field has its own bit in the builder's
     * bitField0_, and each repeated list also has a bit that marks the list as the builder's own
     * mutable copy.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequestOrBuilder {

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
       * Builder-side bits: one per field in declaration order, from startId at 0x00000001 to props
       * at 0x10000000. Repeated fields use theirs as list-ownership flags, not presence.
       */
      private int bitField0_;

      private com.google.protobuf.RepeatedFieldBuilder<com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.Builder, com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      private float bandWidth_;
      private int batteryStatus_;
      /**
       * The nested-field builders stay null until first requested. While null, the plain field
       * holds the value; once one exists, it holds the value instead.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.Builder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;
      private long currentTime_;
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
      private boolean isRoot_;
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;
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
       * Starts as the shared empty list with its ownership bit clear, so the first add must put a
       * mutable copy in its place before changing it.
       */
      private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();
      private Object routerUserId_ = "";
      private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();
    }
  }
}
