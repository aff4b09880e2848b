package app.rtc

import rtc.SpeedTester

/**
 * An RTC engine as the classroom drives it (TRTC, Agora, or the manager that forwards to the one
 * in use): the room, the local devices, the users' views and the listeners of its events.
 */
interface AgoraWrapper : VideoEngine, SpeedTester {
    fun init(): Int
    fun release(): Int
    fun enterRoom(params: Map<String, Any>): Int
    fun exitRoom(): Int

    fun addListener(rtcListener: RtcEventListener)
    fun addListeners(newListeners: List<RtcEventListener>)
    fun clearListeners()

    fun isPublishing(): Boolean
    fun isCapturing(): Boolean
    fun setVideoMuted(muted: Boolean)
    fun isVideoMuted(): Boolean
    fun setAudioMuted(muted: Boolean)
    fun isAudioMuted(): Boolean
    fun setAudioEnabled(enabled: Boolean)
    fun isAudioEnabled(): Boolean
    fun setVideoEnabled(enabled: Boolean)
    fun isVideoEnabled(): Boolean
    fun setBackCamera(back: Boolean)
    fun isBackCamera(): Boolean
    fun setLocalMirror(mirror: Boolean)
    fun isLocalMirror(): Boolean
    fun setRotation(degrees: Int)
    fun getRotation(): Int
    fun setRemoteAudioMuted(muted: Boolean)
    fun isRemoteAudioMuted(): Boolean

    fun startRemoteSubStreamView(uid: Any?): Int
    fun stopRemoteSubStreamView(uid: Any?): Int

    fun getAudioCaptureVolume(): Int
    fun getAudioPlayoutVolume(): Int

    fun startEchoTest(): Int = -1
    fun stopEchoTest(): Int = -1
}
