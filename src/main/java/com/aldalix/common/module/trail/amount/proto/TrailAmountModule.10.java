package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.SingleFieldBuilder;
import com.aldalix.common.module.trail.proto.TrailModule;

/**
 * Holds the descriptors and field accessor tables of the messages in this file. The descriptors
 * are final; the accessor tables are not.
 */
public abstract class TrailAmountModule {

  public static GeneratedMessage.FieldAccessorTable
    canvasMsgFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasMsgDescriptor;
  public static GeneratedMessage.FieldAccessorTable
    canvasTextFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasTextDescriptor;
  public static GeneratedMessage.FieldAccessorTable
    canvasImageFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasImageDescriptor;
  public static GeneratedMessage.FieldAccessorTable
    canvasEllipseFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasEllipseDescriptor;
  public static GeneratedMessage.FieldAccessorTable
    canvasMsgAmountMovedFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasMsgAmountMovedDescriptor;
  public static GeneratedMessage.FieldAccessorTable
    canvasMsgAmountCopyedFieldAccessorTable;
  public static final Descriptors.Descriptor
    canvasMsgAmountCopyedDescriptor;
  
  
  /**
   * Message with a trail type, a lid string, x and y floats, and seven nested canvas messages. Its
   * fields are filled only through Builder.
   */
  public static final class GeneralCanvasMsg extends
          GeneratedMessage
          implements GeneralCanvasMsgOrBuilder {

    /**
     * There is one presence bit per field: 0x1 trailType, 0x2 lid, 0x4 x, 0x8 y, 0x10 penMove,
     * 0x20 textMove, 0x40 rect, 0x80 ellipse, 0x100 image, 0x200 penDelete and 0x400 textDelete. A
     * field can hold its default value while its bit is set.
     */
    private int bitField0_;
    private TrailPenMsgType trailType_;
    private TrailModule.CanvasTextDeleted textDelete_;
    private TrailModule.CanvasPenDeleted penDelete_;
    private TrailModule.CanvasImage image_;
    private TrailModule.CanvasEllipse ellipse_;
    private TrailModule.CanvasRect rect_;
    private TrailModule.CanvasTextMoved textMove_;
    private TrailModule.CanvasPenMoved penMove_;
    private float y_;
    private float x_;
    /**
     * Holds either a String or a ByteString, depending on which builder setter filled it.
     */
    private Object lid_;

    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements GeneralCanvasMsgOrBuilder {

      /**
       * This uses the same bit layout as the message's bitField0_, and buildPartial relies on the
       * two matching.
       */
      private int bitField0_;

      /**
       * Starts at TRIAL_INVAILD, the same value that clear() restores.
       */
      private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;

      /**
       * Null is rejected. To return the field to its default, use clear().
       */
      public Builder setTrailType(TrailPenMsgType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        trailType_ = value;
        onChanged();
        return this;
      }

      /**
       * Holds a String from setLid or a ByteString from setLidBytes, only one form at a time. Both
       * setters mark bit 0x2.
       */
      private Object lid_ = "";

      public Builder setLid(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      public Builder setLidBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      private float x_;

      /**
       * Setting 0F still marks x as present, so a zero set on purpose differs from a value never
       * set.
       */
      public Builder setX(float value) {
        bitField0_ |= 0x00000004;
        x_ = value;
        onChanged();
        return this;
      }

      private float y_;

      public Builder setY(float value) {
        bitField0_ |= 0x00000008;
        y_ = value;
        onChanged();
        return this;
      }

      private TrailModule.CanvasPenMoved penMove_ = TrailModule.CanvasPenMoved
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder, TrailModule.CanvasPenMovedOrBuilder> penMoveBuilder_;

      /**
       * The null check runs only when no nested builder exists. If one exists, the value goes to
       * that builder instead of penMove_.
       */
      public Builder setPenMove(TrailModule.CanvasPenMoved value) {
        if (penMoveBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          penMove_ = value;
          onChanged();
        } else {
          penMoveBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Merges into the current value only when the field is marked present and does not hold the
       * shared default instance, compared by identity. Otherwise the incoming value simply
       * replaces it. The merge ends in buildPartial, so the combined value is not checked for
       * required fields.
       */
      public Builder mergePenMove(TrailModule.CanvasPenMoved value) {
        if (penMoveBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
                  penMove_ != TrailModule.CanvasPenMoved.getDefaultInstance()) {
            penMove_ =
                    TrailModule.CanvasPenMoved.newBuilder(penMove_).mergeFrom(value).buildPartial();
          } else {
            penMove_ = value;
          }
          onChanged();
        } else {
          penMoveBuilder_.mergeFrom(value);
        }
        // The field counts as present after any merge, even one that brings in only default
        // values.
        bitField0_ |= 0x00000010;
        return this;
      }

      private TrailModule.CanvasTextMoved textMove_ = TrailModule.CanvasTextMoved
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder, TrailModule.CanvasTextMovedOrBuilder> textMoveBuilder_;

      public Builder setTextMove(TrailModule.CanvasTextMoved value) {
        if (textMoveBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          textMove_ = value;
          onChanged();
        } else {
          textMoveBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      public Builder mergeTextMove(TrailModule.CanvasTextMoved value) {
        if (textMoveBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
                  textMove_ != TrailModule.CanvasTextMoved.getDefaultInstance()) {
            textMove_ =
                    TrailModule.CanvasTextMoved.newBuilder(textMove_).mergeFrom(value).buildPartial();
          } else {
            textMove_ = value;
          }
          onChanged();
        } else {
          textMoveBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }

      private TrailModule.CanvasRect rect_ = TrailModule.CanvasRect
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> rectBuilder_;

      public Builder setRect(TrailModule.CanvasRect value) {
        if (rectBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rect_ = value;
          onChanged();
        } else {
          rectBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }

      public Builder mergeRect(TrailModule.CanvasRect value) {
        if (rectBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
                  rect_ != TrailModule.CanvasRect.getDefaultInstance()) {
            rect_ =
                    TrailModule.CanvasRect.newBuilder(rect_).mergeFrom(value).buildPartial();
          } else {
            rect_ = value;
          }
          onChanged();
        } else {
          rectBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }

      private TrailModule.CanvasEllipse ellipse_ = TrailModule.CanvasEllipse
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseBuilder_;

      public Builder setEllipse(TrailModule.CanvasEllipse value) {
        if (ellipseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ellipse_ = value;
          onChanged();
        } else {
          ellipseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }

      private TrailModule.CanvasImage image_ = TrailModule.CanvasImage
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> imageBuilder_;

      public Builder setImage(TrailModule.CanvasImage value) {
        if (imageBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          image_ = value;
          onChanged();
        } else {
          imageBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }

      public Builder mergeImage(TrailModule.CanvasImage value) {
        if (imageBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
                  image_ != TrailModule.CanvasImage.getDefaultInstance()) {
            image_ =
                    TrailModule.CanvasImage.newBuilder(image_).mergeFrom(value).buildPartial();
          } else {
            image_ = value;
          }
          onChanged();
        } else {
          imageBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }

      private TrailModule.CanvasPenDeleted penDelete_ =
              TrailModule.CanvasPenDeleted.getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder, TrailModule.CanvasPenDeletedOrBuilder> penDeleteBuilder_;

      public Builder setPenDelete(TrailModule.CanvasPenDeleted value) {
        if (penDeleteBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          penDelete_ = value;
          onChanged();
        } else {
          penDeleteBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }

      public Builder mergePenDelete(TrailModule.CanvasPenDeleted value) {
        if (penDeleteBuilder_ == null) {
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
                  penDelete_ != TrailModule.CanvasPenDeleted.getDefaultInstance()) {
            penDelete_ =
                    TrailModule.CanvasPenDeleted.newBuilder(penDelete_).mergeFrom(value).buildPartial();
          } else {
            penDelete_ = value;
          }
          onChanged();
        } else {
          penDeleteBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }

      private TrailModule.CanvasTextDeleted textDelete_ = TrailModule.CanvasTextDeleted
              .getDefaultInstance();
      private SingleFieldBuilder<TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder, TrailModule.CanvasTextDeletedOrBuilder> textDeleteBuilder_;

      public Builder setTextDelete(TrailModule.CanvasTextDeleted value) {
        if (textDeleteBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          textDelete_ = value;
          onChanged();
        } else {
          textDeleteBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }

      public Builder mergeTextDelete(TrailModule.CanvasTextDeleted value) {
        if (textDeleteBuilder_ == null) {
          if (((bitField0_ & 0x00000400) == 0x00000400) &&
                  textDelete_ != TrailModule.CanvasTextDeleted.getDefaultInstance()) {
            textDelete_ =
                    TrailModule.CanvasTextDeleted.newBuilder(textDelete_).mergeFrom(value).buildPartial();
          } else {
            textDelete_ = value;
          }
          onChanged();
        } else {
          textDeleteBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }

      /**
       * maybeForceBuilderInitialization may create the nested field builders up front. For this
       * reason every accessor checks whether the nested builder is null before touching the plain
       * field.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Throws an uninitialized-message exception when required fields are missing. buildPartial
       * returns the message without that check.
       */
      @Override
      public GeneralCanvasMsg build() {
        GeneralCanvasMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the builder state into a new message. Every field value is assigned whether or not
       * it was set, so an unset field carries its default and only the presence bits tell the two
       * apart. Each builder bit maps to the same message bit: with bits 0x1 and 0x10 set, the
       * message gets 0x11.
       */
      @Override
      public GeneralCanvasMsg buildPartial() {
        GeneralCanvasMsg result = new GeneralCanvasMsg(this, null);
        int fromBitField0 = bitField0_;
        int toBitField0 = 0;
        if (((fromBitField0 & 0x00000001) == 0x00000001)) {
          toBitField0 |= 0x00000001;
        }
        GeneralCanvasMsg.assignTrailType(result, trailType_);
        if (((fromBitField0 & 0x00000002) == 0x00000002)) {
          toBitField0 |= 0x00000002;
        }
        GeneralCanvasMsg.assignLid(result, lid_);
        if (((fromBitField0 & 0x00000004) == 0x00000004)) {
          toBitField0 |= 0x00000004;
        }
        GeneralCanvasMsg.assignX(result, x_);
        if (((fromBitField0 & 0x00000008) == 0x00000008)) {
          toBitField0 |= 0x00000008;
        }
        GeneralCanvasMsg.assignY(result, y_);
        if (((fromBitField0 & 0x00000010) == 0x00000010)) {
          toBitField0 |= 0x00000010;
        }
        // A nested builder, once it exists, takes precedence over the stored penMove_ value, which
        // is then not read here.
        if (penMoveBuilder_ == null) {
          GeneralCanvasMsg.assignPenMove(result, penMove_);
        } else {
          GeneralCanvasMsg.assignPenMove(result, penMoveBuilder_.build());
        }
        if (((fromBitField0 & 0x00000020) == 0x00000020)) {
          toBitField0 |= 0x00000020;
        }
        if (textMoveBuilder_ == null) {
          GeneralCanvasMsg.assignTextMove(result, textMove_);
        } else {
          GeneralCanvasMsg.assignTextMove(result, textMoveBuilder_.build());
        }
        if (((fromBitField0 & 0x00000040) == 0x00000040)) {
          toBitField0 |= 0x00000040;
        }
        if (rectBuilder_ == null) {
          GeneralCanvasMsg.assignRect(result, rect_);
        } else {
          GeneralCanvasMsg.assignRect(result, rectBuilder_.build());
        }
        if (((fromBitField0 & 0x00000080) == 0x00000080)) {
          toBitField0 |= 0x00000080;
        }
        if (ellipseBuilder_ == null) {
          GeneralCanvasMsg.assignEllipse(result, ellipse_);
        } else {
          GeneralCanvasMsg.assignEllipse(result, ellipseBuilder_.build());
        }
        if (((fromBitField0 & 0x00000100) == 0x00000100)) {
          toBitField0 |= 0x00000100;
        }
        if (imageBuilder_ == null) {
          GeneralCanvasMsg.assignImage(result, image_);
        } else {
          GeneralCanvasMsg.assignImage(result, imageBuilder_.build());
        }
        if (((fromBitField0 & 0x00000200) == 0x00000200)) {
          toBitField0 |= 0x00000200;
        }
        if (penDeleteBuilder_ == null) {
          GeneralCanvasMsg.assignPenDelete(result, penDelete_);
        } else {
          GeneralCanvasMsg.assignPenDelete(result, penDeleteBuilder_.build());
        }
        if (((fromBitField0 & 0x00000400) == 0x00000400)) {
          toBitField0 |= 0x00000400;
        }
        if (textDeleteBuilder_ == null) {
          GeneralCanvasMsg.assignTextDelete(result, textDelete_);
        } else {
          GeneralCanvasMsg.assignTextDelete(result, textDeleteBuilder_.build());
        }
        // The presence bits are stored only after every value has been assigned.
        GeneralCanvasMsg.assignBitField0(result, toBitField0);
        onBuilt();
        return result;
      }

      @Override
      public GeneralCanvasMsg getDefaultInstanceForType() {
        return GeneralCanvasMsg.getDefaultInstance();
      }

      /**
       * Restores every field to its default and clears all eleven presence bits. Existing nested
       * builders are cleared in place rather than dropped, so the same nested builder instances
       * are kept.
       */
      @Override
      public Builder clear() {
        super.clear();
        trailType_ = TrailPenMsgType.TRIAL_INVAILD;
        bitField0_ = (bitField0_ & ~0x00000001);
        lid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        x_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        y_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (penMoveBuilder_ == null) {
          penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
        } else {
          penMoveBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (textMoveBuilder_ == null) {
          textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
        } else {
          textMoveBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        if (rectBuilder_ == null) {
          rect_ = TrailModule.CanvasRect.getDefaultInstance();
        } else {
          rectBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (ellipseBuilder_ == null) {
          ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
        } else {
          ellipseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (imageBuilder_ == null) {
          image_ = TrailModule.CanvasImage.getDefaultInstance();
        } else {
          imageBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (penDeleteBuilder_ == null) {
          penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
        } else {
          penDeleteBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        if (textDeleteBuilder_ == null) {
          textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();
        } else {
          textDeleteBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
    }
  }

}
