/*
 * Holds process-wide settings in one singleton: message header and module codes, fixed size
 * constants for several windows, and URLs, hosts, animations and weekday names assigned at
 * runtime. The lateinit properties must be set before their first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.aldalix

import android.view.animation.Animation

object AppConfig {
    var isDev = true
    var msgHeader = -21415431
        private set
    val msgModHeartbeat: Short = 0
    /**
     * Other code can read these module codes but only this object can reassign them; the heartbeat
     * code is fixed.
     */
    var msgModMember: Short = 1
        private set
    var msgModCanvas: Short = 2
        private set
    var msgModServerCareless: Short = 4
        private set

    /**
     * cd计时窗
     */
    const val CdTimerWindowRatio = 80f
    /**
     * Written as a difference, this evaluates to 25f; the PPT-style widths below come to 70f.
     */
    const val CdTimerWindowGeoWidth = 500f - 475f
    /**
     * PPT窗
     */
    const val PptWindowRatio = 83.75f

    const val PptWindowGeoWidth = 950f - 880f
    const val NsbcwWindowRatio = 83.75f
    const val NsbcwWindowGeoWidth = 950f - 880f
    /**
     * 作业窗
     */
    const val HomeworkWindowRatio = 83.75f
    /**
     * Homework and document widths reuse the PPT width, so changing it changes all three.
     */
    const val HomeworkWindowGeoWidth = PptWindowGeoWidth
    /**
     * 文档窗
     */
    const val DocumentWindowRatio = 83.75f
    const val DocumentWindowGeoWidth = PptWindowGeoWidth
    /**
     * 媒体窗
     */
    const val MediaWindowRatio = 73.3f
    const val MediaWindowGeoWidth = 75f
    lateinit var topBottomAnimations: List<Animation>
    lateinit var leftRightAnimations: List<Animation>
    lateinit var channelId: String
    lateinit var coursewareImageUrl: String
    lateinit var courseReportUrl: String
    lateinit var httpApiUrl: String
    lateinit var cloudDiscWebUrl: String // 云盘
    lateinit var yunqidiWebUrl: String // 云启地
    lateinit var pptServerUrl: String
    /**
     * webview的debug模式
     */
    val webViewDebug = false
    lateinit var weekDayNames: List<String>
    lateinit var shortWeekDayNames: List<String>
    lateinit var versionInfoUrl: String
    lateinit var classroomTcpServerHost: String
    /**
     * Stays 0 until assigned, since Kotlin disallows lateinit on Int.
     */
    var classroomTcpServerPort = 0
    lateinit var staticsticsCollectionTcpServerHost: String
    lateinit var staticsticsCollectionTcpServerPort: String
}
