package com.letv.tracker.msg.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_msg_EnvironmentRequest_fieldAccessorTable;
  /**
   * Protobuf type {@code msg.EnvironmentRequest}
   */
  public static final class EnvironmentRequest extends
      GeneratedMessage
      implements EnvironmentRequestOrBuilder {
    private List<CommonMsgProto.CommonMsg.Property> props_;
    private int bitField0_;
    private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
    private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
    private Object routerUserId_;
    private CommonMsgProto.CommonMsg.Version uiVersion_;
    private CommonMsgProto.CommonMsg.Version kernelVersion_;
    private CommonMsgProto.CommonMsg.Version osVersion_;
    private CommonMsgProto.CommonMsg.Version hardwareVersion_;
    private Object productModel_;
    private CommonMsgProto.CommonMsg.Version buildVersion_;
    private Object productVendor_;
    private Object startId_;
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements EnvironmentRequestOrBuilder {
      private int bitField0_;
      private Object startId_ = "";
      private Object productVendor_ = "";
      private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      private Object productModel_ = "";
      private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      private Object routerUserId_ = "";
      private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ =
        Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;
      private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ =
        Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.Builder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;
      private List<CommonMsgProto.CommonMsg.Property> props_ =
        Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
      private SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;
      private SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;
      private SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;
      private SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;
      private SingleFieldBuilder<
          CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.Builder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;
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
    }
  }
}
