package com.aldalix.common.module.windowcontrol.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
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
import com.aldalix.common.module.trail.proto.TrailModule.ArrangementImportControl;
import com.aldalix.common.module.trail.proto.TrailModule.ArrangementImportControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.CDTimerControls;
import com.aldalix.common.module.trail.proto.TrailModule.CDTimerControlsOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.CoursewareControl;
import com.aldalix.common.module.trail.proto.TrailModule.CoursewareControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.DocumentControl;
import com.aldalix.common.module.trail.proto.TrailModule.DocumentControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.HomeworkControl;
import com.aldalix.common.module.trail.proto.TrailModule.HomeworkControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.MediaControl;
import com.aldalix.common.module.trail.proto.TrailModule.MediaControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.PptControl;
import com.aldalix.common.module.trail.proto.TrailModule.PptControlOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.SelfStudySubject;
import com.aldalix.common.module.trail.proto.TrailModule.SelfStudySubjectOrBuilder;
import com.aldalix.common.module.trail.proto.TrailModule.WebViewControl;
import com.aldalix.common.module.trail.proto.TrailModule.WebViewControlOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class WindowControlModule {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor windowControlDescriptor;
    public static GeneratedMessage.FieldAccessorTable windowControlFieldAccessorTable;
    public static final Descriptors.Descriptor windowHistoryDescriptor;
    public static GeneratedMessage.FieldAccessorTable windowHistoryFieldAccessorTable;

    static {
        String[] data = new String[]{"\n\u0013WindowControl.proto\u0012\bProtoMsg\u001a\u0011TrailModule.proto\"\u008a\u0005\n\rWindowControl\u0012\u000b\n\u0003wid\u0018\u0001 \u0001(\t\u0012(\n\nwindowType\u0018\u0002 \u0001(\u000e2\u0014.ProtoMsg.WindowType\u0012,\n\fwindowStatus\u0018\u0003 \u0001(\u000e2\u0016.ProtoMsg.WindowStatus\u0012\r\n\u0005title\u0018\u0004 \u0001(\t\u0012\t\n\u0001x\u0018\u0005 \u0001(\u0002\u0012\t\n\u0001y\u0018\u0006 \u0001(\u0002\u0012\t\n\u0001z\u0018\u0007 \u0001(\u0002\u0012\t\n\u0001w\u0018\b \u0001(\u0002\u0012\t\n\u0001h\u0018\t \u0001(\u0002\u0012\f\n\u0004data\u0018\n \u0001(\f\u0012,\n\u0007cdtimer\u0018e \u0001(\u000b2\u0019.ProtoMsg.CDTimerControlsH\0\u0012-\n\bhomework\u0018f \u0001(\u000b2\u0019.ProtoMsg.HomeworkControlH\0\u0012'\n\u0005media\u0018g \u0001(\u000b2\u0016.ProtoMsg.MediaControlH\0\u0012#\n\u0003ppt\u0018h \u0001(\u000b",
                "2\u0014.ProtoMsg.PptControlH\0\u0012-\n\bdocument\u0018i \u0001(\u000b2\u0019.ProtoMsg.DocumentControlH\0\u00121\n\ncourseware\u0018j \u0001(\u000b2\u001b.ProtoMsg.CoursewareControlH\0\u0012?\n\u0011arrangementImport\u0018k \u0001(\u000b2\".ProtoMsg.ArrangementImportControlH\0\u00126\n\u0010selfStudySubject\u0018l \u0001(\u000b2\u001a.ProtoMsg.SelfStudySubjectH\0\u0012/\n\u000bwebViewCtrl\u0018m \u0001(\u000b2\u0018.ProtoMsg.WebViewControlH\0B\t\n\u0007content\"?\n\rWindowHistory\u0012.\n\rwindowControl\u0018\u0001 \u0003(\u000b2\u0017.ProtoMsg.WindowControl*\u00e3\u0002\n\nWindowType\u0012\u0017\n\u0013WINDOW_TYPE_I",
                "NVAILD\u0010\0\u0012\u0016\n\u0012WINDOW_TYPE_CAMERA\u0010\u0001\u0012\u001d\n\u0019WINDOW_TYPE_NSBCOURSEWARE\u0010\u0002\u0012\u001b\n\u0017WINDOW_TYPE_NSBHOMEWORK\u0010\u0003\u0012\u0018\n\u0014WINDOW_TYPE_DOCUMENT\u0010\u0004\u0012\u0013\n\u000fWINDOW_TYPE_PPT\u0010\u0005\u0012\u0015\n\u0011WINDOW_TYPE_VIDEO\u0010\u0006\u0012\u0015\n\u0011WINDOW_TYPE_AUDIO\u0010\u0007\u0012\u0017\n\u0013WINDOW_TYPE_CDTIMER\u0010\b\u0012\u0013\n\u000fWINDOW_TYPE_MAX\u0010\t\u0012!\n\u001dWINDOW_TYPE_ARRANGEMENTIMPORT\u0010\n\u0012!\n\u001dWINDOW_TYPE_SELFSTUDY_SUBJECT\u0010\u000b\u0012\u0017\n\u0013WINDOW_TYPE_WEBVIEW\u0010\f*\u00c9\u0001\n\fWindowStatus\u0012\u0019\n\u0015WINDOW_STATUS_INVAILD\u0010\0\u0012\u001c\n\u0018WINDOW_STATUS_NORMALIZED\u0010\u0001",
                "\u0012\u001b\n\u0017WINDOW_STATUS_MAXIMIZED\u0010\u0002\u0012\u001b\n\u0017WINDOW_STATUS_MINIMIZED\u0010\u0003\u0012\u0016\n\u0012WINDOW_STATUS_OPEN\u0010\u0004\u0012\u0017\n\u0013WINDOW_STATUS_CLOSE\u0010\u0005\u0012\u0015\n\u0011WINDOW_STATUS_MAX\u0010\u0006BG\n0com.niushibang.common.module.windowcontrol.protoB\u0013WindowControlModule"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                WindowControlModule.setFileDescriptor(root);
                return null;
            }
        };
        assigner.assignDescriptors(Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[]{TrailModule.getDescriptor()}));
        windowControlDescriptor = getFileDescriptor().getMessageTypes().get(0);
        windowControlFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(windowControlDescriptor, new String[]{"Wid", "WindowType", "WindowStatus", "Title", "X", "Y", "Z", "W", "H", "Data", "Cdtimer", "Homework", "Media", "Ppt", "Document", "Courseware", "ArrangementImport", "SelfStudySubject", "WebViewCtrl", "Content"});
        windowHistoryDescriptor = getFileDescriptor().getMessageTypes().get(1);
        windowHistoryFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(windowHistoryDescriptor, new String[]{"WindowControl"});
        TrailModule.getDescriptor();
    }

    public static Descriptors.Descriptor getWindowControlDescriptor() {
        return windowControlDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getWindowControlFieldAccessorTable() {
        return windowControlFieldAccessorTable;
    }

    public static Descriptors.Descriptor getWindowHistoryDescriptor() {
        return windowHistoryDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getWindowHistoryFieldAccessorTable() {
        return windowHistoryFieldAccessorTable;
    }

    public static void setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public interface WindowHistoryOrBuilder extends MessageOrBuilder {
        List<WindowControl> getWindowControlList();

        WindowControl getWindowControl(int index);

        int getWindowControlCount();

        List<? extends WindowControlOrBuilder> getWindowControlOrBuilderList();

        WindowControlOrBuilder getWindowControlOrBuilder(int index);
    }

    public static final class WindowHistory extends GeneratedMessage implements WindowHistoryOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int WINDOWCONTROL_FIELD_NUMBER = 1;
        private List<WindowControl> windowControl_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<WindowHistory> PARSER = new AbstractParser<WindowHistory>() {
            @Override
            public WindowHistory parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WindowHistory(input, extensionRegistry);
            }
        };
        private final UnknownFieldSet unknownFields;

        private void initFields() {
            this.windowControl_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            for (int i = 0; i < this.windowControl_.size(); ++i) {
                output.writeMessage(1, this.windowControl_.get(i));
            }

            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for (int i = 0; i < this.windowControl_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.windowControl_.get(i));
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<WindowHistory> getParserForType() {
            return PARSER;
        }

        public static WindowHistory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindowHistory parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindowHistory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindowHistory parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindowHistory parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WindowHistory parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WindowHistory parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static WindowHistory parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static WindowHistory parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WindowHistory parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(WindowHistory prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static WindowHistory getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WindowControlModule.getWindowHistoryDescriptor();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return WindowControlModule.getWindowHistoryFieldAccessorTable().ensureFieldAccessorsInitialized(WindowHistory.class, Builder.class);
        }

        @Override
        public WindowHistory getDefaultInstanceForType() {
            return defaultInstance;
        }

        private WindowHistory(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WindowHistory(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.windowControl_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.windowControl_.add(input.readMessage(WindowControl.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.windowControl_ = Collections.unmodifiableList(this.windowControl_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        @Override
        public List<WindowControl> getWindowControlList() {
            return this.windowControl_;
        }

        @Override
        public List<? extends WindowControlOrBuilder> getWindowControlOrBuilderList() {
            return this.windowControl_;
        }

        @Override
        public int getWindowControlCount() {
            return this.windowControl_.size();
        }

        @Override
        public WindowControl getWindowControl(int index) {
            return this.windowControl_.get(index);
        }

        @Override
        public WindowControlOrBuilder getWindowControlOrBuilder(int index) {
            return this.windowControl_.get(index);
        }

        private static final WindowHistory defaultInstance = new WindowHistory(true);

        static {
            defaultInstance.initFields();
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        private WindowHistory(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WindowHistoryOrBuilder {
            private int bitField0_;
            private List<WindowControl> windowControl_;
            private RepeatedFieldBuilder<WindowControl, WindowControl.Builder, WindowControlOrBuilder> windowControlBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return WindowControlModule.getWindowHistoryDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return WindowControlModule.getWindowHistoryFieldAccessorTable().ensureFieldAccessorsInitialized(WindowHistory.class, Builder.class);
            }

            private Builder() {
                this.windowControl_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.windowControl_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getWindowControlFieldBuilder();
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.windowControlBuilder_ == null) {
                    this.windowControl_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.windowControlBuilder_.clear();
                }

                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WindowControlModule.getWindowHistoryDescriptor();
            }

            @Override
            public WindowHistory getDefaultInstanceForType() {
                return WindowHistory.getDefaultInstance();
            }

            @Override
            public WindowHistory build() {
                WindowHistory result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public WindowHistory buildPartial() {
                WindowHistory result = new WindowHistory(this);
                int from_bitField0_ = this.bitField0_;
                if (this.windowControlBuilder_ == null) {
                    if ((from_bitField0_ & 1) == 1) {
                        this.windowControl_ = Collections.unmodifiableList(this.windowControl_);
                        this.bitField0_ &= -2;
                    }

                    result.windowControl_ = this.windowControl_;
                } else {
                    result.windowControl_ = this.windowControlBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WindowHistory) {
                    return this.mergeFrom((WindowHistory) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(WindowHistory other) {
                if (other == WindowHistory.getDefaultInstance()) {
                    return this;
                } else {
                    if (this.windowControlBuilder_ == null) {
                        if (!other.windowControl_.isEmpty()) {
                            if (this.windowControl_.isEmpty()) {
                                this.windowControl_ = other.windowControl_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureWindowControlIsMutable();
                                this.windowControl_.addAll(other.windowControl_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.windowControl_.isEmpty()) {
                        if (this.windowControlBuilder_.isEmpty()) {
                            this.windowControlBuilder_.dispose();
                            this.windowControlBuilder_ = null;
                            this.windowControl_ = other.windowControl_;
                            this.bitField0_ &= -2;
                            this.windowControlBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getWindowControlFieldBuilder() : null;
                        } else {
                            this.windowControlBuilder_.addAllMessages(other.windowControl_);
                        }
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WindowHistory parsedMessage = null;

                try {
                    parsedMessage = WindowHistory.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WindowHistory) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public int getWindowControlCount() {
                return this.windowControlBuilder_ == null ? this.windowControl_.size() : this.windowControlBuilder_.getCount();
            }

            @Override
            public List<WindowControl> getWindowControlList() {
                if (this.windowControlBuilder_ == null) {
                    return Collections.unmodifiableList(this.windowControl_);
                } else {
                    return this.windowControlBuilder_.getMessageList();
                }
            }

            @Override
            public WindowControl getWindowControl(int index) {
                return this.windowControlBuilder_ == null ? this.windowControl_.get(index) : this.windowControlBuilder_.getMessage(index);
            }

            public Builder setWindowControl(int index, WindowControl value) {
                if (this.windowControlBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureWindowControlIsMutable();
                    this.windowControl_.set(index, value);
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setWindowControl(int index, WindowControl.Builder builderForValue) {
                if (this.windowControlBuilder_ == null) {
                    this.ensureWindowControlIsMutable();
                    this.windowControl_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addWindowControl(WindowControl value) {
                if (this.windowControlBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureWindowControlIsMutable();
                    this.windowControl_.add(value);
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addWindowControl(int index, WindowControl value) {
                if (this.windowControlBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureWindowControlIsMutable();
                    this.windowControl_.add(index, value);
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addWindowControl(WindowControl.Builder builderForValue) {
                if (this.windowControlBuilder_ == null) {
                    this.ensureWindowControlIsMutable();
                    this.windowControl_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addWindowControl(int index, WindowControl.Builder builderForValue) {
                if (this.windowControlBuilder_ == null) {
                    this.ensureWindowControlIsMutable();
                    this.windowControl_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllWindowControl(Iterable<? extends WindowControl> values) {
                if (this.windowControlBuilder_ == null) {
                    this.ensureWindowControlIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.windowControl_);
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearWindowControl() {
                if (this.windowControlBuilder_ == null) {
                    this.windowControl_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.clear();
                }

                return this;
            }

            public Builder removeWindowControl(int index) {
                if (this.windowControlBuilder_ == null) {
                    this.ensureWindowControlIsMutable();
                    this.windowControl_.remove(index);
                    this.onChanged();
                } else {
                    this.windowControlBuilder_.remove(index);
                }

                return this;
            }

            public WindowControl.Builder getWindowControlBuilder(int index) {
                return this.getWindowControlFieldBuilder().getBuilder(index);
            }

            @Override
            public WindowControlOrBuilder getWindowControlOrBuilder(int index) {
                return this.windowControlBuilder_ == null ? this.windowControl_.get(index) : this.windowControlBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends WindowControlOrBuilder> getWindowControlOrBuilderList() {
                return this.windowControlBuilder_ != null ? this.windowControlBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.windowControl_);
            }

            public WindowControl.Builder addWindowControlBuilder() {
                return this.getWindowControlFieldBuilder().addBuilder(WindowControl.getDefaultInstance());
            }

            public WindowControl.Builder addWindowControlBuilder(int index) {
                return this.getWindowControlFieldBuilder().addBuilder(index, WindowControl.getDefaultInstance());
            }

            public List<WindowControl.Builder> getWindowControlBuilderList() {
                return this.getWindowControlFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<WindowControl, WindowControl.Builder, WindowControlOrBuilder> getWindowControlFieldBuilder() {
                if (this.windowControlBuilder_ == null) {
                    this.windowControlBuilder_ = new RepeatedFieldBuilder<>(this.windowControl_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
                    this.windowControl_ = null;
                }

                return this.windowControlBuilder_;
            }

            private void ensureWindowControlIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.windowControl_ = new ArrayList<>(this.windowControl_);
                    this.bitField0_ |= 1;
                }

            }

            private static Builder create() {
                return new Builder();
            }
        }
    }

    public interface WindowControlOrBuilder extends MessageOrBuilder {
        boolean hasWid();

        String getWid();

        ByteString getWidBytes();

        boolean hasWindowType();

        WindowType getWindowType();

        boolean hasWindowStatus();

        WindowStatus getWindowStatus();

        boolean hasTitle();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasX();

        float getX();

        boolean hasY();

        float getY();

        boolean hasZ();

        float getZ();

        boolean hasW();

        float getW();

        boolean hasH();

        float getH();

        boolean hasData();

        ByteString getData();

        boolean hasCdtimer();

        CDTimerControls getCdtimer();

        CDTimerControlsOrBuilder getCdtimerOrBuilder();

        boolean hasHomework();

        HomeworkControl getHomework();

        HomeworkControlOrBuilder getHomeworkOrBuilder();

        boolean hasMedia();

        MediaControl getMedia();

        MediaControlOrBuilder getMediaOrBuilder();

        boolean hasPpt();

        PptControl getPpt();

        PptControlOrBuilder getPptOrBuilder();

        boolean hasDocument();

        DocumentControl getDocument();

        DocumentControlOrBuilder getDocumentOrBuilder();

        boolean hasCourseware();

        CoursewareControl getCourseware();

        CoursewareControlOrBuilder getCoursewareOrBuilder();

        boolean hasArrangementImport();

        ArrangementImportControl getArrangementImport();

        ArrangementImportControlOrBuilder getArrangementImportOrBuilder();

        boolean hasSelfStudySubject();

        SelfStudySubject getSelfStudySubject();

        SelfStudySubjectOrBuilder getSelfStudySubjectOrBuilder();

        boolean hasWebViewCtrl();

        WebViewControl getWebViewCtrl();

        WebViewControlOrBuilder getWebViewCtrlOrBuilder();
    }

    public static final class WindowControl extends GeneratedMessage implements WindowControlOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int WID_FIELD_NUMBER = 1;
        private Object wid_;
        public static final int WINDOWTYPE_FIELD_NUMBER = 2;
        private WindowType windowType_;
        public static final int WINDOWSTATUS_FIELD_NUMBER = 3;
        private WindowStatus windowStatus_;
        public static final int TITLE_FIELD_NUMBER = 4;
        private Object title_;
        public static final int X_FIELD_NUMBER = 5;
        private float x_;
        public static final int Y_FIELD_NUMBER = 6;
        private float y_;
        public static final int Z_FIELD_NUMBER = 7;
        private float z_;
        public static final int W_FIELD_NUMBER = 8;
        private float w_;
        public static final int H_FIELD_NUMBER = 9;
        private float h_;
        public static final int DATA_FIELD_NUMBER = 10;
        private ByteString data_;
        public static final int CDTIMER_FIELD_NUMBER = 101;
        public static final int HOMEWORK_FIELD_NUMBER = 102;
        public static final int MEDIA_FIELD_NUMBER = 103;
        public static final int PPT_FIELD_NUMBER = 104;
        public static final int DOCUMENT_FIELD_NUMBER = 105;
        public static final int COURSEWARE_FIELD_NUMBER = 106;
        public static final int ARRANGEMENTIMPORT_FIELD_NUMBER = 107;
        public static final int SELFSTUDYSUBJECT_FIELD_NUMBER = 108;
        public static final int WEBVIEWCTRL_FIELD_NUMBER = 109;
        private Object content_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<WindowControl> PARSER = new AbstractParser<WindowControl>() {
            @Override
            public WindowControl parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WindowControl(input, extensionRegistry);
            }
        };
        private static final WindowControl defaultInstance = new WindowControl(true);
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private void initFields() {
            this.wid_ = "";
            this.windowType_ = WindowType.WINDOW_TYPE_INVAILD;
            this.windowStatus_ = WindowStatus.WINDOW_STATUS_INVAILD;
            this.title_ = "";
            this.x_ = 0.0F;
            this.y_ = 0.0F;
            this.z_ = 0.0F;
            this.w_ = 0.0F;
            this.h_ = 0.0F;
            this.data_ = ByteString.EMPTY;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getWidBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.windowType_.getNumber());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeEnum(3, this.windowStatus_.getNumber());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getTitleBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeFloat(5, this.x_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeFloat(6, this.y_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeFloat(7, this.z_);
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeFloat(8, this.w_);
            }

            if ((this.bitField0_ & 256) == 256) {
                output.writeFloat(9, this.h_);
            }

            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, this.data_);
            }

            if (this.contentCase_ == 101) {
                output.writeMessage(101, (CDTimerControls) this.content_);
            }

            if (this.contentCase_ == 102) {
                output.writeMessage(102, (HomeworkControl) this.content_);
            }

            if (this.contentCase_ == 103) {
                output.writeMessage(103, (MediaControl) this.content_);
            }

            if (this.contentCase_ == 104) {
                output.writeMessage(104, (PptControl) this.content_);
            }

            if (this.contentCase_ == 105) {
                output.writeMessage(105, (DocumentControl) this.content_);
            }

            if (this.contentCase_ == 106) {
                output.writeMessage(106, (CoursewareControl) this.content_);
            }

            if (this.contentCase_ == 107) {
                output.writeMessage(107, (ArrangementImportControl) this.content_);
            }

            if (this.contentCase_ == 108) {
                output.writeMessage(108, (SelfStudySubject) this.content_);
            }

            if (this.contentCase_ == 109) {
                output.writeMessage(109, (WebViewControl) this.content_);
            }

            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getWidBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeEnumSize(2, this.windowType_.getNumber());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeEnumSize(3, this.windowStatus_.getNumber());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getTitleBytes());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeFloatSize(5, this.x_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeFloatSize(6, this.y_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeFloatSize(7, this.z_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeFloatSize(8, this.w_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += CodedOutputStream.computeFloatSize(9, this.h_);
                }

                if ((this.bitField0_ & 512) == 512) {
                    size += CodedOutputStream.computeBytesSize(10, this.data_);
                }

                if (this.contentCase_ == 101) {
                    size += CodedOutputStream.computeMessageSize(101, (CDTimerControls) this.content_);
                }

                if (this.contentCase_ == 102) {
                    size += CodedOutputStream.computeMessageSize(102, (HomeworkControl) this.content_);
                }

                if (this.contentCase_ == 103) {
                    size += CodedOutputStream.computeMessageSize(103, (MediaControl) this.content_);
                }

                if (this.contentCase_ == 104) {
                    size += CodedOutputStream.computeMessageSize(104, (PptControl) this.content_);
                }

                if (this.contentCase_ == 105) {
                    size += CodedOutputStream.computeMessageSize(105, (DocumentControl) this.content_);
                }

                if (this.contentCase_ == 106) {
                    size += CodedOutputStream.computeMessageSize(106, (CoursewareControl) this.content_);
                }

                if (this.contentCase_ == 107) {
                    size += CodedOutputStream.computeMessageSize(107, (ArrangementImportControl) this.content_);
                }

                if (this.contentCase_ == 108) {
                    size += CodedOutputStream.computeMessageSize(108, (SelfStudySubject) this.content_);
                }

                if (this.contentCase_ == 109) {
                    size += CodedOutputStream.computeMessageSize(109, (WebViewControl) this.content_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<WindowControl> getParserForType() {
            return PARSER;
        }

        public static WindowControl parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindowControl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindowControl parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindowControl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindowControl parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WindowControl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WindowControl parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static WindowControl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static WindowControl parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WindowControl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(WindowControl prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static WindowControl getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WindowControlModule.getWindowControlDescriptor();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return WindowControlModule.getWindowControlFieldAccessorTable().ensureFieldAccessorsInitialized(WindowControl.class, Builder.class);
        }

        @Override
        public WindowControl getDefaultInstanceForType() {
            return defaultInstance;
        }

        private WindowControl(boolean noInit) {
            this.contentCase_ = 0;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WindowControl(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.contentCase_ = 0;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    int rawValue;
                    ByteString bytes;
                    WindowType value;
                    WindowStatus value1;
                    CDTimerControls.Builder subBuilder1;
                    HomeworkControl.Builder subBuilder2;
                    MediaControl.Builder subBuilder3;
                    PptControl.Builder subBuilder4;
                    DocumentControl.Builder subBuilder5;
                    CoursewareControl.Builder subBuilder6;
                    ArrangementImportControl.Builder subBuilder7;
                    SelfStudySubject.Builder subBuilder8;
                    WebViewControl.Builder subBuilder9;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            bytes = input.readBytes();
                            this.bitField0_ |= 1;
                            this.wid_ = bytes;
                            break;
                        case 16:
                            rawValue = input.readEnum();
                            value = WindowType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                this.bitField0_ |= 2;
                                this.windowType_ = value;
                            }
                            break;
                        case 24:
                            rawValue = input.readEnum();
                            value1 = WindowStatus.valueOf(rawValue);
                            if (value1 == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                            } else {
                                this.bitField0_ |= 4;
                                this.windowStatus_ = value1;
                            }
                            break;
                        case 34:
                            bytes = input.readBytes();
                            this.bitField0_ |= 8;
                            this.title_ = bytes;
                            break;
                        case 45:
                            this.bitField0_ |= 16;
                            this.x_ = input.readFloat();
                            break;
                        case 53:
                            this.bitField0_ |= 32;
                            this.y_ = input.readFloat();
                            break;
                        case 61:
                            this.bitField0_ |= 64;
                            this.z_ = input.readFloat();
                            break;
                        case 69:
                            this.bitField0_ |= 128;
                            this.w_ = input.readFloat();
                            break;
                        case 77:
                            this.bitField0_ |= 256;
                            this.h_ = input.readFloat();
                            break;
                        case 82:
                            this.bitField0_ |= 512;
                            this.data_ = input.readBytes();
                            break;
                        case 810:
                            subBuilder1 = null;
                            if (this.contentCase_ == 101) {
                                subBuilder1 = ((CDTimerControls) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(CDTimerControls.parser(), extensionRegistry);
                            if (subBuilder1 != null) {
                                subBuilder1.mergeFrom((CDTimerControls) this.content_);
                                this.content_ = subBuilder1.buildPartial();
                            }

                            this.contentCase_ = 101;
                            break;
                        case 818:
                            subBuilder2 = null;
                            if (this.contentCase_ == 102) {
                                subBuilder2 = ((HomeworkControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(HomeworkControl.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom((HomeworkControl) this.content_);
                                this.content_ = subBuilder2.buildPartial();
                            }

                            this.contentCase_ = 102;
                            break;
                        case 826:
                            subBuilder3 = null;
                            if (this.contentCase_ == 103) {
                                subBuilder3 = ((MediaControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(MediaControl.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom((MediaControl) this.content_);
                                this.content_ = subBuilder3.buildPartial();
                            }

                            this.contentCase_ = 103;
                            break;
                        case 834:
                            subBuilder4 = null;
                            if (this.contentCase_ == 104) {
                                subBuilder4 = ((PptControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(PptControl.parser(), extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom((PptControl) this.content_);
                                this.content_ = subBuilder4.buildPartial();
                            }

                            this.contentCase_ = 104;
                            break;
                        case 842:
                            subBuilder5 = null;
                            if (this.contentCase_ == 105) {
                                subBuilder5 = ((DocumentControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(DocumentControl.parser(), extensionRegistry);
                            if (subBuilder5 != null) {
                                subBuilder5.mergeFrom((DocumentControl) this.content_);
                                this.content_ = subBuilder5.buildPartial();
                            }

                            this.contentCase_ = 105;
                            break;
                        case 850:
                            subBuilder6 = null;
                            if (this.contentCase_ == 106) {
                                subBuilder6 = ((CoursewareControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(CoursewareControl.parser(), extensionRegistry);
                            if (subBuilder6 != null) {
                                subBuilder6.mergeFrom((CoursewareControl) this.content_);
                                this.content_ = subBuilder6.buildPartial();
                            }

                            this.contentCase_ = 106;
                            break;
                        case 858:
                            subBuilder7 = null;
                            if (this.contentCase_ == 107) {
                                subBuilder7 = ((ArrangementImportControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(ArrangementImportControl.parser(), extensionRegistry);
                            if (subBuilder7 != null) {
                                subBuilder7.mergeFrom((ArrangementImportControl) this.content_);
                                this.content_ = subBuilder7.buildPartial();
                            }

                            this.contentCase_ = 107;
                            break;
                        case 866:
                            subBuilder8 = null;
                            if (this.contentCase_ == 108) {
                                subBuilder8 = ((SelfStudySubject) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(SelfStudySubject.parser(), extensionRegistry);
                            if (subBuilder8 != null) {
                                subBuilder8.mergeFrom((SelfStudySubject) this.content_);
                                this.content_ = subBuilder8.buildPartial();
                            }

                            this.contentCase_ = 108;
                            break;
                        case 874:
                            subBuilder9 = null;
                            if (this.contentCase_ == 109) {
                                subBuilder9 = ((WebViewControl) this.content_).toBuilder();
                            }

                            this.content_ = input.readMessage(WebViewControl.parser(), extensionRegistry);
                            if (subBuilder9 != null) {
                                subBuilder9.mergeFrom((WebViewControl) this.content_);
                                this.content_ = subBuilder9.buildPartial();
                            }

                            this.contentCase_ = 109;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public ContentCase getContentCase() {
            return ContentCase.valueOf(this.contentCase_);
        }

        @Override
        public boolean hasWid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getWid() {
            Object ref = this.wid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.wid_ = s;
                }

                return s;
            }
        }

        @Override
        public ByteString getWidBytes() {
            Object ref = this.wid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.wid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasWindowType() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public WindowType getWindowType() {
            return this.windowType_;
        }

        @Override
        public boolean hasWindowStatus() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public WindowStatus getWindowStatus() {
            return this.windowStatus_;
        }

        @Override
        public boolean hasTitle() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.title_ = s;
                }

                return s;
            }
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasX() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public float getX() {
            return this.x_;
        }

        @Override
        public boolean hasY() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public float getY() {
            return this.y_;
        }

        @Override
        public boolean hasZ() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public float getZ() {
            return this.z_;
        }

        @Override
        public boolean hasW() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public float getW() {
            return this.w_;
        }

        @Override
        public boolean hasH() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public float getH() {
            return this.h_;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public ByteString getData() {
            return this.data_;
        }

        @Override
        public boolean hasCdtimer() {
            return this.contentCase_ == 101;
        }

        @Override
        public CDTimerControls getCdtimer() {
            return this.contentCase_ == 101 ? (CDTimerControls) this.content_ : CDTimerControls.getDefaultInstance();
        }

        @Override
        public CDTimerControlsOrBuilder getCdtimerOrBuilder() {
            return this.contentCase_ == 101 ? (CDTimerControls) this.content_ : CDTimerControls.getDefaultInstance();
        }

        @Override
        public boolean hasHomework() {
            return this.contentCase_ == 102;
        }

        @Override
        public HomeworkControl getHomework() {
            return this.contentCase_ == 102 ? (HomeworkControl) this.content_ : HomeworkControl.getDefaultInstance();
        }

        @Override
        public HomeworkControlOrBuilder getHomeworkOrBuilder() {
            return this.contentCase_ == 102 ? (HomeworkControl) this.content_ : HomeworkControl.getDefaultInstance();
        }

        @Override
        public boolean hasMedia() {
            return this.contentCase_ == 103;
        }

        @Override
        public MediaControl getMedia() {
            return this.contentCase_ == 103 ? (MediaControl) this.content_ : MediaControl.getDefaultInstance();
        }

        @Override
        public MediaControlOrBuilder getMediaOrBuilder() {
            return this.contentCase_ == 103 ? (MediaControl) this.content_ : MediaControl.getDefaultInstance();
        }

        @Override
        public boolean hasPpt() {
            return this.contentCase_ == 104;
        }

        @Override
        public PptControl getPpt() {
            return this.contentCase_ == 104 ? (PptControl) this.content_ : PptControl.getDefaultInstance();
        }

        @Override
        public PptControlOrBuilder getPptOrBuilder() {
            return this.contentCase_ == 104 ? (PptControl) this.content_ : PptControl.getDefaultInstance();
        }

        @Override
        public boolean hasDocument() {
            return this.contentCase_ == 105;
        }

        @Override
        public DocumentControl getDocument() {
            return this.contentCase_ == 105 ? (DocumentControl) this.content_ : DocumentControl.getDefaultInstance();
        }

        @Override
        public DocumentControlOrBuilder getDocumentOrBuilder() {
            return this.contentCase_ == 105 ? (DocumentControl) this.content_ : DocumentControl.getDefaultInstance();
        }

        @Override
        public boolean hasCourseware() {
            return this.contentCase_ == 106;
        }

        @Override
        public CoursewareControl getCourseware() {
            return this.contentCase_ == 106 ? (CoursewareControl) this.content_ : CoursewareControl.getDefaultInstance();
        }

        @Override
        public CoursewareControlOrBuilder getCoursewareOrBuilder() {
            return this.contentCase_ == 106 ? (CoursewareControl) this.content_ : CoursewareControl.getDefaultInstance();
        }

        @Override
        public boolean hasArrangementImport() {
            return this.contentCase_ == 107;
        }

        @Override
        public ArrangementImportControl getArrangementImport() {
            return this.contentCase_ == 107 ? (ArrangementImportControl) this.content_ : ArrangementImportControl.getDefaultInstance();
        }

        @Override
        public ArrangementImportControlOrBuilder getArrangementImportOrBuilder() {
            return this.contentCase_ == 107 ? (ArrangementImportControl) this.content_ : ArrangementImportControl.getDefaultInstance();
        }

        @Override
        public boolean hasSelfStudySubject() {
            return this.contentCase_ == 108;
        }

        @Override
        public SelfStudySubject getSelfStudySubject() {
            return this.contentCase_ == 108 ? (SelfStudySubject) this.content_ : SelfStudySubject.getDefaultInstance();
        }

        @Override
        public SelfStudySubjectOrBuilder getSelfStudySubjectOrBuilder() {
            return this.contentCase_ == 108 ? (SelfStudySubject) this.content_ : SelfStudySubject.getDefaultInstance();
        }

        @Override
        public boolean hasWebViewCtrl() {
            return this.contentCase_ == 109;
        }

        @Override
        public WebViewControl getWebViewCtrl() {
            return this.contentCase_ == 109 ? (WebViewControl) this.content_ : WebViewControl.getDefaultInstance();
        }

        @Override
        public WebViewControlOrBuilder getWebViewCtrlOrBuilder() {
            return this.contentCase_ == 109 ? (WebViewControl) this.content_ : WebViewControl.getDefaultInstance();
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        private WindowControl(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.contentCase_ = 0;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        public enum ContentCase implements Internal.EnumLite {
            CDTIMER(101),
            HOMEWORK(102),
            MEDIA(103),
            PPT(104),
            DOCUMENT(105),
            COURSEWARE(106),
            ARRANGEMENTIMPORT(107),
            SELFSTUDYSUBJECT(108),
            WEBVIEWCTRL(109),
            CONTENT_NOT_SET(0);

            private int value = 0;

            private ContentCase(int value) {
                this.value = value;
            }

            public static ContentCase valueOf(int value) {
                switch (value) {
                    case 0:
                        return CONTENT_NOT_SET;
                    case 101:
                        return CDTIMER;
                    case 102:
                        return HOMEWORK;
                    case 103:
                        return MEDIA;
                    case 104:
                        return PPT;
                    case 105:
                        return DOCUMENT;
                    case 106:
                        return COURSEWARE;
                    case 107:
                        return ARRANGEMENTIMPORT;
                    case 108:
                        return SELFSTUDYSUBJECT;
                    case 109:
                        return WEBVIEWCTRL;
                    default:
                        throw new IllegalArgumentException("Value is undefined for this oneof enum.");
                }
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        private int contentCase_;

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WindowControlOrBuilder {
            private int bitField0_;
            private int contentCase_;
            private Object content_;
            private Object wid_;
            private WindowType windowType_;
            private WindowStatus windowStatus_;
            private Object title_;
            private float x_;
            private float y_;
            private float z_;
            private float w_;
            private float h_;
            private ByteString data_;
            private SingleFieldBuilder<CDTimerControls, CDTimerControls.Builder, CDTimerControlsOrBuilder> cdtimerBuilder_;
            private SingleFieldBuilder<HomeworkControl, HomeworkControl.Builder, HomeworkControlOrBuilder> homeworkBuilder_;
            private SingleFieldBuilder<MediaControl, MediaControl.Builder, MediaControlOrBuilder> mediaBuilder_;
            private SingleFieldBuilder<PptControl, PptControl.Builder, PptControlOrBuilder> pptBuilder_;
            private SingleFieldBuilder<DocumentControl, DocumentControl.Builder, DocumentControlOrBuilder> documentBuilder_;
            private SingleFieldBuilder<CoursewareControl, CoursewareControl.Builder, CoursewareControlOrBuilder> coursewareBuilder_;
            private SingleFieldBuilder<ArrangementImportControl, ArrangementImportControl.Builder, ArrangementImportControlOrBuilder> arrangementImportBuilder_;
            private SingleFieldBuilder<SelfStudySubject, SelfStudySubject.Builder, SelfStudySubjectOrBuilder> selfStudySubjectBuilder_;
            private SingleFieldBuilder<WebViewControl, WebViewControl.Builder, WebViewControlOrBuilder> webViewCtrlBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return WindowControlModule.getWindowControlDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return WindowControlModule.getWindowControlFieldAccessorTable().ensureFieldAccessorsInitialized(WindowControl.class, Builder.class);
            }

            public ContentCase getContentCase() {
                return ContentCase.valueOf(this.contentCase_);
            }

            public Builder clearContent() {
                this.contentCase_ = 0;
                this.content_ = null;
                this.onChanged();
                return this;
            }

            private Builder() {
                this.contentCase_ = 0;
                this.wid_ = "";
                this.windowType_ = WindowType.WINDOW_TYPE_INVAILD;
                this.windowStatus_ = WindowStatus.WINDOW_STATUS_INVAILD;
                this.title_ = "";
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.contentCase_ = 0;
                this.wid_ = "";
                this.windowType_ = WindowType.WINDOW_TYPE_INVAILD;
                this.windowStatus_ = WindowStatus.WINDOW_STATUS_INVAILD;
                this.title_ = "";
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                this.wid_ = "";
                this.bitField0_ &= -2;
                this.windowType_ = WindowType.WINDOW_TYPE_INVAILD;
                this.bitField0_ &= -3;
                this.windowStatus_ = WindowStatus.WINDOW_STATUS_INVAILD;
                this.bitField0_ &= -5;
                this.title_ = "";
                this.bitField0_ &= -9;
                this.x_ = 0.0F;
                this.bitField0_ &= -17;
                this.y_ = 0.0F;
                this.bitField0_ &= -33;
                this.z_ = 0.0F;
                this.bitField0_ &= -65;
                this.w_ = 0.0F;
                this.bitField0_ &= -129;
                this.h_ = 0.0F;
                this.bitField0_ &= -257;
                this.data_ = ByteString.EMPTY;
                this.bitField0_ &= -513;
                this.contentCase_ = 0;
                this.content_ = null;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WindowControlModule.getWindowControlDescriptor();
            }

            @Override
            public WindowControl getDefaultInstanceForType() {
                return WindowControl.getDefaultInstance();
            }

            @Override
            public WindowControl build() {
                WindowControl result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public WindowControl buildPartial() {
                WindowControl result = new WindowControl(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.wid_ = this.wid_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.windowType_ = this.windowType_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.windowStatus_ = this.windowStatus_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.title_ = this.title_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.x_ = this.x_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.y_ = this.y_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.z_ = this.z_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.w_ = this.w_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }

                result.h_ = this.h_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }

                result.data_ = this.data_;
                if (this.contentCase_ == 101) {
                    if (this.cdtimerBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.cdtimerBuilder_.build();
                    }
                }

                if (this.contentCase_ == 102) {
                    if (this.homeworkBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.homeworkBuilder_.build();
                    }
                }

                if (this.contentCase_ == 103) {
                    if (this.mediaBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.mediaBuilder_.build();
                    }
                }

                if (this.contentCase_ == 104) {
                    if (this.pptBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.pptBuilder_.build();
                    }
                }

                if (this.contentCase_ == 105) {
                    if (this.documentBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.documentBuilder_.build();
                    }
                }

                if (this.contentCase_ == 106) {
                    if (this.coursewareBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.coursewareBuilder_.build();
                    }
                }

                if (this.contentCase_ == 107) {
                    if (this.arrangementImportBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.arrangementImportBuilder_.build();
                    }
                }

                if (this.contentCase_ == 108) {
                    if (this.selfStudySubjectBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.selfStudySubjectBuilder_.build();
                    }
                }

                if (this.contentCase_ == 109) {
                    if (this.webViewCtrlBuilder_ == null) {
                        result.content_ = this.content_;
                    } else {
                        result.content_ = this.webViewCtrlBuilder_.build();
                    }
                }

                result.bitField0_ = to_bitField0_;
                result.contentCase_ = this.contentCase_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WindowControl) {
                    return this.mergeFrom((WindowControl) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(WindowControl other) {
                if (other == WindowControl.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasWid()) {
                        this.bitField0_ |= 1;
                        this.wid_ = other.wid_;
                        this.onChanged();
                    }

                    if (other.hasWindowType()) {
                        this.setWindowType(other.getWindowType());
                    }

                    if (other.hasWindowStatus()) {
                        this.setWindowStatus(other.getWindowStatus());
                    }

                    if (other.hasTitle()) {
                        this.bitField0_ |= 8;
                        this.title_ = other.title_;
                        this.onChanged();
                    }

                    if (other.hasX()) {
                        this.setX(other.getX());
                    }

                    if (other.hasY()) {
                        this.setY(other.getY());
                    }

                    if (other.hasZ()) {
                        this.setZ(other.getZ());
                    }

                    if (other.hasW()) {
                        this.setW(other.getW());
                    }

                    if (other.hasH()) {
                        this.setH(other.getH());
                    }

                    if (other.hasData()) {
                        this.setData(other.getData());
                    }

                    switch (other.getContentCase()) {
                        case CDTIMER:
                            this.mergeCdtimer(other.getCdtimer());
                            break;
                        case HOMEWORK:
                            this.mergeHomework(other.getHomework());
                            break;
                        case MEDIA:
                            this.mergeMedia(other.getMedia());
                            break;
                        case PPT:
                            this.mergePpt(other.getPpt());
                            break;
                        case DOCUMENT:
                            this.mergeDocument(other.getDocument());
                            break;
                        case COURSEWARE:
                            this.mergeCourseware(other.getCourseware());
                            break;
                        case ARRANGEMENTIMPORT:
                            this.mergeArrangementImport(other.getArrangementImport());
                            break;
                        case SELFSTUDYSUBJECT:
                            this.mergeSelfStudySubject(other.getSelfStudySubject());
                            break;
                        case WEBVIEWCTRL:
                            this.mergeWebViewCtrl(other.getWebViewCtrl());
                            break;
                        default:
                            break;
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WindowControl parsedMessage = null;

                try {
                    parsedMessage = WindowControl.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WindowControl) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasWid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getWid() {
                Object ref = this.wid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.wid_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getWidBytes() {
                Object ref = this.wid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.wid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setWid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.wid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearWid() {
                this.bitField0_ &= -2;
                this.wid_ = WindowControl.getDefaultInstance().getWid();
                this.onChanged();
                return this;
            }

            public Builder setWidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.wid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public boolean hasWindowType() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public WindowType getWindowType() {
                return this.windowType_;
            }

            public Builder setWindowType(WindowType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.windowType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearWindowType() {
                this.bitField0_ &= -3;
                this.windowType_ = WindowType.WINDOW_TYPE_INVAILD;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasWindowStatus() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public WindowStatus getWindowStatus() {
                return this.windowStatus_;
            }

            public Builder setWindowStatus(WindowStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.windowStatus_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearWindowStatus() {
                this.bitField0_ &= -5;
                this.windowStatus_ = WindowStatus.WINDOW_STATUS_INVAILD;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasTitle() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.title_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.title_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearTitle() {
                this.bitField0_ &= -9;
                this.title_ = WindowControl.getDefaultInstance().getTitle();
                this.onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.title_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public boolean hasX() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public float getX() {
                return this.x_;
            }

            public Builder setX(float value) {
                this.bitField0_ |= 16;
                this.x_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearX() {
                this.bitField0_ &= -17;
                this.x_ = 0.0F;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasY() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public float getY() {
                return this.y_;
            }

            public Builder setY(float value) {
                this.bitField0_ |= 32;
                this.y_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearY() {
                this.bitField0_ &= -33;
                this.y_ = 0.0F;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasZ() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public float getZ() {
                return this.z_;
            }

            public Builder setZ(float value) {
                this.bitField0_ |= 64;
                this.z_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearZ() {
                this.bitField0_ &= -65;
                this.z_ = 0.0F;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasW() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public float getW() {
                return this.w_;
            }

            public Builder setW(float value) {
                this.bitField0_ |= 128;
                this.w_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearW() {
                this.bitField0_ &= -129;
                this.w_ = 0.0F;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasH() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public float getH() {
                return this.h_;
            }

            public Builder setH(float value) {
                this.bitField0_ |= 256;
                this.h_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearH() {
                this.bitField0_ &= -257;
                this.h_ = 0.0F;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasData() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public ByteString getData() {
                return this.data_;
            }

            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.data_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearData() {
                this.bitField0_ &= -513;
                this.data_ = WindowControl.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasCdtimer() {
                return this.contentCase_ == 101;
            }

            @Override
            public CDTimerControls getCdtimer() {
                if (this.cdtimerBuilder_ == null) {
                    return this.contentCase_ == 101 ? (CDTimerControls) this.content_ : CDTimerControls.getDefaultInstance();
                } else {
                    return this.contentCase_ == 101 ? this.cdtimerBuilder_.getMessage() : CDTimerControls.getDefaultInstance();
                }
            }

            public Builder setCdtimer(CDTimerControls value) {
                if (this.cdtimerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.cdtimerBuilder_.setMessage(value);
                }

                this.contentCase_ = 101;
                return this;
            }

            public Builder setCdtimer(CDTimerControls.Builder builderForValue) {
                if (this.cdtimerBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.cdtimerBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 101;
                return this;
            }

            public Builder mergeCdtimer(CDTimerControls value) {
                if (this.cdtimerBuilder_ == null) {
                    if (this.contentCase_ == 101 && this.content_ != CDTimerControls.getDefaultInstance()) {
                        this.content_ = CDTimerControls.newBuilder((CDTimerControls) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 101) {
                        this.cdtimerBuilder_.mergeFrom(value);
                    } else {
                        this.cdtimerBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 101;
                return this;
            }

            public Builder clearCdtimer() {
                if (this.cdtimerBuilder_ == null) {
                    if (this.contentCase_ == 101) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 101) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.cdtimerBuilder_.clear();
                }

                return this;
            }

            public CDTimerControls.Builder getCdtimerBuilder() {
                return this.getCdtimerFieldBuilder().getBuilder();
            }

            @Override
            public CDTimerControlsOrBuilder getCdtimerOrBuilder() {
                return this.contentCase_ == 101 && this.cdtimerBuilder_ != null ? this.cdtimerBuilder_.getMessageOrBuilder() : (this.contentCase_ == 101 ? (CDTimerControls) this.content_ : CDTimerControls.getDefaultInstance());
            }

            private SingleFieldBuilder<CDTimerControls, CDTimerControls.Builder, CDTimerControlsOrBuilder> getCdtimerFieldBuilder() {
                if (this.cdtimerBuilder_ == null) {
                    if (this.contentCase_ != 101) {
                        this.content_ = CDTimerControls.getDefaultInstance();
                    }

                    this.cdtimerBuilder_ = new SingleFieldBuilder<>((CDTimerControls) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 101;
                return this.cdtimerBuilder_;
            }

            @Override
            public boolean hasHomework() {
                return this.contentCase_ == 102;
            }

            @Override
            public HomeworkControl getHomework() {
                if (this.homeworkBuilder_ == null) {
                    return this.contentCase_ == 102 ? (HomeworkControl) this.content_ : HomeworkControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 102 ? this.homeworkBuilder_.getMessage() : HomeworkControl.getDefaultInstance();
                }
            }

            public Builder setHomework(HomeworkControl value) {
                if (this.homeworkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.homeworkBuilder_.setMessage(value);
                }

                this.contentCase_ = 102;
                return this;
            }

            public Builder setHomework(HomeworkControl.Builder builderForValue) {
                if (this.homeworkBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.homeworkBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 102;
                return this;
            }

            public Builder mergeHomework(HomeworkControl value) {
                if (this.homeworkBuilder_ == null) {
                    if (this.contentCase_ == 102 && this.content_ != HomeworkControl.getDefaultInstance()) {
                        this.content_ = HomeworkControl.newBuilder((HomeworkControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 102) {
                        this.homeworkBuilder_.mergeFrom(value);
                    } else {
                        this.homeworkBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 102;
                return this;
            }

            public Builder clearHomework() {
                if (this.homeworkBuilder_ == null) {
                    if (this.contentCase_ == 102) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 102) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.homeworkBuilder_.clear();
                }

                return this;
            }

            public HomeworkControl.Builder getHomeworkBuilder() {
                return this.getHomeworkFieldBuilder().getBuilder();
            }

            @Override
            public HomeworkControlOrBuilder getHomeworkOrBuilder() {
                return this.contentCase_ == 102 && this.homeworkBuilder_ != null ? this.homeworkBuilder_.getMessageOrBuilder() : (this.contentCase_ == 102 ? (HomeworkControl) this.content_ : HomeworkControl.getDefaultInstance());
            }

            private SingleFieldBuilder<HomeworkControl, HomeworkControl.Builder, HomeworkControlOrBuilder> getHomeworkFieldBuilder() {
                if (this.homeworkBuilder_ == null) {
                    if (this.contentCase_ != 102) {
                        this.content_ = HomeworkControl.getDefaultInstance();
                    }

                    this.homeworkBuilder_ = new SingleFieldBuilder<>((HomeworkControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 102;
                return this.homeworkBuilder_;
            }

            @Override
            public boolean hasMedia() {
                return this.contentCase_ == 103;
            }

            @Override
            public MediaControl getMedia() {
                if (this.mediaBuilder_ == null) {
                    return this.contentCase_ == 103 ? (MediaControl) this.content_ : MediaControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 103 ? this.mediaBuilder_.getMessage() : MediaControl.getDefaultInstance();
                }
            }

            public Builder setMedia(MediaControl value) {
                if (this.mediaBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.mediaBuilder_.setMessage(value);
                }

                this.contentCase_ = 103;
                return this;
            }

            public Builder setMedia(MediaControl.Builder builderForValue) {
                if (this.mediaBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.mediaBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 103;
                return this;
            }

            public Builder mergeMedia(MediaControl value) {
                if (this.mediaBuilder_ == null) {
                    if (this.contentCase_ == 103 && this.content_ != MediaControl.getDefaultInstance()) {
                        this.content_ = MediaControl.newBuilder((MediaControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 103) {
                        this.mediaBuilder_.mergeFrom(value);
                    } else {
                        this.mediaBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 103;
                return this;
            }

            public Builder clearMedia() {
                if (this.mediaBuilder_ == null) {
                    if (this.contentCase_ == 103) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 103) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.mediaBuilder_.clear();
                }

                return this;
            }

            public MediaControl.Builder getMediaBuilder() {
                return this.getMediaFieldBuilder().getBuilder();
            }

            @Override
            public MediaControlOrBuilder getMediaOrBuilder() {
                return this.contentCase_ == 103 && this.mediaBuilder_ != null ? this.mediaBuilder_.getMessageOrBuilder() : (this.contentCase_ == 103 ? (MediaControl) this.content_ : MediaControl.getDefaultInstance());
            }

            private SingleFieldBuilder<MediaControl, MediaControl.Builder, MediaControlOrBuilder> getMediaFieldBuilder() {
                if (this.mediaBuilder_ == null) {
                    if (this.contentCase_ != 103) {
                        this.content_ = MediaControl.getDefaultInstance();
                    }

                    this.mediaBuilder_ = new SingleFieldBuilder<>((MediaControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 103;
                return this.mediaBuilder_;
            }

            @Override
            public boolean hasPpt() {
                return this.contentCase_ == 104;
            }

            @Override
            public PptControl getPpt() {
                if (this.pptBuilder_ == null) {
                    return this.contentCase_ == 104 ? (PptControl) this.content_ : PptControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 104 ? this.pptBuilder_.getMessage() : PptControl.getDefaultInstance();
                }
            }

            public Builder setPpt(PptControl value) {
                if (this.pptBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.pptBuilder_.setMessage(value);
                }

                this.contentCase_ = 104;
                return this;
            }

            public Builder setPpt(PptControl.Builder builderForValue) {
                if (this.pptBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.pptBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 104;
                return this;
            }

            public Builder mergePpt(PptControl value) {
                if (this.pptBuilder_ == null) {
                    if (this.contentCase_ == 104 && this.content_ != PptControl.getDefaultInstance()) {
                        this.content_ = PptControl.newBuilder((PptControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 104) {
                        this.pptBuilder_.mergeFrom(value);
                    } else {
                        this.pptBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 104;
                return this;
            }

            public Builder clearPpt() {
                if (this.pptBuilder_ == null) {
                    if (this.contentCase_ == 104) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 104) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.pptBuilder_.clear();
                }

                return this;
            }

            public PptControl.Builder getPptBuilder() {
                return this.getPptFieldBuilder().getBuilder();
            }

            @Override
            public PptControlOrBuilder getPptOrBuilder() {
                return this.contentCase_ == 104 && this.pptBuilder_ != null ? this.pptBuilder_.getMessageOrBuilder() : (this.contentCase_ == 104 ? (PptControl) this.content_ : PptControl.getDefaultInstance());
            }

            private SingleFieldBuilder<PptControl, PptControl.Builder, PptControlOrBuilder> getPptFieldBuilder() {
                if (this.pptBuilder_ == null) {
                    if (this.contentCase_ != 104) {
                        this.content_ = PptControl.getDefaultInstance();
                    }

                    this.pptBuilder_ = new SingleFieldBuilder<>((PptControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 104;
                return this.pptBuilder_;
            }

            @Override
            public boolean hasDocument() {
                return this.contentCase_ == 105;
            }

            @Override
            public DocumentControl getDocument() {
                if (this.documentBuilder_ == null) {
                    return this.contentCase_ == 105 ? (DocumentControl) this.content_ : DocumentControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 105 ? this.documentBuilder_.getMessage() : DocumentControl.getDefaultInstance();
                }
            }

            public Builder setDocument(DocumentControl value) {
                if (this.documentBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.documentBuilder_.setMessage(value);
                }

                this.contentCase_ = 105;
                return this;
            }

            public Builder setDocument(DocumentControl.Builder builderForValue) {
                if (this.documentBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.documentBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 105;
                return this;
            }

            public Builder mergeDocument(DocumentControl value) {
                if (this.documentBuilder_ == null) {
                    if (this.contentCase_ == 105 && this.content_ != DocumentControl.getDefaultInstance()) {
                        this.content_ = DocumentControl.newBuilder((DocumentControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 105) {
                        this.documentBuilder_.mergeFrom(value);
                    } else {
                        this.documentBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 105;
                return this;
            }

            public Builder clearDocument() {
                if (this.documentBuilder_ == null) {
                    if (this.contentCase_ == 105) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 105) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.documentBuilder_.clear();
                }

                return this;
            }

            public DocumentControl.Builder getDocumentBuilder() {
                return this.getDocumentFieldBuilder().getBuilder();
            }

            @Override
            public DocumentControlOrBuilder getDocumentOrBuilder() {
                return this.contentCase_ == 105 && this.documentBuilder_ != null ? this.documentBuilder_.getMessageOrBuilder() : (this.contentCase_ == 105 ? (DocumentControl) this.content_ : DocumentControl.getDefaultInstance());
            }

            private SingleFieldBuilder<DocumentControl, DocumentControl.Builder, DocumentControlOrBuilder> getDocumentFieldBuilder() {
                if (this.documentBuilder_ == null) {
                    if (this.contentCase_ != 105) {
                        this.content_ = DocumentControl.getDefaultInstance();
                    }

                    this.documentBuilder_ = new SingleFieldBuilder<>((DocumentControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 105;
                return this.documentBuilder_;
            }

            @Override
            public boolean hasCourseware() {
                return this.contentCase_ == 106;
            }

            @Override
            public CoursewareControl getCourseware() {
                if (this.coursewareBuilder_ == null) {
                    return this.contentCase_ == 106 ? (CoursewareControl) this.content_ : CoursewareControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 106 ? this.coursewareBuilder_.getMessage() : CoursewareControl.getDefaultInstance();
                }
            }

            public Builder setCourseware(CoursewareControl value) {
                if (this.coursewareBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.coursewareBuilder_.setMessage(value);
                }

                this.contentCase_ = 106;
                return this;
            }

            public Builder setCourseware(CoursewareControl.Builder builderForValue) {
                if (this.coursewareBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.coursewareBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 106;
                return this;
            }

            public Builder mergeCourseware(CoursewareControl value) {
                if (this.coursewareBuilder_ == null) {
                    if (this.contentCase_ == 106 && this.content_ != CoursewareControl.getDefaultInstance()) {
                        this.content_ = CoursewareControl.newBuilder((CoursewareControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 106) {
                        this.coursewareBuilder_.mergeFrom(value);
                    } else {
                        this.coursewareBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 106;
                return this;
            }

            public Builder clearCourseware() {
                if (this.coursewareBuilder_ == null) {
                    if (this.contentCase_ == 106) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 106) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.coursewareBuilder_.clear();
                }

                return this;
            }

            public CoursewareControl.Builder getCoursewareBuilder() {
                return this.getCoursewareFieldBuilder().getBuilder();
            }

            @Override
            public CoursewareControlOrBuilder getCoursewareOrBuilder() {
                return this.contentCase_ == 106 && this.coursewareBuilder_ != null ? this.coursewareBuilder_.getMessageOrBuilder() : (this.contentCase_ == 106 ? (CoursewareControl) this.content_ : CoursewareControl.getDefaultInstance());
            }

            private SingleFieldBuilder<CoursewareControl, CoursewareControl.Builder, CoursewareControlOrBuilder> getCoursewareFieldBuilder() {
                if (this.coursewareBuilder_ == null) {
                    if (this.contentCase_ != 106) {
                        this.content_ = CoursewareControl.getDefaultInstance();
                    }

                    this.coursewareBuilder_ = new SingleFieldBuilder<>((CoursewareControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 106;
                return this.coursewareBuilder_;
            }

            @Override
            public boolean hasArrangementImport() {
                return this.contentCase_ == 107;
            }

            @Override
            public ArrangementImportControl getArrangementImport() {
                if (this.arrangementImportBuilder_ == null) {
                    return this.contentCase_ == 107 ? (ArrangementImportControl) this.content_ : ArrangementImportControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 107 ? this.arrangementImportBuilder_.getMessage() : ArrangementImportControl.getDefaultInstance();
                }
            }

            public Builder setArrangementImport(ArrangementImportControl value) {
                if (this.arrangementImportBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.arrangementImportBuilder_.setMessage(value);
                }

                this.contentCase_ = 107;
                return this;
            }

            public Builder setArrangementImport(ArrangementImportControl.Builder builderForValue) {
                if (this.arrangementImportBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.arrangementImportBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 107;
                return this;
            }

            public Builder mergeArrangementImport(ArrangementImportControl value) {
                if (this.arrangementImportBuilder_ == null) {
                    if (this.contentCase_ == 107 && this.content_ != ArrangementImportControl.getDefaultInstance()) {
                        this.content_ = ArrangementImportControl.newBuilder((ArrangementImportControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 107) {
                        this.arrangementImportBuilder_.mergeFrom(value);
                    } else {
                        this.arrangementImportBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 107;
                return this;
            }

            public Builder clearArrangementImport() {
                if (this.arrangementImportBuilder_ == null) {
                    if (this.contentCase_ == 107) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 107) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.arrangementImportBuilder_.clear();
                }

                return this;
            }

            public ArrangementImportControl.Builder getArrangementImportBuilder() {
                return this.getArrangementImportFieldBuilder().getBuilder();
            }

            @Override
            public ArrangementImportControlOrBuilder getArrangementImportOrBuilder() {
                return this.contentCase_ == 107 && this.arrangementImportBuilder_ != null ? this.arrangementImportBuilder_.getMessageOrBuilder() : (this.contentCase_ == 107 ? (ArrangementImportControl) this.content_ : ArrangementImportControl.getDefaultInstance());
            }

            private SingleFieldBuilder<ArrangementImportControl, ArrangementImportControl.Builder, ArrangementImportControlOrBuilder> getArrangementImportFieldBuilder() {
                if (this.arrangementImportBuilder_ == null) {
                    if (this.contentCase_ != 107) {
                        this.content_ = ArrangementImportControl.getDefaultInstance();
                    }

                    this.arrangementImportBuilder_ = new SingleFieldBuilder<>((ArrangementImportControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 107;
                return this.arrangementImportBuilder_;
            }

            @Override
            public boolean hasSelfStudySubject() {
                return this.contentCase_ == 108;
            }

            @Override
            public SelfStudySubject getSelfStudySubject() {
                if (this.selfStudySubjectBuilder_ == null) {
                    return this.contentCase_ == 108 ? (SelfStudySubject) this.content_ : SelfStudySubject.getDefaultInstance();
                } else {
                    return this.contentCase_ == 108 ? this.selfStudySubjectBuilder_.getMessage() : SelfStudySubject.getDefaultInstance();
                }
            }

            public Builder setSelfStudySubject(SelfStudySubject value) {
                if (this.selfStudySubjectBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.selfStudySubjectBuilder_.setMessage(value);
                }

                this.contentCase_ = 108;
                return this;
            }

            public Builder setSelfStudySubject(SelfStudySubject.Builder builderForValue) {
                if (this.selfStudySubjectBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.selfStudySubjectBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 108;
                return this;
            }

            public Builder mergeSelfStudySubject(SelfStudySubject value) {
                if (this.selfStudySubjectBuilder_ == null) {
                    if (this.contentCase_ == 108 && this.content_ != SelfStudySubject.getDefaultInstance()) {
                        this.content_ = SelfStudySubject.newBuilder((SelfStudySubject) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 108) {
                        this.selfStudySubjectBuilder_.mergeFrom(value);
                    } else {
                        this.selfStudySubjectBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 108;
                return this;
            }

            public Builder clearSelfStudySubject() {
                if (this.selfStudySubjectBuilder_ == null) {
                    if (this.contentCase_ == 108) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 108) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.selfStudySubjectBuilder_.clear();
                }

                return this;
            }

            public SelfStudySubject.Builder getSelfStudySubjectBuilder() {
                return this.getSelfStudySubjectFieldBuilder().getBuilder();
            }

            @Override
            public SelfStudySubjectOrBuilder getSelfStudySubjectOrBuilder() {
                return this.contentCase_ == 108 && this.selfStudySubjectBuilder_ != null ? this.selfStudySubjectBuilder_.getMessageOrBuilder() : (this.contentCase_ == 108 ? (SelfStudySubject) this.content_ : SelfStudySubject.getDefaultInstance());
            }

            private SingleFieldBuilder<SelfStudySubject, SelfStudySubject.Builder, SelfStudySubjectOrBuilder> getSelfStudySubjectFieldBuilder() {
                if (this.selfStudySubjectBuilder_ == null) {
                    if (this.contentCase_ != 108) {
                        this.content_ = SelfStudySubject.getDefaultInstance();
                    }

                    this.selfStudySubjectBuilder_ = new SingleFieldBuilder<>((SelfStudySubject) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 108;
                return this.selfStudySubjectBuilder_;
            }

            @Override
            public boolean hasWebViewCtrl() {
                return this.contentCase_ == 109;
            }

            @Override
            public WebViewControl getWebViewCtrl() {
                if (this.webViewCtrlBuilder_ == null) {
                    return this.contentCase_ == 109 ? (WebViewControl) this.content_ : WebViewControl.getDefaultInstance();
                } else {
                    return this.contentCase_ == 109 ? this.webViewCtrlBuilder_.getMessage() : WebViewControl.getDefaultInstance();
                }
            }

            public Builder setWebViewCtrl(WebViewControl value) {
                if (this.webViewCtrlBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.content_ = value;
                    this.onChanged();
                } else {
                    this.webViewCtrlBuilder_.setMessage(value);
                }

                this.contentCase_ = 109;
                return this;
            }

            public Builder setWebViewCtrl(WebViewControl.Builder builderForValue) {
                if (this.webViewCtrlBuilder_ == null) {
                    this.content_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.webViewCtrlBuilder_.setMessage(builderForValue.build());
                }

                this.contentCase_ = 109;
                return this;
            }

            public Builder mergeWebViewCtrl(WebViewControl value) {
                if (this.webViewCtrlBuilder_ == null) {
                    if (this.contentCase_ == 109 && this.content_ != WebViewControl.getDefaultInstance()) {
                        this.content_ = WebViewControl.newBuilder((WebViewControl) this.content_).mergeFrom(value).buildPartial();
                    } else {
                        this.content_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.contentCase_ == 109) {
                        this.webViewCtrlBuilder_.mergeFrom(value);
                    } else {
                        this.webViewCtrlBuilder_.setMessage(value);
                    }
                }

                this.contentCase_ = 109;
                return this;
            }

            public Builder clearWebViewCtrl() {
                if (this.webViewCtrlBuilder_ == null) {
                    if (this.contentCase_ == 109) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.contentCase_ == 109) {
                        this.contentCase_ = 0;
                        this.content_ = null;
                    }

                    this.webViewCtrlBuilder_.clear();
                }

                return this;
            }

            public WebViewControl.Builder getWebViewCtrlBuilder() {
                return this.getWebViewCtrlFieldBuilder().getBuilder();
            }

            @Override
            public WebViewControlOrBuilder getWebViewCtrlOrBuilder() {
                return this.contentCase_ == 109 && this.webViewCtrlBuilder_ != null ? this.webViewCtrlBuilder_.getMessageOrBuilder() : (this.contentCase_ == 109 ? (WebViewControl) this.content_ : WebViewControl.getDefaultInstance());
            }

            private SingleFieldBuilder<WebViewControl, WebViewControl.Builder, WebViewControlOrBuilder> getWebViewCtrlFieldBuilder() {
                if (this.webViewCtrlBuilder_ == null) {
                    if (this.contentCase_ != 109) {
                        this.content_ = WebViewControl.getDefaultInstance();
                    }

                    this.webViewCtrlBuilder_ = new SingleFieldBuilder<>((WebViewControl) this.content_, this.getParentForChildren(), this.isClean());
                    this.content_ = null;
                }

                this.contentCase_ = 109;
                return this.webViewCtrlBuilder_;
            }

            private static Builder create() {
                return new Builder();
            }
        }
    }

    public enum WindowStatus implements ProtocolMessageEnum {
        WINDOW_STATUS_INVAILD(0, 0),
        WINDOW_STATUS_NORMALIZED(1, 1),
        WINDOW_STATUS_MAXIMIZED(2, 2),
        WINDOW_STATUS_MINIMIZED(3, 3),
        WINDOW_STATUS_OPEN(4, 4),
        WINDOW_STATUS_CLOSE(5, 5),
        WINDOW_STATUS_MAX(6, 6);

        public static final int WINDOW_STATUS_INVAILD_VALUE = 0;
        public static final int WINDOW_STATUS_NORMALIZED_VALUE = 1;
        public static final int WINDOW_STATUS_MAXIMIZED_VALUE = 2;
        public static final int WINDOW_STATUS_MINIMIZED_VALUE = 3;
        public static final int WINDOW_STATUS_OPEN_VALUE = 4;
        public static final int WINDOW_STATUS_CLOSE_VALUE = 5;
        public static final int WINDOW_STATUS_MAX_VALUE = 6;
        private static Internal.EnumLiteMap<WindowStatus> internalValueMap = new Internal.EnumLiteMap<WindowStatus>() {
            @Override
            public WindowStatus findValueByNumber(int number) {
                return WindowStatus.valueOf(number);
            }
        };
        private static final WindowStatus[] VALUES;
        private final int index;
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        public static WindowStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return WINDOW_STATUS_INVAILD;
                case 1:
                    return WINDOW_STATUS_NORMALIZED;
                case 2:
                    return WINDOW_STATUS_MAXIMIZED;
                case 3:
                    return WINDOW_STATUS_MINIMIZED;
                case 4:
                    return WINDOW_STATUS_OPEN;
                case 5:
                    return WINDOW_STATUS_CLOSE;
                case 6:
                    return WINDOW_STATUS_MAX;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<WindowStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.index);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return WindowControlModule.getFileDescriptor().getEnumTypes().get(1);
        }

        public static WindowStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private WindowStatus(int index, int value) {
            this.index = index;
            this.value = value;
        }

        static {
            VALUES = values();
        }
    }

    public enum WindowType implements ProtocolMessageEnum {
        WINDOW_TYPE_INVAILD(0, 0),
        WINDOW_TYPE_CAMERA(1, 1),
        WINDOW_TYPE_NSBCOURSEWARE(2, 2),
        WINDOW_TYPE_NSBHOMEWORK(3, 3),
        WINDOW_TYPE_DOCUMENT(4, 4),
        WINDOW_TYPE_PPT(5, 5),
        WINDOW_TYPE_VIDEO(6, 6),
        WINDOW_TYPE_AUDIO(7, 7),
        WINDOW_TYPE_CDTIMER(8, 8),
        WINDOW_TYPE_MAX(9, 9),
        WINDOW_TYPE_ARRANGEMENTIMPORT(10, 10),
        WINDOW_TYPE_SELFSTUDY_SUBJECT(11, 11),
        WINDOW_TYPE_WEBVIEW(12, 12);

        public static final int WINDOW_TYPE_INVAILD_VALUE = 0;
        public static final int WINDOW_TYPE_CAMERA_VALUE = 1;
        public static final int WINDOW_TYPE_NSBCOURSEWARE_VALUE = 2;
        public static final int WINDOW_TYPE_NSBHOMEWORK_VALUE = 3;
        public static final int WINDOW_TYPE_DOCUMENT_VALUE = 4;
        public static final int WINDOW_TYPE_PPT_VALUE = 5;
        public static final int WINDOW_TYPE_VIDEO_VALUE = 6;
        public static final int WINDOW_TYPE_AUDIO_VALUE = 7;
        public static final int WINDOW_TYPE_CDTIMER_VALUE = 8;
        public static final int WINDOW_TYPE_MAX_VALUE = 9;
        public static final int WINDOW_TYPE_ARRANGEMENTIMPORT_VALUE = 10;
        public static final int WINDOW_TYPE_SELFSTUDY_SUBJECT_VALUE = 11;
        public static final int WINDOW_TYPE_WEBVIEW_VALUE = 12;
        private static Internal.EnumLiteMap<WindowType> internalValueMap = new Internal.EnumLiteMap<WindowType>() {
            @Override
            public WindowType findValueByNumber(int number) {
                return WindowType.valueOf(number);
            }
        };
        private static final WindowType[] VALUES;
        private final int index;
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        public static WindowType valueOf(int value) {
            switch (value) {
                case 0:
                    return WINDOW_TYPE_INVAILD;
                case 1:
                    return WINDOW_TYPE_CAMERA;
                case 2:
                    return WINDOW_TYPE_NSBCOURSEWARE;
                case 3:
                    return WINDOW_TYPE_NSBHOMEWORK;
                case 4:
                    return WINDOW_TYPE_DOCUMENT;
                case 5:
                    return WINDOW_TYPE_PPT;
                case 6:
                    return WINDOW_TYPE_VIDEO;
                case 7:
                    return WINDOW_TYPE_AUDIO;
                case 8:
                    return WINDOW_TYPE_CDTIMER;
                case 9:
                    return WINDOW_TYPE_MAX;
                case 10:
                    return WINDOW_TYPE_ARRANGEMENTIMPORT;
                case 11:
                    return WINDOW_TYPE_SELFSTUDY_SUBJECT;
                case 12:
                    return WINDOW_TYPE_WEBVIEW;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<WindowType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.index);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return WindowControlModule.getFileDescriptor().getEnumTypes().get(0);
        }

        public static WindowType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private WindowType(int index, int value) {
            this.index = index;
            this.value = value;
        }

        static {
            VALUES = values();
        }
    }
}
