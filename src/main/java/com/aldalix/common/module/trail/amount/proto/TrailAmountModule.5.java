package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TrailAmountModule {
  public static GeneratedMessage.FieldAccessorTable firstMessageFieldAccessorTable;
  public static final Descriptors.Descriptor canvasMsgAmountDeletedDescriptor;
  public static GeneratedMessage.FieldAccessorTable canvasMsgAmountDeletedFieldAccessorTable;
  public static final Descriptors.Descriptor thirdMessageDescriptor;
  public static GeneratedMessage.FieldAccessorTable thirdMessageFieldAccessorTable;
  public static final Descriptors.Descriptor canvasPenDescriptor;
  public static GeneratedMessage.FieldAccessorTable canvasPenFieldAccessorTable;
  public static final Descriptors.Descriptor fifthMessageDescriptor;
  public static GeneratedMessage.FieldAccessorTable fifthMessageFieldAccessorTable;
  public static final Descriptors.Descriptor sixthMessageDescriptor;
  public static GeneratedMessage.FieldAccessorTable sixthMessageFieldAccessorTable;

  public interface CanvasMsgAmountDeletedOrBuilder
      extends MessageOrBuilder {

    java.util.List<GeneralCanvasMsg>
        getSingleMsgList();

    GeneralCanvasMsg getSingleMsg(int index);

    int getSingleMsgCount();

    java.util.List<? extends GeneralCanvasMsgOrBuilder>
        getSingleMsgOrBuilderList();

    GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(
        int index);

    boolean hasCid();

    String getCid();

    com.google.protobuf.ByteString
        getCidBytes();
  }

  public interface CanvasPenOrBuilder
      extends MessageOrBuilder {

    String getCid();

    com.google.protobuf.ByteString
        getCidBytes();

    int getColor();

    float getCoordinates(int index);

    int getCoordinatesCount();

    java.util.List<Float>
        getCoordinatesList();

    String getLid();

    com.google.protobuf.ByteString
        getLidBytes();

    float getWeight();

    float getX();

    float getY();

    long getZ();

    boolean hasCid();

    boolean hasColor();

    boolean hasLid();

    boolean hasWeight();

    boolean hasX();

    boolean hasY();

    boolean hasZ();
  }

  public static final class CanvasMsgAmountDeleted extends
      GeneratedMessage implements CanvasMsgAmountDeletedOrBuilder {
    public static final int CID_FIELD_NUMBER = 2;
    public static final int SINGLEMSG_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;

    public static Parser<CanvasMsgAmountDeleted> PARSER =
        new AbstractParser<CanvasMsgAmountDeleted>() {
      @java.lang.Override
      public CanvasMsgAmountDeleted parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CanvasMsgAmountDeleted(input, extensionRegistry);
      }
    };

    private static final CanvasMsgAmountDeleted defaultInstance;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private int bitField0_;
    private Object cid_;
    private java.util.List<GeneralCanvasMsg> singleMsg_;
    /**
     * Fields the schema does not know are kept from the builder and written back out, so they
     * survive a parse and re-serialize round trip.
     */
    private final UnknownFieldSet unknownFields;

    static {
      defaultInstance = new CanvasMsgAmountDeleted(true);
      defaultInstance.initFields();
    }

    private CanvasMsgAmountDeleted(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The raw accessors expose internal storage so the builder can copy fields without conversion.
     * getRawCid may return a String or a ByteString.
     */
    public static Object getRawCid(CanvasMsgAmountDeleted message) {
      return message.cid_;
    }

    public static List getRawSingleMsg(CanvasMsgAmountDeleted message) {
      return message.singleMsg_;
    }

    public static void setBitField0(CanvasMsgAmountDeleted message, int bitField0_) {
      message.bitField0_ = bitField0_;
    }

    public static void setRawCid(CanvasMsgAmountDeleted message, Object cid_) {
      message.cid_ = cid_;
    }

    public static void setRawSingleMsg(CanvasMsgAmountDeleted message, List singleMsg_) {
      message.singleMsg_ = singleMsg_;
    }

    public static CanvasMsgAmountDeleted getDefaultInstance() {
      return defaultInstance;
    }

    public CanvasMsgAmountDeleted getDefaultInstanceForType() {
      return defaultInstance;
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return TrailAmountModule.getCanvasMsgAmountDeletedDescriptor();
    }

    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TrailAmountModule.getCanvasMsgAmountDeletedFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              CanvasMsgAmountDeleted.class, CanvasMsgAmountDeleted.Builder.class);
    }

    @java.lang.Override
    public Parser<CanvasMsgAmountDeleted> getParserForType() {
      return PARSER;
    }

    public java.util.List<GeneralCanvasMsg> getSingleMsgList() {
      return singleMsg_;
    }

    public java.util.List<? extends GeneralCanvasMsgOrBuilder>
        getSingleMsgOrBuilderList() {
      return singleMsg_;
    }

    /**
     * The index-based getters throw IndexOutOfBoundsException for an index outside 0 through count
     * - 1.
     */
    public int getSingleMsgCount() {
      return singleMsg_.size();
    }

    public GeneralCanvasMsg getSingleMsg(int index) {
      return singleMsg_.get(index);
    }

    public GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(
        int index) {
      return singleMsg_.get(index);
    }

    public boolean hasCid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public String getCid() {
      // cid_ holds either a String or a ByteString, whichever form was last produced. A valid
      // UTF-8 ByteString is swapped for its decoded String so later calls skip decoding.
      Object ref = cid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          cid_ = s;
        }
        return s;
      }
    }

    public com.google.protobuf.ByteString
        getCidBytes() {
      Object ref = cid_;
      // Caching the encoded form replaces the String. Both getters flip the stored representation,
      // but neither changes the value.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        cid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      singleMsg_ = Collections.emptyList();
      cid_ = "";
    }

    /**
     * The result is memoized. No field here is required, so the first call stores 1 and every call
     * returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Sizes are computed and memoized before any bytes are written. Fields go out in ascending
      // field number order: every repeated singleMsg entry, then cid, then unknown fields.
      getSerializedSize();
      for (int i = 0; i < singleMsg_.size(); i++) {
        output.writeMessage(1, singleMsg_.get(i));
      }
      // cid is written whenever its presence bit is set, even if its value equals the default. An
      // unset cid is never written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, getCidBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * This result is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
     * is never reset, which relies on the built message not changing. For example, a cid of "abc"
     * adds 1 tag byte, 1 length byte and 3 data bytes, which is 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < singleMsg_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, singleMsg_.get(i));
      }
      // Only a present cid counts, matching the condition in writeTo, so the two totals agree.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(2, getCidBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These parse entry points all go through PARSER, which builds the message directly from a
     * CodedInputStream.
     */
    public static CanvasMsgAmountDeleted parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CanvasMsgAmountDeleted parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CanvasMsgAmountDeleted parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CanvasMsgAmountDeleted parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CanvasMsgAmountDeleted parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    /**
     * This reads a varint length prefix and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static CanvasMsgAmountDeleted parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CanvasMsgAmountDeleted parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static CanvasMsgAmountDeleted.Builder newBuilder() { return CanvasMsgAmountDeleted.Builder.newBuilder(); }
    public CanvasMsgAmountDeleted.Builder newBuilderForType() { return newBuilder(); }
    public static CanvasMsgAmountDeleted.Builder newBuilder(CanvasMsgAmountDeleted prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public CanvasMsgAmountDeleted.Builder toBuilder() { return newBuilder(this); }
  }

  public static final class CanvasPen extends
      GeneratedMessage implements CanvasPenOrBuilder {
    public static Parser<CanvasPen> PARSER =
        new AbstractParser<CanvasPen>() {
      @java.lang.Override
      public CanvasPen parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CanvasPen(input, extensionRegistry);
      }
    };

    private int bitField0_;
    private long z_;
    private int color_;
    private float weight_;
    private java.util.List<Float> coordinates_;
    private float y_;
    private float x_;
    private Object lid_;
    private Object cid_;

    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements CanvasPenOrBuilder {
      private int bitField0_;
      private int color_ ;
      private float weight_ ;
      private float x_ ;
      private float y_ ;
      private long z_ ;
      private Object cid_ = "";
      private Object lid_ = "";
      private java.util.List<Float> coordinates_ = Collections.emptyList();

      public static final Descriptors.Descriptor
          getDescriptor() {
        return TrailAmountModule.getCanvasPenDescriptor();
      }

      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return TrailAmountModule.getCanvasPenFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                CanvasPen.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      public static Builder newBuilder() {
        return create();
      }
      private static Builder create() {
        return new Builder();
      }
      /**
       * Each field returns to its default value and its bit is cleared. For coordinates this also
       * drops ownership of any private list, so the next add allocates a new one.
       */
      public Builder clear() {
        super.clear();
        cid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        lid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        x_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        y_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        coordinates_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        color_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        weight_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        z_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      /**
       * buildPartial freezes this builder's coordinates list. The clone takes over that same list,
       * and both then copy it before changing it.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return TrailAmountModule.getCanvasPenDescriptor();
      }

      public CanvasPen getDefaultInstanceForType() {
        return CanvasPen.getDefaultInstance();
      }

      public CanvasPen build() {
        // This throws when the result reports itself as not initialized, while buildPartial
        // returns the result regardless.
        CanvasPen result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public CanvasPen buildPartial() {
        CanvasPen result = new CanvasPen(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        CanvasPen.setRawCid(result, cid_);
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        CanvasPen.setRawLid(result, lid_);
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        CanvasPen.setRawX(result, x_);
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        CanvasPen.setRawY(result, y_);
        // In the builder, bit 0x10 only records that coordinates_ is a private ArrayList the
        // builder may change; it is not a presence flag. The list is frozen and the flag cleared,
        // so the built message and this builder share one list, and the builder's next edit copies
        // it first.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          coordinates_ = Collections.unmodifiableList(coordinates_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        CanvasPen.setRawCoordinates(result, coordinates_);
        // The message's bit layout gives coordinates no presence bit, so the fields after it move
        // down one bit. Weight goes from 0x20 to 0x10, color from 0x40 to 0x20, and z from 0x80 to
        // 0x40. Keep this mapping in step with hasWeight, hasColor and hasZ.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        CanvasPen.setRawWeight(result, weight_);
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        CanvasPen.setRawColor(result, color_);
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        CanvasPen.setRawZ(result, z_);
        CanvasPen.setBitField0(result, to_bitField0_);
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof CanvasPen) {
          return mergeFrom((CanvasPen)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(CanvasPen other) {
        // Identity comparison with the default instance skips merging a message that has nothing
        // set.
        if (other == CanvasPen.getDefaultInstance()) return this;
        // The raw cid object is copied as is, so no UTF-8 conversion happens during a merge.
        if (other.hasCid()) {
          bitField0_ |= 0x00000001;
          cid_ = CanvasPen.getRawCid(other);
          onChanged();
        }
        if (other.hasLid()) {
          bitField0_ |= 0x00000002;
          lid_ = CanvasPen.getRawLid(other);
          onChanged();
        }
        if (other.hasX()) {
          setX(other.getX());
        }
        if (other.hasY()) {
          setY(other.getY());
        }
        // An empty source leaves the list alone. If ours is empty, the source's immutable list is
        // adopted without copying and the mutable flag is cleared, so a later add copies it.
        // Otherwise ours is copied if needed, and the source's values are appended after our own.
        if (!CanvasPen.getRawCoordinates(other).isEmpty()) {
          if (coordinates_.isEmpty()) {
            coordinates_ = CanvasPen.getRawCoordinates(other);
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureCoordinatesIsMutable();
            coordinates_.addAll(CanvasPen.getRawCoordinates(other));
          }
          onChanged();
        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        if (other.hasColor()) {
          setColor(other.getColor());
        }
        if (other.hasZ()) {
          setZ(other.getZ());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CanvasPen parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CanvasPen) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public boolean hasCid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public String getCid() {
        Object ref = cid_;
        // Bytes are decoded to a String, which is cached only when they are valid UTF-8. Invalid
        // bytes stay raw, so getCidBytes still returns them unchanged, and each getCid call
        // decodes them again with replacement characters.
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            cid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public com.google.protobuf.ByteString
          getCidBytes() {
        Object ref = cid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          cid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * A null value is refused with NullPointerException before any state changes, so the
       * presence bit stays as it was.
       */
      public Builder setCid(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        cid_ = value;
        onChanged();
        return this;
      }

      /**
       * The bytes are stored without a UTF-8 check. Invalid input only shows up later, as
       * replacement characters from getCid.
       */
      public Builder setCidBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        cid_ = value;
        onChanged();
        return this;
      }

      /**
       * The presence bit is cleared and the value reset to the default instance's cid, so writeTo
       * omits the field.
       */
      public Builder clearCid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        cid_ = CanvasPen.getDefaultInstance().getCid();
        onChanged();
        return this;
      }

      public boolean hasLid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public String getLid() {
        Object ref = lid_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            lid_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public com.google.protobuf.ByteString
          getLidBytes() {
        Object ref = lid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          lid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      public Builder setLid(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      public Builder setLidBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      public Builder clearLid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lid_ = CanvasPen.getDefaultInstance().getLid();
        onChanged();
        return this;
      }

      public boolean hasX() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public float getX() {
        return x_;
      }

      public Builder setX(float value) {
        bitField0_ |= 0x00000004;
        x_ = value;
        onChanged();
        return this;
      }

      public Builder clearX() {
        bitField0_ = (bitField0_ & ~0x00000004);
        x_ = 0F;
        onChanged();
        return this;
      }

      public boolean hasY() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public float getY() {
        return y_;
      }

      public Builder setY(float value) {
        bitField0_ |= 0x00000008;
        y_ = value;
        onChanged();
        return this;
      }

      public Builder clearY() {
        bitField0_ = (bitField0_ & ~0x00000008);
        y_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write: a shared or immutable list is copied into a new ArrayList once, and after
       * that edits go straight to it.
       */
      private void ensureCoordinatesIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          coordinates_ = new ArrayList<Float>(coordinates_);
          bitField0_ |= 0x00000010;
         }
      }

      public java.util.List<Float>
          getCoordinatesList() {
        // The returned view cannot be modified, and it stays on the list present at call time.
        // After a later copy-on-write it no longer reflects builder edits.
        return java.util.Collections.unmodifiableList(coordinates_);
      }

      public int getCoordinatesCount() {
        return coordinates_.size();
      }

      public float getCoordinates(int index) {
        return coordinates_.get(index);
      }

      /**
       * The list is copied before the index is checked, so an out-of-range index throws
       * IndexOutOfBoundsException after the copy is made.
       */
      public Builder setCoordinates(int index, float value) {
        ensureCoordinatesIsMutable();
        coordinates_.set(index, value);
        onChanged();
        return this;
      }

      public Builder addCoordinates(float value) {
        ensureCoordinatesIsMutable();
        coordinates_.add(value);
        onChanged();
        return this;
      }

      public Builder addAllCoordinates(Iterable<? extends Float> values) {
        ensureCoordinatesIsMutable();
        AbstractMessageLite.Builder.addAll(values, coordinates_);
        onChanged();
        return this;
      }

      public Builder clearCoordinates() {
        coordinates_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      public boolean hasWeight() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }

      public float getWeight() {
        return weight_;
      }

      public Builder setWeight(float value) {
        bitField0_ |= 0x00000020;
        weight_ = value;
        onChanged();
        return this;
      }

      public Builder clearWeight() {
        bitField0_ = (bitField0_ & ~0x00000020);
        weight_ = 0F;
        onChanged();
        return this;
      }

      public boolean hasColor() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }

      public int getColor() {
        return color_;
      }

      public Builder setColor(int value) {
        bitField0_ |= 0x00000040;
        color_ = value;
        onChanged();
        return this;
      }

      public Builder clearColor() {
        bitField0_ = (bitField0_ & ~0x00000040);
        color_ = 0;
        onChanged();
        return this;
      }

      public boolean hasZ() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }

      public long getZ() {
        return z_;
      }

      public Builder setZ(long value) {
        bitField0_ |= 0x00000080;
        z_ = value;
        onChanged();
        return this;
      }

      public Builder clearZ() {
        bitField0_ = (bitField0_ & ~0x00000080);
        z_ = 0L;
        onChanged();
        return this;
      }
    }
  }
}
