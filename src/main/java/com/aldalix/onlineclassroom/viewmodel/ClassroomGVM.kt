/*
 * Runs one online-classroom session on Android: it loads classroom data through parse jobs, keeps
 * a TCP classroom connection, and routes each incoming MessagePack by its type to a handler. The
 * call order is getClassroomByInviteCode or getClassroomByLessonId, then enterClassroom once
 * enterClassroomResult resolves, then enterTrtcRoom, which needs the liveRoomInfo that the info
 * job filled in. Two sources feed the members map: TRTC audio/video callbacks and server
 * online-status messages. Blackboard history is staged per canvas and then loaded into a live
 * CBlackboard or written to a file. Connection or room failures schedule a 5-second Timer whose
 * task re-enters through a Handler.
 */
package com.aldalix.onlineclassroom.viewmodel

import android.Manifest
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.GeneratedMessage
import com.aldalix.AppConfig
import com.aldalix.showErrorToast
import com.aldalix.base.Job
import com.aldalix.base.JobResult
import com.aldalix.classextend.showToast
import com.aldalix.classextend.toFormat
import com.aldalix.common.module.member.proto.MemberModule
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule
import com.aldalix.component.PermissionsComponent
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.createItemDataEllipse
import com.aldalix.onlineclassroom.createItemDataImage
import com.aldalix.onlineclassroom.createItemDataPen
import com.aldalix.onlineclassroom.createItemDataRectangle
import com.aldalix.onlineclassroom.createItemDataText
import com.aldalix.onlineclassroom.ClassroomConnection
import com.aldalix.onlineclassroom.ClassroomConnectionTcp
import com.aldalix.onlineclassroom.ClassroomRTT
import com.aldalix.onlineclassroom.MessagePack
import com.aldalix.onlineclassroom.job.ClassImGroupJob
import com.aldalix.onlineclassroom.job.ClassroomInfoJob
import com.aldalix.onlineclassroom.job.CoursewareListJob
import com.aldalix.onlineclassroom.job.DiagnosisListJob
import com.aldalix.onlineclassroom.job.HomeworkListJob
import com.aldalix.onlineclassroom.job.LessonInfoJob
import com.aldalix.onlineclassroom.job.LiveRoomInfoJob
import com.aldalix.onlineclassroom.job.TrtcSignJob
import com.aldalix.onlineclassroom.model.ClassroomMemberM
import com.aldalix.onlineclassroom.model.CoursewareInfoM
import com.aldalix.onlineclassroom.model.LessonInfoM
import com.aldalix.onlineclassroom.model.LiveRoomInfoM
import com.aldalix.onlineclassroom.view.classroom.CBlackboard
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import java.io.File
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ClassroomGVM( app_:App) : AndroidViewModel(app_)
    , MessagePackListener
    {
    /**
     * @property app App
     */
    val app: App get() = getApplication()

    /**
     * @property logTag String
     */
    private val logTag = ClassroomGVM::class.java.simpleName

    /**
     * 是否正在登录临时自习室
     */
    val isTempClassroom: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * 摄像头权限检测组件
     * @property cameraPermissionComponent PermissionsComponent
     */
    var cameraPermissionComponent: PermissionsComponent = PermissionsComponent(Manifest.permission.CAMERA)

    /**
     * 麦克风权限检测组件
     * @property micPermissionComponent PermissionsComponent
     */
    var micPermissionComponent: PermissionsComponent = PermissionsComponent(Manifest.permission.RECORD_AUDIO)

    /**
     * @property trtcError MutableLiveData<JobResult>
     */
    val trtcError: MutableLiveData<JobResult> = MutableLiveData<JobResult>(JobResult.Resolved())

    /**
     * @property trtcWarning MutableLiveData<JobResult>
     */
    val trtcWarning: MutableLiveData<JobResult> = MutableLiveData<JobResult>(JobResult.Resolved())

    /**
     * id to member
     * @property members MutableLiveData<MutableMap<String, MutableLiveData<ClassroomMemberM>?>>
     */
    val members: MutableLiveData<MutableMap<String, MutableLiveData<ClassroomMemberM>?>> = MutableLiveData(LinkedHashMap())

    /**
     * 记录所有出现过的错误或警告
     * @property _errorOrWarningList MutableList<String>
     */
    private var _errorOrWarningList: MutableList<String> = mutableListOf()
    // Read-only view of the timestamped "[yyyy-MM-dd HH:mm:ss] text" records that showErrorToast
    // and logWarning append; only exitClassroom clears it.
    val errorOrWarningList: List<String> get() =_errorOrWarningList

    /**
     * 仅在ARM架构上创建TRTC实例
     * @property _trtc TRTCCloud? TRTC实例
     */
    internal val _trtc = initTrtc()
    private fun initTrtc(): TRTCCloud? {
        // Returns null when no supported ABI string contains "arm", for example on an x86_64-only
        // emulator. For that reason every TRTC use in this class goes through `_trtc?` or an
        // explicit null check.
        if(!Build.SUPPORTED_ABIS.any { it.contains("arm") })
        {
            return null
        }

        // sharedInstance hands back the process-wide TRTCCloud singleton, so this ViewModel drives
        // the same instance as any other user of it.
        val trtc = TRTCCloud.sharedInstance(app)

        // enterTrtcRoom sets this same listener again right before enterRoom.
        trtc.setListener(_trtcListener)

        return trtc
    }

    /**
     * 课堂的上节课作业
     * @property lastLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>>
     */
    private val lastLessonHomework = MutableLiveData<List<CoursewareInfoM.Homework>>()

    /**
     * 课堂的当前课堂作业
     * @property currLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>>
     */
    private val currLessonHomework = MutableLiveData<List<CoursewareInfoM.Homework>>()

    /**
     * 白板 课件列表
     * @property coursewares MutableLiveData<List<CoursewareInfoM>>
     */
    private val coursewares = MutableLiveData<List<CoursewareInfoM>>()

    /**
     * @property liveRoomInfo MutableLiveData<LiveRoomInfoM>
     */
    private val liveRoomInfo = MutableLiveData<LiveRoomInfoM>()

    /**
     * @property lessonInfo MutableLiveData<LessonInfoM>
     */
    val lessonInfo = MutableLiveData<LessonInfoM>()

    /**
     * 权限
     * @property hasPermission MutableLiveData<Boolean?>
     */
    val hasPermission = MutableLiveData<Boolean?>(false)

    /**
     * 进入课堂得到的结果
     * @property enterClassroomResult MutableLiveData<JobResult?>
     */
    val enterClassroomResult = MutableLiveData<JobResult?>()

    /**
     * 连接
     * @property connection MutableLiveData<ClassroomConnection?>
     */
    val connection = MutableLiveData<ClassroomConnection?>()

    /**
     * 摄像头是否开启
     * @property isCameraOpen MutableLiveData<Boolean>
     */
    val isCameraOpen = MutableLiveData<Boolean>(sp().getBoolean("isCameraOpen", true))

    /**
     * 当前使用的是否是后置摄像头
     * @property isBackCamera MutableLiveData<Boolean>
     */
    val isBackCamera = MutableLiveData<Boolean>(sp().getBoolean("isBackCamera", false))

    // Persisted under "isCameraMirror" with default false; setIsCameraMirror writes it back and
    // applies it to TRTC.
    val isCameraMirror = MutableLiveData<Boolean>(sp().getBoolean("isCameraMirror", false))

    // Persisted under "cameraRotation" with default 0; setCameraRotation passes the value to TRTC
    // unchanged.
    val cameraRotation = MutableLiveData<Int>(sp().getInt("cameraRotation", 0))

    // Persisted under "isMicOpen" with default true; tryToStartLocalAudio mutes local audio
    // whenever this is not true.
    val isMicOpen = MutableLiveData<Boolean>(sp().getBoolean("isMicOpen", true))

    /**
     * @property _messagePackListeners CopyOnWriteArrayList<MessagePackListener>
     */
    private val _messagePackListeners = CopyOnWriteArrayList<MessagePackListener>().also { it.add(this) }
    // Seeded with this ViewModel, so its handleMessagePack is one of the listeners. Because the
    // list is copy-on-write, listeners may be added or removed while another part of the code
    // iterates it; finishBlackboardHistoryRead, for example, scans it for a matching CBlackboard.
    val messagePackListeners: CopyOnWriteArrayList<MessagePackListener> get() = _messagePackListeners

    /**
     * @property _msgDispatcher MessagePackDispatcher
     */
    private val _msgDispatcher = MessagePackDispatcher()

    /**
     * @property _localCameraView WeakReference<TXCloudVideoView>
     */
    private var _localCameraView = WeakReference<TXCloudVideoView>(null)

    /**
     * @property _remoteCameraViews ConcurrentHashMap<String, WeakReference<TXCloudVideoView>>
     */
    private var _remoteCameraViews = ConcurrentHashMap<String, WeakReference<TXCloudVideoView>>()

    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     */
    private val _itemsMap = mutableMapOf<String, JsonArray>()

    /**
     * @property _scrollMap MutableMap<String, PointF>
     */
    private val _scrollMap = mutableMapOf<String, PointF>()

    /**
     * @property _documentControl Builder
     */
    private var _documentControl: TrailModule.DocumentControl.Builder = TrailModule.DocumentControl.newBuilder()

    /**
     * @property _coursewareControl Builder
     */
    private var _coursewareControl: TrailModule.CoursewareControl.Builder = TrailModule.CoursewareControl.newBuilder()

    /**
     * @property _pptControl Builder
     */
    private var _pptControl: TrailModule.PptControl.Builder = TrailModule.PptControl.newBuilder()

    /**
     * @property _homeworkControl Builder
     */
    private var _homeworkControl: TrailModule.HomeworkControl.Builder = TrailModule.HomeworkControl.newBuilder()

    /**
     * @property _memberReconnectBuilder Builder
     */
    private var _memberReconnectBuilder: MemberModule.MemberReconnect.Builder = MemberModule.MemberReconnect.newBuilder()

    /**
     * handler for reentering the classroom or the trtc room
     * @property _innerHandler InnerHandler
     */
    private val _innerHandler = InnerHandler(this)

    // Set when the class IM group job resolves, and reset to null by exitClassroom.
    private val _groupImId = MutableLiveData<String?>()

    val groupImId: LiveData<String?> get() = _groupImId

    /**
     * @property _classImGroupJob ClassImGroupJob?
     */
    private var _classImGroupJob: ClassImGroupJob? = null

    // Holds the latest TRTC statistics snapshot; each callback replaces it, a null callback leaves
    // it unchanged, and exitClassroom clears it.
    private val _trtcStatistics = MutableLiveData<TRTCStatistics?>()

    // Latest local network quality from onNetworkQuality; the same object is also stored on the
    // current user's member entry.
    private val _localTRTCQuality = MutableLiveData<TRTCCloudDef.TRTCQuality?>()

    val trtcStatistics: LiveData<TRTCStatistics?> get() = _trtcStatistics

    val localTRTCQuality: LiveData<TRTCCloudDef.TRTCQuality?> get() = _localTRTCQuality

    companion object {
        /**
         * Message codes that the timer tasks send to InnerHandler; each code maps to one re-entry
         * method.
         */
        private const val MSG_REENTER_CLASSROOM = 1
        private const val MSG_REENTER_TRTC_ROOM = 2

        /**
         * Runs on the Timer's own thread. It holds only a weak reference, so a pending timer does
         * not keep the ViewModel alive. It posts MSG_REENTER_CLASSROOM so that enterClassroom runs
         * on the handler's thread. It then nulls _reenterClassroomTimer, which lets
         * connectionReadTimeout and connectionError schedule the next retry.
         */
        class ReenterClassroomTask(ownerArg: ClassroomGVM) : TimerTask() {
            private val _owner = WeakReference(ownerArg)

            override fun run() {
                _owner.get()?._innerHandler?.sendEmptyMessage(MSG_REENTER_CLASSROOM)
                _owner.get()?._reenterClassroomTimer = null
            }
        }

        /**
         * Same pattern as ReenterClassroomTask, but it triggers enterTrtcRoom, which fetches a
         * fresh signature, and it clears _reenterTrtcRoomTimer.
         */
        class ReenterTrtcRoomTask(ownerArg: ClassroomGVM) : TimerTask() {
            private val _owner = WeakReference(ownerArg)

            override fun run() {
                _owner.get()?._innerHandler?.sendEmptyMessage(MSG_REENTER_TRTC_ROOM)
                _owner.get()?._reenterTrtcRoomTimer = null
            }
        }
    }
    // The no-argument Handler constructor binds to the looper of the thread that builds the
    // ViewModel, so the re-entry methods, which set LiveData values, run there. Messages with
    // other codes, or messages that arrive after the owner has been collected, are ignored.
    private class InnerHandler(ownerArg: ClassroomGVM) : Handler() {
        private val _owner = WeakReference(ownerArg)
        override fun handleMessage(msg: Message) {
            _owner.get()?.run {
                when (msg.what) {
                    MSG_REENTER_CLASSROOM -> {
                        enterClassroom()
                    }
                    MSG_REENTER_TRTC_ROOM -> {
                        enterTrtcRoom()
                    }
                }
            }
        }
    }

    /**
     * @property _reenterClassroomTimer Timer?
     */
    private var _reenterClassroomTimer: Timer? = null

    /**
     * @property _reenterTrtcRoomTimer Timer?
     */
    private var _reenterTrtcRoomTimer: Timer? = null

    // Private preferences file "classroomGVM" that holds the camera and mic settings. The property
    // initializers read it at construction, and the setters write it with apply(), which persists
    // in the background.
    private fun sp(name: String = "classroomGVM") = app.getSharedPreferences(name, Context.MODE_PRIVATE)




    /**
     * 注销 清空数据
     */
    fun logout() {
        // Pending retries are cancelled first, so a timer that fires after logout cannot re-enter
        // the classroom or the TRTC room. This method only resets cached state and never touches
        // the connection or the TRTC room; exitClassroom handles those.
        _reenterClassroomTimer?.cancel()
        _reenterClassroomTimer = null
        _reenterTrtcRoomTimer?.cancel()
        _reenterTrtcRoomTimer = null
        _scrollMap.clear()
        _itemsMap.clear()
        _remoteCameraViews.clear()
        _localCameraView.clear()
        // Detaching the listeners of an in-flight info job keeps it from publishing
        // enterClassroomResult after logout.
        _classroomInfoJob?.removeAllListener()
        _classroomInfoJob = null
        enterClassroomResult.value = null
        hasPermission.value = false
        lessonInfo.value = null
        lastLessonHomework.value = null
        currLessonHomework.value = null
        coursewares.value = null
        liveRoomInfo.value = null
    }

    /**
     * @property _trtcListener TRTCCloudListener
     */
    private val _trtcListener = object : TRTCCloudListener() {
        // Each TRTC callback is forwarded to a trtcOn* method of the ViewModel; the extraInfo
        // bundles of onError and onWarning are dropped.
        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo?>?, totalVolume: Int) {
            trtcOnUserVoiceVolume(userVolumes)
        }

        override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality?>?) {
            trtcOnNetworkQuality(localQuality, remoteQuality)
        }

        override fun onStatistics(statistics: TRTCStatistics?) {
            trtcOnStatistics(statistics)
        }

        override fun onRemoteUserEnterRoom(userId: String?) {
            trtcOnRemoteUserEnterRoom(userId)
        }

        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            trtcOnRemoteUserLeaveRoom(userId, reason)
        }

        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            trtcOnUserVideoAvailable(userId, available)
        }

        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            trtcOnUserAudioAvailable(userId, available)
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            trtcOnError(errCode, errMsg)
        }

        override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
            trtcOnWarning(warningCode, warningMsg)
        }

        override fun onEnterRoom(result: Long) {
            trtcOnEnterRoom(result)
        }

        override fun onExitRoom(reason: Int) {
            trtcOnExitRoom(reason)
        }

        override fun onTryToReconnect() {
            trtcOnTryToReconnect()
        }

        override fun onConnectionRecovery() {
            trtcOnConnectionRecovery()
        }
    }

    /**
     * @param volumes ArrayList<TRTCCloudDef.TRTCVolumeInfo?>?
     */
    private fun trtcOnUserVoiceVolume(volumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo?>?) {
        // Null entries and users with no member entry are skipped, so volume never creates a
        // member. The reported volume is scaled by 0.01, so 75 becomes 0.75. The member is mutated
        // in place and the same object is posted back, because postValue is what notifies that
        // member's observers.
        volumes?.forEach {
            if (null == it)
                return@forEach
            members.value?.get(it.userId)?.run {
                this.value?.volume = it.volume * 0.01f
                this.postValue(this.value)
            }
        }
    }

    /**
     * @param local TRTCCloudDef.TRTCQuality?
     * @param remotes ArrayList<TRTCCloudDef.TRTCQuality?>?
     */
    private fun trtcOnNetworkQuality(local: TRTCCloudDef.TRTCQuality?, remotes: ArrayList<TRTCCloudDef.TRTCQuality?>?) {
        // Local quality goes to two places, _localTRTCQuality and the current user's member entry,
        // which getMe finds by the logged-in user id.
        if(local != null)
        {
            _localTRTCQuality.value = local

            handleMemberWhenExist(getMe()?.value?.id) {
                it.also {
                    it.trtcQuality = local
                }
            }
        }

        // Remote qualities are matched to members by userId through handleMemberWhenExist, so a
        // user with no entry yet is not created here.
        remotes?.forEach { quality ->
            if (null == quality)
                return@forEach
            handleMemberWhenExist(quality.userId) {
                it.also {
                    it.trtcQuality = quality
                }
            }
        }
    }


    fun setLocalCameraView(view: TXCloudVideoView) {
        // Stored as a weak reference, so a destroyed view is not retained. If the camera is off
        // now, the preview starts later through setIsCameraOpen(true) or resumeCamera.
        _localCameraView = WeakReference(view)

        tryToStartLocalPreview()
    }


    fun addRemoteCameraView(uid: String, view: TXCloudVideoView) {
        // Registering a view for a uid replaces any earlier view for it. The preview starts here
        // only if the member's videoAvailable is already true; otherwise trtcOnUserVideoAvailable
        // retries when the flag arrives, so either order of the two events ends with a running
        // view.
        _remoteCameraViews[uid] = WeakReference(view)

        tryToStartRemotePreview(uid)
    }

    // Returns null when no view was registered for uid or when the view has been collected.
    fun findRemoteCameraView(uid: String) = _remoteCameraViews[uid]?.get()

    /**
     * @param uid String?
     * @param reason Int
     */
    fun trtcOnRemoteUserLeaveRoom(uid: String?, reason: Int) {
        // The identity handler re-assigns the member's current value, which re-runs that member's
        // observers. No field changes, and the member is not removed from the map.
        handleMemberWhenExist(uid) {
            it
        }
    }


    private fun trtcOnRemoteUserEnterRoom(uid: String?) {

        // Creates the member entry if it is missing, which also re-sorts and republishes the map;
        // for an existing member it only re-notifies that member's observers.
        handleMemberEvenNotExist(uid) {
            it
        }
    }


    /**
     * @param uid String?
     * @param handleFunc Function1<ClassroomMemberM, ClassroomMemberM>
     */
    private fun handleMemberWhenExist(uid: String?, handleFunc: (ClassroomMemberM) -> ClassroomMemberM) {
        // Calls handleFunc only when uid maps to a LiveData that holds a non-null member, and
        // writes the result back with setValue. A null or unknown uid does nothing. The map itself
        // is never changed or republished, so observers of members see no change.
        members.value?.get(uid)?.value?.also {
            members.value?.get(uid)?.value = handleFunc(it)
        }
    }


    /**
     * @param uid String?
     * @param handleFunc Function1<ClassroomMemberM, ClassroomMemberM>
     */
    private fun handleMemberEvenNotExist(uid: String?, handleFunc: (ClassroomMemberM) -> ClassroomMemberM) {
        // A null uid does nothing. Otherwise the member LiveData is reused or created, and its
        // value is reused or built as ClassroomMemberM(id = uid). handleFunc's result becomes the
        // new value.
        if (uid == null)
            return
        // If members has no value, a fresh map is used. That map reaches members.value only at the
        // end, and only when a member was added.
        val map = members.value?: mutableMapOf()
        val member = map[uid] ?: MutableLiveData<ClassroomMemberM>()
        // exists is false both when uid has no LiveData and when its LiveData holds null; in both
        // cases the entry is (re)inserted below.
        val exists = member.value != null

        var m = member.value
        if (m == null) {
            m = ClassroomMemberM(id = uid)
        }

        member.value = handleFunc(m)

        // Only additions re-sort the map and reassign members.value, which is what notifies map
        // observers. Updates to an existing member notify only that member's own LiveData.
        if (!exists) {
            map[uid] = member
            sortMembers(map)
            members.value = map
        }
    }

    /**
     * @param uid String?
     * @param handleFunc Function1<ClassroomMemberM, ClassroomMemberM>
     */
    private fun handleMember(uid: String?, handleFunc: (ClassroomMemberM) -> ClassroomMemberM) {
        // Works like handleMemberEvenNotExist, except that it first guarantees members.value is
        // non-null and never sorts or republishes. This lets the batch handler do both once after
        // its loop.
        if (uid == null)
            return

        if(members.value == null)
        {
            members.value = mutableMapOf()
        }

        val map = members.value!!
        val member = map[uid] ?: MutableLiveData<ClassroomMemberM>()
        val exists = member.value != null

        var m = member.value
        if (m == null) {
            m = ClassroomMemberM(id = uid)
        }

        member.value = handleFunc(m)

        if (!exists) {
            map[uid] = member
        }
    }

    /**
     * @param uid String?
     * @param available Boolean
     */
    fun trtcOnUserVideoAvailable(uid: String?, available: Boolean) {

        // The flag is recorded before the preview attempt because tryToStartRemotePreview checks
        // it. If TRTC reports a user before any server status arrives, the member is created with
        // only an id.
        handleMemberEvenNotExist(uid) {
            it.also {
                it.videoAvailable = available
            }
        }

        uid?.also {
            tryToStartRemotePreview(it)
        }
    }

    /**
     * @param uid String?
     * @param available Boolean
     */
    fun trtcOnUserAudioAvailable(uid: String?, available: Boolean) {

        // Only the audio flag is recorded; nothing starts or stops here.
        handleMemberEvenNotExist(uid) {
            it.also {
                it.audioAvailable = available
            }
        }
    }

    /**
     * @param delayOrCode Long
     */
    fun trtcOnEnterRoom(delayOrCode: Long) {
        // Only a strictly positive result counts as success. For example, 120 creates or updates
        // the current user's member, copies the camera and mic settings into its flags, marks it
        // ONLINE, and starts local audio. A result of 0 or -1 takes the else branch: a toast
        // showing the code and a TRTC re-entry after 5000 ms.
        if (delayOrCode > 0L) {
            val uid = App.Companion.userGVM.user.value?.id ?: ""
            handleMemberEvenNotExist(uid) {
                it.also {
                    it.videoAvailable = isCameraOpen.value == true
                    it.audioAvailable = isMicOpen.value == true
                    it.trtcStatus = ClassroomMemberM.Status.ONLINE
                }
            }

            // Local audio starts only after the room has been entered; its permission check and
            // mute state are handled in tryToStartLocalAudio.
            tryToStartLocalAudio()
        } else {
            showErrorToast("无法进入音视频房间,错误码[$delayOrCode]\n5秒后自动重试")

            // The task runs on a new Timer thread and reaches enterTrtcRoom through InnerHandler,
            // which requests a new signature before entering again.
            Timer().schedule(ReenterTrtcRoomTask(this), 5000)
        }
    }

    /**
     * @property _errorOrWarningList MutableList<String>
     */
    private fun showErrorToast(text: String) {
        // Records the text with a timestamp and shows a long toast without it. This private
        // overload is distinct from the imported showErrorToast(JobResult, app, resId) used in
        // enterTrtcRoom.
        val time = Calendar.getInstance().toFormat("yyyy-MM-dd HH:mm:ss")
        _errorOrWarningList.add("[$time] $text")
        app.showToast(text, Toast.LENGTH_LONG)
    }

    /**
     * @property _errorOrWarningList MutableList<String>
     */
    private fun logWarning(text: String) {
        // Records the text the same way as showErrorToast, but writes it to the Android log under
        // logTag instead of showing a toast.
        val time = Calendar.getInstance().toFormat("yyyy-MM-dd HH:mm:ss")
        _errorOrWarningList.add("[$time] $text")
        Log.w(logTag ,text)
    }

    /**
     * @param reason Int
     */
    fun trtcOnExitRoom(reason: Int) {
        // Reason 0 exits silently; any other reason shows a toast containing the number.
        if (reason != 0) {
            showErrorToast("你已退出音视频房间,原因[$reason]")
        }
    }

    /**
     * @param code_ Int
     * @param msg_ String?
     */
    fun trtcOnError(code_: Int, msg_: String?) {
        // Each error replaces the previous value, so observers see only the latest one as
        // Rejected(code, msg, or "" for a null msg). The full sequence stays in
        // errorOrWarningList.
        trtcError.value = JobResult.Rejected(code_, msg_ ?: "")
        logWarning("trtcOnError[$code_]$msg_")
    }

    /**
     * @param code_ Int
     * @param msg_ String?
     */
    fun trtcOnWarning(code_: Int, msg_: String?) {
        // Same handling as trtcOnError, but warnings publish to trtcWarning.
        trtcWarning.value = JobResult.Rejected(code_, msg_ ?: "")
        logWarning("trtcOnWarning[$code_]$msg_")
    }

    /**
     * @param statistics TRTCStatistics?
     */
    fun trtcOnStatistics(statistics: TRTCStatistics?) {
        // A null snapshot is ignored, so the last good statistics stay published.
        if (null == statistics) {
            return
        }

        _trtcStatistics.value = statistics
    }

    /**
     * @param userId String?
     */
    private fun tryToStartRemotePreview(userId: String?) {
        // Three conditions must all hold: a live registered view for the user, a TRTC instance,
        // and videoAvailable == true on the member. If any is missing, nothing happens and the
        // other event path retries later. post runs the start on the view's UI thread.
        if (null != userId) {
            findRemoteCameraView(userId)?.run {
                if (null == _trtc)
                    return

                if (!(members.value?.get(userId)?.value?.videoAvailable == true))
                    return

                post {
                    _trtc?.startRemoteView(userId, this)
                    // Remote views use FILL mode, while the local preview uses FIT.
                    _trtc?.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL)
                }
            }
        }
    }

    /**
     * @param userId String
     */
    private fun stopRemotePreview(userId: String) {
        _trtc?.stopRemoteView(userId)
    }

    /**
     * @property _trtc TRTCCloud?
     */
    private fun tryToStartLocalAudio() {
        // Without TRTC this does nothing. start() runs the microphone permission check, and audio
        // starts only inside the OK callback, so denying the permission leaves local audio
        // stopped.
        if (null == _trtc) {
            return
        }

        micPermissionComponent.also {
            it.setOnPermissionsOk {
                _trtc?.startLocalAudio()

                // Audio is started and then muted whenever isMicOpen is not true, whether false or
                // null, so the send state follows the saved setting.
                _trtc?.muteLocalAudio(isMicOpen.value != true)

                // The current user's member is mutated in place and posted back so its observers
                // see the new audioAvailable.
                getMe()?.value?.also {
                    it.audioAvailable = isMicOpen.value == true
                }
                getMe()?.run {
                    this.postValue(this.value)
                }
            }
        }.start()
    }


    private fun tryToStartLocalPreview() {
        // Requires a live local view, isCameraOpen == true, a TRTC instance, and camera
        // permission. The first argument of startLocalPreview selects the front camera, so
        // isBackCamera false or null gives true, which means the front camera.
        _localCameraView.get()?.run {
            if (isCameraOpen.value != true)
                return

            if (null == _trtc)
                return

            cameraPermissionComponent.also { component ->
                component.setOnPermissionsOk {
                    _trtc?.startLocalPreview(isBackCamera.value != true, this)

                    _trtc?.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT)
                }
            }.start()
        }
    }

    /**
     * @property _trtc TRTCCloud?
     */
    private fun stopLocalPreview() {

        // Stops the preview but leaves isCameraOpen unchanged; pauseCamera depends on that so
        // resumeCamera can restart it.
        _trtc?.stopLocalPreview()
    }

    /**
     * @property _trtc TRTCCloud?
     * @property liveRoomInfo MutableLiveData<LiveRoomInfoM?>
     * @property app App
     */
    fun enterTrtcRoom() {
        // Returns silently if the room id, user id, token or TRTC instance is missing.
        // liveRoomInfo is filled by handleClassroomInfo, so this must run after
        // enterClassroomResult resolves.
        val roomId = liveRoomInfo.value?.roomId ?: return
        val id = App.Companion.userGVM.user.value?.id ?: return
        val token = App.Companion.userGVM.user.value?.token ?: return

        val trtc = _trtc ?: return

        // Each call starts a new signature job; the room is entered only after the job resolves
        // with a sig.
        TrtcSignJob().also {
            it.userId = id
            it.token = token

            it.setListener(object : Job.Listener {
                override fun onJobResolved() {
                    //enter room
                    val params = TRTCCloudDef.TRTCParams()
                    // The SDK app id comes from an integer resource; roomId, userId and the
                    // fetched sig complete the params.
                    params.sdkAppId = app.resources.getInteger(R.integer.CONFIG_TRTC_APPID)
                    params.roomId = roomId
                    params.userId = id
                    params.userSig = it.sig

                    // The listener is set again right before enterRoom so this room's callbacks
                    // reach _trtcListener.
                    trtc.setListener(_trtcListener)

                    trtc.enterRoom(params, 0)

                    // Fixed encoder settings: 12 fps and bitrate 400, with the resolution fields
                    // passed as plain numbers. They are applied after enterRoom has been
                    // requested.
                    val param = TRTCCloudDef.TRTCVideoEncParam()
                    param.videoFps = 12
                    param.videoBitrate = 400
                    param.videoResolution = 60
                    param.videoResolutionMode = 0

                    trtc.setVideoEncoderParam(param)

                    // Volume evaluation with interval 300 drives onUserVoiceVolume, which feeds
                    // each member's volume.
                    trtc.enableAudioVolumeEvaluation(300)
                }

                override fun onJobRejected(code: Int, msg: String) {
                    // Signature failures show a toast through the imported overload. They schedule
                    // no retry and are not added to errorOrWarningList.
                    showErrorToast(
                        JobResult.Rejected(code, msg)
                        , app
                        , R.string.fail_to_get_trtc_sign
                    )
                }

                override fun onJobFatal(code: Int, err: Exception) {
                    showErrorToast(
                        JobResult.Fatal(code, err)
                        , app
                        , R.string.fail_to_get_trtc_sign
                    )
                }
            })

            it.start()
        }
    }

    /**
     * @property connection MutableLiveData<ClassroomConnection?>
     * @param module Short
     * @param type Int
     * @param msg GeneratedMessage?
     */
    fun dispatchMessagePack(module: Short, type: Int, msg: GeneratedMessage? = null) {

        // Does nothing while there is no connection. The packet goes to the connection's
        // dispatchMsg rather than send, and the control-history replays below use this path. type
        // is narrowed to Short: 19001 fits under 32767, but 40000 would become -25536.
        connection.value?.also {
            it.dispatchMsg(MessagePack(
                module = module,
                type = type.toShort(),
                msg = msg
            ))
        }
    }

    /**
     * @property connection MutableLiveData<ClassroomConnection?>
     * @param module Short
     * @param type Int
     * @param msg GeneratedMessage?
     */
    fun sendMessagePack(module: Short, type: Int, msg: GeneratedMessage? = null) {


        // Same as dispatchMessagePack, but the packet goes through the connection's send; it does
        // nothing while disconnected, and type is narrowed to Short in the same way.
        connection.value?.also {
            it.send(MessagePack(
                module = module,
                type = type.toShort(),
                msg = msg
            ))
        }
    }

    /**
     * @property _messagePackListeners CopyOnWriteArrayList<MessagePackListener>
     * @param messagePackListener MessagePackListener
     */
    fun addMessagePackListener(messagePackListener: MessagePackListener) {
        // Adding the same listener twice leaves one entry, so it is not called twice for a single
        // packet.
        if (!_messagePackListeners.contains(messagePackListener)) {
            _messagePackListeners.add(messagePackListener)
        }
    }

    /**
     * @property _messagePackListeners CopyOnWriteArrayList<MessagePackListener>
     * @param messagePackListener MessagePackListener
     */
    fun removeMessagePackListener(messagePackListener: MessagePackListener) {
        _messagePackListeners.remove(messagePackListener)
    }

    /**
     * @property lessonInfo MutableLiveData<LessonInfoM?>
     * @property liveRoomInfo MutableLiveData<LiveRoomInfoM?>
     * @property coursewares MutableLiveData<List<CoursewareInfoM>>
     * @property currLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>>
     * @property lastLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>>
     * @param classroomInfoJob ClassroomInfoJob
     */
    private fun handleClassroomInfo(
        classroomInfoJob: ClassroomInfoJob
    ) {
        // Each sub-job parses one slice of the fetched classroom info and publishes it only
        // through its addOnResolved callback; a slice whose parse does not resolve leaves that
        // LiveData unchanged.
        LessonInfoJob().also { job ->
            job.addOnResolved {
                lessonInfo.value = job.lessonInfo
            }
        }.parse(classroomInfoJob.lessonInfo)

        LiveRoomInfoJob().also { job ->
            job.addOnResolved {
                liveRoomInfo.value = job.liveRoomInfo
            }
        }.parse(classroomInfoJob.liveRoomInfo)


        CoursewareListJob().also { job ->
            job.addOnResolved {
                val list = mutableListOf<CoursewareInfoM>()
                // The lesson's own courseware is put first only when lessonInfo is already set,
                // prepared, STANDARD type, and has both a non-empty id and a non-empty name; the
                // parsed list follows it.
                lessonInfo.value?.also {
                    if (it.prepared && it.coursewareType == LessonInfoM.CoursewareType.STANDARD)
                    {
                        if(it.coursewareId.isNotEmpty() && it.coursewareName.isNotEmpty())
                        {
                            list.add(
                                CoursewareInfoM.Nsbcw(it.coursewareId, it.coursewareName)
                            )
                        }
                    }
                }

                list.addAll(job.coursewares)
                coursewares.value = list
            }
        }.parse(classroomInfoJob.coursewareListInfo)

        HomeworkListJob().also { job ->
            job.addOnResolved {
                currLessonHomework.value = job.homeworkList
            }
        }.parse(classroomInfoJob.homeworkListInfo)

        // The job is kept in a local so that the diagnosis callback below can read its homework
        // list.
        val lastLessonHomeworkListJob = HomeworkListJob().also { job ->
            job.addOnResolved {
                lastLessonHomework.value = job.homeworkList
            }
        }
        lastLessonHomeworkListJob.parse(classroomInfoJob.lastHomeworkListInfo)

        DiagnosisListJob().also { job ->
            job.addOnResolved {
                // When the diagnosis list resolves, lastLessonHomework is set again from the
                // last-homework job's list; the diagnosis job's own results are not stored here.
                lastLessonHomework.value = lastLessonHomeworkListJob.homeworkList
            }
        }.parse(classroomInfoJob.diagnosisListInfo)
    }


    // The only in-flight classroom info job. The getClassroomBy* methods compare against it to
    // skip duplicate requests, and every listener outcome resets it to null.
    private var _classroomInfoJob: ClassroomInfoJob? = null


    /**
     * @property classroomInfoFromInviteCodeJobListener Job.Listener
     */
    private val classroomInfoFromInviteCodeJobListener = object : Job.Listener {
        override fun onJobResolved() {
            // The info is applied first, then stale blackboard data is cleared and the temp flag
            // is set. enterClassroomResult is published last, after that state is in place.
            _classroomInfoJob.let {
                it?.let {
                    handleClassroomInfo(it)
                    clearBlackboardData()
                    isTempClassroom.value = true
                    enterClassroomResult.value = JobResult.Resolved()
                    _classroomInfoJob = null
                }
            }
        }



        override fun onJobRejected(code: Int, msg: String) {
            // On failure isTempClassroom becomes null rather than false, and enterClassroomResult
            // carries the code with the message or exception.
            _classroomInfoJob = null
            isTempClassroom.value = null
            enterClassroomResult.value = JobResult.Rejected(code, msg)
        }

        override fun onJobFatal(code: Int, err: Exception) {
            _classroomInfoJob = null
            isTempClassroom.value = null
            enterClassroomResult.value = JobResult.Fatal(code, err)
        }
    }

    fun getClassroomByInviteCode(inviteCode: String) {
        // A request for the invite code already in flight is ignored. For a different code, the
        // old job's listeners are cleared so only the newest job reports. The token is "" when no
        // user is loaded.
        if (_classroomInfoJob?.inviteCode == inviteCode) {
            return
        }

        _classroomInfoJob?.clearListeners()

        _classroomInfoJob = ClassroomInfoJob().also { job ->
            job.token = App.Companion.userGVM.user.value?.token ?: ""
            job.inviteCode = inviteCode
            job.addListener(classroomInfoFromInviteCodeJobListener)
            job.start()
        }
    }


    private val _classroomInfoFromLessonIdJobListener = object : Job.Listener {
        // Mirrors the invite-code listener, except that a lesson-id classroom sets isTempClassroom
        // to false.
        override fun onJobResolved() {
            _classroomInfoJob.let {
                it?.let {
                    handleClassroomInfo(it)
                    clearBlackboardData()
                    isTempClassroom.value = false
                    enterClassroomResult.value = JobResult.Resolved()
                    _classroomInfoJob = null
                }
            }
        }

        override fun onJobRejected(code: Int, msg: String) {
            _classroomInfoJob = null
            isTempClassroom.value = null
            enterClassroomResult.value = JobResult.Rejected(code, msg)
        }

        override fun onJobFatal(code: Int, err: Exception) {
            _classroomInfoJob = null
            isTempClassroom.value = null
            enterClassroomResult.value = JobResult.Fatal(code, err)
        }
    }

    fun getClassroomByLessonId(lessonId: String) {
        // Same dedup and replacement rules as getClassroomByInviteCode, keyed on lessonId and
        // reporting through _classroomInfoJobListener's lesson-id counterpart.
        if (_classroomInfoJob?.lessonId == lessonId) {
            return
        }

        _classroomInfoJob?.clearListeners()

        _classroomInfoJob = ClassroomInfoJob().also { job ->
            job.token = App.Companion.userGVM.user.value?.token ?: ""
            job.lessonId = lessonId
            job.addListener(_classroomInfoFromLessonIdJobListener)
            job.start()
        }
    }

    /**
     * @property connection MutableLiveData<ClassroomConnection?>
     * @property _msgDispatcher MessagePackDispatcher
     */
    fun enterClassroom() {
        // The old connection's handler is cleared before disconnecting, so its late packets are no
        // longer routed to the dispatcher. The new TCP connection gets only a weak reference to
        // _msgDispatcher. Both direct calls and the retry timer come through here.
        connection.value?.handler?.clear()
        connection.value?.disconnectFromHost()
        connection.value = ClassroomConnectionTcp().also {
            it.handler = WeakReference(_msgDispatcher)
            it.connectToHost()
        }
    }

    // On success it opens the group conversation through chatGVM and publishes the group id.
    // Rejection and fatal outcomes only drop the job, with no toast or retry.
    private val _classImGroupJobListener = object : Job.Listener {
        /**
         * on resolved
         */
        override fun onJobResolved() {
            _classImGroupJob?.also {
                val groupId = it.groupId
                val groupName = it.groupName

                App.Companion.chatGVM.startConversationByGroupId(groupId, groupName)

                _groupImId.value = it.groupId

                _classImGroupJob = null
            }
        }

        /**
         * @param code Int
         * @param msg String
         */
        override fun onJobRejected(code: Int, msg: String) {
            if (_classImGroupJob != null) {
                _classImGroupJob = null
            }
        }

        /**
         * @param code Int
         * @param err Exception
         */
        override fun onJobFatal(code: Int, err: Exception) {
            if (_classImGroupJob != null) {
                _classImGroupJob = null
            }
        }
    }




    /**
     * @property connection MutableLiveData<ClassroomConnection?>
     * @property liveRoomInfo MutableLiveData<LiveRoomInfoM?>
     * @property lessonInfo MutableLiveData<LessonInfoM?>
     * @property hasPermission MutableLiveData<Boolean?>
     * @property lastLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>?>
     * @property currLessonHomework MutableLiveData<List<CoursewareInfoM.Homework>?>
     * @property coursewares MutableLiveData<List<CoursewareInfoM>>
     * @property _trtc TRTCCloud?
     */
    fun exitClassroom() {
        // Clears session state and leaves the TRTC room. The members map is cleared in place,
        // without reassigning members.value. coursewares becomes an empty list here, while logout
        // sets it to null. Both stored retry timers are cancelled.
        _errorOrWarningList.clear()
        connection.value?.disconnectFromHost()
        connection.value = null
        members.value?.clear()
        lastLessonHomework.value = null
        currLessonHomework.value = null
        coursewares.value = listOf()
        liveRoomInfo.value = null
        lessonInfo.value = null
        hasPermission.value = false
        isTempClassroom.value = false
        enterClassroomResult.value = null
        _trtc?.exitRoom()
        _groupImId.value = null
        _localCameraView.clear()
        _remoteCameraViews.clear()
        _reenterClassroomTimer?.cancel()
        _reenterClassroomTimer = null
        _reenterTrtcRoomTimer?.cancel()
        _reenterTrtcRoomTimer = null

        _trtcStatistics.value = null
    }

    fun clearBlackboardData() {
        // Deletes only the files directly inside filesDir/blackboard_data, then empties every live
        // CBlackboard instance. It runs when classroom info resolves and when the server sends a
        // "reconnect" action.
        File(App.Companion.instance.filesDir.path + "/blackboard_data").apply {
            if (this.exists()) {
                this.listFiles()?.forEach { file ->
                    file.delete()
                }
            }
        }

        CBlackboard.Static.instances.forEach {
            it.inner.removeAllItems(false)
        }
    }


    /**
     * @param id String
     * @param jObj JsonObject
     */
    fun saveBlackboardData(id: String, jObj: JsonObject) {
        // For id "c1" it writes filesDir/blackboard_data/blackboard_c1 and overwrites any earlier
        // file. Any exception is logged through logWarning and swallowed.
        try {
            val folderPath = App.Companion.instance.filesDir.path + "/blackboard_data"

            File(folderPath).mkdirs()

            val file = File("$folderPath/blackboard_$id")

            file.outputStream().use {
                it.write(jObj.toString().toByteArray())
            }
        }catch (e:Exception) {
            logWarning("saveBlackboard failed! id:$id")
            e.printStackTrace()
        }
    }


    // Acts as a one-shot handoff from finishBlackboardHistoryRead: the file is deleted after a
    // successful parse. A missing file returns an empty JsonObject. Unreadable or non-object
    // content is caught, returns an empty object, and keeps the file, because the delete runs only
    // after parsing.
    fun loadBlackboardData(id: String) : JsonObject {
        try {
            val file = File(App.Companion.instance.filesDir.path + "/blackboard_data/blackboard_$id")
            if (!file.exists()) {
                return JsonObject()
            }

            return file.inputStream().use {
                JsonParser.parseReader(InputStreamReader(it, Charsets.UTF_8)).asJsonObject
            }.also {
                file.delete()
            }
        }catch (e:Exception)
        {
            logWarning("loadBlackboard failed! id:$id")
            e.printStackTrace()
            return JsonObject()
        }
    }



    /**
     * @property hasPermission MutableLiveData<Boolean?>
     * @property _memberReconnectBuilder Builder
     * @property lessonInfo MutableLiveData<LessonInfoM?>
     * @param msg PermissionControl?
     */
    private fun handleMsgPermissionControlHistory(msg: TrailModule.PermissionControl?): Boolean {
        // Sets hasPermission, then sends a MemberReconnect with action "ready", the lesson id and
        // the user id as member-module type 6. The shared builder's fields are overwritten on each
        // call. A null msg sends nothing and still counts as handled.
        msg?.also {
            hasPermission.value = it.allPermission

            AppConfig.msgModMember.also { msgModMember ->
                _memberReconnectBuilder.run {
                    classId = lessonInfo.value?.lessonId ?: ""
                    action = "ready"
                    uId = App.Companion.userGVM.user.value?.id ?: ""

                    sendMessagePack(
                        msgModMember,
                        6,
                        build()
                    )
                }
            }
        }

        return true
    }



    /**
     * @property lessonInfo MutableLiveData<LessonInfoM?>
     * @property _memberReconnectBuilder Builder
     * @param messagePack MessagePack
     */
    private fun handleMsgMemberResponse(messagePack: MessagePack ) : Boolean {
        // Requires a lesson id; otherwise it shows a toast. A null user id shows a toast and
        // stops. A non-zero code schedules a classroom re-entry in 5000 ms; code 0 sends a
        // "reconnect" MemberReconnect. Every path returns true.
        lessonInfo.value?.lessonId?.also { classroomId ->
            val userId = App.Companion.userGVM.user.value?.id
            if (null == userId) {
                showErrorToast("无法登入课室服务！用户ID为null！")
                return true
            }

            if (messagePack.code != 0) {
                showErrorToast("无法登入课室服务！错误码：${messagePack.code}\n将于5秒后重试。")
                //reenterClassroom

                _reenterClassroomTimer?.cancel()
                // Any earlier retry is cancelled before the new one is stored, so at most one
                // classroom retry is pending.
                _reenterClassroomTimer = Timer().also {
                    it.schedule(ReenterClassroomTask(this), 5000)
                }
            } else {
                //send the reconnect message to server
                AppConfig.msgModMember.also { msgModMember ->
                    _memberReconnectBuilder.run {
                        classId = classroomId
                        action = "reconnect"
                        uId = userId

                        sendMessagePack(
                            msgModMember,
                            6,
                            this.build()
                        )
                    }
                }
            }

            // The RTT tracker is started after both the retry branch and the reconnect branch.
            rtt.start()

            return true
        }

        showErrorToast("无法登入课室服务！课室ID为null！")

        return true
    }

    // Started in handleMsgMemberResponse and fed acknowledged sequence numbers by
    // handleMsgClassroomRTTControl.
    private val rtt = ClassroomRTT()

    fun getRtt() = rtt

    private fun handleMsgMemberReconnect(
        msg: MemberModule.MemberReconnect?
    ): Boolean {
        // Only two actions have effects: "reconnect" clears local blackboard state, and "success"
        // shows a toast. Other actions and a null msg are accepted and ignored.
        if (msg == null)
            return true

        when (msg.action) {
            "reconnect" -> {
                clearBlackboardData()
            }
            "success" -> {
                app.showToast("课室服务连接完毕")
            }
        }
        return true
    }

    /**
     * @property hasPermission MutableLiveData<Boolean?>
     * @param msg PermissionControl?
     */
    private fun handleMsgPermissionControl(
        msg: TrailModule.PermissionControl?
    ): Boolean {
        // A null msg sets hasPermission to null rather than leaving it unchanged.
        hasPermission.value = msg?.allPermission
        return true
    }



    /**
     * @property lessonInfo MutableLiveData<LessonInfoM?>
     * @param msg MemberOnlineStatusResponse
     * @param input ClassroomMemberM?
     */
    internal fun makeClassroomMemberM(msg: MemberModule.MemberOnlineStatusResponse, input : ClassroomMemberM? = null): ClassroomMemberM {
        // Copies only the fields the protobuf message has onto input, or onto a new member, so
        // fields that are absent keep their earlier values. Type is 2/"teacher" when uId is in
        // lessonInfo.teacherIds; otherwise, and whenever lessonInfo is unset, it is 1/"student".
        val m = input ?: ClassroomMemberM()
        msg.also {
            if(it.hasUId()) {
                m.id = it.uId

                lessonInfo.value?.also {
                    if(it.teacherIds?.contains(msg.uId) == true)
                    {
                        m.type = 2
                        m.typeName = "teacher"
                    }
                    else
                    {
                        m.type = 1
                        m.typeName = "student"
                    }
                }?: run {
                    m.type = 1
                    m.typeName = "student"
                }
            }

            if(it.hasMemName()) {
                m.name = it.memName
            }

            if(it.hasClassId()) {
                m.lessonId = it.classId
            }
            if(it.hasStatus()) {
                m.classroomStatus = ClassroomMemberM.Status.fromValue(it.status)
            }
        }

        return m
    }


    private fun sortMembers(members: MutableMap<String, MutableLiveData<ClassroomMemberM>?>) {
        // Removing null values from the values view drops those map entries. The remaining members
        // are numbered by id in descending string order, so ids "9" and "10" get indices 0 and 1.
        // Only each member's index field changes; the map's iteration order does not.
        members.values.apply {
            removeAll { it == null }

            sortedByDescending {
                it?.value?.id
            }.forEachIndexed { index, mutableLiveData ->
                mutableLiveData?.value?.also {
                    it.index = index
                }
            }
        }
    }

    /**
     * @property members MutableLiveData<MutableMap<String, MutableLiveData<ClassroomMemberM>?>>
     * @param msg MemberOnlineStatusResponse?
     */
    private fun handleMsgMemberOnlineStatusResponse(msg: MemberModule.MemberOnlineStatusResponse?): Boolean {
        // An entry missing status or uId is logged and ignored. Status 0 may create the member.
        // Any other status only updates a member that already exists.
        if (msg == null) {
            logWarning("memberOnlineStatusResponse,msg == null!")
            return true
        }

        msg.also { response ->
            if(!response.hasStatus())
            {
                logWarning("memberOnlineStatusResponse,msg.hasStatus() == false")
                return true
            }

            if(!response.hasUId())
            {
                logWarning("memberOnlineStatusResponse,msg.hasUId() == false")
                return true
            }

            if(response.status != 0) {
                handleMemberWhenExist(response.uId) {
                    makeClassroomMemberM(response, it)
                }
            }
            else
            {
                handleMemberEvenNotExist(response.uId) {
                    makeClassroomMemberM(response, it)
                }
            }
        }
        return true
    }

    /**
     * @property members MutableLiveData<MutableMap<String, MutableLiveData<ClassroomMemberM>?>>
     * @param msg MemberOnlineStatusListResponse?
     */
    private fun handleMsgMemberOnlineStatusListResponse(msg: MemberModule.MemberOnlineStatusListResponse?) : Boolean {
        // Updates are applied through handleMember with no per-entry publishing; the map is sorted
        // and assigned to members once after the loop.
        msg?.also { msg ->
            var map = members.value
            if(map == null)
            {
                map = mutableMapOf()
            }

            for(i in 0 until msg.onlineStatusListCount)
            {
                val memberOnlineStatus = msg.getOnlineStatusList(i)

                // One entry missing status or uId logs a warning and returns at once, so later
                // entries and the final sort and publish are skipped for the whole message.
                if(!memberOnlineStatus.hasStatus())
                {
                    logWarning("handleMsgMemberOnlineStatusListResponse,msg.hasStatus() == false")
                    return true
                }

                if(!memberOnlineStatus.hasUId())
                {
                    logWarning("handleMsgMemberOnlineStatusListResponse,msg.hasUId() == false")
                    return true
                }

                if(memberOnlineStatus.status != 0) {
                    handleMember(memberOnlineStatus.uId) {
                        makeClassroomMemberM(memberOnlineStatus, it)
                    }
                }
                else
                {
                    handleMember(memberOnlineStatus.uId) {
                        makeClassroomMemberM(memberOnlineStatus, it)
                    }
                }
            }

            // A single sort-and-assign publishes the whole batch to observers of members at once.
            sortMembers(map)

            this.members.value = map
        }

        return true
    }



    private fun finishBlackboardHistoryRead() {
        // Builds {"items": [...], "scroll_x", "scroll_y"} for each canvas id collected in
        // _itemsMap; the scroll keys appear only when a scroll entry exists for that id. A live
        // CBlackboard listener with a matching cid loads it immediately; otherwise it is saved for
        // loadBlackboardData.
        _itemsMap.forEach { (key, value) ->
            JsonObject().also {
                it.add("items", value)
                _scrollMap[key].also { scroll ->
                    if (scroll != null) {
                        it.addProperty("scroll_x", scroll.x)
                        it.addProperty("scroll_y", scroll.y)
                    }
                }


                // Searches the current listener list, so only canvases registered through
                // addMessagePackListener get the data directly.
                val canvas = messagePackListeners.firstOrNull { mpl ->
                    mpl is CBlackboard && mpl.cid == key
                }

                if(canvas != null)
                {
                    (canvas as CBlackboard).load(it)
                }
                else {
                    saveBlackboardData(key, it)
                }
            }
        }

        // Only the staged items are cleared. _scrollMap is kept, and a canvas that has scroll
        // history but no items produces no JSON.
        _itemsMap.clear()
    }

    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     * @param msg TrailHistoryList
     */
    private fun handleMsgTrailHistoryList(msg: TrailRedisModule.TrailHistoryList?): Boolean {
        // Each pen trail is serialized and appended to its canvas's staged array; nothing reaches
        // a canvas until the image history message runs finishBlackboardHistoryRead.
        msg?.also { msg ->
            for (i in 0 until msg.trailHistorysCount) {
                val trailHistory = msg.getTrailHistorys(i)

                // assert throws only when JVM assertions are enabled; otherwise the if below is
                // what skips entries without a cid.
                assert(trailHistory.hasCid())
                if (trailHistory.hasCid()) {
                    val itemData = trailHistory.createItemDataPen()

                    trailHistory.cid.also { cid ->
                        val array = _itemsMap[cid] ?: JsonArray().also {
                            _itemsMap[cid] = it
                        }

                        array.add(itemData.save())
                    }
                }
            }
        }

        return true
    }


    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     * @param msg TextHistoryList
     */
    private fun handleMsgTextHistoryList(msg: TrailRedisModule.TextHistoryList?): Boolean {
        // Text items are staged under their canvas id in the same way as pen trails.
        msg?.also { msg ->
            for (i in 0 until msg.textHistorysCount) {
                val textHistory = msg.getTextHistorys(i)

                assert(textHistory.hasCid())
                if (textHistory.hasCid()) {
                    val itemData = textHistory.createItemDataText()

                    textHistory.cid.also { cid ->
                        val array = _itemsMap[cid] ?: JsonArray().also {
                            _itemsMap[cid] = it
                        }

                        array.add(itemData.save())
                    }
                }
            }
        }

        return true
    }

    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     * @param msg CanvasEllipseHistoryList
     */
    private fun handleMsgCanvasEllipseHistoryList(msg: TrailRedisModule.CanvasEllipseHistoryList?): Boolean {
        // Ellipses are staged per canvas id, to be flushed with the image history.
        msg?.also {msg ->
            for(i in 0 until msg.canvasEllipseListCount) {
                val canvasEllipseHistory = msg.getCanvasEllipseList(i)

                assert(canvasEllipseHistory.hasCid())
                if(canvasEllipseHistory.hasCid()) {
                    val ellipse = canvasEllipseHistory.createItemDataEllipse()

                    canvasEllipseHistory.cid.also { cid ->
                        val array = _itemsMap[cid] ?: JsonArray().also {
                            _itemsMap[cid] = it
                        }

                        array.add(ellipse.save())
                    }
                }
            }
        }

        return true
    }

    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     * @param msg CanvasRectHistoryList
     */
    private fun handleMsgCanvasRectHistoryList(msg: TrailRedisModule.CanvasRectHistoryList?) : Boolean {
        // Rectangles are staged per canvas id, to be flushed with the image history.
        msg?.also{ msg ->
            for(i in 0 until msg.canvasRectListCount) {
                val canvasRectHistory = msg.getCanvasRectList(i)

                assert(canvasRectHistory.hasCid())
                if(canvasRectHistory.hasCid()) {
                    val rect = canvasRectHistory.createItemDataRectangle()

                    canvasRectHistory.cid.also { cid ->
                        val array = _itemsMap[cid] ?: JsonArray().also {
                            _itemsMap[cid] = it
                        }

                        array.add(rect.save())
                    }
                }
            }
        }
        return true
    }

    /**
     * @property _itemsMap MutableMap<String, JsonArray>
     * @param msg ImageHistoryList
     */
    private fun handleMsgImageHistoryList(msg: TrailRedisModule.ImageHistoryList?) : Boolean{
        // The image history is the flush point: its items are staged and then every staged canvas
        // is emitted. Items whose history arrives after this message wait in _itemsMap until the
        // next image history or logout.
        msg?.also{msg ->
            for(i in 0 until msg.imagesCount) {
                val imageHistory = msg.getImages(i)

                assert(imageHistory.hasCid())
                if(imageHistory.hasCid()) {
                    val image = imageHistory.createItemDataImage()

                    imageHistory.cid.also { cid ->
                        val array = _itemsMap[cid] ?: JsonArray().also {
                            _itemsMap[cid] = it
                        }

                        array.add(image.save())
                    }
                }
            }
        }

        finishBlackboardHistoryRead()
        return true
    }

    /**
     * @property _homeworkControl Builder
     * @param msg HomeworkHistoryList
     */
    private fun handleMsgHomeworkHistoryList(msg: TrailRedisModule.HomeworkHistoryList?) : Boolean {
        // Unlike the item histories, a null list returns false (not handled). Each non-CLOSE entry
        // is replayed locally as OPEN, then MOVED, then MAXIMIZED only if it was recorded as
        // MAXIMIZED, all as canvas-module type 4600.
        if(msg == null)
            return false

        msg.also { msg ->
            for(i in 0 until msg.homeworkControlListCount) {
                val homeworkControlList = msg.getHomeworkControlList(i)

                assert(homeworkControlList.hasControlType())
                assert(homeworkControlList.hasCid())
                if(homeworkControlList.hasControlType() && homeworkControlList.hasCid()) {
                    val controlType = homeworkControlList.controlType

                    if(controlType != TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_CLOSE) {
                        _homeworkControl.also {
                            // The builder is shared, so clear() keeps fields of the previous entry
                            // out of this one. build() takes a snapshot, so changing controlType
                            // afterwards does not alter packets already dispatched.
                            it.clear()
                            it.mergeFrom(homeworkControlList)
                            it.controlType = TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN
                            dispatchMessagePack(
                                AppConfig.msgModCanvas,
                                4600,
                                it.build()
                            )

                            it.controlType = TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_MOVED
                            dispatchMessagePack(
                                AppConfig.msgModCanvas,
                                4600,
                                it.build()
                            )


                            if(controlType == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_MAXIMIZED) {
                                it.controlType = TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_MAXIMIZED
                                dispatchMessagePack(
                                    AppConfig.msgModCanvas,
                                    4600,
                                    it.build()
                                )
                            }
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * @property _pptControl Builder
     * @param msg PptHistoryList
     */
    private fun handleMsgPptHistoryList(msg: TrailRedisModule.PptHistoryList?) : Boolean {
        // Same replay as the homework history, using PPT control types and canvas-module type
        // 9002.
        if(msg == null)
            return false

        msg.also { msg ->
            for(i in 0 until msg.pptControlHistoryListCount) {
                val pptControlHistoryList = msg.getPptControlHistoryList(i)

                assert(pptControlHistoryList.hasControlType())
                assert(pptControlHistoryList.hasCid())
                if(pptControlHistoryList.hasControlType() && pptControlHistoryList.hasCid()) {
                    val controlType = pptControlHistoryList.controlType
                    if(controlType != TrailModule.PptControlType.PCT_CLOSE) {
                        _pptControl.also {
                            it.clear()
                            it.mergeFrom(pptControlHistoryList)
                            it.controlType = TrailModule.PptControlType.PCT_OPEN
                            dispatchMessagePack(AppConfig.msgModCanvas, 9002, it.build())

                            it.controlType = TrailModule.PptControlType.PCT_MOVED
                            dispatchMessagePack(AppConfig.msgModCanvas, 9002, it.build())

                            if(controlType == TrailModule.PptControlType.PCT_MAXIMIZED) {
                                it.controlType = TrailModule.PptControlType.PCT_MAXIMIZED
                                dispatchMessagePack(AppConfig.msgModCanvas, 9002, it.build())
                            }
                        }
                    }
                }
            }
        }
        return true
    }


    /**
     * @property _documentControl Builder
     * @param msg DocumentHistoryList
     */
    private fun handleMsgDocumentControlHistoryList(msg: TrailRedisModule.DocumentHistoryList?) : Boolean {
        // Same replay as the homework history, using document control types and canvas-module type
        // 19001.
        if(msg == null)
            return false


        msg.also { msg ->
            for(i in 0 until msg.documentControlHistoryListCount) {
                val documentControlHistoryList = msg.getDocumentControlHistoryList(i)

                assert(documentControlHistoryList.hasControlType())
                assert(documentControlHistoryList.hasCid())
                if(documentControlHistoryList.hasControlType() && documentControlHistoryList.hasCid()) {
                    val controlType = documentControlHistoryList.controlType
                    if(controlType != TrailModule.DocumentControlType.DCT_CLOSE) {
                        _documentControl.also {
                            it.clear()
                            it.mergeFrom(documentControlHistoryList)
                            it.controlType = TrailModule.DocumentControlType.DCT_OPEN
                            dispatchMessagePack(AppConfig.msgModCanvas, 19001, it.build())

                            it.controlType = TrailModule.DocumentControlType.DCT_MOVED
                            dispatchMessagePack(AppConfig.msgModCanvas, 19001, it.build())

                            if(controlType == TrailModule.DocumentControlType.DCT_MAXIMIZED) {
                                it.controlType = TrailModule.DocumentControlType.DCT_MAXIMIZED
                                dispatchMessagePack(AppConfig.msgModCanvas, 19001, it.build())
                            }
                        }
                    }
                }
            }
        }
        return true
    }


    /**
     * @property _coursewareControl Builder
     * @param msg CoursewareControlHistoryList
     */
    private fun handleMsgCoursewareControlHistoryList(msg: TrailRedisModule.CoursewareControlHistoryList?) : Boolean {
        // Same replay as the homework history, using courseware control types and canvas-module
        // type 15001.
        if(msg == null)
            return false

        msg.also { msg ->
            for(i in 0 until msg.coursewareControlHistoryListCount) {
                val coursewareControlHistoryList = msg.getCoursewareControlHistoryList(i)

                assert(coursewareControlHistoryList.hasControlType())
                assert(coursewareControlHistoryList.hasCid())
                if(coursewareControlHistoryList.hasControlType() && coursewareControlHistoryList.hasCid()) {
                    val controlType = coursewareControlHistoryList.controlType
                    if(controlType != TrailModule.CoursewareControlType.CCT_CLOSE) {
                        _coursewareControl.also {
                            it.clear()
                            it.mergeFrom(coursewareControlHistoryList)
                            it.controlType = TrailModule.CoursewareControlType.CCT_OPEN
                            dispatchMessagePack(AppConfig.msgModCanvas, 15001, it.build())

                            it.controlType = TrailModule.CoursewareControlType.CCT_MOVED
                            dispatchMessagePack(AppConfig.msgModCanvas, 15001, it.build())

                            if(controlType == TrailModule.CoursewareControlType.CCT_MAXIMIZED) {
                                it.controlType = TrailModule.CoursewareControlType.CCT_MAXIMIZED
                                dispatchMessagePack(AppConfig.msgModCanvas, 15001, it.build())
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * @property _scrollMap MutableMap<String, PointF>
     * @param msg CanvasScrollHistoryList?
     */
    private fun handleMsgCanvasScrollHistoryList(msg: TrailRedisModule.CanvasScrollHistoryList?) : Boolean {
        // Stores the last scroll position per canvas id; a later entry for the same cid overwrites
        // the earlier one. finishBlackboardHistoryRead reads these.
        if(msg == null)
            return false

        msg.also { it ->
            for(i in 0 until it.canvasScrollHistoryListCount) {
                val scrollInfo = it.getCanvasScrollHistoryList(i)

                assert(scrollInfo.hasCid())
                if(scrollInfo.hasCid()) {
                    _scrollMap[scrollInfo.cid] = PointF(
                        scrollInfo.x,
                        scrollInfo.y
                    )
                }
            }
        }
        return true
    }

    override fun handleMessagePack(messagePack: MessagePack): Boolean {

        // Only messagePack.type is examined. A payload of the wrong class becomes null through
        // `as?`, and each handler treats that as a no-op. Unknown types return false.
        return when (messagePack.type.toInt()) {
            1 -> {
                handleMsgMemberResponse(messagePack)
            }
            3 -> {
                handleMsgMemberOnlineStatusResponse(
                    messagePack.msg as? MemberModule.MemberOnlineStatusResponse
                )
            }
            101 -> {
                handleMsgClassroomRTTControl(messagePack.msg as? TrailModule.ClassroomRTTControl)
            }
            6 ->{
                handleMsgMemberReconnect(
                    messagePack.msg as? MemberModule.MemberReconnect
                )
            }
            7 -> {
                handleMsgMemberOnlineStatusListResponse(
                    messagePack.msg as? MemberModule.MemberOnlineStatusListResponse
                )
            }
            6000 ->{
                handleMsgTrailHistoryList(
                    messagePack.msg as? TrailRedisModule.TrailHistoryList
                )
            }
            6001 ->{
                handleMsgTextHistoryList(
                    messagePack.msg as? TrailRedisModule.TextHistoryList
                )
            }
            8001 ->{
                handleMsgPermissionControl(
                    messagePack.msg as? TrailModule.PermissionControl
                )
            }


            8002 -> {
                handleMsgRewardControl(
                    messagePack.msg as? TrailModule.ClassroomRewardControl
                )
            }

            6003 -> {
                handleMsgCoursewareControlHistoryList(
                    messagePack.msg as? TrailRedisModule.CoursewareControlHistoryList
                )
            }

            6004 -> {
                handleMsgCanvasScrollHistoryList(
                    messagePack.msg as? TrailRedisModule.CanvasScrollHistoryList
                )
            }

            6005 -> {
                handleMsgDocumentControlHistoryList(
                    messagePack.msg as? TrailRedisModule.DocumentHistoryList
                )
            }


            6006 -> {
                handleMsgPermissionControlHistory(
                    messagePack.msg as? TrailModule.PermissionControl
                )
            }

            6007 -> {
                handleMsgPptHistoryList(
                    messagePack.msg as? TrailRedisModule.PptHistoryList
                )
            }

            6008 -> {
                handleMsgCanvasRectHistoryList(
                    messagePack.msg as? TrailRedisModule.CanvasRectHistoryList
                )
            }

            6009 -> {
                handleMsgCanvasEllipseHistoryList(
                    messagePack.msg as? TrailRedisModule.CanvasEllipseHistoryList
                )
            }

            6010 -> {
                handleMsgImageHistoryList(
                    messagePack.msg as? TrailRedisModule.ImageHistoryList
                )
            }

            6011 -> {
                handleMsgHomeworkHistoryList(
                    messagePack.msg as? TrailRedisModule.HomeworkHistoryList
                )
            }

            6012 ->{
                handleMsgRewardHistory(messagePack.msg as? TrailRedisModule.ClassroomRewardHistoryList)
            }

            else -> false
        }
    }

    fun handleMsgClassroomRTTControl(msg: TrailModule.ClassroomRTTControl?): Boolean {
        // Acks must have isAck set; anything else is logged and dropped. An accepted ack passes
        // its sequence number to the RTT tracker.
        msg?.also {
            if(!it.isAck)
            {
                logWarning("handleMsgClassroomRTTControl, Server must reply ack==true!")
                return true
            }

            rtt.receiveAck(it.sequenceNumber)
        }
        return true
    }

    fun handleMsgRewardHistory(msg: TrailRedisModule.ClassroomRewardHistoryList?): Boolean
    {
        msg?.also {
            // Each stored reward control is replayed through handleMsgRewardControl, so history
            // follows the same update and animation rules as live messages.
            for(i in 0 until it.rewardListCount)
            {
                handleMsgRewardControl(it.getRewardList(i))
            }
        }
        return true
    }

    fun handleMsgRewardControl(msg: TrailModule.ClassroomRewardControl?): Boolean {
        msg?.also {
            // Messages with no rewards or no control type are ignored. Each grantee/reward pair is
            // applied separately, so 2 grantees with 3 rewards make 6 calls.
            if(it.rewardsCount <= 0)
                return true

            if(!it.hasControlType())
                return true

            when(it.controlType)
            {
                // UPDATE sets absolute values: a stored 3 with an incoming 2 becomes 2.
                TrailModule.ClassroomRewardControlType.CRCT_REWARD_UPDATE -> {
                    for(i in 0 until it.granteeIdCount)
                    {
                        val granteeId = it.getGranteeId(i)
                        for(j in 0 until it.rewardsCount)
                        {
                            val rewards = it.getRewards(j)
                            addUpGranteeRewards(granteeId, rewards.rewardType, rewards.rewardNumbers, false)
                        }
                    }
                }
                // PLAY_ANIMATION adds to the current value: a stored 3 with an incoming 2 becomes
                // 5.
                TrailModule.ClassroomRewardControlType.CRCT_PLAY_ANIMATION -> {
                    for(i in 0 until it.granteeIdCount)
                    {
                        val granteeId = it.getGranteeId(i)
                        for(j in 0 until it.rewardsCount)
                        {
                            val rewards = it.getRewards(j)
                            addUpGranteeRewards(granteeId, rewards.rewardType, rewards.rewardNumbers, true)
                        }
                    }
                }
                else -> { }
            }
        }
        return true
    }
    private fun addUpGranteeRewards(granteeId:String, type: TrailModule.ClassroomRewardType, value: Int, addUp: Boolean) {
        // The grantee is created if missing. When rewards has no entry for the type, the value is
        // left unchanged, but the counter below still increases.
        handleMemberEvenNotExist(granteeId){ m ->
            m.also { m ->
                if(addUp)
                {
                    m.rewards?.get(type)?.value = (
                            m.rewards?.get(type)?.value?:0
                            ) + value
                }
                else
                {
                    m.rewards?.get(type)?.value = value
                }

                // Counts applied pairs rather than messages: one message for 2 grantees with 3
                // rewards adds 3 to each grantee's counter.
                m.rewardTimes.value = (m.rewardTimes.value ?: 0) + 1
            }
        }
    }

    fun trtcOnTryToReconnect() {

    }

    fun trtcOnConnectionRecovery() {

    }

    fun setIsCameraOpen(checked: Boolean) {
        // The preview follows the flag at once, and the choice is persisted so the next ViewModel
        // starts with it.
        isCameraOpen.value = checked
        if (checked) {
            tryToStartLocalPreview()
        } else {
            stopLocalPreview()
        }


        sp().edit().putBoolean("isCameraOpen", checked).apply()
    }


    fun setIsBackCamera(checked: Boolean) {
        // switchCamera takes no target, so it is called only when the requested side differs from
        // the current one; the new value is then stored and persisted.
        if (isBackCamera.value != checked) {
            _trtc?.switchCamera()
        }

        isBackCamera.value = checked

        sp().edit().putBoolean("isBackCamera", checked).apply()
    }

    fun setIsCameraMirror(checked: Boolean) {
        // Mirroring is applied both to the encoded stream that remote users receive and to the
        // local view.
        isCameraMirror.value = checked

        _trtc?.setVideoEncoderMirror(checked)

        _trtc?.setLocalViewMirror(if(checked) TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE else TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE)

        sp().edit().putBoolean("isCameraMirror", checked).apply()
    }

    fun setIsMicOpen(checked: Boolean) {
        // Turning the mic on goes through tryToStartLocalAudio, which handles permission, start
        // and unmute. Turning it off only mutes and marks the current user's member as having no
        // audio.
        isMicOpen.value = checked

        if(checked)
        {
            tryToStartLocalAudio()
        }
        else {
            _trtc?.muteLocalAudio(true)
            getMe()?.value?.audioAvailable = false
            getMe()?.postValue(getMe()?.value)
        }

        sp().edit().putBoolean("isMicOpen", checked).apply()
    }

    fun setCameraRotation(cameraRotation_: Int) {
        // The same rotation value goes to the local view and to the encoder, and is then
        // persisted.
        cameraRotation.value = cameraRotation_
        _trtc?.setLocalViewRotation(cameraRotation_)
        _trtc?.setVideoEncoderRotation(cameraRotation_)
        sp().edit().putInt("cameraRotation", cameraRotation_).apply()
    }

    fun connectionReadTimeout() {
        // Does nothing while a classroom retry is pending; otherwise it shows a toast and
        // schedules enterClassroom in 5000 ms.
        if(_reenterClassroomTimer != null)
            return

        showErrorToast("课室长连接超时！将于5秒后重连。")

        _reenterClassroomTimer = Timer().also {
            it.schedule(ReenterClassroomTask(this), 5000)
        }
    }

    fun connectionError(e: Exception) {
        // Does nothing while a classroom retry is pending; otherwise any connection exception
        // shows its message and schedules enterClassroom in 5000 ms.
        if(_reenterClassroomTimer != null)
            return

        if(e is UnknownHostException) {
            showErrorToast("无法连接至课室服务器！将于5秒后重试。\n信息：${e.message}")

            _reenterClassroomTimer = Timer().also {
                it.schedule(ReenterClassroomTask(this), 5000)
            }
        }else {
            showErrorToast("无法连接至课室服务器！将于5秒后重试。\n信息：${e.message}")

            _reenterClassroomTimer = Timer().also {
                it.schedule(ReenterClassroomTask(this), 5000)
            }
        }

    }

    fun pauseCamera() {
        // Only an explicit false skips this; a null setting still stops the preview. isCameraOpen
        // itself is not changed.
        if(isCameraOpen.value == false)
            return

        stopLocalPreview()
    }


    fun resumeCamera() {
        // Only an explicit false skips this, and tryToStartLocalPreview itself also requires true.
        if(isCameraOpen.value == false)
            return

        tryToStartLocalPreview()
    }

    // Looks up the logged-in user's member entry; it is null when no user is loaded or when that
    // id has no entry.
    private fun getMe() = members.value?.get(App.Companion.userGVM.user.value?.id?:"")
}
