/*
 * Shows a month calendar and the list of lessons for the picked date, with shared state kept in
 * the view models held on App (lessonListGVM, userGVM, classroomGVM). onCreateView wires the
 * calendar, the recycler and pull-to-refresh to this fragment as their listener, then binds
 * LiveData observers to the view lifecycle. User changes, pull-to-refresh and month changes ask
 * the view model to reload. The lessons, busy days, picked date and job results it publishes come
 * back through the observers into the views. Item clicks open report or replay pages in
 * WebViewActivity, or ask the classroom view model for a classroom. An empty list fades in a
 * placeholder image and a non-empty one fades it out, with at most one animation tracked at a
 * time.
 */
package com.aldalix.onlineclassroom.fragment

import android.animation.Animator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldalix.AppConfig
import com.aldalix.base.JobResult
import com.aldalix.base.ListItemAnimator
import com.aldalix.base.TolerantLinearLayoutManager
import com.aldalix.classextend.showToast
import com.aldalix.classextend.toFormat
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.MainActivity
import com.aldalix.onlineclassroom.activity.WebViewActivity
import com.aldalix.onlineclassroom.model.CoursewareInfoM
import com.aldalix.onlineclassroom.model.LessonInfoM
import com.aldalix.onlineclassroom.model.UserInfoM
import com.aldalix.onlineclassroom.view.calendar.CalendarView
import com.aldalix.onlineclassroom.viewadapter.LessonListItemAdapter
import com.aldalix.onlineclassroom.viewadapter.LessonListItemListener
import com.aldalix.onlineclassroom.viewholder.LessonListItemViewHolder
import com.aldalix.showErrorToast
import java.util.Calendar

class LessonListFragment : NavFragment(), CalendarView.Listener, LessonListItemListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var _root: View

    private lateinit var _lessonListView: RecyclerView

    private lateinit var _calendarView: CalendarView

    /**
     * Nullable, so the picked-date observer writes to it only through a null check.
     */
    private var _txtPickedDate: TextView? = null

    private lateinit var _swipeRefresh: SwipeRefreshLayout

    private lateinit var _imgTipsNoLessons: ImageView

    /**
     * The running show or hide animation of the placeholder. A new one cancels it before starting,
     * and it is cleared to null when its animation ends.
     */
    private var _animImgTipsNoLessons: ViewPropertyAnimator? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(javaClass.name, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Log.d(javaClass.name, "onDestroy")
        super.onDestroy()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Log.d(javaClass.name, "onSaveInstanceState")
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * When this fragment becomes visible again, asks the host to hide its second fragment. This
     * does nothing if the host is not a MainActivity.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            (activity as? MainActivity)?.let { mainActivity ->
                mainActivity.hideSecondFragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(javaClass.name, "onCreateView")
        _root = inflater.inflate(R.layout.fragment_lessons, container, false)

        _txtPickedDate = _root.findViewById(R.id.txt_lessons_view_picked_date_display)

        _calendarView = _root.findViewById(R.id.lessons_calendar_view)
        // The calendar restores the month and date stored in the view model, so they survive
        // re-creation of the view. When nothing is stored yet, both fall back to today.
        _calendarView.setCurrDisplayedMonth(App.lessonListGVM.displayedMonth.value ?: Calendar.getInstance())
        _calendarView.setPickedDate(App.lessonListGVM.pickedDate.value ?: Calendar.getInstance())
        _calendarView.listeners.add(this)

        _imgTipsNoLessons = _root.findViewById(R.id.img_tips_empty_lesson_list) as ImageView

        _lessonListView = _root.findViewById(R.id.resyclerview)
        _lessonListView.itemAnimator = ListItemAnimator()
        val lessonItemAdapter = LessonListItemAdapter().apply { addListener(this@LessonListFragment) }
        _lessonListView.adapter = lessonItemAdapter
        _lessonListView.layoutManager = TolerantLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        _swipeRefresh = _root.findViewById(R.id.lesson_list_swipe_refresh)
        _swipeRefresh.setOnRefreshListener(this@LessonListFragment)

        // The observers are fields that live as long as the fragment, while viewLifecycleOwner is
        // new for each view. LiveData refuses one observer under two owners, so each observer is
        // detached before it is bound again. Binding also delivers the current value, so an
        // existing user immediately triggers a reload.
        App.userGVM.user.removeObserver(_userObserver).also {
            App.userGVM.user.observe(viewLifecycleOwner, _userObserver)
        }

        App.lessonListGVM.lessons.removeObserver(_lessonsObserver).also {
            App.lessonListGVM.lessons.observe(viewLifecycleOwner, _lessonsObserver)
        }

        App.lessonListGVM.pickedDate.removeObserver(_pickedDateObserver).also {
            App.lessonListGVM.pickedDate.observe(viewLifecycleOwner, _pickedDateObserver)
        }

        App.lessonListGVM.busyDays.removeObserver(_busyDaysObserver).also {
            App.lessonListGVM.busyDays.observe(viewLifecycleOwner, _busyDaysObserver)
        }

        App.lessonListGVM.lessonsRefreshResult.removeObserver(_lessonsRefreshResultObserver).also {
            App.lessonListGVM.lessonsRefreshResult.observe(viewLifecycleOwner, _lessonsRefreshResultObserver)
        }

        App.lessonListGVM.busyDaysRefreshResult.removeObserver(_busyDaysRefreshResultObserver).also {
            App.lessonListGVM.busyDaysRefreshResult.observe(viewLifecycleOwner, _busyDaysRefreshResultObserver)
        }

        return _root
    }

    //====================================== CalendarView.Listener ======================================//
    override fun onDatePicked(prevDate: Calendar, pickedDate: Calendar) {
        // Tapping the date that is already picked does not touch the view model.
        if (prevDate != pickedDate) {
            App.lessonListGVM.setPickedDate(pickedDate)
        }
    }

    override fun onDisplayedMonthChanged(monthFirstDate: Calendar) {
        // Stores the first date of the newly shown month, then reloads busy days so the calendar
        // marks follow that month.
        App.lessonListGVM.setDisplayedMonth(monthFirstDate)
        App.lessonListGVM.refreshBusyDays()
    }

    //====================================== SwipeRefreshLayout.OnRefreshListener ======================================//
    override fun onRefresh() {
        // Reloads both lessons and busy days. The spinner is switched off in _lessonsObserver when
        // a list is delivered.
        App.lessonListGVM.refreshLessonList()
        App.lessonListGVM.refreshBusyDays()
    }

    //====================================== LessonListItemListener ======================================//
    override fun onClickCourseware(holder: LessonListItemViewHolder) {
        val lessonId = holder.lessonId
        // Looks the lesson up by id in the list currently held by the view model. Nothing happens
        // if it is not there.
        val lesson = App.lessonListGVM.lessons.value?.firstOrNull { it.lessonId == lessonId }
        if (lesson != null) {
            val coursewares = lesson.coursewares
            // Only the first courseware of the lesson is considered.
            val selectedCourseware: CoursewareInfoM? = if (coursewares.isNotEmpty()) coursewares[0] else null
            if (selectedCourseware == null) {
                System.out.print("courseware is null?! should not happen!")
                return
            }
            when (selectedCourseware) {
                is CoursewareInfoM.Nsbcw,
                is CoursewareInfoM.Ppt,
                is CoursewareInfoM.Pdf,
                is CoursewareInfoM.Mp3,
                is CoursewareInfoM.Mp4 -> {
                }
            }
        }
    }

    override fun onClickReplay(holder: LessonListItemViewHolder) {
        context?.let { context ->
            val url = holder.view.videoUrl
            // A null or blank replay address shows a toast instead of opening the page.
            if(url.isNullOrBlank()){
                context.showToast("无法查看回放，回放地址为空！")
                return
            }
            Log.d(javaClass.name, "WebViewActivity url=$url")
            startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("orientation", Configuration.ORIENTATION_PORTRAIT)
            })
        }
    }

    override fun onClickStudyReport(holder: LessonListItemViewHolder) {
        context?.let { context ->
            val lessonId = holder.lessonId
            val reported = holder.reported
            // The reported flag picks the page path, and the lesson id goes into the id query
            // parameter. For example, lesson 42 with reported true gives yunqidiWebUrl +
            // "studyreport?id=42", and with false gives "checkreport?id=42".
            val url = if (reported) {
                AppConfig.yunqidiWebUrl + "studyreport?id=${lessonId}"
            } else {
                AppConfig.yunqidiWebUrl + "checkreport?id=${lessonId}"
            }
            startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("orientation", Configuration.ORIENTATION_PORTRAIT)
            })
        }
    }

    override fun onClickEnterClassroom(holder: LessonListItemViewHolder) {
        // Only asks the classroom view model to look up the classroom. This fragment does not
        // observe the outcome.
        App.classroomGVM.getClassroomByLessonId(holder.lessonId)
    }

    //========================================= LiveData Observers =========================================//
    private val _userObserver = Observer<UserInfoM> {
        // Any user value, including the one delivered on binding, reloads lessons and busy days
        // for that user.
        App.lessonListGVM.refreshLessonList()
        App.lessonListGVM.refreshBusyDays()
    }

    private val _lessonsObserver = Observer<List<LessonInfoM>?> { newLessons ->
        val isEmptyList: Boolean

        // A null list is treated as empty, so it clears the adapter and brings up the placeholder.
        val lessons = newLessons ?: emptyList()
        _swipeRefresh.isRefreshing = false
        (_lessonListView.adapter as LessonListItemAdapter).setData(lessons)

        isEmptyList = (lessons.isEmpty())
        // Visibility decides which way to animate. Hiding runs unless the image is already GONE,
        // and showing runs only from GONE. Because hide sets GONE only when its animation ends, an
        // image that is still fading out counts as visible here.
        if (!isEmptyList && _imgTipsNoLessons.visibility != View.GONE) {
            hideNoLessonsTips()
        } else if (isEmptyList && _imgTipsNoLessons.visibility == View.GONE) {
            showNoLessonsTips()
        }
    }

    private val _pickedDateObserver = Observer<Calendar?> { newDate ->
        newDate?.let { date ->
            _txtPickedDate?.let { txtDate ->
                val yearMonthDate = date.toFormat(getString(R.string.yyyy_mm_dd))
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to
                // 6. For example, Monday is 2, which gives index 1.
                val weekday = AppConfig.weekDayNames[date.get(Calendar.DAY_OF_WEEK) - 1]
                txtDate.text = "$yearMonthDate $weekday"
            }
        }
    }

    private val _busyDaysObserver = Observer<Map<String, Int>?> { newBusyDays ->
        _calendarView.setBusyDays(newBusyDays ?: emptyMap())
    }

    /**
     * Rejected and Fatal results both show the lessons-failure toast, and Fatal also prints its
     * stack trace. Any other result is ignored.
     */
    private val _lessonsRefreshResultObserver = Observer<JobResult?> { jobResult ->
        jobResult?.let { mJobResult ->
            when (mJobResult) {
                is JobResult.Rejected -> mJobResult.showErrorToast(requireContext(), R.string.failed_to_get_lessons)
                is JobResult.Fatal -> {
                    mJobResult.err.printStackTrace()
                    mJobResult.showErrorToast(requireContext(), R.string.failed_to_get_lessons)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same handling as the lessons result, with the busy-days failure message.
     */
    private val _busyDaysRefreshResultObserver = Observer<JobResult?> { jobResult ->
        jobResult?.let { mJobResult ->
            when (mJobResult) {
                is JobResult.Rejected -> mJobResult.showErrorToast(requireContext(), R.string.failed_to_get_busy_days)
                is JobResult.Fatal -> {
                    mJobResult.err.printStackTrace()
                    mJobResult.showErrorToast(requireContext(), R.string.failed_to_get_busy_days)
                }
                else -> {
                }
            }
        }
    }

    //=========================== private fun ==============================//
    private fun hideNoLessonsTips() {
        // Cancels any running show animation first, so the two never run at once on the image.
        val theAnimInfo = _animImgTipsNoLessons
        if (theAnimInfo != null) {
            theAnimInfo.cancel()
            _animImgTipsNoLessons = null
        }

        // Fades out over 200 ms while moving up 10 px.
        _animImgTipsNoLessons = _imgTipsNoLessons.animate()
            .setDuration(200L)
            .alpha(0f)
            .translationY(-10f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // Only a completed fade removes the image from layout and frees the animation
                    // slot.
                    _imgTipsNoLessons.visibility = View.GONE
                    _animImgTipsNoLessons = null
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
        // Starts at once instead of waiting for the next frame.
        _animImgTipsNoLessons?.start()
    }

    private fun showNoLessonsTips() {
        val theAnimInfo = _animImgTipsNoLessons
        // Cancels any running hide animation first, so a late hide cannot set the image to GONE
        // after it has been shown.
        if (theAnimInfo != null) {
            theAnimInfo.cancel()
            _animImgTipsNoLessons = null
        }

        _animImgTipsNoLessons = _imgTipsNoLessons.animate()
            .setDuration(200L)
            .alpha(1f)
            .translationY(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    _animImgTipsNoLessons = null
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    // Making the image visible and resetting it to transparent and 10 px up at
                    // start means it always fades in and slides down to its rest position.
                    _imgTipsNoLessons.visibility = View.VISIBLE
                    _imgTipsNoLessons.apply {
                        alpha = 0f
                        translationY = -10f
                    }
                }
            })
        _animImgTipsNoLessons?.start()
    }
}
