/*
 * Holds nine lists of strings that the field comments describe as report links for video playback
 * events, and converts them to and from protobuf wire bytes. ADAPTER is the bridge to the wire
 * format: decode reads tags 1 to 9 into a fresh Builder's lists and keeps any other tag as unknown
 * fields. build() then copies the lists into an immutable message. encode and encodedSize walk the
 * same nine tags in order and then append the unknown bytes. newBuilder copies a message back into
 * mutable lists for editing, and redact rebuilds it without its unknown fields.
 */
package com.tencent.klevin.protocol.sspservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class VideoExt extends Message<VideoExt, VideoExt.Builder> {
  /**
   * Shared single adapter used for every encode and decode of this message. Each instance also
   * passes it to the superclass constructor. It is declared first so it is set before any instance
   * can be built.
   */
  public static final ProtoAdapter<VideoExt> ADAPTER = new ProtoAdapter_VideoExt();

  /**
   * Fixed version id used by Java serialization of the message.
   */
  private static final long serialVersionUID = 0L;

  /**
   * 视频初始化完成回传连接
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "startTrackUrls"
  )
  public final List<String> start_track_urls;

  /**
   * 视频播放到视频总时长1/4处的视频汇报连接
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "quarterTrackUrls"
  )
  public final List<String> quarter_track_urls;

  /**
   * 视频播放到视频总时长1/2处的视频汇报连接
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "halfTrackUrls"
  )
  public final List<String> half_track_urls;

  /**
   * 视频播放到视频总时长3/4处的视频汇报连接
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "threeQuarterTrackUrls"
  )
  public final List<String> three_quarter_track_urls;

  /**
   * 视频暂停回传连接
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "pauseTrackUrls"
  )
  public final List<String> pause_track_urls;

  /**
   * 在视频播放过程中，如果视频被暂停了，再次恢复播放的时候的回传链接
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "resumeTrackUrls"
  )
  public final List<String> resume_track_urls;

  /**
   * 视频播放结束的回传链接
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "completeTrackUrls"
  )
  public final List<String> complete_track_urls;

  /**
   * 视频关闭的回传链接
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "closeTrackUrls"
  )
  public final List<String> close_track_urls;

  /**
   * 视频奖励回传的链接
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      jsonName = "rewardTrackUrls"
  )
  public final List<String> reward_track_urls;

  /**
   * Convenience constructor for code that has no unknown fields to carry. It passes
   * ByteString.EMPTY, so encoding such a message writes only the nine lists.
   */
  public VideoExt(List<String> start_track_urls, List<String> quarter_track_urls,
      List<String> half_track_urls, List<String> three_quarter_track_urls,
      List<String> pause_track_urls, List<String> resume_track_urls,
      List<String> complete_track_urls, List<String> close_track_urls,
      List<String> reward_track_urls) {
    this(start_track_urls, quarter_track_urls, half_track_urls, three_quarter_track_urls, pause_track_urls, resume_track_urls, complete_track_urls, close_track_urls, reward_track_urls, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build() and by the convenience constructor. Every list is copied with
   * Internal.immutableCopyOf, so later changes to the caller's or the builder's list never reach
   * this message. The string name passed with each list labels that field in any error the copy
   * raises.
   */
  public VideoExt(List<String> start_track_urls, List<String> quarter_track_urls,
      List<String> half_track_urls, List<String> three_quarter_track_urls,
      List<String> pause_track_urls, List<String> resume_track_urls,
      List<String> complete_track_urls, List<String> close_track_urls,
      List<String> reward_track_urls, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. unknownFields() returns those bytes
    // later to equals, hashCode, newBuilder and encode.
    super(ADAPTER, unknownFields);
    this.start_track_urls = Internal.immutableCopyOf("start_track_urls", start_track_urls);
    this.quarter_track_urls = Internal.immutableCopyOf("quarter_track_urls", quarter_track_urls);
    this.half_track_urls = Internal.immutableCopyOf("half_track_urls", half_track_urls);
    this.three_quarter_track_urls = Internal.immutableCopyOf("three_quarter_track_urls", three_quarter_track_urls);
    this.pause_track_urls = Internal.immutableCopyOf("pause_track_urls", pause_track_urls);
    this.resume_track_urls = Internal.immutableCopyOf("resume_track_urls", resume_track_urls);
    this.complete_track_urls = Internal.immutableCopyOf("complete_track_urls", complete_track_urls);
    this.close_track_urls = Internal.immutableCopyOf("close_track_urls", close_track_urls);
    this.reward_track_urls = Internal.immutableCopyOf("reward_track_urls", reward_track_urls);
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut that skips the ten comparisons below when a message is compared with
    // itself.
    if (other == this) return true;
    if (!(other instanceof VideoExt)) return false;
    VideoExt o = (VideoExt) other;
    // Unknown fields take part in equality. Two messages with the same nine lists but different
    // unrecognised bytes compare as unequal.
    return unknownFields().equals(o.unknownFields())
        && start_track_urls.equals(o.start_track_urls)
        && quarter_track_urls.equals(o.quarter_track_urls)
        && half_track_urls.equals(o.half_track_urls)
        && three_quarter_track_urls.equals(o.three_quarter_track_urls)
        && pause_track_urls.equals(o.pause_track_urls)
        && resume_track_urls.equals(o.resume_track_urls)
        && complete_track_urls.equals(o.complete_track_urls)
        && close_track_urls.equals(o.close_track_urls)
        && reward_track_urls.equals(o.reward_track_urls);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field from the superclass where 0 means not yet computed. If the real
    // hash happens to be 0, it is recomputed on every call, which still gives the same answer.
    int result = hashCode;
    if (result == 0) {
      // Folds the ten parts in a fixed order as result*37 + next. Reordering these lines changes
      // every hash value but keeps it consistent with equals.
      result = unknownFields().hashCode();
      result = result * 37 + start_track_urls.hashCode();
      result = result * 37 + quarter_track_urls.hashCode();
      result = result * 37 + half_track_urls.hashCode();
      result = result * 37 + three_quarter_track_urls.hashCode();
      result = result * 37 + pause_track_urls.hashCode();
      result = result * 37 + resume_track_urls.hashCode();
      result = result * 37 + complete_track_urls.hashCode();
      result = result * 37 + close_track_urls.hashCode();
      result = result * 37 + reward_track_urls.hashCode();
      // Caching is valid only because every field is final and each list is an immutable copy, so
      // the inputs can never change after construction.
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // A fresh Builder starts with empty lists, and each of them is replaced here by a mutable copy
    // of this message's list. Edits made through the builder therefore leave this message
    // untouched.
    Builder builder = new Builder();
    builder.start_track_urls = Internal.copyOf(start_track_urls);
    builder.quarter_track_urls = Internal.copyOf(quarter_track_urls);
    builder.half_track_urls = Internal.copyOf(half_track_urls);
    builder.three_quarter_track_urls = Internal.copyOf(three_quarter_track_urls);
    builder.pause_track_urls = Internal.copyOf(pause_track_urls);
    builder.resume_track_urls = Internal.copyOf(resume_track_urls);
    builder.complete_track_urls = Internal.copyOf(complete_track_urls);
    builder.close_track_urls = Internal.copyOf(close_track_urls);
    builder.reward_track_urls = Internal.copyOf(reward_track_urls);
    // Carries unrecognised bytes over, so a decode, newBuilder and build round trip keeps them for
    // re-encoding.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", ". The replace below then swaps the first
    // two characters for the class prefix.
    StringBuilder builder = new StringBuilder();
    // Empty lists are skipped entirely, so only fields that hold values appear in the text.
    if (!start_track_urls.isEmpty()) builder.append(", start_track_urls=").append(Internal.sanitize(start_track_urls));
    if (!quarter_track_urls.isEmpty()) builder.append(", quarter_track_urls=").append(Internal.sanitize(quarter_track_urls));
    if (!half_track_urls.isEmpty()) builder.append(", half_track_urls=").append(Internal.sanitize(half_track_urls));
    if (!three_quarter_track_urls.isEmpty()) builder.append(", three_quarter_track_urls=").append(Internal.sanitize(three_quarter_track_urls));
    if (!pause_track_urls.isEmpty()) builder.append(", pause_track_urls=").append(Internal.sanitize(pause_track_urls));
    if (!resume_track_urls.isEmpty()) builder.append(", resume_track_urls=").append(Internal.sanitize(resume_track_urls));
    if (!complete_track_urls.isEmpty()) builder.append(", complete_track_urls=").append(Internal.sanitize(complete_track_urls));
    if (!close_track_urls.isEmpty()) builder.append(", close_track_urls=").append(Internal.sanitize(close_track_urls));
    if (!reward_track_urls.isEmpty()) builder.append(", reward_track_urls=").append(Internal.sanitize(reward_track_urls));
    // With all nine lists empty the buffer is empty. replace(0, 2, ...) then clamps its end to
    // length 0 and yields "VideoExt{}". With only reward links present, ",
    // reward_track_urls=[...]" becomes "VideoExt{reward_track_urls=[...]}".
    return builder.replace(0, 2, "VideoExt{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its public lists can be filled directly, as decode does,
   * or replaced through the setters before build() is called.
   */
  public static final class Builder extends Message.Builder<VideoExt, Builder> {
    public List<String> start_track_urls;

    public List<String> quarter_track_urls;

    public List<String> half_track_urls;

    public List<String> three_quarter_track_urls;

    public List<String> pause_track_urls;

    public List<String> resume_track_urls;

    public List<String> complete_track_urls;

    public List<String> close_track_urls;

    public List<String> reward_track_urls;

    /**
     * Each list starts empty and mutable. decode relies on this to add values straight into the
     * lists without setting them first.
     */
    public Builder() {
      start_track_urls = Internal.newMutableList();
      quarter_track_urls = Internal.newMutableList();
      half_track_urls = Internal.newMutableList();
      three_quarter_track_urls = Internal.newMutableList();
      pause_track_urls = Internal.newMutableList();
      resume_track_urls = Internal.newMutableList();
      complete_track_urls = Internal.newMutableList();
      close_track_urls = Internal.newMutableList();
      reward_track_urls = Internal.newMutableList();
    }

    /**
     * 视频初始化完成回传连接
     */
    public Builder start_track_urls(List<String> start_track_urls) {
      // Rejects a list that contains null elements. The list itself is then stored by reference,
      // not copied, so anything the caller adds before build() is still included.
      Internal.checkElementsNotNull(start_track_urls);
      this.start_track_urls = start_track_urls;
      return this;
    }

    /**
     * 视频播放到视频总时长1/4处的视频汇报连接
     */
    public Builder quarter_track_urls(List<String> quarter_track_urls) {
      // Same element check as the other setters. The caller's list is kept as the same object
      // until build() copies it.
      Internal.checkElementsNotNull(quarter_track_urls);
      this.quarter_track_urls = quarter_track_urls;
      return this;
    }

    /**
     * 视频播放到视频总时长1/2处的视频汇报连接
     */
    public Builder half_track_urls(List<String> half_track_urls) {
      // Stores the given list by reference after the null-element check. Any later change to it
      // before build() shows up in the built message.
      Internal.checkElementsNotNull(half_track_urls);
      this.half_track_urls = half_track_urls;
      return this;
    }

    /**
     * 视频播放到视频总时长3/4处的视频汇报连接
     */
    public Builder three_quarter_track_urls(List<String> three_quarter_track_urls) {
      // Null-element check, then the list is stored by reference; build() makes the immutable
      // copy.
      Internal.checkElementsNotNull(three_quarter_track_urls);
      this.three_quarter_track_urls = three_quarter_track_urls;
      return this;
    }

    /**
     * 视频暂停回传连接
     */
    public Builder pause_track_urls(List<String> pause_track_urls) {
      // Same pattern as the other setters: check the elements, keep the reference, return this for
      // chaining.
      Internal.checkElementsNotNull(pause_track_urls);
      this.pause_track_urls = pause_track_urls;
      return this;
    }

    /**
     * 在视频播放过程中，如果视频被暂停了，再次恢复播放的时候的回传链接
     */
    public Builder resume_track_urls(List<String> resume_track_urls) {
      // The element check runs before assignment, so a rejected list leaves the previous value in
      // place.
      Internal.checkElementsNotNull(resume_track_urls);
      this.resume_track_urls = resume_track_urls;
      return this;
    }

    /**
     * 视频播放结束的回传链接
     */
    public Builder complete_track_urls(List<String> complete_track_urls) {
      // Stores the list by reference once its elements pass the null check.
      Internal.checkElementsNotNull(complete_track_urls);
      this.complete_track_urls = complete_track_urls;
      return this;
    }

    /**
     * 视频关闭的回传链接
     */
    public Builder close_track_urls(List<String> close_track_urls) {
      // Stores the list by reference once its elements pass the null check. The copy happens
      // later, in the message constructor.
      Internal.checkElementsNotNull(close_track_urls);
      this.close_track_urls = close_track_urls;
      return this;
    }

    /**
     * 视频奖励回传的链接
     */
    public Builder reward_track_urls(List<String> reward_track_urls) {
      // Last of the nine setters, with the same check-then-store behaviour.
      Internal.checkElementsNotNull(reward_track_urls);
      this.reward_track_urls = reward_track_urls;
      return this;
    }

    @Override
    public VideoExt build() {
      // The constructor copies each list immutably, so the builder can be changed and built again
      // without affecting earlier messages. buildUnknownFields gathers any bytes added through
      // addUnknownFields.
      return new VideoExt(start_track_urls, quarter_track_urls, half_track_urls, three_quarter_track_urls, pause_track_urls, resume_track_urls, complete_track_urls, close_track_urls, reward_track_urls, super.buildUnknownFields());
    }
  }

  /**
   * Adapter that maps the message to protobuf fields 1 to 9, each a repeated string, and keeps
   * tags it does not know as unknown fields.
   */
  private static final class ProtoAdapter_VideoExt extends ProtoAdapter<VideoExt> {
    public ProtoAdapter_VideoExt() {
      // LENGTH_DELIMITED is how this message is framed when it is nested in another message. The
      // type URL and PROTO_3 syntax identify the message type to the runtime.
      super(FieldEncoding.LENGTH_DELIMITED, VideoExt.class, "type.googleapis.com/com.tencent.klevin.protocol.sspservice.VideoExt", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(VideoExt value) {
      // The size is the sum of the per-tag sizes plus the raw unknown bytes. An empty list adds 0,
      // so a message with no values and no unknown fields has size 0. This total must match
      // exactly what encode writes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.start_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.quarter_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.half_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.three_quarter_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.pause_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.resume_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.complete_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.close_track_urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.reward_track_urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoExt value) throws IOException {
      // Writes the fields in tag order 1 through 9, with one tagged entry per string in list
      // order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.start_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.quarter_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.half_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.three_quarter_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.pause_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.resume_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.complete_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.close_track_urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.reward_track_urls);
      // Unknown bytes are written unchanged after the known fields, so tags this class does not
      // recognise survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoExt decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessageAndGetUnknownFields below to close
      // this message and collect the bytes that readUnknownField set aside.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up, which ends the loop. Tags may
      // arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one string, so repeated values build up in wire
          // order. For example, tag 1 seen twice with "a" and then "b" gives start_track_urls =
          // [a, b].
          case 1: builder.start_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.quarter_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.half_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.three_quarter_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pause_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.resume_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.complete_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.close_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.reward_track_urls.add(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag other than 1 to 9 is not dropped. readUnknownField records it so that it ends
          // up in the message's unknown fields.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Attaches the recorded unknown bytes before building, so encode can write them back out
      // later.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public VideoExt redact(VideoExt value) {
      // Redaction keeps all nine lists as they are, because none of them is marked for redaction.
      // It only clears the unknown fields, so the result encodes just tags 1 to 9.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
