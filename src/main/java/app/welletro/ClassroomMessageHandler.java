/*
 * Static handlers that apply incoming classroom protobuf messages to a ClassroomViewModel and to
 * the shared RoomStateStore. Each handler takes the view model as an explicit receiver. Most
 * handlers log and return early on a null message or a missing required field, and each boolean
 * handler returns true on every path. Canvas history lists become Shape JSON grouped by cid in the
 * receiver's pending items map. Member, device, mic, reward and channel messages update keyed
 * stores, live values or UI controllers reached through ClassroomActivity. List and history
 * handlers pass each entry to the matching single-message handler, so both paths follow the same
 * rules.
 */
package app.welletro;

import app.classroom.CameraZoneSettings;
import app.classroom.MicStatusController;
import app.classroom.TrophyAnimator;
import app.classroom.data.ClassroomMemberM;
import app.classroom.data.LessonInfo;
import app.classroom.monitor.CanvasConverters;
import app.classroom.monitor.MessagePack;
import app.classroom.monitor.StatisticCollector;
import app.classroom2.Alignment;
import app.classroom2.Direction;
import app.classroom2.MuteScope;
import app.classroom2.MicState;
import app.classroom2.StageStatus;
import app.classroom2.TeachingMode;
import app.animation.KeyedStore;
import app.blackboard.image.WindowController;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.rtc.VideoEngineManager;
import app.rtc.VideoEngineType;
import app.util.ToastHelper;
import drawing.Shape;
import com.google.gson.JsonArray;
import trail.builder.TrailBuilders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import android.graphics.PointF;

import androidx.lifecycle.LiveData;

import com.aldalix.common.module.member.proto.MemberModule.MemberOnlineStatusListResponse;
import com.aldalix.common.module.member.proto.MemberModule.MemberOnlineStatusResponse;
import com.aldalix.common.module.member.proto.MemberModule.MemberReconnect;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasEllipse;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasImage;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasRect;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasScroll;
import com.aldalix.common.module.trail.proto.TrailModule.ClassModeControl;
import com.aldalix.common.module.trail.proto.TrailModule.ClassroomRTTControl;
import com.aldalix.common.module.trail.proto.TrailModule.ClassroomRewardControl;
import com.aldalix.common.module.trail.proto.TrailModule.ClassroomRewardControlType;
import com.aldalix.common.module.trail.proto.TrailModule.ClassroomRewardSummary;
import com.aldalix.common.module.trail.proto.TrailModule.ClassroomSettings;
import com.aldalix.common.module.trail.proto.TrailModule.DevicesProps;
import com.aldalix.common.module.trail.proto.TrailModule.MemberProps;
import com.aldalix.common.module.trail.proto.TrailModule.MemberRole;
import com.aldalix.common.module.trail.proto.TrailModule.MessageNotice;
import com.aldalix.common.module.trail.proto.TrailModule.MessageNoticeInfo;
import com.aldalix.common.module.trail.proto.TrailModule.MicConnection;
import com.aldalix.common.module.trail.proto.TrailModule.MicConnectionList;
import com.aldalix.common.module.trail.proto.TrailModule.OperationMessage;
import com.aldalix.common.module.trail.proto.TrailModule.OperationMessageType;
import com.aldalix.common.module.trail.proto.TrailModule.PermissionControl;
import com.aldalix.common.module.trail.proto.TrailModule.SwitchChannel;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.CanvasEllipseHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.CanvasRectHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.CanvasScrollHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.ClassModeControlHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.ClassroomRewardHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.DevicesPropsHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.ImageHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.SwitchChannelHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TextHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TextHistoryList;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TrailHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TrailHistoryList;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowControl;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowHistory;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowStatus;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods, each taking the view model as its first argument rather than relying
 * on instance state.
 */
public abstract class ClassroomMessageHandler {

    /**
     * Appends each text history entry that has a cid to the JsonArray stored under that cid in
     * receiver.getPendingItems(), creating the array on first use. Entries without a cid are
     * skipped. Arrays already in the map are extended rather than replaced, so calling this twice
     * with the same list stores every shape twice. Example: items with cids A, A, B leave A
     * holding two shapes and B holding one.
     */
    public static boolean handleTextHistoryList(@NotNull ClassroomViewModel receiver, TextHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgTextHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgTextHistoryList");
        int itemCount = msg.getTextHistorysCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            TextHistory jItem = msg.getTextHistorys(ii);
            // Only entries that carry a cid can be grouped; the rest are dropped without a log
            // line.
            if(jItem.hasCid()) {
                Shape shape = CanvasConverters.fromTextHistory(jItem);
                Map store = receiver.getPendingItems();
                String cid = jItem.getCid();
                JsonArray list = (JsonArray) store.get(cid);
                // Creates the per-cid array and registers it in the map before appending, so the
                // append below lands in the stored array.
                if(list == null) {
                    list = new JsonArray();
                    store.put(cid, list);
                }
                list.add(shape.toJson());
            }
        }
        return true;
    }


    /**
     * Groups trail history entries the same way handleTextHistoryList groups text. The blackboard
     * data is cleared first, before the null check, so even a null message wipes the blackboard.
     */
    public static boolean handleTrailHistoryList(@NotNull ClassroomViewModel receiver, TrailHistoryList msg) {
        receiver.clearBlackboardData();
        if(msg == null) {
            receiver.logError("ClassroomGVM","handleMsgTrailHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgTrailHistoryList");
        int itemCount = msg.getTrailHistorysCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            TrailHistory jItem = msg.getTrailHistorys(ii);
            if(jItem.hasCid()) {
                Shape shape = CanvasConverters.fromTrailHistory(jItem);
                Map store = receiver.getPendingItems();
                String cid = jItem.getCid();
                JsonArray list = (JsonArray) store.get(cid);
                if(list == null) {
                    list = new JsonArray();
                    store.put(cid, list);
                }
                list.add(shape.toJson());
            }
        }
        return true;
    }

    /**
     * Rebuilds window state from history in two phases. First, every window known through a
     * WindowController listener is sent a close. Then each recorded WindowControl is replayed as
     * an open carrying all its fields, followed by a second control that sets the recorded status
     * with type and content removed. Example: a history entry whose status is WINDOW_STATUS_CLOSE
     * is dispatched as an open with content and then as a close for the same wid.
     */
    public static boolean handleWindowHistory(@NotNull ClassroomViewModel receiver, WindowHistory msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM","handleMsgWindowHistory" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgWindowHistory");
        Iterable listeners = receiver.getMessageRouter().getListeners();
        // The cids are gathered into a separate list first, so the close packs below are
        // dispatched only after the listener iteration has finished.
        ArrayList<String> targets = new ArrayList<>();
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext()) {
            Object it = iterator.next();
            // Listeners that are not a WindowController, or whose cid holder yields null, add
            // nothing to the list.
            String t = it instanceof WindowController ? ((WindowController)it).getCidHolder().getCid() : null;
            if(t != null) {
                targets.add(t);
            }
        }
        // Close every window that is currently open
        for(String cid : targets) {
            Short messageId = (short) 10000;
            WindowControl.Builder closeBuilder = TrailBuilders.getWindowControlBuilder();
            // The builder from TrailBuilders is cleared before use, so only wid and the close
            // status are set on the built message.
            closeBuilder.clear();
            closeBuilder.setWid(cid);
            closeBuilder.setWindowStatus(WindowStatus.WINDOW_STATUS_CLOSE);
            WindowControl closeMessage = closeBuilder.build();
            receiver.dispatchPack(new MessagePack(0, (short) 0, messageId, closeMessage, 3, null));
        }

        // Replay runs after all closes have been dispatched, so a window present both before and
        // in the history is closed and then opened again.
        List<WindowControl> targets2 = msg.getWindowControlList();
        Iterator<WindowControl> iterator2 = targets2.iterator();
        while(iterator2.hasNext()) {
            WindowControl wc = iterator2.next();
            // The recorded status is saved here because the builder overwrites it with
            // WINDOW_STATUS_OPEN below.
            WindowStatus targetStatus = wc.getWindowStatus();

            // Send out open window message
            WindowControl.Builder builder = TrailBuilders.getWindowControlBuilder();
            builder.clear();
            // mergeFrom copies every field of the history entry, so the open message also carries
            // the window type and content.
            builder.mergeFrom(wc);
            builder.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN);
            WindowControl wcOpen = builder.build();
            MessagePack openMessagePack = new MessagePack(0, (short) 0, null, wcOpen, 7, null);
            receiver.dispatchPack(openMessagePack);

            // Now set the status as required
            builder = TrailBuilders.getWindowControlBuilder();
            builder.clear();
            builder.mergeFrom(wc);
            builder.setWindowStatus(targetStatus);
            // Clear the window type and the content
            builder.clearWindowType();
            builder.clearContent();
            WindowControl wcTarget = builder.build();
            MessagePack closeMessagePack = new MessagePack(0, (short) 0, null, wcTarget, 7, null);
            receiver.dispatchPack(closeMessagePack);
        }
        return true;
    }

    /**
     * Groups ellipse history entries by cid into the pending items map, with the same skip and
     * append rules as handleTextHistoryList.
     */
    public static boolean handleCanvasEllipseHistoryList(@NotNull ClassroomViewModel receiver, CanvasEllipseHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgCanvasEllipseHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgCanvasEllipseHistoryList");
        int itemCount = msg.getCanvasEllipseListCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            CanvasEllipse jItem = msg.getCanvasEllipseList(ii);
            if(jItem.hasCid()) {
                Shape shape = CanvasConverters.fromEllipseProto(jItem);
                Map store = receiver.getPendingItems();
                String cid = jItem.getCid();
                JsonArray list = (JsonArray) store.get(cid);
                if(list == null) {
                    list = new JsonArray();
                    store.put(cid, list);
                }
                list.add(shape.toJson());
            }
        }
        return true;
    }

    /**
     * Groups rectangle history entries by cid into the pending items map, with the same skip and
     * append rules as handleTextHistoryList.
     */
    public static boolean handleCanvasRectHistoryList(@NotNull ClassroomViewModel receiver, CanvasRectHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM","handleMsgCanvasRectHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgCanvasRectHistoryList");
        int itemCount = msg.getCanvasRectListCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            CanvasRect jItem = msg.getCanvasRectList(ii);
            if(jItem.hasCid()) {
                Shape shape = CanvasConverters.fromRectProto(jItem);
                Map store = receiver.getPendingItems();
                String cid = jItem.getCid();
                JsonArray list = (JsonArray) store.get(cid);
                if(list == null) {
                    list = new JsonArray();
                    store.put(cid, list);
                }
                list.add(shape.toJson());
            }
        }
        return true;
    }

    /**
     * Records a scroll offset per cid in receiver.getScrollOffsets() as a PointF of the entry's x
     * and y. Entries for the same cid overwrite each other in list order, so the final one wins.
     * Cids absent from the list keep any offset already stored.
     */
    public static boolean handleCanvasScrollHistoryList(@NotNull ClassroomViewModel receiver, CanvasScrollHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgCanvasScrollHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgCanvasScrollHistoryList");
        int itemCount = msg.getCanvasScrollHistoryListCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            CanvasScroll target = msg.getCanvasScrollHistoryList(ii);
            if(target.hasCid()) {
                Map holder = receiver.getScrollOffsets();
                String cid = target.getCid();
                holder.put(cid, new PointF(target.getX(), target.getY()));
            }
        }
        return true;
    }

    /**
     * Publishes the teaching mode from a live class mode change. A message without a type is
     * logged and leaves the focus state unchanged.
     */
    public static boolean handleClassModeControl(@NotNull ClassroomViewModel receiver, ClassModeControl msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM","handleMsgClassModeControl" + " null == msg");
            return true;
        }
        if(!msg.hasType()) {
            receiver.logError("ClassroomGVM", "handleMsgClassModeControl" + " !msg.hasType()");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgClassModeControl " + msg);
        // The protobuf enum's numeric value, not its name, is what TeachingMode's code lookup
        // receives.
        receiver.getFocusState().updateValue(TeachingMode.Companion.findByCodeWithDefaults(TeachingMode.Companion, msg.getType().getNumber(), null, 2, null));
        return true;
    }

    /**
     * Applies a stored class mode exactly as handleClassModeControl does, so a history entry and a
     * live change with the same type leave the same focus state.
     */
    public static boolean handleClassModeControlHistory(@NotNull ClassroomViewModel receiver, ClassModeControlHistory msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgClassModeControlHistory" + " null == msg");
            return true;
        }
        if(!msg.hasType()) {
            receiver.logError("ClassroomGVM", "handleMsgClassModeControlHistory" + " !msg.hasType()");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgClassModeControlHistory " + msg);
        receiver.getFocusState().updateValue(TeachingMode.Companion.findByCodeWithDefaults(TeachingMode.Companion, msg.getType().getNumber(), null, 2, null));
        return true;
    }

    /**
     * Forwards round-trip acknowledgements to the StatisticCollector singleton. Only a message
     * whose isAck field is present and true reaches receiveAck. A missing or false flag is logged
     * and its sequence number is dropped.
     */
    public static boolean handleClassroomRTTControl(@NotNull ClassroomViewModel receiver, ClassroomRTTControl msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgClassroomRTTControl" + " null == msg");
            return true;
        }
        if(!msg.hasIsAck()) {
            receiver.logError("ClassroomGVM", "handleMsgClassroomRTTControl" + " !msg.hasIsAck()");
            return true;
        }
        if(msg.getIsAck() == false) {
            receiver.logError("ClassroomGVM", "handleMsgClassroomRTTControl" + ", server must reply ack==true!");
            return true;
        }
        StatisticCollector.Companion.getInstance().receiveAck(msg.getSequenceNumber());
        return true;
    }

    /**
     * Merges camera area fields into the current camera zone settings and handles the logo
     * position as a separate state. Fields absent from the message keep their current values.
     */
    public static boolean handleClassroomSettingsChanged(@NotNull ClassroomViewModel receiver, ClassroomSettings msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM","handleMsgClassroomSettingsChanged" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgClassroomSettingsChanged, " + msg);
        CameraZoneSettings v = (CameraZoneSettings) receiver.getCameraZoneSettings().getValue();
        // When no settings have been published yet, a fresh CameraZoneSettings serves as the base,
        // so the comparison below never runs against null.
        if(v == null) {
            v = new CameraZoneSettings(false, null, null, 7, null);
        }
        CameraZoneSettings setProp = CameraZoneSettings.copy$default(v, false, null, null, 7, null);
        // Gravity follows the direction: a horizontal type gets Alignment.START and any other type
        // gets Alignment.CENTER. Example: a message switching to a horizontal area type also sets
        // gravity to START, even if it was CENTER before.
        if(msg.hasCameraAreaType()) {
            Direction direction = Direction.Companion.findByCodeWithDefaults(Direction.Companion, msg.getCameraAreaType().getNumber(), null, 2, null);
            setProp.setType(direction);
            setProp.setGravity(setProp.getType().isHorizontal() ? Alignment.START : Alignment.CENTER);
        }
        if(msg.hasCameraAreaShow()) {
            setProp.setShow(msg.getCameraAreaShow());
        }
        // Publishes only on a real change, so a message that repeats the current settings triggers
        // no update.
        if(!setProp.equals(v)) {
            receiver.getCameraZoneSettings().updateValue(setProp);
        }
        // The logo position is published whenever the field is present, independent of the camera
        // comparison above.
        if(msg.hasLogoPositionType()) {
            receiver.getLogoPositionState().updateValue(msg.getLogoPositionType());
        }
        return true;
    }

    /**
     * Writes each device field that is present into its own RoomStateStore KeyedStore under the
     * member's uid. getOrCreate is used, so a uid seen for the first time gets an entry. A message
     * without a uid is rejected because every store is keyed by it. Absent fields leave their
     * stores untouched.
     */
    public static boolean handleDevicesProps(@NotNull ClassroomViewModel receiver, DevicesProps msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgDevicesProps" + " msg == null");
            return true;
        }
        if(!msg.hasUId()) {
            receiver.logError("ClassroomGVM", "handleMsgDevicesProps" + " !msg.hasUId()");
            return true;
        }
        if(msg.hasCameraStatus()) {
            // Camera, microphone and speaker status go to the primary, secondary and tertiary
            // device status stores respectively.
            KeyedStore store = RoomStateStore.getPrimaryDeviceStatus();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getCameraStatus());
        }
        if(msg.hasMicrophoneStatus()) {
            KeyedStore store = RoomStateStore.getSecondaryDeviceStatus();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getMicrophoneStatus());
        }
        if(msg.hasSpeakerStatus()) {
            KeyedStore store = RoomStateStore.getTertiaryDeviceStatus();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getSpeakerStatus());
        }
        // Camera, microphone and speaker errors are written to the stores returned by getNickname,
        // getAvatarUrl and getSessionKey respectively.
        if(msg.hasCameraError()) {
            KeyedStore store = RoomStateStore.getNickname();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getCameraError());
        }
        if(msg.hasMicrophoneError()) {
            KeyedStore store = RoomStateStore.getAvatarUrl();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getMicrophoneError());
        }
        if(msg.hasSpeakerError()) {
            KeyedStore store = RoomStateStore.getSessionKey();
            String uId = msg.getUId();
            store.getOrCreate(uId).updateValue(msg.getSpeakerError());
        }
        return true;
    }

    /**
     * Replays each stored DevicesProps through handleDevicesProps. An entry without a uid is
     * logged and skipped on its own, while the remaining entries still apply.
     */
    public static boolean handleDevicesPropsHistory(@NotNull ClassroomViewModel receiver, DevicesPropsHistory msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgDevicesPropsHistory" + " msg == null");
            return true;
        }
        int itemCount = msg.getDevicesPropsListCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            DevicesProps target = msg.getDevicesPropsList(ii);
            handleDevicesProps(receiver, target);
        }
        return true;
    }

    /**
     * Groups image history entries by cid into the pending items map, with the same skip and
     * append rules as handleTextHistoryList.
     */
    public static boolean handleImageHistoryList(@NotNull ClassroomViewModel receiver, ImageHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgImageHistoryList" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgImageHistoryList");
        int itemCount = msg.getImagesCount();
        for(int ii = 0; ii < itemCount; ii += 1) {
            CanvasImage jItem = msg.getImages(ii);
            if(jItem.hasCid()) {
                Shape shape = CanvasConverters.fromImageProto(jItem);
                Map store = receiver.getPendingItems();
                String cid = jItem.getCid();
                JsonArray list = (JsonArray) store.get(cid);
                if(list == null) {
                    list = new JsonArray();
                    store.put(cid, list);
                }
                list.add(shape.toJson());
            }
        }
        return true;
    }

    /**
     * Runs handleMemberOnlineStatusResponse for each entry in list order; an empty list does
     * nothing beyond the log line.
     */
    public static boolean handleMemberOnlineStatusListResponse(@NotNull ClassroomViewModel receiver, MemberOnlineStatusListResponse msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgMemberOnlineStatusListResponse" + ",msg == null!");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgMemberOnlineStatusListResponse, " + msg);
        int ii = 0;
        // The loop body is empty: the handler call sits in the update clause, and ii++ passes the
        // current index before advancing. Example: a count of 2 calls the handler for index 0,
        // then index 1, then stops.
        for(int itemCount = msg.getOnlineStatusListCount(); ii < itemCount; handleMemberOnlineStatusResponse(receiver, msg.getOnlineStatusList(ii++))) {
        }
        return true;
    }

    /**
     * Applies one member's online status through receiver.updateMember, which hands the member
     * model to the lambda. The lambda applies the status and returns PublishMode.Post. A response
     * without a uid is rejected because it names no member.
     */
    public static boolean handleMemberOnlineStatusResponse(@NotNull ClassroomViewModel receiver, MemberOnlineStatusResponse msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgMemberOnlineStatusResponse" + ",msg == null!");
            return true;
        }
        if(!msg.hasUId()) {
            receiver.logError("ClassroomGVM", "handleMsgMemberOnlineStatusResponse" + ", !msg.hasUId()");
            return true;
        }
        receiver.updateMember(msg.getUId(),(Object m) -> {
            receiver.applyMemberStatus(msg, (ClassroomMemberM) m);
            return ClassroomViewModel.PublishMode.Post;
        });
        receiver.logInfo("ClassroomGVM", "handleMsgMemberOnlineStatusResponse, " + msg);
        return true;
    }

    /**
     * Copies the MemberProps fields that are present into per-member flows and keyed stores of
     * RoomStateStore, keyed by member.getId(). It is called from handleOperationMessage inside
     * updateMember for every affected member. Absent fields leave their values as they were, and a
     * null message only logs.
     */
    public static void applyMemberProps(@NotNull ClassroomViewModel receiver, @NotNull ClassroomMemberM member, MemberProps msg) {
        if (msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgMemberProps" + " msg == null");
            return;
        }
        String uid = member.getId();
        // Each present field is converted where needed (to MuteScope, MicState or StageStatus) and
        // posted to the flow named in its call. For example, hand-up goes to getMicStatusFlowFor
        // and the hand-up count goes to getMicVolumeFlow.
        if(msg.hasActionable()) {
            MuteScope ms = MuteScope.Companion.findByCode(msg.getActionable());
            RoomStateStore.getMicNetworkStatusFlow(uid).postUpdate(ms);
        }
        if(msg.hasHandUp()) {
            RoomStateStore.getMicStatusFlowFor(uid).postUpdate(msg.getHandUp());
        }
        if(msg.hasHandUpNumbers()) {
            RoomStateStore.getMicVolumeFlow(uid).postUpdate(msg.getHandUpNumbers());
        }
        if(msg.hasSpeakable()) {
            RoomStateStore.getNetworkStateFlow(uid).postUpdate(MicState.Companion.fromValue(msg.getSpeakable()));
        }
        if(msg.hasStageStatus()) {
            StageStatus v5 = StageStatus.Companion.findByCode(msg.getStageStatus());
            RoomStateStore.getZoomFlow(uid).postUpdate(v5);
        }
        // Role, init time and up-stage time go through KeyedStore.getOrCreate, so a member without
        // an entry gets one before the post.
        if(msg.hasRole()) {
            KeyedStore store6 = RoomStateStore.getMemberRole();
            store6.getOrCreate(uid).postUpdate(msg.getRole());
        }
        if(msg.hasInitTime()) {
            KeyedStore store7 = RoomStateStore.getInvalidTimestamp();
            store7.getOrCreate(uid).postUpdate(msg.getInitTime());
        }
        if(msg.hasUpStageTime()) {
            KeyedStore store8 = RoomStateStore.getTimestamp();
            store8.getOrCreate(uid).postUpdate(msg.getUpStageTime());
        }
    }

    /**
     * Reacts to the server's reconnect notice. Action "success" shows a short toast, action
     * "reconnect" clears the blackboard data, and any other action is only logged.
     */
    public static boolean handleMemberReconnect(@NotNull ClassroomViewModel receiver, MemberReconnect msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgMemberReconnect" + " null == msg");
            return true;
        }
        if(!msg.hasAction()) {
            receiver.logError("ClassroomGVM", "handleMsgMemberReconnect" + " !msg.hasAction()");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgMemberReconnect " + msg);
        String targetAction;
        // The action is read once into targetAction and compared with Intrinsics.areEqual, which
        // uses equals and tolerates null.
        if(Intrinsics.areEqual((targetAction = msg.getAction()), "success")) {
            ToastHelper.showShortToast(receiver.getApp(), "课室服务连接完毕", null);
        } else if(Intrinsics.areEqual(targetAction, "reconnect")) {
            receiver.clearBlackboardData();
        }
        return true;
    }

    /**
     * Finishes login once the connection reports a result. A lesson id must be available from the
     * lesson info data. Without one, a toast is shown and nothing else runs, not even the
     * statistics start.
     */
    public static boolean handleLoginResult(@NotNull ClassroomViewModel receiver, @NotNull MessagePack messagePack) {
        String classId;
        LessonInfo data = (LessonInfo)receiver.getLessonInfoData().getValue();
        if(data == null || (classId = data.getLessonId()) == null) {
            receiver.showToast("无法登入课室服务！课室ID为null！");
            return true;
        }
        // Code 0 counts as success. The blackboard is cleared, and a MemberReconnect is sent with
        // action "reconnect", the lesson id and the session user id, using the message type from
        // AppConfigHolder.getModeReady().
        if(((Number)messagePack.getCode()).intValue() == 0) {
            receiver.clearBlackboardData();
            short msgType = AppConfigHolder.getInstance().getModeReady();
            MemberReconnect.Builder memberReconnect = TrailBuilders.getMemberReconnectBuilder();
            memberReconnect.setClassId(classId);
            memberReconnect.setAction("reconnect");
            memberReconnect.setUId(App.Companion.getSession().getUserId());
            MemberReconnect jm = memberReconnect.build();
            receiver.sendMessage(msgType, jm);
        } else {
            // Any other code shows a toast containing the code and asks the classroom connection
            // to schedule a reconnect.
            receiver.showToast("无法登入课室服务！错误码：" + ((Number)messagePack.getCode()).intValue() + "\n" + "将于3秒后重试。");
            App.Companion.getClassroomConnection().scheduleReconnect();
        }
        // StatisticCollector is started after both the success and the failure branch, so it runs
        // even while a reconnect is pending.
        StatisticCollector.Companion.getInstance().start();
        return true;
    }

    /**
     * Hands each notice info to handleMessageNoticeInfo. An empty list is logged and returns
     * before the loop.
     */
    public static boolean handleMessageNotice(@NotNull ClassroomViewModel receiver, MessageNotice msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgMessageNotice" + " null == msg");
            return true;
        }
        if(msg.getNoticeInfosCount() == 0) {
            receiver.logError("ClassroomGVM", "handleMsgMessageNotice" + " 0 == msg.noticeInfosCount");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgMessageNotice " + msg);
        int ii = 0;
        // Same empty-body loop form as handleMemberOnlineStatusListResponse: the handler call and
        // ii++ sit in the update clause.
        for(int itemCount = msg.getNoticeInfosCount(); ii < itemCount; handleMessageNoticeInfo(receiver, msg.getNoticeInfos(ii++))) {
        }
        return true;
    }

    /**
     * Only validates: a missing type is logged, but the method returns true either way and changes
     * no state.
     */
    public static boolean handleMessageNoticeInfo(@NotNull ClassroomViewModel receiver, MessageNoticeInfo msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgMessageNoticeInfo" + " null == msg");
            return true;
        }
        if(!msg.hasType()) {
            receiver.logError("ClassroomGVM", "handleMsgMessageNoticeInfo" + " !msg.hasType()");
        }
        return true;
    }

    /**
     * Handles mic link control for one member uid. With a type, it acts only when the current user
     * is among the target ids, and then updates the mic list and the MicStatusController. Without
     * a type, it stores the props status and remaining time instead. A message carrying both a
     * type and props takes the type path and never reads the props.
     */
    public static boolean handleMicConnection(@NotNull ClassroomViewModel receiver, MicConnection msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgMicConnection" + " msg == null");
            return true;
        }
        if(!msg.hasUId()) {
            receiver.logError("ClassroomGVM", "handleMsgMicConnection" + " msg.hasUId() == false");
            return true;
        }
        String uid = msg.getUId();
        if(msg.hasType()) {
            // Linear scan of the target ids for the session user id. element ends up as the
            // matching id, or becomes null when the list runs out. Example: targets [a, b] with
            // session user b leave element as b, so targeted is true; targets [a] leave it null.
            Iterable<String> targetIds = msg.getTargetIdList();
            Iterator<String> target = targetIds.iterator();
            // Look for the current user among the targets
            Object element;
            while(true) {
                String it;
                if(!target.hasNext()) {
                    element = null;
                    break;
                }
                element = target.next();
                it = (String)element;
                if(Intrinsics.areEqual(it, App.Companion.getSession().getUserId())) {
                    break;
                }
            }
            boolean targeted = element != null;
            // Type values without a case here fall out of the switch and the method just returns
            // true.
            switch(msg.getType()) {
                case MIC_CONNECTION_CTRL_TYPE_ACCEPT: {
                    // Accept, cancel and refuse each remove uid from the mic list and then call
                    // the matching controller callback; request adds uid instead. When the
                    // activity has no MicStatusController, only the list changes.
                    if(targeted) {
                        receiver.removeMicUid(uid);
                        MicStatusController micStatusController = ClassroomActivity.Companion.getMicStatusController();
                        if(micStatusController != null) {
                            micStatusController.onMicAccept(uid);
                        }
                    }
                    break;
                }
                case MIC_CONNECTION_CTRL_TYPE_CANCEL: {
                    if(targeted) {
                        receiver.removeMicUid(uid);
                        MicStatusController micStatusController = ClassroomActivity.Companion.getMicStatusController();
                        if(micStatusController != null) {
                            micStatusController.onMicCancel(uid);
                        }
                    }
                    break;
                }
                case MIC_CONNECTION_CTRL_TYPE_REFUSE: {
                    if(targeted) {
                        receiver.removeMicUid(uid);
                        MicStatusController micStatusController = ClassroomActivity.Companion.getMicStatusController();
                        if(micStatusController != null) {
                            micStatusController.onMicRefuse(uid);
                        }
                    }
                    break;
                }
                case MIC_CONNECTION_CTRL_TYPE_REQUEST: {
                    if(targeted) {
                        receiver.addMicUid(uid);
                        MicStatusController micStatusController = ClassroomActivity.Companion.getMicStatusController();
                        if(micStatusController != null) {
                            micStatusController.onMicRequest(uid);
                        }
                    }
                    break;
                }
            }
            return true;
        }
        // Props-only path: status and remaining time are posted under uid to the stores returned
        // by getMicConnectionStatus and getUpdateTime. A message with neither type nor props is
        // logged.
        if(!msg.hasProps()) {
            receiver.logError("ClassroomGVM", "handleMsgMicConnection" + " msg.hasProps() == false");
        } else {
            if( msg.getProps().hasStatus()) {
                KeyedStore micConnectionStatus = RoomStateStore.getMicConnectionStatus();
                micConnectionStatus.getOrCreate(uid).postUpdate(msg.getProps().getStatus());
            }
            if(msg.getProps().hasRemainingTime()) {
                KeyedStore durationMs = RoomStateStore.getUpdateTime();
                durationMs.getOrCreate(uid).postUpdate(msg.getProps().getRemainingTime());
            }
        }
        return true;
    }

    /**
     * Clears the mic queue and the queue flag, then runs each entry through handleMicConnection.
     * An empty list is logged, but the queue is still cleared.
     */
    public static boolean handleMicConnectionList(@NotNull ClassroomViewModel receiver, MicConnectionList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgMicConnectionList" + " msg == null");
            return true;
        }
        if(msg.getListCount() == 0) {
            receiver.logError("ClassroomGVM", "handleMsgMicConnectionList" + " msg.listCount <= 0");
        }
        // The clear and the false flag are applied before any entry runs, so every entry in the
        // loop starts from an emptied queue.
        receiver.getMicQueue().clear();
        receiver.getHasMicQueue().postUpdate(false);
        int ii = 0;
        // Same empty-body loop form: each entry goes through handleMicConnection, including its
        // uid, target and type checks.
        for(int itemCount = msg.getListCount(); ii < itemCount; handleMicConnection(receiver, msg.getList(ii++))) {
        }
        return true;
    }


    /**
     * Applies one MemberProps to a set of members. When the type is OPERATIONMSG_ALLSTUDENTS, the
     * set is every pending member whose observed role is MEMBER_ROLE_STUDENT; otherwise it is the
     * listed effected ids. Each member is then updated through receiver.updateMember with
     * applyMemberProps, and the change is published with PublishMode.Post.
     */
    public static boolean handleOperationMessage(@NotNull ClassroomViewModel receiver, OperationMessage msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM",  "handleMsgOperation" + " msg == null");
            return true;
        }
        if(!msg.hasProps()) {
            receiver.logError("ClassroomGVM",  "handleMsgOperation" + " msg.hasProps() == false");
            return true;
        }
        // A message is rejected only when the id list is empty and no type is present. A message
        // with another type and no ids passes this check, but ends with an empty target list and
        // changes nothing.
        if(msg.getEffectedIdCount() <= 0 && !msg.hasType()) {
            receiver.logError("ClassroomGVM",  "handleMsgOperation" + " msg.effectedIdCount <= 0 && !msg.hasType()");
            return true;
        }

        ArrayList<String> targets;
        if(msg.getType() == OperationMessageType.OPERATIONMSG_ALLSTUDENTS) {
            Map members = RoomStateStore.getPendingMembers();
            targets = new ArrayList<>();
            // Members with no role LiveData, or whose role value is null or not a student, are
            // skipped. Example: pending members a (student), b (teacher) and c (no role) give
            // targets [a].
            for(Map.Entry element : (Set<Map.Entry>) members.entrySet()) {
                String studentId = null;
                LiveData roleData = RoomStateStore.observeMemberRole((String) element.getKey());
                MemberRole role = roleData != null ? (MemberRole)roleData.getValue() : null;
                studentId = MemberRole.MEMBER_ROLE_STUDENT == role ? (String)element.getKey() : null;
                if(studentId != null) {
                    targets.add(studentId);
                }
            }
        } else {
            targets = new ArrayList<>();
            int index = 0;
            // Ids are copied in message order and duplicates are kept, so a repeated id is updated
            // twice.
            for(int i = msg.getEffectedIdCount(); index < i; ++index) {
                String effectedId = msg.getEffectedId(index);
                targets.add(effectedId);
            }
        }

        for(String id : targets) {
            receiver.updateMember(id, (Object m) -> {
                applyMemberProps(receiver, (ClassroomMemberM) m, msg.getProps());
                return ClassroomViewModel.PublishMode.Post;
            });
        }
        return true;
    }

    /**
     * Only logs the message. msg may be null and is then logged as the text null.
     */
    public static boolean handlePermissionControl(@NotNull ClassroomViewModel receiver, PermissionControl msg) {
        receiver.logInfo("ClassroomGVM", "handleMsgPermissionControl " + msg);
        return true;
    }

    /**
     * Logs only, like handlePermissionControl, and changes no state.
     */
    public static boolean handlePermissionControlHistory(@NotNull ClassroomViewModel receiver, PermissionControl msg) {
        receiver.logInfo("ClassroomGVM", "handleMsgPermissionControlHistory " + msg);
        return true;
    }

    /**
     * Applies reward changes to every grantee for every reward summary, so n grantees and m
     * rewards give n times m passes. A message with no rewards, no control type or a null type is
     * logged and skipped.
     */
    public static boolean handleRewardControl(@NotNull ClassroomViewModel receiver, ClassroomRewardControl msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgRewardControl" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgRewardControl");
        if(msg.getRewardsCount() <= 0) {
            receiver.logError("ClassroomGVM", "handleMsgRewardControl" + " msg.rewardsCount <= 0");
            return true;
        }
        if(!msg.hasControlType()) {
            receiver.logError("ClassroomGVM",  "handleMsgRewardControl" + " msg.hasControlType() == false");
            return true;
        }
        ClassroomRewardControlType controlType = msg.getControlType();
        if(controlType == null) {
            receiver.logError("ClassroomGVM",  "handleMsgRewardControl" + " msg.controlType == null");
            return true;
        }
        // Example: grantees [u1, u2] and one reward of 2 with CRCT_GRANT_REWARD_DECREASE call
        // addVolume(u1, type, -2) and addVolume(u2, type, -2), and each grantee gets its own seat
        // message.
        int ii = 0, ie = msg.getGranteeIdCount();
        for(; ii < ie; ++ii) {
            String granteeId = msg.getGranteeId(ii);
            int jj = 0, je = msg.getRewardsCount();
            for(; jj < je; ++jj) {
                ClassroomRewardSummary items = msg.getRewards(jj);
                boolean isMe2me = Intrinsics.areEqual(granteeId, App.Companion.getSession().getUserId());
                // The display name is the localized R.string.you for the session user. Otherwise
                // it is the grantee's name from the pending members, or an empty string when the
                // grantee is unknown or has no name.
                String who = isMe2me ? ((String) (receiver.getApp().getString(R.string.you))) : (((ClassroomMemberM) RoomStateStore.getPendingMembers().get(granteeId)) == null ? null : ((ClassroomMemberM) RoomStateStore.getPendingMembers().get(granteeId)).getName());
                who = who == null ? "" : who;
                String stuName = who;
                // Control types without a case here leave all state unchanged.
                switch(controlType) {
                    // Playing an animation shows the same message and animation as a grant, but
                    // leaves the reward count as it is.
                    case CRCT_PLAY_ANIMATION:
                    case CRCT_GRANT_REWARD:
                    case CRCT_GRANT_REWARD_INCREASE:{
                        // Both grant cases pass the reward count to addVolume as a positive
                        // amount.
                        if(controlType != ClassroomRewardControlType.CRCT_PLAY_ANIMATION) {
                            RoomStateStore.addVolume(granteeId,items.getRewardType().getNumber(),items.getRewardNumbers());
                        }
                        // Every occurrence of "who" in the resource text is replaced,
                        // case-sensitively, with the display name.
                        String message = StringsKt.replace(receiver.getApp().getString(R.string.who_get_a_trophy), "who", stuName, false);
                        TrophyAnimator trophyAnimator = ClassroomActivity.Companion.getTrophyAnimator();
                        // The seat message goes to each grantee's seat, but the increase animation
                        // below runs only when the grantee is the session user.
                        if(trophyAnimator != null) {
                            trophyAnimator.sendSeatMessage(granteeId, message);
                        }
                        if(isMe2me) {
                            TrophyAnimator myTrophyAnimator = ClassroomActivity.Companion.getTrophyAnimator();
                            if(myTrophyAnimator != null) {
                                myTrophyAnimator.startIncreaseTrophy(granteeId);
                            }
                        }
                    }
                        break;
                    // Decrease passes the negated count to addVolume. For the session user, it
                    // starts the decrease animation before the seat message is sent.
                    case CRCT_GRANT_REWARD_DECREASE:{
                        RoomStateStore.addVolume(granteeId,items.getRewardType().getNumber(),-items.getRewardNumbers());
                        if(isMe2me) {
                            TrophyAnimator myTrophyAnimator = ClassroomActivity.Companion.getTrophyAnimator();
                            if(myTrophyAnimator != null) {
                                myTrophyAnimator.startDecreaseTrophy(granteeId);
                            }
                        }

                        String message = StringsKt.replace(receiver.getApp().getString(R.string.who_lost_a_trophy), "who", stuName, false);
                        TrophyAnimator trophyAnimator = ClassroomActivity.Companion.getTrophyAnimator();
                        if(trophyAnimator != null) {
                            trophyAnimator.sendSeatMessage(granteeId, message);
                        }
                    }
                        break;
                    // An update shows no seat message or animation; it only calls setActiveSpeaker
                    // with the reward type number and count.
                    case CRCT_REWARD_UPDATE: {
                        // Set to absolute number
                        RoomStateStore.setActiveSpeaker(granteeId,items.getRewardType().getNumber(),items.getRewardNumbers());
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Replays each stored reward control through handleRewardControl. Increases and decreases are
     * therefore applied again as relative amounts, and each replayed grant also sends seat
     * messages and, for the session user, animations.
     */
    public static boolean handleRewardHistory(@NotNull ClassroomViewModel receiver, ClassroomRewardHistoryList msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgRewardHistory" + " msg == null");
            return true;
        }
        receiver.logInfo("ClassroomGVM",  "handleMsgRewardHistory");
        int ii = 0, ie = msg.getRewardListCount();
        for(; ii < ie; ++ii) {
            handleRewardControl(receiver, msg.getRewardList(ii));
        }
        return true;
    }

    /**
     * Switches the video engine when the requested type differs from the current one. TRTC and
     * AGORA set the engine type and re-enter the RTC room; other values are logged. The vendor
     * code is then set to "T", "S" or "?" for those three cases. An unsupported type therefore
     * still updates the vendor code while the engine stays as it was.
     */
    public static boolean handleSwitchChannel(@NotNull ClassroomViewModel receiver, SwitchChannel msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgSwitchChannel" + " null == msg");
            return true;
        }
        if(!msg.hasType()) {
            receiver.logError("ClassroomGVM", "handleMsgSwitchChannel" + " !msg.hasType()");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgSwitchChannel " + msg);

        VideoEngineType targetEngine = VideoEngineType.Companion.fromValue(msg.getType().getNumber());
        // A request for the engine already in use returns before either switch, leaving both the
        // engine and the vendor code untouched.
        if(targetEngine == VideoEngineManager.Companion.getType()) {
            // Nothing to be done
            return true;
        }
        switch(targetEngine) {
            case TRTC: {
                VideoEngineManager.Companion.setType(targetEngine);
                receiver.enterRtcRoom();
            }
            break;
            case AGORA: {
                VideoEngineManager.Companion.setType(targetEngine);
                receiver.enterRtcRoom();
            }
            break;
            default: {
                receiver.logError("ClassroomGVM", "handleMsgSwitchChannel channel '" + msg.getType() + "' is not supported");
            }
            break;
        }
        // Kept separate from the switch above, so the vendor code is set for supported and
        // unsupported types alike.
        switch(targetEngine) {
            case TRTC: {
                receiver.getVendorCode().updateValue("T");
            }
            break;
            case AGORA: {
                receiver.getVendorCode().updateValue("S");
            }
            break;
            default: {
                receiver.getVendorCode().updateValue("?");
            }
            break;
        }
        return true;
    }

    /**
     * Same flow as handleSwitchChannel for a stored channel switch, differing only in its log
     * text.
     */
    public static boolean handleSwitchChannelHistory(@NotNull ClassroomViewModel receiver, SwitchChannelHistory msg) {
        if(msg == null) {
            receiver.logError("ClassroomGVM", "handleMsgSwitchChannelHistory" + " null == msg");
            return true;
        }
        if(!msg.hasType()) {
            receiver.logError("ClassroomGVM", "handleMsgSwitchChannelHistory" + " !msg.hasType()");
            return true;
        }
        receiver.logInfo("ClassroomGVM", "handleMsgSwitchChannelHistory " + msg);

        VideoEngineType targetEngine = VideoEngineType.Companion.fromValue(msg.getType().getNumber());
        // Same early return when the stored engine is already the current one, so the RTC room is
        // not re-entered.
        if(targetEngine == VideoEngineManager.Companion.getType()) {
            // Nothing to be done
            return true;
        }
        switch(targetEngine) {
            case TRTC: {
                VideoEngineManager.Companion.setType(targetEngine);
                receiver.enterRtcRoom();
            }
            break;
            case AGORA: {
                VideoEngineManager.Companion.setType(targetEngine);
                receiver.enterRtcRoom();
            }
            break;
            default: {
                receiver.logError("ClassroomGVM", "handleMsgSwitchChannelHistory channel '" + msg.getType() + "' is not supported");
            }
            break;
        }
        switch(targetEngine) {
            case TRTC: {
                receiver.getVendorCode().updateValue("T");
            }
            break;
            case AGORA: {
                receiver.getVendorCode().updateValue("S");
            }
            break;
            default: {
                receiver.getVendorCode().updateValue("?");
            }
            break;
        }
        return true;
    }
}
