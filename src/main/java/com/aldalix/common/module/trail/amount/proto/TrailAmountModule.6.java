package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TrailAmountModule {
    public static final Descriptors.Descriptor canvasMsgAmountCopyedDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasMsgAmountCopyedFieldAccessorTable;
    public static final Descriptors.Descriptor canvasMsgAmountDeletedDescriptor;
    public static GeneratedMessage.FieldAccessorTable canvasMsgAmountDeletedFieldAccessorTable;
    public static final Descriptors.Descriptor canvasMsgAmountMovedDescriptor;


    /**
     * Read-only view shared by the message and its builder, so callers can accept either one.
     */
    public interface CanvasMsgAmountMovedOrBuilder extends MessageOrBuilder {
        String getCid();

        ByteString getCidBytes();

        GeneralCanvasMsg getSingleMsg(int i);

        int getSingleMsgCount();

        List<GeneralCanvasMsg> getSingleMsgList();

        GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int i);

        List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList();

        boolean hasCid();
    }

    /**
     * Immutable once constructed. cid_ holds either a String or a ByteString, and bitField0_ bit
     * value 1 records whether cid was present.
     */
    public static final class CanvasMsgAmountDeleted extends GeneratedMessage implements CanvasMsgAmountDeletedOrBuilder {
        private int bitField0_;
        private Object cid_;
        private List<GeneralCanvasMsg> singleMsg_;
        private final UnknownFieldSet unknownFields;

        /**
         * Parsing constructor, used only by PARSER. Every field is filled from the stream, and the
         * lists are frozen on every exit path.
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
                            // Tag is the field number shifted left by 3, ORed with wire type 2
                            // (length-delimited). Field 1 gives 1<<3|2 = 10 and field 2 gives
                            // 2<<3|2 = 18. Repeated occurrences of tag 10 each append one element.
                            if (readTag == 10) {
                                // The list is created only when the first element arrives. With no
                                // tag-10 entries, singleMsg_ keeps whatever initFields set.
                                if ((mutableBitField0_ & 1) != 1) {
                                    this.singleMsg_ = new ArrayList<>();
                                    mutableBitField0_ |= 1;
                                }
                                this.singleMsg_.add(codedInputStream.readMessage(GeneralCanvasMsg.PARSER, extensionRegistryLite));
                                continue;
                            }
                            if (readTag == 18) {
                                // cid is stored as raw bytes here and decoded to a String only
                                // when first asked for.
                                ByteString readBytes = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                                this.cid_ = readBytes;
                                continue;
                            }
                            // A zero tag marks end of input. A false return from parseUnknownField
                            // also ends the loop; any other tag is kept as an unknown field.
                            if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this partly filled message lets
                        // Builder.mergeFrom(CodedInputStream) merge the fields read before the
                        // error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On failure, the partly read list is still frozen and unknown fields are
                    // kept. The unfinished message attached to the exception then has the same
                    // shape as a fully parsed one.
                    if ((mutableBitField0_ & 1) == 1) {
                        this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
                    }
                    unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Freezing happens only if a list was created during parsing. An untouched default
            // list stays as initFields left it.
            if ((mutableBitField0_ & 1) == 1) {
                this.singleMsg_ = Collections.unmodifiableList(this.singleMsg_);
            }
            unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasMsgAmountDeletedOrBuilder {
            private int bitField0_;
            private Object cid_;
            private RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> singleMsgBuilder_;
            private List<GeneralCanvasMsg> singleMsg_;

            /**
             * Starts with no list ownership and no cid set; both bits are 0.
             */
            private Builder() {
                this.singleMsg_ = Collections.emptyList();
                this.cid_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Copy-on-write. singleMsg_ may be an empty shared list or a list taken from a built
             * or merged message. Bit value 1 marks a private ArrayList, so the list is copied at
             * most once before the first edit.
             */
            private void ensureSingleMsgIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.singleMsg_ = new ArrayList<>(this.singleMsg_);
                    this.bitField0_ |= 1;
                }
            }

            private RepeatedFieldBuilder<GeneralCanvasMsg, GeneralCanvasMsg.Builder, GeneralCanvasMsgOrBuilder> getSingleMsgFieldBuilder() {
                if (this.singleMsgBuilder_ == null) {
                    // Switches to field-builder mode. The current list is handed over together
                    // with whether it is privately owned, and singleMsg_ is nulled. From then on,
                    // every accessor must go through singleMsgBuilder_, and nothing in this class
                    // switches back.
                    this.singleMsgBuilder_ = new RepeatedFieldBuilder<>(this.singleMsg_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.singleMsg_ = null;
                }
                return this.singleMsgBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getSingleMsgFieldBuilder();
                }
            }

            /**
             * Parent-aware constructor for nested builders, so changes here can be reported to the
             * enclosing builder through onChanged.
             */
            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.singleMsg_ = Collections.emptyList();
                this.cid_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                if (this.singleMsgBuilder_ == null) {
                    this.singleMsg_ = Collections.emptyList();
                    // -2 clears bit value 1 (list ownership). -3 on the next step clears bit value
                    // 2 (cid set).
                    this.bitField0_ &= -2;
                } else {
                    this.singleMsgBuilder_.clear();
                }
                this.cid_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * buildPartial freezes this builder's list, so the clone and this builder then each
             * copy before their next edit.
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
             * Throws instead of returning when the built message reports itself uninitialized.
             */
            public CanvasMsgAmountDeleted build() {
                CanvasMsgAmountDeleted buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException((Message) buildPartial);
            }

            /**
             * Freezing the list hands it to the message without copying. Clearing bit value 1
             * afterwards makes the next edit on this builder copy first, so the built message
             * never sees later changes.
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
                canvasMsgAmountDeleted.cid_ = this.cid_;
                canvasMsgAmountDeleted.bitField0_ = toBitField0_;
                onBuilt();
                return canvasMsgAmountDeleted;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof CanvasMsgAmountDeleted) {
                    return mergeFrom((CanvasMsgAmountDeleted) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CanvasMsgAmountDeleted canvasMsgAmountDeleted) {
                // Merging the default instance is a no-op, checked by identity.
                if (canvasMsgAmountDeleted == CanvasMsgAmountDeleted.getDefaultInstance()) {
                    return this;
                }
                if (this.singleMsgBuilder_ == null) {
                    if (!canvasMsgAmountDeleted.singleMsg_.isEmpty()) {
                        // When this builder's list is empty, it reuses the other message's
                        // immutable list instead of copying it. Clearing bit value 1 forces a copy
                        // before any later add or remove.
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
                    // An empty field builder is dropped so the incoming immutable list can be
                    // shared without copying. It is rebuilt at once only when
                    // alwaysUseFieldBuilders is set.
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
                        this.singleMsgBuilder_.addAllMessages(canvasMsgAmountDeleted.singleMsg_);
                    }
                }
                // cid is copied only when set in the source, so a set cid overwrites this one and
                // an unset cid leaves it alone. The stored String or ByteString is shared as is.
                if (canvasMsgAmountDeleted.hasCid()) {
                    this.bitField0_ |= 2;
                    this.cid_ = canvasMsgAmountDeleted.cid_;
                    onChanged();
                }
                mergeUnknownFields(canvasMsgAmountDeleted.getUnknownFields());
                return this;
            }

            /**
             * The builder always reports itself initialized, since no field here is required.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, fields decoded before the error are still merged into this
             * builder, and then the exception is rethrown. A partial merge is therefore possible.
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

            public GeneralCanvasMsg getSingleMsg(int i) {
                if (this.singleMsgBuilder_ == null) {
                    // An index outside 0..count-1 throws from the underlying list.
                    return (GeneralCanvasMsg) this.singleMsg_.get(i);
                }
                return (GeneralCanvasMsg) this.singleMsgBuilder_.getMessage(i);
            }

            public Builder setSingleMsg(int i, GeneralCanvasMsg generalCanvasMsg) {
                if (this.singleMsgBuilder_ == null) {
                    // With no field builder, a null element throws NullPointerException before the
                    // list is touched.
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
             * The element is snapshotted by build() at call time. Later edits to the passed
             * builder are not reflected.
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

            public Builder addAllSingleMsg(Iterable<? extends GeneralCanvasMsg> iterable) {
                if (this.singleMsgBuilder_ == null) {
                    // Ownership is ensured first because addAll writes straight into singleMsg_.
                    ensureSingleMsgIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.singleMsg_);
                    onChanged();
                } else {
                    this.singleMsgBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearSingleMsg() {
                if (this.singleMsgBuilder_ == null) {
                    // Returns to a shared empty list and drops ownership, so the next add copies
                    // again.
                    this.singleMsg_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.singleMsgBuilder_.clear();
                }
                return this;
            }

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
             * Forces field-builder mode for the rest of this builder's life.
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
             * Appends a default element and returns its builder, so edits to it change the list in
             * place.
             */
            public GeneralCanvasMsg.Builder addSingleMsgBuilder() {
                return (GeneralCanvasMsg.Builder) getSingleMsgFieldBuilder().addBuilder(GeneralCanvasMsg.getDefaultInstance());
            }

            public GeneralCanvasMsg.Builder addSingleMsgBuilder(int i) {
                return (GeneralCanvasMsg.Builder) getSingleMsgFieldBuilder().addBuilder(i, GeneralCanvasMsg.getDefaultInstance());
            }

            public List<GeneralCanvasMsg.Builder> getSingleMsgBuilderList() {
                return getSingleMsgFieldBuilder().getBuilderList();
            }

            public boolean hasCid() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Caches the decoded String only when the bytes are valid UTF-8. Invalid bytes stay
             * stored as-is, so getCidBytes returns them unchanged and each getCid decodes them
             * again.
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

            /**
             * Replaces a stored String with its UTF-8 bytes. The stored form can therefore
             * alternate between String and ByteString as the two getters are called in turn.
             */
            public ByteString getCidBytes() {
                Object obj = this.cid_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.cid_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setCid(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.cid_ = str;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearCid() {
                this.bitField0_ &= -3;
                // Resets cid to the default instance's value and marks it unset.
                this.cid_ = CanvasMsgAmountDeleted.getDefaultInstance().getCid();
                onChanged();
                return this;
            }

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
         * Used only for the default instance: no fields are read and unknownFields is empty.
         */
        private CanvasMsgAmountDeleted(boolean z) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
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

    public interface CanvasMsgAmountDeletedOrBuilder extends MessageOrBuilder {
        String getCid();

        ByteString getCidBytes();

        GeneralCanvasMsg getSingleMsg(int i);

        int getSingleMsgCount();

        List<GeneralCanvasMsg> getSingleMsgList();

        GeneralCanvasMsgOrBuilder getSingleMsgOrBuilder(int i);

        List<? extends GeneralCanvasMsgOrBuilder> getSingleMsgOrBuilderList();

        boolean hasCid();
    }

    public static final class CanvasMsgAmountMoved extends GeneratedMessage implements CanvasMsgAmountMovedOrBuilder {
        /**
         * Field numbers as used on the wire, matching tags 18 (cid) and 10 (singleMsg).
         */
        public static final int CID_FIELD_NUMBER = 2;
        public static final int SINGLEMSG_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Every parse goes through the private stream constructor.
         */
        public static Parser<CanvasMsgAmountMoved> PARSER = new AbstractParser<CanvasMsgAmountMoved>() {
            public CanvasMsgAmountMoved parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new CanvasMsgAmountMoved(codedInputStream, extensionRegistryLite);
            }
        };
        private static final CanvasMsgAmountMoved defaultInstance = new CanvasMsgAmountMoved(true);
        /**
         * -1 means not yet computed; the value is filled on first use.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object cid_;
        private List<GeneralCanvasMsg> singleMsg_;
    }

}
