package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.aldalix.common.module.trail.proto.TrailModule;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * This holds the descriptors and accessor tables for the trail amount messages, along with the
 * GeneralCanvasMsg message type.
 */
public abstract class TrailAmountModule {
  public static final Descriptors.Descriptor firstDescriptor;
  public static GeneratedMessage.FieldAccessorTable firstFieldAccessorTable;
  public static final Descriptors.Descriptor secondDescriptor;
  public static GeneratedMessage.FieldAccessorTable secondFieldAccessorTable;
  public static final Descriptors.Descriptor thirdDescriptor;

  /**
   * This is a canvas event message: a type, an id, an x/y position, and optional pen, text, shape,
   * image and delete payloads. Each field has a presence bit in bitField0_, and only fields whose
   * bit is set are serialized.
   */
  public static final class GeneralCanvasMsg extends
      GeneratedMessage implements GeneralCanvasMsgOrBuilder {
    /**
     * This is the shared empty instance, with no presence bits set and no unknown fields.
     */
    private static final GeneralCanvasMsg defaultInstance = new GeneralCanvasMsg(true);

    private final UnknownFieldSet unknownFields;

    private GeneralCanvasMsg(boolean alwaysInitialized) {
      unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public GeneralCanvasMsg(GeneratedMessage.Builder builder, MessageAccessTag tag) {
      this(builder);
    }

    /**
     * Field values and unknown fields are taken from the builder that is building this message.
     */
    private GeneralCanvasMsg(GeneratedMessage.Builder<?> builder) {
      super(builder);
      unknownFields = builder.getUnknownFields();
    }

    // Reads the fields from the wire; unrecognized tags and enum values are kept as unknown fields
    private GeneralCanvasMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so any field absent from the input keeps its default value and its
      // presence bit clear.
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (field << 3) | type. For example, 10
          // is field 1 length-delimited (1*8+2), 21 is field 2 fixed32 (2*8+5), and 88 is field 11
          // varint (11*8+0). A tag of 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              ByteString bytes = input.readBytes();
              // A string field is stored as raw bytes here. It is decoded lazily by getLid.
              bitField0_ |= 0x00000002;
              lid_ = bytes;
              break;
            }
            case 21: {
              bitField0_ |= 0x00000004;
              x_ = input.readFloat();
              break;
            }
            case 29: {
              bitField0_ |= 0x00000008;
              y_ = input.readFloat();
              break;
            }
            case 34: {
              TrailModule.CanvasPenMoved.Builder subBuilder = null;
              // If the same sub-message field appears twice on the wire, the later copy is merged
              // into the earlier one instead of replacing it. The other message cases follow the
              // same pattern.
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = penMove_.toBuilder();
              }
              penMove_ = input.readMessage(TrailModule.CanvasPenMoved.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(penMove_);
                penMove_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 42: {
              TrailModule.CanvasTextMoved.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = textMove_.toBuilder();
              }
              textMove_ = input.readMessage(TrailModule.CanvasTextMoved.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(textMove_);
                textMove_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 50: {
              TrailModule.CanvasRect.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = rect_.toBuilder();
              }
              rect_ = input.readMessage(TrailModule.CanvasRect.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rect_);
                rect_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            case 58: {
              TrailModule.CanvasEllipse.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = ellipse_.toBuilder();
              }
              ellipse_ = input.readMessage(TrailModule.CanvasEllipse.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(ellipse_);
                ellipse_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            case 66: {
              TrailModule.CanvasImage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = image_.toBuilder();
              }
              image_ = input.readMessage(TrailModule.CanvasImage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(image_);
                image_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 74: {
              TrailModule.CanvasPenDeleted.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = penDelete_.toBuilder();
              }
              penDelete_ = input.readMessage(TrailModule.CanvasPenDeleted.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(penDelete_);
                penDelete_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            case 82: {
              TrailModule.CanvasTextDeleted.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = textDelete_.toBuilder();
              }
              textDelete_ = input.readMessage(TrailModule.CanvasTextDeleted.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(textDelete_);
                textDelete_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            case 88: {
              int rawValue = input.readEnum();
              TrailPenMsgType value = TrailPenMsgType.valueOf(rawValue);
              // An enum number unknown to TrailPenMsgType is not dropped. It is kept as a raw
              // varint under field 11 in the unknown fields, so it is written back out unchanged,
              // and hasTrailType stays false.
              if (value == null) {
                unknownFieldsBuilder.mergeVarintField(11, rawValue);
              } else {
                // The trailType presence bit is 0x1 even though its field number is 11. Bits
                // follow the field order used in bitField0_, not the field numbers.
                bitField0_ |= 0x00000001;
                trailType_ = value;
              }
              break;
            }
            default: {
              // parseUnknownField returns false when it meets an end-group tag, which ends this
              // message's parse in the same way as tag 0.
              if (!parseUnknownField(input, unknownFieldsBuilder,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so callers can inspect what was
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other IOException is rewrapped, so parse callers only ever see
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs on both success and failure, so the unfinished message attached to an
        // exception still carries the unknown fields read so far.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    public GeneralCanvasMsg getDefaultInstanceForType() {
      return defaultInstance;
    }

    @java.lang.Override
    public GeneralCanvasMsg.Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    @java.lang.Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return TrailAmountModule.getGeneralCanvasMsgFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              GeneralCanvasMsg.class, GeneralCanvasMsg.Builder.class);
    }

    // Field setters used while a message is being assembled
    public static void setTextMove(GeneralCanvasMsg msg, TrailModule.CanvasTextMoved textMove) {
      msg.textMove_ = textMove;
    }

    public static void setTrailType(GeneralCanvasMsg msg, TrailPenMsgType trailType) {
      msg.trailType_ = trailType;
    }

    public static void setX(GeneralCanvasMsg msg, float x) {
      msg.x_ = x;
    }

    public static void setY(GeneralCanvasMsg msg, float y) {
      msg.y_ = y;
    }

    private int bitField0_;
    private TrailPenMsgType trailType_;
    public boolean hasTrailType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public TrailPenMsgType getTrailType() {
      return trailType_;
    }

    // Holds either a String or a ByteString
    private Object lid_;
    public boolean hasLid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getLid() {
      Object ref = lid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8. Invalid bytes stay
        // as they are, so getLidBytes still returns the exact original bytes.
        if (bs.isValidUtf8()) {
          lid_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getLidBytes() {
      Object ref = lid_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        // The encoded form is cached, so a later getLidBytes or a serialization does not re-encode
        // the String.
        lid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private float x_;
    @java.lang.Override
    public boolean hasX() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @java.lang.Override
    public float getX() {
      return x_;
    }

    private float y_;
    @java.lang.Override
    public boolean hasY() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @java.lang.Override
    public float getY() {
      return y_;
    }

    private TrailModule.CanvasPenMoved penMove_;
    @java.lang.Override
    public boolean hasPenMove() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @java.lang.Override
    public TrailModule.CanvasPenMoved getPenMove() {
      return penMove_;
    }
    @java.lang.Override
    public TrailModule.CanvasPenMovedOrBuilder getPenMoveOrBuilder() {
      return penMove_;
    }

    private TrailModule.CanvasTextMoved textMove_;
    @java.lang.Override
    public boolean hasTextMove() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @java.lang.Override
    public TrailModule.CanvasTextMoved getTextMove() {
      return textMove_;
    }
    @java.lang.Override
    public TrailModule.CanvasTextMovedOrBuilder getTextMoveOrBuilder() {
      return textMove_;
    }

    private TrailModule.CanvasRect rect_;
    @java.lang.Override
    public boolean hasRect() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @java.lang.Override
    public TrailModule.CanvasRect getRect() {
      return rect_;
    }
    @java.lang.Override
    public TrailModule.CanvasRectOrBuilder getRectOrBuilder() {
      return rect_;
    }

    private TrailModule.CanvasEllipse ellipse_;
    @java.lang.Override
    public boolean hasEllipse() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @java.lang.Override
    public TrailModule.CanvasEllipse getEllipse() {
      return ellipse_;
    }
    @java.lang.Override
    public TrailModule.CanvasEllipseOrBuilder getEllipseOrBuilder() {
      return ellipse_;
    }

    private TrailModule.CanvasImage image_;
    @java.lang.Override
    public boolean hasImage() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @java.lang.Override
    public TrailModule.CanvasImage getImage() {
      return image_;
    }
    @java.lang.Override
    public TrailModule.CanvasImageOrBuilder getImageOrBuilder() {
      return image_;
    }

    private TrailModule.CanvasPenDeleted penDelete_;
    @java.lang.Override
    public boolean hasPenDelete() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @java.lang.Override
    public TrailModule.CanvasPenDeleted getPenDelete() {
      return penDelete_;
    }
    @java.lang.Override
    public TrailModule.CanvasPenDeletedOrBuilder getPenDeleteOrBuilder() {
      return penDelete_;
    }

    private TrailModule.CanvasTextDeleted textDelete_;
    @java.lang.Override
    public boolean hasTextDelete() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    @java.lang.Override
    public TrailModule.CanvasTextDeleted getTextDelete() {
      return textDelete_;
    }
    @java.lang.Override
    public TrailModule.CanvasTextDeletedOrBuilder getTextDeleteOrBuilder() {
      return textDelete_;
    }

    /**
     * This is the parser used by every static parseFrom and parseDelimitedFrom overload below.
     */
    public static com.google.protobuf.Parser<GeneralCanvasMsg> PARSER =
        new com.google.protobuf.AbstractParser<GeneralCanvasMsg>() {
    public GeneralCanvasMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new GeneralCanvasMsg(input, extensionRegistry, null);
    }
  };

    @Override
    public com.google.protobuf.Parser<GeneralCanvasMsg> getParserForType() {
      return PARSER;
    }

    /**
     * These are the per-field defaults: the enum is TRIAL_INVAILD, the id is empty, coordinates
     * are 0, and sub-messages are their own default instances.
     */
    private void initFields() {
      trailType_ = TrailPenMsgType.TRIAL_INVAILD;
      lid_ = "";
      x_ = 0F;
      y_ = 0F;
      penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
      textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
      rect_ = TrailModule.CanvasRect.getDefaultInstance();
      ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
      image_ = TrailModule.CanvasImage.getDefaultInstance();
      penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
      textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();
    }
    /**
     * The tri-state cache uses -1 for not yet checked, 1 for initialized and 0 for not. No field
     * is checked here, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The result is memoized so later calls return at once.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are computed and memoized first, because each nested message's length prefix is
      // written before its body.
      getSerializedSize();
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(1, getLidBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFloat(2, x_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeFloat(3, y_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(4, penMove_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(5, textMove_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(6, rect_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(7, ellipse_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(8, image_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(9, penDelete_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeMessage(10, textDelete_);
      }
      // The enum is written last because it has the highest field number (11). Output order
      // follows field numbers, not bit order.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(11, trailType_.getNumber());
      }
      // Unknown fields read during parsing, including unrecognized enum values, are appended after
      // the known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * A value of -1 means the size has not been computed yet. After the first call the cached size
     * is returned unchanged, so it reflects the fields as they were at that moment.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getLidBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, x_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, y_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, penMove_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, textMove_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, rect_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, ellipse_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, image_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, penDelete_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, textDelete_);
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(11, trailType_.getNumber());
      }
      // Unknown fields count toward the size because writeTo emits them as well.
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
     * The parse overloads below all go through PARSER and return a message only when parsing
     * succeeds.
     */
    public static GeneralCanvasMsg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GeneralCanvasMsg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GeneralCanvasMsg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GeneralCanvasMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GeneralCanvasMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GeneralCanvasMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GeneralCanvasMsg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GeneralCanvasMsg parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GeneralCanvasMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GeneralCanvasMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.createBuilder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * This creates a fresh builder and merges the prototype's set fields into it. Fields that are
     * not set keep the builder defaults.
     */
    public static Builder newBuilder(GeneralCanvasMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent, null);
      return builder;
    }

    /**
     * This is a mutable builder for GeneralCanvasMsg. Each sub-message field is held either as a
     * plain value or, once a field builder has been requested, by that SingleFieldBuilder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements GeneralCanvasMsgOrBuilder {
      private int bitField0_;
      private SingleFieldBuilder<
          TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> imageBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder, TrailModule.CanvasPenDeletedOrBuilder> penDeleteBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder, TrailModule.CanvasPenMovedOrBuilder> penMoveBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> rectBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder, TrailModule.CanvasTextDeletedOrBuilder> textDeleteBuilder_;
      private SingleFieldBuilder<
          TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder, TrailModule.CanvasTextMovedOrBuilder> textMoveBuilder_;
      private float x_ ;
      private float y_ ;
      /**
       * These defaults match those in initFields, so an untouched builder builds a message equal
       * to the default instance.
       */
      private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;
      private Object lid_ = "";
      private TrailModule.CanvasPenMoved penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
      private TrailModule.CanvasTextMoved textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
      private TrailModule.CanvasRect rect_ = TrailModule.CanvasRect.getDefaultInstance();
      private TrailModule.CanvasEllipse ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
      private TrailModule.CanvasImage image_ = TrailModule.CanvasImage.getDefaultInstance();
      private TrailModule.CanvasPenDeleted penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
      private TrailModule.CanvasTextDeleted textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();

      public Builder(BuilderParent parent, BuilderAccessTag tag) {
        this(parent);
      }

      /**
       * This is the public entry point used by GeneralCanvasMsg.newBuilder.
       */
      public static Builder createBuilder() {
        return create();
      }

      private static Builder create() {
        return new Builder();
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return TrailAmountModule.getGeneralCanvasMsgDescriptor();
      }

      /**
       * The field builder is created lazily, on first request. It is seeded with the current
       * ellipse value and linked to this builder's parent, so edits made through it mark this
       * builder dirty.
       */
      private com.google.protobuf.SingleFieldBuilder<
          TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> 
          getEllipseFieldBuilder() {
        if (ellipseBuilder_ == null) {
          ellipseBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder>(
                  getEllipse(),
                  getParentForChildren(),
                  isClean());
          // From here on the field builder is the only holder of the ellipse value. The plain
          // field is cleared so the two cannot drift apart, and reads must go through
          // ellipseBuilder_.
          ellipse_ = null;
        }
        return ellipseBuilder_;
      }
    }
  }
}
