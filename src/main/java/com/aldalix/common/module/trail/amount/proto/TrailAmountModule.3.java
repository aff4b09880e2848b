package com.aldalix.common.module.trail.amount.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the descriptor and field-accessor table for each message of this module. The canvasText
 * pair backs CanvasText reflection.
 */
public abstract class TrailAmountModule {

	public interface CanvasTextOrBuilder extends MessageOrBuilder {

		boolean hasCid();

		String getCid();

		ByteString getCidBytes();

		boolean hasLid();

		String getLid();

		ByteString getLidBytes();

		boolean hasContent();

		String getContent();

		ByteString getContentBytes();

		boolean hasWidth();

		float getWidth();

		boolean hasHeight();

		float getHeight();

		boolean hasX();

		float getX();

		boolean hasY();

		float getY();

		boolean hasWeight();

		float getWeight();

		boolean hasColor();

		int getColor();

		boolean hasZ();

		long getZ();
	}

	/**
	 * An immutable message with ten optional fields. Presence is tracked separately from value, so
	 * a field explicitly set to 0 or "" is still written.
	 */
	public static final class CanvasText extends GeneratedMessage implements CanvasTextOrBuilder {

		/**
		 * A shared empty instance, used by getDefaultInstanceForType and by the identity check in
		 * mergeFrom.
		 */
		private static final CanvasText defaultInstance = new CanvasText(true);

		private final UnknownFieldSet unknownFields;
		/**
		 * Presence bits: bit n marks field number n + 1 as set. For example, 0b1000000001 means
		 * cid and z are present. A field whose bit is clear is neither written nor merged,
		 * whatever its stored value.
		 */
		private int bitField0_;
		private Object cid_;

		public boolean hasCid() {
			return ((bitField0_ & (1 << 0)) == (1 << 0));
		}

		private Object lid_;

		public boolean hasLid() {
			return ((bitField0_ & (1 << 1)) == (1 << 1));
		}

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
		 * -1 means not yet computed, 0 means false and 1 means true. No field is required, so the
		 * first call always stores 1.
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

		/**
		 * Set fields are written in ascending field-number order, and unknown fields are appended
		 * last.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			// The size is computed only for its side effect before any byte is written, and the
			// result is discarded.
			getSerializedSize();
			if (((bitField0_ & (1 << 0)) == (1 << 0))) {
				output.writeBytes(1, getCidBytes());
			}
			if (((bitField0_ & (1 << 1)) == (1 << 1))) {
				output.writeBytes(2, getLidBytes());
			}
			if (((bitField0_ & (1 << 2)) == (1 << 2))) {
				output.writeBytes(3, getContentBytes());
			}
			if (((bitField0_ & (1 << 3)) == (1 << 3))) {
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
				// color is a Java int written as uint32. A negative int keeps its 32-bit pattern
				// on the wire and reads back as the same int.
				output.writeUInt32(9, color_);
			}
			if (((bitField0_ & (1 << 9)) == (1 << 9))) {
				output.writeInt64(10, z_);
			}
			getUnknownFields().writeTo(output);
		}

		public Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		private CanvasText(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private CanvasText(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private CanvasText(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Fields start at their defaults before any tag is read, so fields missing from the
			// input keep default values with presence bits cleared.
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			try {
				while (!done) {
					// Each tag is (field number << 3) | wire type, so 10 is field 1 with wire type
					// 2 (length-delimited), 37 is (4 << 3) | 5 (fixed32), and 72 is (9 << 3) | 0
					// (varint). A tag read with the wrong wire type for a known number falls to
					// the default branch and is kept as an unknown field.
					int tag = input.readTag();
					switch (tag) {
						// A tag of 0 means the input has ended, which ends the message normally.
						case 0 : {
							done = true;
							break;
						}
						default : {
							// parseUnknownField returns false on an end-group tag, which also ends
							// this message; every other unrecognised field is kept in
							// unknownFields so that writeTo emits it again.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 10 : {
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
							color_ = input.readUInt32();
							break;
						}
						case 80 : {
							bitField0_ |= (1 << 9);
							z_ = input.readInt64();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Plain I/O failures are rethrown as InvalidProtocolBufferException, so callers of
				// the parser see one exception type and can still get the partial message.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// This runs even when parsing throws, so the unfinished message attached to the
				// exception still holds the unknown fields read so far.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * The accessor table is filled on first use. Later calls return the same table.
		 */
		public FieldAccessorTable internalGetFieldAccessorTable() {
			return TrailAmountModule.canvasTextAccessorTable.ensureFieldAccessorsInitialized(CanvasText.class,
					Builder.class);
		}

		public static Parser<CanvasText> PARSER = new AbstractParser<CanvasText>() {
			public CanvasText parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new CanvasText(input, extensionRegistry);
			}
		};

		/**
		 * Starts a builder holding only the fields that are present in prototype.
		 */
		public static Builder newBuilder(CanvasText prototype) {
			return newBuilder().mergeFrom(prototype);
		}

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

		public Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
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

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements CanvasTextOrBuilder {

			public static final Descriptors.Descriptor getDescriptor() {
				return TrailAmountModule.canvasTextDescriptor;
			}

			public FieldAccessorTable internalGetFieldAccessorTable() {
				return TrailAmountModule.canvasTextAccessorTable.ensureFieldAccessorsInitialized(CanvasText.class,
						Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * A builder created with a parent reports each change to that parent through
			 * onChanged.
			 */
			private Builder(GeneratedMessage.BuilderParent parent) {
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
			 * Every field goes back to its zero value with its presence bit cleared, which leaves
			 * the builder equal to a fresh one.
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
			 * The copy goes through buildPartial, so it gets its own presence bits and shares the
			 * immutable string objects.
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

			/**
			 * isInitialized always returns true here, so this check never throws for CanvasText.
			 */
			public CanvasText build() {
				CanvasText result = buildPartial();
				if (!result.isInitialized()) {
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			public CanvasText buildPartial() {
				CanvasText result = new CanvasText(this);
				// Values are copied whether or not they are set. Only the presence bits decide
				// what counts as set, so an unset field carries its cleared default into the
				// message.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & (1 << 0)) == (1 << 0))) {
					to_bitField0_ |= (1 << 0);
				}
				// The raw String or ByteString is shared as it is, so no UTF-8 conversion happens
				// at build time.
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
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Only a CanvasText takes the typed merge path. Other messages go through the
			 * reflective merge of the superclass.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof CanvasText) {
					return mergeFrom((CanvasText) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(CanvasText other) {
				// Merging the shared default instance changes nothing, so it returns early.
				// Otherwise only fields that are present in other overwrite this builder, and
				// unknown fields are merged in afterwards.
				if (other == CanvasText.getDefaultInstance())
					return this;
				if (other.hasCid()) {
					bitField0_ |= (1 << 0);
					// The stored object is copied rather than its String, which avoids decoding
					// bytes that may never be read.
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
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a whole message first and then merges it, so fields in the stream overwrite
			 * present fields one at a time and leave the rest untouched.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				CanvasText parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// On a parse failure, the fields read before the error are still merged into
					// this builder by the finally block, and only then is the exception rethrown.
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

			public String getCid() {
				Object ref = cid_;
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					// A ByteString is replaced by its decoded String only when it is valid UTF-8.
					// Invalid bytes stay as bytes, so they re-serialise unchanged, and each call
					// decodes them again with replacement characters.
					if (bs.isValidUtf8()) {
						cid_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Encodes the String once and caches the bytes in its place. Repeated serialisation
			 * then reuses the encoding.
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
			 * null is rejected here, so a set string field always holds a non-null String or
			 * ByteString.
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
				// Resets to the value of the default instance and clears the presence bit, so
				// hasCid() returns false afterwards.
				cid_ = getDefaultInstance().getCid();
				onChanged();
				return this;
			}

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
	}

	public static GeneratedMessage.FieldAccessorTable firstMessageAccessorTable;
	public static final Descriptors.Descriptor secondMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable secondMessageAccessorTable;
	public static final Descriptors.Descriptor thirdMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable thirdMessageAccessorTable;
	public static final Descriptors.Descriptor fourthMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable fourthMessageAccessorTable;
	/**
	 * Read through both CanvasText and its Builder, so it has to be set before either one is used
	 * reflectively.
	 */
	public static final Descriptors.Descriptor canvasTextDescriptor;
	public static GeneratedMessage.FieldAccessorTable canvasTextAccessorTable;
	public static final Descriptors.Descriptor sixthMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable sixthMessageAccessorTable;
	public static final Descriptors.Descriptor seventhMessageDescriptor;
	public static GeneratedMessage.FieldAccessorTable seventhMessageAccessorTable;
}
