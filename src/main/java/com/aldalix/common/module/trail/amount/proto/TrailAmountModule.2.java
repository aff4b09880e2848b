package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.aldalix.common.module.trail.proto.TrailModule;
import java.util.List;

/**
 * Holds the trail message types for this module: a wrapper that carries exactly one drawable (pen,
 * text, rect, ellipse or image) plus its trail type, and the read interfaces for the text and pen
 * payloads.
 */
public abstract class TrailAmountModule {
    public static final Descriptors.Descriptor canvasImageDescriptor;
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    /**
     * A message with one optional trail type and a oneof "content" whose active member is tracked
     * by contentCase_.
     */
    public static final class GeneralTrailMsg extends GeneratedMessage implements GeneralTrailMsgOrBuilder {
        /**
         * Oneof discriminator: 0 means nothing set, 1 to 5 select trail, text, rect, ellipse and
         * image, matching ContentCase numbers.
         */
        private int contentCase_;

        /**
         * Presence bits for plain optional fields; bit 0x1 marks trailType_ as set.
         */
        private int bitField0_;

        private TrailPenMsgType trailType_;

        /**
         * Holds the active oneof member; its type depends on contentCase_, so casts are only valid
         * after checking the case.
         */
        private Object content_;

        /**
         * Each oneof member lives in one of two places: as a finished message in content_ while
         * its field builder is null, or inside the field builder once one exists. Every accessor
         * checks which place is in use before reading.
         */
        public static final class Builder extends GeneratedMessage.Builder<GeneralTrailMsg.Builder>
                implements GeneralTrailMsgOrBuilder {
            /**
             * Starts at 0 so a new builder reports CONTENT_NOT_SET until a member is set or
             * merged.
             */
            private int contentCase_ = 0;

            private int bitField0_;

            /**
             * The value reported by getTrailType while trailType_ is unset or after
             * clearTrailType.
             */
            private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;
    
            private Object content_;
    
            private SingleFieldBuilder<CanvasPen, CanvasPen.Builder, CanvasPenOrBuilder> trailMsgBuilder_;

            private SingleFieldBuilder<TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> rectMsgBuilder_;

            private SingleFieldBuilder<TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseMsgBuilder_;

            private SingleFieldBuilder<TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> imageMsgBuilder_;

            private SingleFieldBuilder<CanvasText,CanvasText.Builder,CanvasTextOrBuilder> textMsgBuilder_;

            /**
             * Clearing only resets the oneof when the image is the active member, so calling this
             * while another member is set leaves that member intact. With a field builder present,
             * the builder is cleared whatever the case.
             */
            public Builder clearImageMsg() {
                if(imageMsgBuilder_ == null) {
                    if(contentCase_ == 5) {
                        contentCase_ = 0;
                        content_ = null;
                        // Change notice only fires when something was actually removed.
                        onChanged();
                    }
                } else {
                    if(contentCase_ == 5) {
                        contentCase_ = 0;
                        content_ = null;
                    }
                    imageMsgBuilder_.clear();
                }
                return this;
            }

            public Builder clearRectMsg() {
                if(rectMsgBuilder_ == null) {
                    if(contentCase_ == 3) {
                        contentCase_ = 0;
                        content_ = null;
                        onChanged();
                    }
                } else {
                    if(contentCase_ == 3) {
                        contentCase_ = 0;
                        content_ = null;
                    }
                    rectMsgBuilder_.clear();
                }
                return this;
            }

            public Builder clearTextMsg() {
                if(textMsgBuilder_ == null) {
                    if(contentCase_ == 2) {
                        contentCase_ = 0;
                        content_ = null;
                        onChanged();
                    }
                } else {
                    if(contentCase_ == 2) {
                        contentCase_ = 0;
                        content_ = null;
                    }
                    textMsgBuilder_.clear();
                }
                return this;
            }

            public Builder clearTrailMsg() {
                if(trailMsgBuilder_ == null) {
                    if(contentCase_ == 1) {
                        contentCase_ = 0;
                        content_ = null;
                        onChanged();
                    }
                } else {
                    if(contentCase_ == 1) {
                        contentCase_ = 0;
                        content_ = null;
                    }
                    trailMsgBuilder_.clear();
                }
                return this;
            }

            /**
             * Drops the presence bit and restores the default together, so hasTrailType turns
             * false and getTrailType returns TRIAL_INVAILD.
             */
            public Builder clearTrailType() {
                bitField0_ = (bitField0_ & ~0x1);
                trailType_ = TrailPenMsgType.TRIAL_INVAILD;
                onChanged();
                return this;
            }

            /**
             * Throws IllegalArgumentException if contentCase_ ever holds a number outside 0..5, so
             * every write to it must use one of those values.
             */
            public ContentCase getContentCase() {
                return ContentCase.valueOf(contentCase_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getGeneralTrailMsgDescriptor();
            }

            /**
             * Returns the default instance, never null, when another member or none is active.
             */
            @Override
            public TrailModule.CanvasEllipse getEllipseMsg() {
                if(ellipseMsgBuilder_ == null) {
                    if(contentCase_ == 4) {
                        return (TrailModule.CanvasEllipse) content_;
                    }
                    return TrailModule.CanvasEllipse.getDefaultInstance();
                } else {
                    if(contentCase_ == 4) {
                        return ellipseMsgBuilder_.getMessage();
                    }
                    return TrailModule.CanvasEllipse.getDefaultInstance();
                }
            }

            public TrailModule.CanvasEllipse.Builder getEllipseMsgBuilder() {
                return getEllipseMsgFieldBuilder().getBuilder();
            }

            /**
             * With a field builder present this returns its live view, so later edits through the
             * builder show up in the returned object.
             */
            @Override
            public TrailModule.CanvasEllipseOrBuilder getEllipseMsgOrBuilder() {
                if((contentCase_ == 4) && (ellipseMsgBuilder_ != null)) {
                    return ellipseMsgBuilder_.getMessageOrBuilder();
                } else if(contentCase_ == 4) {
                    return (TrailModule.CanvasEllipse) content_;
                } else {
                    return TrailModule.CanvasEllipse.getDefaultInstance();
                }
            }

            @Override
            public TrailModule.CanvasImage getImageMsg() {
                if(imageMsgBuilder_ == null) {
                    if(contentCase_ == 5) {
                        return (TrailModule.CanvasImage) content_;
                    }
                    return TrailModule.CanvasImage.getDefaultInstance();
                }
                else {
                    if(contentCase_ == 5) {
                        return imageMsgBuilder_.getMessage();
                    }
                    return TrailModule.CanvasImage.getDefaultInstance();
                }
            }

            /**
             * Obtaining a nested builder switches storage for the image member to its field
             * builder; the accessors above then read through imageMsgBuilder_.
             */
            public TrailModule.CanvasImage.Builder getImageMsgBuilder() {
                return getImageMsgFieldBuilder().getBuilder();
            }

            @Override
            public TrailModule.CanvasImageOrBuilder getImageMsgOrBuilder() {
                if((contentCase_ == 5) && (imageMsgBuilder_ != null)) {
                    return imageMsgBuilder_.getMessageOrBuilder();
                }
                else if(contentCase_ == 5) {
                    return (TrailModule.CanvasImage) content_;
                }
                return TrailModule.CanvasImage.getDefaultInstance();
            }

            @Override
            public TrailModule.CanvasRect getRectMsg() {
                if(rectMsgBuilder_ == null) {
                    if(contentCase_ == 3) {
                        return (TrailModule.CanvasRect) content_;
                    }
                    return TrailModule.CanvasRect.getDefaultInstance();
                } else {
                    if(contentCase_ == 3) {
                        return rectMsgBuilder_.getMessage();
                    }
                    return TrailModule.CanvasRect.getDefaultInstance();
                }
            }

            public TrailModule.CanvasRect.Builder getRectMsgBuilder() {
                return getRectMsgFieldBuilder().getBuilder();
            }

            @Override
            public TrailModule.CanvasRectOrBuilder getRectMsgOrBuilder() {
                if((contentCase_ == 3) && (rectMsgBuilder_ != null)) {
                    return rectMsgBuilder_.getMessageOrBuilder();
                } else if(contentCase_ == 3) {
                    return (TrailModule.CanvasRect) content_;
                } else {
                    return TrailModule.CanvasRect.getDefaultInstance();
                }
            }

            @Override
            public CanvasText getTextMsg() {
                if(textMsgBuilder_ == null) {
                    if(contentCase_ == 2) {
                        return (CanvasText) content_;
                    }
                    return CanvasText.getDefaultInstance();
                } else {
                    if(contentCase_ == 2) {
                        return textMsgBuilder_.getMessage();
                    }
                    return CanvasText.getDefaultInstance();
                }
            }

            public CanvasText.Builder getTextMsgBuilder() {
                return getTextMsgFieldBuilder().getBuilder();
            }

            @Override
            public CanvasTextOrBuilder getTextMsgOrBuilder() {
                if((contentCase_ == 2) && (textMsgBuilder_ != null)) {
                    return textMsgBuilder_.getMessageOrBuilder();
                } else if(contentCase_ == 2) {
                    return (CanvasText) content_;
                } else {
                    return CanvasText.getDefaultInstance();
                }
            }

            @Override
            public CanvasPen getTrailMsg() {
                if(trailMsgBuilder_ == null) {
                    if(contentCase_ == 1) {
                        return (CanvasPen) content_;
                    }
                    return CanvasPen.getDefaultInstance();
                } else {
                    if(contentCase_ == 1) {
                        return trailMsgBuilder_.getMessage();
                    }
                    return CanvasPen.getDefaultInstance();
                }
            }
            
            public CanvasPen.Builder getTrailMsgBuilder() {
                return getTrailMsgFieldBuilder().getBuilder();
            }
            
            @Override
            public CanvasPenOrBuilder getTrailMsgOrBuilder() {
                if((contentCase_ == 1) && (trailMsgBuilder_ != null)) {
                    return trailMsgBuilder_.getMessageOrBuilder();
                } else if(contentCase_ == 1) {
                    return (CanvasPen) content_;
                } else {
                    return CanvasPen.getDefaultInstance();
                }
            }

            @Override
            public TrailPenMsgType getTrailType() {
                return trailType_;
            }

            @Override
            public boolean hasEllipseMsg() {
                return contentCase_ == 4;
            }

            @Override
            public boolean hasImageMsg() {
                return contentCase_ == 5;
            }

            @Override
            public boolean hasRectMsg() {
                return contentCase_ == 3;
            }

            @Override
            public boolean hasTextMsg() {
                // Same result as comparing the case directly; true only while text is the active
                // member.
                return contentCase_ == 2 ? true : false;
            }

            @Override
            public boolean hasTrailMsg() {
                return contentCase_ == 1;
            }

            /**
             * The mask keeps only bit 0, so the result is 0 or 1 and comparing with 1 is exact.
             * For example bitField0_ = 0x3 gives 0x3 & 0x1 = 1, so true. A flag on a higher bit
             * would need a comparison with 0 instead.
             */
            @Override
            public boolean hasTrailType() {
                return (bitField0_ & 0x1) == 1;
            }

            /**
             * Binds the shared accessor table to this message and builder class before reflective
             * field access is used.
             */
            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getGeneralTrailMsgFieldAccessorTable().ensureFieldAccessorsInitialized(
                        GeneralTrailMsg.class, GeneralTrailMsg.Builder.class);
            }

            /**
             * When the ellipse is already active and not the shared default instance, the incoming
             * value is merged into a copy of the current one. Otherwise the value simply replaces
             * it. The default check compares identity, not contents.
             */
            public GeneralTrailMsg.Builder mergeEllipseMsg(TrailModule.CanvasEllipse value) {
                if(ellipseMsgBuilder_ == null) {
                    if((contentCase_ == 4) && 
                            (content_ != TrailModule.CanvasEllipse.getDefaultInstance())) {
                        // buildPartial gives the merged message without checking required fields.
                        content_ =
                                TrailModule.CanvasEllipse.newBuilder((TrailModule.CanvasEllipse)
                                content_).mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    if(contentCase_ == 4) {
                        ellipseMsgBuilder_.mergeFrom(value);
                    }
                    ellipseMsgBuilder_.setMessage(value);
                }
                // Setting the case last makes the ellipse the active member, which drops any other
                // member that was active before.
                contentCase_ = 4;
                return this;
            }

            /**
             * Merges into the active image or replaces it; the same rules as mergeEllipseMsg
             * apply.
             */
            public GeneralTrailMsg.Builder mergeImageMsg(TrailModule.CanvasImage value) {
                if(imageMsgBuilder_ == null) {
                    if((contentCase_ == 5) && 
                            (content_ != TrailModule.CanvasImage.getDefaultInstance())) {
                        content_ = TrailModule.CanvasImage
                                .newBuilder((TrailModule.CanvasImage) content_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    if(contentCase_ == 5) {
                        imageMsgBuilder_.mergeFrom(value);
                    }
                    imageMsgBuilder_.setMessage(value);
                }
                contentCase_ = 5;
                return this;
            }

            /**
             * Merges into the active rect or replaces it; the same rules as mergeEllipseMsg apply.
             */
            public GeneralTrailMsg.Builder mergeRectMsg(TrailModule.CanvasRect value) {
                if(rectMsgBuilder_ == null) {
                    if((contentCase_ == 3) && 
                            (content_ != TrailModule.CanvasRect.getDefaultInstance())) {
                        content_ =
                                TrailModule.CanvasRect.newBuilder((TrailModule.CanvasRect) content_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    if(contentCase_ == 3) {
                        rectMsgBuilder_.mergeFrom(value);
                    }
                    rectMsgBuilder_.setMessage(value);
                }
                contentCase_ = 3;
                return this;
            }

            /**
             * Merges into the active text or replaces it; the same rules as mergeEllipseMsg apply.
             */
            public GeneralTrailMsg.Builder mergeTextMsg(CanvasText value) {
                if(textMsgBuilder_ == null) {
                    if((contentCase_ == 2) &&
                            (content_ != TrailAmountModule.CanvasText.getDefaultInstance())) {
                        content_ =
                                TrailAmountModule.CanvasText.newBuilder((CanvasText) content_)
                                    .mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    if(contentCase_ == 2) {
                        textMsgBuilder_.mergeFrom(value);
                    }
                    textMsgBuilder_.setMessage(value);
                }
                contentCase_ = 2;
                return this;
            }
            
            /**
             * Merges into the active pen trail or replaces it; the same rules as mergeEllipseMsg
             * apply.
             */
            public GeneralTrailMsg.Builder mergeTrailMsg(CanvasPen value) {
                if(trailMsgBuilder_ == null) {
                    if((contentCase_ == 1) && 
                            (content_ != TrailAmountModule.CanvasPen.getDefaultInstance())) {
                        content_ =
                                TrailAmountModule.CanvasPen.newBuilder((TrailAmountModule.CanvasPen) content_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    if(contentCase_ == 1) {
                        trailMsgBuilder_.mergeFrom(value);
                    }
                    trailMsgBuilder_.setMessage(value);
                }
                contentCase_ = 1;
                return this;
            }

            /**
             * Replaces the whole oneof with the ellipse, so any previously active member is
             * discarded.
             */
            public GeneralTrailMsg.Builder setEllipseMsg(TrailModule.CanvasEllipse value) {
                if(ellipseMsgBuilder_ == null) {
                    // Null is rejected here so that content_ never holds null while the case says
                    // a member is set.
                    if(value == null) {
                        throw new NullPointerException();
                    }
                    content_ = value;
                    onChanged();
                } else {
                    ellipseMsgBuilder_.setMessage(value);
                }
                contentCase_ = 4;
                return this;
            }

            /**
             * Replaces the whole oneof with the image; null is rejected when no field builder
             * exists.
             */
            public GeneralTrailMsg.Builder setImageMsg(TrailModule.CanvasImage value) {
                if(imageMsgBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }
                    content_ = value;
                    onChanged();
                }
                else {
                    imageMsgBuilder_.setMessage(value);
                }
                contentCase_ = 5;
                return this;
            }

            /**
             * Replaces the whole oneof with the rect; null is rejected when no field builder
             * exists.
             */
            public GeneralTrailMsg.Builder setRectMsg(TrailModule.CanvasRect value) {
                if(rectMsgBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }
                    content_ = value;
                    onChanged();
                } else {
                    rectMsgBuilder_.setMessage(value);
                }
                contentCase_ = 3;
                return this;
            }

            /**
             * Replaces the whole oneof with the text; null is rejected when no field builder
             * exists.
             */
            public GeneralTrailMsg.Builder setTextMsg(CanvasText value) {
                if(textMsgBuilder_ == null) {
                    if(value == null) {
                        throw new NullPointerException();
                    }
                    content_ = value;
                    onChanged();
                } else {
                    textMsgBuilder_.setMessage(value);
                }
                contentCase_ = 2;
                return this;
            }
        }

        /**
         * Names the active oneof member. CONTENT_NOT_SET is declared last, so ordinal() does not
         * equal the number; use getNumber or valueOf to convert.
         */
        public static enum ContentCase implements Internal.EnumLite {
            TRAILMSG(1), TEXTMSG(2), RECTMSG(3), ELLIPSEMSG(4), IMAGEMSG(5), CONTENT_NOT_SET(0);

            private int value = 0;

            private ContentCase(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                return this.value;
            }

            /**
             * Maps a stored case number back to its constant; any value outside 0..5 throws
             * IllegalArgumentException instead of returning null.
             */
            public static GeneralTrailMsg.ContentCase valueOf(int value) {
                switch (value) {
                case 0:
                    return CONTENT_NOT_SET;
                case 1:
                    return TRAILMSG;
                case 2:
                    return TEXTMSG;
                case 3:
                    return RECTMSG;
                case 4:
                    return ELLIPSEMSG;
                case 5:
                    return IMAGEMSG;
                }
                throw new IllegalArgumentException("Value is undefined for this oneof enum.");
            }
        }
    }

    /**
     * Read view shared by the message and its builder. Each member getter returns that type's
     * default instance, never null, when a different member is active, so presence must be checked
     * with the matching has method.
     */
    public static interface GeneralTrailMsgOrBuilder extends MessageOrBuilder {
        TrailModule.CanvasEllipse getEllipseMsg();
    
        TrailModule.CanvasEllipseOrBuilder getEllipseMsgOrBuilder();
    
        TrailModule.CanvasImage getImageMsg();
    
        TrailModule.CanvasImageOrBuilder getImageMsgOrBuilder();
    
        TrailModule.CanvasRect getRectMsg();
    
        TrailModule.CanvasRectOrBuilder getRectMsgOrBuilder();
    
        TrailAmountModule.CanvasText getTextMsg();
    
        TrailAmountModule.CanvasTextOrBuilder getTextMsgOrBuilder();
    
        TrailAmountModule.CanvasPen getTrailMsg();
    
        TrailAmountModule.CanvasPenOrBuilder getTrailMsgOrBuilder();
    
        /**
         * Returns TRIAL_INVAILD when no trail type was set; hasTrailType tells the two cases
         * apart.
         */
        TrailPenMsgType getTrailType();
    
        boolean hasEllipseMsg();
    
        boolean hasImageMsg();
    
        boolean hasRectMsg();
    
        boolean hasTextMsg();
    
        boolean hasTrailMsg();
    
        boolean hasTrailType();
    }

    /**
     * Read view of a text item. Each get returns a default when the field is absent, so use the
     * matching has method to tell absent from a real zero or empty value.
     */
    public static interface CanvasTextOrBuilder extends MessageOrBuilder {
        String getCid();

        ByteString getCidBytes();

        int getColor();

        String getContent();

        ByteString getContentBytes();

        float getHeight();

        String getLid();

        ByteString getLidBytes();

        float getWeight();

        float getWidth();

        float getX();

        float getY();

        /**
         * Unlike the other numeric fields, z is a long.
         */
        long getZ();

        boolean hasCid();

        boolean hasColor();

        boolean hasContent();

        boolean hasHeight();

        boolean hasLid();

        boolean hasWeight();

        boolean hasWidth();

        boolean hasX();

        boolean hasY();

        boolean hasZ();
    }

    /**
     * Read view of a pen stroke. Its coordinates are a repeated float field, so they have a count
     * but no has method.
     */
    public static interface CanvasPenOrBuilder extends MessageOrBuilder {
        String getCid();

        ByteString getCidBytes();

        int getColor();

        /**
         * The index must be in 0..getCoordinatesCount()-1.
         */
        float getCoordinates(int index);

        int getCoordinatesCount();

        List<Float> getCoordinatesList();

        String getLid();

        ByteString getLidBytes();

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
}
