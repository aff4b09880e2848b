/*
 * Runs one live classroom session: it opens the TCP link to the classroom server, logs the member
 * in, routes incoming protocol packs to ClassroomMessageHandler, and drives entry into the
 * audio/video room of the engine the lesson selects. Engine callbacks are turned into Messages for
 * a Handler on the main looper, which calls back into the onRtc* and connect methods, so room
 * state changes run on one thread. Lesson and room details flow from handleClassroomInfo into
 * lazily built live values whose observers refresh the title, time range and timer.
 * onClassroomConnected needs that lesson info already set, so handleClassroomInfo must run before
 * the connection comes up. Outgoing messages are built on shared protobuf builders and sent
 * through sendMessage, while camera and microphone settings are mirrored into SharedPreferences.
 */
package app.classroom3;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;

import app.account.ClassroomEntryJob;
import app.account.EnterRtcRoomJob;
import app.account.ImAccountImporter;
import app.account.LessonInfoLoader;
import app.account.LiveRoomTask;
import app.account.TrtcSignLoader;
import app.account.UserCodeLoader;

import app.blackboard.image.BlackboardManager;
import app.blackboard.image.RemoteCanvasHandler;

import trail.builder.TrailBuilders;

import app.classroom.CameraZoneSettings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ProtocolMessageEnum;
import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

import app.display.AppUtilsKt;
import app.display.Logger;

import app.config.AppConfigHolder;

import app.animation.CountdownTimer;
import app.animation.JobState;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;

import app.classroom.data.ClassEnterStatus;
import app.classroom.data.ClassroomMemberM;
import app.classroom.data.LessonInfo;
import app.classroom.data.LiveRoomInfo;

import app.classroom2.ClassroomEvent;
import app.classroom2.MuteScope;
import app.classroom2.OnlineState;
import app.classroom2.TeachingMode;
import app.classroom2.UserType;

import app.classroom.monitor.AgoraUserDb;
import app.classroom.monitor.MessagePack;
import app.classroom.monitor.DeviceStats;
import app.classroom.monitor.DeviceWatcher;
import app.classroom.monitor.StatisticCollector;

import app.callbacks.ProtocolConnection;
import app.callbacks.TcpConnection;

import app.rtc.AudioVolumeInfo;
import app.rtc.QualityInfo;
import app.rtc.RtcEventListener;
import app.rtc.RtcSessionCleaner;
import app.rtc.RtcStatistics;
import rtc.SessionCleaner;
import rtc.SpeedTester;
import app.rtc.VideoEngineManager;
import app.rtc.VideoEngineType;

import app.welletro.WelleTroTimer;
import app.welletro.ClassroomMessageHandler;
import app.welletro.ClassroomTitle;
import app.welletro.RoomStateStore;
import state.RtcHelper;
import app.welletro.TimeRangeDisplay;

import app.util.JsonUtilsKt;
import app.util.ToastHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Implements EventListener so it can register itself with messageRouter for each code listed in
 * the constructor; consume then decides per pack whether it was handled, and getPriority ranks
 * this listener among the router's other listeners.
 */
public final class ClassroomViewModel extends AndroidViewModel implements EventListener {

    public static final Companion companion = new Companion(null);
    /**
     * Shared by all instances. logInfo, logDebug and logError also copy each line into logBuffer,
     * while calls made on this logger directly, as in startRtcSpeedTest, skip the buffer.
     */
    public static final Logger logger = new Logger();

    /**
     * The current classroom socket, replaced by connectClassroom and set to null by exitClassroom.
     * Connection callbacks compare their sender with this field, so events from a replaced socket
     * are ignored. While it is null, sendMessage and sendEnumMessage drop what they are given.
     */
    public ProtocolConnection connection;
    /**
     * Starts as "?" and is set to "S" or "T" by handleClassroomInfo according to the lesson's
     * channel key; any other key sets it back to "?".
     */
    public final MutableLiveValue vendorCode = new MutableLiveValue("?");
    public final Lazy cameraZoneSettings = LazyKt.lazy(CameraZoneSettingsFactory.INSTANCE);
    /**
     * Starts as COMMON and is set from the lesson's class mode in handleClassroomInfo;
     * sendSwitchBackgroundNotice only sends anything while it holds FOCUS.
     */
    public final MutableLiveValue focusState = new MutableLiveValue(TeachingMode.COMMON);
    public final MutableLiveValue switchFlag = new MutableLiveValue(Boolean.FALSE);
    /**
     * Created with this view model so every Message built in rtcListener or by the timers is
     * delivered to handleMessage on the main looper.
     */
    public final Companion.MessageHandler messageHandler = new Companion.MessageHandler(this);
    public final App app;
    public final RtcEventListener rtcListener;
    public final Lazy trtcErrorState;
    public final Lazy trtcWarningState;
    public final Lazy agoraErrorState;
    public final Lazy agoraWarningState;
    public final Lazy teacherIdsState;
    public final Lazy studentIdsState;
    public final Lazy lessonModeState;
    public final Lazy logBuffer;
    public final Lazy liveRoomState;
    public final Lazy lessonInfoState;
    public final Lazy enterJob;
    public final ListenerDispatcher messageRouter;
    /**
     * Buffered canvas items keyed by canvas id, each value a JsonArray; flushScrollPositions
     * applies or saves every entry and then empties the map, and resetClassroomState also clears
     * it.
     */
    public final Map pendingItems;
    /**
     * Scroll position per canvas id as a PointF, read by flushScrollPositions to add scroll_x and
     * scroll_y next to the items of the same canvas.
     */
    public final Map scrollOffsets;
    /**
     * Delays classroom socket retries by 3000 ms, see scheduleReconnect. PUBLICATION mode lets
     * concurrent first calls each run the initializer, but only one timer is kept and returned to
     * every caller.
     */
    public final Lazy retryTimer;
    /**
     * Delays audio/video room re-entry by 5000 ms after an enter failure, see onRtcEnterFailure;
     * reset together with retryTimer on reset and exit.
     */
    public final Lazy reconnectTimer;
    public final MutableLiveValue joinState;
    /**
     * Receives the IM user id once startClassroomIm's import job succeeds, and is set back to null
     * by exitClassroom.
     */
    public final MutableLiveValue imUserIdState;
    public final MutableLiveValue logoPosition;
    public final RtcHelper rtcHelper;
    public final Lazy timeRangeDisplay;
    public final Lazy classroomTitle;
    public final Lazy welleTroTimer;
    public final Lazy statisticsStore;
    public final MutableLiveValue hasMicQueue;
    /**
     * Ordered list of user ids waiting for or holding the microphone; addMicUid keeps it free of
     * duplicates, and hasMicQueue mirrors whether it is non-empty.
     */
    public final List micQueue;
    public final Lazy micController;

    public ClassroomViewModel(App app) {
        super(app);

        this.app = (App) getApplication();
        // Each engine callback that changes room or stream state is logged and packed into a
        // Message for messageHandler, so the matching onRtc* method runs on the main looper. The
        // what codes 3 to 10 pair with the cases in MessageHandler.handleMessage. User ids travel
        // as a String or an int, whichever type the engine supplies.
        this.rtcListener = new RtcEventListener() {
            private final String tag = "RTC";

            @Override
            public void onLeave(int i) {
                logInfo(tag, "onLeave(" + i + ")");
                // arg1 carries the leave reason straight through to onRtcLeave; sendToTarget posts
                // the Message to messageHandler instead of handling it on the calling thread.
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 5;
                message.arg1 = i;
                message.sendToTarget();
            }

            @Override
            public void onEnterSuccess(long j) {
                logInfo(tag, "onEnterSuccess(" + j + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putLong("elapse", j);
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onEnterFailure(long j) {
                logInfo(tag, "onEnterFailure(" + j + ")");
                Message message = new Message();
                message.what = 4;
                message.setTarget(messageHandler);
                Bundle bundle = new Bundle();
                bundle.putLong("reason", j);
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onError(int i, String errorStr) {
                VideoEngineManager.Companion engines = VideoEngineManager.Companion;
                VideoEngineType type = engines.getType();
                switch (type) {
                    case TRTC:
                        // On TRTC, these two error codes also make the handler re-enter the room
                        // at once through message 2, besides recording the error state below.
                        if (i == -1304 || i == -1303) {
                            messageHandler.sendEmptyMessage(2);
                        }
                        // A null error text is stored as an empty string, so observers of the
                        // error state never see a null message.
                        getTrtcErrorState().updateValue(new JobState.Rejected(i, errorStr == null ? "" : errorStr, null, 4, null));
                        break;
                    case AGORA:
                        getAgoraErrorState().updateValue(new JobState.Rejected(i, errorStr == null ? "" : errorStr, null, 4, null));
                        break;
                    default:
                        logError(tag, "innerType=" + type + " " + "onError: code=" + i + " msg=" + errorStr + " ");
                        break;
                }
                // Logged whatever the engine type, so an error from an unrecognised type is
                // written twice: once in the default branch and once here.
                logError(tag, "rtc error:" + engines.getType() + " [" + i + "] " + errorStr);
            }

            @Override
            public void onWarning(int i, String str) {
                VideoEngineManager.Companion engines = VideoEngineManager.Companion;
                VideoEngineType type = engines.getType();
                switch (type) {
                    case TRTC:
                        getTrtcWarningState().updateValue(new JobState.Rejected(i, str == null ? "" : str, null, 4, null));
                        break;
                    case AGORA:
                        getAgoraWarningState().updateValue(new JobState.Rejected(i, str == null ? "" : str, null, 4, null));
                        break;
                    default:
                        logError(tag, "innerType=" + type + " " + "onWarning: code=" + i + " msg=" + str + " ");
                        break;
                }
                // Warnings 1019 and 1031 are still stored in the warning state above; they are
                // only left out of the log.
                if (i != 1019 && i != 1031) {
                    logError(tag, "warning:" + engines.getType() + "[" + i + "] " + str);
                }
            }

            @Override
            public void onVolumeInfoList(List list) {
                // Unlike the room events, volume and quality reports are applied directly on the
                // thread that delivers them; each entry's uid is first mapped to a user id, which
                // for an Agora uid may finish later through a loader job.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    AudioVolumeInfo info = (AudioVolumeInfo) it.next();
                    resolveUserIdFromRtcUid(info.getUid(), new VolumeApplier(info));
                }
            }

            @Override
            public void onQualityInfoList(List list) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    QualityInfo info = (QualityInfo) it.next();
                    resolveUserIdFromRtcUid(info.getUid(), new QualityApplier(info));
                }
            }

            @Override
            public void onQualityInfo(QualityInfo qualityInfo) {
                // The quality for the local user goes into the level flow keyed by the signed-in
                // user's id, with no uid lookup.
                RoomStateStore.getAudioLevelFlow(App.Companion.getAccountInfo().getUserId()).updateValue(qualityInfo.getQuality());
            }

            @Override
            public void onVideoAvailable(Object obj, boolean z) {
                logInfo(tag, "onVideoAvailable(" + obj + "," + z + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 6;
                Bundle bundle = new Bundle();
                bundle.putBoolean("available", z);
                // When the id is neither a String nor an Integer, no userId key is written, and
                // the handler later reads null for it.
                if (obj instanceof String) {
                    bundle.putString("userId", (String) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt("userId", ((Number) obj).intValue());
                }
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onAudioAvailable(Object userId, boolean available) {
                logInfo(tag, "onAudioAvailable(" + userId + "," + available + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 7;
                Bundle bundle = new Bundle();
                bundle.putBoolean("available", available);
                if (userId instanceof String) {
                    bundle.putString("userId", (String) userId);
                } else if (userId instanceof Integer) {
                    bundle.putInt("userId", ((Number) userId).intValue());
                }
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onSubStreamAvailable(Object obj, boolean z) {
                logInfo(tag, "onSubStreamAvailable(" + obj + "," + z + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 8;
                Bundle bundle = new Bundle();
                bundle.putBoolean("available", z);
                if (obj instanceof String) {
                    bundle.putString("userId", (String) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt("userId", ((Number) obj).intValue());
                }
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onStatistics(RtcStatistics statistics) {
                // The CPU figure passed on is the larger of the app and system readings; for
                // example app 0.3 and system 0.5 gives 0.5. Capture and playout volumes are read
                // from the engine at the moment of each report.
                getStatisticsStore().setStats(statistics);
                getStatisticsStore().refresh();
                DeviceWatcher.Companion collector = DeviceWatcher.Companion;
                DeviceStats pendingInfo = collector.getOrCreate().getPendingInfo();
                VideoEngineManager.Companion engines = VideoEngineManager.Companion;
                pendingInfo.setMicrophoneVolume(engines.getInstance().getAudioCaptureVolume());
                collector.getOrCreate().getPendingInfo().setSpeakerVolume(engines.getInstance().getAudioPlayoutVolume());
                collector.getOrCreate().getPendingInfo().setFrameLoss((int) statistics.getRtt());
                collector.getOrCreate().getPendingInfo().setCpuUsage(statistics.getAppCpu() > statistics.getSystemCpu() ? statistics.getAppCpu() : statistics.getSystemCpu());
                collector.getOrCreate().getPendingInfo().setMemoryUsage(statistics.getMemoryUsage());
                StatisticCollector.Companion panel = StatisticCollector.Companion;
                panel.getInstance().setDiskUsage(RangesKt.coerceAtLeast(statistics.getAppCpu(), statistics.getSystemCpu()) * 100);
                panel.getInstance().setMemoryUsage(statistics.getMemoryUsage() * 100);
                panel.getInstance().setCpuUsage(0);
            }

            @Override
            public void onRemoteUserEnter(Object obj, int i) {
                logDebug(tag, VideoEngineManager.Companion.getType() + " onRemoteUserEnter( userId=" + obj + ", elapse=" + i + " )");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 9;
                Bundle bundle = new Bundle();
                bundle.putInt("elapse", i);
                if (obj instanceof String) {
                    bundle.putString("userId", (String) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt("userId", ((Number) obj).intValue());
                }
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onRemoteUserLeave(Object obj, int i) {
                logDebug(tag, VideoEngineManager.Companion.getType() + " onRemoteUserLeave( userId=" + obj + ", reason:" + i + " )");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 10;
                Bundle bundle = new Bundle();
                bundle.putInt("reason", i);
                if (obj instanceof String) {
                    bundle.putString("userId", (String) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt("userId", ((Number) obj).intValue());
                }
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onInnerTypeChanged(VideoEngineType previous, VideoEngineType current) {
                logDebug(tag, "onInnerTypeChanged(previous=" + previous + ",current=" + current + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 13;
                Bundle bundle = new Bundle();
                // Both engine types are carried as their int values from getValue; the handler has
                // no case for what 13, so this message is only received.
                bundle.putInt("previous", previous.getValue());
                bundle.putInt("current", current.getValue());
                message.setData(bundle);
                message.sendToTarget();
            }

            @Override
            public void onInnerTypeAboutToChange(VideoEngineType current, VideoEngineType next) {
                logDebug(tag, "onInnerTypeAboutToChange(current=" + current + ",next=" + next + ")");
                Message message = new Message();
                message.setTarget(messageHandler);
                message.what = 14;
                Bundle bundle = new Bundle();
                bundle.putInt("current", current.getValue());
                bundle.putInt("next", next.getValue());
                message.setData(bundle);
                message.sendToTarget();
            }
        };
        this.trtcErrorState = LazyKt.lazy(TrtcErrorStateFactory.INSTANCE);
        this.trtcWarningState = LazyKt.lazy(TrtcWarningStateFactory.INSTANCE);
        this.agoraErrorState = LazyKt.lazy(AgoraErrorStateFactory.INSTANCE);
        this.agoraWarningState = LazyKt.lazy(AgoraWarningStateFactory.INSTANCE);
        this.teacherIdsState = LazyKt.lazy(TeacherIdsStateFactory.INSTANCE);
        this.studentIdsState = LazyKt.lazy(StudentIdsStateFactory.INSTANCE);
        // The observer is attached when the value is first built, so every later value, including
        // those set by getClassroomEntry, enterByLessonId and exitClassroom, reaches
        // onLessonModeChanged.
        this.lessonModeState = LazyKt.lazy(() -> {
            MutableLiveValue mutableLiveValue = new MutableLiveValue();
            mutableLiveValue.observeForever(obj -> onLessonModeChanged(ClassroomViewModel.this, (Boolean) obj));
            return mutableLiveValue;
        });
        this.logBuffer = LazyKt.lazy(LogBufferFactory.INSTANCE);
        this.liveRoomState = LazyKt.lazy(LiveRoomStateFactory.INSTANCE);
        // Like lessonModeState, each lesson info posted here is pushed by onLessonInfoChanged into
        // the time range, timer, title and id states.
        this.lessonInfoState = LazyKt.lazy(() -> {
            MutableLiveValue mutableLiveValue = new MutableLiveValue();
            mutableLiveValue.observeForever(obj -> onLessonInfoChanged(ClassroomViewModel.this, (LessonInfo) obj));
            return mutableLiveValue;
        });
        // A single ClassroomEntryJob is shared for the life of this view model; the entry methods
        // reconfigure it rather than creating a new one, which is how they notice a repeated call
        // with the same id or invite code.
        this.enterJob = LazyKt.lazy(() -> (ClassroomEntryJob) ((ClassroomEntryJob) ((ClassroomEntryJob) new ClassroomEntryJob()
                .observeOnCreate(new EnterJobOnSuccess(ClassroomViewModel.this)))
                .observeOnPause(new EnterJobOnFailure(ClassroomViewModel.this)))
                .observeOnStart(EnterJobOnFatal.INSTANCE));
        this.messageRouter = new ListenerDispatcher();
        pendingItems = new LinkedHashMap();
        scrollOffsets = new LinkedHashMap();
        this.retryTimer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RetryTimerFactory.INSTANCE);
        this.reconnectTimer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ReconnectTimerFactory.INSTANCE);
        this.joinState = new MutableLiveValue();
        this.imUserIdState = new MutableLiveValue();
        this.logoPosition = new MutableLiveValue(TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_MT);
        // Message types this view model consumes from the classroom connection.
        for (Object code : CollectionsKt.listOf(new Integer[]{6014, 8010, 8015, 8001, 1, 6, 6006, 6000, 6001, 6009, 6008, 6003,
                6005, 6007, 6011, 6004, 6010, 6012, 8002, 101, 6102, 7, 3, 6013, 8005, 20000, 20001, 6015, 20002, 30100,
                30101})) {
            // The same listener is registered once for each code; consume switches on the type
            // again, and codes here without a case there, such as 6003, 6005, 6007 and 6011, come
            // back as not handled.
            messageRouter.startListening(((Number) code).intValue(), this);
        }
        this.rtcHelper = new RtcHelper(this);
        // Restores the saved device settings, with camera on, back camera off, mirror off,
        // rotation 0 and microphone on as defaults for a first run; each observer below then
        // writes every later change back under the same key.
        RoomStateStore.getSecondVideoFlowFor().updateValue(getSharedPreferences().getBoolean("IS_CAM_ENABLED", true));
        RoomStateStore.getSecondVideoFlowFor().observeForever(bool -> onCameraEnabledChanged(ClassroomViewModel.this, (Boolean) bool));

        RoomStateStore.getFirstVideoFlowFor().updateValue(getSharedPreferences().getBoolean("IS_BACK_CAM", false));
        RoomStateStore.getFirstVideoFlowFor().observeForever(bool -> onBackCamChanged(ClassroomViewModel.this, (Boolean) bool));

        RoomStateStore.getThirdVideoFlow().updateValue(getSharedPreferences().getBoolean("IS_CAM_MIRROR", false));
        RoomStateStore.getThirdVideoFlow().observeForever(bool -> onCamMirrorChanged(ClassroomViewModel.this, (Boolean) bool));

        RoomStateStore.getCamRotationFlow().updateValue(getSharedPreferences().getInt("CAM_ROTATION", 0));
        RoomStateStore.getCamRotationFlow().observeForever(i -> onCamRotationChanged(ClassroomViewModel.this, (Integer) i));

        RoomStateStore.getFourthVideoFlow().updateValue(getSharedPreferences().getBoolean("IS_MIC_ENABLED", true));
        RoomStateStore.getFourthVideoFlow().observeForever(bool -> onMicEnabledChanged(ClassroomViewModel.this, (Boolean) bool));

        // Member store changes rebuild derived data: a speaker change rebuilds the student list, a
        // timestamp change reorders indices, a role change does both, and a mic connection change
        // updates micController.
        RoomStateStore.activeSpeaker.getDefaultLiveData().observeForever(entry -> onMembersChanged(ClassroomViewModel.this, (Pair) entry));
        RoomStateStore.timestamp.getDefaultLiveData().observeForever(entry -> onMemberIndicesChanged(ClassroomViewModel.this, (Pair) entry));
        RoomStateStore.memberRole.getDefaultLiveData().observeForever(entry -> onMemberRolesChanged(ClassroomViewModel.this, (Pair) entry));
        RoomStateStore.micConnectionStatus.getDefaultLiveData().observeForever(entry -> onMicConnectionChanged(ClassroomViewModel.this, (Pair) entry));
        // Added only after the handler, routes and stored settings are in place, so the first
        // engine callback already finds everything it posts into.
        getRtcEngine().addListener(rtcListener);

        this.timeRangeDisplay = LazyKt.lazy(TimeRangeDisplayFactory.INSTANCE);
        this.classroomTitle = LazyKt.lazy(ClassroomTitleFactory.INSTANCE);
        this.welleTroTimer = LazyKt.lazy(WelleTroTimerFactory.INSTANCE);
        this.statisticsStore = LazyKt.lazy(StatisticsStoreFactory.INSTANCE);

        this.hasMicQueue = new MutableLiveValue();
        this.micQueue = new ArrayList<>();
        this.micController = LazyKt.lazy(MicControllerFactory.INSTANCE);
    }

    /**
     * Saves the flag, then sets the reported camera label: off when the camera is disabled,
     * otherwise back or front depending on the back camera flow. For example enabled true with
     * back camera true gives the back label.
     */
    public static final void onCameraEnabledChanged(ClassroomViewModel classroomViewModel, Boolean bool) {
        SharedPreferences.Editor editor = classroomViewModel.getSharedPreferences().edit();
        editor.putBoolean("IS_CAM_ENABLED", bool).apply();
        DeviceWatcher.Companion.getOrCreate().getPendingInfo().setCurrentCamera(
                !bool.booleanValue() ? "关闭" : Intrinsics.areEqual(RoomStateStore.getFirstVideoFlowFor().getValue(), Boolean.TRUE) ? "后置" : "前置");
    }

    /**
     * Same label rule as onCameraEnabledChanged, but the enabled state must be exactly TRUE; a
     * null enabled value counts as off.
     */
    public static final void onBackCamChanged(ClassroomViewModel classroomViewModel, Boolean bool) {
        SharedPreferences.Editor editor = classroomViewModel.getSharedPreferences().edit();
        editor.putBoolean("IS_BACK_CAM", bool).apply();
        DeviceWatcher.Companion.getOrCreate().getPendingInfo().setCurrentCamera(
                !Intrinsics.areEqual(Boolean.TRUE, RoomStateStore.getSecondVideoFlowFor().getValue()) ? "关闭" : bool.booleanValue() ? "后置" : "前置");
    }

    public static final void onCamMirrorChanged(ClassroomViewModel classroomViewModel, Boolean bool) {
        SharedPreferences.Editor editor = classroomViewModel.getSharedPreferences().edit();
        editor.putBoolean("IS_CAM_MIRROR", bool).apply();
    }

    public static final void onCamRotationChanged(ClassroomViewModel classroomViewModel, Integer i) {
        SharedPreferences.Editor editor = classroomViewModel.getSharedPreferences().edit();
        editor.putInt("CAM_ROTATION", i).apply();
    }

    /**
     * Besides saving the flag and the microphone label, broadcasts a DevicesProps message so
     * others in the room see the microphone as on or off.
     */
    public static final void onMicEnabledChanged(ClassroomViewModel classroomViewModel, Boolean bool) {
        SharedPreferences.Editor editor = classroomViewModel.getSharedPreferences().edit();
        editor.putBoolean("IS_MIC_ENABLED", bool).apply();
        DeviceWatcher.Companion.getOrCreate().getPendingInfo().setCurrentMicrophone(bool.booleanValue() ? "开启" : "关闭");
        classroomViewModel.sendDevicesProps(devicesPropsBuilder -> {
            ((TrailModule.DevicesProps.Builder) devicesPropsBuilder).setMicrophoneStatus(
                    bool.booleanValue() ? TrailModule.DeviceStatus.DEVICE_STATUS_ON : TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
            return Unit.INSTANCE;
        });
    }

    public static final void onMembersChanged(ClassroomViewModel classroomViewModel, Pair pair) {
        classroomViewModel.updateStudentList();
    }

    public static final void onMemberIndicesChanged(ClassroomViewModel classroomViewModel, Pair pair) {
        classroomViewModel.updateMemberIndices();
    }

    /**
     * Roles affect both the ordering weights and which members count as students, so both derived
     * views are rebuilt.
     */
    public static final void onMemberRolesChanged(ClassroomViewModel classroomViewModel, Pair pair) {
        classroomViewModel.updateMemberIndices();
        classroomViewModel.updateStudentList();
    }

    /**
     * A null pair or status does nothing; connected adds the user from the pair's first element to
     * micController, disconnected removes it, and any other status is ignored.
     */
    public static final void onMicConnectionChanged(ClassroomViewModel classroomViewModel, Pair pair) {
        TrailModule.MicConnectionStatus value = pair != null ? (TrailModule.MicConnectionStatus) pair.getSecond() : null;
        if (value == null) return;
        switch (value) {
            case MIC_CONNECTION_STATUS_CONNECTED:
                classroomViewModel.getMicController().addUser((String) pair.getFirst());
                break;
            case MIC_CONNECTION_STATUS_DISCONNECTED:
                classroomViewModel.getMicController().removeUser((String) pair.getFirst());
                break;
            default:
                break;
        }
    }

    /**
     * The same flag is pushed into all three displays, each of which is then refreshed; a null
     * value leaves them unchanged.
     */
    public static final void onLessonModeChanged(ClassroomViewModel classroomViewModel, Boolean bool) {
        if (bool == null) return;
        bool.booleanValue();
        classroomViewModel.getTimeRangeDisplay().setAllDay(bool);
        classroomViewModel.getTimeRangeDisplay().updateDisplay();
        classroomViewModel.getWelleTroTimer().setFinished(bool);
        classroomViewModel.getWelleTroTimer().updateTime();
        classroomViewModel.getClassroomTitle().setUseTempName(bool);
        classroomViewModel.getClassroomTitle().updateText();
    }

    /**
     * Start and end times go to both the range display and the timer, the two lesson names to the
     * title, and the teacher and student ids to their own states; a null lesson info changes
     * nothing.
     */
    public static final void onLessonInfoChanged(ClassroomViewModel classroomViewModel, LessonInfo lessonInfo) {
        if (lessonInfo == null) return;
        classroomViewModel.getTimeRangeDisplay().setStartTime(lessonInfo.getTimeFrom());
        classroomViewModel.getTimeRangeDisplay().setEndTime(lessonInfo.getTimeTo());
        classroomViewModel.getTimeRangeDisplay().updateDisplay();
        classroomViewModel.getWelleTroTimer().setRestStart(lessonInfo.getTimeFrom());
        classroomViewModel.getWelleTroTimer().setRestEnd(lessonInfo.getTimeTo());
        classroomViewModel.getWelleTroTimer().updateTime();
        classroomViewModel.getClassroomTitle().setStudentName(lessonInfo.getLessonNameForStudent());
        classroomViewModel.getClassroomTitle().setTeacherName(lessonInfo.getLessonNameForTeacher());
        classroomViewModel.getClassroomTitle().updateText();
        classroomViewModel.getTeacherIdsState().postUpdate(lessonInfo.getTeacherIds());
        classroomViewModel.getStudentIdsState().postUpdate(lessonInfo.getStudentIds());
    }

    /**
     * Only the first id in the list leaves the local mic queue, while the whole list is passed to
     * the outgoing message; an empty list throws IndexOutOfBoundsException at get(0).
     */
    public final void cancelMicTargets(List list) {
        removeMicUid((String) list.get(0));
        sendMicConnection(new CancelMicTargetsConfig(list));
    }

    public final ClassroomEntryJob getEnterJob() {
        return (ClassroomEntryJob) enterJob.getValue();
    }

    /**
     * Sends a ready reconnect for the current lesson, using an empty class id when no lesson info
     * is loaded, then follows it with this member's device properties built by
     * ReconnectDevicesPropsConfig.
     */
    public final void sendMemberReconnect() {
        short s = AppConfigHolder.getInstance().getModeReady();
        MemberModule.MemberReconnect.Builder memberReconnectBuilder = TrailBuilders.getMemberReconnectBuilder();
        LessonInfo lessonInfo = (LessonInfo) getLessonInfoData().getValue();
        String id;
        if (lessonInfo == null || (id = lessonInfo.getLessonId()) == null) {
            id = "";
        }
        memberReconnectBuilder.setClassId(id);
        memberReconnectBuilder.setAction("ready");
        memberReconnectBuilder.setUId(App.Companion.getAccountInfo().getUserId());
        MemberModule.MemberReconnect reconnect = memberReconnectBuilder.build();
        sendMessage(s, reconnect);
        sendDevicesProps(ReconnectDevicesPropsConfig.INSTANCE);
    }

    public final WelleTroTimer getWelleTroTimer() {
        return (WelleTroTimer) welleTroTimer.getValue();
    }

    /**
     * Mirror of cancelMicTargets: the first id joins the local queue if absent, and the whole list
     * goes into the outgoing message; an empty list throws.
     */
    public final void grantMicTargets(List list) {
        addMicUid((String) list.get(0));
        sendMicConnection(new GrantMicTargetsConfig(list));
    }

    public final TrackingLiveData getLogOutput() {
        return getLogBuffer().getLiveData();
    }

    public final void clearSessionStatus() {
        getTrtcErrorState().setValue(null);
    }

    public final LogRepository getLogBuffer() {
        return (LogRepository) logBuffer.getValue();
    }

    public final void resetSessionStatus() {
        getTrtcErrorState().setValue(null);
    }

    public final MutableLiveValue getHasMicQueue() {
        return hasMicQueue;
    }

    /**
     * After 3000 ms the retry timer sends message 1, so connectClassroom runs on the main looper
     * with a fresh socket.
     */
    public final void scheduleReconnect() {
        getRetryTimer().scheduleOnce(3000L, timer -> {
            messageHandler.sendEmptyMessage(1);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns an empty string, never null, when no lesson info or lesson id is loaded.
     */
    public final String getLessonId() {
        LessonInfo lessonInfo = (LessonInfo) getLessonInfoState().getValue();
        if (lessonInfo != null) {
            String id = lessonInfo.getLessonId();
            if (id != null) {
                return id;
            }
        }
        return "";
    }

    public final void onRtcAudioAvailable(Object obj, boolean z) {
        logInfo("ClassroomGVM", VideoEngineManager.Companion.getType() + ",rtcOnAudioAvailable(" + obj + "," + z + ")");
    }

    public final TrackingLiveData getLessonInfoData() {
        return getLessonInfoState().asTrackingLiveData();
    }

    /**
     * Shows the failure code, then after 5000 ms sends message 2 so enterRtcRoom fetches new room
     * parameters and tries again.
     */
    public final void onRtcEnterFailure(long j) {
        logInfo("ClassroomGVM", "rtcOnEnterFailure(" + j + ")");
        showToast("无法进入音视频房间,错误码[" + j + "]\n5秒后自动重试");
        getReconnectTimer().scheduleOnce(5000L, timer -> {
            messageHandler.sendEmptyMessage(2);
            return Unit.INSTANCE;
        });
    }

    public final TrackingLiveData getTimeRangeText() {
        return getTimeRangeDisplay().getDisplayState().asTrackingLiveData();
    }

    /**
     * Marks only the local user as online in the room store; remote users are marked through the
     * enter and leave callbacks.
     */
    public final void onRtcEnterSuccess(long j) {
        logInfo("ClassroomGVM", "rtcOnEnterSuccess(" + j + ")");
        RoomStateStore.getCircleMemberFlow(App.Companion.getAccountInfo().getUserId()).updateValue(OnlineState.ONLINE);
    }

    public final TimeRangeDisplay getTimeRangeDisplay() {
        return (TimeRangeDisplay) timeRangeDisplay.getValue();
    }

    /**
     * Marks the local user offline; a reason of 0 leaves without a toast, any other reason is
     * shown to the user.
     */
    public final void onRtcLeave(int i) {
        logInfo("ClassroomGVM", "rtcOnLeave(" + i + ")");
        RoomStateStore.getCircleMemberFlow(App.Companion.getAccountInfo().getUserId()).updateValue(OnlineState.OFFLINE);
        if (i != 0) {
            ToastHelper.showShortToast(app, "你已退出音视频房间,原因[" + i + "]", null);
        }
    }

    public final TrackingLiveData getTitleText() {
        return getClassroomTitle().getTextState().asTrackingLiveData();
    }

    /**
     * The uid is first mapped to a classroom user id, and RemoteUserEnterCallback runs with that
     * id; for an Agora uid this may happen later, once a loader job returns.
     */
    public final void onRtcRemoteUserEnter(Object obj, int i) {
        logDebug("ClassroomGVM", VideoEngineManager.Companion.getType() + ",rtcOnRemoteUserEnter(uid=" + obj + ", elapse=" + i + ")");
        resolveUserIdFromRtcUid(obj, RemoteUserEnterCallback.INSTANCE);
    }

    public final ClassroomTitle getClassroomTitle() {
        return (ClassroomTitle) classroomTitle.getValue();
    }

    public final void onRtcRemoteUserLeave(Object obj, int i) {
        logDebug("ClassroomGVM", VideoEngineManager.Companion.getType() + ",rtcOnRemoteUserLeave(uid=" + obj + ", reason:" + i + ")");
        resolveUserIdFromRtcUid(obj, RemoteUserLeaveCallback.INSTANCE);
    }

    public final TrackingLiveData getLiveRoomInfo() {
        return getLiveRoomState().asTrackingLiveData();
    }

    public final void onRtcSubStreamAvailable(Object obj, boolean z) {
        logInfo("ClassroomGVM", VideoEngineManager.Companion.getType() + ",rtcOnSubStreamAvailable(" + obj + "," + z + ")");
        resolveUserIdFromRtcUid(obj, new SubStreamCallback(z));
    }

    public final MutableLiveValue getLogoPosition() {
        return logoPosition;
    }

    public final void onRtcVideoAvailable(Object obj, boolean z) {
        logInfo("ClassroomGVM", VideoEngineManager.Companion.getType() + ",rtcOnVideoAvailable(" + obj + "," + z + ")");
        resolveUserIdFromRtcUid(obj, new VideoCallback(z));
    }

    public final TeacherRoleTimer getMicController() {
        return (TeacherRoleTimer) micController.getValue();
    }

    /**
     * The protobuf builder from TrailBuilders is reused, so it is cleared first and the user id
     * set before the caller's function adds its fields; the message goes out with the active mode
     * type.
     */
    public final void sendDevicesProps(Function1 function1) {
        short r = AppConfigHolder.getInstance().getModeActive();
        TrailModule.DevicesProps.Builder devicesPropsBuilder = TrailBuilders.getDevicesPropsBuilder();
        devicesPropsBuilder.clear();
        devicesPropsBuilder.setUId(App.Companion.getAccountInfo().getUserId());
        function1.invoke(devicesPropsBuilder);
        TrailModule.DevicesProps build = devicesPropsBuilder.build();
        sendMessage(r, build);
    }

    public final List getMicQueue() {
        return micQueue;
    }

    /**
     * Props are cleared on the reused builder before the caller configures it, and the result is
     * sent through the view model held by App.Companion rather than through this instance.
     */
    public final void sendMicConnection(Function1 function1) {
        short r = AppConfigHolder.getInstance().getModeActive();
        TrailModule.MicConnection.Builder micConnectionBuilder = TrailBuilders.getMicConnectionBuilder();
        micConnectionBuilder.clear();
        App.Companion appCompanion = App.Companion;
        micConnectionBuilder.setUId(appCompanion.getAccountInfo().getUserId());
        micConnectionBuilder.clearProps();
        function1.invoke(micConnectionBuilder);
        TrailModule.MicConnection build = micConnectionBuilder.build();
        appCompanion.getClassroomViewModel().sendMessage(r, build);
    }

    public final ListenerDispatcher getMessageRouter() {
        return messageRouter;
    }

    /**
     * The pack carries the message type and payload with the remaining fields left to their
     * defaults; with no connection the message is dropped, not queued.
     */
    public final void sendMessage(short messageType, GeneratedMessage generatedMessage) {
        MessagePack messagePack = new MessagePack(0, messageType, null, generatedMessage, 5, null);
        ProtocolConnection connection = getClassroomConnection();
        if (connection != null) {
            connection.sendMessage(messagePack);
        }
    }

    public final VideoEngineManager getRtcEngine() {
        return VideoEngineManager.Companion.getInstance();
    }

    /**
     * Sends only the enum's number as the subtype, with no protobuf payload, for control messages
     * such as the logout in exitClassroom.
     */
    public final void sendEnumMessage(short messageType, ProtocolMessageEnum type) {
        MessagePack messagePack = new MessagePack(0, messageType, (short) type.getNumber(), 0, 0, 25, null);
        ProtocolConnection connection = getClassroomConnection();
        if (connection != null) {
            connection.sendMessage(messagePack);
        }
    }

    public final TrackingLiveData getVendorCodeData() {
        return vendorCode.asTrackingLiveData();
    }

    /**
     * The caller's function receives both the operation builder and its props builder; props are
     * rebuilt and set back afterwards, so changes made through the props builder are included in
     * what is sent.
     */
    public final void sendOperationMessage(Function2 function2) {
        short r = AppConfigHolder.getInstance().getModeActive();
        TrailModule.OperationMessage.Builder operationMessageBuilder = TrailBuilders.getOperationMessageBuilder();
        operationMessageBuilder.clear();
        App.Companion appCompanion = App.Companion;
        operationMessageBuilder.addOperatorId(appCompanion.getAccountInfo().getUserId());
        operationMessageBuilder.getPropsBuilder().clear();
        TrailModule.MemberProps.Builder propsBuilder = operationMessageBuilder.getPropsBuilder();
        function2.invoke(operationMessageBuilder, propsBuilder);
        operationMessageBuilder.setProps(operationMessageBuilder.getPropsBuilder().build());
        TrailModule.OperationMessage build = operationMessageBuilder.build();
        appCompanion.getClassroomViewModel().sendMessage(r, build);
    }

    /**
     * Settings live in a private preferences file named classroomGVM; mode 0 is
     * Context.MODE_PRIVATE.
     */
    public final SharedPreferences getSharedPreferences() {
        return app.getSharedPreferences("classroomGVM", 0);
    }

    /**
     * Every toast shown this way is also written to the log buffer at warning level.
     */
    public final void showToast(String text) {
        logError("ClassroomGVM", text);
        ToastHelper.showShortToast(app, text, null);
    }

    public final NetStatsPanel getStatisticsStore() {
        return (NetStatsPanel) statisticsStore.getValue();
    }

    /**
     * Sorts members by role and then by sort key and stores each position as the member's
     * weighting. For example three members ordered A, B, C get weightings 0, 1 and 2; the negative
     * index check only trips after an int overflow.
     */
    public final void updateMemberIndices() {
        Collection members = RoomStateStore.getPendingMembers().values();
        Function1[] selectors = new Function1[2];
        selectors[0] = MemberRoleKey.INSTANCE;
        selectors[1] = MemberSortKey.INSTANCE;
        int index = 0;
        for (Object obj : CollectionsKt.sortedWith(members, ComparisonsKt.compareBy(selectors))) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((ClassroomMemberM) obj).setWeighting(index);
            index = nextIndex;
        }
    }

    public final TrackingLiveData getTrtcErrorData() {
        return getTrtcErrorState().asTrackingLiveData();
    }

    /**
     * Keeps only members whose stored role is student, sorts them with MemberRoleComparator and
     * publishes the result as the student list; an empty member map publishes an empty list.
     */
    public final void updateStudentList() {
        Collection values = RoomStateStore.getPendingMembers().values();
        Collection filteredList = new ArrayList<>();
        for (Object element : values) {
            if (RoomStateStore.getMemberRole().getValue(((ClassroomMemberM) element).getId()) == TrailModule.MemberRole.MEMBER_ROLE_STUDENT) {
                filteredList.add(element);
            }
        }
        List sortedList = CollectionsKt.sortedWith(filteredList, new MemberRoleComparator());
        RoomStateStore.getStudentList().updateValue(sortedList);
    }

    public final MutableLiveValue getAgoraErrorState() {
        return (MutableLiveValue) agoraErrorState.getValue();
    }

    /**
     * Runs only when lesson mode is exactly FALSE, which enterByLessonId sets; null or TRUE
     * returns early. It then needs lesson info with at least one teacher id, imports an IM account
     * for the first teacher, and uses the first teacher name or an empty nickname.
     */
    public final void startClassroomIm() {
        if (!Intrinsics.areEqual(getLessonModeState().getValue(), Boolean.FALSE)) {
            logInfo("ClassroomGVM", "startClassroomIM, 临时课室暂不支持即时聊天功能。");
            return;
        }
        LessonInfo lessonInfo = (LessonInfo) getLessonInfoData().getValue();
        if (lessonInfo == null) {
            logError("ClassroomGVM", "startClassroomIM, 服务信息为null！无法即时聊天！");
            return;
        }
        if (lessonInfo.getTeacherIds().isEmpty()) {
            logError("ClassroomGVM", "startClassroomIM, 指导员ID数组为空！无法即时聊天！");
            return;
        }
        ImAccountImporter importJob = new ImAccountImporter();
        importJob.setIdentifier((String) CollectionsKt.first(lessonInfo.getTeacherIds()));
        String str = (String) CollectionsKt.firstOrNull(lessonInfo.getTeacherNames());
        importJob.setNickName(str == null ? "" : str);
        ((ImAccountImporter) ((ImAccountImporter) importJob.observeOnCreate((job, result) -> {
            String userId = ((ImAccountImporter) job).getUserId();
            if (userId == null) return Unit.INSTANCE;
            App.Companion.getImManager().setCurrentUserId(userId);
            imUserIdState.setValue(userId);
            logInfo("ClassroomGVM", "startClassroomIM ImportIMAccountJob resolve");
            return Unit.INSTANCE;
        })).observeOnPause((job, result) -> {
            logError("ClassroomGVM", "startClassroomIM ImportIMAccountJob " + result);
            return Unit.INSTANCE;
        })).activate();
    }

    public final MutableLiveValue getAgoraWarningState() {
        return (MutableLiveValue) agoraWarningState.getValue();
    }

    /**
     * TRTC needs a signature loaded for the current user before the test can start, and the engine
     * type is checked again when it arrives because it may have changed meanwhile; Agora starts
     * with default arguments, and other types only log a warning.
     */
    public final void startRtcSpeedTest() {
        Logger log = ClassroomViewModel.logger;
        VideoEngineManager.Companion engines = VideoEngineManager.Companion;
        log.debug("ClassroomGVM", "startRTCSpeedTest(), " + engines.getType());
        VideoEngineType type = engines.getType();
        switch (type) {
            case TRTC: {
                TrtcSignLoader loader = new TrtcSignLoader();
                App.Companion appCompanion = App.Companion;
                loader.setUserId(appCompanion.getAccountInfo().getUserId());
                loader.setToken(appCompanion.getAccountInfo().getToken());
                ((TrtcSignLoader) ((TrtcSignLoader) loader.observeOnCreate((job, result) -> {
                    TrtcSignLoader signLoader = (TrtcSignLoader) job;
                    if (getRtcEngine().getType() != VideoEngineType.TRTC) {
                        return Unit.INSTANCE;
                    }
                    getRtcEngine().startSpeedTest(MapsKt.mapOf(
                            TuplesKt.to("sdkAppId", getApp().getResources().getInteger(R.integer.CONFIG_TRTC_APPID)),
                            TuplesKt.to("userId", signLoader.getUserId()),
                            TuplesKt.to("userSig", signLoader.getSig())));
                    return Unit.INSTANCE;
                })).observeOnStart((job, error) -> {
                    AppUtilsKt.showResultResId((JobState) error, getApp(), R.string.fail_to_get_trtc_sign);
                    return Unit.INSTANCE;
                })).activate();
                break;
            }
            case AGORA:
                SpeedTester.DefaultImpls.startSpeedTest$default(getRtcEngine(), null, 1, null);
                break;
            default:
                log.warn("ClassroomGVM", "startRTCSpeedTest(), unsupported rtc inner type! " + engines.getType());
                break;
        }
    }

    public final MutableLiveValue getFocusState() {
        return focusState;
    }

    public final void sendMicTargets(List list) {
        sendMicConnection(new SendMicTargetsConfig(list));
    }

    public final MutableLiveValue getLessonModeState() {
        return (MutableLiveValue) lessonModeState.getValue();
    }

    /**
     * Null, 0 and -1 all stand for the local user. Otherwise the cache maps a number to a user id,
     * then the user database is tried and a hit is cached in both directions, for example 1234 to
     * its user id and back. On a miss a UserCodeLoader fetches it, and function1 runs only if that
     * succeeds.
     */
    public final void resolveUserId(Integer num, Function1 function1) {
        if (num != null && num.intValue() != 0 && -1 != num.intValue()) {
            String str = (String) RoomStateStore.getMemberInfoMap().get(num);
            if (str != null) {
                function1.invoke(str);
                return;
            }
            String userId = App.Companion.getUserDb().getUserId(num);
            if (userId != null) {
                RoomStateStore.getMemberInfoMap().put(num, userId);
                RoomStateStore.getExtraInfoMap().put(userId, num);
                function1.invoke(userId);
                return;
            }
            UserCodeLoader userCodeLoader = new UserCodeLoader();
            userCodeLoader.storeUserCode(num);
            ((UserCodeLoader) ((UserCodeLoader) userCodeLoader.observeOnCreate(new UserCodeSuccessHandler(function1)))
                    .observeOnPause(UserCodeFailureHandler.INSTANCE)).activate();
            return;
        }
        function1.invoke(App.Companion.getAccountInfo().getUserId());
    }

    public final Map getPendingItems() {
        return pendingItems;
    }

    /**
     * TRTC uids are already user ids, with a null or non-String uid meaning the local user; Agora
     * uids are numbers resolved through resolveUserId. For any other engine type the callback is
     * never run.
     */
    public final void resolveUserIdFromRtcUid(Object obj, Function1 function1) {
        VideoEngineManager.Companion engines = VideoEngineManager.Companion;
        VideoEngineType type = engines.getType();
        switch (type) {
            case TRTC: {
                String str = obj instanceof String ? (String) obj : null;
                function1.invoke(str == null ? App.Companion.getAccountInfo().getUserId() : str);
                break;
            }
            case AGORA:
                resolveUserId(obj instanceof Integer ? (Integer) obj : null, function1);
                break;
            default:
                logger.warn("ClassroomGVM", "userIdFromRtcUid wrong rtc type:" + engines.getType());
                break;
        }
    }

    public final MutableLiveValue getLessonInfoState() {
        return (MutableLiveValue) lessonInfoState.getValue();
    }

    public final MutableLiveValue getLiveRoomState() {
        return (MutableLiveValue) liveRoomState.getValue();
    }

    public final MutableLiveValue getLogoPositionState() {
        return logoPosition;
    }

    /**
     * Each case casts the payload to its expected type or passes null, leaving a type mismatch to
     * the handler; the result tells the router whether this pack was handled.
     */
    @Override
    public boolean consume(MessagePack messagePack) {
        GeneratedMessage message = (GeneratedMessage) messagePack.getPayload();
        short shortValue = ((Number) messagePack.getType()).shortValue();
        boolean handled = true;
        switch (shortValue) {
            case 1:
                handled = ClassroomMessageHandler.handleLoginResult(this, messagePack);
                break;
            case 3:
                handled = ClassroomMessageHandler.handleMemberOnlineStatusResponse(this,
                        message instanceof MemberModule.MemberOnlineStatusResponse ? (MemberModule.MemberOnlineStatusResponse) message : null);
                break;
            case 6:
                handled = ClassroomMessageHandler.handleMemberReconnect(this,
                        message instanceof MemberModule.MemberReconnect ? (MemberModule.MemberReconnect) message : null);
                break;
            case 7:
                handled = ClassroomMessageHandler.handleMemberOnlineStatusListResponse(this,
                        message instanceof MemberModule.MemberOnlineStatusListResponse ? (MemberModule.MemberOnlineStatusListResponse) message : null);
                break;
            case 101:
                handled = ClassroomMessageHandler.handleClassroomRTTControl(this,
                        message instanceof TrailModule.ClassroomRTTControl ? (TrailModule.ClassroomRTTControl) message : null);
                break;
            case 6000:
                handled = ClassroomMessageHandler.handleTrailHistoryList(this,
                        message instanceof TrailRedisModule.TrailHistoryList ? (TrailRedisModule.TrailHistoryList) message : null);
                break;
            case 6001:
                handled = ClassroomMessageHandler.handleTextHistoryList(this,
                        message instanceof TrailRedisModule.TextHistoryList ? (TrailRedisModule.TextHistoryList) message : null);
                break;
            case 6004:
                handled = ClassroomMessageHandler.handleCanvasScrollHistoryList(this,
                        message instanceof TrailRedisModule.CanvasScrollHistoryList ? (TrailRedisModule.CanvasScrollHistoryList) message : null);
                break;
            case 6006:
                // Histories are complete: apply buffered canvas data, then report ready.
                ClassroomMessageHandler.handlePermissionControlHistory(this,
                        message instanceof TrailModule.PermissionControl ? (TrailModule.PermissionControl) message : null);
                // Buffered canvas data is applied before the reconnect is sent. The permission
                // handler's result is not kept, so this case always reports the pack as handled.
                flushScrollPositions();
                sendMemberReconnect();
                break;
            case 6008:
                handled = ClassroomMessageHandler.handleCanvasRectHistoryList(this,
                        message instanceof TrailRedisModule.CanvasRectHistoryList ? (TrailRedisModule.CanvasRectHistoryList) message : null);
                break;
            case 6009:
                handled = ClassroomMessageHandler.handleCanvasEllipseHistoryList(this,
                        message instanceof TrailRedisModule.CanvasEllipseHistoryList ? (TrailRedisModule.CanvasEllipseHistoryList) message : null);
                break;
            case 6010:
                handled = ClassroomMessageHandler.handleImageHistoryList(this,
                        message instanceof TrailRedisModule.ImageHistoryList ? (TrailRedisModule.ImageHistoryList) message : null);
                break;
            case 6012:
                handled = ClassroomMessageHandler.handleRewardHistory(this,
                        message instanceof TrailRedisModule.ClassroomRewardHistoryList ? (TrailRedisModule.ClassroomRewardHistoryList) message : null);
                break;
            case 6013:
                handled = ClassroomMessageHandler.handleSwitchChannelHistory(this,
                        message instanceof TrailRedisModule.SwitchChannelHistory ? (TrailRedisModule.SwitchChannelHistory) message : null);
                break;
            case 6014:
                handled = ClassroomMessageHandler.handleClassModeControlHistory(this,
                        message instanceof TrailRedisModule.ClassModeControlHistory ? (TrailRedisModule.ClassModeControlHistory) message : null);
                break;
            case 6015:
                handled = ClassroomMessageHandler.handleDevicesPropsHistory(this,
                        message instanceof TrailRedisModule.DevicesPropsHistory ? (TrailRedisModule.DevicesPropsHistory) message : null);
                break;
            case 6102:
                handled = ClassroomMessageHandler.handleWindowHistory(this,
                        message instanceof WindowControlModule.WindowHistory ? (WindowControlModule.WindowHistory) message : null);
                break;
            case 8001:
                handled = ClassroomMessageHandler.handlePermissionControl(this,
                        message instanceof TrailModule.PermissionControl ? (TrailModule.PermissionControl) message : null);
                break;
            case 8002:
                handled = ClassroomMessageHandler.handleRewardControl(this,
                        message instanceof TrailModule.ClassroomRewardControl ? (TrailModule.ClassroomRewardControl) message : null);
                break;
            case 8005:
                handled = ClassroomMessageHandler.handleSwitchChannel(this,
                        message instanceof TrailModule.SwitchChannel ? (TrailModule.SwitchChannel) message : null);
                break;
            case 8010:
                handled = ClassroomMessageHandler.handleClassModeControl(this,
                        message instanceof TrailModule.ClassModeControl ? (TrailModule.ClassModeControl) message : null);
                break;
            case 8015:
                handled = ClassroomMessageHandler.handleMessageNotice(this,
                        message instanceof TrailModule.MessageNotice ? (TrailModule.MessageNotice) message : null);
                break;
            case 20000:
                handled = ClassroomMessageHandler.handleClassroomSettingsChanged(this,
                        message instanceof TrailModule.ClassroomSettings ? (TrailModule.ClassroomSettings) message : null);
                break;
            case 20001:
                handled = ClassroomMessageHandler.handleOperationMessage(this,
                        message instanceof TrailModule.OperationMessage ? (TrailModule.OperationMessage) message : null);
                break;
            case 20002:
                handled = ClassroomMessageHandler.handleDevicesProps(this,
                        message instanceof TrailModule.DevicesProps ? (TrailModule.DevicesProps) message : null);
                break;
            case 30100:
                handled = ClassroomMessageHandler.handleMicConnection(this,
                        message instanceof TrailModule.MicConnection ? (TrailModule.MicConnection) message : null);
                break;
            case 30101:
                handled = ClassroomMessageHandler.handleMicConnectionList(this,
                        message instanceof TrailModule.MicConnectionList ? (TrailModule.MicConnectionList) message : null);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public final CountdownTimer getRetryTimer() {
        return (CountdownTimer) retryTimer.getValue();
    }

    public final CountdownTimer getReconnectTimer() {
        return (CountdownTimer) reconnectTimer.getValue();
    }

    public final MutableLiveValue getVendorCode() {
        return vendorCode;
    }

    /**
     * Takes the first id off the local mic queue, then sends two mic connection messages: one
     * naming the listed targets and one built by StopMicDefault. An empty list throws at get(0).
     */
    public final void onGroupStatus(List list) {
        removeMicUid((String) list.get(0));
        sendMicConnection(new StopMicTargetsConfig(list));
        sendMicConnection(StopMicDefault.INSTANCE);
    }

    public final Map getScrollOffsets() {
        return scrollOffsets;
    }

    /**
     * Only in FOCUS mode does this send a notice of type switch background; in other modes nothing
     * is sent.
     */
    public final void sendSwitchBackgroundNotice() {
        if (focusState.getValue() == TeachingMode.FOCUS) {
            short r = AppConfigHolder.getInstance().getModeActive();
            TrailModule.MessageNotice.Builder messageNoticeBuilder = TrailBuilders.getMessageNoticeBuilder();
            messageNoticeBuilder.clear();
            TrailModule.MessageNoticeInfo.Builder addNoticeInfosBuilder = messageNoticeBuilder.addNoticeInfosBuilder();
            addNoticeInfosBuilder.setType(TrailModule.MessageNoticeType.MESSAGE_NOTICE_TYPE_SWITCH_BACKGROUND);
            addNoticeInfosBuilder.build();
            TrailModule.MessageNotice build = messageNoticeBuilder.build();
            sendMessage(r, build);
        }
    }

    public final MutableLiveValue getStudentIdsState() {
        return (MutableLiveValue) studentIdsState.getValue();
    }

    /**
     * Returns the largest possible int, the value messageRouter compares against other listeners'
     * priorities.
     */
    @Override
    public int getPriority() {
        return Integer.MAX_VALUE;
    }

    public final void onIdle() {
    }

    public final MutableLiveValue getTeacherIdsState() {
        return (MutableLiveValue) teacherIdsState.getValue();
    }

    /**
     * Only the direct entries of the blackboard_data directory are deleted, so a non-empty
     * subdirectory would stay. Every open blackboard is also emptied.
     */
    public final void clearBlackboardData() {
        String path = App.Companion.getAppContext().getFilesDir().getPath() + "/blackboard_data";
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        Iterator iterator = BlackboardManager.Companion.getBlackboards().iterator();
        while (iterator.hasNext()) {
            ((CBlackboard) iterator.next()).getScene().removeAllItems(false);
        }
    }

    public final MutableLiveValue getTrtcErrorState() {
        return (MutableLiveValue) trtcErrorState.getValue();
    }

    /**
     * The pack is delivered to the local messageRouter listeners, not to the server; dispatchPack
     * does the same for packs read from the socket.
     */
    public final void sendViaRouter(short messageType, GeneratedMessage generatedMessage) {
        MessagePack messagePack = new MessagePack(0, messageType, null, generatedMessage, 5, null);
        messageRouter.postEvent(messagePack);
    }

    public final MutableLiveValue getTrtcWarningState() {
        return (MutableLiveValue) trtcWarningState.getValue();
    }

    public final void dispatchPack(MessagePack messagePack) {
        messageRouter.postEvent(messagePack);
    }

    public final void sendReleaseOperation() {
        sendOperationMessage(ReleaseOperationConfig.INSTANCE);
    }

    /**
     * Any existing socket is closed before a new one is created. The new connection is stored in
     * the field before its callbacks are wired, so each callback's check that self is still the
     * current connection holds for this socket and fails for any replaced one.
     */
    public final void connectClassroom() {
        ToastHelper.showShortToast(App.Companion.getAppContext(), "正在连接课室...", null);
        TcpConnection current = this.connection;
        if (current != null) {
            current.closeSocket();
        }
        String host = AppConfigHolder.getInstance().getClassroomTcpServerHost();
        int port = AppConfigHolder.getInstance().getClassroomTcpServerPort();
        ((ProtocolConnection) ((ProtocolConnection) ((ProtocolConnection) ((ProtocolConnection) ((ProtocolConnection)
                (this.connection = new ProtocolConnection(host, port))
                .onConnectedThis(self -> {
                    if (Intrinsics.areEqual(connection, self)) {
                        onClassroomConnected();
                    }
                    return Unit.INSTANCE;
                }))
                .onCompletedThis(self -> {
                    if (Intrinsics.areEqual(connection, self)) {
                        onClassroomDisconnected();
                    }
                    return Unit.INSTANCE;
                }))
                .onErrorThis((self, exception) -> {
                    logger.warnThrowable("ClassroomGVM", (Exception) exception);
                    if (Intrinsics.areEqual(connection, self)) {
                        onClassroomConnectFailed((Exception) exception);
                    }
                    return Unit.INSTANCE;
                }))
                .onCancelledThis(self -> {
                    if (Intrinsics.areEqual(connection, self)) {
                        onClassroomTimeout();
                    }
                    return Unit.INSTANCE;
                }))
                .onDataThis((self, payload) -> {
                    if (Intrinsics.areEqual(connection, self)) {
                        dispatchPack((MessagePack) payload);
                    }
                    return Unit.INSTANCE;
                }))
                .start2();
    }

    public final void sendCloseOperation() {
        sendOperationMessage(CloseOperationConfig.INSTANCE);
    }

    /**
     * Returns null when the invite code equals the one the shared entry job already holds, for
     * example calling twice with the same code; otherwise it sets lesson mode TRUE, gives the job
     * the current token and switches it to the code. The caller starts the returned job.
     */
    public final ClassroomEntryJob getClassroomEntry(String inviteCode) {
        logInfo("ClassroomGVM", "enterClassroomByInviteCode, inviteCode=" + inviteCode);
        if (Intrinsics.areEqual(getEnterJob().getInviteCode(), inviteCode)) {
            logError("ClassroomGVM", "enterClassroomByInviteCode被重复调用！");
            return null;
        }
        getLessonModeState().setValue(Boolean.TRUE);
        ClassroomEntryJob enterJob = getEnterJob();
        enterJob.setAccessToken(App.Companion.getAccountInfo().getToken());
        enterJob.switchToInviteCode(inviteCode);
        return enterJob;
    }

    /**
     * Saves each userCode and userId pair from the arrangement data, then feeds the same reply to
     * LessonInfoLoader and the live room reply to LiveRoomTask, whose observers fill the lesson
     * and room states.
     */
    public final void handleClassroomInfo(ClassroomEntryJob classroomEntryJob) {
        Iterable array = (Iterable) JsonUtilsKt.getArray$default(
                JsonUtilsKt.getObject$default(classroomEntryJob.getArrangementInfo(), "data", null, 2, null),
                "userCodeList", null, 2, null);
        for (Object item : array) {
            JsonElement jsonElement = (JsonElement) item;
            // Missing fields fall back to 0 and null; saved pairs let resolveUserId later map an
            // Agora uid to a user id without a network call.
            int i = JsonUtilsKt.getIntFromElement$default(jsonElement, "userCode", 0, 2, null);
            String string = JsonUtilsKt.getStringFromElement$default(jsonElement, "userId", null, 2, null);
            App.Companion.getUserDb().saveUser(i, string, null);
        }
        ((LessonInfoLoader) new LessonInfoLoader().observeOnCreate((job, state) -> {
            LessonInfoLoader loader = (LessonInfoLoader) job;
            getLessonInfoState().postUpdate(loader.getLessonInfo());
            LessonInfo lessonInfo = loader.getLessonInfo();
            String vendor = lessonInfo != null ? lessonInfo.getChannelKey() : null;
            // "S" selects the Agora engine and "T" selects TRTC; any other key leaves the engine
            // type unchanged and only sets the code to "?".
            if (Intrinsics.areEqual(vendor, "S")) {
                VideoEngineManager.Companion.setType(VideoEngineType.AGORA);
                getVendorCode().updateValue("S");
            } else if (Intrinsics.areEqual(vendor, "T")) {
                VideoEngineManager.Companion.setType(VideoEngineType.TRTC);
                getVendorCode().updateValue("T");
            } else {
                getVendorCode().updateValue("?");
            }
            LessonInfo modeInfo = loader.getLessonInfo();
            getFocusState().updateValue(modeInfo != null ? modeInfo.getClassMode() : null);
            LessonInfo flagInfo = loader.getLessonInfo();
            // switchFlag is read from the arrangement data, defaulting to false, but it is set to
            // null when no lesson info was loaded.
            switchFlag.updateValue(flagInfo != null ? Boolean.valueOf(JsonUtilsKt.getBoolean(JsonUtilsKt.getObject$default(classroomEntryJob.getArrangementInfo(), "data", null, 2, null), "switchFlag", false)) : null);
            logger.debug("ClassroomGVM", "[handleClassroomInfo] lessonInfo: " + loader.getLessonInfo());
            return Unit.INSTANCE;
        })).handleReply(classroomEntryJob.getArrangementInfo());
        ((LiveRoomTask) new LiveRoomTask().observeOnCreate((job, state) -> {
            LiveRoomTask task = (LiveRoomTask) job;
            getLiveRoomState().setValue(task.getLiveRoomInfo());
            logger.debug("ClassroomGVM", "[handleClassroomInfo] liveRoomInfo: " + task.getLiveRoomInfo());
            return Unit.INSTANCE;
        })).applyReply(classroomEntryJob.getLiveRoomInfo());
    }

    /**
     * Same duplicate rule as getClassroomEntry but keyed on the arrangement id; it sets lesson
     * mode FALSE, which is the mode startClassroomIm requires.
     */
    public final ClassroomEntryJob enterByLessonId(String lessonId) {
        logInfo("ClassroomGVM", "enterClassroomByLessonId, lessonId=" + lessonId);
        if (Intrinsics.areEqual(getEnterJob().getArrangementId(), lessonId)) {
            logError("ClassroomGVM", "enterClassroomByLessonId被重复调用！");
            return null;
        }
        getLessonModeState().setValue(Boolean.FALSE);
        ClassroomEntryJob enterJob = getEnterJob();
        enterJob.setAccessToken(App.Companion.getAccountInfo().getToken());
        enterJob.switchToArrangement(lessonId);
        return enterJob;
    }

    /**
     * Creates and stores an empty member for an unknown id, then lets the function change it; the
     * PublishMode it returns chooses how the speaker state is published, and Silent or null
     * publishes nothing. A null id does nothing.
     */
    public final void updateMember(String str, Function1 function1) {
        if (str == null) return;
        ClassroomMemberM classroomMemberM = (ClassroomMemberM) RoomStateStore.getPendingMembers().get(str);
        if (classroomMemberM == null) {
            classroomMemberM = new ClassroomMemberM(0L, str, null, null, null, null, null, 125, null);
            RoomStateStore.getPendingMembers().put(str, classroomMemberM);
        }
        PublishMode mode = (PublishMode) function1.invoke(classroomMemberM);
        if (mode == null) return;
        switch (mode) {
            case Immediately:
                RoomStateStore.getCurrentSpeaker(str).postUpdate(classroomMemberM);
                break;
            case Post:
                RoomStateStore.getCurrentSpeaker(str).updateValue(classroomMemberM);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves any current room, stops preview and mutes audio before asking for new parameters, so
     * a retry never runs on top of an old session. Without live room info nothing is requested.
     */
    public final void enterRtcRoom() {
        logger.debug("ClassroomGVM", "enterRTCRoom");
        getRtcEngine().exitRoom();
        getRtcEngine().stopPreview(null);
        getRtcEngine().setAudioEnabled(false);
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) getLiveRoomInfo().getValue();
        if (liveRoomInfo != null) {
            int roomId = liveRoomInfo.getRoomId();
            App.Companion appCompanion = App.Companion;
            String userId = appCompanion.getAccountInfo().getUserId();
            String token = appCompanion.getAccountInfo().getToken();
            EnterRtcRoomJob job = new EnterRtcRoomJob();
            job.setUserId(userId);
            job.setToken(token);
            job.setClassroomId(roomId);
            ((EnterRtcRoomJob) ((EnterRtcRoomJob) job.observeOnCreate((enterJob, state) -> {
                getRtcEngine().enterRoom(((EnterRtcRoomJob) enterJob).getRoomParams());
                return Unit.INSTANCE;
            })).observeOnPause((enterJob, state) -> {
                AppUtilsKt.showResultResId((JobState) state, getApp(), R.string.fail_to_get_trtc_sign);
                return Unit.INSTANCE;
            })).activate();
        }
    }

    public final TrackingLiveData getSwitchFlagData() {
        return switchFlag.asTrackingLiveData();
    }

    /**
     * Writes the line to the in-memory log buffer as well as the shared logger; logInfo does the
     * same at info level.
     */
    public final int logDebug(String tag, String msg) {
        getLogBuffer().log(tag, msg);
        return logger.debug(tag, msg);
    }

    public final TrackingLiveData getLessonModeData() {
        return getLessonModeState().asTrackingLiveData();
    }

    public final int logInfo(String tag, String msg) {
        getLogBuffer().log(tag, msg);
        return logger.info(tag, msg);
    }

    /**
     * Returns state to its starting values without closing the socket or releasing the engine:
     * timers, buffered canvas data, entry job inputs, lesson and room info and the room store are
     * all cleared.
     */
    public final void resetClassroomState() {
        getCameraZoneSettings().updateValue(new CameraZoneSettings(false, null, null, 7, null));
        logoPosition.setValue(TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_MT);
        getRetryTimer().resetTimer();
        getReconnectTimer().resetTimer();
        scrollOffsets.clear();
        pendingItems.clear();
        SessionCleaner.DefaultImpls.clean$default(RtcSessionCleaner.Companion.getInstance(), null, 1, null);
        getEnterJob().clearInputs();
        RoomStateStore.resetAll();
        RoomStateStore.getMicNetworkStatusFlow(App.Companion.getAccountInfo().getUserId()).setValue(MuteScope.ALL);
        getLessonInfoState().setValue(null);
        getLiveRoomState().setValue(null);
        RoomStateStore.resetDefaults();
        RoomStateStore.resetVolumes();
    }

    /**
     * Uses warning level on the shared logger while also keeping the line in the log buffer.
     */
    public final int logError(String tag, String msg) {
        getLogBuffer().log(tag, msg);
        return logger.warn(tag, msg);
    }

    /**
     * Only fields the response actually carries overwrite the member; the id is applied first, so
     * the status flow and the props that follow are keyed by the new id.
     */
    public final void applyMemberStatus(MemberModule.MemberOnlineStatusResponse memberOnlineStatusResponse, ClassroomMemberM classroomMemberM) {
        if (memberOnlineStatusResponse.hasUId()) {
            String realUId = memberOnlineStatusResponse.getUId();
            classroomMemberM.setId(realUId);
        }
        if (memberOnlineStatusResponse.hasMemName()) {
            String realMemName = memberOnlineStatusResponse.getMemName();
            classroomMemberM.setName(realMemName);
        }
        if (memberOnlineStatusResponse.hasClassId()) {
            String realClassId = memberOnlineStatusResponse.getClassId();
            classroomMemberM.setLessonId(realClassId);
        }
        if (memberOnlineStatusResponse.hasStatus()) {
            RoomStateStore.getNetStatusFlow(classroomMemberM.getId()).updateValue(ClassEnterStatus.Companion.fromCode(memberOnlineStatusResponse.getStatus()));
        }
        if (memberOnlineStatusResponse.hasOrgId()) {
            classroomMemberM.setOrgId(memberOnlineStatusResponse.getOrgId());
        }
        if (memberOnlineStatusResponse.hasOrgName()) {
            classroomMemberM.setOrgName(memberOnlineStatusResponse.getOrgName());
        }
        if (memberOnlineStatusResponse.hasOrgLogoUrl()) {
            classroomMemberM.setOrgLogoUrl(memberOnlineStatusResponse.getOrgLogoUrl());
        }
        if (memberOnlineStatusResponse.hasProps()) {
            ClassroomMessageHandler.applyMemberProps(this, classroomMemberM, memberOnlineStatusResponse.getProps());
        }
    }

    /**
     * Tears down in order: engine, statistics and an exit report, then the logout, which must be
     * sent before the socket is closed and the field set to null or sendEnumMessage would drop it.
     * State, engine release and timers are reset after that.
     */
    public final void exitClassroom() {
        getRtcEngine().exitRoom();
        getRtcEngine().stopPreview(null);
        getRtcEngine().setAudioEnabled(false);
        StatisticCollector.Companion.getInstance().stop();
        DeviceWatcher.Companion collector = DeviceWatcher.Companion;
        collector.getOrCreate().getCommittedInfo().clear();
        DeviceWatcher.sendReport$default(collector.getOrCreate(), ClassroomEvent.ExitClassroom, 0, null, 6, null);
        getLogBuffer().clear();
        sendEnumMessage(AppConfigHolder.getInstance().getModeReady(), MemberModule.MemberProtoMsgType.MEMBER_LOGOUT);
        TcpConnection current = this.connection;
        if (current != null) {
            current.closeSocket();
        }
        this.connection = null;
        getLiveRoomState().setValue(null);
        getLessonInfoState().setValue(null);
        RoomStateStore.resetAll();
        RoomStateStore.getMicNetworkStatusFlow(App.Companion.getAccountInfo().getUserId()).setValue(MuteScope.ALL);
        getLessonModeState().setValue(Boolean.FALSE);
        getRtcEngine().release();
        joinState.setValue(null);
        imUserIdState.setValue(null);
        SessionCleaner.DefaultImpls.clean$default(RtcSessionCleaner.Companion.getInstance(), null, 1, null);
        getRetryTimer().resetTimer();
        getReconnectTimer().resetTimer();
    }

    /**
     * Appends the id only when it is not already queued; for example a queue of A stays A when A
     * is added, and hasMicQueue becomes true either way.
     */
    public final void addMicUid(String uid) {
        String queued = null;
        Iterator it = micQueue.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = (String) it.next();
            if (Intrinsics.areEqual(next, uid)) {
                queued = next;
                break;
            }
        }
        if (queued == null) {
            micQueue.add(uid);
        }
        hasMicQueue.postUpdate(micQueue.size() > 0);
    }

    public final TrackingLiveData getAgoraErrorData() {
        return getAgoraErrorState().asTrackingLiveData();
    }

    /**
     * Removes the first matching id, if any, and publishes false once the queue is empty.
     */
    public final void removeMicUid(String uid) {
        micQueue.remove(uid);
        hasMicQueue.postUpdate(micQueue.size() > 0);
    }

    public final App getApp() {
        return this.app;
    }

    /**
     * For each buffered canvas builds an object with its items and, when known, its scroll
     * position, then applies it to the first RemoteCanvasHandler listener with that canvas id. The
     * map is cleared only after every entry is handled.
     */
    public final void flushScrollPositions() {
        for (Object item : pendingItems.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String canvasId = (String) entry.getKey();
            JsonArray jsonArray = (JsonArray) entry.getValue();
            JsonObject message = new JsonObject();
            message.add("items", jsonArray);
            PointF pointF = (PointF) scrollOffsets.get(canvasId);
            if (pointF != null) {
                message.addProperty("scroll_x", Float.valueOf(pointF.x));
                message.addProperty("scroll_y", Float.valueOf(pointF.y));
            }
            Iterator it = messageRouter.getListeners().iterator();
            Object matched;
            Object applied = null;
            while (true) {
                if (!it.hasNext()) {
                    matched = null;
                    break;
                }
                Object next = it.next();
                EventListener listener = (EventListener) next;
                // Only RemoteCanvasHandler listeners are considered; the first one whose canvas id
                // matches receives the state.
                if ((listener instanceof RemoteCanvasHandler) && Intrinsics.areEqual(((RemoteCanvasHandler) listener).getCanvasId(), canvasId)) {
                    matched = next;
                    break;
                }
            }
            EventListener listener = (EventListener) matched;
            if (listener != null) {
                ((RemoteCanvasHandler) listener).getBlackboard().applyState(message);
                applied = Unit.INSTANCE;
            }
            // No open canvas for this id: keep the data until it is opened.
            if (applied == null) {
                BlackboardManager.Companion.getInstance().saveBlackboardData(canvasId, message);
            }
        }
        pendingItems.clear();
    }

    public final MutableLiveValue getCameraZoneSettings() {
        return (MutableLiveValue) cameraZoneSettings.getValue();
    }

    /**
     * Logs in to the classroom server: it needs both a connection and lesson info, showing a toast
     * and stopping if either is missing. It then sends a register request with the user's member
     * type and channel type, and reports the classroom entry with the lesson and live room ids.
     */
    public final void onClassroomConnected() {
        logInfo("ClassroomGVM", "onClassroomConnected");
        Logger log = logger;
        log.info("ClassroomGVM", "onClassroomConnected");
        ProtocolConnection connection = getClassroomConnection();
        if (connection == null) {
            log.warn("ClassroomGVM", "onClassroomConnected: connection is null!");
            ToastHelper.showShortToast(App.Companion.getAppContext(), "无法登入课室服务，用户信息为空。请重新登陆。", null);
            return;
        }
        LessonInfo value = (LessonInfo) getLessonInfoData().getValue();
        if (value == null) {
            log.warn("ClassroomGVM", "onClassroomConnected: lessonInfo is null!");
            ToastHelper.showShortToast(App.Companion.getAppContext(), "无法登入课室服务，课室信息为空。请尝试重进课室。", null);
            return;
        }
        String lessonId = value.getLessonId();
        App.Companion appCompanion = App.Companion;
        String memName = appCompanion.getInstance().getUserName();
        String uId = appCompanion.getAccountInfo().getUserId();
        String token = appCompanion.getAccountInfo().getToken();
        ToastHelper.showShortToast(appCompanion.getAppContext(), "正在登入课室。", null);
        short s = AppConfigHolder.getInstance().getModeReady();
        // The register request goes out with subtype 1 and the mode-ready message type.
        Short registerType = (short) 1;
        MemberModule.MemRegisterRequest.Builder memRegisterRequestBuilder = TrailBuilders.getMemRegisterRequestBuilder();
        UserType userType = (UserType) appCompanion.getAccountInfo().getUserType().getValue();
        int memType;
        // Each known user type sends its own code; any other value is registered as a student.
        switch (userType) {
            case STUDENT:
                memType = UserType.STUDENT.getCode();
                break;
            case TEACHER:
                memType = UserType.TEACHER.getCode();
                break;
            case CLASS_TEACHER:
                memType = UserType.CLASS_TEACHER.getCode();
                break;
            case TRANSACTOR:
                memType = UserType.TRANSACTOR.getCode();
                break;
            default:
                memType = UserType.STUDENT.getCode();
                break;
        }
        memRegisterRequestBuilder.setMemType(memType);
        memRegisterRequestBuilder.setClassId(lessonId);
        memRegisterRequestBuilder.setMemName(memName);
        memRegisterRequestBuilder.setToken(token);
        memRegisterRequestBuilder.setUId(uId);
        VideoEngineType engineType = VideoEngineManager.Companion.getType();
        TrailModule.ChannelType channelType;
        switch (engineType) {
            case TRTC:
                channelType = TrailModule.ChannelType.CHANNEL_TYPE_TRTC;
                break;
            case AGORA:
                channelType = TrailModule.ChannelType.CHANNEL_TYPE_AGORA;
                break;
            default:
                // An engine type other than TRTC or Agora is registered with the MAX channel type.
                channelType = TrailModule.ChannelType.CHANNEL_TYPE_TYPE_MAX;
                break;
        }
        memRegisterRequestBuilder.setType(channelType);
        MemberModule.MemRegisterRequest request = memRegisterRequestBuilder.build();
        connection.sendMessage(new MessagePack(0, s, registerType, request, 1, null));
        DeviceWatcher.Companion collector = DeviceWatcher.Companion;
        collector.getOrCreate().getPendingInfo().setArrangmentId(value.getLessonId());
        DeviceStats pendingInfo = collector.getOrCreate().getPendingInfo();
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) getLiveRoomInfo().getValue();
        // The live room id is reported as 0 when no live room info is loaded yet.
        pendingInfo.setLiveroomId(liveRoomInfo != null ? liveRoomInfo.getRoomId() : 0);
        DeviceWatcher.sendReport$default(collector.getOrCreate(), ClassroomEvent.EnterClassroom, 0, null, 6, null);
    }

    public final TrackingLiveData getFocusStateData() {
        return focusState.asTrackingLiveData();
    }

    public final void onClassroomDisconnected() {
        logInfo("ClassroomGVM", "onClassroomDisconnected");
        ToastHelper.showShortToast(App.Companion.getAppContext(), "课室连接已断开。", null);
    }

    public final RtcHelper getRtcHelper() {
        return rtcHelper;
    }

    /**
     * Shows the failure, schedules a new connection attempt in 3000 ms and logs the exception
     * text.
     */
    public final void onClassroomConnectFailed(Exception e) {
        showToast("无法连接至课室服务器！将于3秒后重试。");
        scheduleReconnect();
        logError("ClassroomGVM", e.toString());
    }

    public final ProtocolConnection getClassroomConnection() {
        return connection;
    }

    /**
     * A cancelled connection is treated as a timeout and retried after the same 3000 ms delay.
     */
    public final void onClassroomTimeout() {
        showToast("课室长连接超时！将于3秒后重连。");
        scheduleReconnect();
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; both constructors produce the same empty object.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Runs on the main looper and holds the view model only through a weak reference, so
         * pending Messages do not keep it alive; once it is collected, messages are dropped.
         */
        public static final class MessageHandler extends Handler {

            public final WeakReference ownerRef;

            public MessageHandler(ClassroomViewModel classroomViewModel) {
                super(Looper.getMainLooper());
                ownerRef = new WeakReference<>(classroomViewModel);
            }

            @Override
            public void handleMessage(Message msg) {
                ClassroomViewModel owner = (ClassroomViewModel) ownerRef.get();
                if (owner == null) return;

                // Codes 1 and 2 come from the timers and TRTC errors, 3 to 10 from rtcListener,
                // and 14 from an engine type change; code 13 and unknown codes do nothing.
                switch (msg.what) {
                    case 1:
                        owner.connectClassroom();
                        break;
                    case 2:
                        owner.enterRtcRoom();
                        break;
                    case 3:
                        owner.onRtcEnterSuccess(msg.getData().getLong("elapse"));
                        break;
                    case 4:
                        owner.onRtcEnterFailure(msg.getData().getLong("reason"));
                        break;
                    case 5:
                        owner.onRtcLeave(msg.arg1);
                        break;
                    case 6:
                        owner.onRtcVideoAvailable(msg.getData().get("userId"), msg.getData().getBoolean("available"));
                        break;
                    case 7:
                        owner.onRtcAudioAvailable(msg.getData().get("userId"), msg.getData().getBoolean("available"));
                        break;
                    case 8:
                        owner.onRtcSubStreamAvailable(msg.getData().get("userId"), msg.getData().getBoolean("available"));
                        break;
                    case 9:
                        owner.onRtcRemoteUserEnter(msg.getData().get("userId"), msg.getData().getInt("elapse"));
                        break;
                    case 10:
                        owner.onRtcRemoteUserLeave(msg.getData().get("userId"), msg.getData().getInt("reason"));
                        break;
                    // Before the engine type changes, the stored camera and microphone state is
                    // reset.
                    case 14:
                        RoomStateStore.resetCamAndMic();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returned by the function given to updateMember: Silent publishes nothing, and Post and
     * Immediately pick which of the two publish calls updateMember uses for the member.
     */
    public enum PublishMode {
        Silent,
        Post,
        Immediately
    }
}
