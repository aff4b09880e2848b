package app.classroom.monitor;

import android.util.Log;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ProtocolMessageEnum;
import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Maps wire message type ids to protobuf parseFrom(byte[]) methods and back, so received bytes can
 * be decoded by id and outgoing messages tagged with their id.
 */
public final class MessageRegistry {
    /**
     * Declared before the static block on purpose: static fields initialise in text order, so the
     * registrar and both maps already exist when the block calls registerParser.
     */
    public static final Registrar registrar = new Registrar();
    /**
     * Key is the enum number widened to int. parse looks it up from a short, so an id above 32767
     * stored here is never found by parse.
     */
    public static final Map<Integer, Method> parsersById = new LinkedHashMap();
    /**
     * When several ids share one class, as CanvasImage does for four image ids, the later
     * registration overwrites the earlier. Each class therefore keeps only one outgoing id.
     */
    public static final Map<KClass, Short> idsByClass = new LinkedHashMap();

    static {
        // Numbers from TrailModule, TrailRedisModule, TrailAmountModule and MemberModule enums
        // share one id space. Two enum values with the same number leave only the parser
        // registered last. CLASSROOM_REWARD_CONTROL is listed twice and simply re-registers the
        // same pair.
        Pair[] bindings = {
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASS_REST, v5.n_2.a(TrailModule.WelleTroControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.WEB_VIEW_CONTROL, v5.n_2.a(TrailModule.WebViewControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.LEARNING_MATERIALS_DIRECTORY, v5.n_2.a(TrailModule.LearningMaterialsFileDirectory.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ARRANGEMENT_IMPORT_CONTROL, v5.n_2.a(TrailModule.ArrangementImportControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.MIC_CONNECTION_CONTROL, v5.n_2.a(TrailModule.MicConnection.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.MIC_CONNECTION_LIST, v5.n_2.a(TrailModule.MicConnectionList.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.DEVICES_CHANGED, v5.n_2.a(TrailModule.DevicesProps.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.DEVICES_PROPS_HISTORY, v5.n_2.a(TrailRedisModule.DevicesPropsHistory.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.OPERATION, v5.n_2.a(TrailModule.OperationMessage.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.MOUSE_TRACK_CONTROL, v5.n_2.a(TrailModule.CanvasMouseTrack.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASSROOM_SETTINGS_CHANGED, v5.n_2.a(TrailModule.ClassroomSettings.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.CLASS_MODE_CONTROL_HISTORY, v5.n_2.a(TrailRedisModule.ClassModeControlHistory.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASS_MODE_CONTROL, v5.n_2.a(TrailModule.ClassModeControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.MESSAGE_NOTICE, v5.n_2.a(TrailModule.MessageNotice.class)),
                l5.j_2.a(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_COPY, v5.n_2.a(TrailAmountModule.CanvasMsgAmountCopyed.class)),
                l5.j_2.a(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_DELETE, v5.n_2.a(TrailAmountModule.CanvasMsgAmountDeleted.class)),
                l5.j_2.a(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_MOVE, v5.n_2.a(TrailAmountModule.CanvasMsgAmountMoved.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.WINDOW_CONTROL, v5.n_2.a(WindowControlModule.WindowControl.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.WINDOW_HISTORY, v5.n_2.a(WindowControlModule.WindowHistory.class)),
                l5.j_2.a(MemberModule.MemberProtoMsgType.MEMBER_RESPONSE, v5.n_2.a(MemberModule.MemberResponse.class)),
                l5.j_2.a(MemberModule.MemberProtoMsgType.MEMBER_RECONNECT, v5.n_2.a(MemberModule.MemberReconnect.class)),
                l5.j_2.a(MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS, v5.n_2.a(MemberModule.MemberOnlineStatusResponse.class)),
                l5.j_2.a(MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_LIST, v5.n_2.a(MemberModule.MemberOnlineStatusListResponse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASSROOM_RTT_CONTROL, v5.n_2.a(TrailModule.ClassroomRTTControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELEMENT_SELECTED, v5.n_2.a(TrailModule.CanvasElementSelected.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELEMENT_DELETED, v5.n_2.a(TrailModule.CanvasElementDeleted.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELEMENT_MOVED, v5.n_2.a(TrailModule.CanvasElementMoved.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PEN_DOWN, v5.n_2.a(TrailModule.CanvasPenDown.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PEN_DRAW, v5.n_2.a(TrailModule.CanvasPenDraw.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PEN_DONE, v5.n_2.a(TrailModule.CanvasPenDone.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PEN_DELETED, v5.n_2.a(TrailModule.CanvasPenDeleted.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PEN_MOVED, v5.n_2.a(TrailModule.CanvasPenMoved.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.TEXT_ADDED, v5.n_2.a(TrailModule.CanvasTextAdded.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.TEXT_CHANGED, v5.n_2.a(TrailModule.CanvasTextChanged.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.TEXT_DONE, v5.n_2.a(TrailModule.CanvasTextDone.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.TEXT_DELETED, v5.n_2.a(TrailModule.CanvasTextDeleted.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.TEXT_MOVED, v5.n_2.a(TrailModule.CanvasTextMoved.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.IMAGE_ADDED, v5.n_2.a(TrailModule.CanvasImage.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.IMAGE_RESIZED, v5.n_2.a(TrailModule.CanvasImage.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.IMAGE_DELETED, v5.n_2.a(TrailModule.CanvasImage.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.IMAGE_MOVED, v5.n_2.a(TrailModule.CanvasImage.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELLIPSE_DOWN, v5.n_2.a(TrailModule.CanvasEllipse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELLIPSE_DRAW, v5.n_2.a(TrailModule.CanvasEllipse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELLIPSE_DONE, v5.n_2.a(TrailModule.CanvasEllipse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELLIPSE_DELETED, v5.n_2.a(TrailModule.CanvasEllipse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.ELLIPSE_MOVED, v5.n_2.a(TrailModule.CanvasEllipse.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.RECT_DOWN, v5.n_2.a(TrailModule.CanvasRect.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.RECT_DRAW, v5.n_2.a(TrailModule.CanvasRect.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.RECT_DONE, v5.n_2.a(TrailModule.CanvasRect.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.RECT_DELETED, v5.n_2.a(TrailModule.CanvasRect.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.RECT_MOVED, v5.n_2.a(TrailModule.CanvasRect.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.LASER_BEGIN, v5.n_2.a(TrailModule.CanvasLaserBegin.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.LASER_MOVE, v5.n_2.a(TrailModule.CanvasLaserMove.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.LASER_END, v5.n_2.a(TrailModule.CanvasLaserEnd.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CANVAS_SCROLL, v5.n_2.a(TrailModule.CanvasScroll.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CAMERA_CONTROL, v5.n_2.a(TrailModule.CameraControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.HOMEWORK_CONTROL, v5.n_2.a(TrailModule.HomeworkControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.SUBJECT_CONTROL, v5.n_2.a(TrailModule.SubjectControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.SUBJECT_CONTROL_V2, v5.n_2.a(TrailModule.SubjectControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.COURSEWARE_CONTROL, v5.n_2.a(TrailModule.CoursewareControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.COURSEWARE_CONTROL_V2, v5.n_2.a(TrailModule.CoursewareControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.SHOW_EMOTICON, v5.n_2.a(TrailModule.ShowEmoticon.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PERMISSION_CONTROL, v5.n_2.a(TrailModule.PermissionControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL, v5.n_2.a(TrailModule.ClassroomRewardControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CDTIMER_CONTROL, v5.n_2.a(TrailModule.CDTimerControls.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.MEDIA_CONTROL, v5.n_2.a(TrailModule.MediaControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.DOCUMENT_V2_CONTROL, v5.n_2.a(TrailModule.DocumentControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PPT_CONTROL, v5.n_2.a(TrailModule.PptControl.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.PPT_CONTROL_PAGE_STEP, v5.n_2.a(TrailModule.PptControlPageStep.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.AI_MEDIA_LIST, v5.n_2.a(TrailModule.AIMediaList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_HISTORY, v5.n_2.a(TrailRedisModule.TrailHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TEXT_HISTORY, v5.n_2.a(TrailRedisModule.TextHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.SUBJECT_PAGE_HISTORY, v5.n_2.a(TrailRedisModule.SubjectPageDataHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.COURSEWARE_HISTORY, v5.n_2.a(TrailRedisModule.CoursewareControlHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.CANVASSCROLL_HISTORY, v5.n_2.a(TrailRedisModule.CanvasScrollHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.DOCUMENT_HISTORY, v5.n_2.a(TrailRedisModule.DocumentHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_PPT_CONTROL_HISTORY, v5.n_2.a(TrailRedisModule.PptHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_RECT_HISTORY, v5.n_2.a(TrailRedisModule.CanvasRectHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_ELLIPSE_HISTORY, v5.n_2.a(TrailRedisModule.CanvasEllipseHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_IMAGE_HISTORY, v5.n_2.a(TrailRedisModule.ImageHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.HOMEWORK_HISTORY, v5.n_2.a(TrailRedisModule.HomeworkHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.CLASSROOM_REWARD_HISTORY, v5.n_2.a(TrailRedisModule.ClassroomRewardHistoryList.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL, v5.n_2.a(TrailModule.ClassroomRewardControl.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.CAMERA_CONTROL_HISTORY, v5.n_2.a(TrailRedisModule.CameraControlHistoryList.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.PERMISSION_CONTROL_HISTORY, v5.n_2.a(TrailModule.PermissionControl.class)),
                l5.j_2.a(TrailRedisModule.TrailRedisProtoMsgType.SWITCH_CHANNEL_HISTORY, v5.n_2.a(TrailRedisModule.SwitchChannelHistory.class)),
                l5.j_2.a(TrailModule.TrailProtoMsgType.SWITCH_CHANNEL, v5.n_2.a(TrailModule.SwitchChannel.class))
        };
        // Registration follows the entry order returned here. That order decides which id a shared
        // class ends up with in idsByClass.
        for (Map.Entry it : (Set<Map.Entry>) b0_2.g(bindings).entrySet()) {
            ProtocolMessageEnum key = (ProtocolMessageEnum) it.getKey();
            KClass cls = (KClass) it.getValue();
            registrar.registerParser(key.getNumber(), cls);
        }
    }

    public static final class Registrar {
        public Registrar() {
        }

        /**
         * Registration is all or nothing: if the lookup fails, neither map is touched.
         */
        public final void registerParser(int id, KClass cls) {
            Method parseFun;
            try {
                // Protobuf generated messages expose a static parseFrom(byte[]). A class without
                // it throws NoSuchMethodException and is skipped.
                parseFun = JvmClassMappingKt.getJavaClass(cls).getMethod("parseFrom", new Class[]{byte[].class});
            } catch (Exception localException) {
                // Logs the class name that lacked parseFrom(byte[]), then returns without
                // registering it.
                Log.e("MessageParser", new StringBuilder().append("无法添加消息解析方法！未能从").append(JvmClassMappingKt.getJavaClass(cls).getName()).append("中找到parseFrom(byte[])函数。").toString());
                localException.printStackTrace();
                return;
            }
            parsersById.put(Integer.valueOf(id), parseFun);
            // The cast keeps the low 16 bits. For example, an id of 40000 is stored as -25536.
            idsByClass.put(cls, Short.valueOf((short) id));
        }

        /**
         * Returns 0 for an unregistered class, so a registered id of 0 cannot be told apart from
         * "not registered".
         */
        public final short getIdOf(KClass cls) {
            Short sh = (Short) idsByClass.get(cls);
            return sh != null ? sh.shortValue() : (short) 0;
        }
    }

    /**
     * Looks up by the runtime class, passed through the same v5.n_2.a call used for registration
     * keys. A subclass or other class form will not match.
     */
    public Short typeOf(GeneratedMessage msg) {
        Short sh = (Short) idsByClass.get(v5.n_2.a(msg.getClass()));
        // Never returns null. An unknown message type yields 0.
        return sh != null ? sh.shortValue() : (short) 0;
    }

    /**
     * Returns null for an unknown id, a parse failure, or a result that is not a GeneratedMessage.
     * Callers must handle null.
     */
    public GeneratedMessage parse(short id, byte[] data) {
        try {
            Method parseFun = (Method) parsersById.get(Integer.valueOf(id));
            // The null receiver works because parseFrom is static.
            Object obj = parseFun != null ? parseFun.invoke(null, new Object[]{data}) : null;
            return (GeneratedMessage) obj;
        } catch (InvocationTargetException localException) {
            localException.getTargetException().printStackTrace();
            return null;
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
        return null;
    }
}
