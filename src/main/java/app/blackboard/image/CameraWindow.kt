/*
 * A floating classroom window that shows one member's camera video with overlays for name,
 * organization logo, trophy count, network quality, mic state, a volume bar and a blinking hand-up
 * marker. The second init block subscribes to per-user RoomStateStore feeds and to the classroom
 * view model, with this window as lifecycle owner. Each observer passes its value to a setter that
 * updates one binding view. Mic state, device status and action state are stored in fields so that
 * later updates can combine them with the newest value. The video view is created on demand
 * through VideoViewManager, and playback is started or stopped on the active video engine.
 */
package app.blackboard.image

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.CameraViewBinding
import app.classroom.data.ClassroomMemberM
import app.classroom.monitor.MessagePack
import app.classroom2.MicState
import app.classroom2.MuteScope
import app.welletro.RoomStateStore
import app.rtc.VideoViewManager
import app.rtc.StreamSource
import app.rtc.VideoEngineManager
import app.rtc.VideoEngineType
import app.ui2.Draggable
import app.ui2.FadeController
import app.ui2.Floatable
import app.util.ViewExtensionsKt.getInflater
import app.util.ViewExtensionsKt.removeFromParent
import app.classroom.CameraZoneView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.view.classroom.BaseWindow
import kotlin.math.max
import kotlin.math.min

/**
 * The window is keyed by userId, which picks every feed it observes and the stream it renders.
 */
class CameraWindow(
    context: Activity,
    val userId: String,
) : BaseWindow(context), Floatable.FloatableListener {
    init {
        // Gives the window an id derived from the member, e.g. userId "u7" gives "camera_u7".
        cid = "camera_$userId"
    }

    /**
     * The Floatable animation callbacks are implemented as no-ops.
     */
    override fun onAnimationStart(floatable: Floatable) {}
    override fun onAnimationEnd(floatable: Floatable) {}
    override fun onAnimationCancel(floatable: Floatable) {}

    private var cameraView: View? = null
    private var userInfo: ClassroomMemberM? = null
    private var avatarUrl: String? = null

    /**
     * Lazy because ui is declared further down; the handles reference ui views only on first
     * access, after inflation. Dragging grabs the video container and resizing grabs resizerView.
     */
    private val draggableLazy by lazy {
        Draggable(this).also {
            it.dragHandle = Draggable.DragHandleView(ui.videoViewContainer)
            it.resizeHandle = Draggable.ResizeHandleView(ui.resizerView)
        }
    }

    override fun getDraggable(): Draggable = draggableLazy

    private val windowCtrlLazy by lazy {
        // Built on first use from this window and its floatable and draggable helpers.
        CameraWindowController(this, getFloatable(), getDraggable())
    }

    override fun getWindowCtrl(): WindowController = windowCtrlLazy

    val handUpFlash by lazy {
        FadeController(ui.handUpImage)
    }

    /**
     * Kotlin runs initializers in source order, so the binding is inflated before the second init
     * block registers observers whose handlers touch ui.
     */
    val ui = CameraViewBinding.inflate(getInflater(this), this, true)

    val visibleSwitcher by lazy {
        CameraZoneView(this)
    }

    private var userName: String? = ""

    val role :TrailModule.MemberRole
        get() = RoomStateStore.trackMemberRole(userId).value as? TrailModule.MemberRole ?: TrailModule.MemberRole.MEMBER_ROLE_INVALID

    val weighting :Long
        get() = userInfo?.weighting ?: Long.MAX_VALUE - 1

    // The local user has no remote stream id; otherwise the id depends on the video engine.
    private val rtcUid
        get() = if (userId != App.currentUser.userId) {
            // The result is untyped: the userId string under TRTC, or the mapped extra info under
            // AGORA, with Integer.MAX_VALUE when the map has no entry.
            when(VideoEngineManager.getInstanceLazy().value.type) {
                VideoEngineType.TRTC -> userId
                VideoEngineType.AGORA -> RoomStateStore.getExtraInfoMap()[userId] ?: Integer.MAX_VALUE
                else -> null
            }
        } else null

    init {
        val classroomViewModel = App.classroomViewModel

        // Each live value is cast to the type its handler expects before it is passed on.
        RoomStateStore.trackCamZoom(userId).observe(this) { onVolumeChanged(it as Float) }
        RoomStateStore.trackAudioLevel(userId).observe(this) { onNetworkQualityChanged(it as Int) }
        RoomStateStore.trackMuted(userId).observe(this) { onVideoStatusChanged(it as Boolean) }
        RoomStateStore.trackVolume(userId, 1).observe(this) { onTrophyChanged(it as Int) }
        RoomStateStore.trackActiveSpeaker(userId).observe(this) { onUserInfoChanged(it as ClassroomMemberM?) }
        // Drag permission follows the local user's role, while the trophy at the next line follows
        // the role of the member shown.
        RoomStateStore.trackMemberRole(App.currentUser.userId).observe(this) { onMemberRoleForDraggable(it as TrailModule.MemberRole?) }
        RoomStateStore.trackMemberRole(userId).observe(this) { onMemberRoleForTrophy(it as TrailModule.MemberRole?) }
        RoomStateStore.getVolumeLevelValue(userId).observe(this) { onHandUpChanged(it as Int?) }
        classroomViewModel.logoPosition.observe(this) { onLogoPositionChanged(it as TrailModule.LogoPositionType?) }
        RoomStateStore.getSecondaryDeviceStatus().getTrackedLiveData(userId).observe(this) { onDeviceStatusChanged(it as TrailModule.DeviceStatus) }
        RoomStateStore.trackNetworkState(userId).observe(this) { onMicStateChanged(it as MicState) }
        RoomStateStore.getBackCamFlow(userId).observe(this) { onActionStateChanged(it as MuteScope) }
    }

    private var actionState: MuteScope = MuteScope.NONE
    private var micState: MicState = MicState.NO
    private var deviceStatus: TrailModule.DeviceStatus = TrailModule.DeviceStatus.DEVICE_STATUS_OFF

    private fun onLogoPositionChanged(type: TrailModule.LogoPositionType?) {
        updateLogo(type)
    }

    private fun onDeviceStatusChanged(status: TrailModule.DeviceStatus) {
        deviceStatus = status
        updateVolumeBar()
    }

    private fun onMicStateChanged(state: MicState) {
        micState = state
        updateVolumeBar()
    }

    private fun onActionStateChanged(state: MuteScope) {
        actionState = state
        updateNotActionable()
    }


    private fun onVolumeChanged(f: Float) {
        setVolume(f)
    }


    private fun onNetworkQualityChanged(i: Int) {
        setNetworkQuality(i)
    }

    private fun onVideoStatusChanged(b: Boolean) {
        setVideoStatus(b)
    }

    private fun onTrophyChanged(i: Int) {
        setTrophyNumber(i)
    }

    private fun onUserInfoChanged(info: ClassroomMemberM?) {
        bindUserInfo(info)
    }

    private fun onMemberRoleForDraggable(role: TrailModule.MemberRole?) {
        updateDraggableForRole(role)
    }
    private fun onMemberRoleForTrophy(role: TrailModule.MemberRole?) {
        updateTrophyForRole(role)
    }

    private fun onHandUpChanged(i: Int?) {
        // Only the value 1 starts the blink. Any other value, including null, calls adjustDuration
        // on the fade controller instead.
        if(i == 1) {
            handUpFlash.startBlink(false, -1, 250, 250, 250, 250)
        } else {
            handUpFlash.adjustDuration()
        }
    }

    private fun setNetworkQuality(i: Int) {
        // Quality codes 3 to 6 map to a tint, and the indicator is shown. Any other code gives
        // color 0, which hides the indicator.
        val color = when (i) {
            3 -> networkColor3
            4 -> networkColor4
            5 -> networkColor5
            6 -> networkColor6
            else -> 0
        }
        ui.networkQualityImage.visibility = if (color != 0) View.VISIBLE else View.GONE
        ui.networkQualityImage.setColorFilter(color)
    }

    private fun setTrophyNumber(i: Int) {
        // Caps the display at two digits, e.g. 42 shows "42" and 150 shows "99+".
        ui.trophyNumberText.text = if (i > 99) "99+" else i.toString()
    }

    private fun setTrophyVisibility(visible: Boolean) {
        ui.trophyNumberText.visibility = if (visible) View.VISIBLE else View.GONE
        ui.trophyImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setVideoStatus(enabled: Boolean) {
        if (enabled) {
            // Both branches are posted so the view and engine work runs on the UI thread after the
            // current pass. Disabling makes the view INVISIBLE rather than GONE, which keeps the
            // container's layout space.
            post {
                ensureCameraView()?.also {
                    it.visibility = View.VISIBLE
                }

                VideoEngineManager.getInstanceLazy().value.startView(rtcUid)
            }
        } else {
            post {
                cameraView?.also {
                    it.visibility = View.INVISIBLE
                }

                VideoEngineManager.getInstanceLazy().value.stopPreview(rtcUid)
            }
        }
    }

    override fun consume(messagePack: MessagePack) = false

    /**
     * Returns the single camera view inside videoViewContainer. A view the provider no longer
     * reports as valid is removed first, so a fresh one is created for the current rtcUid and
     * fills the container.
     */
    fun ensureCameraView(): View? {
        val provider = VideoViewManager.instance

        if(!provider.isValid(cameraView)) {
            removeCameraView()
        }

        if(cameraView == null) {
            val view = provider.createView(context, StreamSource.Camera, rtcUid)
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            ui.videoViewContainer.addView(view, params)
            cameraView = view
        }

        return cameraView
    }

    fun updateLogo(type: TrailModule.LogoPositionType?) {
        // The logo is shown only for the three teacher-camera positions. LT pins it to the start,
        // RT to the end, and everything else centers it.
        ui.orgLogoImage.visibility = when (type) {
            TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_MT,
            TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_LT,
            TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_RT -> View.VISIBLE
            else -> View.GONE
        }

        ui.orgLogoImage.scaleType = when(type) {
            TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_LT -> ImageView.ScaleType.FIT_START
            TrailModule.LogoPositionType.LOGO_POSITION_TYPE_TEACHER_CAMERA_RT -> ImageView.ScaleType.FIT_END
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }

    fun bindUserInfo(info: ClassroomMemberM?) {
        // Info is stored even when null, which resets weighting to its fallback. The early return
        // then leaves the last name and logo on screen.
        userInfo = info
        if (info == null) return

        // avatarUrl holds the last organization logo URL applied, so Glide reloads only when the
        // URL changes. A null or blank URL clears the image.
        if (avatarUrl != info.orgLogoUrl) {
            val url = info.orgLogoUrl
            if (url == null || url.isBlank()) {
                Glide.with(ui.root).clear(ui.orgLogoImage)
            } else {
                Glide.with(ui.root).load(url)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(ui.orgLogoImage)
            }

            avatarUrl = url
        }

        // The name text is rewritten only when it differs from the last name set.
        if(userName != info.name) {
            userName = info.name
            ui.userNameText.text = info.name
        }
    }

    fun updateTrophyForRole(role: TrailModule.MemberRole?) {
         setTrophyVisibility(role == TrailModule.MemberRole.MEMBER_ROLE_STUDENT)
    }

    fun updateDraggableForRole(role: TrailModule.MemberRole?) {
        // Dragging is disabled only for students. A null role or any other role enables it.
        draggable.enabled = role != TrailModule.MemberRole.MEMBER_ROLE_STUDENT
    }

    /**
     * Unregisters the view from the provider, detaches it from its parent and clears the field, so
     * the next ensureCameraView builds a new one.
     */
    fun removeCameraView() {
        if (cameraView == null) return
        VideoViewManager.instance.removeView(cameraView)
        removeFromParent(cameraView ?: return)
        cameraView = null
    }

    fun updateVolumeBar() {
        // The bar appears only when micState is YES and the device is ON. For the icon, device
        // status is checked first, e.g. device ON with mic NO gives ic_mc_mkf_jinyan. If loading
        // the drawable throws, the method returns and the previous icon stays.
        val btn = micState == MicState.YES
        val cb = deviceStatus == TrailModule.DeviceStatus.DEVICE_STATUS_ON
        ui.volumeBarView.visibility = if(btn && cb) View.VISIBLE else View.GONE
        val drawableRes = when {
            !cb -> R.drawable.ic_mc_mkf_jinyin
            !btn -> R.drawable.ic_mc_mkf_jinyan
            else -> R.drawable.ic_mc_mkf_normal
        }
        val drawable: Drawable? = try {
            ResourcesCompat.getDrawable(
                ui.root.resources, drawableRes, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        ui.micStateImage.setImageDrawable(drawable)
    }

    fun updateNotActionable() {
        // The indicator is visible exactly when the action state is NONE.
        ui.notActionableImage.visibility = if (actionState == MuteScope.NONE) View.VISIBLE else View.GONE
    }

    // Red below 5% volume, fading through yellow to green at 10%.
    private fun setVolumeLevel(value: Float) {
        // Input is clamped to 0..1 and also sets the bar width through scaleX. For example, 0.025
        // gives a color halfway between colorBad and colorWarn, 0.075 gives a color halfway
        // between colorWarn and colorGood, and anything from 0.1 up is colorGood.
        val f = max(0f, min(value, 1f))
        val c = when {
            f < 0.05 -> volumeEvaluator.evaluate(f / 0.05f, colorBad, colorWarn)
            f < 0.1 -> volumeEvaluator.evaluate((f - 0.05f) / 0.05f, colorWarn, colorGood)
            else -> colorGood
        } as Int
        ui.volumeBarView.setBackgroundColor(c)
        ui.volumeBarView.scaleX = f
    }

    private val volumeBarAnimator by lazy {
        // The initial 0..0 range is a placeholder that setVolume replaces before each start. Every
        // animated frame, lasting 200 ms in total, is routed through setVolumeLevel.
        ValueAnimator.ofFloat(0f, 0f).apply {
            duration = 200
            addUpdateListener {
                val f = it.animatedValue
                if(f is Float) {
                    setVolumeLevel(f)
                }
            }
        }
    }

    fun setVolume(f: Float) {
        // Starts from the bar's current scaleX, so a new level arriving mid-animation continues
        // from where the bar is instead of jumping.
        volumeBarAnimator.setFloatValues(ui.volumeBarView.scaleX, f)
        volumeBarAnimator.start()
    }

    companion object {
        val colorGood = Color.rgb(89, 168, 105)
        val colorWarn = Color.rgb(255, 221, 0)
        val colorBad = Color.rgb(219, 44, 44)
        /**
         * All four network tints chain back to colorBad, so every visible quality code renders in
         * the same red.
         */
        val networkColor3 = colorBad
        val networkColor4 = networkColor3
        val networkColor5 = networkColor4
        val networkColor6 = networkColor5
        val volumeEvaluator = ArgbEvaluator()
    }
}
