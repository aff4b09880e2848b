/*
 * Adapts the TRTC SDK to the app's AgoraWrapper interface. init binds the shared TRTCCloud and its
 * callback, enterRoom checks a parameter map and joins a room, and the setters pass local audio,
 * video, mirror and rotation settings to the SDK while keeping their own copies so they can be
 * applied again later. SDK events arrive in the inner TrtcCloudCallback, which records per-user
 * availability in four maps and forwards each event to weakly held RtcEventListener instances
 * through notifyListeners. exitRoom replays those maps as "unavailable" and "left" events before
 * leaving, so listeners see a full teardown. Without a successful init the SDK calls are skipped,
 * and methods that return a code report an error.
 */
package app.rtc

import android.os.Build
import android.os.Bundle
import android.util.Log
import com.aldalix.onlineclassroom.App
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import java.lang.ref.WeakReference

/**
 * 封装腾讯 TRTC SDK
 * 主要是拦截回调后转为一个可自定义的回调 [RtcEventListener]
 */
@Suppress("DEPRECATION")
class TrtcWrapper : AgoraWrapper {
    /**
     * Every SDK call goes through the cloud getter, which reads this reference; after release
     * clears it, each method skips the SDK or returns its error code.
     */
    private var cloudRef = WeakReference<TRTCCloud?>(null)
    private val cloud: TRTCCloud?
        get() = cloudRef.get()

    /**
     * Listeners are held weakly; entries whose listener is gone stay in the list, and
     * notifyListeners skips them.
     */
    private val listeners = mutableListOf<WeakReference<RtcEventListener>>()
    private val listener = TrtcCloudCallback()

    private val sdkInstance: VideoViewManager
        get() = VideoViewManager.instance

    private val runtime: Runtime = Runtime.getRuntime()
    /**
     * One instance is reused and overwritten on every onStatistics, so listeners receive the same
     * object each time and should copy any values they want to keep.
     */
    private val statistics = RtcStatistics()

    /**
     * Stored in degrees and clamped to at least 0 by setRotation; startView re-applies it just
     * before local preview starts.
     */
    private var rotation = 0
    private var localMirror = false
    private var remoteAudioMuted = false
    private var backCamera = false

    private var audioEnabled = true
    private var videoEnabled = true

    private var audioMuted = false
    private var videoMuted = false

    /**
     * The four maps are keyed by user id, with an empty string for a null id, and each holds the
     * last availability flag reported for that user; exitRoom reads the true entries to emit
     * closing events and then clears the map.
     */
    private val roomUsers = mutableMapOf<String, Boolean>()
    private val audioUsers = mutableMapOf<String, Boolean>()
    private val videoUsers = mutableMapOf<String, Boolean>()
    private val subStreamUsers = mutableMapOf<String, Boolean>()

    /**
     * Set by enterRoom; startView and stopPreview treat this id, null or "" as the local user.
     */
    private var currentUserId: String = ""

    /**
     * Returns -1 when no supported ABI name starts with "arm", for example on a device that lists
     * only x86 ABIs, and 0 after the shared TRTCCloud is bound to the callback.
     */
    override fun init(): Int {
        val supportedABIS = Build.SUPPORTED_ABIS
        var result = false
        for (abi in supportedABIS) {
            if (abi != null && abi.startsWith("arm")) {
                result = true
                break
            }
        }
        if (!result) {
            return -1
        }
        val instance = TRTCCloud.sharedInstance(App.context)
        instance.setListener(listener)
        cloudRef = WeakReference(instance)
        return 0
    }

    /**
     * Clears the reference and all user maps before destroying the shared SDK instance, so
     * callbacks that arrive later do not find state from the previous session.
     */
    override fun release(): Int {
        cloudRef.clear()
        roomUsers.clear()
        audioUsers.clear()
        videoUsers.clear()
        subStreamUsers.clear()
        currentUserId = ""
        TRTCCloud.destroySharedInstance()
        return 0
    }

    /**
     * Returns -2 when init has not bound the SDK and -3 when a parameter is missing or has the
     * wrong type; sdkAppId and roomId must be Int, and userId and userSig must be String. A return
     * of 0 only means the join was requested, and the outcome arrives through onEnterRoom.
     */
    override fun enterRoom(params: Map<String, Any>): Int {
        if (cloud == null) {
            Log.w("TRTCWrapper", "enterRoom() inner is null!")
        }
        val inner = cloud ?: return -2
        if (params["sdkAppId"] !is Int) {
            Log.w(
                "TRTCWrapper",
                "enterRoom, need sdkAppId(Int), but got ${params["sdkAppId"]}."
            )
            return -3
        }
        if (params["roomId"] !is Int) {
            Log.w("TRTCWrapper", "enterRoom, need roomId(Int), but got ${params["roomId"]}.")
            return -3
        }
        if (params["userId"] !is String) {
            Log.w("TRTCWrapper", "enterRoom, need userId(String), but got ${params["userId"]}.")
            return -3
        }
        if (params["userSig"] !is String) {
            Log.w(
                "TRTCWrapper",
                "enterRoom, need userSig(String), but got ${params["userSig"]}."
            )
            return -3
        }
        currentUserId = params["userId"] as String
        // Applies the stored remote-mute flag before joining, so a setRemoteAudioMuted call made
        // before entering still takes effect.
        inner.muteAllRemoteAudio(isRemoteAudioMuted())
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = params["sdkAppId"] as Int
        trtcParams.roomId = params["roomId"] as Int
        trtcParams.userId = currentUserId
        trtcParams.userSig = params["userSig"] as String
        val videoParam = TRTCCloudDef.TRTCVideoEncParam()
        videoParam.videoFps = 12
        videoParam.videoBitrate = 400
        videoParam.videoResolution = 60
        videoParam.videoResolutionMode = 0
        inner.setVideoEncoderParam(videoParam)
        // Asks the SDK for volume reports every 200 ms; these reach listeners through
        // onUserVoiceVolume.
        inner.enableAudioVolumeEvaluation(200)
        inner.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
        inner.enterRoom(
            trtcParams,
            TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL
        )
        return 0
    }

    /**
     * Each map is copied to a list of ids whose flag is true, then cleared, and only then
     * notified. Listeners that query state during the callbacks therefore already see it empty.
     * Audio, video and sub-stream events go out before the room-leave events, which use reason 0,
     * and the SDK exitRoom is called last.
     */
    override fun exitRoom(): Int {
        cloud?.stopLocalAudio()
        cloud?.stopLocalPreview()
        val audioUserList = audioUsers.filter { it.value }.keys.toList()
        audioUsers.clear()
        audioUserList.forEach { id -> notifyListeners { it.onAudioAvailable(id, false) } }
        val videoUserList = videoUsers.filter { it.value }.keys.toList()
        videoUsers.clear()
        videoUserList.forEach { id -> notifyListeners { it.onVideoAvailable(id, false) } }
        val subStreamUserList = subStreamUsers.filter { it.value }.keys.toList()
        subStreamUsers.clear()
        subStreamUserList.forEach { id -> notifyListeners { it.onSubStreamAvailable(id, false) } }
        val roomUsersList = roomUsers.filter { it.value }.keys.toList()
        roomUsers.clear()
        roomUsersList.forEach { id -> notifyListeners { it.onRemoteUserLeave(id, 0) } }
        cloud?.exitRoom()
        return 0
    }

    /**
     * Checks for duplicates with equals against the listeners that are still alive, so adding the
     * same listener twice registers it once.
     */
    override fun addListener(rtcListener: RtcEventListener) {
        val first = listeners.firstOrNull { it.get() == rtcListener }
        if (first == null) {
            listeners.add(WeakReference(rtcListener))
        }
    }

    override fun clearListeners() {
        listeners.clear()
    }

    fun notifyListeners(l: (RtcEventListener) -> Unit) {
        listeners.forEach { it.get()?.let { listener -> l(listener) } }
    }

    override fun addListeners(newListeners: List<RtcEventListener>) {
        newListeners.forEach { addListener(it) }
    }

    override fun isPublishing(): Boolean {
        return false
    }

    override fun isCapturing(): Boolean {
        return false
    }

    override fun setVideoMuted(muted: Boolean) {
        videoMuted = muted
        cloud?.muteLocalVideo(muted)
    }

    override fun isVideoMuted(): Boolean {
        return videoMuted
    }

    override fun setAudioMuted(muted: Boolean) {
        audioMuted = muted
        cloud?.muteLocalAudio(muted)
    }

    override fun isAudioMuted(): Boolean {
        return audioMuted
    }

    /**
     * The null uid in the notification stands for the local user.
     */
    override fun setAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
        if (enabled) cloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH) else cloud?.stopLocalAudio()
        notifyListeners { it.onAudioAvailable(null, enabled) }
    }

    override fun isAudioEnabled(): Boolean {
        return audioEnabled
    }

    /**
     * Mutes or unmutes the encoded video and starts or stops the local preview, so disabling also
     * stops what is shown locally.
     */
    override fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
        setVideoMuted(!enabled)
        if (enabled) {
            startView(null)
        } else {
            stopPreview(null)
        }
        notifyListeners { it.onVideoAvailable(null, enabled) }
    }

    override fun isVideoEnabled(): Boolean {
        return videoEnabled
    }

    /**
     * switchCamera toggles between cameras, so it is called only when the requested side differs
     * from the stored one; otherwise a repeated call would flip back.
     */
    override fun setBackCamera(back: Boolean) {
        if (backCamera != back) {
            cloud?.switchCamera()
        }
        backCamera = back
        applyDeviceOrientation()
    }

    override fun isBackCamera(): Boolean {
        return backCamera
    }

    override fun setLocalMirror(mirror: Boolean) {
        localMirror = mirror
        val inner = cloud ?: return
        inner.setLocalViewMirror(if (localMirror) TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE else TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE)
        inner.setVideoEncoderMirror(localMirror)
        applyDeviceOrientation()
    }

    override fun isLocalMirror(): Boolean {
        return localMirror
    }

    /**
     * The SDK takes a quarter-turn index: for 270 degrees, 270 / 90 % 4 = 3; for 450 degrees, 5 %
     * 4 = 1; a value of -90 is clamped to 0. applyDeviceOrientation runs afterwards and can
     * override this rotation on some models.
     */
    override fun setRotation(degrees: Int) {
        rotation = Math.max(0, degrees)
        val inner = cloud ?: return
        inner.setLocalViewRotation(rotation / 90 % 4)
        inner.setVideoEncoderRotation(rotation / 90 % 4)
        applyDeviceOrientation()
    }

    override fun getRotation(): Int {
        return rotation
    }

    override fun setRemoteAudioMuted(muted: Boolean) {
        remoteAudioMuted = muted
        val inner = cloud ?: return
        inner.muteAllRemoteAudio(muted)
    }

    override fun isRemoteAudioMuted(): Boolean {
        return remoteAudioMuted
    }

    /**
     * Returns -1 without the SDK, -2 when uid is not a String and -3 when VideoViewManager has no
     * TXCloudVideoView for that user's screen-capture source.
     */
    override fun startRemoteSubStreamView(uid: Any?): Int {
        val inner = cloud ?: return -1
        if (uid !is String) return -2
        val view = sdkInstance.findView(StreamSource.ScreenCapture, uid) as? TXCloudVideoView
            ?: return -3
        inner.startRemoteSubStreamView(uid, view)
        inner.setRemoteSubStreamViewFillMode(uid, 0)
        return 0
    }

    override fun stopRemoteSubStreamView(uid: Any?): Int {
        val inner = cloud ?: return -1
        if (uid !is String) return -2
        inner.stopRemoteSubStreamView(uid)
        return 0
    }

    /**
     * Return codes: -2 without the SDK, -3 for a non-String remote uid, -4 when no view is found,
     * -5 when the view is not a TXCloudVideoView. A 0 only means the start was posted to the
     * view's queue.
     */
    override fun startView(uid: Any?): Int {
        val inner = cloud ?: return -2
        if (uid == null || uid == "" || uid == currentUserId) {
            val view = sdkInstance.findView(StreamSource.Camera, null)
                ?: return -4
            val textureView = view as? TXCloudVideoView ?: return -5
            // Rotation and mirror are applied again right before the preview starts, because they
            // need the SDK and may have been set while it was unbound. The SDK's front-camera flag
            // is the opposite of backCamera.
            view.post {
                setRotation(rotation)
                setLocalMirror(localMirror)
                inner.startLocalPreview(!backCamera, textureView)
                inner.setLocalViewFillMode(0)
            }
        } else if (uid is String) {
            val view = sdkInstance.findView(StreamSource.Camera, uid) ?: return -4
            val textureView = view as? TXCloudVideoView ?: return -5
            view.post {
                inner.startRemoteView(uid, textureView)
                inner.setRemoteViewFillMode(uid, 0)
            }
        } else {
            return -3
        }
        return 0
    }

    /**
     * Uses the same local-or-remote rule as startView: null, "" or currentUserId stops the local
     * preview, and any other String stops that remote view.
     */
    override fun stopPreview(uid: Any?): Int {
        val inner = cloud ?: return -2
        if (uid == null || uid == "" || uid == currentUserId) {
            inner.stopLocalPreview()
        } else if (uid is String) {
            inner.stopRemoteView(uid)
        } else {
            return -3
        }
        return 0
    }

    /**
     * Speed-test results pass to listeners only when their quality falls in 1 until this limit,
     * which is 1 to 5 with the default of 6; startSpeedTest sets it back to 6.
     */
    var speedTestQualityLimit = 6

    /**
     * The parameters are checked before the SDK, so a bad map returns -3 even without init, and a
     * missing SDK returns -2 only after the limit has been reset.
     */
    override fun startSpeedTest(params: Map<String, Any>): Int {
        if (params["sdkAppId"] !is Int) {
            Log.w(
                "TRTCWrapper",
                "startSpeedTest, need sdkAppId(Int), but got ${params["sdkAppId"]}."
            )
            return -3
        }
        if (params["userId"] !is String) {
            Log.w("TRTCWrapper", "startSpeedTest, need userId(String), but got ${params["userId"]}.")
            return -3
        }
        if (params["userSig"] !is String) {
            Log.w(
                "TRTCWrapper",
                "startSpeedTest, need userSig(String), but got ${params["userSig"]}."
            )
            return -3
        }
        speedTestQualityLimit = 6
        val inner = cloud ?: return -2
        inner.startSpeedTest(params["sdkAppId"] as Int, params["userId"] as String, params["userSig"] as String)
        return 0
    }

    override fun getAudioCaptureVolume(): Int {
        return cloud?.audioCaptureVolume ?: 0
    }

    override fun getAudioPlayoutVolume(): Int {
        return cloud?.audioPlayoutVolume ?: 0
    }

    /**
     * 设备方向相关
     */
    private fun applyDeviceOrientation() {
        // Only devices whose Build.MODEL contains "TC" are affected. On those the gravity sensor
        // is turned off and fixed rotations are applied: 90 for the local view when mirrored, 270
        // when not, and 180 for the encoder. These replace the values setRotation just set.
        val inner = cloud ?: return
        if (Build.MODEL.contains("TC")) {
            inner.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)
            inner.setLocalViewRotation(if (isLocalMirror()) TRTCCloudDef.TRTC_VIDEO_ROTATION_90 else TRTCCloudDef.TRTC_VIDEO_ROTATION_270)
            inner.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_180)
        }
    }

    companion object {}

    inner class TrtcCloudCallback : TRTCCloudListener() {
        private val tag = "TrtcEvent"

        /**
         * getUid always returns null here because userId is never assigned, which marks the
         * quality report as local.
         */
        inner class LocalQualityInfo(info: TRTCCloudDef.TRTCQuality) : QualityInfo {
            override fun getQuality(): Int {
                return quality
            }

            private val quality = QualityInfo.convertQuality(info.quality)
            private var userId: String? = null

            override fun getUid(): String? {
                return userId
            }

        }

        /**
         * Carries the user id reported by the SDK, so listeners can match each remote quality
         * value to a user.
         */
        inner class RemoteQualityInfo(info: TRTCCloudDef.TRTCQuality) : QualityInfo {
            override fun getQuality(): Int {
                return quality
            }

            private val quality = QualityInfo.convertQuality(info.quality)
            private val userId = info.userId

            override fun getUid(): String? {
                return userId
            }
        }

        inner class SpeedTestResultInfo(result: TRTCCloudDef.TRTCSpeedTestResult) : QualityInfo {
            override fun getQuality(): Int {
                return quality
            }

            private val quality = QualityInfo.convertQuality(result.quality)
            private var userId: String? = null

            override fun getUid(): String? {
                return userId
            }
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            notifyListeners { it.onError(errCode, errMsg) }
        }

        override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
            notifyListeners { it.onWarning(warningCode, warningMsg) }
        }

        /**
         * Only a positive result counts as success; zero and negative values go to onEnterFailure.
         * On success the empty-string key is marked as present, so a later exitRoom also emits
         * onRemoteUserLeave for "".
         */
        override fun onEnterRoom(result: Long) {
            Log.d(tag, "onEnterRoom(result=$result)")
            if (result > 0) {
                roomUsers[""] = true
                notifyListeners { listener -> listener.onEnterSuccess(result) }
            } else {
                notifyListeners { listener -> listener.onEnterFailure(result) }
            }
        }

        override fun onExitRoom(reason: Int) {
            Log.d(tag, "onExitRoom(reason=$reason)")
            // The remote mute flag is reset on exit, so the next enterRoom leaves remote audio
            // unmuted.
            remoteAudioMuted = false
            notifyListeners { it.onLeave(reason) }
        }

        /**
         * A null user id is stored and reported as "", the same as in the other user callbacks
         * below.
         */
        override fun onRemoteUserEnterRoom(userId_: String?) {
            Log.d(tag, "onRemoteUserEnterRoom(userId_=$userId_)")
            val id = userId_ ?: ""
            roomUsers[id] = true
            notifyListeners { listener -> listener.onRemoteUserEnter(id, 0) }
        }

        /**
         * The user's entry is set to false instead of being removed, so exitRoom does not report
         * this user as leaving again.
         */
        override fun onRemoteUserLeaveRoom(userId_: String?, reason: Int) {
            Log.d(tag, "onRemoteUserLeaveRoom(userId_=$userId_, reason=$reason)")
            val id = userId_ ?: ""
            roomUsers[id] = false
            notifyListeners { listener -> listener.onRemoteUserLeave(id, reason) }
        }

        override fun onUserAudioAvailable(userId_: String?, available: Boolean) {
            Log.d(tag, "onUserAudioAvailable(userId_=$userId_, available=$available)")
            val id = userId_ ?: ""
            audioUsers[id] = available
            notifyListeners { listener -> listener.onAudioAvailable(id, available) }
        }

        override fun onUserVideoAvailable(userId_: String?, available: Boolean) {
            Log.d(tag, "onUserVideoAvailable(userId_=$userId_, available=$available)")
            val id = userId_ ?: ""
            videoUsers[id] = available
            notifyListeners { listener -> listener.onVideoAvailable(id, available) }
        }

        override fun onUserSubStreamAvailable(userId_: String?, available: Boolean) {
            Log.d(tag, "onUserSubStreamAvailable(userId_=$userId_, available=$available)")
            val id = userId_ ?: ""
            subStreamUsers[id] = available
            notifyListeners { listener -> listener.onSubStreamAvailable(id, available) }
        }

        /**
         * A null local quality drops the whole report. Listeners get the local info first; when
         * the remote list is null, the method returns after the local notification without sending
         * a list.
         */
        override fun onNetworkQuality(
            localQuality: TRTCCloudDef.TRTCQuality?,
            remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
        ) {
            if (localQuality == null) {
                return
            }
            val localInfo = LocalQualityInfo(localQuality)
            notifyListeners { listener -> listener.onQualityInfo(localInfo) }
            val remoteInfos = (remoteQuality?.map { RemoteQualityInfo(it) } ?: return)
            notifyListeners { listener -> listener.onQualityInfoList(remoteInfos) }
        }

        override fun onSpeedTest(
            currentResult: TRTCCloudDef.TRTCSpeedTestResult?,
            finishedCount: Int,
            totalCount: Int
        ) {
            Log.d(tag, "onSpeedTest($currentResult,$finishedCount,$totalCount)")
            if (currentResult == null) {
                return
            }
            // With the default limit a result of quality 3 is forwarded, while 0 or 6 is dropped.
            if (currentResult.quality in 1 until speedTestQualityLimit) {
                val resultInfo = SpeedTestResultInfo(currentResult)
                notifyListeners { listener -> listener.onQualityInfo(resultInfo) }
            }
        }

        override fun onStatistics(trtcStatistics: TRTCStatistics?) {
            if (trtcStatistics == null) {
                return
            }
            statistics.appCpu = trtcStatistics.appCpu
            statistics.systemCpu = trtcStatistics.systemCpu
            statistics.rtt = trtcStatistics.rtt.toLong()
            statistics.upLoss = trtcStatistics.upLoss.toLong()
            statistics.downLoss = trtcStatistics.downLoss.toLong()
            statistics.sendBytes = trtcStatistics.sendBytes.toLong()
            statistics.receiveBytes = trtcStatistics.receiveBytes.toLong()
            statistics.maxMemory = runtime.maxMemory()
            statistics.totalMemory = runtime.totalMemory()
            // The percentage is the used heap over the maximum heap, in integer arithmetic; for
            // example, a 200 MB total with 50 MB free and a 400 MB maximum gives 150 * 100 / 400 =
            // 37.
            statistics.memoryUsage = ((statistics.totalMemory - runtime.freeMemory()) * 100 / statistics.maxMemory).toInt()
            notifyListeners { listener -> listener.onStatistics(statistics) }
        }

        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            if (userVolumes == null) {
                return
            }
            // SDK volume is 0..255, scaled to 0..100
            val list = userVolumes.map {
                SpeakerVolume().also { result ->
                    result.uid = it.userId
                    // For example, an SDK volume of 200 becomes 200 / 2.55 = 78.43, which
                    // truncates to 78.
                    result.volume = (it.volume / 2.55).toInt()
                }
            }
            notifyListeners { listener -> listener.onVolumeInfoList(list) }
        }
    }
}
