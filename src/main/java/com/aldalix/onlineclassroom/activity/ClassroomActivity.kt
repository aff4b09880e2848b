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
import app.blackboard.image.BlackboardManager
import app.blackboard.image.CameraWindow
import app.classroom2.Direction
import app.classroom3.ClassroomViewModel
import app.cursor.TextInputPanel
import app.ui.FragmentStackNavigator
import app.ui2.ExclusiveSelector
import app.util.ViewExtensionsKt.setClickListener
import app.whiteboard.ToolType
import android.widget.SeekBar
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

    /** The editor of the board's text boxes; the boards reach it through ClassroomEditRowProvider. */
    val editTextRow by lazy { TextInputPanel(this) }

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
        bindDrawingTools()
        setClickListener(ui.btnDev) { DevWindowTest.showDevPanel(this) }
        setClickListener(ui.settings.btnQuitClassroom) { finish() }

        coursewareOpener.startListens()
        vm.connectClassroom()
        vm.enterRtcRoom()
        vm.startClassroomIm()
    }

    /**
     * The tool bar picks the tool of every board (BlackboardManager) and inserts pictures into the
     * main board; the palette sets the colours and weight of the shapes drawn next.
     */
    private fun bindDrawingTools() {
        // The room's main board; every member names it alike, and its cursors show on the overlay.
        ui.blackboard.cid = "blackboard"
        ui.cursorBlackboard.cid = "blackboard"
        val manager = BlackboardManager.instanceLazy.value
        val bar = ui.toolBar
        val tools = mapOf(bar.btnPen to ToolType.Pen, bar.btnStraight to ToolType.Straight, bar.btnRectangle to ToolType.Rectangle,
            bar.btnEllipse to ToolType.Ellipse, bar.btnText to ToolType.Text, bar.btnPicker to ToolType.Picker, bar.btnPointer to ToolType.Laser)
        tools.forEach { (button, tool) -> setClickListener(button) { manager.setToolType(tool) } }
        manager.toolController.observe(this, Observer { tool -> tools.forEach { (button, t) -> button.isChecked = t == tool } })
        setClickListener(bar.btnPictureFromStorage) { pickPhoto(BlackboardUriHandler(ui.blackboard.cid)) }
        setClickListener(bar.btnPictureFromCamera) { takePhoto(BlackboardUriHandler(ui.blackboard.cid)) }

        val palette = ui.palette
        palette.root.visibility = View.GONE
        setClickListener(ui.togglePalette) {
            palette.root.visibility = if (palette.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val factory = ui.blackboard.factory
        val strokeTools = listOf(ToolType.Pen, ToolType.Straight, ToolType.Rectangle, ToolType.Ellipse)
        listOf(palette.brushPreset0, palette.brushPreset1, palette.brushPreset2, palette.brushPreset3, palette.brushPreset4,
            palette.brushPreset5, palette.brushPreset6, palette.brushPreset7, palette.brushPreset8, palette.brushPreset9).forEach { preset ->
            setClickListener(preset) {
                listOf(ToolType.Rectangle, ToolType.Ellipse).forEach { factory.findTarget(it).setBrushColor(preset.brushColor) }
                ui.togglePalette.setBrushColor(preset.brushColor, true)
            }
        }
        listOf(palette.strokePreset0, palette.strokePreset1, palette.strokePreset2, palette.strokePreset3, palette.strokePreset4,
            palette.strokePreset5, palette.strokePreset6, palette.strokePreset7, palette.strokePreset8, palette.strokePreset9).forEach { preset ->
            setClickListener(preset) {
                strokeTools.forEach { factory.findTarget(it).setStrokeColor(preset.strokeColor) }
                factory.findTarget(ToolType.Text).setTextColor(preset.strokeColor)
                ui.togglePalette.setStrokeColor(preset.strokeColor, true)
            }
        }
        palette.strokeWeightBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // The stroke width goes as a fraction of its range, thin at the left.
                strokeTools.forEach { factory.findTarget(it).setStrokeWidth(progress.toFloat() / bar.max) }
                ui.togglePalette.setProgress(progress.toFloat() / bar.max, true)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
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
