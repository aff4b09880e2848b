package trail.builder;

import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one protobuf builder per message type, created once when the class is initialized and
 * shared by every caller. Protobuf builders are mutable, so fields set by one caller stay set for
 * the next until that builder is cleared, for example with clear(). Every member is static, and
 * nothing here ever creates an instance of the class.
 */
public abstract class TrailBuilders {

    /**
     * Every static final field here must be assigned exactly once in the static block. A field
     * added without its assignment does not compile.
     */
    public static final TrailModule.CanvasMouseTrack.Builder canvasMouseTrackBuilder;

    public static final TrailAmountModule.CanvasPen.Builder canvasPenBuilder;

    public static final TrailAmountModule.CanvasText.Builder canvasTextBuilder;

    public static final TrailModule.CanvasRect.Builder canvasRectBuilder;

    public static final TrailModule.CanvasEllipse.Builder canvasEllipseBuilder;

    public static final TrailModule.CanvasImage.Builder canvasImageBuilder;

    public static final TrailModule.MediaControl.Builder mediaControlBuilder;

    public static final TrailModule.ClassroomRTTControl.Builder classroomRttControlBuilder;

    /**
     * The three laser builders have no getter. Callers reach them through these fields directly.
     */
    public static final TrailModule.CanvasLaserBegin.Builder canvasLaserBeginBuilder;

    public static final TrailModule.CanvasLaserMove.Builder canvasLaserMoveBuilder;

    public static final TrailModule.CanvasLaserEnd.Builder canvasLaserEndBuilder;

    public static final TrailModule.CanvasScroll.Builder canvasScrollBuilder;

    public static final TrailModule.CanvasPenDown.Builder canvasPenDownBuilder;

    public static final TrailModule.CanvasPenDraw.Builder canvasPenDrawBuilder;

    public static final TrailModule.CanvasPenDone.Builder canvasPenDoneBuilder;

    /**
     * This is a second, separate CanvasPenDown builder. Values set on canvasPenDownBuilder never
     * appear here, so two pen sequences can be filled in side by side without overwriting each
     * other.
     */
    public static final TrailModule.CanvasPenDown.Builder canvasPenDownSecondBuilder;

    /**
     * A second CanvasPenDraw builder, independent of canvasPenDrawBuilder in the same way.
     */
    public static final TrailModule.CanvasPenDraw.Builder canvasPenDrawSecondBuilder;

    /**
     * A second CanvasPenDone builder, independent of canvasPenDoneBuilder in the same way.
     */
    public static final TrailModule.CanvasPenDone.Builder canvasPenDoneSecondBuilder;

    public static final TrailModule.CanvasTextAdded.Builder canvasTextAddedBuilder;

    public static final TrailModule.CanvasTextChanged.Builder canvasTextChangedBuilder;

    public static final TrailModule.CanvasTextDone.Builder canvasTextDoneBuilder;

    public static final TrailAmountModule.CanvasMsgAmountMoved.Builder canvasMsgAmountMovedBuilder;

    public static final TrailAmountModule.CanvasMsgAmountDeleted.Builder canvasMsgAmountDeletedBuilder;

    public static final TrailAmountModule.CanvasMsgAmountCopyed.Builder canvasMsgAmountCopyedBuilder;

    public static final TrailAmountModule.GeneralCanvasMsg.Builder generalCanvasMsgBuilder;

    public static final TrailAmountModule.GeneralTrailMsg.Builder generalTrailMsgBuilder;

    /**
     * This builder has no getter and is reached only through the field.
     */
    public static final TrailModule.CDTimerControls.Builder cdTimerControlsBuilder;

    public static final TrailModule.DocumentControl.Builder documentControlBuilder;

    public static final TrailModule.HomeworkControl.Builder homeworkControlBuilder;

    public static final WindowControlModule.WindowControl.Builder windowControlBuilder;

    public static final TrailModule.SubjectControl.Builder subjectControlBuilder;

    public static final TrailModule.SubjectData.Builder subjectDataBuilder;

    public static final TrailModule.CoursewareControl.Builder coursewareControlBuilder;

    public static final TrailModule.PptControl.Builder pptControlBuilder;

    public static final TrailModule.PptControlPageStep.Builder pptControlPageStepBuilder;

    public static final MemberModule.MemberReconnect.Builder memberReconnectBuilder;

    public static final WindowControlModule.WindowHistory.Builder windowHistoryBuilder;

    public static final TrailModule.ClassroomSettings.Builder classroomSettingsBuilder;

    public static final MemberModule.MemRegisterRequest.Builder memRegisterRequestBuilder;

    // The builders below are created on first access.
    public static final Lazy messageNoticeProvider;

    public static final Lazy operationMessageProvider;

    public static final Lazy devicesPropsProvider;

    public static final Lazy classroomRewardControlProvider;

    public static final Lazy switchChannelProvider;

    public static final Lazy micConnectionProvider;

    /**
     * This provider and webViewControlProvider have no typed getter. A caller using getValue()
     * directly must cast the result to the matching builder type itself.
     */
    public static final Lazy arrangementImportControlProvider;

    public static final Lazy webViewControlProvider;

    /**
     * Every getter of this form returns the same instance on every call, never a new builder.
     * Anything left on it from an earlier use is still there.
     */
    public final static TrailModule.CanvasMouseTrack.Builder getCanvasMouseTrackBuilder() {
        return canvasMouseTrackBuilder;
    }

    public final static TrailAmountModule.CanvasPen.Builder getCanvasPenBuilder() {
        return canvasPenBuilder;
    }

    public final static TrailAmountModule.CanvasText.Builder getCanvasTextBuilder() {
        return canvasTextBuilder;
    }

    public final static TrailModule.CanvasRect.Builder getCanvasRectBuilder() {
        return canvasRectBuilder;
    }

    public final static TrailModule.CanvasEllipse.Builder getCanvasEllipseBuilder() {
        return canvasEllipseBuilder;
    }

    public final static TrailModule.CanvasImage.Builder getCanvasImageBuilder() {
        return canvasImageBuilder;
    }

    public final static TrailModule.MediaControl.Builder getMediaControlBuilder() {
        return mediaControlBuilder;
    }

    public final static TrailModule.ClassroomRTTControl.Builder getClassroomRttControlBuilder() {
        return classroomRttControlBuilder;
    }

    public final static TrailModule.CanvasScroll.Builder getCanvasScrollBuilder() {
        return canvasScrollBuilder;
    }

    public final static TrailModule.CanvasPenDown.Builder getCanvasPenDownBuilder() {
        return canvasPenDownBuilder;
    }

    public final static TrailModule.CanvasPenDraw.Builder getCanvasPenDrawBuilder() {
        return canvasPenDrawBuilder;
    }

    public final static TrailModule.CanvasPenDone.Builder getCanvasPenDoneBuilder() {
        return canvasPenDoneBuilder;
    }

    /**
     * Returns the second instance, which is a different object from the one
     * getCanvasPenDownBuilder() returns.
     */
    public final static TrailModule.CanvasPenDown.Builder getCanvasPenDownSecondBuilder() {
        return canvasPenDownSecondBuilder;
    }

    public final static TrailModule.CanvasPenDraw.Builder getCanvasPenDrawSecondBuilder() {
        return canvasPenDrawSecondBuilder;
    }

    public final static TrailModule.CanvasPenDone.Builder getCanvasPenDoneSecondBuilder() {
        return canvasPenDoneSecondBuilder;
    }

    public final static TrailModule.CanvasTextAdded.Builder getCanvasTextAddedBuilder() {
        return canvasTextAddedBuilder;
    }

    public final static TrailModule.CanvasTextChanged.Builder getCanvasTextChangedBuilder() {
        return canvasTextChangedBuilder;
    }

    public final static TrailModule.CanvasTextDone.Builder getCanvasTextDoneBuilder() {
        return canvasTextDoneBuilder;
    }

    public final static TrailAmountModule.CanvasMsgAmountMoved.Builder getCanvasMsgAmountMovedBuilder() {
        return canvasMsgAmountMovedBuilder;
    }

    public final static TrailAmountModule.CanvasMsgAmountDeleted.Builder getCanvasMsgAmountDeletedBuilder() {
        return canvasMsgAmountDeletedBuilder;
    }

    public final static TrailAmountModule.CanvasMsgAmountCopyed.Builder getCanvasMsgAmountCopyedBuilder() {
        return canvasMsgAmountCopyedBuilder;
    }

    public final static TrailAmountModule.GeneralCanvasMsg.Builder getGeneralCanvasMsgBuilder() {
        return generalCanvasMsgBuilder;
    }

    public final static TrailAmountModule.GeneralTrailMsg.Builder getGeneralTrailMsgBuilder() {
        return generalTrailMsgBuilder;
    }

    public final static TrailModule.DocumentControl.Builder getDocumentControlBuilder() {
        return documentControlBuilder;
    }

    public final static TrailModule.HomeworkControl.Builder getHomeworkControlBuilder() {
        return homeworkControlBuilder;
    }

    public final static WindowControlModule.WindowControl.Builder getWindowControlBuilder() {
        return windowControlBuilder;
    }

    public final static TrailModule.SubjectControl.Builder getSubjectControlBuilder() {
        return subjectControlBuilder;
    }

    public final static TrailModule.SubjectData.Builder getSubjectDataBuilder() {
        return subjectDataBuilder;
    }

    public final static TrailModule.CoursewareControl.Builder getCoursewareControlBuilder() {
        return coursewareControlBuilder;
    }

    public final static TrailModule.PptControl.Builder getPptControlBuilder() {
        return pptControlBuilder;
    }

    public final static TrailModule.PptControlPageStep.Builder getPptControlPageStepBuilder() {
        return pptControlPageStepBuilder;
    }

    public final static MemberModule.MemberReconnect.Builder getMemberReconnectBuilder() {
        return memberReconnectBuilder;
    }

    public final static WindowControlModule.WindowHistory.Builder getWindowHistoryBuilder() {
        return windowHistoryBuilder;
    }

    public final static TrailModule.ClassroomSettings.Builder getClassroomSettingsBuilder() {
        return classroomSettingsBuilder;
    }

    public final static MemberModule.MemRegisterRequest.Builder getMemRegisterRequestBuilder() {
        return memRegisterRequestBuilder;
    }

    /**
     * The provider is typed Lazy, so its value is cast here. If messageNoticeProvider were handed
     * another factory, this cast would throw ClassCastException on the first call. The factory
     * passed to LazyKt.lazy in the static block has to stay MessageNoticeBuilderFactory.
     */
    public final static TrailModule.MessageNotice.Builder getMessageNoticeBuilder() {
        return (TrailModule.MessageNotice.Builder) messageNoticeProvider.getValue();
    }

    /**
     * The cast holds only while operationMessageProvider is built from
     * OperationMessageBuilderFactory.
     */
    public final static TrailModule.OperationMessage.Builder getOperationMessageBuilder() {
        return (TrailModule.OperationMessage.Builder) operationMessageProvider.getValue();
    }

    /**
     * The cast holds only while devicesPropsProvider is built from DevicesPropsBuilderFactory.
     */
    public final static TrailModule.DevicesProps.Builder getDevicesPropsBuilder() {
        return (TrailModule.DevicesProps.Builder) devicesPropsProvider.getValue();
    }

    /**
     * The cast holds only while classroomRewardControlProvider is built from
     * ClassroomRewardBuilderFactory.
     */
    public final static TrailModule.ClassroomRewardControl.Builder getClassroomRewardControlBuilder() {
        return (TrailModule.ClassroomRewardControl.Builder) classroomRewardControlProvider.getValue();
    }

    /**
     * The cast holds only while switchChannelProvider is built from SwitchChannelBuilderFactory.
     */
    public final static TrailModule.SwitchChannel.Builder getSwitchChannelBuilder() {
        return (TrailModule.SwitchChannel.Builder) switchChannelProvider.getValue();
    }

    /**
     * The cast holds only while micConnectionProvider is built from MicConnectionBuilderFactory.
     */
    public final static TrailModule.MicConnection.Builder getMicConnectionBuilder() {
        return (TrailModule.MicConnection.Builder) micConnectionProvider.getValue();
    }

    static {
        // Builders are created in field order, and each one is stored in its field only after the
        // Intrinsics.checkNotNullExpressionValue call on it returns. If anything in this block throws, class initialization fails
        // with ExceptionInInitializerError. After that, every later use of TrailBuilders throws
        // NoClassDefFoundError.
        TrailModule.CanvasMouseTrack.Builder canvasMouseTrack = TrailModule.CanvasMouseTrack.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasMouseTrack, "newBuilder()");
        canvasMouseTrackBuilder = canvasMouseTrack;
        TrailAmountModule.CanvasPen.Builder canvasPen = TrailAmountModule.CanvasPen.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPen, "newBuilder()");
        canvasPenBuilder = canvasPen;
        TrailAmountModule.CanvasText.Builder canvasText = TrailAmountModule.CanvasText.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasText, "newBuilder()");
        canvasTextBuilder = canvasText;
        TrailModule.CanvasRect.Builder canvasRect = TrailModule.CanvasRect.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasRect, "newBuilder()");
        canvasRectBuilder = canvasRect;
        TrailModule.CanvasEllipse.Builder canvasEllipse = TrailModule.CanvasEllipse.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasEllipse, "newBuilder()");
        canvasEllipseBuilder = canvasEllipse;
        TrailModule.CanvasImage.Builder canvasImage = TrailModule.CanvasImage.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasImage, "newBuilder()");
        canvasImageBuilder = canvasImage;
        TrailModule.MediaControl.Builder mediaControl = TrailModule.MediaControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(mediaControl, "newBuilder()");
        mediaControlBuilder = mediaControl;
        TrailModule.ClassroomRTTControl.Builder classroomRttControl = TrailModule.ClassroomRTTControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(classroomRttControl, "newBuilder()");
        classroomRttControlBuilder = classroomRttControl;
        TrailModule.CanvasLaserBegin.Builder canvasLaserBegin = TrailModule.CanvasLaserBegin.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasLaserBegin, "newBuilder()");
        canvasLaserBeginBuilder = canvasLaserBegin;
        TrailModule.CanvasLaserMove.Builder canvasLaserMove = TrailModule.CanvasLaserMove.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasLaserMove, "newBuilder()");
        canvasLaserMoveBuilder = canvasLaserMove;
        TrailModule.CanvasLaserEnd.Builder canvasLaserEnd = TrailModule.CanvasLaserEnd.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasLaserEnd, "newBuilder()");
        canvasLaserEndBuilder = canvasLaserEnd;
        TrailModule.CanvasScroll.Builder canvasScroll = TrailModule.CanvasScroll.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasScroll, "newBuilder()");
        canvasScrollBuilder = canvasScroll;
        TrailModule.CanvasPenDown.Builder canvasPenDown = TrailModule.CanvasPenDown.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDown, "newBuilder()");
        canvasPenDownBuilder = canvasPenDown;
        TrailModule.CanvasPenDraw.Builder canvasPenDraw = TrailModule.CanvasPenDraw.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDraw, "newBuilder()");
        canvasPenDrawBuilder = canvasPenDraw;
        TrailModule.CanvasPenDone.Builder canvasPenDone = TrailModule.CanvasPenDone.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDone, "newBuilder()");
        canvasPenDoneBuilder = canvasPenDone;
        // newBuilder() is called again rather than reusing canvasPenDown, which is what keeps the
        // second pen builders distinct objects.
        TrailModule.CanvasPenDown.Builder canvasPenDownSecond = TrailModule.CanvasPenDown.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDownSecond, "newBuilder()");
        canvasPenDownSecondBuilder = canvasPenDownSecond;
        TrailModule.CanvasPenDraw.Builder canvasPenDrawSecond = TrailModule.CanvasPenDraw.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDrawSecond, "newBuilder()");
        canvasPenDrawSecondBuilder = canvasPenDrawSecond;
        TrailModule.CanvasPenDone.Builder canvasPenDoneSecond = TrailModule.CanvasPenDone.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasPenDoneSecond, "newBuilder()");
        canvasPenDoneSecondBuilder = canvasPenDoneSecond;
        TrailModule.CanvasTextAdded.Builder canvasTextAdded = TrailModule.CanvasTextAdded.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasTextAdded, "newBuilder()");
        canvasTextAddedBuilder = canvasTextAdded;
        TrailModule.CanvasTextChanged.Builder canvasTextChanged = TrailModule.CanvasTextChanged.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasTextChanged, "newBuilder()");
        canvasTextChangedBuilder = canvasTextChanged;
        TrailModule.CanvasTextDone.Builder canvasTextDone = TrailModule.CanvasTextDone.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasTextDone, "newBuilder()");
        canvasTextDoneBuilder = canvasTextDone;
        TrailAmountModule.CanvasMsgAmountMoved.Builder canvasMsgAmountMoved = TrailAmountModule.CanvasMsgAmountMoved.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasMsgAmountMoved, "newBuilder()");
        canvasMsgAmountMovedBuilder = canvasMsgAmountMoved;
        TrailAmountModule.CanvasMsgAmountDeleted.Builder canvasMsgAmountDeleted = TrailAmountModule.CanvasMsgAmountDeleted.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasMsgAmountDeleted, "newBuilder()");
        canvasMsgAmountDeletedBuilder = canvasMsgAmountDeleted;
        TrailAmountModule.CanvasMsgAmountCopyed.Builder canvasMsgAmountCopyed = TrailAmountModule.CanvasMsgAmountCopyed.newBuilder();
        Intrinsics.checkNotNullExpressionValue(canvasMsgAmountCopyed, "newBuilder()");
        canvasMsgAmountCopyedBuilder = canvasMsgAmountCopyed;
        TrailAmountModule.GeneralCanvasMsg.Builder generalCanvasMsg = TrailAmountModule.GeneralCanvasMsg.newBuilder();
        Intrinsics.checkNotNullExpressionValue(generalCanvasMsg, "newBuilder()");
        generalCanvasMsgBuilder = generalCanvasMsg;
        TrailAmountModule.GeneralTrailMsg.Builder generalTrailMsg = TrailAmountModule.GeneralTrailMsg.newBuilder();
        Intrinsics.checkNotNullExpressionValue(generalTrailMsg, "newBuilder()");
        generalTrailMsgBuilder = generalTrailMsg;
        TrailModule.CDTimerControls.Builder cdTimerControls = TrailModule.CDTimerControls.newBuilder();
        Intrinsics.checkNotNullExpressionValue(cdTimerControls, "newBuilder()");
        cdTimerControlsBuilder = cdTimerControls;
        TrailModule.DocumentControl.Builder documentControl = TrailModule.DocumentControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(documentControl, "newBuilder()");
        documentControlBuilder = documentControl;
        TrailModule.HomeworkControl.Builder homeworkControl = TrailModule.HomeworkControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(homeworkControl, "newBuilder()");
        homeworkControlBuilder = homeworkControl;
        WindowControlModule.WindowControl.Builder windowControl = WindowControlModule.WindowControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(windowControl, "newBuilder()");
        windowControlBuilder = windowControl;
        TrailModule.SubjectControl.Builder subjectControl = TrailModule.SubjectControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(subjectControl, "newBuilder()");
        subjectControlBuilder = subjectControl;
        TrailModule.SubjectData.Builder subjectData = TrailModule.SubjectData.newBuilder();
        Intrinsics.checkNotNullExpressionValue(subjectData, "newBuilder()");
        subjectDataBuilder = subjectData;
        TrailModule.CoursewareControl.Builder coursewareControl = TrailModule.CoursewareControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(coursewareControl, "newBuilder()");
        coursewareControlBuilder = coursewareControl;
        TrailModule.PptControl.Builder pptControl = TrailModule.PptControl.newBuilder();
        Intrinsics.checkNotNullExpressionValue(pptControl, "newBuilder()");
        pptControlBuilder = pptControl;
        TrailModule.PptControlPageStep.Builder pptControlPageStep = TrailModule.PptControlPageStep.newBuilder();
        Intrinsics.checkNotNullExpressionValue(pptControlPageStep, "newBuilder()");
        pptControlPageStepBuilder = pptControlPageStep;
        MemberModule.MemberReconnect.Builder memberReconnect = MemberModule.MemberReconnect.newBuilder();
        Intrinsics.checkNotNullExpressionValue(memberReconnect, "newBuilder()");
        memberReconnectBuilder = memberReconnect;
        WindowControlModule.WindowHistory.Builder windowHistory = WindowControlModule.WindowHistory.newBuilder();
        Intrinsics.checkNotNullExpressionValue(windowHistory, "newBuilder()");
        windowHistoryBuilder = windowHistory;
        TrailModule.ClassroomSettings.Builder classroomSettings = TrailModule.ClassroomSettings.newBuilder();
        Intrinsics.checkNotNullExpressionValue(classroomSettings, "newBuilder()");
        classroomSettingsBuilder = classroomSettings;
        MemberModule.MemRegisterRequest.Builder memRegisterRequest = MemberModule.MemRegisterRequest.newBuilder();
        Intrinsics.checkNotNullExpressionValue(memRegisterRequest, "newBuilder()");
        memRegisterRequestBuilder = memRegisterRequest;
        // Providers are assigned last, each from the single INSTANCE of its factory class. The
        // factory passed here decides which builder type getValue() yields, and the casting
        // getters depend on that pairing. The fields are final, so the pairing is fixed once the
        // class is initialized.
        messageNoticeProvider = LazyKt.lazy(MessageNoticeBuilderFactory.INSTANCE);
        operationMessageProvider = LazyKt.lazy(OperationMessageBuilderFactory.INSTANCE);
        devicesPropsProvider = LazyKt.lazy(DevicesPropsBuilderFactory.INSTANCE);
        classroomRewardControlProvider = LazyKt.lazy(ClassroomRewardBuilderFactory.INSTANCE);
        switchChannelProvider = LazyKt.lazy(SwitchChannelBuilderFactory.INSTANCE);
        micConnectionProvider = LazyKt.lazy(MicConnectionBuilderFactory.INSTANCE);
        arrangementImportControlProvider = LazyKt.lazy(ArrangementImportBuilderFactory.INSTANCE);
        webViewControlProvider = LazyKt.lazy(WebViewControlBuilderFactory.INSTANCE);
    }
}
