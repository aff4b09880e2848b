package app.rtc

/**
 * What an RTC engine reports to the classroom. User ids are the engine's own: a String under TRTC,
 * an Int under Agora, and null for the local user.
 */
interface RtcEventListener {
    fun onEnterSuccess(elapsed: Long)
    fun onEnterFailure(reason: Long)
    fun onLeave(reason: Int)
    fun onError(code: Int, message: String?)
    fun onWarning(code: Int, message: String?)
    fun onRemoteUserEnter(userId: Any?, elapsed: Int)
    fun onRemoteUserLeave(userId: Any?, reason: Int)
    fun onVideoAvailable(userId: Any?, available: Boolean)
    fun onAudioAvailable(userId: Any?, available: Boolean)
    fun onSubStreamAvailable(userId: Any?, available: Boolean)
    fun onVolumeInfoList(list: List<AudioVolumeInfo>)
    fun onQualityInfo(qualityInfo: QualityInfo)
    fun onQualityInfoList(list: List<QualityInfo>)
    fun onStatistics(statistics: RtcStatistics)
    fun onInnerTypeAboutToChange(current: VideoEngineType, next: VideoEngineType)
    fun onInnerTypeChanged(previous: VideoEngineType, current: VideoEngineType)
    fun onConnectionState(reason: Int) {}
}
