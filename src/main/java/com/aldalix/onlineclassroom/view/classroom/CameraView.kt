/*
 * Shows one classroom member's camera tile, which floats and can be dragged, and keeps its name,
 * trophy count, mic state, volume bar, video visibility and network-quality icon in step with that
 * member's LiveData. It first watches the shared members map to find the member's own LiveData,
 * then diffs each emission against `_prevData` so only changed widgets are touched. The maximize
 * toggle resizes the tile locally and sends a type 9000 MediaControl message. Incoming type 9000
 * messages carrying this member's id move or resize the tile. `member` must be set before the view
 * is attached, since attaching binds the video surface and observers by that id.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aldalix.AppConfig
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.component.DragComponent
import com.aldalix.component.FloatingComponent
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.MessagePack
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.ClassroomMemberM
import com.aldalix.onlineclassroom.viewmodel.MessagePackListener
import com.aldalix.view.ToggleImageButton
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference

class CameraView : FrameLayout, FloatingComponent.ViewInterface, FloatingComponent.ResizeAnimListener, MessagePackListener, DragComponent.ViewInterface, CidHolder {
    /**
     * Unlike the other quality colours this one is a `var` left at 0, which as an ARGB colour int
     * is fully transparent, so unknown quality values tint the icon invisible.
     */
    internal var COLOR_TRTC_QUALITY_UNKNOWN: Int = 0
    internal val COLOR_TRTC_QUALITY_Excellent: Int
    internal val COLOR_TRTC_QUALITY_Good: Int
    internal val COLOR_TRTC_QUALITY_Poor: Int
    internal val COLOR_TRTC_QUALITY_Bad: Int
    internal val COLOR_TRTC_QUALITY_Vbad: Int
    internal val COLOR_TRTC_QUALITY_Down: Int
    private val ALPHA_TRTC_QUALITY = 0.8f
    private var _root: View
    internal var _txtName: TextView
    /**
     * `_currData` is the member assigned through `member`, and attach/detach logic reads its id.
     * `_prevData` records the last values pushed to the widgets; it starts as a default
     * `ClassroomMemberM`, so the first emission applies every field that differs from those
     * defaults.
     */
    private var _currData: ClassroomMemberM
    private var _prevData: ClassroomMemberM
    private var _dragComponent: DragComponent
    private val _floatingComponent: FloatingComponent

    private lateinit var _membersObserver: Observer<Map<String, MutableLiveData<ClassroomMemberM>>>
    private lateinit var _memberObserver: Observer<ClassroomMemberM>

    override var cid: String = ""

    var member: ClassroomMemberM
        get() {
            return _currData
        }
        set(value) {
            // The view keeps the result of `copy()` rather than the caller's instance.
            _currData = value.copy()
        }

    /**
     * Holds the member's LiveData only weakly; if it has been collected, `get()` yields null and
     * the remove/observe calls are skipped.
     */
    private var _liveMember: WeakReference<MutableLiveData<ClassroomMemberM>>

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Each `also` sets the alpha of this view; the colour value itself is left unchanged
        COLOR_TRTC_QUALITY_Excellent = Color.GREEN.also { alpha = ALPHA_TRTC_QUALITY }
        COLOR_TRTC_QUALITY_Good = Color.GREEN.also { alpha = ALPHA_TRTC_QUALITY }
        COLOR_TRTC_QUALITY_Poor = Color.YELLOW.also { alpha = ALPHA_TRTC_QUALITY }
        COLOR_TRTC_QUALITY_Bad = Color.rgb(255, 128, 0).also { alpha = ALPHA_TRTC_QUALITY }
        COLOR_TRTC_QUALITY_Vbad = Color.rgb(255, 69, 0).also { alpha = ALPHA_TRTC_QUALITY }
        COLOR_TRTC_QUALITY_Down = Color.RED.also { alpha = ALPHA_TRTC_QUALITY }

        _root = View.inflate(context, R.layout.camera_view, this)

        _txtName = _root.findViewById(R.id.camera_view_name)

        _currData = ClassroomMemberM()
        _prevData = ClassroomMemberM()

        _dragComponent = DragComponent(this, this)
        _dragComponent.isEnabled = false
        _floatingComponent = FloatingComponent(this)
        _floatingComponent.resizeAnimListener = this

        _liveMember = WeakReference(null)
        // Removing first keeps `_memberObserver` attached to at most one member LiveData. If the
        // map has no entry for `member.id`, the old reference is kept and re-observed. A fresh
        // `observeForever` receives the LiveData's latest value, if any, at once.
        _membersObserver = Observer { map ->
            _liveMember.get()?.removeObserver(_memberObserver)

            if (map[member.id] != null) {
                _liveMember = WeakReference(map[member.id])
            }

            _liveMember.get()?.observeForever(_memberObserver)
        }
        // Each block compares one field with `_prevData`, updates only that widget, and then
        // records the new value so repeated emissions do no redundant work.
        _memberObserver = Observer { m ->
            if (_prevData.name != m.name) {
                _txtName.text = m.name
                _prevData.name = m.name
            }

            // Trophies are read from key 1 of `rewards`, and null counts as 0; for example, 150
            // displays as "99+".
            if (_prevData.rewards[1] != m.rewards[1]) {
                setTrophyNumber(m.rewards[1] ?: 0)
                _prevData.rewards[1] = m.rewards[1] ?: 0
            }

            // The trophy shows only for type "student". A blank type that has not changed still
            // hides it again on every emission.
            if (_prevData.typeName != m.typeName) {
                setTrophyVisibility(m.typeName == "student")
                _prevData.typeName = m.typeName
            } else if (m.typeName.isBlank()) {
                setTrophyVisibility(false)
            }

            // Volume changes that arrive while audio is unavailable are not recorded, so they are
            // reapplied once the difference is seen with audio on.
            if (_prevData.volume != m.volume && m.audioAvailable) {
                setVolume(m.volume)
                _prevData.volume = m.volume
            }

            if (_prevData.videoAvailable != m.videoAvailable) {
                findViewById<TXCloudVideoView>(R.id.trtc_video_view).visibility = if (m.videoAvailable) VISIBLE else INVISIBLE
                _prevData.videoAvailable = m.videoAvailable
            }

            // When the mic state flips, the bar is reset to empty.
            if (_prevData.audioAvailable != m.audioAvailable) {
                setMicEnabled(m.audioAvailable)
                _prevData.audioAvailable = m.audioAvailable
                setVolume(0f)
            }

            if (_prevData.trtcNetworkQuality != m.trtcNetworkQuality) {
                // A null quality hides the icon. Values 1–6 map to the colours below, and anything
                // else falls back to the unknown colour.
                findViewById<ImageView>(R.id.img_rtc_network_quality).visibility = if (m.trtcNetworkQuality == null) GONE else VISIBLE
                findViewById<ImageView>(R.id.img_rtc_network_quality)!!.drawable.setTint(
                        when (m.trtcNetworkQuality) {
                            1 -> COLOR_TRTC_QUALITY_Excellent
                            2 -> COLOR_TRTC_QUALITY_Good
                            3 -> COLOR_TRTC_QUALITY_Poor
                            4 -> COLOR_TRTC_QUALITY_Bad
                            5 -> COLOR_TRTC_QUALITY_Vbad
                            6 -> COLOR_TRTC_QUALITY_Down
                            else -> COLOR_TRTC_QUALITY_UNKNOWN
                        })
                _prevData.trtcNetworkQuality = m.trtcNetworkQuality
            }
        }

        // The checked state read in the click chooses the action: checked maximizes, unchecked
        // normalizes.
        _root.findViewById<ToggleImageButton>(R.id.btn_toggle_maximize)?.apply {
            setOnClickListener {

                if (isChecked) {
                    onClickMaximize()
                } else {
                    onClickNormalize()
                }
            }
        }
    }

    /**
     * The video surface is hidden for the duration of the resize animation and restored in
     * `onResizeEnd`.
     */
    override fun onResizeStart() {
        findViewById<TXCloudVideoView>(R.id.trtc_video_view).apply {
            visibility = GONE
        }
    }

    override fun onResizeEnd() {
        findViewById<TXCloudVideoView>(R.id.trtc_video_view).apply {
            visibility = VISIBLE
        }
    }

    override val dragComponent: DragComponent
        get() {
            return _dragComponent
        }

    override val floatingComponent: FloatingComponent
        get() {
            return _floatingComponent
        }

    internal fun setTrophyVisibility(visibility: Boolean) {

        if (visibility) {
            findViewById<TextView>(R.id.txt_trophy_number).visibility = VISIBLE
            findViewById<ImageView>(R.id.img_trophy).visibility = VISIBLE
        } else if (!visibility) {
            findViewById<TextView>(R.id.txt_trophy_number).visibility = GONE
            findViewById<ImageView>(R.id.img_trophy).visibility = GONE
        }
    }

    internal fun setTrophyNumber(number: Int) {
        // Caps the display at two digits: 99 shows "99" and 100 shows "99+"; negative numbers are
        // shown as they are.
        findViewById<TextView>(R.id.txt_trophy_number).text = if (number <= 99) number.toString() else "99+"
    }

    internal fun setMicEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.img_mic_state).isEnabled = enabled
    }

    /**
     * `scaleY` shrinks the bar about its pivot, which by default is the centre, so `translationY`
     * pushes it down by half the lost height to keep it anchored at the bottom. Example: height 40
     * and volume 0.25 give scale 0.25 and a shift of 40·0.5·0.75 = 15, so the 10-pixel bar moves
     * from 15–25 to 30–40. Before layout the height is 0 and no shift happens.
     */
    fun setVolume(volume: Float) {
        findViewById<View>(R.id.volume_bar).scaleY = volume
        findViewById<View>(R.id.volume_bar).translationY = findViewById<View>(R.id.volume_bar).height * 0.5f * (1 - volume)
    }

    /**
     * Resizes locally first, then tells peers, tagged with this member's id, so their
     * `handleMsgMediaControl` maximizes the same tile. With no connection, only the local change
     * happens.
     */
    internal fun onClickMaximize() {
        floatingComponent.maximize()

        val conn = App.classroomGVM.connection.value
        if (conn != null) {
            conn.send(MessagePack(
                    mod = AppConfig.msgModServerCareless,
                    type = 9000.toShort(),
                    msg = TrailModule.MediaControl.newBuilder().apply {
                        cid = member.id
                        controlType = TrailModule.MediaControlType.MCT_MAXIMIZED
                    }.build()))
        }
    }

    internal fun onClickNormalize() {
        floatingComponent.normalize()
        val conn = App.classroomGVM.connection.value
        if (conn != null) {
            conn.send(MessagePack(
                    mod = AppConfig.msgModServerCareless,
                    type = 9000.toShort(),
                    msg = TrailModule.MediaControl.newBuilder().apply {
                        cid = member.id
                        controlType = TrailModule.MediaControlType.MCT_NORMALIZED
                    }.build()))
        }
    }

    /**
     * Only type 9000 is handled here; every other type returns false.
     */
    override fun handleMessagePack(messagePack: MessagePack): Boolean {
        when (messagePack.type) {
            9000.toShort() -> return handleMsgMediaControl(messagePack.msg as TrailModule.MediaControl?)
        }
        return false
    }

    /**
     * Messages for other members return false. Unsupported control types are logged but still
     * return true, as do the handled ones.
     */
    private fun handleMsgMediaControl(msg: TrailModule.MediaControl?): Boolean {
        if (msg == null || msg.cid != this.member.id) {
            return false
        }

        when (msg.controlType) {
            TrailModule.MediaControlType.MCT_MOVED -> {
                floatingComponent.moveTo(msg.x, msg.y)
                return true
            }
            TrailModule.MediaControlType.MCT_NORMALIZED -> {
                floatingComponent.normalize()
                return true
            }
            TrailModule.MediaControlType.MCT_MAXIMIZED -> {
                floatingComponent.maximize()
                return true
            }
            else -> {
                Log.w(javaClass.name, "Not Supported MediaControlType${msg.controlType}.")
            }
        }
        return true
    }

    /**
     * Observers and video binding are set up only once `App.inited` is true. The tile binds its
     * surface as the local camera when its member id equals the signed-in user's id, and as a
     * remote view under that id otherwise.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startListenMessagePack()
        if (App.inited) {
            App.classroomGVM.members.observeForever(_membersObserver)
            val user = App.userGVM.user.value
            if (user != null) {
                if (user.id == _currData.id) {
                    App.classroomGVM.setLocalCameraView(findViewById<TXCloudVideoView>(R.id.trtc_video_view))
                } else {
                    App.classroomGVM.addRemoteCameraView(_currData.id, findViewById<TXCloudVideoView>(R.id.trtc_video_view))
                }
            }
        }
    }

    /**
     * `observeForever` is not tied to a lifecycle, so these removals are the only point where both
     * observers are released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopListenMessagePack()

        if (App.inited) {
            App.classroomGVM.members.removeObserver(_membersObserver)
            _liveMember.get()?.removeObserver(_memberObserver)
        }
    }
}
