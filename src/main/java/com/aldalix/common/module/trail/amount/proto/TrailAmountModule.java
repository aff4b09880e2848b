package com.aldalix.common.module.trail.amount.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.aldalix.common.module.trail.proto.TrailModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public abstract class TrailAmountModule {
    public static final Descriptors.Descriptor canvasMsgAmountMovedDescriptor;
    public static final Descriptors.Descriptor canvasImageDescriptor;
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    /**
     * Immutable message holding at most one drawing payload in the oneof "content" (fields 1 to 5)
     * plus an optional trail type (field 7). Instances are never modified after construction,
     * which is what makes the memoized size and initialization flags valid.
     */
    public static final class GeneralTrailMsg extends GeneratedMessage implements GeneralTrailMsgOrBuilder {
        private GeneralTrailMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Case 0 is CONTENT_NOT_SET, so a message built this way starts with no payload until
            // one is copied in.
            this.contentCase_ = 0;
            // -1 means "not yet checked"; isInitialized() turns it into 1 on first use.
            this.memoizedIsInitialized = (byte)-1;
            // -1 means "not yet computed"; getSerializedSize() caches the real size here.
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }
        @Override
        public Object writeReplace() throws ObjectStreamException {
            // Java serialization goes through the protobuf form provided by GeneratedMessage, so
            // serialized instances carry the encoded bytes rather than these fields.
            return super.writeReplace();
        }

        private GeneralTrailMsg(boolean noInit) {
            this.contentCase_ = 0;
            this.memoizedIsInitialized = (byte)-1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty instance returned by getDefaultInstanceForType(); it has no content case
         * and no trail type bit set.
         */
        private static final TrailAmountModule.GeneralTrailMsg defaultInstance = new TrailAmountModule.GeneralTrailMsg(true);

        private int contentCase_;
        /**
         * Holds the payload for contentCase_; its runtime type must match the case, because the
         * getters and writeTo cast it without checking.
         */
        private Object content_;
        private byte memoizedIsInitialized;
        /**
         * Bit 0x1 records whether trail type was present; the other bits are unused here.
         */
        private int bitField0_;
        private final UnknownFieldSet unknownFields;

        // Which of the oneof "content" messages is set, by field number.
        public enum ContentCase implements Internal.EnumLite {
            /**
             * Each constant's number equals the protobuf field number of its payload, so
             * contentCase_ can be passed straight to valueOf().
             */
            TRAILMSG(1),
            TEXTMSG(2),
            RECTMSG(3),
            ELLIPSEMSG(4),
            IMAGEMSG(5),
            CONTENT_NOT_SET(0);

            private int value;

            ContentCase(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                return this.value;
            }

            /**
             * Throws for any number outside 0 to 5; the shown code only ever stores 0 to 5 in
             * contentCase_.
             */
            public static ContentCase valueOf(int value) {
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
                    default:
                        throw new IllegalArgumentException("Value is undefined for this oneof enum.");
                }
            }
        }

        public GeneralTrailMsg.ContentCase getContentCase() {
            return GeneralTrailMsg.ContentCase.valueOf(this.contentCase_);
        }

        /**
         * Meaningful only while hasTrailType() is true.
         */
        private TrailPenMsgType trailType_;
        @Override
        public boolean hasTrailType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public TrailPenMsgType getTrailType() {
            return this.trailType_;
        }

        @Override
        public boolean hasTrailMsg() {
            return this.contentCase_ == 1;
        }
        /**
         * Never returns null. If another payload or none is set, this returns the empty CanvasPen,
         * so callers must check hasTrailMsg() to tell "absent" from "empty". The same applies to
         * the other payload getters below.
         */
        @Override
        public CanvasPen getTrailMsg() {
            if (this.contentCase_ == 1) {
                return (CanvasPen)this.content_;
            }
            return CanvasPen.getDefaultInstance();
        }

        @Override
        public CanvasPenOrBuilder getTrailMsgOrBuilder() {
            if (this.contentCase_ == 1) {
                return (CanvasPen)this.content_;
            }
            return CanvasPen.getDefaultInstance();
        }

        @Override
        public boolean hasTextMsg() {
            return this.contentCase_ == 2;
        }

        @Override
        public CanvasText getTextMsg() {
            if (this.contentCase_ == 2) {
                return (CanvasText)this.content_;
            }
            return CanvasText.getDefaultInstance();
        }

        @Override
        public CanvasTextOrBuilder getTextMsgOrBuilder() {
            if (this.contentCase_ == 2) {
                return (CanvasText)this.content_;
            }
            return CanvasText.getDefaultInstance();
        }

        @Override
        public boolean hasRectMsg() {
            return this.contentCase_ == 3;
        }

        @Override
        public TrailModule.CanvasRect getRectMsg() {
            if (this.contentCase_ == 3) {
                return (TrailModule.CanvasRect)this.content_;
            }
            return TrailModule.CanvasRect.getDefaultInstance();
        }

        @Override
        public TrailModule.CanvasRectOrBuilder getRectMsgOrBuilder() {
            if (this.contentCase_ == 3) {
                return (TrailModule.CanvasRect)this.content_;
            }
            return TrailModule.CanvasRect.getDefaultInstance();
        }

        @Override
        public boolean hasEllipseMsg() {
            return this.contentCase_ == 4;
        }

        @Override
        public TrailModule.CanvasEllipse getEllipseMsg() {
            if (this.contentCase_ == 4) {
                return (TrailModule.CanvasEllipse)this.content_;
            }
            return TrailModule.CanvasEllipse.getDefaultInstance();
        }

        @Override
        public TrailModule.CanvasEllipseOrBuilder getEllipseMsgOrBuilder() {
            if (this.contentCase_ == 4) {
                return (TrailModule.CanvasEllipse)this.content_;
            }
            return TrailModule.CanvasEllipse.getDefaultInstance();
        }

        @Override
        public boolean hasImageMsg() {
            return this.contentCase_ == 5;
        }
        @Override
        public TrailModule.CanvasImage getImageMsg() {
            if (this.contentCase_ == 5) {
                return (TrailModule.CanvasImage)this.content_;
            }
            return TrailModule.CanvasImage.getDefaultInstance();
        }

        @Override
        public TrailModule.CanvasImageOrBuilder getImageMsgOrBuilder() {
            if (this.contentCase_ == 5) {
                return (TrailModule.CanvasImage)this.content_;
            }
            return TrailModule.CanvasImage.getDefaultInstance();
        }

        /**
         * The message has no required fields, so this always ends up true. The byte is cached as
         * -1 unknown, 0 false, 1 true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches this message's size, and through computeMessageSize the nested
            // sizes, before anything is written. writeMessage emits each nested message's length
            // prefix ahead of its bytes.
            getSerializedSize();
            // Fields are written in ascending field number, 1 to 5 then 7, matching
            // getSerializedSize(). At most one of the five case checks can match.
            if (this.contentCase_ == 1) {
                output.writeMessage(1, (CanvasPen)this.content_);
            }
            if (this.contentCase_ == 2) {
                output.writeMessage(2, (CanvasText)this.content_);
            }
            if (this.contentCase_ == 3) {
                output.writeMessage(3, (TrailModule.CanvasRect)this.content_);
            }
            if (this.contentCase_ == 4) {
                output.writeMessage(4, (TrailModule.CanvasEllipse)this.content_);
            }
            if (this.contentCase_ == 5) {
                output.writeMessage(5, (TrailModule.CanvasImage)this.content_);
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(7, this.trailType_.getNumber());
            }
            // Unrecognized fields kept from parsing are written back unchanged, so a parse and
            // write round trip preserves them.
            getUnknownFields().writeTo(output);
        }
        private int memoizedSerializedSize;
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // Safe to reuse because the message is immutable; any change goes through a Builder
            // and produces a new instance.
            if (size != -1) return size;
            size = 0;
            if (this.contentCase_ == 1) {
                size += CodedOutputStream.computeMessageSize(1, (CanvasPen)this.content_);
            }
            if (this.contentCase_ == 2) {
                size += CodedOutputStream.computeMessageSize(2, (CanvasText)this.content_);
            }
            if (this.contentCase_ == 3) {
                size += CodedOutputStream.computeMessageSize(3, (TrailModule.CanvasRect)this.content_);
            }
            if (this.contentCase_ == 4) {
                size += CodedOutputStream.computeMessageSize(4, (TrailModule.CanvasEllipse)this.content_);
            }
            if (this.contentCase_ == 5) {
                size += CodedOutputStream.computeMessageSize(5, (TrailModule.CanvasImage)this.content_);
            }
            if ((this.bitField0_ & 1) == 1) {
                // computeEnumSize covers the tag byte plus the varint of the enum number. For
                // example, number 1 costs 2 bytes.
                size += CodedOutputStream.computeEnumSize(7, this.trailType_.getNumber());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // The reflection accessor table is set up lazily on first use, then reused.
            return TrailAmountModule.generalTrailMsgFieldAccessorTable().ensureFieldAccessorsInitialized(TrailAmountModule.GeneralTrailMsg.class, TrailAmountModule.GeneralTrailMsg.Builder.class);
        }

        @Override
        public Parser<TrailAmountModule.GeneralTrailMsg> getParserForType() {
            return PARSER;
        }

        public static GeneralTrailMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GeneralTrailMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GeneralTrailMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GeneralTrailMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GeneralTrailMsg parseFrom(InputStream input,
                                                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so several messages can
         * follow one another on one stream.
         */
        public static GeneralTrailMsg parseDelimitedFrom(InputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GeneralTrailMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GeneralTrailMsg parseFrom(CodedInputStream input,
                                                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public GeneralTrailMsg.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent reports its changes upward, so an enclosing builder's cached
         * state is invalidated.
         */
        @Override
        public GeneralTrailMsg.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new GeneralTrailMsg.Builder(parent);
        }

        @Override
        public GeneralTrailMsg getDefaultInstanceForType() {
            return TrailAmountModule.GeneralTrailMsg.defaultInstance;
        }

        /**
         * Starts from an empty builder and merges in every field set on the prototype.
         */
        public static GeneralTrailMsg.Builder newBuilder(TrailAmountModule.GeneralTrailMsg prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public GeneralTrailMsg.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart used to assemble a GeneralTrailMsg. A oneof payload lives either in
         * content_ or in its field builder, never in both.
         */
        public static final class Builder extends GeneratedMessage.Builder<GeneralTrailMsg.Builder> implements TrailAmountModule.GeneralTrailMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return TrailAmountModule.generalTrailMsgDescriptor();
            }

            private int contentCase_ = 0;
            /**
             * Holds the payload only while the matching field builder is null; creating that
             * builder moves the value into it and clears this reference.
             */
            private Object content_;

            /**
             * Drops whichever payload is selected and marks the builder changed. The trail type is
             * left untouched.
             */
            public GeneralTrailMsg.Builder clearContent() {
                this.contentCase_ = 0;
                this.content_ = null;
                onChanged();
                return this;
            }

            private int bitField0_;

            /**
             * Builders start with TRIAL_INVAILD, while the bit in bitField0_ stays clear until a
             * type is set explicitly.
             */
            private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;

            private SingleFieldBuilder<CanvasPen, CanvasPen.Builder, CanvasPenOrBuilder> trailMsgBuilder_;

            /**
             * Calling this selects field 1 of the oneof. If another payload, or none, was
             * selected, the new field builder starts from the empty CanvasPen, and the previous
             * payload in content_ is discarded.
             */
            private SingleFieldBuilder<CanvasPen, CanvasPen.Builder, CanvasPenOrBuilder> getTrailMsgFieldBuilder() {
                if (this.trailMsgBuilder_ == null) {
                    if (this.contentCase_ != 1) {
                        this.content_ = CanvasPen.getDefaultInstance();
                    }
                    // isClean() tells the child builder whether it still needs to notify this
                    // builder of its first change.
                    this.trailMsgBuilder_ = new SingleFieldBuilder<>((CanvasPen) this.content_, this.getParentForChildren(), this.isClean());
                    // From here on the field builder owns the value; leaving it in content_ as
                    // well would keep two copies that can diverge.
                    this.content_ = null;
                }
                this.contentCase_ = 1;
                return this.trailMsgBuilder_;
            }

            private SingleFieldBuilder<CanvasText, CanvasText.Builder, CanvasTextOrBuilder> textMsgBuilder_;

            private SingleFieldBuilder<CanvasText, CanvasText.Builder, CanvasTextOrBuilder> getTextMsgFieldBuilder() {
                if (this.textMsgBuilder_ == null) {
                    if (this.contentCase_ != 2) {
                        this.content_ = CanvasText.getDefaultInstance();
                    }
                    this.textMsgBuilder_ = new SingleFieldBuilder<>((CanvasText) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }
                this.contentCase_ = 2;
                return this.textMsgBuilder_;
            }

            private SingleFieldBuilder<TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> rectMsgBuilder_;

            private SingleFieldBuilder<TrailModule.CanvasRect, TrailModule.CanvasRect.Builder, TrailModule.CanvasRectOrBuilder> getRectMsgFieldBuilder() {
                if (this.rectMsgBuilder_ == null) {
                    if (this.contentCase_ != 3) {
                        this.content_ = TrailModule.CanvasRect.getDefaultInstance();
                    }
                    this.rectMsgBuilder_ = new SingleFieldBuilder<>((TrailModule.CanvasRect) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }
                this.contentCase_ = 3;
                return this.rectMsgBuilder_;
            }

            private SingleFieldBuilder<TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseMsgBuilder_;

            /**
             * When no field builder exists, this only clears the content if the ellipse is the
             * selected case. When one exists, its held value is reset even if another case is
             * selected.
             */
            public GeneralTrailMsg.Builder clearEllipseMsg() {
                if (this.ellipseMsgBuilder_ == null) {
                    if (this.contentCase_ == 4) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        onChanged();
                    }
                } else {
                    if (this.contentCase_ == 4) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }
                    this.ellipseMsgBuilder_.clear();
                }
                return this;
            }

            private SingleFieldBuilder<TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> getEllipseMsgFieldBuilder() {
                if (this.ellipseMsgBuilder_ == null) {
                    if (this.contentCase_ != 4) {
                        this.content_ = TrailModule.CanvasEllipse.getDefaultInstance();
                    }
                    this.ellipseMsgBuilder_ = new SingleFieldBuilder<>((TrailModule.CanvasEllipse) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }
                this.contentCase_ = 4;
                return this.ellipseMsgBuilder_;
            }

            private SingleFieldBuilder<TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> imageMsgBuilder_;

            private SingleFieldBuilder<TrailModule.CanvasImage, TrailModule.CanvasImage.Builder, TrailModule.CanvasImageOrBuilder> getImageMsgFieldBuilder() {
                if (this.imageMsgBuilder_ == null) {
                    if (this.contentCase_ != 5) {
                        this.content_ = TrailModule.CanvasImage.getDefaultInstance();
                    }
                    this.imageMsgBuilder_ = new SingleFieldBuilder<>((TrailModule.CanvasImage) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }
                this.contentCase_ = 5;
                return this.imageMsgBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneralTrailMsg.alwaysUseFieldBuilders) {
                }
            }

            public static GeneralTrailMsg.Builder newInstance() {
                return create();
            }

            private static GeneralTrailMsg.Builder create() {
                return new GeneralTrailMsg.Builder();
            }
        }

        /**
         * Parsing goes through the private stream constructor; parsePartialFrom skips the
         * initialization check, which here always passes anyway.
         */
        public static Parser<TrailAmountModule.GeneralTrailMsg> PARSER = new AbstractParser<TrailAmountModule.GeneralTrailMsg>() {
            @Override
            public TrailAmountModule.GeneralTrailMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrailAmountModule.GeneralTrailMsg(input, extensionRegistry);
            }
        };

        // Reads fields by tag until the end of input or a tag that cannot be handled.
        private GeneralTrailMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.contentCase_ = 0;
            this.memoizedIsInitialized = (byte)-1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag = (field number << 3) | wire type, so 10 = 1*8 + 2 is field 1,
                        // length-delimited. Likewise 18, 26, 34 and 42 are fields 2 to 5.
                        case 10: {
                            CanvasPen.Builder subBuilder = null;
                            // If the same oneof field occurs again in the input, the new
                            // occurrence is merged into the earlier one instead of replacing it. A
                            // different field replaces whatever was set.
                            if (this.contentCase_ == 1) {
                                subBuilder = ((CanvasPen)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(CanvasPen.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((CanvasPen)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 1;
                            break;
                        }
                        case 18: {
                            CanvasText.Builder subBuilder = null;
                            if (this.contentCase_ == 2) {
                                subBuilder = ((CanvasText)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(CanvasText.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((CanvasText)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 2;
                            break;
                        }
                        case 26: {
                            TrailModule.CanvasRect.Builder subBuilder = null;
                            if (this.contentCase_ == 3) {
                                subBuilder = ((TrailModule.CanvasRect)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(TrailModule.CanvasRect.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((TrailModule.CanvasRect)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 3;
                            break;
                        }
                        case 34: {
                            TrailModule.CanvasEllipse.Builder subBuilder = null;
                            if (this.contentCase_ == 4) {
                                subBuilder = ((TrailModule.CanvasEllipse)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(TrailModule.CanvasEllipse.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((TrailModule.CanvasEllipse)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 4;
                            break;
                        }
                        case 42: {
                            TrailModule.CanvasImage.Builder subBuilder = null;
                            if (this.contentCase_ == 5) {
                                subBuilder = ((TrailModule.CanvasImage)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(TrailModule.CanvasImage.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((TrailModule.CanvasImage)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 5;
                            break;
                        }
                        // 56 = 7*8 + 0 is field 7 as a varint, the trail type.
                        case 56: {
                            int rawValue = input.readEnum();
                            TrailPenMsgType value = TrailPenMsgType.valueOf(rawValue);
                            // A number with no TrailPenMsgType constant is kept in the unknown
                            // fields under field 7 so it survives re-serialization. The has bit
                            // and trailType_ stay unchanged.
                            if (value == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                                break;
                            }
                            this.bitField0_ |= 0x1;
                            this.trailType_ = value;
                            break;
                        }
                        default:
                            // A false return, for example on an end-group tag, stops the loop
                            // without an error. Other unrecognized fields are stored in
                            // unknownFields.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the partly parsed message so callers can inspect what was
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rethrown as InvalidProtocolBufferException, so callers
                // only have to handle one exception type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even an unfinished message has its unknown
                // fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
    }
    /**
     * Read-only view shared by the message and its builder. Each has/get pair lets callers tell an
     * absent field from one holding its default value.
     */
    public interface GeneralTrailMsgOrBuilder extends MessageOrBuilder {
        boolean hasTrailType();

        TrailPenMsgType getTrailType();

        boolean hasTrailMsg();

        CanvasPen getTrailMsg();

        CanvasPenOrBuilder getTrailMsgOrBuilder();

        boolean hasTextMsg();

        CanvasText getTextMsg();

        CanvasTextOrBuilder getTextMsgOrBuilder();

        boolean hasRectMsg();

        TrailModule.CanvasRect getRectMsg();

        TrailModule.CanvasRectOrBuilder getRectMsgOrBuilder();

        boolean hasEllipseMsg();

        TrailModule.CanvasEllipse getEllipseMsg();

        TrailModule.CanvasEllipseOrBuilder getEllipseMsgOrBuilder();

        boolean hasImageMsg();

        TrailModule.CanvasImage getImageMsg();

        TrailModule.CanvasImageOrBuilder getImageMsgOrBuilder();
    }

    public interface CanvasPenOrBuilder extends MessageOrBuilder {
        boolean hasLid();
        String getLid();
        ByteString getLidBytes();
        boolean hasCid();
        String getCid();
        ByteString getCidBytes();
        boolean hasZ();
        long getZ();
        boolean hasX();
        float getX();
        boolean hasY();
        float getY();
        boolean hasWeight();
        float getWeight();
        boolean hasColor();
        int getColor();
        /**
         * Coordinates are a repeated field, so they have a count and an index accessor instead of
         * a presence check.
         */
        List<Float> getCoordinatesList();
        int getCoordinatesCount();
        float getCoordinates(int index);
    }

    public interface CanvasTextOrBuilder extends MessageOrBuilder {
        boolean hasX();
        float getX();
        boolean hasY();
        float getY();
        boolean hasHeight();
        float getHeight();
        boolean hasWidth();
        float getWidth();
        boolean hasWeight();
        float getWeight();
        boolean hasColor();
        int getColor();
        boolean hasContent();
        String getContent();
        ByteString getContentBytes();
        boolean hasCid();
        String getCid();
        ByteString getCidBytes();
        boolean hasLid();
        String getLid();
        ByteString getLidBytes();
        boolean hasZ();
        long getZ();
    }
}
