/*
 * Maps protobuf message type numbers to generated message classes, so incoming bytes can be
 * decoded by id and outgoing messages can be given an id. A static initializer pairs enum
 * constants from several protocol modules with Kotlin class references. It hands each pair to the
 * shared Registrar, which looks up the class's static parseFrom(byte[]) and records it in two
 * maps. parse reads the id-to-Method map to decode bytes, while typeOf and getIdOf read the
 * class-to-id map in the other direction. Both maps are filled during class initialization, which
 * the JVM finishes before the first read of these static fields.
 */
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

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MessageRegistry {
    /**
     * The single Registrar fed by the static initializer; its getIdOf reads the same idsByClass
     * map that typeOf reads.
     */
    public static final Registrar registrar = new Registrar();
    /**
     * Keyed by the full int enum number; values are static parseFrom(byte[]) methods, invoked
     * reflectively with a null receiver, and insertion order follows the binding list.
     */
    public static final Map<Integer, Method> parsersById = new LinkedHashMap();
    /**
     * Reverse map, narrowed to short. Several types share one class (CanvasImage, CanvasEllipse,
     * CanvasRect, SubjectControl, CoursewareControl, PermissionControl), and each put overwrites,
     * so the id kept is the last one in binding order. For example, CanvasImage ends with
     * IMAGE_MOVED's number and SubjectControl with SUBJECT_CONTROL_V2's.
     */
    public static final Map<KClass, Short> idsByClass = new LinkedHashMap();

    static {
        // Order matters here because a later pair for the same class wins in idsByClass.
        // CLASSROOM_REWARD_CONTROL appears twice with the same class; mapOf keeps a single entry
        // at its first position, so it is registered once.
        Pair[] bindings = {
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASS_REST, Reflection.getOrCreateKotlinClass(TrailModule.WelleTroControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.WEB_VIEW_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.WebViewControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.LEARNING_MATERIALS_DIRECTORY, Reflection.getOrCreateKotlinClass(TrailModule.LearningMaterialsFileDirectory.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ARRANGEMENT_IMPORT_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.ArrangementImportControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.MIC_CONNECTION_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.MicConnection.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.MIC_CONNECTION_LIST, Reflection.getOrCreateKotlinClass(TrailModule.MicConnectionList.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.DEVICES_CHANGED, Reflection.getOrCreateKotlinClass(TrailModule.DevicesProps.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.DEVICES_PROPS_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.DevicesPropsHistory.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.OPERATION, Reflection.getOrCreateKotlinClass(TrailModule.OperationMessage.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.MOUSE_TRACK_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.CanvasMouseTrack.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASSROOM_SETTINGS_CHANGED, Reflection.getOrCreateKotlinClass(TrailModule.ClassroomSettings.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.CLASS_MODE_CONTROL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.ClassModeControlHistory.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASS_MODE_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.ClassModeControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.MESSAGE_NOTICE, Reflection.getOrCreateKotlinClass(TrailModule.MessageNotice.class)),
                TuplesKt.to(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_COPY, Reflection.getOrCreateKotlinClass(TrailAmountModule.CanvasMsgAmountCopyed.class)),
                TuplesKt.to(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_DELETE, Reflection.getOrCreateKotlinClass(TrailAmountModule.CanvasMsgAmountDeleted.class)),
                TuplesKt.to(TrailAmountModule.TrailAmountType.GENERAL_MSG_AMOUNT_MOVE, Reflection.getOrCreateKotlinClass(TrailAmountModule.CanvasMsgAmountMoved.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.WINDOW_CONTROL, Reflection.getOrCreateKotlinClass(WindowControlModule.WindowControl.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.WINDOW_HISTORY, Reflection.getOrCreateKotlinClass(WindowControlModule.WindowHistory.class)),
                TuplesKt.to(MemberModule.MemberProtoMsgType.MEMBER_RESPONSE, Reflection.getOrCreateKotlinClass(MemberModule.MemberResponse.class)),
                TuplesKt.to(MemberModule.MemberProtoMsgType.MEMBER_RECONNECT, Reflection.getOrCreateKotlinClass(MemberModule.MemberReconnect.class)),
                TuplesKt.to(MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS, Reflection.getOrCreateKotlinClass(MemberModule.MemberOnlineStatusResponse.class)),
                TuplesKt.to(MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_LIST, Reflection.getOrCreateKotlinClass(MemberModule.MemberOnlineStatusListResponse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASSROOM_RTT_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.ClassroomRTTControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELEMENT_SELECTED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasElementSelected.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELEMENT_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasElementDeleted.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELEMENT_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasElementMoved.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PEN_DOWN, Reflection.getOrCreateKotlinClass(TrailModule.CanvasPenDown.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PEN_DRAW, Reflection.getOrCreateKotlinClass(TrailModule.CanvasPenDraw.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PEN_DONE, Reflection.getOrCreateKotlinClass(TrailModule.CanvasPenDone.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PEN_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasPenDeleted.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PEN_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasPenMoved.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.TEXT_ADDED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasTextAdded.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.TEXT_CHANGED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasTextChanged.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.TEXT_DONE, Reflection.getOrCreateKotlinClass(TrailModule.CanvasTextDone.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.TEXT_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasTextDeleted.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.TEXT_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasTextMoved.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.IMAGE_ADDED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasImage.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.IMAGE_RESIZED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasImage.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.IMAGE_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasImage.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.IMAGE_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasImage.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELLIPSE_DOWN, Reflection.getOrCreateKotlinClass(TrailModule.CanvasEllipse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELLIPSE_DRAW, Reflection.getOrCreateKotlinClass(TrailModule.CanvasEllipse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELLIPSE_DONE, Reflection.getOrCreateKotlinClass(TrailModule.CanvasEllipse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELLIPSE_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasEllipse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.ELLIPSE_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasEllipse.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.RECT_DOWN, Reflection.getOrCreateKotlinClass(TrailModule.CanvasRect.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.RECT_DRAW, Reflection.getOrCreateKotlinClass(TrailModule.CanvasRect.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.RECT_DONE, Reflection.getOrCreateKotlinClass(TrailModule.CanvasRect.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.RECT_DELETED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasRect.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.RECT_MOVED, Reflection.getOrCreateKotlinClass(TrailModule.CanvasRect.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.LASER_BEGIN, Reflection.getOrCreateKotlinClass(TrailModule.CanvasLaserBegin.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.LASER_MOVE, Reflection.getOrCreateKotlinClass(TrailModule.CanvasLaserMove.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.LASER_END, Reflection.getOrCreateKotlinClass(TrailModule.CanvasLaserEnd.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CANVAS_SCROLL, Reflection.getOrCreateKotlinClass(TrailModule.CanvasScroll.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CAMERA_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.CameraControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.HOMEWORK_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.HomeworkControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.SUBJECT_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.SubjectControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.SUBJECT_CONTROL_V2, Reflection.getOrCreateKotlinClass(TrailModule.SubjectControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.COURSEWARE_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.CoursewareControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.COURSEWARE_CONTROL_V2, Reflection.getOrCreateKotlinClass(TrailModule.CoursewareControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.SHOW_EMOTICON, Reflection.getOrCreateKotlinClass(TrailModule.ShowEmoticon.class)),
                // The history reuses PermissionControl and is listed first, so an outgoing
                // PermissionControl keeps the control's id.
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.PERMISSION_CONTROL_HISTORY, Reflection.getOrCreateKotlinClass(TrailModule.PermissionControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PERMISSION_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.PermissionControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.ClassroomRewardControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CDTIMER_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.CDTimerControls.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.MEDIA_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.MediaControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.DOCUMENT_V2_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.DocumentControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PPT_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.PptControl.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.PPT_CONTROL_PAGE_STEP, Reflection.getOrCreateKotlinClass(TrailModule.PptControlPageStep.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.AI_MEDIA_LIST, Reflection.getOrCreateKotlinClass(TrailModule.AIMediaList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.TrailHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TEXT_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.TextHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.SUBJECT_PAGE_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.SubjectPageDataHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.COURSEWARE_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.CoursewareControlHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.CANVASSCROLL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.CanvasScrollHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.DOCUMENT_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.DocumentHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_PPT_CONTROL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.PptHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_RECT_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.CanvasRectHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_ELLIPSE_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.CanvasEllipseHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.TRAIL_CANVAS_IMAGE_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.ImageHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.HOMEWORK_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.HomeworkHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.CLASSROOM_REWARD_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.ClassroomRewardHistoryList.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL, Reflection.getOrCreateKotlinClass(TrailModule.ClassroomRewardControl.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.CAMERA_CONTROL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.CameraControlHistoryList.class)),
                TuplesKt.to(TrailRedisModule.TrailRedisProtoMsgType.SWITCH_CHANNEL_HISTORY, Reflection.getOrCreateKotlinClass(TrailRedisModule.SwitchChannelHistory.class)),
                TuplesKt.to(TrailModule.TrailProtoMsgType.SWITCH_CHANNEL, Reflection.getOrCreateKotlinClass(TrailModule.SwitchChannel.class))
        };
        // MapsKt.mapOf builds an insertion-ordered map, so this loop follows the array order and
        // any repeated enum key has already collapsed to one entry.
        for (Map.Entry it : (Set<Map.Entry>) MapsKt.mapOf(bindings).entrySet()) {
            // The keys come from four different enum types, so getNumber is the only value they
            // share. Constants from two enums with the same number would register under one id,
            // the later parser replacing the earlier one while both classes still map to that id.
            ProtocolMessageEnum key = (ProtocolMessageEnum) it.getKey();
            // A Kotlin class reference; registerParser converts it back to a Java class to find
            // parseFrom.
            KClass cls = (KClass) it.getValue();
            registrar.registerParser(key.getNumber(), cls);
        }
    }

    /**
     * Keeps no state of its own; it writes and reads the outer static maps, so every instance sees
     * the same registrations.
     */
    public static final class Registrar {
        public Registrar() {
        }

        /**
         * Registers a class under an id only if it exposes a public parseFrom(byte[]). When that
         * lookup fails, neither map changes and the class never gets an id or a parser.
         */
        public final void registerParser(int id, KClass cls) {
            Method parseFun;
            try {
                // getMethod finds public methods, static ones included, and throws
                // NoSuchMethodException when none takes exactly one byte[]; generated protobuf
                // message classes declare such a static parseFrom.
                parseFun = JvmClassMappingKt.getJavaClass(cls).getMethod("parseFrom", new Class[]{byte[].class});
            } catch (Exception e) {
                // The logged message names the Java class that lacked parseFrom(byte[]); the stack
                // trace follows, then the early return skips both puts.
                Log.e("MessageParser", new StringBuilder().append("无法添加消息解析方法！未能从").append(JvmClassMappingKt.getJavaClass(cls).getName()).append("中找到parseFrom(byte[])函数。").toString());
                e.printStackTrace();
                return;
            }
            // Stored under the full int, while the reverse entry below keeps only the low 16 bits.
            // For example, id 40000 would be stored here as 40000 but handed out as (short)
            // -25536, which parse would then look up as -25536. Ids from 0 to 32767 are the ones
            // that round-trip through getIdOf and parse.
            parsersById.put(Integer.valueOf(id), parseFun);
            // Written after the parser so both maps gain entries together; a repeated class
            // overwrites its previous id here.
            idsByClass.put(cls, Short.valueOf((short) id));
        }

        /**
         * Class-keyed lookup for callers already holding a KClass, using the same map typeOf uses.
         */
        public final short getIdOf(KClass cls) {
            Short sh = (Short) idsByClass.get(cls);
            // 0 stands for "not registered", so a class registered with id 0 cannot be told apart
            // from an unknown one.
            return sh != null ? sh.shortValue() : (short) 0;
        }
    }

    /**
     * Looks up by the runtime class, passed through the same getOrCreateKotlinClass call used for
     * registration keys. A subclass or other class form will not match.
     */
    public Short typeOf(GeneratedMessage msg) {
        Short sh = (Short) idsByClass.get(Reflection.getOrCreateKotlinClass(msg.getClass()));
        // Same fallback as getIdOf: an unregistered class yields a boxed 0, never null.
        return sh != null ? sh.shortValue() : (short) 0;
    }

    /**
     * Decodes bytes with the parser registered under the id. It returns null for an unknown id and
     * for any failure during parsing, so callers must check the result before use.
     */
    public GeneratedMessage parse(short id, byte[] data) {
        try {
            // The short is widened with sign extension, so a negative id looks up a negative key
            // and matches only an entry stored under that same negative int.
            Method parseFun = (Method) parsersById.get(Integer.valueOf(id));
            // The method is static, so the receiver is null; wrapping the byte array in an
            // Object[] passes it as the single parseFrom argument. With no parser the result is
            // null, and the cast below lets null through.
            Object obj = parseFun != null ? parseFun.invoke(null, new Object[]{data}) : null;
            return (GeneratedMessage) obj;
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
            return null;
        } catch (Exception e) {
            // Catches reflective access errors and a ClassCastException if the parsed object is
            // not a GeneratedMessage; after printing, control falls through to the final return
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
