package com.aldalix.common.module.trail.amount.proto;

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
 * Holds the descriptors and field accessor tables for the messages of this module; each message
 * class reaches them through the static getters.
 */
public abstract class TrailAmountModule {
    public static GeneratedMessage.FieldAccessorTable firstAccessorTable;
    public static final Descriptors.Descriptor firstDescriptor;
    public static GeneratedMessage.FieldAccessorTable secondAccessorTable;
    public static final Descriptors.Descriptor secondDescriptor;
    public static GeneratedMessage.FieldAccessorTable thirdAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;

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
     * Immutable message with a repeated GeneralCanvasMsg as field 1 and an optional string cid as
     * field 2. Parsed instances keep fields they don't recognize and write them back out.
     */
    public static final class CanvasMsgAmountMoved extends GeneratedMessage implements CanvasMsgAmountMovedOrBuilder {
        private static final CanvasMsgAmountMoved defaultInstance;
        private int bitField0_;
        private Object cid_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private List<GeneralCanvasMsg> singleMsg_;
        private final UnknownFieldSet unknownFields;

        /**
         * These static accessors read and write private fields directly. A caller must keep bit 1
         * of bitField0_ in step with cid_, and hand over a list it won't change later, since the
         * getters return that list as is.
         */
        public static Object cidOf(CanvasMsgAmountMoved moved) {
            return moved.cid_;
        }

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
            // The noInit constructor leaves singleMsg_ null, so initFields must run before the
            // default instance is handed out.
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
                    // A tag of 0 means the input has ended.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // singleMsg_ starts as the shared immutable empty list, so a fresh
                        // ArrayList replaces it before the first add.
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
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException, so callers
                // catch one type and still get the partly parsed message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on failure too, so the unfinished message attached to the exception
                // also holds an unmodifiable list.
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

        @Override
        public List<GeneralCanvasMsg> getSingleMsgList() {
            return this.singleMsg_;
        }

        @Override
        public List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList() {
            // Each GeneralCanvasMsg is its own OrBuilder, so the same list serves both getters.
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
            // Bit 1 of bitField0_ records whether cid was present. An empty cid that was set still
            // counts as present.
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * cid_ holds either a String or a ByteString. The decoded String replaces the bytes only
         * when they are valid UTF-8, so bytes that aren't valid UTF-8 keep their exact value.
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
            // The encoded form is cached, so later writes and size computations don't re-encode.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.cid_ = bytes;
            return bytes;
        }

        private void initFields() {
            this.singleMsg_ = Collections.emptyList();
            this.cid_ = "";
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet computed. This message has no required fields, so the check always
            // ends at 1.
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
            // Computing the size first fills the memoized sizes of the nested messages before
            // their length prefixes are written.
            getSerializedSize();
            // Fields are written in field-number order: field 1, then field 2, then the unknown
            // fields.
            for (int i = 0; i < this.singleMsg_.size(); i++) {
                output.writeMessage(1, this.singleMsg_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(2, getCidBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means not yet computed. The value is computed once, which relies on the message
            // not changing afterwards.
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
            // Delegates to GeneratedMessage, which serializes the message through its byte form.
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
        public CanvasMsgAmountMoved.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new CanvasMsgAmountMoved.Builder(parent, null);
        }

        @Override
        public CanvasMsgAmountMoved.Builder toBuilder() {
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

        private CanvasMsgAmountMoved(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used for the default instance; fields are left for initFields to fill.
         */
        private CanvasMsgAmountMoved(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
    }

}
