package com.aldalix.common.module.trail.amount.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.aldalix.common.module.trail.proto.TrailModule;

public abstract class TrailAmountModule {
    public static GeneratedMessage.FieldAccessorTable canvasImageAccessorTable;
    public static final Descriptors.Descriptor generalCanvasMsgDescriptor;

    /**
     * Protobuf message carrying a trail type, a lid, an x/y position and nested canvas messages
     * for pen and text moves and deletes, a rect, an ellipse and an image. Each field has its own
     * presence bit in bitField0_.
     */
    public static final class GeneralCanvasMsg extends GeneratedMessage implements GeneralCanvasMsgOrBuilder {
        private int bitField0_;

        private TrailModule.CanvasEllipse ellipse_;

        private TrailModule.CanvasImage image_;

        /**
         * This holds either a String or a ByteString. The accessors convert between the two and
         * cache the result.
         */
        private Object lid_;

        private TrailModule.CanvasPenDeleted penDelete_;

        private TrailModule.CanvasPenMoved penMove_;

        private TrailModule.CanvasRect rect_;

        private TrailModule.CanvasTextDeleted textDelete_;

        private TrailModule.CanvasTextMoved textMove_;

        private TrailPenMsgType trailType_;
        private float x_;
        private float y_;

        /**
         * Mutable builder. Each nested message lives either in its plain field or, once created,
         * in its SingleFieldBuilder, never in both.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessage.Builder<Builder>
                implements GeneralCanvasMsgOrBuilder {
            /**
             * Presence bits, one per field: 0x1 trailType, 0x2 lid, 0x4 x, 0x8 y, 0x10 penMove,
             * 0x20 textMove, 0x40 rect, 0x80 ellipse, 0x100 image, 0x200 penDelete, 0x400
             * textDelete. For example, 0x91 (0x80 + 0x10 + 0x1) means ellipse, penMove and
             * trailType are set.
             */
            private int bitField0_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder,
                    TrailModule.CanvasEllipseOrBuilder> ellipseBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasImage, TrailModule.CanvasImage.Builder,
                    TrailModule.CanvasImageOrBuilder> imageBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder,
                    TrailModule.CanvasPenDeletedOrBuilder> penDeleteBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder,
                    TrailModule.CanvasPenMovedOrBuilder> penMoveBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasRect, TrailModule.CanvasRect.Builder,
                    TrailModule.CanvasRectOrBuilder> rectBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder,
                    TrailModule.CanvasTextDeletedOrBuilder> textDeleteBuilder_;
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder,
                    TrailModule.CanvasTextMovedOrBuilder> textMoveBuilder_;

            private float x_;
            private float y_;
            /**
             * An unset trail type reads as TRIAL_INVAILD.
             */
            private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;
            /**
             * The same rule holds here as in the message: lid_ is either a String or a ByteString.
             */
            private java.lang.Object lid_ = "";
            /**
             * Unset nested fields hold the shared default instance rather than null, until a field
             * builder takes over.
             */
            private TrailModule.CanvasPenMoved penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
            private TrailModule.CanvasTextMoved textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
            private TrailModule.CanvasRect rect_ = TrailModule.CanvasRect.getDefaultInstance();
            private TrailModule.CanvasEllipse ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
            private TrailModule.CanvasImage image_ = TrailModule.CanvasImage.getDefaultInstance();
            private TrailModule.CanvasPenDeleted penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
            private TrailModule.CanvasTextDeleted textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasImage, TrailModule.CanvasImage.Builder,
                    TrailModule.CanvasImageOrBuilder>
            getImageFieldBuilder() {
                if (imageBuilder_ == null) {
                    // getParentForChildren() links the nested builder to this one, so edits made
                    // through it mark this builder changed. isClean() tells it whether that notice
                    // is still owed.
                    imageBuilder_ = new com.google.protobuf.SingleFieldBuilder<>(
                            getImage(),
                            getParentForChildren(),
                            isClean());
                    // The plain field is dropped only after getImage() has handed its value to the
                    // new field builder. From here on imageBuilder_ alone holds the value, so
                    // every read must check the builder first, as getImage() does.
                    image_ = null;
                }
                return imageBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder,
                    TrailModule.CanvasPenDeletedOrBuilder>
            getPenDeleteFieldBuilder() {
                if (penDeleteBuilder_ == null) {
                    penDeleteBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                            TrailModule.CanvasPenDeleted, TrailModule.CanvasPenDeleted.Builder,
                            TrailModule.CanvasPenDeletedOrBuilder>(
                            getPenDelete(),
                            getParentForChildren(),
                            isClean());
                    penDelete_ = null;
                }
                return penDeleteBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder,
                    TrailModule.CanvasPenMovedOrBuilder>
            getPenMoveFieldBuilder() {
                if (penMoveBuilder_ == null) {
                    penMoveBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                            TrailModule.CanvasPenMoved, TrailModule.CanvasPenMoved.Builder,
                            TrailModule.CanvasPenMovedOrBuilder>(
                            getPenMove(),
                            getParentForChildren(),
                            isClean());
                    penMove_ = null;
                }
                return penMoveBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasRect, TrailModule.CanvasRect.Builder,
                    TrailModule.CanvasRectOrBuilder>
            getRectFieldBuilder() {
                if (rectBuilder_ == null) {
                    rectBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                            TrailModule.CanvasRect, TrailModule.CanvasRect.Builder,
                            TrailModule.CanvasRectOrBuilder>(
                            getRect(),
                            getParentForChildren(),
                            isClean());
                    rect_ = null;
                }
                return rectBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder,
                    TrailModule.CanvasTextDeletedOrBuilder>
            getTextDeleteFieldBuilder() {
                if (textDeleteBuilder_ == null) {
                    textDeleteBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                            TrailModule.CanvasTextDeleted, TrailModule.CanvasTextDeleted.Builder,
                            TrailModule.CanvasTextDeletedOrBuilder>(
                            getTextDelete(),
                            getParentForChildren(),
                            isClean());
                    textDelete_ = null;
                }
                return textDeleteBuilder_;
            }

            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder,
                    TrailModule.CanvasTextMovedOrBuilder>
            getTextMoveFieldBuilder() {
                if (textMoveBuilder_ == null) {
                    textMoveBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                            TrailModule.CanvasTextMoved, TrailModule.CanvasTextMoved.Builder,
                            TrailModule.CanvasTextMovedOrBuilder>(
                            getTextMove(),
                            getParentForChildren(),
                            isClean());
                    textMove_ = null;
                }
                return textMoveBuilder_;
            }

            /**
             * alwaysUseFieldBuilders is a protobuf test switch. When it is on, every nested
             * message field gets its field builder up front, so that path is exercised.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneralCanvasMsg.alwaysUseFieldBuilders) {
                    getPenMoveFieldBuilder();
                    getTextMoveFieldBuilder();
                    getRectFieldBuilder();
                    getEllipseFieldBuilder();
                    getImageFieldBuilder();
                    getPenDeleteFieldBuilder();
                    getTextDeleteFieldBuilder();
                }
            }

            /**
             * When a field builder exists, clear() resets it and notifies the parent itself.
             * Otherwise the default instance is restored and onChanged() must be called here. In
             * both cases the presence bit is dropped, so hasEllipse() turns false.
             */
            public GeneralCanvasMsg.Builder clearEllipse() {
                if (ellipseBuilder_ == null) {
                    ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
                    onChanged();
                } else {
                    ellipseBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            public Builder clearImage() {
                if (imageBuilder_ == null) {
                    image_ = TrailModule.CanvasImage.getDefaultInstance();
                    onChanged();
                } else {
                    imageBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }
            /**
             * The default lid comes from the default message, and the presence bit is dropped with
             * it.
             */
            public Builder clearLid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                lid_ = getDefaultInstance().getLid();
                onChanged();
                return this;
            }

            public Builder clearPenDelete() {
                if (penDeleteBuilder_ == null) {
                    penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
                    onChanged();
                } else {
                    penDeleteBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000200);
                return this;
            }

            public Builder clearPenMove() {
                if (penMoveBuilder_ == null) {
                    penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
                    onChanged();
                } else {
                    penMoveBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clearRect() {
                if (rectBuilder_ == null) {
                    rect_ = TrailModule.CanvasRect.getDefaultInstance();
                    onChanged();
                } else {
                    rectBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public Builder clearTextDelete() {
                if (textDeleteBuilder_ == null) {
                    textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();
                    onChanged();
                } else {
                    textDeleteBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }

            public Builder clearTextMove() {
                if (textMoveBuilder_ == null) {
                    textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
                    onChanged();
                } else {
                    textMoveBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * After clearing, getTrailType() returns TRIAL_INVAILD and hasTrailType() is false.
             * The value alone cannot tell an unset field from an explicit TRIAL_INVAILD.
             */
            public Builder clearTrailType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                trailType_ = TrailPenMsgType.TRIAL_INVAILD;
                onChanged();
                return this;
            }

            /**
             * This resets x to 0 and unsets it. Use hasX() rather than the value to tell an
             * explicit 0 from an unset field.
             */
            public Builder clearX() {
                bitField0_ = (bitField0_ & ~0x00000004);
                x_ = 0F;
                onChanged();
                return this;
            }

            public Builder clearY() {
                bitField0_ = (bitField0_ & ~0x00000008);
                y_ = 0F;
                onChanged();
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return TrailAmountModule.getGeneralCanvasMsgDescriptor();
            }

            /**
             * Once a field builder exists, ellipse_ is null and the value comes from the builder.
             */
            @java.lang.Override
            public TrailModule.CanvasEllipse getEllipse() {
                if (ellipseBuilder_ == null) {
                    return ellipse_;
                } else {
                    return ellipseBuilder_.getMessage();
                }
            }

            /**
             * This marks the ellipse present before any edit, so hasEllipse() turns true even if
             * the caller changes nothing through the returned builder.
             */
            public TrailModule.CanvasEllipse.Builder getEllipseBuilder() {
                bitField0_ |= 0x00000080;
                onChanged();
                return getEllipseFieldBuilder().getBuilder();
            }

            /**
             * This returns the live nested builder when one exists, so reads see unbuilt edits
             * without building a message.
             */
            @java.lang.Override
            public TrailModule.CanvasEllipseOrBuilder getEllipseOrBuilder() {
                if (ellipseBuilder_ != null) {
                    return ellipseBuilder_.getMessageOrBuilder();
                } else {
                    return ellipse_;
                }
            }
            @java.lang.Override
            public TrailModule.CanvasImage getImage() {
                if (imageBuilder_ == null) {
                    return image_;
                } else {
                    return imageBuilder_.getMessage();
                }
            }

            /**
             * As with the ellipse, the image counts as present as soon as its builder is
             * requested.
             */
            public TrailModule.CanvasImage.Builder getImageBuilder() {
                bitField0_ |= 0x00000100;
                onChanged();
                return getImageFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasImageOrBuilder getImageOrBuilder() {
                if (imageBuilder_ != null) {
                    return imageBuilder_.getMessageOrBuilder();
                } else {
                    return image_;
                }
            }

            @java.lang.Override
            public java.lang.String getLid() {
                java.lang.Object ref = lid_;
                // The bytes are decoded on every call. The String replaces them only when they are
                // valid UTF-8, so invalid bytes stay intact for getLidBytes() and are not swapped
                // for replacement characters.
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        lid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            @java.lang.Override
            public ByteString getLidBytes() {
                java.lang.Object ref = lid_;
                // This encodes once and caches the bytes in place of the String. A later getLid()
                // decodes them again.
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    lid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            @java.lang.Override
            public TrailModule.CanvasPenDeleted getPenDelete() {
                if (penDeleteBuilder_ == null) {
                    return penDelete_;
                } else {
                    return penDeleteBuilder_.getMessage();
                }
            }

            public TrailModule.CanvasPenDeleted.Builder getPenDeleteBuilder() {
                bitField0_ |= 0x00000200;
                onChanged();
                return getPenDeleteFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasPenDeletedOrBuilder getPenDeleteOrBuilder() {
                if (penDeleteBuilder_ != null) {
                    return penDeleteBuilder_.getMessageOrBuilder();
                } else {
                    return penDelete_;
                }
            }

            @java.lang.Override
            public TrailModule.CanvasPenMoved getPenMove() {
                if (penMoveBuilder_ == null) {
                    return penMove_;
                } else {
                    return penMoveBuilder_.getMessage();
                }
            }

            public TrailModule.CanvasPenMoved.Builder getPenMoveBuilder() {
                bitField0_ |= 0x00000010;
                onChanged();
                return getPenMoveFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasPenMovedOrBuilder getPenMoveOrBuilder() {
                if (penMoveBuilder_ != null) {
                    return penMoveBuilder_.getMessageOrBuilder();
                } else {
                    return penMove_;
                }
            }

            @java.lang.Override
            public TrailModule.CanvasRect getRect() {
                if (rectBuilder_ == null) {
                    return rect_;
                } else {
                    return rectBuilder_.getMessage();
                }
            }

            public TrailModule.CanvasRect.Builder getRectBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getRectFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasRectOrBuilder getRectOrBuilder() {
                if (rectBuilder_ != null) {
                    return rectBuilder_.getMessageOrBuilder();
                } else {
                    return rect_;
                }
            }
            @java.lang.Override
            public TrailModule.CanvasTextDeleted getTextDelete() {
                if (textDeleteBuilder_ == null) {
                    return textDelete_;
                } else {
                    return textDeleteBuilder_.getMessage();
                }
            }

            public TrailModule.CanvasTextDeleted.Builder getTextDeleteBuilder() {
                bitField0_ |= 0x00000400;
                onChanged();
                return getTextDeleteFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasTextDeletedOrBuilder getTextDeleteOrBuilder() {
                if (textDeleteBuilder_ != null) {
                    return textDeleteBuilder_.getMessageOrBuilder();
                } else {
                    return textDelete_;
                }
            }

            @java.lang.Override
            public TrailModule.CanvasTextMoved getTextMove() {
                if (textMoveBuilder_ == null) {
                    return textMove_;
                } else {
                    return textMoveBuilder_.getMessage();
                }
            }

            public TrailModule.CanvasTextMoved.Builder getTextMoveBuilder() {
                bitField0_ |= 0x00000020;
                onChanged();
                return getTextMoveFieldBuilder().getBuilder();
            }

            @java.lang.Override
            public TrailModule.CanvasTextMovedOrBuilder getTextMoveOrBuilder() {
                if (textMoveBuilder_ != null) {
                    return textMoveBuilder_.getMessageOrBuilder();
                } else {
                    return textMove_;
                }
            }

            @java.lang.Override
            public TrailPenMsgType getTrailType() {
                return trailType_;
            }

            @java.lang.Override
            public float getX() {
                return x_;
            }

            @java.lang.Override
            public float getY() {
                return y_;
            }

            @java.lang.Override
            public boolean hasEllipse() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            @java.lang.Override
            public boolean hasImage() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @java.lang.Override
            public boolean hasLid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @java.lang.Override
            public boolean hasPenDelete() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @java.lang.Override
            public boolean hasPenMove() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @java.lang.Override
            public boolean hasRect() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            @java.lang.Override
            public boolean hasTextDelete() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            @java.lang.Override
            public boolean hasTextMove() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            @java.lang.Override
            public boolean hasTrailType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @java.lang.Override
            public boolean hasX() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @java.lang.Override
            public boolean hasY() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @java.lang.Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return TrailAmountModule.getCanvasImageAccessorTable()
                        .ensureFieldAccessorsInitialized(GeneralCanvasMsg.class, GeneralCanvasMsg.Builder.class);
            }
            public Builder mergeEllipse(TrailModule.CanvasEllipse value) {
                if (ellipseBuilder_ == null) {
                    // The merge goes field by field only when the ellipse is set and differs by
                    // reference from the default instance. Otherwise the incoming value replaces
                    // it outright, which skips copying an empty message.
                    if (((bitField0_ & 0x00000080) == 0x00000080) &&
                            ellipse_ != TrailModule.CanvasEllipse.getDefaultInstance()) {
                        // buildPartial() does not check required fields, so the merged ellipse can
                        // be incomplete.
                        ellipse_ = TrailModule.CanvasEllipse.newBuilder(ellipse_).mergeFrom(value).buildPartial();
                    } else {
                        ellipse_ = value;
                    }
                    onChanged();
                } else {
                    ellipseBuilder_.mergeFrom(value);
                }
                // Merging always marks the ellipse as present, even when value carries no fields.
                bitField0_ |= 0x00000080;
                return this;
            }
        }
    }
}
