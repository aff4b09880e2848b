/*
 * Defines protocol buffer message types for canvas trail data: GeneralTrailMsg wraps one drawable
 * with its trail type, CanvasPen and CanvasText are the two drawables defined here,
 * GeneralCanvasMsg describes one move or delete operation, and three batch types each hold a
 * repeated list of entries plus a cid. The static block in TrailAmountModule builds a file
 * descriptor from serialized descriptor text and TrailModule's descriptor, then builds one field
 * accessor table per message; every message class and builder reaches them through the static
 * getters. Each message is parsed by its PARSER, which runs a private stream constructor that
 * reads tags until the input ends. Each message is written by writeTo after getSerializedSize has
 * filled its memoized size, and each Builder collects fields and presence bits until buildPartial
 * copies them into a new message. Two enums supply the wire numbers for the batch operation kinds
 * and for the drawable kinds.
 */
package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.aldalix.common.module.trail.proto.TrailModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the trail message types for this module: a wrapper that carries exactly one drawable (pen,
 * text, rect, ellipse or image) plus its trail type, and the read interfaces for the text and pen
 * payloads.
 *
 * Holds the descriptors and field accessor tables for the messages of this module; each message
 * class reaches them through the static getters.
 */
public abstract class TrailAmountModule {
    /**
     * One descriptor and one field-accessor table per message, set up from the file descriptor in
     * the static block below. The message classes read them through the getters.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor generalTrailMsgDescriptor;
    public static GeneratedMessage.FieldAccessorTable generalTrailMsgFieldAccessorTable;
    public static final Descriptors.Descriptor canvasPenDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasPenFieldAccessorTable;
    public static final Descriptors.Descriptor canvasTextDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasTextAccessorTable;
    public static final Descriptors.Descriptor generalCanvasMsgDescriptor;
    public static GeneratedMessage.FieldAccessorTable generalCanvasMsgFieldAccessorTable;
    public static final Descriptors.Descriptor canvasMsgAmountMovedDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasMsgAmountMovedFieldAccessorTable;
    public static final Descriptors.Descriptor canvasMsgAmountDeletedDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasMsgAmountDeletedFieldAccessorTable;
    public static final Descriptors.Descriptor canvasMsgAmountCopyedDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasMsgAmountCopyedFieldAccessorTable;

    static {
        // TrailAmountModule.proto, package ProtoMsg; it imports TrailModule.proto for the canvas
        // shapes, so both share one TrailModule file descriptor.
        String[] data = new String[]{
                "\n\027TrailAmountModule.proto\022\010ProtoMsg\032\021Tra" +
                "ilModule.proto\"\237\002\n\017GeneralTrailMsg\022\'\n\010tr" +
                "ailMsg\030\001 \001(\0132\023.ProtoMsg.CanvasPenH\000\022\'\n\007t" +
                "extMsg\030\002 \001(\0132\024.ProtoMsg.CanvasTextH\000\022\'\n\007" +
                "rectMsg\030\003 \001(\0132\024.ProtoMsg.CanvasRectH\000\022-\n" +
                "\nellipseMsg\030\004 \001(\0132\027.ProtoMsg.CanvasEllip" +
                "seH\000\022)\n\010imageMsg\030\005 \001(\0132\025.ProtoMsg.Canvas" +
                "ImageH\000\022,\n\ttrailType\030\007 \001(\0162\031.ProtoMsg.Tr" +
                "ailPenMsgTypeB\t\n\007content\"z\n\tCanvasPen\022\013\n" +
                "\003cid\030\001 \001(\t\022\013\n\003lid\030\002 \001(\t\022\t\n\001x\030\003 \001(\002\022\t\n\001y\030" +
                "\004 \001(\002\022\023\n\013coordinates\030\005 \003(\002\022\016\n\006weight\030\006 \001" +
                "(\002\022\r\n\005color\030\007 \001(\r\022\t\n\001z\030\010 \001(\003\"\226\001\n\nCanvasT" +
                "ext\022\013\n\003cid\030\001 \001(\t\022\013\n\003lid\030\002 \001(\t\022\017\n\007content" +
                "\030\003 \001(\t\022\r\n\005width\030\004 \001(\002\022\016\n\006height\030\005 \001(\002\022\t\n" +
                "\001x\030\006 \001(\002\022\t\n\001y\030\007 \001(\002\022\016\n\006weight\030\010 \001(\002\022\r\n\005c" +
                "olor\030\t \001(\r\022\t\n\001z\030\n \001(\003\"\217\003\n\020GeneralCanvasM" +
                "sg\022\013\n\003lid\030\001 \001(\t\022\t\n\001x\030\002 \001(\002\022\t\n\001y\030\003 \001(\002\022)\n" +
                "\007penMove\030\004 \001(\0132\030.ProtoMsg.CanvasPenMoved" +
                "\022+\n\010textMove\030\005 \001(\0132\031.ProtoMsg.CanvasText" +
                "Moved\022\"\n\004rect\030\006 \001(\0132\024.ProtoMsg.CanvasRec" +
                "t\022(\n\007ellipse\030\007 \001(\0132\027.ProtoMsg.CanvasElli" +
                "pse\022$\n\005image\030\010 \001(\0132\025.ProtoMsg.CanvasImag" +
                "e\022-\n\tpenDelete\030\t \001(\0132\032.ProtoMsg.CanvasPe" +
                "nDeleted\022/\n\ntextDelete\030\n \001(\0132\033.ProtoMsg." +
                "CanvasTextDeleted\022,\n\ttrailType\030\013 \001(\0162\031.P" +
                "rotoMsg.TrailPenMsgType\"R\n\024CanvasMsgAmou" +
                "ntMoved\022-\n\tsingleMsg\030\001 \003(\0132\032.ProtoMsg.Ge" +
                "neralCanvasMsg\022\013\n\003cid\030\002 \001(\t\"T\n\026CanvasMsg" +
                "AmountDeleted\022-\n\tsingleMsg\030\001 \003(\0132\032.Proto" +
                "Msg.GeneralCanvasMsg\022\013\n\003cid\030\002 \001(\t\"R\n\025Can" +
                "vasMsgAmountCopyed\022,\n\tsingleMsg\030\001 \003(\0132\031." +
                "ProtoMsg.GeneralTrailMsg\022\013\n\003cid\030\002 \001(\t*m\n" +
                "\017TrailAmountType\022\034\n\027GENERAL_MSG_AMOUNT_M" +
                "OVE\020\360G\022\036\n\031GENERAL_MSG_AMOUNT_DELETE\020\361G\022\034" +
                "\n\027GENERAL_MSG_AMOUNT_COPY\020\362G*w\n\017TrailPen" +
                "MsgType\022\021\n\rTRIAL_INVAILD\020\000\022\r\n\tTRAIL_PEN\020" +
                "\001\022\016\n\nTRAIL_TEXT\020\002\022\016\n\nTRAIL_RECT\020\003\022\021\n\rTRA" +
                "IL_ELLIPSE\020\004\022\017\n\013TRAIL_IMAGE\020\005BA\n,com.ald" +
                "alix.common.module.trail.amount.protoB\021T" +
                "railAmountModule"
        };
        // Builds the file descriptor from the serialized descriptor text and its one dependency,
        // whose types are used by fields that refer to CanvasRect, CanvasEllipse, CanvasImage and
        // the moved and deleted types. TrailModule.getDescriptor() is therefore called here during
        // class initialization. If the library cannot build the descriptor, the exception escapes
        // this static block and initialization of TrailAmountModule fails, so none of the getters
        // below can be used.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[]{TrailModule.getDescriptor()});
        // Message types are taken by position in declaration order: 0 GeneralTrailMsg, 1
        // CanvasPen, 2 CanvasText, 3 GeneralCanvasMsg, 4 CanvasMsgAmountMoved, 5
        // CanvasMsgAmountDeleted, 6 CanvasMsgAmountCopyed. Reordering the messages in the
        // descriptor shifts these indexes, so every pair of lines below would then point at the
        // wrong type.
        generalTrailMsgDescriptor = fileDescriptor.getMessageTypes().get(0);
        // The camel-case names list the fields in field-number order and then the oneof name,
        // Content. When ensureFieldAccessorsInitialized first runs, the table looks up methods
        // such as getTrailMsg and hasTrailMsg by name, through reflection on the message and
        // builder classes. Renaming one of those accessors therefore breaks reflective access on
        // that first use, not at compile time.
        generalTrailMsgFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(generalTrailMsgDescriptor, new String[]{"TrailMsg", "TextMsg", "RectMsg", "EllipseMsg", "ImageMsg", "TrailType", "Content"});
        canvasPenDescriptor = fileDescriptor.getMessageTypes().get(1);
        // Eight names for CanvasPen, in the order cid, lid, x, y, coordinates, weight, color, z,
        // which matches field numbers 1 to 8 as written by CanvasPen.writeTo.
        canvasPenFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(canvasPenDescriptor, new String[]{"Cid", "Lid", "X", "Y", "Coordinates", "Weight", "Color", "Z"});
        canvasTextDescriptor = fileDescriptor.getMessageTypes().get(2);
        // Ten names for CanvasText, field numbers 1 to 10. CanvasText and its builder read this
        // static directly as canvasTextAccessorTable instead of going through a getter.
        canvasTextAccessorTable = new GeneratedMessage.FieldAccessorTable(canvasTextDescriptor, new String[]{"Cid", "Lid", "Content", "Width", "Height", "X", "Y", "Weight", "Color", "Z"});
        generalCanvasMsgDescriptor = fileDescriptor.getMessageTypes().get(3);
        // Eleven names for GeneralCanvasMsg in field-number order 1 to 11. TrailType is listed
        // last here because it is field 11, even though both the message and its builder track its
        // presence with bit 0x1.
        generalCanvasMsgFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(generalCanvasMsgDescriptor, new String[]{"Lid", "X", "Y", "PenMove", "TextMove", "Rect", "Ellipse", "Image", "PenDelete", "TextDelete", "TrailType"});
        canvasMsgAmountMovedDescriptor = fileDescriptor.getMessageTypes().get(4);
        // The three batch messages use the same two names: SingleMsg for the repeated field 1 and
        // Cid for field 2.
        canvasMsgAmountMovedFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(canvasMsgAmountMovedDescriptor, new String[]{"SingleMsg", "Cid"});
        canvasMsgAmountDeletedDescriptor = fileDescriptor.getMessageTypes().get(5);
        canvasMsgAmountDeletedFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(canvasMsgAmountDeletedDescriptor, new String[]{"SingleMsg", "Cid"});
        canvasMsgAmountCopyedDescriptor = fileDescriptor.getMessageTypes().get(6);
        canvasMsgAmountCopyedFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(canvasMsgAmountCopyedDescriptor, new String[]{"SingleMsg", "Cid"});
    }

    /**
     * Each getter below only returns a static assigned in the static block. Calling any of them
     * first triggers initialization of TrailAmountModule, so the descriptors and tables are in
     * place before the value is returned.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.Descriptor getGeneralTrailMsgDescriptor() {
        return generalTrailMsgDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGeneralTrailMsgFieldAccessorTable() {
        return generalTrailMsgFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCanvasPenDescriptor() {
        return canvasPenDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getCanvasPenFieldAccessorTable() {
        return canvasPenFieldAccessorTable;
    }

    public static Descriptors.Descriptor getGeneralCanvasMsgDescriptor() {
        return generalCanvasMsgDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getGeneralCanvasMsgFieldAccessorTable() {
        return generalCanvasMsgFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCanvasMsgAmountMovedDescriptor() {
        return canvasMsgAmountMovedDescriptor;
    }

    /**
     * Named getCanvasMsgAmountMovedAccessorTable, without the word Field that its siblings have.
     * CanvasMsgAmountMoved and its builder call it by exactly this name.
     */
    public static GeneratedMessage.FieldAccessorTable getCanvasMsgAmountMovedAccessorTable() {
        return canvasMsgAmountMovedFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCanvasMsgAmountDeletedDescriptor() {
        return canvasMsgAmountDeletedDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getCanvasMsgAmountDeletedFieldAccessorTable() {
        return canvasMsgAmountDeletedFieldAccessorTable;
    }

    public static Descriptors.Descriptor getCanvasMsgAmountCopyedDescriptor() {
        return canvasMsgAmountCopyedDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getCanvasMsgAmountCopyedFieldAccessorTable() {
        return canvasMsgAmountCopyedFieldAccessorTable;
    }

    /**
     * Parameter types that only tell the accessor constructors apart from the private ones; null
     * is passed for them.
     */
    public static final class MessageAccessTag {
    }

    /**
     * Marks the public GeneralCanvasMsg.Builder constructor that takes a BuilderParent;
     * GeneralCanvasMsg.newBuilderForType passes null for it.
     */
    public static final class BuilderAccessTag {
    }

    /**
     * Marks the public constructors of CanvasMsgAmountMoved and CanvasMsgAmountMoved.Builder;
     * every caller shown here passes null.
     */
    public static final class AccessorTag {
    }

    /**
     * Holds one drawable and an optional trail type. contentCase_ records which of fields 1 to 5
     * is present and content_ holds the matching message, so at most one drawable is stored at a
     * time. trailType_ is separate, with its presence kept in bit 1 of bitField0_. Every getter
     * for an unselected drawable returns that type's default instance, never null, so callers must
     * use the has methods or getContentCase to tell what was sent.
     */
    public static final class GeneralTrailMsg extends GeneratedMessage implements GeneralTrailMsgOrBuilder {
        /**
         * Used by Builder.buildPartial. The builder only supplies its unknown fields here;
         * buildPartial assigns the payload, case, type and bits to the new object right after this
         * constructor returns.
         */
        private GeneralTrailMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Case 0 means no drawable, and -1 in both memo fields means not yet computed.
            // buildPartial overwrites contentCase_ right after this constructor.
            this.contentCase_ = 0;
            this.memoizedIsInitialized = (byte)-1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }
        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used only for the default instance; the flag is unused and only gives this constructor
         * its own signature. trailType_ stays null until initFields runs in the static block
         * below.
         */
        private GeneralTrailMsg(boolean noInit) {
            this.contentCase_ = 0;
            this.memoizedIsInitialized = (byte)-1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * The shared empty message. getDefaultInstance returns it, and mergeFrom compares against
         * it by identity to return early.
         */
        private static final TrailAmountModule.GeneralTrailMsg defaultInstance = new TrailAmountModule.GeneralTrailMsg(true);

        static {
            // Must run after the instance exists so that trailType_ is TRIAL_INVAILD rather than
            // null; without it, getTrailType on the default instance would return null.
            defaultInstance.initFields();
        }

        public static GeneralTrailMsg getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Only trailType_ needs a value. content_ may stay null because every reader checks
         * contentCase_ before touching it.
         */
        private void initFields() {
            this.trailType_ = TrailPenMsgType.TRIAL_INVAILD;
        }

        public static GeneralTrailMsg.Builder newBuilder() {
            return GeneralTrailMsg.Builder.newInstance();
        }

        /**
         * 0 when no drawable is set, otherwise the field number of the drawable that is set, 1 to
         * 5; content_ holds a message of the matching type.
         */
        private int contentCase_;
        private Object content_;
        /**
         * Three states: -1 not yet checked, 0 false, 1 true. isInitialized fills it on its first
         * call.
         */
        private byte memoizedIsInitialized;
        /**
         * Bit 1 marks trailType_ as present. The oneof needs no bit because contentCase_ already
         * says whether a drawable is present.
         */
        private int bitField0_;
        /**
         * Fields read from the wire that this message does not know. They are kept so that writeTo
         * sends them back out unchanged.
         */
        private final UnknownFieldSet unknownFields;

        // Which of the oneof "content" messages is set, by field number.
        public enum ContentCase implements Internal.EnumLite {
            TRAILMSG(1),
            TEXTMSG(2),
            RECTMSG(3),
            ELLIPSEMSG(4),
            IMAGEMSG(5),
            CONTENT_NOT_SET(0);

            /**
             * The protobuf field number of the case, or 0 for CONTENT_NOT_SET.
             */
            private int value;

            ContentCase(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                return this.value;
            }

            /**
             * Maps a stored case number back to its constant; for example, 4 gives ELLIPSEMSG.
             * Unlike the enum valueOf methods at the end of this file, a number outside 0 to 5
             * throws IllegalArgumentException instead of returning null.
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

        /**
         * Decodes contentCase_ on every call. For a message parsed from bytes that carry field 1
         * and then field 3, this returns RECTMSG, because the parser keeps only the last drawable
         * it reads.
         */
        public GeneralTrailMsg.ContentCase getContentCase() {
            return GeneralTrailMsg.ContentCase.valueOf(this.contentCase_);
        }

        private TrailPenMsgType trailType_;
        @Override
        public boolean hasTrailType() {
            // Presence comes only from bit 1. A type explicitly set to TRIAL_INVAILD therefore
            // reports true and is written out, while a type never set also reads as TRIAL_INVAILD
            // but reports false here.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public TrailPenMsgType getTrailType() {
            // On messages built or parsed by this class this holds a constant, because the parser
            // runs initFields and buildPartial copies the builder's value, which starts at
            // TRIAL_INVAILD and cannot be set to null.
            return this.trailType_;
        }

        @Override
        public boolean hasTrailMsg() {
            return this.contentCase_ == 1;
        }
        @Override
        public CanvasPen getTrailMsg() {
            // The cast relies on content_ always being stored as a CanvasPen whenever the case is
            // 1. Any other case returns the default pen, so the caller never receives null.
            if (this.contentCase_ == 1) {
                return (CanvasPen)this.content_;
            }
            return CanvasPen.getDefaultInstance();
        }

        @Override
        public CanvasPenOrBuilder getTrailMsgOrBuilder() {
            // Returns the same object as getTrailMsg, typed as the read interface. A built message
            // has no live nested builder to hand out.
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
            // Case 2 means the text drawable. Any other case returns the default CanvasText rather
            // than null, so hasTextMsg is the only way to tell a missing text from an empty one.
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
            // Case 3 means the rect drawable, whose type comes from TrailModule. Any other case
            // returns that type's default instance.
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
            // Case 4 means the ellipse drawable. Any other case returns TrailModule's default
            // ellipse.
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
            // Case 5 means the image drawable. Any other case returns TrailModule's default image.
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

        @Override
        public final boolean isInitialized() {
            // Memoized three-state check. This class has no required fields to check, so the first
            // call stores 1 and every call returns true.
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
            // Called for its side effect. It fills memoizedSerializedSize here and, through
            // computeMessageSize, in the nested drawable, so writeMessage reads the drawable's
            // length prefix from that cache instead of computing it again.
            getSerializedSize();
            // At most one of these five branches runs, because contentCase_ holds a single number.
            // Fields are written in field-number order: the drawable first, then the trail type as
            // field 7.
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
                // Written as a varint holding the enum number. For TRAIL_RECT that is tag byte 56
                // (7 * 8 + 0) followed by 3, two bytes in all.
                output.writeEnum(7, this.trailType_.getNumber());
            }
            // Unknown fields gathered during parsing are written last, so fields this class does
            // not read survive a parse-and-write round trip.
            getUnknownFields().writeTo(output);
        }
        private int memoizedSerializedSize;
        @Override
        public int getSerializedSize() {
            // -1 means not computed. Fields are not changed after build, so once computed the size
            // is reused on every later call.
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (this.contentCase_ == 1) {
                // computeMessageSize counts the tag, the length varint and the drawable's own
                // size, which it also memoizes inside the drawable.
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
                // Tag plus varint: for any of the six TrailPenMsgType numbers, 0 to 5, this is 1 +
                // 1 = 2 bytes.
                size += CodedOutputStream.computeEnumSize(7, this.trailType_.getNumber());
            }
            // Unknown fields are counted too, matching what writeTo writes at the end.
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
            // ensureFieldAccessorsInitialized resolves the reflective accessors against the
            // message and builder classes on its first call; later calls return the table already
            // prepared.
            return TrailAmountModule.getGeneralTrailMsgFieldAccessorTable().ensureFieldAccessorsInitialized(TrailAmountModule.GeneralTrailMsg.class, TrailAmountModule.GeneralTrailMsg.Builder.class);
        }

        @Override
        public Parser<TrailAmountModule.GeneralTrailMsg> getParserForType() {
            // Lets generic protobuf code parse this type without naming the class. It returns the
            // same parser that the static parseFrom helpers use.
            return PARSER;
        }

        /**
         * Every static parse helper delegates to PARSER. AbstractParser wraps the private stream
         * constructor and rejects a result that is not initialized; because isInitialized is
         * always true here, only malformed input makes these helpers throw.
         */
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
         * Reads a varint length first and then parses exactly that many bytes, so several messages
         * can be read one after another from one stream. Returns null when the stream is already
         * at its end.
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
            // A fresh builder with no parent, so it reports changes to nobody.
            return newBuilder();
        }

        @Override
        public GeneralTrailMsg.Builder newBuilderForType(BuilderParent parent) {
            // The parent is told through onChanged when this builder changes, so an enclosing
            // builder knows that its own cached result is stale.
            return new GeneralTrailMsg.Builder(parent);
        }

        @Override
        public GeneralTrailMsg getDefaultInstanceForType() {
            return TrailAmountModule.GeneralTrailMsg.defaultInstance;
        }

        /**
         * Copies a prototype by merging it into a fresh builder. Merging the default instance
         * changes nothing, because mergeFrom returns early on it.
         */
        public static GeneralTrailMsg.Builder newBuilder(TrailAmountModule.GeneralTrailMsg prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public GeneralTrailMsg.Builder toBuilder() {
            // Each call returns a new builder; changes made to it do not affect this message.
            return newBuilder(this);
        }

        /**
         * Mutable holder for a GeneralTrailMsg. The chosen drawable lives either as a plain
         * message in content_ or, once its nested builder has been requested, inside the matching
         * SingleFieldBuilder, and contentCase_ says which drawable is current. buildPartial
         * snapshots that state into a new message, and the builder can still be used afterwards.
         */
        public static final class Builder extends GeneratedMessage.Builder<GeneralTrailMsg.Builder> implements TrailAmountModule.GeneralTrailMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return TrailAmountModule.getGeneralTrailMsgDescriptor();
            }

            /**
             * Same numbering as in the message: 0 for no drawable, 1 to 5 for the drawable fields.
             */
            private int contentCase_ = 0;
            /**
             * Holds the current drawable as a plain message while no field builder owns it. It is
             * set to null once a field builder takes the value over.
             */
            private Object content_;

            /**
             * Drops whichever drawable is set and leaves trailType_ as it is. Field builders
             * created earlier are not cleared by this method.
             */
            public GeneralTrailMsg.Builder clearContent() {
                this.contentCase_ = 0;
                this.content_ = null;
                onChanged();
                return this;
            }

            /**
             * Bit 1 marks trailType_ as set; buildPartial copies the bit to the message unchanged.
             */
            private int bitField0_;

            /**
             * Starts at the zero constant so that getTrailType never returns null on a fresh
             * builder.
             */
            private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;

            /**
             * Created lazily by getTrailMsgFieldBuilder. Once it exists, reads and writes of the
             * pen go through it instead of content_.
             */
            private SingleFieldBuilder<CanvasPen, CanvasPen.Builder, CanvasPenOrBuilder> trailMsgBuilder_;

            /**
             * Creates the pen's field builder on the first call. It is seeded with the pen held in
             * content_ when case 1 is current, or with the default pen otherwise, and content_ is
             * then cleared because the field builder now owns the value. The case is switched to 1
             * on every call, so asking for this builder also selects the pen as the drawable.
             */
            private SingleFieldBuilder<CanvasPen, CanvasPen.Builder, CanvasPenOrBuilder> getTrailMsgFieldBuilder() {
                if (this.trailMsgBuilder_ == null) {
                    if (this.contentCase_ != 1) {
                        this.content_ = CanvasPen.getDefaultInstance();
                    }
                    // getParentForChildren lets the nested builder report its edits back to this
                    // builder, and isClean tells it whether this builder already has changes that
                    // have not been built.
                    this.trailMsgBuilder_ = new SingleFieldBuilder<>((CanvasPen) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }
                this.contentCase_ = 1;
                return this.trailMsgBuilder_;
            }

            private SingleFieldBuilder<CanvasText, CanvasText.Builder, CanvasTextOrBuilder> textMsgBuilder_;

            /**
             * Same steps as getTrailMsgFieldBuilder, for the text drawable and case 2.
             */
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

            /**
             * Same steps as getTrailMsgFieldBuilder, for the rect drawable and case 3.
             */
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

            /**
             * Created lazily by getEllipseMsgFieldBuilder; while it exists, the ellipse's value
             * lives here instead of in content_.
             */
            private SingleFieldBuilder<TrailModule.CanvasEllipse, TrailModule.CanvasEllipse.Builder, TrailModule.CanvasEllipseOrBuilder> ellipseMsgBuilder_;

            /**
             * Clears the drawable only when the ellipse is current. If another drawable is
             * selected, that case is left alone and an existing ellipse field builder is only
             * emptied. The plain path calls onChanged itself; in the builder path the
             * SingleFieldBuilder's clear reports the change.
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

            /**
             * Same steps as getTrailMsgFieldBuilder, for the ellipse drawable and case 4.
             */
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

            /**
             * Same steps as getTrailMsgFieldBuilder, for the image drawable and case 5.
             */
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

            /**
             * Creates nothing in either mode. The drawable builders stay lazy even when
             * alwaysUseFieldBuilders is set.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneralTrailMsg.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Public entry used by GeneralTrailMsg.newBuilder; it only wraps the private create.
             */
            public static GeneralTrailMsg.Builder newInstance() {
                return create();
            }

            private static GeneralTrailMsg.Builder create() {
                return new GeneralTrailMsg.Builder();
            }

            /**
             * Same rule as clearEllipseMsg, for case 5. For example, with case 2 set, calling
             * clearImageMsg leaves the text drawable in place.
             */
            public Builder clearImageMsg() {
                if(imageMsgBuilder_ == null) {
                    if(contentCase_ == 5) {
                        contentCase_ = 0;
                        content_ = null;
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

            /**
             * Same rule as clearEllipseMsg, for case 3. A drawable of another kind is never
             * removed by this method.
             */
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

            /**
             * Same rule as clearEllipseMsg, for case 2, the text drawable.
             */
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

            /**
             * Same rule as clearEllipseMsg, for case 1, the pen drawable.
             */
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
             * Clears bit 1 and restores TRIAL_INVAILD, so messages built afterwards leave out
             * field 7 on the wire.
             */
            public Builder clearTrailType() {
                bitField0_ = (bitField0_ & ~0x1);
                trailType_ = TrailPenMsgType.TRIAL_INVAILD;
                onChanged();
                return this;
            }

            /**
             * Decodes the builder's current case, which also changes when a nested drawable
             * builder is requested.
             */
            public ContentCase getContentCase() {
                return ContentCase.valueOf(contentCase_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getGeneralTrailMsgDescriptor();
            }

            /**
             * Reads from content_ until a field builder exists, and from the field builder after
             * that. In both paths a case other than 4 returns the default ellipse, even when an
             * ellipse field builder still holds an older value.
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

            /**
             * Selects the ellipse as the drawable (case 4) and returns its live nested builder.
             * Edits made through that builder appear in later builds without any call to
             * setEllipseMsg.
             */
            public TrailModule.CanvasEllipse.Builder getEllipseMsgBuilder() {
                return getEllipseMsgFieldBuilder().getBuilder();
            }

            /**
             * Returns the live view from the field builder when one exists and the ellipse is
             * current, otherwise the stored message or the default ellipse.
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

            /**
             * Same lookup as getEllipseMsg, for case 5; an image held by a field builder is
             * returned only while the image is current.
             */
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
             * Selects the image as the drawable (case 5) and hands out its live builder, replacing
             * any other drawable that was selected.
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

            /**
             * Same lookup as getEllipseMsg, for the rect in case 3.
             */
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

            /**
             * Selects the rect (case 3) and returns its live builder; a plain rect already in
             * content_ seeds the builder first.
             */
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

            /**
             * Same lookup as getEllipseMsg, for the text in case 2.
             */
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

            /**
             * Selects the text (case 2) and returns its live CanvasText.Builder.
             */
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

            /**
             * Same lookup as getEllipseMsg, for the pen in case 1.
             */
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
            
            /**
             * Selects the pen (case 1) and returns its live CanvasPen.Builder; coordinates added
             * through it appear in the next build.
             */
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

            /**
             * Returns the builder's current type, TRIAL_INVAILD until setTrailType is called.
             */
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
                return contentCase_ == 2 ? true : false;
            }

            @Override
            public boolean hasTrailMsg() {
                return contentCase_ == 1;
            }

            /**
             * The same bit is copied unchanged into the message by buildPartial.
             */
            @Override
            public boolean hasTrailType() {
                return (bitField0_ & 0x1) == 1;
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                // Same table as the message uses, prepared for both classes on its first call.
                return getGeneralTrailMsgFieldAccessorTable().ensureFieldAccessorsInitialized(
                        GeneralTrailMsg.class, GeneralTrailMsg.Builder.class);
            }

            /**
             * Merges into the ellipse only when the ellipse is already the drawable and is not the
             * shared default; otherwise the argument replaces whatever drawable was set. For
             * example, with a rect selected (case 3), merging an ellipse switches to case 4 and
             * drops the rect. The default check is by identity, so a separate but empty ellipse
             * still goes through the merge path.
             */
            public GeneralTrailMsg.Builder mergeEllipseMsg(TrailModule.CanvasEllipse value) {
                if(ellipseMsgBuilder_ == null) {
                    if((contentCase_ == 4) && 
                            (content_ != TrailModule.CanvasEllipse.getDefaultInstance())) {
                        content_ =
                                TrailModule.CanvasEllipse.newBuilder((TrailModule.CanvasEllipse)
                                content_).mergeFrom(value).buildPartial();
                    } else {
                        content_ = value;
                    }
                    onChanged();
                } else {
                    // With a field builder, mergeFrom merges into its current value only when case
                    // 4 is current. Otherwise setMessage first replaces whatever the field builder
                    // still held.
                    if(contentCase_ == 4) {
                        ellipseMsgBuilder_.mergeFrom(value);
                    } else {
                        ellipseMsgBuilder_.setMessage(value);
                    }
                }
                contentCase_ = 4;
                return this;
            }

            /**
             * Same rules as mergeEllipseMsg, for the image and case 5. A merge into an existing
             * image uses buildPartial, so no completeness check runs.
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
                    } else {
                        imageMsgBuilder_.setMessage(value);
                    }
                }
                contentCase_ = 5;
                return this;
            }

            /**
             * Same rules as mergeEllipseMsg, for the rect and case 3.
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
                    } else {
                        rectMsgBuilder_.setMessage(value);
                    }
                }
                contentCase_ = 3;
                return this;
            }

            /**
             * Same rules as mergeEllipseMsg, for the text and case 2. When both texts are present,
             * fields set in value overwrite those in the current text.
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
                    } else {
                        textMsgBuilder_.setMessage(value);
                    }
                }
                contentCase_ = 2;
                return this;
            }
            
            /**
             * Same rules as mergeEllipseMsg, for the pen and case 1. A real merge appends value's
             * coordinates to the current ones, as CanvasPen.Builder.mergeFrom does.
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
                    } else {
                        trailMsgBuilder_.setMessage(value);
                    }
                }
                contentCase_ = 1;
                return this;
            }

            /**
             * Replaces the drawable outright with the given ellipse and selects case 4. A null
             * value throws NullPointerException in both paths, before the case changes.
             */
            public GeneralTrailMsg.Builder setEllipseMsg(TrailModule.CanvasEllipse value) {
                if(ellipseMsgBuilder_ == null) {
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
             * Replaces the drawable with the image and selects case 5. A null value throws before
             * anything changes.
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
             * Replaces the drawable with the rect and selects case 3; the value is stored as
             * given, not copied.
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
             * Replaces the drawable with the text and selects case 2.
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

            /**
             * Private; builders are obtained through newBuilder, toBuilder or newBuilderForType.
             */
            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            /**
             * Drops the payload and the trail type; field builders already handed out are
             * cleared in place.
             */
            @Override
            public GeneralTrailMsg.Builder clear() {
                // super.clear drops the unknown fields. Each field builder that exists is then
                // emptied, so nested builders held by callers also see the reset.
                super.clear();
                if (this.trailMsgBuilder_ != null) {
                    this.trailMsgBuilder_.clear();
                }
                if (this.textMsgBuilder_ != null) {
                    this.textMsgBuilder_.clear();
                }
                if (this.rectMsgBuilder_ != null) {
                    this.rectMsgBuilder_.clear();
                }
                if (this.ellipseMsgBuilder_ != null) {
                    this.ellipseMsgBuilder_.clear();
                }
                if (this.imageMsgBuilder_ != null) {
                    this.imageMsgBuilder_.clear();
                }
                this.contentCase_ = 0;
                this.content_ = null;
                this.trailType_ = TrailPenMsgType.TRIAL_INVAILD;
                this.bitField0_ = 0;
                return this;
            }

            @Override
            public GeneralTrailMsg getDefaultInstanceForType() {
                // The same shared empty message that GeneralTrailMsg.getDefaultInstance returns.
                return GeneralTrailMsg.getDefaultInstance();
            }

            @Override
            public GeneralTrailMsg build() {
                // isInitialized is always true for this type, so build never throws here and
                // behaves like buildPartial.
                GeneralTrailMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The selected payload is taken from its field builder when one exists, else from
             * content_.
             */
            @Override
            public GeneralTrailMsg buildPartial() {
                // The constructor takes only the unknown fields; the payload, case, type and bits
                // are assigned to the new object below.
                GeneralTrailMsg result = new GeneralTrailMsg(this);
                switch (this.contentCase_) {
                    case 1:
                        // When a field builder exists it holds the current value and content_ is
                        // null, so its build result is used. For example, after
                        // getTrailMsgBuilder().setX(2f), the built message's pen has x equal to 2.
                        result.content_ = this.trailMsgBuilder_ == null ? this.content_ : this.trailMsgBuilder_.build();
                        break;
                    case 2:
                        result.content_ = this.textMsgBuilder_ == null ? this.content_ : this.textMsgBuilder_.build();
                        break;
                    case 3:
                        result.content_ = this.rectMsgBuilder_ == null ? this.content_ : this.rectMsgBuilder_.build();
                        break;
                    case 4:
                        result.content_ = this.ellipseMsgBuilder_ == null ? this.content_ : this.ellipseMsgBuilder_.build();
                        break;
                    case 5:
                        result.content_ = this.imageMsgBuilder_ == null ? this.content_ : this.imageMsgBuilder_.build();
                        break;
                    // With case 0, result.content_ stays null, which no getter reads because every
                    // getter checks the case first.
                    default:
                        break;
                }
                result.contentCase_ = this.contentCase_;
                // The type and its bit are copied as they are, so an unset type reaches the
                // message as TRIAL_INVAILD with bit 1 clear.
                result.trailType_ = this.trailType_;
                result.bitField0_ = this.bitField0_;
                // onBuilt marks this builder clean, so that later edits through nested builders
                // notify it again.
                onBuilt();
                return result;
            }

            @Override
            public GeneralTrailMsg.Builder mergeFrom(Message other) {
                // A message of any other type goes to the generic reflective merge in the
                // superclass, which rejects a message with a different descriptor.
                if (other instanceof GeneralTrailMsg) {
                    return mergeFrom((GeneralTrailMsg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Skips the shared default by identity. Otherwise the type is copied only when set,
             * and the drawable goes through the merge method for its case: a different case in
             * other replaces this builder's drawable, while the same case merges field by field.
             * Unknown fields are added last.
             */
            public GeneralTrailMsg.Builder mergeFrom(GeneralTrailMsg other) {
                if (other == GeneralTrailMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTrailType()) {
                    setTrailType(other.getTrailType());
                }
                switch (other.getContentCase()) {
                    case TRAILMSG:
                        mergeTrailMsg(other.getTrailMsg());
                        break;
                    case TEXTMSG:
                        mergeTextMsg(other.getTextMsg());
                        break;
                    case RECTMSG:
                        mergeRectMsg(other.getRectMsg());
                        break;
                    case ELLIPSEMSG:
                        mergeEllipseMsg(other.getEllipseMsg());
                        break;
                    case IMAGEMSG:
                        mergeImageMsg(other.getImageMsg());
                        break;
                    default:
                        break;
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Sets bit 1 even for TRIAL_INVAILD, so an explicitly chosen zero type is still
             * written as field 7.
             */
            public GeneralTrailMsg.Builder setTrailType(TrailPenMsgType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x1;
                trailType_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the whole oneof with the pen trail; null is rejected when no field builder
             * exists.
             */
            public GeneralTrailMsg.Builder setTrailMsg(CanvasPen value) {
                if (trailMsgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    content_ = value;
                    onChanged();
                } else {
                    trailMsgBuilder_.setMessage(value);
                }
                contentCase_ = 1;
                return this;
            }
        }

        /**
         * Every parse of this type goes through the private stream constructor below;
         * AbstractParser supplies the byte-array, ByteString and stream variants around it.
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
            // Fields start at their defaults, so a message without field 7 reads as TRIAL_INVAILD
            // with its bit clear.
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as number * 8 + type, and 0 means
                    // the end of input. For example, 10 is field 1 with length-delimited wire type
                    // 2, and 42 is field 5 with the same type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            CanvasPen.Builder subBuilder = null;
                            // A second field 1 is merged into the pen read earlier instead of
                            // replacing it: toBuilder copies the old pen, the new pen's set fields
                            // overwrite it, and coordinates are appended, so [1, 2] followed by
                            // [3] gives [1, 2, 3]. A drawable of another case is simply replaced.
                            if (this.contentCase_ == 1) {
                                subBuilder = ((CanvasPen)this.content_).toBuilder();
                            }
                            this.content_ = input.readMessage(CanvasPen.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((CanvasPen)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            // The last drawable read decides the case. Bytes carrying field 1 and
                            // then field 3 end as case 3, and only the rect is kept.
                            this.contentCase_ = 1;
                            break;
                        }
                        case 18: {
                            CanvasText.Builder subBuilder = null;
                            if (this.contentCase_ == 2) {
                                subBuilder = ((CanvasText)this.content_).toBuilder();
                            }
                            // The text is read with CanvasText.PARSER; a text read earlier in the
                            // same input has its set fields overwritten by the new one's set
                            // fields.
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
                            // CanvasRect is parsed through TrailModule's parser() method, while
                            // the two types defined in this file use their PARSER fields.
                            this.content_ = input.readMessage(TrailModule.CanvasRect.parser(), extensionRegistry);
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
                            // Same merge rule as the pen, for an ellipse read twice.
                            this.content_ = input.readMessage(TrailModule.CanvasEllipse.parser(), extensionRegistry);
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
                            // Same merge rule as the pen, for an image read twice.
                            this.content_ = input.readMessage(TrailModule.CanvasImage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((TrailModule.CanvasImage)this.content_);
                                this.content_ = subBuilder.buildPartial();
                            }
                            this.contentCase_ = 5;
                            break;
                        }
                        case 56: {
                            // Tag 56 is field 7 as a varint. A number that matches no
                            // TrailPenMsgType, such as 9, is kept as unknown field 7 so it is
                            // written back out, and the type stays unset.
                            int rawValue = input.readEnum();
                            TrailPenMsgType value = TrailPenMsgType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                                break;
                            }
                            this.bitField0_ |= 0x1;
                            this.trailType_ = value;
                            break;
                        }
                        default:
                            // parseUnknownField stores the field in unknownFields and returns
                            // false only for an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-built object lets a caller recover whatever was read before
                // the error through getUnfinishedMessage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is turned into the protobuf exception, with the same
                // partial message attached.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so a partial message also carries the unknown
                // fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
    }
    /**
     * Read access shared by GeneralTrailMsg and its Builder, so code can inspect either one
     * without building it.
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

    /**
     * Read access for CanvasPen and its builder. The methods list lid before cid, but on the wire
     * cid is field 1 and lid is field 2.
     */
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
         * Coordinates are a flat list of floats. Their presence is shown by the size of the list,
         * not by a has-bit.
         */
        List<Float> getCoordinatesList();
        int getCoordinatesCount();
        float getCoordinates(int index);
    }

    /**
     * Read access for CanvasText and its builder; the text fields come both as a String and as raw
     * UTF-8 bytes.
     */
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

    /**
     * A positioned text item: three string fields (cid, lid, content), width, height, x, y and
     * weight as floats, a color written as an unsigned 32-bit varint and a 64-bit z. Each of the
     * ten fields has its own presence bit, 1 << 0 for cid up to 1 << 9 for z, in the same order as
     * field numbers 1 to 10.
     */
    public static final class CanvasText extends GeneratedMessage implements CanvasTextOrBuilder {

        /**
         * Built with the no-init constructor. Its fields get their values only in the static block
         * near the end of this class, which runs later because static initializers run in textual
         * order.
         */
        private static final CanvasText defaultInstance = new CanvasText(true);

        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        /**
         * Holds a String when set from code and a ByteString when read from the wire; the getters
         * convert between the two lazily and cache the result.
         */
        private Object cid_;

        public boolean hasCid() {
            return ((bitField0_ & (1 << 0)) == (1 << 0));
        }

        private Object lid_;

        public boolean hasLid() {
            return ((bitField0_ & (1 << 1)) == (1 << 1));
        }

        /**
         * The text body, with the same String or ByteString rule as cid_.
         */
        private Object content_;

        public boolean hasContent() {
            return ((bitField0_ & (1 << 2)) == (1 << 2));
        }

        private float width_;

        public boolean hasWidth() {
            return ((bitField0_ & (1 << 3)) == (1 << 3));
        }

        private float height_;

        public boolean hasHeight() {
            return ((bitField0_ & (1 << 4)) == (1 << 4));
        }

        private float x_;

        public boolean hasX() {
            return ((bitField0_ & (1 << 5)) == (1 << 5));
        }

        public float getX() {
            return x_;
        }

        private float y_;

        public boolean hasY() {
            return ((bitField0_ & (1 << 6)) == (1 << 6));
        }

        public float getY() {
            return y_;
        }

        private float weight_;

        public boolean hasWeight() {
            return ((bitField0_ & (1 << 7)) == (1 << 7));
        }

        private int color_;

        public boolean hasColor() {
            return ((bitField0_ & (1 << 8)) == (1 << 8));
        }

        private long z_;

        public boolean hasZ() {
            return ((bitField0_ & (1 << 9)) == (1 << 9));
        }

        public long getZ() {
            return z_;
        }

        /**
         * -1 until the first call to isInitialized, 1 afterwards.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before writing, as GeneralTrailMsg.writeTo does.
            getSerializedSize();
            if (((bitField0_ & (1 << 0)) == (1 << 0))) {
                // getCidBytes may replace cid_ with its encoded bytes; the value written is the
                // same either way.
                output.writeBytes(1, getCidBytes());
            }
            if (((bitField0_ & (1 << 1)) == (1 << 1))) {
                output.writeBytes(2, getLidBytes());
            }
            if (((bitField0_ & (1 << 2)) == (1 << 2))) {
                output.writeBytes(3, getContentBytes());
            }
            if (((bitField0_ & (1 << 3)) == (1 << 3))) {
                // Floats are written as a one-byte tag followed by 4 fixed bytes; for width the
                // tag is 37 (4 * 8 + 5).
                output.writeFloat(4, width_);
            }
            if (((bitField0_ & (1 << 4)) == (1 << 4))) {
                output.writeFloat(5, height_);
            }
            if (((bitField0_ & (1 << 5)) == (1 << 5))) {
                output.writeFloat(6, x_);
            }
            if (((bitField0_ & (1 << 6)) == (1 << 6))) {
                output.writeFloat(7, y_);
            }
            if (((bitField0_ & (1 << 7)) == (1 << 7))) {
                output.writeFloat(8, weight_);
            }
            if (((bitField0_ & (1 << 8)) == (1 << 8))) {
                // color is written as an unsigned varint, so a negative int such as -1 takes 5
                // bytes, where a signed int32 encoding would take 10.
                output.writeUInt32(9, color_);
            }
            if (((bitField0_ & (1 << 9)) == (1 << 9))) {
                // z is a signed 64-bit varint, so any negative z takes 10 bytes and small positive
                // values take 1.
                output.writeInt64(10, z_);
            }
            getUnknownFields().writeTo(output);
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Used by Builder.buildPartial, which assigns the fields directly afterwards. The memo
         * fields get -1 from their initializers.
         */
        private CanvasText(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance; the flag is unused and only gives this constructor its
         * own signature.
         */
        private CanvasText(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private CanvasText(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so a field missing from the input reads as its zero value with its
            // bit clear.
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // The default label comes before the numbered cases, but Java still takes it
                    // only when no case label matches, so the order of the labels changes nothing.
                    switch (tag) {
                        case 0 : {
                            done = true;
                            break;
                        }
                        default : {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10 : {
                            // Stored as raw bytes without any UTF-8 check; getCid validates the
                            // bytes later, on first read.
                            ByteString bs = input.readBytes();
                            bitField0_ |= (1 << 0);
                            cid_ = bs;
                            break;
                        }
                        case 18 : {
                            ByteString bs = input.readBytes();
                            bitField0_ |= (1 << 1);
                            lid_ = bs;
                            break;
                        }
                        case 26 : {
                            ByteString bs = input.readBytes();
                            bitField0_ |= (1 << 2);
                            content_ = bs;
                            break;
                        }
                        // Tags 37 to 69 are fields 4 to 8 with wire type 5, fixed 32-bit: for
                        // example 53 = 6 * 8 + 5 for x.
                        case 37 : {
                            bitField0_ |= (1 << 3);
                            width_ = input.readFloat();
                            break;
                        }
                        case 45 : {
                            bitField0_ |= (1 << 4);
                            height_ = input.readFloat();
                            break;
                        }
                        case 53 : {
                            bitField0_ |= (1 << 5);
                            x_ = input.readFloat();
                            break;
                        }
                        case 61 : {
                            bitField0_ |= (1 << 6);
                            y_ = input.readFloat();
                            break;
                        }
                        case 69 : {
                            bitField0_ |= (1 << 7);
                            weight_ = input.readFloat();
                            break;
                        }
                        case 72 : {
                            bitField0_ |= (1 << 8);
                            // readUInt32 returns the raw 32 bits, so values above 2^31 - 1 arrive
                            // as negative ints.
                            color_ = input.readUInt32();
                            break;
                        }
                        case 80 : {
                            bitField0_ |= (1 << 9);
                            // Tag 80 is field 10 as a varint, read into a long.
                            z_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The half-read text goes with the exception so that a builder's mergeFrom can
                // still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on errors too, so a partial message carries its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the static table directly instead of through a getter, and prepares it for both
         * classes on the first call.
         */
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return TrailAmountModule.canvasTextAccessorTable.ensureFieldAccessorsInitialized(CanvasText.class,
                    Builder.class);
        }

        /**
         * Every static parseFrom variant of CanvasText passes through this parser and its stream
         * constructor.
         */
        public static Parser<CanvasText> PARSER = new AbstractParser<CanvasText>() {
            public CanvasText parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CanvasText(input, extensionRegistry);
            }
        };

        /**
         * Copies the prototype's set fields into a new builder; the default instance adds nothing.
         */
        public static Builder newBuilder(CanvasText prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes; returns null when the stream
         * is already at its end.
         */
        public static CanvasText parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CanvasText parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CanvasText parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public CanvasText getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Returns a new builder holding a copy of this text's fields.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static CanvasText parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static CanvasText parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            // The parent is notified when this builder changes, for use inside
            // GeneralTrailMsg.Builder.
            return new Builder(parent);
        }

        public static CanvasText parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CanvasText parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CanvasText parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Mutable counterpart of CanvasText. It uses the same bit layout as the message, 1 << 0
         * for cid up to 1 << 9 for z, so buildPartial copies the bits one to one.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasTextOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return TrailAmountModule.canvasTextDescriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return TrailAmountModule.canvasTextAccessorTable.ensureFieldAccessorsInitialized(CanvasText.class,
                        Builder.class);
            }

            private Builder() {
                // Does nothing in either mode, because CanvasText has no nested message fields to
                // create builders for.
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * super.clear drops the unknown fields; then every field is reset to its zero value
             * and its bit is cleared.
             */
            public Builder clear() {
                super.clear();
                cid_ = "";
                bitField0_ = (bitField0_ & ~(1 << 0));
                lid_ = "";
                bitField0_ = (bitField0_ & ~(1 << 1));
                content_ = "";
                bitField0_ = (bitField0_ & ~(1 << 2));
                width_ = 0F;
                bitField0_ = (bitField0_ & ~(1 << 3));
                height_ = 0F;
                bitField0_ = (bitField0_ & ~(1 << 4));
                x_ = 0F;
                bitField0_ = (bitField0_ & ~(1 << 5));
                y_ = 0F;
                bitField0_ = (bitField0_ & ~(1 << 6));
                weight_ = 0F;
                bitField0_ = (bitField0_ & ~(1 << 7));
                color_ = 0;
                bitField0_ = (bitField0_ & ~(1 << 8));
                z_ = 0L;
                bitField0_ = (bitField0_ & ~(1 << 9));
                return this;
            }

            /**
             * Copies by building a snapshot and merging it into a fresh builder; the string fields
             * are shared as the same String or ByteString objects.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return TrailAmountModule.canvasTextDescriptor;
            }

            public CanvasText getDefaultInstanceForType() {
                return CanvasText.getDefaultInstance();
            }

            public CanvasText build() {
                // Never throws here, because CanvasText.isInitialized always ends true.
                CanvasText result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether set or not; only the bits decide presence. For example,
             * with only setX(5f) called, result.x_ is 5 and result.bitField0_ is 1 << 5 = 32.
             */
            public CanvasText buildPartial() {
                CanvasText result = new CanvasText(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & (1 << 0)) == (1 << 0))) {
                    to_bitField0_ |= (1 << 0);
                }
                result.cid_ = cid_;
                if (((from_bitField0_ & (1 << 1)) == (1 << 1))) {
                    to_bitField0_ |= (1 << 1);
                }
                result.lid_ = lid_;
                if (((from_bitField0_ & (1 << 2)) == (1 << 2))) {
                    to_bitField0_ |= (1 << 2);
                }
                result.content_ = content_;
                if (((from_bitField0_ & (1 << 3)) == (1 << 3))) {
                    to_bitField0_ |= (1 << 3);
                }
                result.width_ = width_;
                if (((from_bitField0_ & (1 << 4)) == (1 << 4))) {
                    to_bitField0_ |= (1 << 4);
                }
                result.height_ = height_;
                if (((from_bitField0_ & (1 << 5)) == (1 << 5))) {
                    to_bitField0_ |= (1 << 5);
                }
                result.x_ = x_;
                if (((from_bitField0_ & (1 << 6)) == (1 << 6))) {
                    to_bitField0_ |= (1 << 6);
                }
                result.y_ = y_;
                if (((from_bitField0_ & (1 << 7)) == (1 << 7))) {
                    to_bitField0_ |= (1 << 7);
                }
                result.weight_ = weight_;
                if (((from_bitField0_ & (1 << 8)) == (1 << 8))) {
                    to_bitField0_ |= (1 << 8);
                }
                result.color_ = color_;
                if (((from_bitField0_ & (1 << 9)) == (1 << 9))) {
                    to_bitField0_ |= (1 << 9);
                }
                result.z_ = z_;
                // The message receives exactly the builder's ten bits.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof CanvasText) {
                    return mergeFrom((CanvasText) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields that other has set; a set field overwrites this builder's
             * value and is never combined with it. The strings are copied as stored objects, so a
             * ByteString not yet decoded stays undecoded.
             */
            public Builder mergeFrom(CanvasText other) {
                if (other == CanvasText.getDefaultInstance())
                    return this;
                if (other.hasCid()) {
                    bitField0_ |= (1 << 0);
                    cid_ = other.cid_;
                    onChanged();
                }
                if (other.hasLid()) {
                    bitField0_ |= (1 << 1);
                    lid_ = other.lid_;
                    onChanged();
                }
                if (other.hasContent()) {
                    bitField0_ |= (1 << 2);
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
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
                // Unknown fields from other are added to this builder's own.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message first and merges it afterwards. If parsing fails partway, the
             * unfinished message is still merged before the exception propagates, so the builder
             * may be left holding part of the input.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CanvasText parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CanvasText) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private Object cid_ = "";

            public boolean hasCid() {
                return ((bitField0_ & (1 << 0)) == (1 << 0));
            }

            /**
             * Decodes the stored bytes each time until they prove valid UTF-8, and then caches the
             * String. Invalid bytes are returned with replacement characters while the raw bytes
             * stay stored, so writing the text again sends the original bytes.
             */
            public String getCid() {
                Object ref = cid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        cid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a stored String once and keeps the bytes, so a later getSerializedSize or
             * writeTo does not encode again.
             */
            public ByteString getCidBytes() {
                Object ref = cid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    cid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws before the bit changes.
             */
            public Builder setCid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 0);
                cid_ = value;
                onChanged();
                return this;
            }

            public Builder clearCid() {
                bitField0_ = (bitField0_ & ~(1 << 0));
                // Copies the default instance's cid and clears bit 1 << 0, so the field is left
                // out on the wire.
                cid_ = getDefaultInstance().getCid();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes unchecked; they are validated only when getCid reads them.
             */
            public Builder setCidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 0);
                cid_ = value;
                onChanged();
                return this;
            }

            private Object lid_ = "";

            public boolean hasLid() {
                return ((bitField0_ & (1 << 1)) == (1 << 1));
            }

            public String getLid() {
                Object ref = lid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        lid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Same lazy conversion as getCidBytes, for lid_.
             */
            public ByteString getLidBytes() {
                Object ref = lid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws before the bit changes; a set lid is written as field 2.
             */
            public Builder setLid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 1);
                lid_ = value;
                onChanged();
                return this;
            }

            public Builder clearLid() {
                bitField0_ = (bitField0_ & ~(1 << 1));
                lid_ = getDefaultInstance().getLid();
                onChanged();
                return this;
            }

            public Builder setLidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 1);
                lid_ = value;
                onChanged();
                return this;
            }

            private Object content_ = "";

            public boolean hasContent() {
                return ((bitField0_ & (1 << 2)) == (1 << 2));
            }

            /**
             * Same lazy decoding as getCid, for the text body.
             */
            public String getContent() {
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        content_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getContentBytes() {
                Object ref = content_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stores the text as given and sets bit 1 << 2; it is encoded to UTF-8 only when it is
             * serialized.
             */
            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 2);
                content_ = value;
                onChanged();
                return this;
            }

            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~(1 << 2));
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for the text body without checking UTF-8.
             */
            public Builder setContentBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= (1 << 2);
                content_ = value;
                onChanged();
                return this;
            }

            private float width_;

            public boolean hasWidth() {
                return ((bitField0_ & (1 << 3)) == (1 << 3));
            }

            public float getWidth() {
                return width_;
            }

            /**
             * Sets bit 1 << 3 even for 0, so an explicit zero width is still written out.
             */
            public Builder setWidth(float value) {
                bitField0_ |= (1 << 3);
                width_ = value;
                onChanged();
                return this;
            }

            public Builder clearWidth() {
                bitField0_ = (bitField0_ & ~(1 << 3));
                width_ = 0F;
                onChanged();
                return this;
            }

            private float height_;

            public boolean hasHeight() {
                return ((bitField0_ & (1 << 4)) == (1 << 4));
            }

            public float getHeight() {
                return height_;
            }

            /**
             * Sets bit 1 << 4, marking height present even when it is zero.
             */
            public Builder setHeight(float value) {
                bitField0_ |= (1 << 4);
                height_ = value;
                onChanged();
                return this;
            }

            public Builder clearHeight() {
                bitField0_ = (bitField0_ & ~(1 << 4));
                height_ = 0F;
                onChanged();
                return this;
            }

            private float x_;

            public boolean hasX() {
                return ((bitField0_ & (1 << 5)) == (1 << 5));
            }

            public float getX() {
                return x_;
            }

            /**
             * Sets bit 1 << 5, so x is written as field 6.
             */
            public Builder setX(float value) {
                bitField0_ |= (1 << 5);
                x_ = value;
                onChanged();
                return this;
            }

            public Builder clearX() {
                bitField0_ = (bitField0_ & ~(1 << 5));
                x_ = 0F;
                onChanged();
                return this;
            }

            private float y_;

            public boolean hasY() {
                return ((bitField0_ & (1 << 6)) == (1 << 6));
            }

            public float getY() {
                return y_;
            }

            /**
             * Sets bit 1 << 6, so y is written as field 7.
             */
            public Builder setY(float value) {
                bitField0_ |= (1 << 6);
                y_ = value;
                onChanged();
                return this;
            }

            public Builder clearY() {
                bitField0_ = (bitField0_ & ~(1 << 6));
                y_ = 0F;
                onChanged();
                return this;
            }

            private float weight_;

            public boolean hasWeight() {
                return ((bitField0_ & (1 << 7)) == (1 << 7));
            }

            public float getWeight() {
                return weight_;
            }

            /**
             * Sets bit 1 << 7, so weight is written as field 8.
             */
            public Builder setWeight(float value) {
                bitField0_ |= (1 << 7);
                weight_ = value;
                onChanged();
                return this;
            }

            public Builder clearWeight() {
                bitField0_ = (bitField0_ & ~(1 << 7));
                weight_ = 0F;
                onChanged();
                return this;
            }

            private int color_;

            public boolean hasColor() {
                return ((bitField0_ & (1 << 8)) == (1 << 8));
            }

            public int getColor() {
                return color_;
            }

            /**
             * Any int is accepted; negative values are written as their unsigned 32-bit form.
             */
            public Builder setColor(int value) {
                bitField0_ |= (1 << 8);
                color_ = value;
                onChanged();
                return this;
            }

            public Builder clearColor() {
                bitField0_ = (bitField0_ & ~(1 << 8));
                color_ = 0;
                onChanged();
                return this;
            }

            private long z_;

            public boolean hasZ() {
                return ((bitField0_ & (1 << 9)) == (1 << 9));
            }

            public long getZ() {
                return z_;
            }

            /**
             * Sets bit 1 << 9, so z is written as field 10 as a signed 64-bit varint.
             */
            public Builder setZ(long value) {
                bitField0_ |= (1 << 9);
                z_ = value;
                onChanged();
                return this;
            }

            public Builder clearZ() {
                bitField0_ = (bitField0_ & ~(1 << 9));
                z_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Placed after the Builder and PARSER declarations. Static initializers run in textual
            // order, so the default instance's fields stay null and zero until this line has run.
            defaultInstance.initFields();
        }

        public static CanvasText getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Sets the zero value of every field; presence bits stay clear.
         */
        private void initFields() {
            cid_ = "";
            lid_ = "";
            content_ = "";
            width_ = 0F;
            height_ = 0F;
            x_ = 0F;
            y_ = 0F;
            weight_ = 0F;
            color_ = 0;
            z_ = 0L;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<CanvasText> getParserForType() {
            return PARSER;
        }

        /**
         * cid_, lid_ and content_ each hold a String or the ByteString read from the wire; a valid
         * UTF-8 ByteString is swapped for its String on first read.
         */
        public String getCid() {
            Object ref = cid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                cid_ = s;
            }
            return s;
        }

        public ByteString getCidBytes() {
            Object ref = cid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                cid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getLid() {
            Object ref = lid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                lid_ = s;
            }
            return s;
        }

        public ByteString getLidBytes() {
            Object ref = lid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                lid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getContent() {
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                content_ = s;
            }
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                content_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public float getWidth() {
            return width_;
        }

        public float getHeight() {
            return height_;
        }

        public float getWeight() {
            return weight_;
        }

        public int getColor() {
            return color_;
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: with only x and z = 1 set, the size is 5 for x (tag 53 plus 4 bytes) plus 2 for
         * z (tag 80 plus the varint 1), 7 bytes in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & (1 << 0)) == (1 << 0))) {
                // getCidBytes caches the encoded form in cid_, so the writeTo that follows reuses
                // the same bytes.
                size += CodedOutputStream.computeBytesSize(1, getCidBytes());
            }
            if (((bitField0_ & (1 << 1)) == (1 << 1))) {
                size += CodedOutputStream.computeBytesSize(2, getLidBytes());
            }
            if (((bitField0_ & (1 << 2)) == (1 << 2))) {
                size += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            if (((bitField0_ & (1 << 3)) == (1 << 3))) {
                size += CodedOutputStream.computeFloatSize(4, width_);
            }
            if (((bitField0_ & (1 << 4)) == (1 << 4))) {
                size += CodedOutputStream.computeFloatSize(5, height_);
            }
            if (((bitField0_ & (1 << 5)) == (1 << 5))) {
                size += CodedOutputStream.computeFloatSize(6, x_);
            }
            if (((bitField0_ & (1 << 6)) == (1 << 6))) {
                size += CodedOutputStream.computeFloatSize(7, y_);
            }
            if (((bitField0_ & (1 << 7)) == (1 << 7))) {
                size += CodedOutputStream.computeFloatSize(8, weight_);
            }
            if (((bitField0_ & (1 << 8)) == (1 << 8))) {
                size += CodedOutputStream.computeUInt32Size(9, color_);
            }
            if (((bitField0_ & (1 << 9)) == (1 << 9))) {
                size += CodedOutputStream.computeInt64Size(10, z_);
            }
            // Unknown fields are counted too, matching what writeTo writes at the end.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Returns a fresh builder with every field at its zero value.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
    }

    /**
     * A pen stroke: cid and lid strings, x and y, a list of coordinate floats, weight, an unsigned
     * color and a 64-bit z. The message keeps presence bits 1, 2, 4 and 8 for cid, lid, x and y,
     * and 16, 32 and 64 for weight, color and z; coordinates have no bit. Its Builder uses another
     * layout, with 0x10 marking a mutable coordinates list, so buildPartial moves the last three
     * bits down by one position when copying.
     */
    public static final class CanvasPen extends GeneratedMessage implements CanvasPenOrBuilder {
        private static final CanvasPen defaultInstance;

        /**
         * Declared before the static block, so the parser exists before the default instance is
         * created.
         */
        public static Parser<CanvasPen> PARSER = new AbstractParser<CanvasPen>() {
            public TrailAmountModule.CanvasPen parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrailAmountModule.CanvasPen(input, extensionRegistry);
            }
        };

        private int bitField0_;
        /**
         * The field-number constants match the tags read below: field n with wire type w arrives
         * as tag n * 8 + w.
         */
        public static final int CID_FIELD_NUMBER = 1;
        private Object cid_;
        public static final int LID_FIELD_NUMBER = 2;
        private Object lid_;
        public static final int X_FIELD_NUMBER = 3;
        private float x_;
        public static final int Y_FIELD_NUMBER = 4;
        private float y_;
        public static final int COORDINATES_FIELD_NUMBER = 5;
        /**
         * The shared empty list until parsing or building supplies a list; it is unmodifiable on
         * every pen made by this class.
         */
        private List<Float> coordinates_;
        public static final int WEIGHT_FIELD_NUMBER = 6;
        private float weight_;
        public static final int COLOR_FIELD_NUMBER = 7;
        private int color_;
        public static final int Z_FIELD_NUMBER = 8;
        private long z_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;

        static {
            // The default instance needs initFields so its strings and list are not null.
            defaultInstance = new CanvasPen(true);
            defaultInstance.initFields();
        }

        // Raw field access for the builder.
        public static Object getRawCid(CanvasPen pen) {
            // Returns cid_ as stored, String or ByteString, without decoding; Builder.mergeFrom
            // uses it to copy the value without forcing a conversion.
            return pen.cid_;
        }

        /**
         * Returns the stored list itself. For a parsed or built pen this list is unmodifiable, so
         * callers cannot change the pen through this reference.
         */
        public static List<Float> getRawCoordinates(CanvasPen pen) {
            return pen.coordinates_;
        }

        public static Object getRawLid(CanvasPen pen) {
            return pen.lid_;
        }

        /**
         * Overwrites all presence bits at once. Builder.buildPartial calls it after the raw
         * setters, so the new pen reports exactly the mapped builder bits.
         */
        public static void setBitField0(CanvasPen pen, int bitField0_) {
            pen.bitField0_ = bitField0_;
        }

        /**
         * The raw setters change a field without touching any presence bit; Builder.buildPartial
         * calls them and then setBitField0 once.
         */
        public static void setRawCid(CanvasPen pen, Object cid_) {
            pen.cid_ = cid_;
        }

        public static void setRawColor(CanvasPen pen, int color_) {
            pen.color_ = color_;
        }

        /**
         * The list is stored as given; the only caller shown passes an unmodifiable list or the
         * shared empty list.
         */
        public static void setRawCoordinates(CanvasPen pen, List<Float> coordinates_) {
            pen.coordinates_ = coordinates_;
        }

        public static void setRawLid(CanvasPen pen, Object lid_) {
            pen.lid_ = lid_;
        }

        public static void setRawWeight(CanvasPen pen, float weight_) {
            pen.weight_ = weight_;
        }

        public static void setRawX(CanvasPen pen, float x_) {
            pen.x_ = x_;
        }

        public static void setRawY(CanvasPen pen, float y_) {
            pen.y_ = y_;
        }

        public static void setRawZ(CanvasPen pen, long z_) {
            pen.z_ = z_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrailAmountModule.getCanvasPenDescriptor();
        }

        /**
         * Prepares the reflective accessors for CanvasPen and its Builder on the first call.
         */
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrailAmountModule.getCanvasPenFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            TrailAmountModule.CanvasPen.class,
                            CanvasPen.Builder.class);
        }
        
        /**
         * Each parseFrom variant below passes through PARSER and the private stream constructor.
         */
        public static CanvasPen parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
        }

        public static CanvasPen parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CanvasPen parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CanvasPen parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CanvasPen parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CanvasPen parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then one pen; returns null at a clean end of stream.
         */
        public static CanvasPen parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CanvasPen parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CanvasPen parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CanvasPen parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Used by Builder.buildPartial, which fills the fields and bits right after this
         * constructor.
         */
        private CanvasPen(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance; fields stay null until initFields runs in the static
         * block.
         */
        private CanvasPen(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tags: 10 cid, 18 lid, 29 and 37 for x and y (fields 3 and 4, fixed 32-bit), 42 or 45 for
         * coordinates, 53 weight, 56 color, 64 z. Reading stops at tag 0 or at an end-group tag
         * that parseUnknownField declines.
         */
        private CanvasPen(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Bit 0x10 marks that coordinates_ has been replaced by a mutable list while parsing.
            int mutableBitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Raw bytes are stored without a UTF-8 check; getCid validates them on
                            // first read.
                            this.cid_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.lid_ = input.readBytes();
                            break;
                        case 29:
                            this.bitField0_ |= 4;
                            this.x_ = input.readFloat();
                            break;
                        case 37:
                            this.bitField0_ |= 8;
                            this.y_ = input.readFloat();
                            break;
                        case 42: {
                            // Packed coordinates.
                            int length = input.pushLimit(input.readRawVarint32());
                            // A packed block of length zero creates no list. The first non-empty
                            // block, or the first single value, switches coordinates_ from the
                            // shared empty list to a new ArrayList, and later blocks and single
                            // values keep appending to it.
                            if ((mutableBitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
                                this.coordinates_ = new ArrayList<Float>();
                                mutableBitField0_ |= 0x10;
                            }
                            // Reads 4 bytes per float up to the pushed limit, so a 12-byte block
                            // adds 3 coordinates; popLimit then restores the outer limit.
                            while (input.getBytesUntilLimit() > 0) {
                                this.coordinates_.add(Float.valueOf(input.readFloat()));
                            }
                            input.popLimit(length);
                            break;
                        }
                        case 45:
                            // Tag 45 carries one unpacked float for field 5. Packed and unpacked
                            // entries may be mixed in one input, and all of them append in wire
                            // order.
                            if ((mutableBitField0_ & 0x10) != 16) {
                                this.coordinates_ = new ArrayList<Float>();
                                mutableBitField0_ |= 0x10;
                            }
                            this.coordinates_.add(Float.valueOf(input.readFloat()));
                            break;
                        case 53:
                            // In the message, weight, color and z use bits 16, 32 and 64.
                            this.bitField0_ |= 16;
                            this.weight_ = input.readFloat();
                            break;
                        case 56:
                            this.bitField0_ |= 32;
                            // Read as raw unsigned 32 bits, so values above 2^31 - 1 become
                            // negative ints.
                            this.color_ = input.readUInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 64;
                            this.z_ = input.readInt64();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The half-read pen goes with the exception so that a builder merge can still use
                // it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if it was replaced during parsing; otherwise it is still
                // the shared empty list from initFields.
                if ((mutableBitField0_ & 0x10) == 16) {
                    this.coordinates_ = Collections.unmodifiableList(this.coordinates_);
                }
                // Runs on both success and failure, so unknown fields read so far are kept.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static CanvasPen getDefaultInstance() {
            return defaultInstance;
        }

        public CanvasPen getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Gives every field its zero value, including the shared immutable empty list.
         */
        private void initFields() {
            this.cid_ = "";
            this.lid_ = "";
            this.x_ = 0f;
            this.y_ = 0f;
            this.coordinates_ = Collections.emptyList();
            this.weight_ = 0f;
            this.color_ = 0;
            this.z_ = 0L;
        }

        public boolean hasCid() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes bytes lazily and caches the String only for valid UTF-8, so invalid bytes are
         * kept for writing out unchanged.
         */
        public String getCid() {
            Object ref = this.cid_;
            if ((ref instanceof String)) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.cid_ = s;
                }

                return s;
            }
        }

        /**
         * Encodes a stored String once and caches the bytes for later size and write calls.
         */
        public ByteString getCidBytes() {
            Object ref = this.cid_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasLid() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getLid() {
            Object ref = this.lid_;
            if ((ref instanceof String)) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.lid_ = s;
                }

                return s;
            }
        }

        public ByteString getLidBytes() {
            Object ref = this.lid_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasX() {
            return (this.bitField0_ & 4) == 4;
        }

        public float getX() {
            return this.x_;
        }

        public boolean hasY() {
            return (this.bitField0_ & 8) == 8;
        }

        public float getY() {
            return this.y_;
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getCoordinatesCount() - 1.
         */
        public float getCoordinates(int index) {
            return this.coordinates_.get(index).floatValue();
        }

        public int getCoordinatesCount() {
            return this.coordinates_.size();
        }

        /**
         * Returns the stored list, which is unmodifiable for pens made by the parser or by the
         * builder.
         */
        public List<Float> getCoordinatesList() {
            return this.coordinates_;
        }

        public boolean hasWeight() {
            return (this.bitField0_ & 16) == 16;
        }

        public float getWeight() {
            return this.weight_;
        }

        public boolean hasColor() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getColor() {
            return this.color_;
        }

        public boolean hasZ() {
            return (this.bitField0_ & 64) == 64;
        }

        public long getZ() {
            return this.z_;
        }

        public Parser<CanvasPen> getParserForType() {
            return PARSER;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size memo first, as the other message types here do.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getCidBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getLidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeFloat(3, this.x_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeFloat(4, this.y_);
            }
            
            // Coordinates are always written one tag per float (tag 45, wire type 5) and never
            // packed, even when they were read packed; the parser accepts both forms.
            for (int i = 0; i < this.coordinates_.size(); i++) {
                output.writeFloat(5, getCoordinates(i));
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeFloat(6, this.weight_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt32(7, this.color_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(8, this.z_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getCidBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getLidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeFloatSize(3, this.x_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeFloatSize(4, this.y_);
            }
            
            // Each coordinate is written unpacked: 4 bytes of data plus a 1-byte tag.
            size += getCoordinatesList().size() * 4;
            // Example: 3 coordinates add 3 * 4 + 3 * 1 = 15 bytes; the tag fits in one byte
            // because field 5 with wire type 5 encodes as 45.
            size += getCoordinatesList().size() * 1;
            
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeFloatSize(6, this.weight_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(7, this.color_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(8, this.z_);
            }
            // Unknown fields are counted the same way writeTo writes them.
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Merges the prototype into a new builder; its coordinates are adopted, not copied, until
         * the first edit.
         */
        public static Builder newBuilder(CanvasPen prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            // The parent is notified of changes, for use inside GeneralTrailMsg.Builder.
            Builder builder = new Builder(parent);
            return builder;
        }

    /**
     * Builder bits: 0x1 cid, 0x2 lid, 0x4 x, 0x8 y, 0x10 coordinates list is this builder's own
     * mutable copy, 0x20 weight, 0x40 color, 0x80 z. They differ from the message bits from weight
     * onward, and only buildPartial translates between the two layouts.
     */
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
      /**
       * Starts as the shared immutable empty list; ensureCoordinatesIsMutable copies it into an
       * ArrayList before the first edit.
       */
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
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Creates nothing in either mode, because the pen has no nested message fields.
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
       * Resets every field and clears all eight bits, including 0x10, so the next coordinate edit
       * copies again.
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
       * Builds a snapshot and merges it into a new builder; the coordinates list is then shared
       * until either side edits.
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
        // Never throws for this type, because CanvasPen.isInitialized always ends true.
        CanvasPen result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Maps builder bits to message bits: 0x1 to 0x8 keep their value, while weight 0x20, color
       * 0x40 and z 0x80 become 0x10, 0x20 and 0x40. For example, a builder with x and color set
       * (0x4 | 0x40 = 0x44) produces a pen whose bits are 0x4 | 0x20 = 0x24.
       */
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
        // If the builder owns a mutable list, it is wrapped and the ownership bit is dropped, so
        // the next edit here copies the list instead of changing the one the new pen now shares.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          coordinates_ = Collections.unmodifiableList(coordinates_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        CanvasPen.setRawCoordinates(result, coordinates_);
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
        // All message bits are set in one call, after every field value is in place.
        CanvasPen.setBitField0(result, to_bitField0_);
        // Marks the builder clean so that later changes notify its parent again.
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof CanvasPen) {
          // Any other message type goes to the generic reflective merge, which rejects a different
          // descriptor.
          return mergeFrom((CanvasPen)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars and strings overwrite this builder's values when set in other. Coordinates are
       * appended: a builder with none adopts other's unmodifiable list without copying and clears
       * 0x10 so a later edit copies first, while otherwise the entries are added to a private
       * copy. For example, [1, 2] merged with [3] gives [1, 2, 3].
       */
      public Builder mergeFrom(CanvasPen other) {
        if (other == CanvasPen.getDefaultInstance()) return this;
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
        // Unknown fields from other are added to this builder's.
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
        // Merges whatever was parsed, even when parsing fails partway, and then rethrows the
        // failure.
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

      /**
       * Same lazy decoding as the message's getCid, applied to the builder's own cid_.
       */
      public String getCid() {
        Object ref = cid_;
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

      /**
       * Encodes a stored String once and keeps the bytes.
       */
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
       * Null throws before bit 0x1 changes.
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
       * Copies the default pen's cid and clears bit 0x1.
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

      /**
       * Same lazy decoding as getCid, for lid_.
       */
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

      /**
       * Null throws before bit 0x2 changes.
       */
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

      /**
       * Sets bit 0x4 even for 0, so an explicit zero x is written as field 3.
       */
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

      /**
       * Sets bit 0x8, so y is written as field 4 even when it is zero.
       */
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
       * Copies only on the first write: while 0x10 is set, the list is this builder's own
       * ArrayList and may be changed in place.
       */
      private void ensureCoordinatesIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          coordinates_ = new ArrayList<Float>(coordinates_);
          bitField0_ |= 0x00000010;
         }
      }

      public java.util.List<Float>
          getCoordinatesList() {
        // Wraps the list on every call, so callers see later changes but cannot edit through the
        // view.
        return java.util.Collections.unmodifiableList(coordinates_);
      }

      public int getCoordinatesCount() {
        return coordinates_.size();
      }

      public float getCoordinates(int index) {
        return coordinates_.get(index);
      }

      /**
       * The index must already exist; set never grows the list.
       */
      public Builder setCoordinates(int index, float value) {
        ensureCoordinatesIsMutable();
        coordinates_.set(index, value);
        onChanged();
        return this;
      }

      /**
       * Copies the list first when it is still shared, then appends; the value is boxed to a
       * Float.
       */
      public Builder addCoordinates(float value) {
        ensureCoordinatesIsMutable();
        coordinates_.add(value);
        onChanged();
        return this;
      }

      /**
       * Copies first when needed, then appends all values; AbstractMessageLite.Builder.addAll
       * throws NullPointerException on a null element.
       */
      public Builder addAllCoordinates(Iterable<? extends Float> values) {
        ensureCoordinatesIsMutable();
        AbstractMessageLite.Builder.addAll(values, coordinates_);
        onChanged();
        return this;
      }

      /**
       * Returns to the shared empty list and drops ownership, so the next edit allocates again.
       */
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

      /**
       * Uses builder bit 0x20, which buildPartial turns into the message's 16.
       */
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

      /**
       * Uses builder bit 0x40, which becomes the message's 32.
       */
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

      /**
       * Uses builder bit 0x80, which becomes the message's 64.
       */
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

  /**
   * Read access shared by CanvasMsgAmountDeleted and its Builder.
   */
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

  /**
   * A batch of GeneralCanvasMsg entries (repeated field 1) with one cid (field 2). The builder
   * keeps the entries either in a plain list or in a RepeatedFieldBuilder created on demand, and
   * it stores cid's presence in a different bit from the message.
   */
  public static final class CanvasMsgAmountDeleted extends
      GeneratedMessage implements CanvasMsgAmountDeletedOrBuilder {
    public static final int CID_FIELD_NUMBER = 2;
    public static final int SINGLEMSG_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;

    /**
     * Every parse of this type runs the private stream constructor further down.
     */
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

    /**
     * Assigned in the static block below. PARSER is declared above it, and static initializers run
     * in textual order.
     */
    private static final CanvasMsgAmountDeleted defaultInstance;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private int bitField0_;
    private Object cid_;
    /**
     * An unmodifiable list once parsed or built; the default instance holds the shared empty list.
     */
    private java.util.List<GeneralCanvasMsg> singleMsg_;
    private final UnknownFieldSet unknownFields;

    static {
      // The default instance needs initFields so that its list and cid are not null.
      defaultInstance = new CanvasMsgAmountDeleted(true);
      defaultInstance.initFields();
    }

    /**
     * Used by Builder.buildPartial; the memo fields get -1 from their initializers.
     */
    private CanvasMsgAmountDeleted(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * These static helpers read or replace fields as stored, without touching any presence bit.
     */
    public static Object getRawCid(CanvasMsgAmountDeleted message) {
      return message.cid_;
    }

    /**
     * Returns a raw List, which is the same list object the message holds.
     */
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

    /**
     * Returns the stored list itself, which cannot be changed through this reference for parsed or
     * built messages.
     */
    public java.util.List<GeneralCanvasMsg> getSingleMsgList() {
      return singleMsg_;
    }

    public java.util.List<? extends GeneralCanvasMsgOrBuilder>
        getSingleMsgOrBuilderList() {
      return singleMsg_;
    }

    public int getSingleMsgCount() {
      // Counts entries only; cid does not affect the count.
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

    /**
     * Lazy decoding: valid UTF-8 is cached as a String, invalid bytes stay stored as they were
     * read.
     */
    public String getCid() {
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
     * Gives an empty entry list and an unset cid.
     */
    private void initFields() {
      singleMsg_ = Collections.emptyList();
      cid_ = "";
    }

    /**
     * Memoized, with no fields to check, so it always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Entries go out first, as repeated field 1 in list order, then cid, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      for (int i = 0; i < singleMsg_.size(); i++) {
        output.writeMessage(1, singleMsg_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(2, getCidBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Each entry adds its tag, its length varint and its own memoized size.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < singleMsg_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, singleMsg_.get(i));
      }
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

    /**
     * Both factory methods return builders with an empty entry list and no cid set.
     */
    public static CanvasMsgAmountDeleted.Builder newBuilder() { return CanvasMsgAmountDeleted.Builder.create(); }
    public CanvasMsgAmountDeleted.Builder newBuilderForType() { return newBuilder(); }
    public static CanvasMsgAmountDeleted.Builder newBuilder(CanvasMsgAmountDeleted prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public CanvasMsgAmountDeleted.Builder toBuilder() { return newBuilder(this); }

        /**
         * Loops until tag 0 or an end-group tag. Tag 10 appends one GeneralCanvasMsg, replacing
         * the shared empty list with an ArrayList on the first entry, and tag 18 stores the cid
         * bytes. The outer catch freezes the list and builds the unknown fields before rethrowing,
         * so a partially read message is finished the same way as a complete one.
         */
        private CanvasMsgAmountDeleted(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            int done = 0;
            int mutableBitField0_ = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                if ((mutableBitField0_ & 1) != 1) {
                                    this.singleMsg_ = new ArrayList<>();
                                    mutableBitField0_ |= 1;
                                }
                                // Entries are kept in wire order; a repeated entry is never merged
                                // with an earlier one.
                                this.singleMsg_.add(codedInputStream.readMessage(GeneralCanvasMsg.PARSER, extensionRegistryLite));
                                continue;
                            }
                            if (readTag == 18) {
                                ByteString readBytes = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                                this.cid_ = readBytes;
                                continue;
                            }
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        // Reached only for tag 0 or when parseUnknownField declines an end-group
                        // tag.
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutableBitField0_ & 1) == 1) {
                        this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
                    }
                    unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // The normal path repeats the same finishing steps as the catch block above.
            if ((mutableBitField0_ & 1) == 1) {
                this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
            }
            unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        /**
         * Bit 1 marks singleMsg_ as this builder's own mutable ArrayList and bit 2 marks cid as
         * set. The message uses bit 1 for cid, and buildPartial maps one onto the other.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasMsgAmountDeletedOrBuilder {
            private int bitField0_;
            private Object cid_;
            /**
             * Null until a nested entry builder is requested. From then on it owns the entries and
             * singleMsg_ is null.
             */
            private RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> singleMsgBuilder_;
            private List<GeneralCanvasMsg> singleMsg_;

            private Builder() {
                this.singleMsg_ = Collections.emptyList();
                this.cid_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Copies the list on the first write only and records ownership in bit 1.
             */
            private void ensureSingleMsgIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.singleMsg_ = new ArrayList<>(this.singleMsg_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Moves the entries into a RepeatedFieldBuilder, telling it through bit 1 whether the
             * list may be edited in place, and drops singleMsg_. From then on every entry method
             * goes through the field builder.
             */
            private RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> getSingleMsgFieldBuilder() {
                if (this.singleMsgBuilder_ == null) {
                    this.singleMsgBuilder_ = new RepeatedFieldBuilder<>(this.singleMsg_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.singleMsg_ = null;
                }
                return this.singleMsgBuilder_;
            }

            /**
             * The entry builder is created at construction only in the alwaysUseFieldBuilders
             * mode.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getSingleMsgFieldBuilder();
                }
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                this.singleMsg_ = Collections.emptyList();
                this.cid_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * -2 clears bit 1 and -3 clears bit 2, because in two's complement ~1 = -2 and ~2 =
             * -3.
             */
            public Builder clear() {
                super.clear();
                if (this.singleMsgBuilder_ == null) {
                    this.singleMsg_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.singleMsgBuilder_.clear();
                }
                this.cid_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Builds a snapshot and merges it into a fresh builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TrailAmountModule.getCanvasMsgAmountDeletedDescriptor();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return TrailAmountModule.getCanvasMsgAmountDeletedDescriptor();
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrailAmountModule.getCanvasMsgAmountDeletedFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(CanvasMsgAmountDeleted.class, Builder.class);
            }

            public CanvasMsgAmountDeleted getDefaultInstanceForType() {
                return CanvasMsgAmountDeleted.getDefaultInstance();
            }

            /**
             * Never throws for this type, since isInitialized always ends true.
             */
            public CanvasMsgAmountDeleted build() {
                CanvasMsgAmountDeleted buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException((Message) buildPartial);
            }

            /**
             * Without a field builder, an owned list is wrapped as unmodifiable and ownership is
             * dropped, so this builder copies before its next change. With a field builder, its
             * build supplies the list.
             */
            public CanvasMsgAmountDeleted buildPartial() {
                CanvasMsgAmountDeleted canvasMsgAmountDeleted = new CanvasMsgAmountDeleted((GeneratedMessage.Builder<?>) this);
                int fromBitField0_ = this.bitField0_;
                if (this.singleMsgBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 1) {
                        this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
                        this.bitField0_ &= -2;
                    }
                    canvasMsgAmountDeleted.singleMsg_ = this.singleMsg_;
                } else {
                    canvasMsgAmountDeleted.singleMsg_ = this.singleMsgBuilder_.build();
                }
                // The builder keeps cid in bit 2, the message in bit 1.
                int toBitField0_ = (fromBitField0_ & 2) != 2 ? 0 : 1;
                // cid_ is copied whether set or not; only the mapped bit says whether it is
                // present. For example, builder bits 2 | 1 = 3 give the message bits 1.
                canvasMsgAmountDeleted.cid_ = this.cid_;
                canvasMsgAmountDeleted.bitField0_ = toBitField0_;
                // Marks the builder clean so that later edits notify its parent.
                onBuilt();
                return canvasMsgAmountDeleted;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof CanvasMsgAmountDeleted) {
                    // Any other type goes to the generic reflective merge, which rejects a
                    // different descriptor.
                    return mergeFrom((CanvasMsgAmountDeleted) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Entries from other are appended after this builder's. A builder with no entries
             * adopts other's list directly and clears bit 1, so a later edit copies. A field
             * builder that is empty is disposed and replaced by the adopted list, and a new one is
             * created only when alwaysUseFieldBuilders is set.
             */
            public Builder mergeFrom(CanvasMsgAmountDeleted canvasMsgAmountDeleted) {
                if (canvasMsgAmountDeleted == CanvasMsgAmountDeleted.getDefaultInstance()) {
                    return this;
                }
                if (this.singleMsgBuilder_ == null) {
                    if (!canvasMsgAmountDeleted.singleMsg_.isEmpty()) {
                        if (this.singleMsg_.isEmpty()) {
                            this.singleMsg_ = canvasMsgAmountDeleted.singleMsg_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureSingleMsgIsMutable();
                            this.singleMsg_.addAll(canvasMsgAmountDeleted.singleMsg_);
                        }
                        onChanged();
                    }
                } else if (!canvasMsgAmountDeleted.singleMsg_.isEmpty()) {
                    if (this.singleMsgBuilder_.isEmpty()) {
                        this.singleMsgBuilder_.dispose();
                        RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> repeatedFieldBuilder = null;
                        this.singleMsgBuilder_ = null;
                        this.singleMsg_ = canvasMsgAmountDeleted.singleMsg_;
                        this.bitField0_ &= -2;
                        if (GeneratedMessage.alwaysUseFieldBuilders) {
                            repeatedFieldBuilder = getSingleMsgFieldBuilder();
                        }
                        this.singleMsgBuilder_ = repeatedFieldBuilder;
                    } else {
                        // Otherwise other's entries are added to the field builder after the
                        // existing ones.
                        this.singleMsgBuilder_.addAllMessages(canvasMsgAmountDeleted.singleMsg_);
                    }
                }
                // cid goes into builder bit 2 and overwrites any earlier value.
                if (canvasMsgAmountDeleted.hasCid()) {
                    this.bitField0_ |= 2;
                    this.cid_ = canvasMsgAmountDeleted.cid_;
                    onChanged();
                }
                // Unknown fields from other are added to this builder's.
                mergeUnknownFields(canvasMsgAmountDeleted.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing throws, the unfinished message carried by the exception, if any, is
             * merged before the exception propagates; on success the parsed message is merged
             * whole.
             */
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                CanvasMsgAmountDeleted canvasMsgAmountDeleted = null;
                CanvasMsgAmountDeleted parsed;
                try {
                    try {
                        parsed = CanvasMsgAmountDeleted.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        canvasMsgAmountDeleted = (CanvasMsgAmountDeleted) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (canvasMsgAmountDeleted != null) {
                        mergeFrom(canvasMsgAmountDeleted);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            /**
             * Without a field builder the caller gets a read-only view of the plain list; with
             * one, the field builder's message list.
             */
            public List<GeneralCanvasMsg> getSingleMsgList() {
                if (this.singleMsgBuilder_ == null) {
                    return Collections.unmodifiableList(this.singleMsg_);
                }
                return this.singleMsgBuilder_.getMessageList();
            }

            public int getSingleMsgCount() {
                if (this.singleMsgBuilder_ == null) {
                    return this.singleMsg_.size();
                }
                return this.singleMsgBuilder_.getCount();
            }

            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to getSingleMsgCount() - 1.
             */
            public GeneralCanvasMsg getSingleMsg(int i) {
                if (this.singleMsgBuilder_ == null) {
                    return (GeneralCanvasMsg) this.singleMsg_.get(i);
                }
                return (GeneralCanvasMsg) this.singleMsgBuilder_.getMessage(i);
            }

            /**
             * throw null raises a NullPointerException, so a null entry is rejected before the
             * list is copied or changed.
             */
            public Builder setSingleMsg(int i, GeneralCanvasMsg generalCanvasMsg) {
                if (this.singleMsgBuilder_ == null) {
                    if (generalCanvasMsg != null) {
                        ensureSingleMsgIsMutable();
                        this.singleMsg_.set(i, generalCanvasMsg);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    this.singleMsgBuilder_.setMessage(i, generalCanvasMsg);
                }
                return this;
            }

            /**
             * Builds the given builder at call time; later changes to that builder are not seen
             * here.
             */
            public Builder setSingleMsg(int i, GeneralCanvasMsg.Builder builder) {
                if (this.singleMsgBuilder_ == null) {
                    ensureSingleMsgIsMutable();
                    this.singleMsg_.set(i, builder.build());
                    onChanged();
                } else {
                    this.singleMsgBuilder_.setMessage(i, builder.build());
                }
                return this;
            }

            /**
             * Appends one entry; null is rejected with a NullPointerException before any copy is
             * made.
             */
            public Builder addSingleMsg(GeneralCanvasMsg generalCanvasMsg) {
                if (this.singleMsgBuilder_ == null) {
                    if (generalCanvasMsg != null) {
                        ensureSingleMsgIsMutable();
                        this.singleMsg_.add(generalCanvasMsg);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    this.singleMsgBuilder_.addMessage(generalCanvasMsg);
                }
                return this;
            }

            /**
             * Inserts at position i, shifting later entries up; i may equal the current count.
             */
            public Builder addSingleMsg(int i, GeneralCanvasMsg generalCanvasMsg) {
                if (this.singleMsgBuilder_ == null) {
                    if (generalCanvasMsg != null) {
                        ensureSingleMsgIsMutable();
                        this.singleMsg_.add(i, generalCanvasMsg);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    this.singleMsgBuilder_.addMessage(i, generalCanvasMsg);
                }
                return this;
            }

            /**
             * Builds the argument once and appends the result.
             */
            public Builder addSingleMsg(GeneralCanvasMsg.Builder builder) {
                if (this.singleMsgBuilder_ == null) {
                    ensureSingleMsgIsMutable();
                    this.singleMsg_.add(builder.build());
                    onChanged();
                } else {
                    this.singleMsgBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public Builder addSingleMsg(int i, GeneralCanvasMsg.Builder builder) {
                if (this.singleMsgBuilder_ == null) {
                    ensureSingleMsgIsMutable();
                    this.singleMsg_.add(i, builder.build());
                    onChanged();
                } else {
                    this.singleMsgBuilder_.addMessage(i, builder.build());
                }
                return this;
            }

            /**
             * Copies the list first if needed, then appends every element of the iterable in
             * order.
             */
            public Builder addAllSingleMsg(Iterable<? extends GeneralCanvasMsg> iterable) {
                if (this.singleMsgBuilder_ == null) {
                    ensureSingleMsgIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.singleMsg_);
                    onChanged();
                } else {
                    this.singleMsgBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            /**
             * Returns to the shared empty list, or empties the field builder.
             */
            public Builder clearSingleMsg() {
                if (this.singleMsgBuilder_ == null) {
                    this.singleMsg_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.singleMsgBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry at i and shifts later entries down.
             */
            public Builder removeSingleMsg(int i) {
                if (this.singleMsgBuilder_ == null) {
                    ensureSingleMsgIsMutable();
                    this.singleMsg_.remove(i);
                    onChanged();
                } else {
                    this.singleMsgBuilder_.remove(i);
                }
                return this;
            }

            /**
             * Forces the move into the field builder and returns a live builder for entry i;
             * changes made through it appear in the next build.
             */
            public GeneralCanvasMsg.Builder getSingleMsgBuilder(int i) {
                return (GeneralCanvasMsg.Builder) getSingleMsgFieldBuilder().getBuilder(i);
            }

            public GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int i) {
                if (this.singleMsgBuilder_ == null) {
                    return (GeneralCanvasMsgOrBuilder) this.singleMsg_.get(i);
                }
                return (GeneralCanvasMsgOrBuilder) this.singleMsgBuilder_.getMessageOrBuilder(i);
            }

            public List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList() {
                if (this.singleMsgBuilder_ != null) {
                    return this.singleMsgBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.singleMsg_);
            }

            /**
             * Appends an empty entry and returns its live builder.
             */
            public GeneralCanvasMsg.Builder addSingleMsgBuilder() {
                return (GeneralCanvasMsg.Builder) getSingleMsgFieldBuilder().addBuilder(GeneralCanvasMsg.getDefaultInstance());
            }

            public GeneralCanvasMsg.Builder addSingleMsgBuilder(int i) {
                return (GeneralCanvasMsg.Builder) getSingleMsgFieldBuilder().addBuilder(i, GeneralCanvasMsg.getDefaultInstance());
            }

            /**
             * Forces the move into the field builder and returns live builders for every entry.
             */
            public List<GeneralCanvasMsg.Builder> getSingleMsgBuilderList() {
                return getSingleMsgFieldBuilder().getBuilderList();
            }

            /**
             * The builder keeps cid in bit 2, not in bit 1 as the message does.
             */
            public boolean hasCid() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Same lazy decoding as the message's getCid, applied to the builder's copy.
             */
            public String getCid() {
                Object obj = this.cid_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String byteString2 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.cid_ = byteString2;
                }
                return byteString2;
            }

            public ByteString getCidBytes() {
                Object obj = this.cid_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.cid_ = copyFromUtf8;
                return copyFromUtf8;
            }

            /**
             * throw null raises a NullPointerException for a null cid; otherwise bit 2 is set.
             */
            public Builder setCid(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.cid_ = str;
                    onChanged();
                    return this;
                }
                throw null;
            }

            /**
             * Copies the default message's cid and clears bit 2.
             */
            public Builder clearCid() {
                this.bitField0_ &= -3;
                this.cid_ = CanvasMsgAmountDeleted.getDefaultInstance().getCid();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes unchecked; they are validated only when read as a String.
             */
            public Builder setCidBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.cid_ = byteString;
                    onChanged();
                    return this;
                }
                throw null;
            }
        }

        /**
         * Only for the default instance; the flag is unused and only gives this constructor its
         * own signature.
         */
        private CanvasMsgAmountDeleted(boolean z) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static CanvasMsgAmountDeleted parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (CanvasMsgAmountDeleted) PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static CanvasMsgAmountDeleted parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (CanvasMsgAmountDeleted) PARSER.parseFrom(codedInputStream);
        }

        public static CanvasMsgAmountDeleted parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (CanvasMsgAmountDeleted) PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }
  }

    /**
     * Read access shared by CanvasMsgAmountMoved and its Builder.
     */
    public interface CanvasMsgAmountMovedOrBuilder extends MessageOrBuilder {
        String getCid();

        ByteString getCidBytes();

        boolean hasCid();

        GeneralCanvasMsg getSingleMsg(int i);

        int getSingleMsgCount();

        List<GeneralCanvasMsg> getSingleMsgList();

        GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int i);

        List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList();
    }

    /**
     * Same wire layout as CanvasMsgAmountDeleted: repeated GeneralCanvasMsg as field 1 and cid as
     * field 2. Here the builder always keeps its entries in a RepeatedFieldBuilder, and both
     * message and builder mark cid with bit 1.
     */
    public static final class CanvasMsgAmountMoved extends GeneratedMessage implements CanvasMsgAmountMovedOrBuilder {
        public static final int CID_FIELD_NUMBER = 2;
        public static final int SINGLEMSG_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Every parse of this type runs the private stream constructor below.
         */
        public static Parser<CanvasMsgAmountMoved> PARSER = new AbstractParser<CanvasMsgAmountMoved>() {
            public CanvasMsgAmountMoved parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new CanvasMsgAmountMoved(codedInputStream, extensionRegistryLite);
            }
        };
        private static final CanvasMsgAmountMoved defaultInstance;
        private int bitField0_;
        private Object cid_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private List<GeneralCanvasMsg> singleMsg_;
        private final UnknownFieldSet unknownFields;

        /**
         * These static helpers read or replace fields as stored; Builder.mergeFrom and
         * buildPartial use them.
         */
        public static Object cidOf(CanvasMsgAmountMoved moved) {
            return moved.cid_;
        }

        /**
         * Both helpers return the same library flag.
         */
        public static boolean alwaysUseFieldBuilders() {
            return GeneratedMessage.alwaysUseFieldBuilders;
        }

        public static boolean alwaysUseSingleMsgFieldBuilder() {
            return GeneratedMessage.alwaysUseFieldBuilders;
        }

        public static List singleMsgOf(CanvasMsgAmountMoved moved) {
            return moved.singleMsg_;
        }

        public static void setBitField(CanvasMsgAmountMoved moved, int bitField0_) {
            moved.bitField0_ = bitField0_;
        }

        public static void setCidValue(CanvasMsgAmountMoved moved, Object cid_) {
            moved.cid_ = cid_;
        }

        public static void setSingleMsgList(CanvasMsgAmountMoved moved, List singleMsg_) {
            moved.singleMsg_ = singleMsg_;
        }

        static {
            // The default instance needs initFields so that its list and cid are not null.
            defaultInstance = new CanvasMsgAmountMoved(true);
            defaultInstance.initFields();
        }

        public static CanvasMsgAmountMoved getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CanvasMsgAmountMoved getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Tag 10 appends an entry, replacing the shared empty list with an ArrayList on the first
         * one; tag 18 sets cid and bit 1. Any other tag goes to the unknown fields, until tag 0 or
         * an end-group tag ends the loop.
         */
        private CanvasMsgAmountMoved(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            boolean mutable_singleMsg = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        if (!mutable_singleMsg) {
                            this.singleMsg_ = new ArrayList<>();
                            mutable_singleMsg = true;
                        }
                        this.singleMsg_.add(input.readMessage(GeneralCanvasMsg.PARSER, extensionRegistry));
                    } else if (tag == 18) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 1;
                        this.cid_ = bs;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The half-read message goes with the exception so that a caller can still recover
                // it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if it was replaced; the shared empty list needs no
                // wrapping.
                if (mutable_singleMsg) {
                    this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrailAmountModule.getCanvasMsgAmountMovedDescriptor();
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrailAmountModule.getCanvasMsgAmountMovedAccessorTable()
                    .ensureFieldAccessorsInitialized(CanvasMsgAmountMoved.class, CanvasMsgAmountMoved.Builder.class);
        }

        @Override
        public Parser<CanvasMsgAmountMoved> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list, which is unmodifiable for parsed and built messages.
         */
        @Override
        public List<GeneralCanvasMsg> getSingleMsgList() {
            return this.singleMsg_;
        }

        @Override
        public List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList() {
            return this.singleMsg_;
        }

        @Override
        public int getSingleMsgCount() {
            return this.singleMsg_.size();
        }

        @Override
        public GeneralCanvasMsg getSingleMsg(int index) {
            return this.singleMsg_.get(index);
        }

        @Override
        public GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int index) {
            return this.singleMsg_.get(index);
        }

        @Override
        public boolean hasCid() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazy decoding: valid UTF-8 bytes are replaced by their String, invalid ones stay stored
         * as bytes.
         */
        @Override
        public String getCid() {
            Object ref = this.cid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (((ByteString) ref).isValidUtf8()) {
                this.cid_ = s;
            }
            return s;
        }

        @Override
        public ByteString getCidBytes() {
            Object ref = this.cid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.cid_ = bytes;
            return bytes;
        }

        /**
         * Gives an empty entry list and an unset cid.
         */
        private void initFields() {
            this.singleMsg_ = Collections.emptyList();
            this.cid_ = "";
        }

        /**
         * Memoized, with no fields to check, so it always ends true.
         */
        @Override
        public final boolean isInitialized() {
            byte state = this.memoizedIsInitialized;
            if (state == (byte) 1) {
                return true;
            }
            if (state == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size memo before writing, which also fills each entry's own size memo.
            getSerializedSize();
            // Entries are written in list order as repeated field 1, before cid.
            for (int i = 0; i < this.singleMsg_.size(); i++) {
                output.writeMessage(1, this.singleMsg_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(2, getCidBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums each entry's tag, length and size, then cid and the unknown fields, and caches the
         * total.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.singleMsg_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.singleMsg_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(2, getCidBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static CanvasMsgAmountMoved.Builder newBuilder() {
            return CanvasMsgAmountMoved.Builder.create();
        }

        public static CanvasMsgAmountMoved.Builder newBuilder(CanvasMsgAmountMoved moved) {
            return newBuilder().mergeFrom(moved);
        }

        @Override
        public CanvasMsgAmountMoved.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public CanvasMsgAmountMoved.Builder newBuilderForType(BuilderParent parent) {
            // Passes null for the tag; the tagged constructor only forwards to the private one.
            return new CanvasMsgAmountMoved.Builder(parent, null);
        }

        @Override
        public CanvasMsgAmountMoved.Builder toBuilder() {
            // Merges this message into a new builder; its entries are added to the builder's
            // RepeatedFieldBuilder.
            return newBuilder(this);
        }

        public static CanvasMsgAmountMoved parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CanvasMsgAmountMoved parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CanvasMsgAmountMoved parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CanvasMsgAmountMoved parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CanvasMsgAmountMoved parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CanvasMsgAmountMoved parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CanvasMsgAmountMoved parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CanvasMsgAmountMoved parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CanvasMsgAmountMoved parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CanvasMsgAmountMoved parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        // The tag parameter only tells these constructors apart from the private ones.
        public CanvasMsgAmountMoved(GeneratedMessage.Builder builder, AccessorTag tag) {
            this(builder);
        }

        public CanvasMsgAmountMoved(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessorTag tag) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * The unknown fields come from the builder; buildPartial sets the other fields right
         * after.
         */
        private CanvasMsgAmountMoved(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance; the flag is unused and only gives this constructor its
         * own signature.
         */
        private CanvasMsgAmountMoved(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Mutable counterpart of CanvasMsgAmountMoved. The singleMsg entries are kept in a
         * RepeatedFieldBuilder, so an entry builder handed out by getSingleMsgBuilder stays linked
         * to this builder.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasMsgAmountMovedOrBuilder {
            private int bitField0_;
            private Object cid_ = "";
            /**
             * Created once per builder with an empty, non-editable list, which it copies on the
             * first change. Field initializers run after the superclass constructor, so
             * getParentForChildren and isClean already see any parent passed in.
             */
            private final RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> singleMsgBuilder_ =
                    new RepeatedFieldBuilder<>(Collections.<GeneralCanvasMsg>emptyList(), false, getParentForChildren(), isClean());

            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            public Builder(BuilderParent parent, AccessorTag tag) {
                this(parent);
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrailAmountModule.getCanvasMsgAmountMovedAccessorTable()
                        .ensureFieldAccessorsInitialized(CanvasMsgAmountMoved.class, CanvasMsgAmountMoved.Builder.class);
            }

            /**
             * Empties the entries and resets cid and every bit at once.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.singleMsgBuilder_.clear();
                this.cid_ = "";
                this.bitField0_ = 0;
                return this;
            }

            @Override
            public CanvasMsgAmountMoved getDefaultInstanceForType() {
                return CanvasMsgAmountMoved.getDefaultInstance();
            }

            @Override
            public CanvasMsgAmountMoved build() {
                // Never throws, because isInitialized always ends true for this type.
                CanvasMsgAmountMoved result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The entry list comes from the field builder's build, and cid and the bits are copied
             * unchanged because message and builder both use bit 1. onBuilt then marks the builder
             * clean.
             */
            @Override
            public CanvasMsgAmountMoved buildPartial() {
                CanvasMsgAmountMoved result = new CanvasMsgAmountMoved(this, null);
                CanvasMsgAmountMoved.setSingleMsgList(result, this.singleMsgBuilder_.build());
                CanvasMsgAmountMoved.setCidValue(result, this.cid_);
                CanvasMsgAmountMoved.setBitField(result, this.bitField0_);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CanvasMsgAmountMoved) {
                    return mergeFrom((CanvasMsgAmountMoved) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Entries are always appended after the existing ones. cid overwrites only when other
             * has it.
             */
            public Builder mergeFrom(CanvasMsgAmountMoved other) {
                if (other == CanvasMsgAmountMoved.getDefaultInstance()) {
                    return this;
                }
                this.singleMsgBuilder_.addAllMessages(CanvasMsgAmountMoved.singleMsgOf(other));
                if (other.hasCid()) {
                    this.bitField0_ |= 1;
                    this.cid_ = CanvasMsgAmountMoved.cidOf(other);
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public List<GeneralCanvasMsg> getSingleMsgList() {
                // The list comes from the field builder and reflects later changes to its entries.
                return this.singleMsgBuilder_.getMessageList();
            }

            @Override
            public List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList() {
                return this.singleMsgBuilder_.getMessageOrBuilderList();
            }

            @Override
            public int getSingleMsgCount() {
                return this.singleMsgBuilder_.getCount();
            }

            @Override
            public GeneralCanvasMsg getSingleMsg(int index) {
                return this.singleMsgBuilder_.getMessage(index);
            }

            @Override
            public GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int index) {
                return this.singleMsgBuilder_.getMessageOrBuilder(index);
            }

            /**
             * Returns a live builder for entry index; changes made through it appear in the next
             * build.
             */
            public GeneralCanvasMsg.Builder getSingleMsgBuilder(int index) {
                return this.singleMsgBuilder_.getBuilder(index);
            }

            /**
             * The index must already exist; the field builder rejects a null value.
             */
            public Builder setSingleMsg(int index, GeneralCanvasMsg value) {
                this.singleMsgBuilder_.setMessage(index, value);
                return this;
            }

            /**
             * Appends one entry at the end of the list.
             */
            public Builder addSingleMsg(GeneralCanvasMsg value) {
                this.singleMsgBuilder_.addMessage(value);
                return this;
            }

            /**
             * Empties the entries and leaves cid untouched.
             */
            public Builder clearSingleMsg() {
                this.singleMsgBuilder_.clear();
                return this;
            }

            @Override
            public boolean hasCid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getCid() {
                Object ref = this.cid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.cid_ = s;
                }
                return s;
            }

            @Override
            public ByteString getCidBytes() {
                Object ref = this.cid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.cid_ = bytes;
                return bytes;
            }

            /**
             * Null throws before bit 1 changes.
             */
            public Builder setCid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.cid_ = value;
                onChanged();
                return this;
            }

            public Builder setCidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.cid_ = value;
                onChanged();
                return this;
            }

            /**
             * Copies the default message's cid and clears bit 1.
             */
            public Builder clearCid() {
                this.bitField0_ &= ~1;
                this.cid_ = CanvasMsgAmountMoved.getDefaultInstance().getCid();
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read access shared by CanvasMsgAmountCopyed and its Builder; its entries are whole
     * GeneralTrailMsg drawables.
     */
    public interface CanvasMsgAmountCopyedOrBuilder extends MessageOrBuilder {
        List<GeneralTrailMsg> getSingleMsgList();

        GeneralTrailMsg getSingleMsg(int index);

        int getSingleMsgCount();

        List<? extends GeneralTrailMsgOrBuilder> getSingleMsgOrBuilderList();

        GeneralTrailMsgOrBuilder getSingleMsgOrBuilder(int index);

        boolean hasCid();

        String getCid();

        ByteString getCidBytes();
    }

    /**
     * Copies of canvas items, each sent whole as a GeneralTrailMsg (field 1), for the canvas cid
     * (field 2), so the receiver can recreate them.
     */
    public static final class CanvasMsgAmountCopyed extends GeneratedMessage implements CanvasMsgAmountCopyedOrBuilder {
        /**
         * Declared before defaultInstance; both are static fields initialized in textual order.
         */
        public static final Parser<CanvasMsgAmountCopyed> PARSER = new AbstractParser<CanvasMsgAmountCopyed>() {
            @Override
            public CanvasMsgAmountCopyed parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CanvasMsgAmountCopyed(input, extensionRegistry);
            }
        };
        /**
         * Built from the shared empty list, an empty cid, no bits and no unknown fields through
         * the four-argument constructor, so no initFields step is needed.
         */
        private static final CanvasMsgAmountCopyed defaultInstance = new CanvasMsgAmountCopyed(Collections.<GeneralTrailMsg>emptyList(), "", 0, UnknownFieldSet.getDefaultInstance());
        /**
         * Every field except cid_ and the size memo is final; getCid and getCidBytes swap cid_
         * between String and ByteString.
         */
        private final int bitField0_;
        private Object cid_;
        private final List<GeneralTrailMsg> singleMsg_;
        private final UnknownFieldSet unknownFields;
        /**
         * -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Takes the list as given. The callers shown pass the shared empty list or a list built by
         * a RepeatedFieldBuilder.
         */
        private CanvasMsgAmountCopyed(List<GeneralTrailMsg> singleMsg, Object cid, int bitField0, UnknownFieldSet unknownFields) {
            this.singleMsg_ = singleMsg;
            this.cid_ = cid;
            this.bitField0_ = bitField0;
            this.unknownFields = unknownFields;
        }

        /**
         * Collects the entries and cid in locals and assigns the fields once, in finally. Errors
         * are rethrown as they are, with no partly read message attached.
         */
        private CanvasMsgAmountCopyed(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            List<GeneralTrailMsg> singleMsg = new ArrayList<>();
            Object cid = "";
            int bitField0 = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Each tag 10 adds one GeneralTrailMsg in wire order; repeated entries are
                        // kept as separate items.
                        singleMsg.add(input.readMessage(GeneralTrailMsg.PARSER, extensionRegistry));
                    } else if (tag == 18) {
                        // A later tag 18 replaces an earlier cid.
                        cid = input.readBytes();
                        bitField0 |= 1;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            } finally {
                // The list is frozen even when it is empty.
                this.singleMsg_ = Collections.unmodifiableList(singleMsg);
                this.cid_ = cid;
                this.bitField0_ = bitField0;
                this.unknownFields = unknownFields.build();
            }
        }

        public static CanvasMsgAmountCopyed getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public CanvasMsgAmountCopyed getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrailAmountModule.getCanvasMsgAmountCopyedFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(CanvasMsgAmountCopyed.class, CanvasMsgAmountCopyed.Builder.class);
        }

        @Override
        public Parser<CanvasMsgAmountCopyed> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list, which is unmodifiable whenever it was parsed here.
         */
        @Override
        public List<GeneralTrailMsg> getSingleMsgList() {
            return this.singleMsg_;
        }

        @Override
        public List<? extends GeneralTrailMsgOrBuilder> getSingleMsgOrBuilderList() {
            return this.singleMsg_;
        }

        @Override
        public int getSingleMsgCount() {
            return this.singleMsg_.size();
        }

        @Override
        public GeneralTrailMsg getSingleMsg(int index) {
            return this.singleMsg_.get(index);
        }

        @Override
        public GeneralTrailMsgOrBuilder getSingleMsgOrBuilder(int index) {
            return this.singleMsg_.get(index);
        }

        @Override
        public boolean hasCid() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazy decoding: valid UTF-8 is cached as a String, invalid bytes stay stored as read.
         */
        @Override
        public String getCid() {
            Object ref = this.cid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (((ByteString) ref).isValidUtf8()) {
                this.cid_ = s;
            }
            return s;
        }

        @Override
        public ByteString getCidBytes() {
            Object ref = this.cid_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.cid_ = bytes;
            return bytes;
        }

        @Override
        public final boolean isInitialized() {
            // No checks run and nothing is memoized; the answer is always true.
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Entries in list order as field 1, then cid as field 2, then the unknown fields.
            for (int i = 0; i < this.singleMsg_.size(); i++) {
                output.writeMessage(1, this.singleMsg_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(2, getCidBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums each entry's tag, length and size, then cid and the unknown fields, and caches the
         * total.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.singleMsg_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.singleMsg_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(2, getCidBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static CanvasMsgAmountCopyed parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CanvasMsgAmountCopyed.Builder newBuilder() {
            // Builders are created directly with the private constructor.
            return new CanvasMsgAmountCopyed.Builder();
        }

        @Override
        public CanvasMsgAmountCopyed.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public CanvasMsgAmountCopyed.Builder newBuilderForType(BuilderParent parent) {
            return new CanvasMsgAmountCopyed.Builder(parent);
        }

        @Override
        public CanvasMsgAmountCopyed.Builder toBuilder() {
            // Merges this message into a new builder; mergeFrom skips the default instance by
            // identity, so toBuilder on the default gives an empty builder.
            return newBuilder().mergeFrom(this);
        }

        /**
         * Mutable counterpart of CanvasMsgAmountCopyed, with the entries in a RepeatedFieldBuilder
         * like CanvasMsgAmountMoved.Builder.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasMsgAmountCopyedOrBuilder {
            private int bitField0_;
            private Object cid_ = "";
            /**
             * Same setup as in CanvasMsgAmountMoved.Builder: an empty, non-editable starting list
             * that is copied on the first change.
             */
            private final RepeatedFieldBuilder<GeneralTrailMsg, GeneralTrailMsg.Builder, GeneralTrailMsgOrBuilder> singleMsgBuilder_ =
                    new RepeatedFieldBuilder<>(Collections.<GeneralTrailMsg>emptyList(), false, getParentForChildren(), isClean());

            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrailAmountModule.getCanvasMsgAmountCopyedFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(CanvasMsgAmountCopyed.class, CanvasMsgAmountCopyed.Builder.class);
            }

            /**
             * Empties the entries and resets cid and every bit.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.singleMsgBuilder_.clear();
                this.cid_ = "";
                this.bitField0_ = 0;
                return this;
            }

            @Override
            public CanvasMsgAmountCopyed getDefaultInstanceForType() {
                return CanvasMsgAmountCopyed.getDefaultInstance();
            }

            @Override
            public CanvasMsgAmountCopyed build() {
                // Never throws, because the message's isInitialized always returns true.
                CanvasMsgAmountCopyed result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CanvasMsgAmountCopyed buildPartial() {
                // The entry list comes from the field builder's build, and the builder's own
                // unknown fields go into the message as they are.
                CanvasMsgAmountCopyed result = new CanvasMsgAmountCopyed(this.singleMsgBuilder_.build(), this.cid_, this.bitField0_, getUnknownFields());
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CanvasMsgAmountCopyed) {
                    return mergeFrom((CanvasMsgAmountCopyed) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Appends other's entries after the existing ones; cid overwrites only when other has
             * it.
             */
            public Builder mergeFrom(CanvasMsgAmountCopyed other) {
                if (other == CanvasMsgAmountCopyed.getDefaultInstance()) {
                    return this;
                }
                this.singleMsgBuilder_.addAllMessages(other.singleMsg_);
                if (other.hasCid()) {
                    this.bitField0_ |= 1;
                    this.cid_ = other.cid_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public List<GeneralTrailMsg> getSingleMsgList() {
                return this.singleMsgBuilder_.getMessageList();
            }

            @Override
            public List<? extends GeneralTrailMsgOrBuilder> getSingleMsgOrBuilderList() {
                return this.singleMsgBuilder_.getMessageOrBuilderList();
            }

            @Override
            public int getSingleMsgCount() {
                return this.singleMsgBuilder_.getCount();
            }

            @Override
            public GeneralTrailMsg getSingleMsg(int index) {
                return this.singleMsgBuilder_.getMessage(index);
            }

            @Override
            public GeneralTrailMsgOrBuilder getSingleMsgOrBuilder(int index) {
                return this.singleMsgBuilder_.getMessageOrBuilder(index);
            }

            /**
             * Returns a live builder for entry index; changes made through it appear in the next
             * build.
             */
            public GeneralTrailMsg.Builder getSingleMsgBuilder(int index) {
                return this.singleMsgBuilder_.getBuilder(index);
            }

            /**
             * The index must already exist; the field builder rejects a null value.
             */
            public Builder setSingleMsg(int index, GeneralTrailMsg value) {
                this.singleMsgBuilder_.setMessage(index, value);
                return this;
            }

            public Builder addSingleMsg(GeneralTrailMsg value) {
                this.singleMsgBuilder_.addMessage(value);
                return this;
            }

            public Builder clearSingleMsg() {
                this.singleMsgBuilder_.clear();
                return this;
            }

            @Override
            public boolean hasCid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getCid() {
                Object ref = this.cid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.cid_ = s;
                }
                return s;
            }

            @Override
            public ByteString getCidBytes() {
                Object ref = this.cid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.cid_ = bytes;
                return bytes;
            }

            /**
             * Null throws before bit 1 changes.
             */
            public Builder setCid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.cid_ = value;
                onChanged();
                return this;
            }

            public Builder setCidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.cid_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 1 and resets cid directly, without reading the default instance.
             */
            public Builder clearCid() {
                this.bitField0_ &= ~1;
                this.cid_ = "";
                onChanged();
                return this;
            }
        }
    }

  /**
   * One canvas operation: an lid, an x and y position, a trail type and up to seven optional
   * payloads (pen or text moved, rect, ellipse, image, pen or text deleted). Unlike
   * GeneralTrailMsg these payloads are not a oneof: each has its own presence bit, from 0x10 for
   * penMove to 0x400 for textDelete, so several can be set at once. Unset payloads read as their
   * default instances.
   */
  public static final class GeneralCanvasMsg extends
      GeneratedMessage implements GeneralCanvasMsgOrBuilder {
    /**
     * Declared before the static block that fills its fields with initFields.
     */
    private static final GeneralCanvasMsg defaultInstance = new GeneralCanvasMsg(true);

    static {
      defaultInstance.initFields();
    }

    public static GeneralCanvasMsg getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * The assign helpers write a field of a message under construction without touching the bits;
     * Builder.buildPartial calls them and finishes with assignBitField0.
     */
    public static void assignLid(GeneralCanvasMsg msg, Object lid) {
      msg.lid_ = lid;
    }

    public static void assignPenMove(GeneralCanvasMsg msg, TrailModule.CanvasPenMoved penMove) {
      msg.penMove_ = penMove;
    }

    public static void assignRect(GeneralCanvasMsg msg, TrailModule.CanvasRect rect) {
      msg.rect_ = rect;
    }

    public static void assignEllipse(GeneralCanvasMsg msg, TrailModule.CanvasEllipse ellipse) {
      msg.ellipse_ = ellipse;
    }

    public static void assignImage(GeneralCanvasMsg msg, TrailModule.CanvasImage image) {
      msg.image_ = image;
    }

    public static void assignPenDelete(GeneralCanvasMsg msg, TrailModule.CanvasPenDeleted penDelete) {
      msg.penDelete_ = penDelete;
    }

    public static void assignTextDelete(GeneralCanvasMsg msg, TrailModule.CanvasTextDeleted textDelete) {
      msg.textDelete_ = textDelete;
    }

    /**
     * Sets every presence bit at once, after all field values are in place.
     */
    public static void assignBitField0(GeneralCanvasMsg msg, int bitField0) {
      msg.bitField0_ = bitField0;
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Only for the default instance. The memo fields come from their initializers, and the other
     * fields from initFields in the static block.
     */
    private GeneralCanvasMsg(boolean alwaysInitialized) {
      unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Public path for Builder.buildPartial, which passes null for the tag.
     */
    public GeneralCanvasMsg(GeneratedMessage.Builder builder, MessageAccessTag tag) {
      this(builder);
    }

    private GeneralCanvasMsg(GeneratedMessage.Builder<?> builder) {
      super(builder);
      unknownFields = builder.getUnknownFields();
    }

    // Reads the fields from the wire; unrecognized tags and enum values are kept as unknown fields
    private GeneralCanvasMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so every payload absent from the input is its default instance with its
      // bit clear.
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Tags: 10 lid; 21 and 29 for x and y as fixed 32-bit floats (2 * 8 + 5 and 3 * 8 + 5);
          // 34 to 82 in steps of 8 for the seven payloads, fields 4 to 10, length-delimited; 88
          // for the trail type, field 11 as a varint.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              ByteString bytes = input.readBytes();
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
              // A payload that appears twice is merged into the first one, which the bit shows was
              // already read; fields set in the later copy win.
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = penMove_.toBuilder();
              }
              penMove_ = input.readMessage(TrailModule.CanvasPenMoved.parser(), extensionRegistry);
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
              textMove_ = input.readMessage(TrailModule.CanvasTextMoved.parser(), extensionRegistry);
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
              rect_ = input.readMessage(TrailModule.CanvasRect.parser(), extensionRegistry);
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
              ellipse_ = input.readMessage(TrailModule.CanvasEllipse.parser(), extensionRegistry);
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
              image_ = input.readMessage(TrailModule.CanvasImage.parser(), extensionRegistry);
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
              penDelete_ = input.readMessage(TrailModule.CanvasPenDeleted.parser(), extensionRegistry);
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
              textDelete_ = input.readMessage(TrailModule.CanvasTextDeleted.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(textDelete_);
                textDelete_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            case 88: {
              // A number that matches no TrailPenMsgType, such as 7, goes to unknown field 11, and
              // the type stays unset.
              int rawValue = input.readEnum();
              TrailPenMsgType value = TrailPenMsgType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsBuilder.mergeVarintField(11, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                trailType_ = value;
              }
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFieldsBuilder,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The half-read message goes with the exception so that a builder merge can still use it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike.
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
    public static void assignTextMove(GeneralCanvasMsg msg, TrailModule.CanvasTextMoved textMove) {
      msg.textMove_ = textMove;
    }

    public static void assignTrailType(GeneralCanvasMsg msg, TrailPenMsgType trailType) {
      msg.trailType_ = trailType;
    }

    public static void assignX(GeneralCanvasMsg msg, float x) {
      msg.x_ = x;
    }

    public static void assignY(GeneralCanvasMsg msg, float y) {
      msg.y_ = y;
    }

    private int bitField0_;
    /**
     * Presence is kept in bit 0x1, even though the type is the last field on the wire.
     */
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
    /**
     * Lazy decoding: valid UTF-8 is cached as a String, invalid bytes stay stored unchanged.
     */
    public String getLid() {
      Object ref = lid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          lid_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String once and caches the bytes.
     */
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
    /**
     * Returns the stored payload, which is its default instance when unset, so callers must check
     * hasPenMove to tell an empty payload from an absent one.
     */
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
    /**
     * Same rule as getPenMove: unset reads as the default instance, with hasTextMove false.
     */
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
    /**
     * Same rule: unset reads as the default rect, with hasRect false.
     */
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
     * Every parse of this type runs the private stream constructor above.
     */
    public static com.google.protobuf.Parser<GeneralCanvasMsg> PARSER =
        new com.google.protobuf.AbstractParser<GeneralCanvasMsg>() {
    public GeneralCanvasMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new GeneralCanvasMsg(input, extensionRegistry);
    }
  };

    @Override
    public com.google.protobuf.Parser<GeneralCanvasMsg> getParserForType() {
      return PARSER;
    }

    /**
     * Gives every field a default, so no getter returns null.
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
    private byte memoizedIsInitialized = -1;
    /**
     * Memoized, with no fields to check, so it always ends true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size memos first. Fields go out in field-number order, lid first and the trail
      // type last as field 11, whatever their bit order.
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
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The enum is written as its number; for TRAIL_IMAGE that is tag 88 followed by 5, two
        // bytes.
        output.writeEnum(11, trailType_.getNumber());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      // -1 means not computed; otherwise the cached total is returned.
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
      // Unknown fields are counted the same way writeTo writes them.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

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

    /**
     * Uses createBuilder, the public wrapper around the private create.
     */
    public static Builder newBuilder() { return Builder.createBuilder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GeneralCanvasMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Passes null for the tag; the tagged constructor only forwards to the private one.
      Builder builder = new Builder(parent, null);
      return builder;
    }

    /**
     * Each payload is held as a plain message until its field builder is requested; from then on
     * the field builder holds it and the plain field is null. Bits match the message one to one,
     * so buildPartial copies them unchanged.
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
      private TrailPenMsgType trailType_ = TrailPenMsgType.TRIAL_INVAILD;
      private Object lid_ = "";
      private TrailModule.CanvasPenMoved penMove_ = TrailModule.CanvasPenMoved.getDefaultInstance();
      private TrailModule.CanvasTextMoved textMove_ = TrailModule.CanvasTextMoved.getDefaultInstance();
      private TrailModule.CanvasRect rect_ = TrailModule.CanvasRect.getDefaultInstance();
      private TrailModule.CanvasEllipse ellipse_ = TrailModule.CanvasEllipse.getDefaultInstance();
      private TrailModule.CanvasImage image_ = TrailModule.CanvasImage.getDefaultInstance();
      private TrailModule.CanvasPenDeleted penDelete_ = TrailModule.CanvasPenDeleted.getDefaultInstance();
      private TrailModule.CanvasTextDeleted textDelete_ = TrailModule.CanvasTextDeleted.getDefaultInstance();

      /**
       * Public because GeneralCanvasMsg.newBuilderForType creates builders with a parent through
       * it.
       */
      public Builder(BuilderParent parent, BuilderAccessTag tag) {
        this(parent);
      }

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
       * Seeds the field builder with the current ellipse and then sets ellipse_ to null, so every
       * later read goes through the field builder. Unlike GeneralTrailMsg, creating it does not
       * set the presence bit; getEllipseBuilder does that.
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
          ellipse_ = null;
        }
        return ellipseBuilder_;
      }

            /**
             * Same steps as getEllipseFieldBuilder, for the image.
             */
            private com.google.protobuf.SingleFieldBuilder<
                    TrailModule.CanvasImage, TrailModule.CanvasImage.Builder,
                    TrailModule.CanvasImageOrBuilder>
            getImageFieldBuilder() {
                if (imageBuilder_ == null) {
                    imageBuilder_ = new com.google.protobuf.SingleFieldBuilder<>(
                            getImage(),
                            getParentForChildren(),
                            isClean());
                    image_ = null;
                }
                return imageBuilder_;
            }

            /**
             * Same steps as getEllipseFieldBuilder, for penDelete.
             */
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

            /**
             * Same steps as getEllipseFieldBuilder, for penMove.
             */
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

            /**
             * Same steps as getEllipseFieldBuilder, for the rect.
             */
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

            /**
             * Same steps as getEllipseFieldBuilder, for textDelete.
             */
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

            /**
             * Same steps as getEllipseFieldBuilder, for textMove.
             */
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
             * In alwaysUseFieldBuilders mode all seven payload builders are created at
             * construction, so the plain payload fields are null from the start.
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
             * Restores the default ellipse, or empties the field builder, and clears bit 0x80 in
             * both paths.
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

            /**
             * Restores the default image, or empties its field builder, and clears bit 0x100.
             */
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
             * Copies the default message's lid and clears bit 0x2.
             */
            public Builder clearLid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                lid_ = getDefaultInstance().getLid();
                onChanged();
                return this;
            }

            /**
             * Restores the default, or empties the field builder, and clears bit 0x200.
             */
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

            /**
             * Restores the default, or empties the field builder, and clears bit 0x10.
             */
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

            /**
             * Restores the default rect, or empties its field builder, and clears bit 0x40.
             */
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

            /**
             * Restores the default, or empties the field builder, and clears bit 0x400.
             */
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

            /**
             * Restores the default, or empties the field builder, and clears bit 0x20.
             */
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
             * Clears bit 0x1 and restores TRIAL_INVAILD, so field 11 is left out on the wire.
             */
            public Builder clearTrailType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                trailType_ = TrailPenMsgType.TRIAL_INVAILD;
                onChanged();
                return this;
            }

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

            @java.lang.Override
            public TrailModule.CanvasEllipse getEllipse() {
                // Reads the plain field until a field builder exists, and the field builder's
                // current message after that.
                if (ellipseBuilder_ == null) {
                    return ellipse_;
                } else {
                    return ellipseBuilder_.getMessage();
                }
            }

            /**
             * Marks the ellipse present before returning its live builder, so even an untouched
             * builder makes the built message write field 7.
             */
            public TrailModule.CanvasEllipse.Builder getEllipseBuilder() {
                bitField0_ |= 0x00000080;
                onChanged();
                return getEllipseFieldBuilder().getBuilder();
            }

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
             * Marks the image present (0x100) and returns its live builder.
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

            /**
             * Same lazy decoding as the message's getLid.
             */
            @java.lang.Override
            public java.lang.String getLid() {
                java.lang.Object ref = lid_;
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

            /**
             * Marks penDelete present (0x200) and returns its live builder.
             */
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

            /**
             * Marks penMove present (0x10) and returns its live builder.
             */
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

            /**
             * Marks the rect present (0x40) and returns its live builder.
             */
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

            /**
             * Marks textDelete present (0x400) and returns its live builder.
             */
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

            /**
             * Marks textMove present (0x20) and returns its live builder.
             */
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
                // Prepares the reflective accessors for the message and builder classes on the
                // first call.
                return TrailAmountModule.getGeneralCanvasMsgFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(GeneralCanvasMsg.class, GeneralCanvasMsg.Builder.class);
            }
            /**
             * Merges into an existing ellipse only when the bit is set and the value is not the
             * shared default, compared by identity; otherwise the argument replaces it. With a
             * field builder, mergeFrom merges into its value whatever the bit says. The bit is set
             * in both paths.
             */
            public Builder mergeEllipse(TrailModule.CanvasEllipse value) {
                if (ellipseBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) == 0x00000080) &&
                            ellipse_ != TrailModule.CanvasEllipse.getDefaultInstance()) {
                        ellipse_ = TrailModule.CanvasEllipse.newBuilder(ellipse_).mergeFrom(value).buildPartial();
                    } else {
                        ellipse_ = value;
                    }
                    onChanged();
                } else {
                    ellipseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }

      /**
       * Sets bit 0x1 even for TRIAL_INVAILD, so an explicit zero type is still written as field
       * 11.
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
       * Null throws before bit 0x2 changes.
       */
      public Builder setLid(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      /**
       * Stores the bytes unchecked; they are validated only when read as a String.
       */
      public Builder setLidBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        lid_ = value;
        onChanged();
        return this;
      }

      /**
       * Sets bit 0x4 even for 0, so an explicit zero x is written as field 2.
       */
      public Builder setX(float value) {
        bitField0_ |= 0x00000004;
        x_ = value;
        onChanged();
        return this;
      }

      public Builder setY(float value) {
        bitField0_ |= 0x00000008;
        y_ = value;
        onChanged();
        return this;
      }

      /**
       * Replaces the payload and sets bit 0x10; null throws in both paths.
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
       * Same merge rule as mergeEllipse, for penMove and bit 0x10.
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
        bitField0_ |= 0x00000010;
        return this;
      }

      /**
       * Replaces the payload and sets bit 0x20.
       */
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

      /**
       * Same merge rule as mergeEllipse, for textMove and bit 0x20.
       */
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

      /**
       * Replaces the rect and sets bit 0x40.
       */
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

      /**
       * Same merge rule as mergeEllipse, for the rect and bit 0x40.
       */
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

      /**
       * Replaces the ellipse and sets bit 0x80.
       */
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

      /**
       * Replaces the image and sets bit 0x100.
       */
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

      /**
       * Same merge rule as mergeEllipse, for the image and bit 0x100.
       */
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

      /**
       * Replaces penDelete and sets bit 0x200.
       */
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

      /**
       * Same merge rule as mergeEllipse, for penDelete and bit 0x200.
       */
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

      /**
       * Replaces textDelete and sets bit 0x400.
       */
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

      /**
       * Same merge rule as mergeEllipse, for textDelete and bit 0x400.
       */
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
       * Private; builders come from newBuilder, toBuilder or newBuilderForType.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      @Override
      public GeneralCanvasMsg build() {
        // Never throws for this type, since isInitialized always ends true.
        GeneralCanvasMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field and bit one to one. Each payload comes from its field builder's build
       * when one exists, and from the plain field otherwise.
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
        // All bits are set at once, after every assign call.
        GeneralCanvasMsg.assignBitField0(result, toBitField0);
        onBuilt();
        return result;
      }

      @Override
      public GeneralCanvasMsg getDefaultInstanceForType() {
        return GeneralCanvasMsg.getDefaultInstance();
      }

      @Override
      public Builder clear() {
        // super.clear drops the unknown fields. Each payload returns to its default, or its field
        // builder is emptied, and every bit is cleared.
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

      @Override
      public Builder clone() {
        // Builds a snapshot and merges it into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public Builder mergeFrom(Message other) {
        // Any other type goes to the generic reflective merge, which rejects a different
        // descriptor.
        if (other instanceof GeneralCanvasMsg) {
          return mergeFrom((GeneralCanvasMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even when parsing fails partway, and then rethrows the
       * failure.
       */
      public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        GeneralCanvasMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GeneralCanvasMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builds the given builder now; later changes to it are not picked up.
       */
      public Builder setEllipse(
              TrailModule.CanvasEllipse.Builder builderForValue) {
        if (ellipseBuilder_ == null) {
          ellipse_ = builderForValue.build();
          onChanged();
        } else {
          ellipseBuilder_.setMessage(builderForValue.build());
        }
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

      /**
       * Skips the default instance by identity. Set scalars and lid overwrite this builder's
       * values, and each set payload is merged into this builder's payload. Unknown fields are
       * added last.
       */
      public Builder mergeFrom(GeneralCanvasMsg other) {
        if (other == getDefaultInstance()) return this;
        if (other.hasTrailType()) {
          setTrailType(other.getTrailType());
        }
        if (other.hasLid()) {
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
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
  }

  /**
   * Read access shared by GeneralCanvasMsg and its Builder.
   */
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
   * Wire numbers for the three batch operations, 9200, 9201 and 9202, paired with positions 0 to
   * 2. The position is used for descriptor lookups, the number on the wire.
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
     * Returns null for any other number instead of throwing; for example, 9203 gives null.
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
    /**
     * Lets protobuf look up constants by number; it defers to valueOf.
     */
    private static Internal.EnumLiteMap<TrailAmountType>
            internalValueMap =
            new Internal.EnumLiteMap<TrailAmountType>() {
              public TrailAmountType findValueByNumber(int number) {
                return TrailAmountType.valueOf(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      // Uses the position, not the wire number: GENERAL_MSG_AMOUNT_COPY is position 2 and number
      // 9202.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Enum types in the file descriptor, by position: 0 is this type and 1 is TrailPenMsgType.
      return TrailAmountModule.getFileDescriptor().getEnumTypes().get(0);
    }

    private static final TrailAmountType[] VALUES = values();

    /**
     * Rejects a descriptor that belongs to another enum; otherwise maps by position through the
     * cached values array.
     */
    public static TrailAmountType valueOf(
            Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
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
   * The kind of drawable a message refers to. Positions and numbers are the same, 0 to 5, and 0,
   * TRIAL_INVAILD, is the value unset types read as.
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

    public final int getNumber() { return value; }

    /**
     * Returns null outside 0 to 5. The parsers treat null as an unknown number and keep it as an
     * unknown field.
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
      // Looks up the value descriptor by position, which equals the number for this enum.
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Position 1 among the file's enum types.
      return TrailAmountModule.getFileDescriptor().getEnumTypes().get(1);
    }

    private static final TrailPenMsgType[] VALUES = values();

    /**
     * Rejects a descriptor from another enum and otherwise maps by position.
     */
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
