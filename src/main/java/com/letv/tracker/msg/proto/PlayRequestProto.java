/*
 * Holds an immutable PlayRequest message and a mutable Builder for it. The message has two
 * required fields, current_time and play_id, plus optional strings, an optional uint32 length, and
 * repeated lists of Property, Action and Ad elements from CommonMsgProto. PARSER turns bytes into
 * a message through the private stream constructor, tag by tag. writeTo and getSerializedSize turn
 * it back into bytes in field-number order, skipping fields whose presence bit is clear. A Builder
 * gathers values and build copies them into a new message after checking the required fields; its
 * bit mask also tracks list ownership, so buildPartial renumbers presence bits when copying. The
 * static block at the end links this type's descriptor to CommonMsgProto's and must finish before
 * descriptors or reflection are used.
 */
package com.letv.tracker.msg.proto;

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
import java.util.List;

/**
 * Outer holder that cannot be instantiated; it carries the nested message type, its builder, and
 * the static descriptor state that both of them read.
 */
public  final class PlayRequestProto {
  /**
   * Private so the class serves only as a namespace for the nested types and static descriptor
   * fields.
   */
  private PlayRequestProto() {}
  /**
   * The file declares no extensions, so there is nothing to register; callers can still call it
   * the same way they would for any other file.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both PlayRequest and its Builder, so code that only reads fields
   * can accept either one. Each string field has a String getter and a raw UTF-8 ByteString
   * getter.
   */
  public interface PlayRequestOrBuilder extends MessageOrBuilder {
    /**
     * For the three repeated fields, index must lie between 0 and the matching count minus one;
     * the backing lists throw IndexOutOfBoundsException otherwise.
     */
    CommonMsgProto.CommonMsg.Action getActions(int index);

    int getActionsCount();

    List<CommonMsgProto.CommonMsg.Action> getActionsList();

    CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(int index);

    List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder> getActionsOrBuilderList();

    CommonMsgProto.CommonMsg.Ad getAds(int index);

    int getAdsCount();

    List<CommonMsgProto.CommonMsg.Ad> getAdsList();

    CommonMsgProto.CommonMsg.AdOrBuilder getAdsOrBuilder(int index);

    List<? extends CommonMsgProto.CommonMsg.AdOrBuilder> getAdsOrBuilderList();

    String getAppId();

    ByteString getAppIdBytes();

    String getCid();

    ByteString getCidBytes();

    long getCurrentTime();

    String getFrom();

    ByteString getFromBytes();

    String getHardwareType();

    ByteString getHardwareTypeBytes();

    int getLength();

    String getMmsid();

    ByteString getMmsidBytes();

    String getPid();

    ByteString getPidBytes();

    String getPlayId();

    ByteString getPlayIdBytes();

    CommonMsgProto.CommonMsg.Property getProps(int index);

    int getPropsCount();

    List<CommonMsgProto.CommonMsg.Property> getPropsList();

    CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

    List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

    String getPushId();

    ByteString getPushIdBytes();

    String getStartId();

    ByteString getStartIdBytes();

    String getStream();

    ByteString getStreamBytes();

    String getType();

    ByteString getTypeBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getVid();

    ByteString getVidBytes();

    String getWidgetId();

    ByteString getWidgetIdBytes();

    /**
     * has-methods report whether a value was explicitly set or parsed; the plain getters still
     * return the default value when the matching has-method is false.
     */
    boolean hasAppId();

    boolean hasCid();

    boolean hasCurrentTime();

    boolean hasFrom();

    boolean hasHardwareType();

    boolean hasLength();

    boolean hasMmsid();

    boolean hasPid();

    boolean hasPlayId();

    boolean hasPushId();

    boolean hasStartId();

    boolean hasStream();

    boolean hasType();

    boolean hasUrl();

    boolean hasVid();

    boolean hasWidgetId();
  }
  /**
   * Protobuf type {@code msg.PlayRequest}
   */
  public static final class PlayRequest extends
      GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:msg.PlayRequest)
      PlayRequestOrBuilder {
    // Use PlayRequest.newBuilder() to construct.
    private PlayRequest(GeneratedMessage.Builder<?> builder) {
      // The base constructor takes builder-level state only; field values are assigned afterwards
      // by Builder.buildPartial, which calls this constructor first.
      super(builder);
      // Unknown fields gathered by the builder, from merges or parsing, are carried into the
      // message so writeTo emits them again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the boolean just gives this constructor its own
     * signature, and field values come from initFields in the static block.
     */
    private PlayRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default, no presence bits and empty lists;
     * Builder.mergeFrom recognises it by identity and skips it.
     */
    private static final PlayRequest defaultInstance;
    /**
     * Every getter on this instance returns a default value and every list on it is empty.
     */
    public static PlayRequest getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Same object as getDefaultInstance, reached through the instance method that generic message
     * code calls.
     */
    public PlayRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields whose numbers this type does not declare, kept as read so that a parse followed by a
     * write does not drop them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER: reads tags until end of input or an end-group tag,
     * filling fields and presence bits as each arrives. A scalar or string field that appears
     * twice keeps the later value, while repeated fields append each occurrence.
     */
    private PlayRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults go in first, because any field missing from the input keeps its initFields value.
      initFields();
      // Records which repeated lists this constructor has already swapped for a fresh ArrayList;
      // bits 0x20, 0x40 and 0x20000 stand for props, actions and ads here and do not match
      // bitField0_ positions.
      int mutable_bitField0_ = 0;
      // Collects unrecognised fields during the loop; it becomes this.unknownFields only in the
      // finally block, so a failed parse still keeps them.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type; for example 18 is field 2 with wire type 2
          // (length-delimited) and 8 is field 1 with wire type 0 (varint).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 when the input is exhausted, which ends the message normally.
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField stores any tag not matched below into the local set, and returns
              // false on an end-group tag, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint. readUInt64 returns the raw 64 bits, so a value above
            // Long.MAX_VALUE shows up as a negative long.
            case 8: {
              // Presence bits are set only as fields arrive, so a field absent from the input
              // stays unset and has-methods report false.
              bitField0_ |= 0x00000001;
              currentTime_ = input.readUInt64();
              break;
            }
            // Strings are read as raw bytes with no UTF-8 check here; decoding waits until a
            // String getter is called, which may cache the result.
            case 18: {
              bitField0_ |= 0x00000002;
              playId_ = input.readBytes();
              break;
            }
            // Tag 26 = 3 << 3 | 2, the app_id string; presence bit 0x4.
            case 26: {
              bitField0_ |= 0x00000004;
              appId_ = input.readBytes();
              break;
            }
            // Tag 34 = 4 << 3 | 2, the vid string; presence bit 0x8.
            case 34: {
              bitField0_ |= 0x00000008;
              vid_ = input.readBytes();
              break;
            }
            // Tag 42 = 5 << 3 | 2, the push_id string; presence bit 0x10.
            case 42: {
              bitField0_ |= 0x00000010;
              pushId_ = input.readBytes();
              break;
            }
            case 50: {
              // props still holds the immutable empty list from initFields, so the first element
              // swaps in a new ArrayList before any add is attempted.
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>();
                mutable_bitField0_ |= 0x00000020;
              }
              // Each element is parsed by Property's own parser from a length-delimited slice,
              // with the same extension registry passed through.
              props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
              break;
            }
            case 58: {
              // Same first-element swap as props, tracked with local bit 0x40, for actions at tag
              // 58 = 7 << 3 | 2.
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>();
                mutable_bitField0_ |= 0x00000040;
              }
              actions_.add(input.readMessage(CommonMsgProto.CommonMsg.Action.PARSER, extensionRegistry));
              break;
            }
            // Tag 66 is field 8; start_id takes message bit 0x20 because the repeated fields 6 and
            // 7 use no presence bits in the message.
            case 66: {
              bitField0_ |= 0x00000020;
              startId_ = input.readBytes();
              break;
            }
            // Tag 74 = 9 << 3 | 2, widget_id with message bit 0x40.
            case 74: {
              bitField0_ |= 0x00000040;
              widgetId_ = input.readBytes();
              break;
            }
            // Tag 82 = 10 << 3 | 2, cid with message bit 0x80.
            case 82: {
              bitField0_ |= 0x00000080;
              cid_ = input.readBytes();
              break;
            }
            // Tag 90 = 11 << 3 | 2, url with message bit 0x100.
            case 90: {
              bitField0_ |= 0x00000100;
              url_ = input.readBytes();
              break;
            }
            // Tag 98 = 12 << 3 | 2, mmsid with message bit 0x200.
            case 98: {
              bitField0_ |= 0x00000200;
              mmsid_ = input.readBytes();
              break;
            }
            // Tag 106 = 13 << 3 | 2, pid with message bit 0x400.
            case 106: {
              bitField0_ |= 0x00000400;
              pid_ = input.readBytes();
              break;
            }
            // Tag 112 = 14 << 3 | 0, a varint. readUInt32 keeps the 32 raw bits, so a value of
            // 2^31 or more reads back as a negative int.
            case 112: {
              bitField0_ |= 0x00000800;
              length_ = input.readUInt32();
              break;
            }
            // Tag 122 = 15 << 3 | 2, type with message bit 0x1000.
            case 122: {
              bitField0_ |= 0x00001000;
              type_ = input.readBytes();
              break;
            }
            // Tag 130 = 16 << 3 | 2. From field 16 on, the tag needs two varint bytes on the wire,
            // but the int compared here is just the decoded tag.
            case 130: {
              bitField0_ |= 0x00002000;
              stream_ = input.readBytes();
              break;
            }
            // Tag 138 = 17 << 3 | 2, from with message bit 0x4000.
            case 138: {
              bitField0_ |= 0x00004000;
              from_ = input.readBytes();
              break;
            }
            // ads is field 18 at tag 146; its local list bit is 0x20000, which is the same
            // position the Builder uses for ads ownership, not a presence bit.
            case 146: {
              if (!((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
                ads_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Ad>();
                mutable_bitField0_ |= 0x00020000;
              }
              ads_.add(input.readMessage(CommonMsgProto.CommonMsg.Ad.PARSER, extensionRegistry));
              break;
            }
            // Tag 154 = 19 << 3 | 2, the last declared field; hardware_type takes message bit
            // 0x8000.
            case 154: {
              bitField0_ |= 0x00008000;
              hardwareType_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message rides on the exception so callers such as Builder.mergeFrom
        // can still merge what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped with the partial message attached, so callers of the
        // parser handle a single exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and failure alike, so even a partial message ends with
        // read-only lists. Lists that were never swapped are already the immutable empty list.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          props_ = java.util.Collections.unmodifiableList(props_);
        }
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          actions_ = java.util.Collections.unmodifiableList(actions_);
        }
        if (((mutable_bitField0_ & 0x00020000) == 0x00020000)) {
          ads_ = java.util.Collections.unmodifiableList(ads_);
        }
        // Unknown fields read before an exception are kept too, because the set is built here
        // rather than after the loop.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor the outer class's static block assigned; it stays unset until that
     * block has finished.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
    }

    /**
     * Reflection table mapping descriptor fields to accessor methods of PlayRequest and Builder;
     * the first call binds the methods and later calls reuse the binding.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PlayRequest.class, Builder.class);
    }

    /**
     * Shared by every static parseFrom and parseDelimitedFrom; parsePartialFrom below builds the
     * message without checking required fields, and AbstractParser's parseFrom variants add that
     * check.
     */
    public static Parser<PlayRequest> PARSER =
        new AbstractParser<PlayRequest>() {
      // May return a message missing current_time or play_id; only the wrapping parse calls reject
      // such a result.
      public PlayRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PlayRequest(input, extensionRegistry);
      }
    };

    /**
     * Lets generic code reach the same PARSER through an instance.
     */
    @Override
    public Parser<PlayRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits in message layout: 0x1 current_time, 0x2 play_id, 0x4 app_id, 0x8 vid, 0x10
     * push_id, then 0x20 to 0x8000 for start_id through hardware_type in field order; repeated
     * fields have no bit.
     */
    private int bitField0_;
    // required uint64 current_time = 1;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    /**
     * The uint64 is kept as a signed long; it is 0 when the field is absent.
     */
    private long currentTime_;
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    public boolean hasCurrentTime() {
      // The only way to tell an explicit 0 from an absent value, since getCurrentTime returns 0 in
      // both cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 current_time = 1;</code>
     */
    public long getCurrentTime() {
      return currentTime_;
    }

    // required string play_id = 2;
    public static final int PLAY_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString: parsing stores bytes, and the two getters below swap
     * the stored form depending on which was called last.
     */
    private Object playId_;
    /**
     * <code>required string play_id = 2;</code>
     */
    public boolean hasPlayId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string play_id = 2;</code>
     */
    public String getPlayId() {
      // Fast path once decoded; the String stays cached until getPlayIdBytes replaces it with
      // bytes.
      Object ref = playId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        // Decoding happens before the validity test, so malformed bytes still give the caller a
        // String with replacement characters.
        String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached; invalid bytes stay as the ByteString so writeTo emits
        // exactly what was read, at the cost of decoding again on every call.
        if (bs.isValidUtf8()) {
          playId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string play_id = 2;</code>
     */
    public ByteString
        getPlayIdBytes() {
      Object ref = playId_;
      // Encodes the cached String and keeps the bytes, so writeTo and getSerializedSize, which
      // both call this, encode only once.
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // After this swap getPlayId decodes again on its next call; alternating the two getters
        // alternates the stored form.
        playId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string app_id = 3;
    public static final int APP_ID_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString storage as play_id; presence is message bit 0x4 and builder bit
     * 0x4.
     */
    private Object appId_;
    /**
     * <code>optional string app_id = 3;</code>
     */
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string app_id = 3;</code>
     */
    public String getAppId() {
      // Returns the empty default set by initFields when app_id was never parsed; use hasAppId to
      // tell an empty value from an absent one.
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string app_id = 3;</code>
     */
    public ByteString
        getAppIdBytes() {
      // Called by writeTo and getSerializedSize only when bit 0x4 is set, but callers may call it
      // at any time to get the UTF-8 bytes.
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string vid = 4;
    public static final int VID_FIELD_NUMBER = 4;
    /**
     * vid is field 4 at tag 34, presence bit 0x8 in both message and builder; stored and converted
     * like play_id.
     */
    private Object vid_;
    /**
     * <code>optional string vid = 4;</code>
     */
    public boolean hasVid() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string vid = 4;</code>
     */
    public String getVid() {
      // Invalid UTF-8 in vid is decoded with replacement characters on each call and never cached.
      Object ref = vid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          vid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string vid = 4;</code>
     */
    public ByteString
        getVidBytes() {
      Object ref = vid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        vid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string push_id = 5;
    public static final int PUSH_ID_FIELD_NUMBER = 5;
    /**
     * push_id is field 5 at tag 42, bit 0x10 in both layouts; it is the last field whose bit
     * position is the same in message and builder.
     */
    private Object pushId_;
    /**
     * <code>optional string push_id = 5;</code>
     */
    public boolean hasPushId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string push_id = 5;</code>
     */
    public String getPushId() {
      // Decodes and, for valid UTF-8 only, caches the text in place of the bytes.
      Object ref = pushId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pushId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string push_id = 5;</code>
     */
    public ByteString
        getPushIdBytes() {
      Object ref = pushId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pushId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated .msg.CommonMsg.Property props = 6;
    public static final int PROPS_FIELD_NUMBER = 6;
    /**
     * Fixed after construction: either the shared empty list from initFields or the read-only list
     * set at the end of parsing or by Builder.buildPartial.
     */
    private List<CommonMsgProto.CommonMsg.Property> props_;
    /**
     * <code>repeated .msg.CommonMsg.Property props = 6;</code>
     */
    public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
      // Hands out the stored list directly, with no copy.
      return props_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 6;</code>
     */
    public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList() {
      // The same list viewed as the OrBuilder interface; messages serve as their own OrBuilder.
      return props_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 6;</code>
     */
    public int getPropsCount() {
      // Comes from the list size and is 0 for the default instance, since initFields stores an
      // empty list.
      return props_.size();
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 6;</code>
     */
    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getPropsCount() minus one.
      return props_.get(index);
    }
    /**
     * <code>repeated .msg.CommonMsg.Property props = 6;</code>
     */
    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
        int index) {
      return props_.get(index);
    }

    // repeated .msg.CommonMsg.Action actions = 7;
    public static final int ACTIONS_FIELD_NUMBER = 7;
    /**
     * actions is field 7 at tag 58 and, like props, has no presence bit; absence shows as an empty
     * list.
     */
    private List<CommonMsgProto.CommonMsg.Action> actions_;
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
     */
    public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
      return actions_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
     */
    public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
        getActionsOrBuilderList() {
      return actions_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
     */
    public int getActionsCount() {
      // Used by isInitialized to walk every action element.
      return actions_.size();
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
     */
    public CommonMsgProto.CommonMsg.Action getActions(int index) {
      return actions_.get(index);
    }
    /**
     * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
     */
    public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
        int index) {
      return actions_.get(index);
    }

    // optional string start_id = 8;
    public static final int START_ID_FIELD_NUMBER = 8;
    /**
     * start_id is field 8 at tag 66 and uses message bit 0x20; the Builder keeps the same field
     * under 0x80 and buildPartial maps between them.
     */
    private Object startId_;
    /**
     * <code>optional string start_id = 8;</code>
     */
    public boolean hasStartId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string start_id = 8;</code>
     */
    public String getStartId() {
      // Decoding and caching follow the same rules as getPlayId.
      Object ref = startId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          startId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string start_id = 8;</code>
     */
    public ByteString
        getStartIdBytes() {
      Object ref = startId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        startId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string widget_id = 9;
    public static final int WIDGET_ID_FIELD_NUMBER = 9;
    /**
     * widget_id: field 9, message bit 0x40, builder bit 0x100.
     */
    private Object widgetId_;
    /**
     * <code>optional string widget_id = 9;</code>
     */
    public boolean hasWidgetId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string widget_id = 9;</code>
     */
    public String getWidgetId() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          widgetId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string widget_id = 9;</code>
     */
    public ByteString
        getWidgetIdBytes() {
      Object ref = widgetId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        widgetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string cid = 10;
    public static final int CID_FIELD_NUMBER = 10;
    /**
     * cid: field 10, message bit 0x80, builder bit 0x200.
     */
    private Object cid_;
    /**
     * <code>optional string cid = 10;</code>
     */
    public boolean hasCid() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string cid = 10;</code>
     */
    public String getCid() {
      Object ref = cid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          cid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string cid = 10;</code>
     */
    public ByteString
        getCidBytes() {
      Object ref = cid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        cid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string url = 11;
    public static final int URL_FIELD_NUMBER = 11;
    /**
     * url: field 11, message bit 0x100, builder bit 0x400.
     */
    private Object url_;
    /**
     * <code>optional string url = 11;</code>
     */
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string url = 11;</code>
     */
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          url_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string url = 11;</code>
     */
    public ByteString
        getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string mmsid = 12;
    public static final int MMSID_FIELD_NUMBER = 12;
    /**
     * mmsid: field 12, message bit 0x200, builder bit 0x800.
     */
    private Object mmsid_;
    /**
     * <code>optional string mmsid = 12;</code>
     */
    public boolean hasMmsid() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string mmsid = 12;</code>
     */
    public String getMmsid() {
      Object ref = mmsid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mmsid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string mmsid = 12;</code>
     */
    public ByteString
        getMmsidBytes() {
      Object ref = mmsid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        mmsid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string pid = 13;
    public static final int PID_FIELD_NUMBER = 13;
    /**
     * pid: field 13, message bit 0x400, builder bit 0x1000.
     */
    private Object pid_;
    /**
     * <code>optional string pid = 13;</code>
     */
    public boolean hasPid() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string pid = 13;</code>
     */
    public String getPid() {
      Object ref = pid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pid = 13;</code>
     */
    public ByteString
        getPidBytes() {
      Object ref = pid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional uint32 length = 14;
    public static final int LENGTH_FIELD_NUMBER = 14;
    /**
     * The uint32 lives in a Java int; values from 2^31 to 2^32 - 1 read as negative, and
     * writeUInt32 writes the same 32 bits back, so the round trip keeps them.
     */
    private int length_;
    /**
     * <code>optional uint32 length = 14;</code>
     */
    public boolean hasLength() {
      // Message bit 0x800; the Builder uses 0x2000 for the same field.
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional uint32 length = 14;</code>
     */
    public int getLength() {
      return length_;
    }

    // optional string type = 15;
    public static final int TYPE_FIELD_NUMBER = 15;
    /**
     * type: field 15, message bit 0x1000, builder bit 0x4000.
     */
    private Object type_;
    /**
     * <code>optional string type = 15;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string type = 15;</code>
     */
    public String getType() {
      Object ref = type_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          type_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string type = 15;</code>
     */
    public ByteString
        getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string stream = 16;
    public static final int STREAM_FIELD_NUMBER = 16;
    /**
     * stream: field 16, message bit 0x2000, builder bit 0x8000; its two-byte tag makes each
     * occurrence one byte longer than fields 1 to 15.
     */
    private Object stream_;
    /**
     * <code>optional string stream = 16;</code>
     */
    public boolean hasStream() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string stream = 16;</code>
     */
    public String getStream() {
      Object ref = stream_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          stream_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string stream = 16;</code>
     */
    public ByteString
        getStreamBytes() {
      Object ref = stream_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stream_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional string from = 17;
    public static final int FROM_FIELD_NUMBER = 17;
    /**
     * from: field 17, message bit 0x4000, builder bit 0x10000.
     */
    private Object from_;
    /**
     * <code>optional string from = 17;</code>
     */
    public boolean hasFrom() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string from = 17;</code>
     */
    public String getFrom() {
      Object ref = from_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string from = 17;</code>
     */
    public ByteString
        getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        from_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated .msg.CommonMsg.Ad ads = 18;
    public static final int ADS_FIELD_NUMBER = 18;
    /**
     * ads is field 18 at tag 146 and follows the same fixed-list rules as props.
     */
    private List<CommonMsgProto.CommonMsg.Ad> ads_;
    /**
     * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
     */
    public List<CommonMsgProto.CommonMsg.Ad> getAdsList() {
      return ads_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
     */
    public List<? extends CommonMsgProto.CommonMsg.AdOrBuilder>
        getAdsOrBuilderList() {
      return ads_;
    }
    /**
     * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
     */
    public int getAdsCount() {
      // Used by isInitialized to walk every ad element.
      return ads_.size();
    }
    /**
     * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
     */
    public CommonMsgProto.CommonMsg.Ad getAds(int index) {
      return ads_.get(index);
    }
    /**
     * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
     */
    public CommonMsgProto.CommonMsg.AdOrBuilder getAdsOrBuilder(
        int index) {
      return ads_.get(index);
    }

    // optional string hardware_type = 19;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 19;
    /**
     * hardware_type is field 19; message bit 0x8000, builder bit 0x40000.
     */
    private Object hardwareType_;
    /**
     * <code>optional string hardware_type = 19;</code>
     */
    public boolean hasHardwareType() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional string hardware_type = 19;</code>
     */
    public String getHardwareType() {
      Object ref = hardwareType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hardwareType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string hardware_type = 19;</code>
     */
    public ByteString
        getHardwareTypeBytes() {
      Object ref = hardwareType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        hardwareType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Puts every field at its default. The parsing constructor calls it before reading and the
     * static block calls it for the default instance; messages made by buildPartial get every
     * field assigned directly instead.
     */
    private void initFields() {
      currentTime_ = 0L;
      // String fields start as String, not ByteString, so the String getters take the fast path
      // until bytes are requested.
      playId_ = "";
      appId_ = "";
      vid_ = "";
      pushId_ = "";
      // Shared immutable empty lists; any code that adds must first replace them, as the parse
      // loop does.
      props_ = java.util.Collections.emptyList();
      actions_ = java.util.Collections.emptyList();
      startId_ = "";
      widgetId_ = "";
      cid_ = "";
      url_ = "";
      mmsid_ = "";
      pid_ = "";
      length_ = 0;
      type_ = "";
      stream_ = "";
      from_ = "";
      ads_ = java.util.Collections.emptyList();
      hardwareType_ = "";
    }
    /**
     * Memo for isInitialized: -1 not yet known, 0 incomplete, 1 complete. Caching holds because
     * the fields never change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Later calls return the cached answer without walking the nested lists again.
      if (isInitialized != -1) return isInitialized == 1;

      // current_time and play_id are the two required fields; missing either makes the whole
      // message incomplete.
      if (!hasCurrentTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPlayId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Nested elements are checked too, so an element missing its own required fields makes build
      // and the checked parse calls fail for this message.
      for (int i = 0; i < getPropsCount(); i++) {
        if (!getProps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getActionsCount(); i++) {
        if (!getActions(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getAdsCount(); i++) {
        if (!getAds(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when both required fields are present and every element of all three lists
      // reports itself complete.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes in ascending field-number order, which is why props and actions (6 and 7) come
     * between push_id (5) and start_id (8), and ads (18) between from (17) and hardware_type (19).
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the total size first; the value is unused here, but the memo means
      // later size queries during writing cost nothing.
      getSerializedSize();
      // Each non-repeated field is written only when its presence bit is set, so an unset field is
      // absent on the wire rather than written as its default.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Going through getPlayIdBytes leaves the stored form as a ByteString, so later size or
        // write calls reuse the encoded bytes.
        output.writeBytes(2, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getVidBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getPushIdBytes());
      }
      // Each element is written as its own tag-6 entry with a length prefix; an empty list writes
      // nothing at all.
      for (int i = 0; i < props_.size(); i++) {
        output.writeMessage(6, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        output.writeMessage(7, actions_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(8, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(9, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getCidBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(11, getUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getMmsidBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(13, getPidBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // Written as a uint32 varint; a negative length_ such as -1 goes out as 4294967295, taking
        // five bytes.
        output.writeUInt32(14, length_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(15, getTypeBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(16, getStreamBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeBytes(17, getFromBytes());
      }
      for (int i = 0; i < ads_.size(); i++) {
        output.writeMessage(18, ads_.get(i));
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(19, getHardwareTypeBytes());
      }
      // Unknown fields captured during parsing are appended after all declared fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; since the fields never change, the size computed once stays valid
     * for this instance.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Must mirror writeTo exactly, with the same field numbers and presence tests, or the length
      // prefixes written around this message by its containers would not match its bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts tag plus varint value; for example current_time 300 needs a 1-byte tag and a
        // 2-byte varint, so 3 bytes.
        size += CodedOutputStream
          .computeUInt64Size(1, currentTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Counts tag, length varint and the bytes; for example a 5-byte play id gives 1 + 1 + 5 =
        // 7.
        size += CodedOutputStream
          .computeBytesSize(2, getPlayIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getVidBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getPushIdBytes());
      }
      for (int i = 0; i < props_.size(); i++) {
        // Each element costs its tag, its length prefix and that element's own serialized size.
        size += CodedOutputStream
          .computeMessageSize(6, props_.get(i));
      }
      for (int i = 0; i < actions_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(7, actions_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(8, getStartIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(9, getWidgetIdBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(10, getCidBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(11, getUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(12, getMmsidBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(13, getPidBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        // Negative values cost five bytes because computeUInt32Size treats the int as unsigned.
        size += CodedOutputStream
          .computeUInt32Size(14, length_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeBytesSize(15, getTypeBytes());
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        // Field 16 has a 2-byte tag, so a 3-byte stream value costs 2 + 1 + 3 = 6 bytes.
        size += CodedOutputStream
          .computeBytesSize(16, getStreamBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getFromBytes());
      }
      for (int i = 0; i < ads_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(18, ads_.get(i));
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(19, getHardwareTypeBytes());
      }
      // Unknown fields add their own encoded size, matching what writeTo emits last.
      size += getUnknownFields().getSerializedSize();
      // Cached before returning so writeTo and enclosing messages do not recompute it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through writeReplace, which returns the base class's replacement
     * object; the serialVersionUID is fixed at 0.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every static parse method delegates to PARSER, which throws InvalidProtocolBufferException
     * on malformed bytes or when required fields are missing.
     */
    public static PlayRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PlayRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a whole byte array as exactly one message.
     */
    public static PlayRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PlayRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message, so nothing after it can be read from the
     * same stream.
     */
    public static PlayRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PlayRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; returns null if the stream is already at its end.
     */
    public static PlayRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PlayRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, leaving its position after the message.
     */
    public static PlayRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PlayRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty; build fails until current_time and play_id are set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's set fields and appends its list elements, so the new builder
     * reports the same has-values as the prototype.
     */
    public static Builder newBuilder(PlayRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder is independent; editing it never changes this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder tied to a parent builder, used when this message is edited as a nested field of
     * another message; changes are reported to that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code msg.PlayRequest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PlayRequestOrBuilder {
      /**
       * Same descriptor as PlayRequest.getDescriptor.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
      }

      /**
       * Shares the accessor table with the message, so reflection works on builders and messages
       * alike.
       */
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PlayRequest.class, Builder.class);
      }

      // Construct using PlayRequestProto.PlayRequest.newBuilder()
      private Builder() {
        // Normally the list field builders are created only on demand; when the runtime's
        // alwaysUseFieldBuilders flag is on, they are created here up front.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent is stored by the base class and used by onChanged to report edits.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Touching each getter is enough, since each one creates its field builder on first call.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPropsFieldBuilder();
          getActionsFieldBuilder();
          getAdsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and presence bit using Builder bit positions; a list either goes back
       * to the empty list or, if a field builder exists, that builder is emptied and kept.
       */
      public Builder clear() {
        // The base clear resets unknown fields held by the builder.
        super.clear();
        currentTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        playId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        vid_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        pushId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        // Clearing bit 0x20 also marks props as not owned, so the next add copies into a fresh
        // ArrayList instead of touching the shared empty list.
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          propsBuilder_.clear();
        }
        if (actionsBuilder_ == null) {
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          actionsBuilder_.clear();
        }
        startId_ = "";
        // start_id is cleared at builder bit 0x80, not the message's 0x20.
        bitField0_ = (bitField0_ & ~0x00000080);
        widgetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        cid_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        mmsid_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        pid_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        length_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        type_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        stream_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        if (adsBuilder_ == null) {
          ads_ = java.util.Collections.emptyList();
          // ads ownership uses bit 0x20000 in the builder, between from (0x10000) and
          // hardware_type (0x40000).
          bitField0_ = (bitField0_ & ~0x00020000);
        } else {
          adsBuilder_.clear();
        }
        hardwareType_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

      /**
       * Builds a partial message and merges it into a fresh builder, so the copy shares only
       * immutable lists with this one and either side copies before editing.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
      }

      public PlayRequest getDefaultInstanceForType() {
        return PlayRequest.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when current_time, play_id or a required field inside
       * any list element is missing; buildPartial returns the incomplete message instead.
       */
      public PlayRequest build() {
        PlayRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message and translates presence bits from builder layout to
       * message layout; for example builder bit 0x80 for start_id becomes message bit 0x20, and
       * 0x40000 for hardware_type becomes 0x8000.
       */
      public PlayRequest buildPartial() {
        PlayRequest result = new PlayRequest(this);
        // Snapshot of the builder bits that every presence test below reads; to_bitField0_
        // collects the message-layout bits.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; an unset field still holds its
        // default, so the message stays consistent.
        result.currentTime_ = currentTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.playId_ = playId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.vid_ = vid_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.pushId_ = pushId_;
        // Without a field builder the list is wrapped read-only and shared with the message, and
        // the ownership bit is cleared so any later builder edit copies first instead of changing
        // the built message's list.
        if (propsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            props_ = java.util.Collections.unmodifiableList(props_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.props_ = props_;
        } else {
          // With a field builder, its build returns the current elements, building any open
          // element builders.
          result.props_ = propsBuilder_.build();
        }
        if (actionsBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            actions_ = java.util.Collections.unmodifiableList(actions_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.actions_ = actions_;
        } else {
          result.actions_ = actionsBuilder_.build();
        }
        // The bit moves down two places here because the message spends no bits on the two
        // repeated fields before start_id.
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.startId_ = startId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.widgetId_ = widgetId_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.cid_ = cid_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.mmsid_ = mmsid_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.pid_ = pid_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.length_ = length_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.stream_ = stream_;
        // Builder bit 0x10000 for from maps to message bit 0x4000; a builder with only play_id and
        // from set holds 0x10002 and the message gets 0x4002.
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.from_ = from_;
        if (adsBuilder_ == null) {
          if (((bitField0_ & 0x00020000) == 0x00020000)) {
            ads_ = java.util.Collections.unmodifiableList(ads_);
            bitField0_ = (bitField0_ & ~0x00020000);
          }
          result.ads_ = ads_;
        } else {
          result.ads_ = adsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.hardwareType_ = hardwareType_;
        // The message's bit mask is assigned once, after every field has been mapped.
        result.bitField0_ = to_bitField0_;
        // Lets the base builder record that a build happened, which affects when later edits are
        // reported to a parent.
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge when the argument is a PlayRequest; any other message type goes
       * through the base class's reflection-based merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof PlayRequest) {
          return mergeFrom((PlayRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields set in other overwrite this builder's values, list elements of other are appended
       * after existing ones, and unknown fields are merged; fields unset in other are left as they
       * are.
       */
      public Builder mergeFrom(PlayRequest other) {
        // Merging the default instance would change nothing, so the identity test returns at once.
        if (other == PlayRequest.getDefaultInstance()) return this;
        // Goes through setCurrentTime so the bit and change notice are handled in one place.
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        // Takes the stored object as is, String or ByteString, avoiding a decode; presence uses
        // builder bit 0x2.
        if (other.hasPlayId()) {
          bitField0_ |= 0x00000002;
          playId_ = other.playId_;
          onChanged();
        }
        if (other.hasAppId()) {
          bitField0_ |= 0x00000004;
          appId_ = other.appId_;
          onChanged();
        }
        if (other.hasVid()) {
          bitField0_ |= 0x00000008;
          vid_ = other.vid_;
          onChanged();
        }
        if (other.hasPushId()) {
          bitField0_ |= 0x00000010;
          pushId_ = other.pushId_;
          onChanged();
        }
        if (propsBuilder_ == null) {
          // Empty source lists are skipped, so merging reports no change for them.
          if (!other.props_.isEmpty()) {
            // If this builder has no elements, other's immutable list is shared and ownership
            // cleared, putting off any copy until the next edit.
            if (props_.isEmpty()) {
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              // Otherwise the list is made owned and mutable before other's elements are appended.
              ensurePropsIsMutable();
              props_.addAll(other.props_);
            }
            onChanged();
          }
        } else {
          if (!other.props_.isEmpty()) {
            // An empty field builder is dropped and other's list shared as above; it is recreated
            // only if alwaysUseFieldBuilders requires it.
            if (propsBuilder_.isEmpty()) {
              propsBuilder_.dispose();
              propsBuilder_ = null;
              props_ = other.props_;
              bitField0_ = (bitField0_ & ~0x00000020);
              propsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getPropsFieldBuilder() : null;
            } else {
              // A non-empty field builder takes other's elements as new entries after its own.
              propsBuilder_.addAllMessages(other.props_);
            }
          }
        }
        // Same merge rules as props, using ownership bit 0x40.
        if (actionsBuilder_ == null) {
          if (!other.actions_.isEmpty()) {
            if (actions_.isEmpty()) {
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureActionsIsMutable();
              actions_.addAll(other.actions_);
            }
            onChanged();
          }
        } else {
          if (!other.actions_.isEmpty()) {
            if (actionsBuilder_.isEmpty()) {
              actionsBuilder_.dispose();
              actionsBuilder_ = null;
              actions_ = other.actions_;
              bitField0_ = (bitField0_ & ~0x00000040);
              actionsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getActionsFieldBuilder() : null;
            } else {
              actionsBuilder_.addAllMessages(other.actions_);
            }
          }
        }
        if (other.hasStartId()) {
          bitField0_ |= 0x00000080;
          startId_ = other.startId_;
          onChanged();
        }
        if (other.hasWidgetId()) {
          bitField0_ |= 0x00000100;
          widgetId_ = other.widgetId_;
          onChanged();
        }
        if (other.hasCid()) {
          bitField0_ |= 0x00000200;
          cid_ = other.cid_;
          onChanged();
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000400;
          url_ = other.url_;
          onChanged();
        }
        if (other.hasMmsid()) {
          bitField0_ |= 0x00000800;
          mmsid_ = other.mmsid_;
          onChanged();
        }
        if (other.hasPid()) {
          bitField0_ |= 0x00001000;
          pid_ = other.pid_;
          onChanged();
        }
        // Uses setLength so builder bit 0x2000 and the change notice stay in one place.
        if (other.hasLength()) {
          setLength(other.getLength());
        }
        if (other.hasType()) {
          bitField0_ |= 0x00004000;
          type_ = other.type_;
          onChanged();
        }
        if (other.hasStream()) {
          bitField0_ |= 0x00008000;
          stream_ = other.stream_;
          onChanged();
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00010000;
          from_ = other.from_;
          onChanged();
        }
        // Same merge rules as props, using ownership bit 0x20000.
        if (adsBuilder_ == null) {
          if (!other.ads_.isEmpty()) {
            if (ads_.isEmpty()) {
              ads_ = other.ads_;
              bitField0_ = (bitField0_ & ~0x00020000);
            } else {
              ensureAdsIsMutable();
              ads_.addAll(other.ads_);
            }
            onChanged();
          }
        } else {
          if (!other.ads_.isEmpty()) {
            if (adsBuilder_.isEmpty()) {
              adsBuilder_.dispose();
              adsBuilder_ = null;
              ads_ = other.ads_;
              bitField0_ = (bitField0_ & ~0x00020000);
              adsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getAdsFieldBuilder() : null;
            } else {
              adsBuilder_.addAllMessages(other.ads_);
            }
          }
        }
        if (other.hasHardwareType()) {
          bitField0_ |= 0x00040000;
          hardwareType_ = other.hardwareType_;
          onChanged();
        }
        // Unknown fields of other are merged last, after all declared fields.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as PlayRequest.isInitialized, but against the builder's current values and
       * without a cached result, since a builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasCurrentTime()) {
          
          return false;
        }
        if (!hasPlayId()) {
          
          return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getActionsCount(); i++) {
          if (!getActions(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getAdsCount(); i++) {
          if (!getAds(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a message from the stream and merges it in; parsed scalar and string values
       * overwrite set ones, and parsed list elements are appended.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PlayRequest parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields, so an incomplete message can be
          // merged here and checked later by build.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, whatever was read before the failure is still merged by the finally
          // block before the exception leaves this method.
          parsedMessage = (PlayRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 to 0x10 for fields 1 to 5, 0x20 props ownership, 0x40 actions ownership,
       * 0x80 to 0x10000 for fields 8 to 17, 0x20000 ads ownership, 0x40000 hardware_type.
       */
      private int bitField0_;

      // required uint64 current_time = 1;
      private long currentTime_ ;
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public boolean hasCurrentTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public long getCurrentTime() {
        return currentTime_;
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public Builder setCurrentTime(long value) {
        // Any long is accepted; a negative value is written as the unsigned 64-bit number with the
        // same bits.
        bitField0_ |= 0x00000001;
        currentTime_ = value;
        // Reports the edit to a parent builder, if there is one.
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 current_time = 1;</code>
       */
      public Builder clearCurrentTime() {
        // Drops both the bit and the value, so hasCurrentTime turns false and build fails until it
        // is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        currentTime_ = 0L;
        onChanged();
        return this;
      }

      // required string play_id = 2;
      private Object playId_ = "";
      /**
       * <code>required string play_id = 2;</code>
       */
      public boolean hasPlayId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string play_id = 2;</code>
       */
      public String getPlayId() {
        // Unlike the message getter, this decodes and caches unconditionally, so after this call
        // getPlayIdBytes re-encodes the decoded text instead of returning the original bytes.
        Object ref = playId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          playId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string play_id = 2;</code>
       */
      public ByteString
          getPlayIdBytes() {
        Object ref = playId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          playId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string play_id = 2;</code>
       */
      public Builder setPlayId(
          String value) {
        // null is rejected; clearPlayId is the way to unset the field.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        playId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string play_id = 2;</code>
       */
      public Builder clearPlayId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Takes the default instance's value while clearing bit 0x2, so build fails until play_id
        // is set again.
        playId_ = getDefaultInstance().getPlayId();
        onChanged();
        return this;
      }
      /**
       * <code>required string play_id = 2;</code>
       */
      public Builder setPlayIdBytes(
          ByteString value) {
        // Bytes are stored without UTF-8 checking and written out as given, unless getPlayId is
        // called first and replaces them with the decoded text.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        playId_ = value;
        onChanged();
        return this;
      }

      // optional string app_id = 3;
      private Object appId_ = "";
      /**
       * <code>optional string app_id = 3;</code>
       */
      public boolean hasAppId() {
        // app_id uses builder bit 0x4, the same position as in the message.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string app_id = 3;</code>
       */
      public String getAppId() {
        Object ref = appId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          appId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string app_id = 3;</code>
       */
      public ByteString
          getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string app_id = 3;</code>
       */
      public Builder setAppId(
          String value) {
        // Rejects null like every string setter here; presence bit 0x4 is set only after the check
        // passes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        appId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_id = 3;</code>
       */
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // The default instance's app_id is its empty initial value.
        appId_ = getDefaultInstance().getAppId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_id = 3;</code>
       */
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        appId_ = value;
        onChanged();
        return this;
      }

      // optional string vid = 4;
      private Object vid_ = "";
      /**
       * <code>optional string vid = 4;</code>
       */
      public boolean hasVid() {
        // vid uses builder bit 0x8, the same position as in the message.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string vid = 4;</code>
       */
      public String getVid() {
        Object ref = vid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          vid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string vid = 4;</code>
       */
      public ByteString
          getVidBytes() {
        Object ref = vid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          vid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string vid = 4;</code>
       */
      public Builder setVid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        vid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string vid = 4;</code>
       */
      public Builder clearVid() {
        bitField0_ = (bitField0_ & ~0x00000008);
        vid_ = getDefaultInstance().getVid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string vid = 4;</code>
       */
      public Builder setVidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        vid_ = value;
        onChanged();
        return this;
      }

      // optional string push_id = 5;
      private Object pushId_ = "";
      /**
       * <code>optional string push_id = 5;</code>
       */
      public boolean hasPushId() {
        // push_id uses builder bit 0x10, the same position as in the message.
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string push_id = 5;</code>
       */
      public String getPushId() {
        Object ref = pushId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          pushId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string push_id = 5;</code>
       */
      public ByteString
          getPushIdBytes() {
        Object ref = pushId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pushId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string push_id = 5;</code>
       */
      public Builder setPushId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        pushId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string push_id = 5;</code>
       */
      public Builder clearPushId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pushId_ = getDefaultInstance().getPushId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string push_id = 5;</code>
       */
      public Builder setPushIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        pushId_ = value;
        onChanged();
        return this;
      }

      // repeated .msg.CommonMsg.Property props = 6;
      private List<CommonMsgProto.CommonMsg.Property> props_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write: the first edit after the list was shared (by a merge, buildPartial or
       * clear) copies it into a new ArrayList owned by this builder and sets bit 0x20, so later
       * edits go straight to that copy.
       */
      private void ensurePropsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          props_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Property>(props_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Created on demand when element builders are requested; once it exists it owns the
       * elements, props_ is null, and every props accessor checks it first.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
        // The plain list goes out read-only so callers cannot change it around the ownership bit.
        if (propsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(props_);
        } else {
          // With a field builder, the list reflects its current elements, building any open
          // element builders.
          return propsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public int getPropsCount() {
        if (propsBuilder_ == null) {
          return props_.size();
        } else {
          return propsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public CommonMsgProto.CommonMsg.Property getProps(int index) {
        if (propsBuilder_ == null) {
          return props_.get(index);
        } else {
          return propsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
        // Only this plain-list branch checks for null here; with a field builder the value is
        // handed straight to it.
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          props_.set(index, value);
          onChanged();
        } else {
          propsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder setProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        // The element builder is built at once, so later edits to builderForValue do not reach the
        // stored element; its build fails if that element is incomplete.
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
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Ownership is made certain before the add, since props_ may still be a shared immutable
          // list.
          ensurePropsIsMutable();
          props_.add(value);
          onChanged();
        } else {
          propsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property value) {
        if (propsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePropsIsMutable();
          // Inserting at index shifts later elements up; index may equal the count to append at
          // the end.
          props_.add(index, value);
          onChanged();
        } else {
          propsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder addProps(
          CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.add(builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder addProps(
          int index, CommonMsgProto.CommonMsg.Property.Builder builderForValue) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          props_.add(index, builderForValue.build());
          onChanged();
        } else {
          propsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder addAllProps(
          Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          // Ownership must come first, otherwise the base addAll would try to add into the
          // immutable shared list.
          super.addAll(values, props_);
          onChanged();
        } else {
          propsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder clearProps() {
        // Without a field builder the shared empty list replaces the current one and ownership is
        // dropped.
        if (propsBuilder_ == null) {
          props_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          propsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public Builder removeProps(int index) {
        if (propsBuilder_ == null) {
          ensurePropsIsMutable();
          // Removal also goes through ensurePropsIsMutable, so removing from a shared list copies
          // it first.
          props_.remove(index);
          onChanged();
        } else {
          propsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder getPropsBuilder(
          int index) {
        // Asking for an element builder switches this field over to the field builder;
        // getPropsFieldBuilder moves the current list into it.
        return getPropsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(
          int index) {
        // Returns the stored message or, with a field builder, the element's current builder view
        // without building it.
        if (propsBuilder_ == null) {
          return props_.get(index);  } else {
          return propsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder>
           getPropsOrBuilderList() {
        if (propsBuilder_ != null) {
          return propsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(props_);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder() {
        // Appends an element started from Property's default instance and returns its builder;
        // later edits to that builder show up in this builder's list.
        return getPropsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public CommonMsgProto.CommonMsg.Property.Builder addPropsBuilder(
          int index) {
        // Inserts the new element at index, shifting later ones up.
        return getPropsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Property props = 6;</code>
       */
      public List<CommonMsgProto.CommonMsg.Property.Builder>
           getPropsBuilderList() {
        return getPropsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>
          getPropsFieldBuilder() {
        // Gives the current list to the new field builder along with whether this builder owns it,
        // which tells the field builder whether it may change that list in place.
        if (propsBuilder_ == null) {
          propsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.Builder, CommonMsgProto.CommonMsg.PropertyOrBuilder>(
                  props_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          // From here on props_ is null and every props accessor takes the propsBuilder_ branch.
          props_ = null;
        }
        return propsBuilder_;
      }

      // repeated .msg.CommonMsg.Action actions = 7;
      private List<CommonMsgProto.CommonMsg.Action> actions_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write scheme as props, with ownership bit 0x40.
       */
      private void ensureActionsIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          actions_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Action>(actions_);
          bitField0_ |= 0x00000040;
         }
      }

      /**
       * Same on-demand field builder as for props; once created, actions_ is null.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder> actionsBuilder_;

      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public List<CommonMsgProto.CommonMsg.Action> getActionsList() {
        if (actionsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(actions_);
        } else {
          return actionsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public int getActionsCount() {
        if (actionsBuilder_ == null) {
          return actions_.size();
        } else {
          return actionsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public CommonMsgProto.CommonMsg.Action getActions(int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);
        } else {
          return actionsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.set(index, value);
          onChanged();
        } else {
          actionsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder setActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.set(index, builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder addActions(CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.add(value);
          onChanged();
        } else {
          actionsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action value) {
        if (actionsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActionsIsMutable();
          actions_.add(index, value);
          onChanged();
        } else {
          actionsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder addActions(
          CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.add(builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder addActions(
          int index, CommonMsgProto.CommonMsg.Action.Builder builderForValue) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.add(index, builderForValue.build());
          onChanged();
        } else {
          actionsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder addAllActions(
          Iterable<? extends CommonMsgProto.CommonMsg.Action> values) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          // Ownership must come first, as for props.
          super.addAll(values, actions_);
          onChanged();
        } else {
          actionsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder clearActions() {
        if (actionsBuilder_ == null) {
          actions_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          actionsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public Builder removeActions(int index) {
        if (actionsBuilder_ == null) {
          ensureActionsIsMutable();
          actions_.remove(index);
          onChanged();
        } else {
          actionsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder getActionsBuilder(
          int index) {
        // Switches actions over to its field builder, like getPropsBuilder.
        return getActionsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public CommonMsgProto.CommonMsg.ActionOrBuilder getActionsOrBuilder(
          int index) {
        if (actionsBuilder_ == null) {
          return actions_.get(index);  } else {
          return actionsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public List<? extends CommonMsgProto.CommonMsg.ActionOrBuilder>
           getActionsOrBuilderList() {
        if (actionsBuilder_ != null) {
          return actionsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(actions_);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder() {
        return getActionsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public CommonMsgProto.CommonMsg.Action.Builder addActionsBuilder(
          int index) {
        return getActionsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Action.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Action actions = 7;</code>
       */
      public List<CommonMsgProto.CommonMsg.Action.Builder>
           getActionsBuilderList() {
        return getActionsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>
          getActionsFieldBuilder() {
        // Hands over actions_ and its ownership flag, then nulls the field, as for props.
        if (actionsBuilder_ == null) {
          actionsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Action, CommonMsgProto.CommonMsg.Action.Builder, CommonMsgProto.CommonMsg.ActionOrBuilder>(
                  actions_,
                  ((bitField0_ & 0x00000040) == 0x00000040),
                  getParentForChildren(),
                  isClean());
          actions_ = null;
        }
        return actionsBuilder_;
      }

      // optional string start_id = 8;
      private Object startId_ = "";
      /**
       * <code>optional string start_id = 8;</code>
       */
      public boolean hasStartId() {
        // start_id uses builder bit 0x80; buildPartial moves it to message bit 0x20.
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string start_id = 8;</code>
       */
      public String getStartId() {
        Object ref = startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          startId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string start_id = 8;</code>
       */
      public ByteString
          getStartIdBytes() {
        Object ref = startId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          startId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string start_id = 8;</code>
       */
      public Builder setStartId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        startId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string start_id = 8;</code>
       */
      public Builder clearStartId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string start_id = 8;</code>
       */
      public Builder setStartIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        startId_ = value;
        onChanged();
        return this;
      }

      // optional string widget_id = 9;
      private Object widgetId_ = "";
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public boolean hasWidgetId() {
        // widget_id uses builder bit 0x100; buildPartial moves it to message bit 0x40.
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public String getWidgetId() {
        Object ref = widgetId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          widgetId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public ByteString
          getWidgetIdBytes() {
        Object ref = widgetId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          widgetId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public Builder setWidgetId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        widgetId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public Builder clearWidgetId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        widgetId_ = getDefaultInstance().getWidgetId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string widget_id = 9;</code>
       */
      public Builder setWidgetIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        widgetId_ = value;
        onChanged();
        return this;
      }

      // optional string cid = 10;
      private Object cid_ = "";
      /**
       * <code>optional string cid = 10;</code>
       */
      public boolean hasCid() {
        // cid uses builder bit 0x200; buildPartial moves it to message bit 0x80.
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string cid = 10;</code>
       */
      public String getCid() {
        Object ref = cid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          cid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string cid = 10;</code>
       */
      public ByteString
          getCidBytes() {
        Object ref = cid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          cid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string cid = 10;</code>
       */
      public Builder setCid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        cid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string cid = 10;</code>
       */
      public Builder clearCid() {
        bitField0_ = (bitField0_ & ~0x00000200);
        cid_ = getDefaultInstance().getCid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string cid = 10;</code>
       */
      public Builder setCidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        cid_ = value;
        onChanged();
        return this;
      }

      // optional string url = 11;
      private Object url_ = "";
      /**
       * <code>optional string url = 11;</code>
       */
      public boolean hasUrl() {
        // url uses builder bit 0x400; buildPartial moves it to message bit 0x100.
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional string url = 11;</code>
       */
      public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          url_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string url = 11;</code>
       */
      public ByteString
          getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          url_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string url = 11;</code>
       */
      public Builder setUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        url_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string url = 11;</code>
       */
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000400);
        url_ = getDefaultInstance().getUrl();
        onChanged();
        return this;
      }
      /**
       * <code>optional string url = 11;</code>
       */
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        url_ = value;
        onChanged();
        return this;
      }

      // optional string mmsid = 12;
      private Object mmsid_ = "";
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public boolean hasMmsid() {
        // mmsid uses builder bit 0x800; buildPartial moves it to message bit 0x200.
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public String getMmsid() {
        Object ref = mmsid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          mmsid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public ByteString
          getMmsidBytes() {
        Object ref = mmsid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mmsid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public Builder setMmsid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        mmsid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public Builder clearMmsid() {
        bitField0_ = (bitField0_ & ~0x00000800);
        mmsid_ = getDefaultInstance().getMmsid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string mmsid = 12;</code>
       */
      public Builder setMmsidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        mmsid_ = value;
        onChanged();
        return this;
      }

      // optional string pid = 13;
      private Object pid_ = "";
      /**
       * <code>optional string pid = 13;</code>
       */
      public boolean hasPid() {
        // pid uses builder bit 0x1000; buildPartial moves it to message bit 0x400.
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string pid = 13;</code>
       */
      public String getPid() {
        Object ref = pid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          pid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pid = 13;</code>
       */
      public ByteString
          getPidBytes() {
        Object ref = pid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string pid = 13;</code>
       */
      public Builder setPid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        pid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pid = 13;</code>
       */
      public Builder clearPid() {
        bitField0_ = (bitField0_ & ~0x00001000);
        pid_ = getDefaultInstance().getPid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pid = 13;</code>
       */
      public Builder setPidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        pid_ = value;
        onChanged();
        return this;
      }

      // optional uint32 length = 14;
      private int length_ ;
      /**
       * <code>optional uint32 length = 14;</code>
       */
      public boolean hasLength() {
        // length uses builder bit 0x2000; buildPartial moves it to message bit 0x800.
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional uint32 length = 14;</code>
       */
      public int getLength() {
        return length_;
      }
      /**
       * <code>optional uint32 length = 14;</code>
       */
      public Builder setLength(int value) {
        // Any int is accepted; a negative one is written as the uint32 with the same 32 bits, so
        // -1 goes out as 4294967295.
        bitField0_ |= 0x00002000;
        length_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 length = 14;</code>
       */
      public Builder clearLength() {
        bitField0_ = (bitField0_ & ~0x00002000);
        length_ = 0;
        onChanged();
        return this;
      }

      // optional string type = 15;
      private Object type_ = "";
      /**
       * <code>optional string type = 15;</code>
       */
      public boolean hasType() {
        // type uses builder bit 0x4000; buildPartial moves it to message bit 0x1000.
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional string type = 15;</code>
       */
      public String getType() {
        Object ref = type_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          type_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string type = 15;</code>
       */
      public ByteString
          getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          type_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string type = 15;</code>
       */
      public Builder setType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string type = 15;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00004000);
        type_ = getDefaultInstance().getType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string type = 15;</code>
       */
      public Builder setTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
        type_ = value;
        onChanged();
        return this;
      }

      // optional string stream = 16;
      private Object stream_ = "";
      /**
       * <code>optional string stream = 16;</code>
       */
      public boolean hasStream() {
        // stream uses builder bit 0x8000; buildPartial moves it to message bit 0x2000.
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional string stream = 16;</code>
       */
      public String getStream() {
        Object ref = stream_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          stream_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string stream = 16;</code>
       */
      public ByteString
          getStreamBytes() {
        Object ref = stream_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          stream_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string stream = 16;</code>
       */
      public Builder setStream(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        stream_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string stream = 16;</code>
       */
      public Builder clearStream() {
        bitField0_ = (bitField0_ & ~0x00008000);
        stream_ = getDefaultInstance().getStream();
        onChanged();
        return this;
      }
      /**
       * <code>optional string stream = 16;</code>
       */
      public Builder setStreamBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        stream_ = value;
        onChanged();
        return this;
      }

      // optional string from = 17;
      private Object from_ = "";
      /**
       * <code>optional string from = 17;</code>
       */
      public boolean hasFrom() {
        // from uses builder bit 0x10000; buildPartial moves it to message bit 0x4000.
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>optional string from = 17;</code>
       */
      public String getFrom() {
        Object ref = from_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string from = 17;</code>
       */
      public ByteString
          getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          from_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string from = 17;</code>
       */
      public Builder setFrom(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        from_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 17;</code>
       */
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00010000);
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 17;</code>
       */
      public Builder setFromBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        from_ = value;
        onChanged();
        return this;
      }

      // repeated .msg.CommonMsg.Ad ads = 18;
      private List<CommonMsgProto.CommonMsg.Ad> ads_ =
        java.util.Collections.emptyList();
      /**
       * Same copy-on-write scheme as props, with ownership bit 0x20000.
       */
      private void ensureAdsIsMutable() {
        if (!((bitField0_ & 0x00020000) == 0x00020000)) {
          ads_ = new java.util.ArrayList<CommonMsgProto.CommonMsg.Ad>(ads_);
          bitField0_ |= 0x00020000;
         }
      }

      /**
       * Same on-demand field builder as for props; once created, ads_ is null.
       */
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Ad, CommonMsgProto.CommonMsg.Ad.Builder, CommonMsgProto.CommonMsg.AdOrBuilder> adsBuilder_;

      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public List<CommonMsgProto.CommonMsg.Ad> getAdsList() {
        if (adsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(ads_);
        } else {
          return adsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public int getAdsCount() {
        if (adsBuilder_ == null) {
          return ads_.size();
        } else {
          return adsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public CommonMsgProto.CommonMsg.Ad getAds(int index) {
        if (adsBuilder_ == null) {
          return ads_.get(index);
        } else {
          return adsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder setAds(
          int index, CommonMsgProto.CommonMsg.Ad value) {
        if (adsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdsIsMutable();
          ads_.set(index, value);
          onChanged();
        } else {
          adsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder setAds(
          int index, CommonMsgProto.CommonMsg.Ad.Builder builderForValue) {
        if (adsBuilder_ == null) {
          ensureAdsIsMutable();
          ads_.set(index, builderForValue.build());
          onChanged();
        } else {
          adsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder addAds(CommonMsgProto.CommonMsg.Ad value) {
        if (adsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdsIsMutable();
          ads_.add(value);
          onChanged();
        } else {
          adsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder addAds(
          int index, CommonMsgProto.CommonMsg.Ad value) {
        if (adsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAdsIsMutable();
          ads_.add(index, value);
          onChanged();
        } else {
          adsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder addAds(
          CommonMsgProto.CommonMsg.Ad.Builder builderForValue) {
        if (adsBuilder_ == null) {
          ensureAdsIsMutable();
          ads_.add(builderForValue.build());
          onChanged();
        } else {
          adsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder addAds(
          int index, CommonMsgProto.CommonMsg.Ad.Builder builderForValue) {
        if (adsBuilder_ == null) {
          ensureAdsIsMutable();
          ads_.add(index, builderForValue.build());
          onChanged();
        } else {
          adsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder addAllAds(
          Iterable<? extends CommonMsgProto.CommonMsg.Ad> values) {
        if (adsBuilder_ == null) {
          ensureAdsIsMutable();
          // Ownership must come first, as for props.
          super.addAll(values, ads_);
          onChanged();
        } else {
          adsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder clearAds() {
        if (adsBuilder_ == null) {
          ads_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00020000);
          onChanged();
        } else {
          adsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public Builder removeAds(int index) {
        if (adsBuilder_ == null) {
          ensureAdsIsMutable();
          ads_.remove(index);
          onChanged();
        } else {
          adsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public CommonMsgProto.CommonMsg.Ad.Builder getAdsBuilder(
          int index) {
        // Switches ads over to its field builder, like getPropsBuilder.
        return getAdsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public CommonMsgProto.CommonMsg.AdOrBuilder getAdsOrBuilder(
          int index) {
        if (adsBuilder_ == null) {
          return ads_.get(index);  } else {
          return adsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public List<? extends CommonMsgProto.CommonMsg.AdOrBuilder>
           getAdsOrBuilderList() {
        if (adsBuilder_ != null) {
          return adsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(ads_);
        }
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public CommonMsgProto.CommonMsg.Ad.Builder addAdsBuilder() {
        return getAdsFieldBuilder().addBuilder(
            CommonMsgProto.CommonMsg.Ad.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public CommonMsgProto.CommonMsg.Ad.Builder addAdsBuilder(
          int index) {
        return getAdsFieldBuilder().addBuilder(
            index, CommonMsgProto.CommonMsg.Ad.getDefaultInstance());
      }
      /**
       * <code>repeated .msg.CommonMsg.Ad ads = 18;</code>
       */
      public List<CommonMsgProto.CommonMsg.Ad.Builder>
           getAdsBuilderList() {
        return getAdsFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          CommonMsgProto.CommonMsg.Ad, CommonMsgProto.CommonMsg.Ad.Builder, CommonMsgProto.CommonMsg.AdOrBuilder>
          getAdsFieldBuilder() {
        // Hands over ads_ and its ownership flag, then nulls the field, as for props.
        if (adsBuilder_ == null) {
          adsBuilder_ = new RepeatedFieldBuilder<
              CommonMsgProto.CommonMsg.Ad, CommonMsgProto.CommonMsg.Ad.Builder, CommonMsgProto.CommonMsg.AdOrBuilder>(
                  ads_,
                  ((bitField0_ & 0x00020000) == 0x00020000),
                  getParentForChildren(),
                  isClean());
          ads_ = null;
        }
        return adsBuilder_;
      }

      // optional string hardware_type = 19;
      private Object hardwareType_ = "";
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public boolean hasHardwareType() {
        // hardware_type uses builder bit 0x40000; buildPartial moves it to message bit 0x8000.
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public String getHardwareType() {
        Object ref = hardwareType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hardwareType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public ByteString
          getHardwareTypeBytes() {
        Object ref = hardwareType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          hardwareType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public Builder setHardwareType(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        hardwareType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public Builder clearHardwareType() {
        bitField0_ = (bitField0_ & ~0x00040000);
        hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }
      /**
       * <code>optional string hardware_type = 19;</code>
       */
      public Builder setHardwareTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        hardwareType_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:msg.PlayRequest)
    }

    static {
      // Built with the no-init constructor and then given defaults; it must exist before any
      // getDefaultInstance call or merge identity test.
      defaultInstance = new PlayRequest(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:msg.PlayRequest)
  }

  /**
   * Descriptor for PlayRequest, assigned by the callback in the static block below and read by
   * both getDescriptor methods.
   */
  private static Descriptors.Descriptor
    internal_static_msg_PlayRequest_descriptor;
  /**
   * Reflection table bound lazily by internalGetFieldAccessorTable on first use.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_msg_PlayRequest_fieldAccessorTable;

  /**
   * File-level descriptor; another file that depends on this one passes it as a dependency, as
   * this file passes CommonMsgProto.getDescriptor().
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, kept as string literals and parsed by the runtime
    // call at the end of this block.
    String[] descriptorData = {
      "\n\021PlayRequest.proto\022\003msg\032\017CommonMsg.prot" +
      "o\"\200\003\n\013PlayRequest\022\024\n\014current_time\030\001 \002(\004" +
      "\022\017\n\007play_id\030\002 \002(\t\022\016\n\006app_id\030\003 \001(\t\022\013\n\003vid" +
      "\030\004 \001(\t\022\017\n\007push_id\030\005 \001(\t\022&\n\005props\030\006 \003(\0132\027" +
      ".msg.CommonMsg.Property\022&\n\007actions\030\007 \003(\013" +
      "2\025.msg.CommonMsg.Action\022\020\n\010start_id\030\010 \001(" +
      "\t\022\021\n\twidget_id\030\t \001(\t\022\013\n\003cid\030\n \001(\t\022\013\n\003url" +
      "\030\013 \001(\t\022\r\n\005mmsid\030\014 \001(\t\022\013\n\003pid\030\r \001(\t\022\016\n\006le" +
      "ngth\030\016 \001(\r\022\014\n\004type\030\017 \001(\t\022\016\n\006stream\030\020 \001(\t" +
      "\022\f\n\004from\030\021 \001(\t\022\036\n\003ads\030\022 \003(\0132\021.msg.CommonM",
      "sg.Ad\022\025\n\rhardware_type\030\023 \001(\tB.\n\032com.letv" +
      ".tracker.msg.protoB\020PlayRequestProto"
    };
    // Runs once the file descriptor has been built: it publishes that descriptor, takes its first
    // message type as PlayRequest's descriptor, and creates the accessor table.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_msg_PlayRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names list gives accessor suffixes in field order; each must match the getX, setX
          // and hasX methods above, so renaming one breaks reflection-based access.
          internal_static_msg_PlayRequest_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_msg_PlayRequest_descriptor,
              new String[] { "CurrentTime", "PlayId", "AppId", "Vid", "PushId", "Props", "Actions", "StartId", "WidgetId", "Cid", "Url", "Mmsid", "Pid", "Length", "Type", "Stream", "From", "Ads", "HardwareType", });
          // Returns null because this file has no extensions to register.
          return null;
        }
      };
    // Builds the descriptor against CommonMsgProto's, which initialises that class first so the
    // Property, Action and Ad types can be resolved.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
