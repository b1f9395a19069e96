package com.letv.tracker.msg.proto;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import java.util.List;

// Holds the fields of the EnvironmentRequest message and its Builder's add, set and merge methods.
public final class EnvironmentRequestProto {
  public static final class EnvironmentRequest extends
      GeneratedMessage implements
      EnvironmentRequestOrBuilder {
    private List<CommonMsg.Property> props_;
    private int bitField0_;
    private Object deviceId_;
    private List<CommonMsg.Summary> routerDeviceList_;
    private List<CommonMsg.Summary> routerUserShare_;
    private Object routerUserId_;
    private List<CommonMsg.SimCard> cards_;
    private Object location_;
    private Object ipAddress_;
    private Object networkType_;
    private CommonMsg.Version uiVersion_;
    private CommonMsg.Version kernelVersion_;
    private CommonMsg.Version osVersion_;
    private Object cpVersion_;
    private Object osType_;
    private Object macAddress_;
    private CommonMsg.Version hardwareVersion_;
    private Object productModel_;
    private CommonMsg.Version buildVersion_;
    private Object productVendor_;
    private Object hardwareType_;
    private Object startId_;

    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        EnvironmentRequestOrBuilder {
      /**
       * Each bit marks either presence of a singular field or ownership of a repeated list. For
       * example, 0x00000001 marks startId and 0x00100000 marks that cards_ is a private mutable
       * copy.
       */
      private int bitField0_;

      private com.google.protobuf.SingleFieldBuilder<
          CommonMsg.Version, CommonMsg.Version.Builder, CommonMsg.VersionOrBuilder> buildVersionBuilder_;
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsg.Version, CommonMsg.Version.Builder, CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsg.Version, CommonMsg.Version.Builder, CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsg.Version, CommonMsg.Version.Builder, CommonMsg.VersionOrBuilder> osVersionBuilder_;
      private com.google.protobuf.SingleFieldBuilder<
          CommonMsg.Version, CommonMsg.Version.Builder, CommonMsg.VersionOrBuilder> uiVersionBuilder_;

      private Object startId_ = "";
      private Object hardwareType_ = "";
      private Object productVendor_ = "";
      private CommonMsg.Version buildVersion_ = CommonMsg.Version.getDefaultInstance();
      private Object productModel_ = "";
      private CommonMsg.Version hardwareVersion_ = CommonMsg.Version.getDefaultInstance();
      private Object macAddress_ = "";
      private Object osType_ = "";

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

      private Object cpVersion_ = "";

      private CommonMsg.Version osVersion_ = CommonMsg.Version.getDefaultInstance();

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

      private CommonMsg.Version kernelVersion_ = CommonMsg.Version.getDefaultInstance();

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

      private CommonMsg.Version uiVersion_ = CommonMsg.Version.getDefaultInstance();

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

      private Object networkType_ = "";
      private Object ipAddress_ = "";
      private Object location_ = "";

      /**
       * The list starts as the shared immutable empty list. ensureCardsIsMutable replaces it with
       * a private copy before the first write.
       */
      private List<CommonMsg.SimCard> cards_ =
        java.util.Collections.emptyList();

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsg.SimCard, CommonMsg.SimCard.Builder, CommonMsg.SimCardOrBuilder> cardsBuilder_;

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

      private Object routerUserId_ = "";

      private List<CommonMsg.Summary> routerUserShare_ =
        java.util.Collections.emptyList();

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsg.Summary, CommonMsg.Summary.Builder, CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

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

      private List<CommonMsg.Summary> routerDeviceList_ =
        java.util.Collections.emptyList();

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsg.Summary, CommonMsg.Summary.Builder, CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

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

      private Object deviceId_ = "";

      private List<CommonMsg.Property> props_ =
        java.util.Collections.emptyList();

      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsg.Property, CommonMsg.Property.Builder, CommonMsg.PropertyOrBuilder> propsBuilder_;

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
    }
  }
}
