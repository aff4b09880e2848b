/*
 * Shows a calendar and a lesson list for the picked week, driven by the shared timetable view
 * model, and routes taps on lesson items to classroom entry, replays, study reports or study
 * materials. onCreateView wires the calendar callbacks into the view model and observes its live
 * data for lessons, the picked week's start and busy days, plus two job flows whose results drive
 * the pull-to-refresh spinner and result messages. The ItemListener callbacks branch on whether
 * the current user is a student: students open their own replay or report directly in
 * WebViewActivity, while other users pick from a dialog listing the per-student sub-replays or
 * sub-lessons. The adapter's ticker runs only between onStart and onStop.
 */
package com.aldalix.onlineclassroom.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.aldalix.base.TolerantLinearLayoutManager
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.MainActivity
import com.aldalix.onlineclassroom.activity.WebViewActivity
import com.aldalix.onlineclassroom.view.calendar.CalendarView
import app.animation.Debouncer
import app.animation.MoveFadeItemAnimator
import app.animation.JobState
import app.animation.JobBindingsKt.bind
import app.binding.DialogLessonStudyReportListBinding
import app.binding.LessonReplayListBinding
import app.binding.LessonsBinding
import app.classroom.data.LessonInfo
import app.classroom.data.SubLessonInfo
import app.classroom.data.SubReplayInfo
import app.classroom2.ClassFormat
import app.classroom2.ParentCommentStatus
import app.classroom2.UserType
import app.config.AppConfigHolder
import app.display.Logger
import app.display.AppUtilsKt.isLargeScreen
import app.display.AppUtilsKt.showResultResId
import app.ui.BaseNavFragment
import app.ui.PlainListAdapter
import app.ui.StudyReportAdapter
import app.ui.widget.MessageListAdapter2
import app.util.showShortResToast
import app.util.showShortToast
import app.util.DateUtilsKt.formatCalendar
import app.util.ViewExtensionsKt.setRefreshListener
import app.util.AndroidUtilsKt.wrapAnimator
import adapter.ItemListener
import java.util.Calendar

class TimetableFragment : BaseNavFragment(), ItemListener {

    companion object {
        private val logger = Logger()
    }

    private lateinit var ui: LessonsBinding
    /**
     * Created on first use, with this fragment as the listener for the item callbacks below.
     */
    private val adapter by lazy { MessageListAdapter2().setListener(this) }
    /**
     * Gates classroom entry in onItemSelected so that repeated selections go through one debounced
     * start.
     */
    private val debouncer = Debouncer(5_000, null)

    /**
     * The adapter's ticker is started here and stopped in onStop, so it only runs while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        adapter.startTicker(activity)
    }

    override fun onStop() {
        super.onStop()
        adapter.stopTicker()
    }

    /**
     * Each time the fragment is shown again, the host's second fragment is hidden, matching what
     * onCreateView does on first creation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (activity as? MainActivity)?.hideSecondFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.debug("TimetableFragment", "onCreateView")
        ui = LessonsBinding.inflate(inflater, container, false)

        val viewModel = App.timetableViewModel()

        // The view model's month and week may not be set yet; the calendar then falls back to the
        // current date.
        val monthStart = (viewModel.monthStart.value as Calendar?) ?: Calendar.getInstance()
        calendarView().setCurrDisplayedMonth(monthStart)

        val weekStart = (viewModel.weekStart.value as Calendar?) ?: Calendar.getInstance()
        calendarView().setPickedDate(weekStart)

        // A picked day is handed to selectWeek, and a month change to selectMonth, on the app-wide
        // view model.
        calendarView().setCbDayPicked { _: Any?, date: Any? ->
            App.timetableViewModel().selectWeek(date as Calendar)
        }

        calendarView().setCbMonthChanged { _: Any?, date: Any? ->
            App.timetableViewModel().selectMonth(date as Calendar)
        }

        ui.list.itemAnimator = MoveFadeItemAnimator()
        ui.list.adapter = adapter
        ui.list.layoutManager = TolerantLinearLayoutManager(requireContext())
        // Pulling to refresh reloads both lessons and busy days; the spinner is cleared by the
        // lesson flow's onDone below.
        setRefreshListener(ui.swipeRefresh) {
            App.timetableViewModel().loadLessons()
            App.timetableViewModel().loadBusyDays()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed, not
        // when the fragment is.
        viewModel.selectedDayMap.observe(viewLifecycleOwner) { applyLessons(it as List<LessonInfo>) }
        viewModel.weekStart.observe(viewLifecycleOwner) { updateDateTitle(it as Calendar) }
        viewModel.busyDaysMap.observe(viewLifecycleOwner) { applyBusyDays(it as Map<String, Int>?) }

        // Success and failure messages appear only while the refresh spinner is showing, so loads
        // not started by a pull stay silent; onDone then stops the spinner for every outcome.
        bind(viewModel.getLessonFlow(), viewLifecycleOwner)
                .onResolved { state: Any? -> if (ui.swipeRefresh.isRefreshing) showResultResId(state as JobState, context, R.string.success_to_refresh) }
                .onRejectedOrFatal { state: Any? -> if (ui.swipeRefresh.isRefreshing) showResultResId(state as JobState, context, R.string.failed_to_get_lessons) }
                .onDone { _: Any? -> ui.swipeRefresh.isRefreshing = false; Unit }
                .observe(false)

        // Busy-day load failures are reported whether or not a refresh is in progress.
        bind(viewModel.getBusyDaysFlow(), viewLifecycleOwner)
                .onRejectedOrFatal { state: Any? -> showResultResId(state as JobState, context, R.string.failed_to_get_busy_days) }
                .observe(false)

        (activity as? MainActivity)?.hideSecondFragment()

        return ui.root
    }

    /**
     * The calendar lives in an included layout, reached through its binding's root.
     */
    private fun calendarView(): CalendarView = ui.lessonsCalendarView.root

    /**
     * The no-lessons tip image is faded out when lessons arrive and faded back in when the list
     * becomes empty; the visibility checks avoid restarting a fade that is already in the right
     * state.
     */
    private fun applyLessons(messages: List<LessonInfo>) {
        (ui.list.adapter as MessageListAdapter2).updateItems(messages)
        if (messages.isNotEmpty() && ui.imgTipsNoLessons.visibility != View.GONE) {
            hideLessonList()
        } else if (messages.isEmpty() && ui.imgTipsNoLessons.visibility == View.GONE) {
            showLessonList()
        }
    }

    private fun updateDateTitle(date: Calendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index 0 to 6; a
        // Wednesday (4) reads index 3. The weekday names list must hold at least seven entries.
        ui.txtPickedDate?.text = formatCalendar(date, resources.getString(R.string.yyyy_mm_dd)) + " " + AppConfigHolder.getInstance().getWeekdayNames()[date.get(Calendar.DAY_OF_WEEK) - 1]
    }

    private fun applyBusyDays(busyDays: Map<String, Int>?) {
        // A null map from live data is turned into an empty map before it reaches the calendar.
        calendarView().setBusyDays(busyDays ?: mapOf())
    }

    /**
     * Students open their own replay directly; any other user type gets a dialog of all
     * sub-replays.
     */
    override fun onItemClick(messageInfo: LessonInfo?) {
        if (messageInfo == null) {
            showShortResToast(context, R.string.arrangement_info_is_null)
            return
        }
        if (App.app().userTypeLive().value == UserType.STUDENT) {
            openReplayForStudent(messageInfo)
        } else {
            showSubLessonDialog(messageInfo)
        }
    }

    override fun onItemSelected(messageInfo: LessonInfo?) {
        if (messageInfo == null) {
            showShortToast(context, "课室信息为null！")
            return
        }
        // The lesson id is read before the debounced block so the block does not hold on to the
        // whole item.
        val lessonId = messageInfo.lessonId
        debouncer.start {
            // A null job from enterByLessonId means nothing happens; otherwise callbacks are
            // registered with build before onActivate starts the job.
            App.jobFactory().enterByLessonId(lessonId)?.apply {
                newBuilder().onResolved { _: Any?, _: Any? ->
                    (activity as? MainActivity)?.let {
                        logger.debug("TimetableFragment", "[onClickEnterClassroom] Resolved.")
                        it.turnToClassroomActivity()
                    }
                }.onRejected { _: Any?, reason: Any? ->
                    reason as JobState.Rejected
                    logger.warn("TimetableFragment", "[onClickEnterClassroom] Rejected.[${reason.code}]${reason.message}")
                    showResultResId(reason, activity, R.string.failed_to_enter_classroom)
                }.onFatal { _: Any?, reason: Any? ->
                    reason as JobState.Fatal
                    logger.warn("TimetableFragment", "[onClickEnterClassroom] Fatal.[${reason.code}]${reason.error}")
                    reason.error.printStackTrace()
                    showResultResId(reason, activity, R.string.failed_to_enter_classroom)
                }.build()
                onActivate()
            }
        }
    }

    /**
     * Opens the study materials page for this lesson. teacherIds must not be empty, since first()
     * throws on an empty list; the device parameter is pad on large screens and phone otherwise.
     */
    override fun onItemRemoved(messageInfo: LessonInfo?) {
        if (messageInfo == null) {
            showShortResToast(context, R.string.arrangement_info_is_null)
            return
        }
        val url = getString(R.string.STUDY_MATERIALS_WEB_URL) + "?teacherId=" +
                messageInfo.teacherIds.first() + "&lessonNo=" +
                messageInfo.lessonId + "&coursewareOnlineId=" + messageInfo.coursewareId +
                "&isTeacher=false&studentId=" + App.session.getUserId() +
                "&device=" + (if (isLargeScreen(App.appContext)) "pad" else "phone")
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context?.startActivity(intent)
    }

    /**
     * Students open their own study report; any other user type gets a dialog of sub-lessons to
     * pick a report from.
     */
    override fun onItemChanged(messageInfo: LessonInfo?) {
        if (messageInfo == null) {
            showShortResToast(context, R.string.arrangement_info_is_null)
            return
        }
        if (App.app().userTypeLive().value == UserType.STUDENT) {
            openStudyReport(messageInfo)
        } else {
            showSubReplayDialog(messageInfo)
        }
    }

    private fun openWebView(url: String) {
        val activity = activity ?: return
        logger.debug(javaClass.name, "WebViewActivity url=$url")
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        // The caller's requested orientation is passed along; it is null if the fragment has no
        // activity by this point.
        intent.putExtra("orientation", getActivity()?.requestedOrientation)
        startActivity(intent)
    }

    private fun openReplayForStudent(messageInfo: LessonInfo) {
        val activity = activity ?: return
        // Only a sub-replay whose studentId equals the current user's id is used; if none matches
        // or its url is null, a message is shown instead.
        val url = (messageInfo.subReplays as List<SubReplayInfo>).firstOrNull { it.studentId == App.app().currentUserId() }?.url
        if (url == null) {
            showShortToast(activity, "无法课堂回放：没有当前学生的课堂回放信息。")
            return
        }
        openWebView(url)
    }

    private fun openStudyReport(messageInfo: LessonInfo) {
        val activity = activity ?: return
        // In ONE_ON_SOME classes the report is keyed by the current student's subLessonId; in
        // every other format the lesson id itself is used.
        val subLessonId = if (messageInfo.classType == ClassFormat.ONE_ON_SOME) {
            (messageInfo.subLessons as List<SubLessonInfo>).firstOrNull { it.studentId == App.app().currentUserId() }
                    ?.subLessonId
        } else {
            messageInfo.lessonId
        }
        if (subLessonId == null) {
            showShortToast(activity, "无法打开学习报告：没有当前学生的子服务信息。")
            return
        }
        // The report type is 2 when the parent has commented and 3 otherwise, e.g.
        // lessonNo=42&type=3 for an uncommented lesson 42.
        val type = if (messageInfo.parentCommentStatus == ParentCommentStatus.COMMENTED) "2" else "3"
        val url = (AppConfigHolder.getInstance().courseReportUrl.value as String) + "?lessonNo=$subLessonId&type=$type"
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("orientation", activity.requestedOrientation)
        startActivity(intent)
    }

    private fun openSubReport(info: SubLessonInfo) {
        val activity = activity ?: return
        // Pushed sub-lessons open the studyreport page; others open checkreport, each keyed by
        // subLessonId.
        val url = AppConfigHolder.getInstance().getYunqidiWebUrl() + (if (info.isPushed) "studyreport" else "checkreport") + "?id=" + info.subLessonId
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("orientation", activity.requestedOrientation)
        startActivity(intent)
    }

    /**
     * Despite its name, this fades out and lifts the no-lessons tip, setting it to GONE only once
     * the animation ends.
     */
    private fun hideLessonList() {
        // Any running fade on the tip is cancelled first so a show and a hide never run at once on
        // the same view.
        ui.imgTipsNoLessons.animate().cancel()
        wrapAnimator(ui.imgTipsNoLessons.animate()
                .setDuration(200)
                .alpha(0F)
                .translationY(-10F))
                .setEndCallback { ui.imgTipsNoLessons.visibility = View.GONE }
                .startAnimation()
    }

    /**
     * Fades the no-lessons tip back in; the start callback makes it visible and resets it to the
     * hidden pose so the fade always starts from transparent and raised by 10 pixels.
     */
    private fun showLessonList() {
        ui.imgTipsNoLessons.animate().cancel()
        wrapAnimator(ui.imgTipsNoLessons.animate()
                .setDuration(200)
                .alpha(1F)
                .translationY(0F))
                .setStartCallback {
                    ui.imgTipsNoLessons.visibility = View.VISIBLE
                    ui.imgTipsNoLessons.alpha = 0F
                    ui.imgTipsNoLessons.translationY = -10F
                }.startAnimation()
    }

    /**
     * Lists every sub-replay of the lesson; tapping one opens its url in WebViewActivity.
     */
    private fun showSubLessonDialog(messageInfo: LessonInfo) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        val binding = LessonReplayListBinding.inflate(layoutInflater, null, false)
        val adapter = PlainListAdapter { openWebView(it.url) }
        adapter.setData(messageInfo.subReplays as List<SubReplayInfo>)
        binding.list.adapter = adapter
        binding.list.layoutManager = TolerantLinearLayoutManager(context)

        val dialog = builder.create()
        dialog.setView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The window behind the dialog is not dimmed; the dialog closes on back or on a touch
        // outside it.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    /**
     * Lists the lesson's sub-lessons; tapping one opens its study or check report through
     * openSubReport.
     */
    private fun showSubReplayDialog(messageInfo: LessonInfo) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        val binding = DialogLessonStudyReportListBinding.inflate(layoutInflater, null, false)
        val adapter = StudyReportAdapter { openSubReport(it) }
        adapter.setData(messageInfo.subLessons as List<SubLessonInfo>)
        binding.list.adapter = adapter
        binding.list.layoutManager = TolerantLinearLayoutManager(context)

        val dialog = builder.create()
        dialog.setView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

}
