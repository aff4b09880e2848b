package com.aldalix.common.module.trail.amount.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.aldalix.common.module.trail.proto.TrailModule;

public abstract class TrailAmountModule {
  public static final Descriptors.Descriptor canvasMsgAmountMovedDescriptor;
  public static final Descriptors.Descriptor canvasTextDescriptor;

public static final class GeneralCanvasMsg extends
      GeneratedMessage implements GeneralCanvasMsgOrBuilder {

    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements GeneralCanvasMsgOrBuilder {

      private int bitField0_;

      /**
       * Typed Object so lid can be held as a String or as ByteString. It starts as the empty
       * string.
       */
      private Object lid_ = "";

      private TrailModule.CanvasPenMoved penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder, TrailModule.CanvasPenMovedOrBuilder> penMoveBuilder_;

      private TrailModule.CanvasTextMoved textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder, TrailModule.CanvasTextMovedOrBuilder> textMoveBuilder_;

      private TrailModule.CanvasRect rect_ = TrailModule.CanvasRect.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> rectBuilder_;

      private TrailModule.CanvasEllipse ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseBuilder_;

      private TrailModule.CanvasImage image_ = TrailModule.CanvasImage.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> imageBuilder_;

      private TrailModule.CanvasPenDeleted penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder, TrailModule.CanvasPenDeletedOrBuilder> penDeleteBuilder_;

      private TrailModule.CanvasTextDeleted textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();
      private SingleFieldBuilder<
              TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder, TrailModule.CanvasTextDeletedOrBuilder> textDeleteBuilder_;

      @Override
      public Builder clone() {
        // buildPartial skips the initialization check, so a clone can be taken at any stage of
        // building.
        return create().mergeFrom(buildPartial());
      }

      /**
       * Any other message type goes through the generic descriptor-based merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof GeneralCanvasMsg) {
          return mergeFrom((GeneralCanvasMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public final boolean isInitialized() {
        // Always true, so build never rejects a message for missing fields.
        return true;
      }

      public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        GeneralCanvasMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read before the failure are still merged into this builder
          // by the finally block, and only then is the exception rethrown, so a failed parse can
          // leave the builder partly filled.
          parsedMessage = (GeneralCanvasMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          // parsedMessage stays null only if the parser threw without an unfinished message; then
          // nothing is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Once a sub-builder exists, the value must go through it so that views it has handed out
       * see the change. Only the direct field assignment needs onChanged to notify the parent.
       */
      public Builder setEllipse(
              TrailModule.CanvasEllipse.Builder builderForValue) {
        if (ellipseBuilder_ == null) {
          ellipse_ = builderForValue.build();
          onChanged();
        } else {
          ellipseBuilder_.setMessage(builderForValue.build());
        }
        // Each message field has its own presence bit: penMove 0x10, textMove 0x20, rect 0x40,
        // ellipse 0x80, image 0x100, penDelete 0x200, textDelete 0x400. A setter must set the
        // matching bit, or the has method keeps reporting false.
        bitField0_ |= 0x00000080;
        return this;
      }

      public Builder setImage(
              TrailModule.CanvasImage.Builder builderForValue) {
        if (imageBuilder_ == null) {
          image_ = builderForValue.build();
          onChanged();
        } else {
          imageBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }

      public Builder setPenDelete(
              TrailModule.CanvasPenDeleted.Builder builderForValue) {
        if (penDeleteBuilder_ == null) {
          penDelete_ = builderForValue.build();
          onChanged();
        } else {
          penDeleteBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }

      public Builder setPenMove(
              TrailModule.CanvasPenMoved.Builder builderForValue) {
        if (penMoveBuilder_ == null) {
          penMove_ = builderForValue.build();
          onChanged();
        } else {
          penMoveBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      public Builder setRect(
              TrailModule.CanvasRect.Builder builderForValue) {
        if (rectBuilder_ == null) {
          rect_ = builderForValue.build();
          onChanged();
        } else {
          rectBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }

      public Builder setTextDelete(
              TrailModule.CanvasTextDeleted.Builder builderForValue) {
        if (textDeleteBuilder_ == null) {
          textDelete_ = builderForValue.build();
          onChanged();
        } else {
          textDeleteBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }

      public Builder setTextMove(
              TrailModule.CanvasTextMoved.Builder builderForValue) {
        if (textMoveBuilder_ == null) {
          textMove_ = builderForValue.build();
          onChanged();
        } else {
          textMoveBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      public Builder mergeFrom(GeneralCanvasMsg other) {
        // Merging the shared default instance would change nothing, so it returns early.
        if (other == getDefaultInstance()) return this;
        // Scalar and enum fields present in other overwrite the values here. Message fields are
        // merged field by field through the merge methods instead of being replaced.
        if (other.hasTrailType()) {
          setTrailType(other.getTrailType());
        }
        if (other.hasLid()) {
          // Bit 0x00000002 marks lid as present. lid_ is copied as the same stored object, String
          // or ByteString, with no conversion.
          bitField0_ |= 0x00000002;
          lid_ = other.lid_;
          onChanged();
        }
        if (other.hasX()) {
          setX(other.getX());
        }
        if (other.hasY()) {
          setY(other.getY());
        }
        if (other.hasPenMove()) {
          mergePenMove(other.getPenMove());
        }
        if (other.hasTextMove()) {
          mergeTextMove(other.getTextMove());
        }
        if (other.hasRect()) {
          mergeRect(other.getRect());
        }
        if (other.hasEllipse()) {
          mergeEllipse(other.getEllipse());
        }
        if (other.hasImage()) {
          mergeImage(other.getImage());
        }
        if (other.hasPenDelete()) {
          mergePenDelete(other.getPenDelete());
        }
        if (other.hasTextDelete()) {
          mergeTextDelete(other.getTextDelete());
        }
        // Unknown fields are merged last, after every known field has been applied.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }

    public static Parser<GeneralCanvasMsg> PARSER =
            new AbstractParser<GeneralCanvasMsg>() {
              // Returns the message without an initialization check. With isInitialized always
              // true, this accepts the same input as a checked parse.
              public GeneralCanvasMsg parsePartialFrom(
                      com.google.protobuf.CodedInputStream input,
                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new GeneralCanvasMsg(input, extensionRegistry, null);
              }
            };
    private int bitField0_;
    private TrailModule.CanvasTextDeleted textDelete_;
    private TrailModule.CanvasPenDeleted penDelete_;
    private TrailModule.CanvasImage image_;
    private TrailModule.CanvasEllipse ellipse_;
    private TrailModule.CanvasRect rect_;
    private TrailModule.CanvasTextMoved textMove_;
    private TrailModule.CanvasPenMoved penMove_;
    private Object lid_;
  }

  public interface GeneralCanvasMsgOrBuilder
          extends MessageOrBuilder {

    boolean hasTrailType();

    TrailPenMsgType getTrailType();

    boolean hasLid();

    String getLid();

    ByteString getLidBytes();

    boolean hasX();

    float getX();

    boolean hasY();

    float getY();

    boolean hasPenMove();

    TrailModule.CanvasPenMoved getPenMove();

    TrailModule.CanvasPenMovedOrBuilder getPenMoveOrBuilder();

    boolean hasTextMove();

    TrailModule.CanvasTextMoved getTextMove();

    TrailModule.CanvasTextMovedOrBuilder getTextMoveOrBuilder();

    boolean hasRect();

    TrailModule.CanvasRect getRect();

    TrailModule.CanvasRectOrBuilder getRectOrBuilder();

    boolean hasEllipse();

    TrailModule.CanvasEllipse getEllipse();

    TrailModule.CanvasEllipseOrBuilder getEllipseOrBuilder();

    boolean hasImage();

    TrailModule.CanvasImage getImage();

    TrailModule.CanvasImageOrBuilder getImageOrBuilder();

    boolean hasPenDelete();

    TrailModule.CanvasPenDeleted getPenDelete();

    TrailModule.CanvasPenDeletedOrBuilder getPenDeleteOrBuilder();

    boolean hasTextDelete();

    TrailModule.CanvasTextDeleted getTextDelete();

    TrailModule.CanvasTextDeletedOrBuilder getTextDeleteOrBuilder();
  }

  /**
   * Each constant carries two numbers. index is its position in the descriptor's value list, and
   * value is the number used on the wire, 9200 to 9202.
   */
  public enum TrailAmountType
          implements ProtocolMessageEnum {

    GENERAL_MSG_AMOUNT_MOVE(0, 9200),

    GENERAL_MSG_AMOUNT_DELETE(1, 9201),

    GENERAL_MSG_AMOUNT_COPY(2, 9202),
    ;
    public final static int GENERAL_MSG_AMOUNT_MOVE_VALUE = 9200;

    public final static int GENERAL_MSG_AMOUNT_DELETE_VALUE = 9201;

    public final static int GENERAL_MSG_AMOUNT_COPY_VALUE = 9202;
    public final int getNumber() { return value; }

    /**
     * Returns null for any number not listed, so callers must handle null.
     */
    public static TrailAmountType valueOf(int value) {
      switch (value) {
        case 9200: return GENERAL_MSG_AMOUNT_MOVE;
        case 9201: return GENERAL_MSG_AMOUNT_DELETE;
        case 9202: return GENERAL_MSG_AMOUNT_COPY;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<TrailAmountType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<TrailAmountType>
            internalValueMap =
            new Internal.EnumLiteMap<TrailAmountType>() {
              // Gives the same result as valueOf(int), so an unlisted number maps to null.
              public TrailAmountType findValueByNumber(int number) {
                return TrailAmountType.valueOf(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Relies on this enum being the first enum type in the file descriptor. TrailPenMsgType
      // takes position 1.
      return TrailAmountModule.getFileDescriptor().getEnumTypes().get(0);
    }

    private static final TrailAmountType[] VALUES = values();

    public static TrailAmountType valueOf(
            Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is rejected, because its index would select an
      // unrelated constant here.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      // Valid only while the declaration order of the constants matches the descriptor's value
      // order.
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private TrailAmountType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * For these constants index and wire number are equal, 0 through 5.
   */
  public enum TrailPenMsgType
          implements ProtocolMessageEnum {
    TRIAL_INVAILD(0, 0),

    TRAIL_PEN(1, 1),

    TRAIL_TEXT(2, 2),

    TRAIL_RECT(3, 3),

    TRAIL_ELLIPSE(4, 4),

    TRAIL_IMAGE(5, 5),
    ;

    public final static int TRIAL_INVAILD_VALUE = 0;

    public final static int TRAIL_PEN_VALUE = 1;

    public final static int TRAIL_TEXT_VALUE = 2;

    public final static int TRAIL_RECT_VALUE = 3;

    public final static int TRAIL_ELLIPSE_VALUE = 4;

    public final static int TRAIL_IMAGE_VALUE = 5;

    /**
     * Returns null outside 0 to 5, including for negative numbers.
     */
    public static TrailPenMsgType valueOf(int value) {
      switch (value) {
        case 0: return TRIAL_INVAILD;
        case 1: return TRAIL_PEN;
        case 2: return TRAIL_TEXT;
        case 3: return TRAIL_RECT;
        case 4: return TRAIL_ELLIPSE;
        case 5: return TRAIL_IMAGE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<TrailPenMsgType>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<TrailPenMsgType>
            internalValueMap =
            new Internal.EnumLiteMap<TrailPenMsgType>() {
              public TrailPenMsgType findValueByNumber(int number) {
                return TrailPenMsgType.valueOf(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      return TrailAmountModule.getFileDescriptor().getEnumTypes().get(1);
    }

    private static final TrailPenMsgType[] VALUES = values();

    public static TrailPenMsgType valueOf(
            Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private TrailPenMsgType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
}
