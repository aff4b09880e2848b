package com.aldalix.onlineclassroom.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.binding.ActivityClassroomBinding
import app.classroom.ActivityZone
import app.classroom.CameraLayoutKt
import app.classroom.CameraZone
import app.classroom.CameraZoneSettings
import app.classroom.CameraZoneView
import app.classroom.CoursewareOpener
import app.classroom.DevWindowTest
import app.classroom.MicStatusController
import app.classroom.TrophyAnimator
import app.blackboard.image.CameraWindow
import app.classroom2.Direction
import app.classroom3.ClassroomViewModel
import app.ui.FragmentStackNavigator
import app.ui2.ExclusiveSelector
import app.util.ViewExtensionsKt.setClickListener
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.ClassroomChatFragment
import com.aldalix.onlineclassroom.view.classroom.MemberCtrlBar
import java.lang.ref.WeakReference

/**
 * The classroom: the board with its windows, the camera zone and tiles, the tool and status bars,
 * the side panel and the settings. The room's logic lives in [ClassroomViewModel]; this activity
 * joins the room when it starts (the lesson entry job has resolved before) and leaves it when it
 * finishes.
 */
class ClassroomActivity : NsbBaseActivity() {

    /** A view of the classroom paired with what touches it. */
    class TouchablePair

    companion object {
        private var currentRef = WeakReference<ClassroomActivity>(null)

        /** The classroom on screen, or null; every name below returns this one activity. */
        val activity: ClassroomActivity? get() = currentRef.get()
        val instance: ClassroomActivity? get() = activity
        val current: ClassroomActivity? @JvmName("currentActivity") get() = activity
        fun current(): ClassroomActivity? = activity
        fun getCurrent(): ClassroomActivity? = activity

        val micStatusController: MicStatusController? get() = activity?.micStatusController
        val trophyAnimator: TrophyAnimator? get() = activity?.trophyAnimator
    }

    lateinit var ui: ActivityClassroomBinding
        private set

    val viewModel: ClassroomViewModel get() = App.classroomViewModel

    val micStatusController by lazy { MicStatusController(this) }
    val trophyAnimator by lazy { TrophyAnimator(this) }
    val coursewareOpener by lazy { CoursewareOpener(this) }

    /** The area the windows and cameras are laid out in, and inside it the part the docked cameras leave. */
    val forZone: ForZone get() = ui.forZone
    val mainZone by lazy { ActivityZone(this) }
    val cameraZone by lazy { CameraZone(forZone) }
    var cameraZoneSettings = CameraZoneSettings(false, null, null, 7, null)

    /** Every camera tile; a tile is docked in the camera zone, fitted in the grid of the main zone, or free. */
    val cameraViews = mutableListOf<CameraWindow>()
    val dockedCameraViews = mutableListOf<CameraWindow>()
    val fittedCameraViews = mutableListOf<CameraWindow>()
    val freeCameraViews: List<CameraWindow> get() = cameraViews.filter { it !in dockedCameraViews && it !in fittedCameraViews }
    val subStreamViews = mutableMapOf<String, View>()

    /** The four sides the camera zone can stand on, one shown at a time. */
    val cameraZoneViews by lazy {
        ExclusiveSelector()
            .putAction(Direction.LEFT, CameraZoneView(ui.cameraZoneLeft))
            .putAction(Direction.TOP, CameraZoneView(ui.cameraZoneTop))
            .putAction(Direction.RIGHT, CameraZoneView(ui.cameraZoneRight))
            .putAction(Direction.BOTTOM, CameraZoneView(ui.cameraZoneBottom))
    }

    val memberCtrlBar by lazy {
        MemberCtrlBar(this).also {
            it.visibility = View.GONE
            ui.root.addView(it)
        }
    }

    /** Window layers over the board: -1 under the others, 0 the courseware, 1 the timer, 2 the cameras. */
    private val floaterLayers = mutableMapOf<Int, FrameLayout>()

    fun floaterContainer(layer: Int): FrameLayout = floaterLayers.getOrPut(layer) {
        val container = FrameLayout(this)
        val index = floaterLayers.keys.count { it < layer }
        ui.floaterContainer.addView(container, index, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        container
    }

    /** The board's size and where it starts, in pixels. */
    val blackboardW: Float get() = ui.blackboard.width.toFloat()
    val blackboardH: Float get() = ui.blackboard.height.toFloat()
    val leftZoneW: Float get() = ui.blackboard.left.toFloat()

    val classroomChatFragment by lazy { ClassroomChatFragment() }
    val sideFragmentManager by lazy {
        FragmentStackNavigator(supportFragmentManager, R.id.side_fragment_container).also {
            it.setEmptyListener(HideSideFragmentCallback(this))
        }
    }

    fun showSideFragment() {
        ui.sideFragmentContainer.visibility = View.VISIBLE
    }

    fun hideSideFragment() {
        ui.sideFragmentContainer.visibility = View.GONE
    }

    fun refreshCloudDisc() {
        ui.cloudDisc.refresh2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityClassroomBinding.inflate(layoutInflater)
        setContentView(ui.root)
        currentRef = WeakReference(this)

        val vm = viewModel
        vm.titleText.observe(this, Observer<Any?> { ui.txtTitle.text = it as? CharSequence })
        vm.timeRangeText.observe(this, Observer<Any?> { ui.txtDateTime.text = it as? CharSequence })
        vm.vendorCodeData.observe(this, Observer<Any?> { ui.txtChannelCode.text = it as? CharSequence })
        vm.cameraZoneSettings.observe(this, Observer<Any?> { (it as? CameraZoneSettings)?.let { s -> CameraLayoutKt.setCameraZoneSettings2(this, s) } })

        hideSideFragment()
        setClickListener(ui.btnDev) { DevWindowTest.showDevPanel(this) }
        setClickListener(ui.settings.btnQuitClassroom) { finish() }

        coursewareOpener.startListens()
        vm.connectClassroom()
        vm.enterRtcRoom()
        vm.startClassroomIm()
    }

    override fun onSwitchToBackground() {
        viewModel.sendSwitchBackgroundNotice()
    }

    override fun onDestroy() {
        coursewareOpener.clearListens()
        if (isFinishing) {
            viewModel.exitClassroom()
        }
        if (currentRef.get() === this) {
            currentRef = WeakReference(null)
        }
        super.onDestroy()
    }
}
