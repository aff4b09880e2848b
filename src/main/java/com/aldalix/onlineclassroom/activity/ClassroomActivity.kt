package com.aldalix.onlineclassroom.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.CompoundButton
import app.account.GroupInfoLoader
import app.animation.CountdownTimer
import app.animation.MutableLiveValue
import app.classroom.ClassroomMemberLogic
import app.classroom.ViewTransition
import app.classroom.data.ClassroomMemberM
import app.classroom.monitor.RttRecord
import app.classroom.monitor.StatisticCollector
import app.classroom2.ConnectionState
import app.classroom2.StageStatus
import app.welletro.RoomStateStore
import app.welletro.WelleTroController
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
        /** Seconds the hand-up button rests after a raised hand. */
        const val HAND_UP_REST_SECONDS = 10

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

    /** Picks a picture from the storage, or takes one, into the board of that canvas id (a homework's answer board). */
    fun pickPhoto(cid: String) = pickPhoto(BlackboardUriHandler(cid))
    fun takePhoto(cid: String) = takePhoto(BlackboardUriHandler(cid))

    fun refreshCloudDisc() {
        ui.cloudDisc.refresh2()
    }

    /** The rest reminder (confirm or delay) and the rest mask's countdown. */
    val welleTroController by lazy { WelleTroController(viewModel) }

    /** Members whose stage and screen-share states the camera tiles follow. */
    private val watchedMembers = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityClassroomBinding.inflate(layoutInflater)
        setContentView(ui.root)
        currentRef = WeakReference(this)

        val vm = viewModel
        vm.titleText.observe(this, Observer<Any?> { ui.txtTitle.text = it as? CharSequence })
        vm.timeRangeText.observe(this, Observer<Any?> { ui.txtDateTime.text = it as? CharSequence })
        vm.vendorCodeData.observe(this, Observer<Any?> { ui.txtChannelCode.text = it as? CharSequence })
        val lessonTimer = vm.getWelleTroTimer()
        lessonTimer.textFlow.observe(this, Observer<Any?> { ui.txtCountDown.text = it as? CharSequence })
        lessonTimer.colorFlow.observe(this, Observer<Any?> { (it as? Int)?.let { color -> ui.txtCountDown.setTextColor(color) } })
        lessonTimer.startTicker()
        // The camera zone is laid out in the board's area, once that area has its size.
        ui.forZone.post {
            vm.getCameraZoneSettings().observe(this, Observer<Any?> { (it as? CameraZoneSettings)?.let { s -> CameraLayoutKt.setCameraZoneSettings2(this, s) } })
        }

        bindMembers()
        micStatusController.observeMicState()
        hideSideFragment()
        bindDrawingTools()
        bindButtons()
        bindPanels()
        bindRest()

        coursewareOpener.startListens()
        vm.connectClassroom()
        // Leaving a classroom releases the RTC engine; a type switch or this start makes it again.
        vm.rtcEngine.init()
        vm.enterRtcRoom()
        vm.startClassroomIm()
    }

    /**
     * The members list shows the room's students; every member (students, the lesson's teachers
     * and this user) gets a camera tile while on stage and a screen-share view while sharing.
     */
    private fun bindMembers() {
        RoomStateStore.getStudentList().observe(this, Observer<Any?> { list ->
            val members = list as? List<*> ?: emptyList<Any>()
            ui.membersList.adapter.setMembers(members)
            members.forEach { (it as? ClassroomMemberM)?.id?.let(::watchMember) }
        })
        viewModel.getTeacherIdsState().observe(this, Observer<Any?> { ids -> (ids as? List<*>)?.forEach { (it as? String)?.let(::watchMember) } })
        watchMember(App.session.getUserId())
    }

    private fun watchMember(id: String) {
        if (id.isEmpty() || !watchedMembers.add(id)) return
        RoomStateStore.trackSpeakingState(id).observe(this, Observer<Any?> {
            if (it == StageStatus.ON_STAGE) ClassroomMemberLogic.upToStage(this, id)
            else if (it == StageStatus.ON_SEAT) ClassroomMemberLogic.backToSeat(this, id)
        })
        RoomStateStore.getSharingStateFlow(id).observe(this, Observer<Any?> {
            if (it == ConnectionState.ONLINE) ClassroomMemberLogic.startScreenShare(this, id)
            else ClassroomMemberLogic.stopScreenShare(this, id)
        })
    }

    /** The bottom bar: members, cloud disc, hand-up, mic connection, tool bar, settings, chat, dev panel. */
    private fun bindButtons() {
        setClickListener(ui.btnMembers) { toggle(ui.membersList) }
        ui.cloudDisc.setOnFileOpenedListener { coursewareOpener.openCourseware(it) }
        setClickListener(ui.btnCloudDisc) { if (toggle(ui.cloudDisc)) refreshCloudDisc() }
        setClickListener(ui.btnHandUp) { raiseHand() }
        setClickListener(ui.btnMicConnection) { micStatusController.onClassStarted() }
        setClickListener(ui.btnToggleToolBar) { toggle(ui.toolBar.root) }
        setClickListener(ui.btnDev) { DevWindowTest.showDevPanel(this) }
        setClickListener(ui.btnChat) { openClassChat() }
    }

    /** Hand-up: the raised hand goes to the teacher; the button rests for a while, its label counting down. */
    private fun raiseHand() {
        viewModel.sendReleaseOperation()
        ui.btnHandUp.isEnabled = false
        var left = HAND_UP_REST_SECONDS
        ui.txtTimeToNextHandUp.visibility = View.VISIBLE
        ui.txtTimeToNextHandUp.text = left.toString()
        handUpTimer.resetTimer()
        handUpTimer.scheduleOnActivity(this, 1000L, 1000L) {
            left--
            ui.txtTimeToNextHandUp.text = left.toString()
            if (left <= 0) {
                handUpTimer.resetTimer()
                ui.txtTimeToNextHandUp.visibility = View.GONE
                ui.btnHandUp.isEnabled = true
            }
        }
    }

    private val handUpTimer = CountdownTimer()

    /** The lesson's class chat beside the board: the IM group of the lesson, opened in the side panel. */
    private fun openClassChat() {
        GroupInfoLoader().apply {
            setArrangementId(viewModel.lessonId)
            observeOnCreate(ConversationStartedCallback(this@ClassroomActivity))
            observeAlways(ConversationStartFailure(this@ClassroomActivity))
            activate()
        }
    }

    /** Settings (devices, quit), the quality dashboard and its event list. */
    private fun bindPanels() {
        val settings = ui.settings
        val settingsTransition = ViewTransition(settings.root)
        val showSettings = ShowSettingsClick(settingsTransition)
        setClickListener(ui.toggleSettings) {
            if (settings.root.visibility == View.VISIBLE) {
                settingsTransition.hideAnimated(false)
                ui.previewCameraView.visibility = View.GONE
            } else {
                showSettings(it)
                // The device pre-test: the own camera's preview and the network's last-mile test.
                ui.previewCameraView.visibility = View.VISIBLE
                viewModel.startRtcSpeedTest()
            }
        }
        bindSwitch(settings.switchCamera, RoomStateStore.getSecondVideoFlowFor(), VideoToggleListener)
        bindSwitch(settings.switchBackCamera, RoomStateStore.getFirstVideoFlowFor(), AudioToggleListener)
        bindSwitch(settings.switchCameraMirror, RoomStateStore.getThirdVideoFlow(), ShareToggleListener)
        bindSwitch(settings.switchMic, RoomStateStore.getFourthVideoFlow(), RecordToggleListener)
        setClickListener(settings.rotateCamera, CycleModeClick)
        setClickListener(settings.btnQuitClassroom) { finish() }

        val dashboard = ui.dashboard
        setClickListener(ui.btnDashboard) { toggle(dashboard.root) }
        setClickListener(dashboard.closeButton) { dashboard.root.visibility = View.GONE }
        setClickListener(dashboard.showEventsButton) { ui.events.root.visibility = View.VISIBLE }
        setClickListener(ui.events.btnClose) { ui.events.root.visibility = View.GONE }
        viewModel.logOutput.observe(this, Observer<Any?> { ui.events.txtClassroomEventList.text = it?.toString() })
        val stats = viewModel.getStatisticsStore()
        stats.percentText().observe(this, Observer<Any?> { dashboard.rtcLossText.text = it as? CharSequence })
        stats.percentColor().observe(this, Observer<Any?> { (it as? Int)?.let { c -> dashboard.rtcLossText.setTextColor(c); ui.imgRtc.setColorFilter(c) } })
        stats.latencyText().observe(this, Observer<Any?> { dashboard.rtcRttText.text = it as? CharSequence })
        stats.latencyColor().observe(this, Observer<Any?> { (it as? Int)?.let { c -> dashboard.rtcRttText.setTextColor(c); ui.imgRtt.setColorFilter(c) } })
        // The signal is the app's CPU, then the system's ("12% 30%"); its colour goes by the app's.
        stats.signalText().observe(this, Observer<Any?> {
            val cpu = it?.toString().orEmpty().split(" ")
            dashboard.cpuUsageText.text = cpu[0]
            dashboard.sysCpuUsageText.text = cpu.getOrNull(1)
        })
        stats.signalColor().observe(this, Observer<Any?> { (it as? Int)?.let { c -> dashboard.cpuUsageText.setTextColor(c); ui.imgCpu.setColorFilter(c) } })
        stats.trafficText().observe(this, Observer<Any?> { dashboard.memUsageText.text = it as? CharSequence })
        stats.trafficColor().observe(this, Observer<Any?> { (it as? Int)?.let { c -> dashboard.memUsageText.setTextColor(c); ui.imgMem.setColorFilter(c) } })
        // The classroom connection's own round trip, timed by the statistics collector's probes.
        StatisticCollector.Companion().instance.liveData.observe(this, Observer<RttRecord> { dashboard.rttText.text = "${it.receivedTime - it.sentTime}ms" })
    }

    private fun bindSwitch(switch: CompoundButton, flow: MutableLiveValue, listener: (CompoundButton, Boolean) -> Unit) {
        switch.isChecked = flow.value == true
        switch.setOnCheckedChangeListener { button, checked -> listener(button, checked) }
    }

    /** The rest reminder: rest now or later; while resting, a mask counts the rest down. */
    private fun bindRest() {
        val rest = welleTroController
        val remind = ui.studentWelleTroRemindView
        rest.restFlag.value.observe(this, Observer<Any?> { remind.root.visibility = if (it == true) View.VISIBLE else View.GONE })
        setClickListener(remind.confirmButton) { rest.startNowRest() }
        setClickListener(remind.delayButton) { rest.startDelayRest() }
        val mask = ui.studentWelleTroMask
        rest.restState.value.observe(this, Observer<Any?> { mask.root.visibility = if (it == WelleTroController.RestState.Resting) View.VISIBLE else View.GONE })
        rest.timeText.value.observe(this, Observer<Any?> { mask.remainTimeText.text = it as? CharSequence })
    }

    /** Shows a hidden panel or hides a shown one; true when it is shown now. */
    private fun toggle(view: View): Boolean {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        return view.visibility == View.VISIBLE
    }

    /**
     * The tool bar picks the tool of every board (BlackboardManager) and inserts pictures into the
     * main board; the palette sets the colours and weight of the shapes drawn next; the delete button
     * takes the main board's selection off.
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
        manager.toolController.observe(this, Observer<Any?> { tool -> tools.forEach { (button, t) -> button.isChecked = t == tool } })
        setClickListener(bar.btnPictureFromStorage) { pickPhoto(BlackboardUriHandler(ui.blackboard.cid)) }
        setClickListener(bar.btnPictureFromCamera) { takePhoto(BlackboardUriHandler(ui.blackboard.cid)) }
        setClickListener(ui.btnDelete) { ui.blackboard.scene.removeSelectedItems() }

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
        viewModel.getWelleTroTimer().stopTicker()
        handUpTimer.resetTimer()
        coursewareOpener.clearListens()
        viewModel.messageRouter.scheduleRemoval(welleTroController.restObserver)
        if (isFinishing) {
            viewModel.exitClassroom()
            // Frees the entry job, so the same lesson or invite code can be entered again.
            viewModel.resetClassroomState()
        }
        if (currentRef.get() === this) {
            currentRef = WeakReference(null)
        }
        super.onDestroy()
    }
}
