package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the descriptors for this module's messages and the CanvasPen message class with its
 * parser.
 */
public abstract class TrailAmountModule {
	// Message descriptors and their field accessor tables, assigned when the file descriptor is built.
	public static GeneratedMessage.FieldAccessorTable firstMessageFieldAccessorTable;
	public static final Descriptors.Descriptor secondMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable secondMessageFieldAccessorTable;
	public static final Descriptors.Descriptor thirdMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable thirdMessageFieldAccessorTable;
	public static final Descriptors.Descriptor fourthMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable fourthMessageFieldAccessorTable;
	public static final Descriptors.Descriptor fifthMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable fifthMessageFieldAccessorTable;
	public static final Descriptors.Descriptor sixthMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable sixthMessageFieldAccessorTable;
	
	public interface CanvasPenOrBuilder extends MessageOrBuilder {
        boolean hasCid();
        String getCid();
        ByteString getCidBytes();

        boolean hasLid();
        String getLid();
        ByteString getLidBytes();

        boolean hasX();
        float getX();

        boolean hasY();
        float getY();

        public float getCoordinates(int paramInt);
        public int getCoordinatesCount();
        public List<Float> getCoordinatesList();

        boolean hasWeight();
        float getWeight();

        boolean hasColor();
        int getColor();

        boolean hasZ();
        long getZ();
    }

    /**
     * Carries optional cid and lid strings, x, y and weight floats, a repeated coordinates list, a
     * color and a z value. Presence of each optional field is tracked in bitField0_.
     */
    public static final class CanvasPen extends GeneratedMessage implements CanvasPenOrBuilder {
        private static final CanvasPen defaultInstance;

        public static Parser<CanvasPen> PARSER = new AbstractParser<CanvasPen>() {
            public TrailAmountModule.CanvasPen parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrailAmountModule.CanvasPen(input, extensionRegistry);
            }
        };

        private int bitField0_;
        public static final int CID_FIELD_NUMBER = 1;
        private Object cid_;
        public static final int LID_FIELD_NUMBER = 2;
        private Object lid_;
        public static final int X_FIELD_NUMBER = 3;
        private float x_;
        public static final int Y_FIELD_NUMBER = 4;
        private float y_;
        public static final int COORDINATES_FIELD_NUMBER = 5;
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
            // The noInit constructor leaves the fields at Java defaults. initFields must run next
            // so the default instance reports empty strings and an empty coordinate list instead
            // of nulls.
            defaultInstance = new CanvasPen(true);
            defaultInstance.initFields();
        }

        // Raw field access for the builder.
        public static Object getRawCid(CanvasPen pen) {
            return pen.cid_;
        }

        public static List<Float> getRawCoordinates(CanvasPen pen) {
            return pen.coordinates_;
        }

        public static Object getRawLid(CanvasPen pen) {
            return pen.lid_;
        }

        /**
         * Setting a raw field leaves its presence bit unchanged. writeTo and getSerializedSize
         * only emit cid, lid, x, y, weight, color and z when the matching bit is set here. The
         * bits are 1, 2, 4, 8, 16, 32 and 64 in that order.
         */
        public static void setBitField0(CanvasPen pen, int bitField0_) {
            pen.bitField0_ = bitField0_;
        }

        public static void setRawCid(CanvasPen pen, Object cid_) {
            pen.cid_ = cid_;
        }

        public static void setColor2(CanvasPen pen, int color_) {
            pen.color_ = color_;
        }

        /**
         * The given list is stored as is and is later returned by getCoordinatesList.
         */
        public static void setCoordinates2(CanvasPen pen, List<Float> coordinates_) {
            pen.coordinates_ = coordinates_;
        }

        public static void setRawLid(CanvasPen pen, Object lid_) {
            pen.lid_ = lid_;
        }

        public static void setWeight2(CanvasPen pen, float weight_) {
            pen.weight_ = weight_;
        }

        public static void setX2(CanvasPen pen, float x_) {
            pen.x_ = x_;
        }

        public static void setY2(CanvasPen pen, float y_) {
            pen.y_ = y_;
        }

        public static void setZ2(CanvasPen pen, long z_) {
            pen.z_ = z_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrailAmountModule.getCanvasPenDescriptor();
        }

        /**
         * The accessor table is filled on first use, binding reflection-based field access to this
         * class and its Builder.
         */
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrailAmountModule.getCanvasPenFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            TrailAmountModule.CanvasPen.class,
                            CanvasPen.Builder.class);
        }
        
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
         * Built from a Builder; the builder's unknown fields are carried over, and both memos
         * start unset.
         */
        private CanvasPen(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private CanvasPen(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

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
                    // Each tag is the field number shifted left by 3, ORed with the wire type.
                    // Example: 29 = 3 << 3 | 5, so field 3 is a fixed32 float; 56 = 7 << 3 | 0, so
                    // field 7 is a varint.
                    switch (tag) {
                        // readTag returns 0 at the end of the input.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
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
                        // Tag 42 is field 5 as one packed, length-prefixed run of floats. Tag 45
                        // is a single float for the same field. The parser accepts both forms and
                        // may see them mixed in one message.
                        case 42: {
                            // Packed coordinates.
                            int length = input.pushLimit(input.readRawVarint32());
                            // An empty packed run allocates no list, so coordinates_ stays the
                            // shared immutable empty list.
                            if ((mutableBitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
                                this.coordinates_ = new ArrayList<Float>();
                                mutableBitField0_ |= 0x10;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.coordinates_.add(Float.valueOf(input.readFloat()));
                            }
                            input.popLimit(length);
                            break;
                        }
                        case 45:
                            if ((mutableBitField0_ & 0x10) != 16) {
                                this.coordinates_ = new ArrayList<Float>();
                                mutableBitField0_ |= 0x10;
                            }
                            this.coordinates_.add(Float.valueOf(input.readFloat()));
                            break;
                        case 53:
                            this.bitField0_ |= 16;
                            this.weight_ = input.readFloat();
                            break;
                        case 56:
                            this.bitField0_ |= 32;
                            // The value is read as unsigned 32-bit into a signed int, so values
                            // above 2^31 - 1 come back negative. writeUInt32 turns them back into
                            // the same unsigned bytes.
                            this.color_ = input.readUInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 64;
                            this.z_ = input.readInt64();
                            break;
                        default:
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message just as tag 0 does.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rethrown as InvalidProtocolBufferException so callers
                // only handle one exception type, and they still get the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing fails, so the unfinished message attached to the
                // exception also holds an unmodifiable list and its collected unknown fields.
                if ((mutableBitField0_ & 0x10) == 16) {
                    this.coordinates_ = Collections.unmodifiableList(this.coordinates_);
                }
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

        private void initFields() {
            this.cid_ = "";
            this.lid_ = "";
            this.x_ = 0f;
            this.y_ = 0f;
            // This is a shared immutable list. Parsing swaps in its own list before adding, and
            // never adds to this one.
            this.coordinates_ = Collections.emptyList();
            this.weight_ = 0f;
            this.color_ = 0;
            this.z_ = 0L;
        }

        public boolean hasCid() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getCid() {
            Object ref = this.cid_;
            if ((ref instanceof String)) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
                // original bytes are kept, so getCidBytes and writeTo still reproduce them
                // exactly.
                if (bs.isValidUtf8()) {
                    this.cid_ = s;
                }

                return s;
            }
        }

        public ByteString getCidBytes() {
            Object ref = this.cid_;
            if ((ref instanceof String)) {
                // The encoded bytes replace the String, so later writes and size calls do not
                // re-encode it.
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
                // As with cid, invalid UTF-8 keeps the raw bytes so a re-serialized message
                // matches the input.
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

        public float getCoordinates(int index) {
            return this.coordinates_.get(index).floatValue();
        }

        public int getCoordinatesCount() {
            return this.coordinates_.size();
        }

        /**
         * After parsing, this list is unmodifiable. Callers must copy it before changing it.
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

        /**
         * The memo holds -1 for unknown, 0 for false and 1 for true. This message has no checks
         * that can fail, so the first call stores 1.
         */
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
            // This fills memoizedSerializedSize before writing, so later size queries do not
            // recompute it.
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
            
            // Coordinates have no presence bit. Every element is written, and an empty list writes
            // nothing.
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
            // -1 means the size has not been computed yet. The memo is never cleared, so the
            // fields must not change once a size has been taken.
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
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the superclass replacement, so the serialized form is
         * the protobuf encoding rather than these fields.
         */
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
         * The new builder starts empty and merges in every set field and the unknown fields of the
         * prototype.
         */
        public static Builder newBuilder(CanvasPen prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
    }
}
