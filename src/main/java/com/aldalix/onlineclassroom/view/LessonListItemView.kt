/*
 * A list row that shows one lesson's title, time range, tags and action buttons, and reveals a
 * replay button once a video URL for that lesson arrives. setData fills the views from a
 * LessonInfoM and records lessonId. Attaching the row or calling setData subscribes to two global
 * maps on App.lessonListGVM. Each change to a map re-targets a per-lesson LiveData chosen by
 * lessonId. stopObserve, run on detach and before each re-subscribe, removes the map observers and
 * any per-lesson observer whose LiveData is still reachable.
 */
package com.aldalix.onlineclassroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.aldalix.classextend.toFormat
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.CoursewareInfoM
import com.aldalix.onlineclassroom.model.LessonInfoM

import java.lang.ref.WeakReference

class LessonListItemView : ConstraintLayout {
    /**
     * Inflating with this as root adds the lesson_item views as children. The property initializer
     * runs before every constructor body, so the findViewById calls below can find them.
     */
    val _root: View = inflate(context, R.layout.lesson_item, this)
    lateinit var title: TextView
    lateinit var time: TextView
    lateinit var liveTag: TextView
    lateinit var experienceTag: TextView
    lateinit var typeTag: TextView
    lateinit var btnEnterClassroom: Button
    lateinit var btnCourseware: Button
    lateinit var btnStudyReport: Button
    lateinit var btnCheckReplay: Button
    /**
     * Key used to pick this row's entries from the global maps. It stays empty until setData sets
     * it.
     */
    var lessonId: String = ""
    var coursewareId: String = ""
    var reported = false
    /**
     * Filled only by _videoUrlObserver when the lesson's URL LiveData emits.
     */
    var videoUrl: String = ""

    constructor(context: Context) : super(context) {
        title = _root.findViewById(R.id.txt_lesson_item_title)
        time = _root.findViewById(R.id.txt_lesson_item_time)
        liveTag = _root.findViewById(R.id.txt_tag_lesson_item_is_live_class)
        experienceTag = _root.findViewById(R.id.txt_tag_lesson_item_is_experience_class)
        typeTag = _root.findViewById(R.id.txt_tag_lesson_type)
        btnEnterClassroom = _root.findViewById(R.id.btn_lesson_list_item_enter_classroom)
        btnCourseware = _root.findViewById(R.id.btn_lesson_list_item_courseware)
        btnStudyReport = _root.findViewById(R.id.btn_lesson_list_item_study_report)
        btnCheckReplay = _root.findViewById(R.id.btn_lesson_list_item_replay)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        title = _root.findViewById(R.id.txt_lesson_item_title)
        time = _root.findViewById(R.id.txt_lesson_item_time)
        liveTag = _root.findViewById(R.id.txt_tag_lesson_item_is_live_class)
        experienceTag = _root.findViewById(R.id.txt_tag_lesson_item_is_experience_class)
        typeTag = _root.findViewById(R.id.txt_tag_lesson_type)
        btnEnterClassroom = _root.findViewById(R.id.btn_lesson_list_item_enter_classroom)
        btnCourseware = _root.findViewById(R.id.btn_lesson_list_item_courseware)
        btnStudyReport = _root.findViewById(R.id.btn_lesson_list_item_study_report)
        btnCheckReplay = _root.findViewById(R.id.btn_lesson_list_item_replay)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        title = _root.findViewById(R.id.txt_lesson_item_title)
        time = _root.findViewById(R.id.txt_lesson_item_time)
        liveTag = _root.findViewById(R.id.txt_tag_lesson_item_is_live_class)
        experienceTag = _root.findViewById(R.id.txt_tag_lesson_item_is_experience_class)
        typeTag = _root.findViewById(R.id.txt_tag_lesson_type)
        btnEnterClassroom = _root.findViewById(R.id.btn_lesson_list_item_enter_classroom)
        btnCourseware = _root.findViewById(R.id.btn_lesson_list_item_courseware)
        btnStudyReport = _root.findViewById(R.id.btn_lesson_list_item_study_report)
        btnCheckReplay = _root.findViewById(R.id.btn_lesson_list_item_replay)
    }

    /**
     * Held weakly, so the row does not keep a lesson's LiveData reachable. Once it is collected,
     * get() returns null and the removeObserver calls are skipped.
     */
    private var _coursewares: WeakReference<MutableLiveData<List<CoursewareInfoM>>?> = WeakReference(null)
    private var _videoUrl: WeakReference<MutableLiveData<String>?> = WeakReference(null)

    /**
     * Each emission shows the replay button. Only setData hides it again.
     */
    private val _videoUrlObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(videoUrl: String) {
            btnCheckReplay.visibility = View.VISIBLE
            this@LessonListItemView.videoUrl = videoUrl
        }
    }

    private val _coursewaresObserver: Observer<List<CoursewareInfoM>> = object : Observer<List<CoursewareInfoM>> {
        // Subscribed only so the per-lesson courseware LiveData has an observer. Its values are
        // not used.
        override fun onChanged(t: List<CoursewareInfoM>?) {
            // Ignored
        }
    }

    private val _videoUrlsObserver: Observer<Map<String, MutableLiveData<String>>> = object : Observer<Map<String, MutableLiveData<String>>> {
        override fun onChanged(videoUrls: Map<String, MutableLiveData<String>>) {
            // Detach from the previously chosen LiveData first, so a map update or a new lessonId
            // never leaves an old lesson observed.
            _videoUrl.get()?.removeObserver(_videoUrlObserver)
            val videoUrl = videoUrls[lessonId]
            if (videoUrl == null) {
                // No entry for this lesson, so no per-lesson LiveData is held and the next get()
                // is null.
                _videoUrl.clear()
            } else {
                _videoUrl = WeakReference(videoUrl)
            }
            // observeForever delivers a value that is already set right away, so an existing URL
            // shows the replay button immediately.
            _videoUrl.get()?.observeForever(_videoUrlObserver)
        }
    }

    /**
     * Same re-targeting as _videoUrlsObserver, applied to the courseware map.
     */
    private val _coursewaressObserver: Observer<Map<String, MutableLiveData<List<CoursewareInfoM>>>> = object : Observer<Map<String, MutableLiveData<List<CoursewareInfoM>>>> {
        override fun onChanged(coursewaress: Map<String, MutableLiveData<List<CoursewareInfoM>>>) {
            _coursewares.get()?.removeObserver(_coursewaresObserver)
            val coursewares = coursewaress[lessonId]
            if (coursewares == null) {
                _coursewares.clear()
            } else {
                _coursewares = WeakReference(coursewares)
            }
            _coursewares.get()?.observeForever(_coursewaresObserver)
        }
    }

    private fun stopObserve() {
        _videoUrl.get()?.removeObserver(_videoUrlObserver)
        _coursewares.get()?.removeObserver(_coursewaresObserver)
        App.lessonListGVM.videoUrls.removeObserver(_videoUrlsObserver)
        App.lessonListGVM.coursewaress.removeObserver(_coursewaressObserver)
    }

    private fun startObserve() {
        // Removing and re-adding makes LiveData deliver the current maps again. The per-lesson
        // lookup is then redone with the latest lessonId, for example after setData changes it
        // from lesson A to lesson B.
        stopObserve()
        App.lessonListGVM.videoUrls.observeForever(_videoUrlsObserver)
        App.lessonListGVM.coursewaress.observeForever(_coursewaressObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Assigning the same params object back through the setter applies the changed width and
        // height, which forces full width and content height.
        layoutParams = layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        startObserve()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // observeForever has no lifecycle, so without this the global LiveData would keep calling,
        // and referencing, a detached row.
        stopObserve()
    }

    fun setData(data: LessonInfoM) {
        lessonId = data.lessonId
        coursewareId = data.coursewareId
        reported = data.pushed
        // Reset first so a reused row does not show the previous lesson's replay until its own URL
        // arrives.
        btnCheckReplay.visibility = View.GONE
        title.text = data.lessonName
        // For a lesson from 9:00 to 9:45 this gives "09:00~09:45".
        val timeStr = "${data.timeFrom.toFormat("HH:mm")}~${data.timeTo.toFormat("HH:mm")}"
        time.text = timeStr
        // Enabled when either name is present. The label prefers the courseware name, then the
        // paper name, and otherwise falls back to the not-ready string.
        btnCourseware.isEnabled = data.coursewareName.isNotEmpty() || data.paperName.isNotEmpty()
        btnCourseware.text =
            data.coursewareName.ifEmpty {
                data.paperName.ifEmpty { App.instance.getText(R.string.btn_lesson_list_item_not_ready) }
            }
        btnStudyReport.isEnabled = data.hasStudyReport
        btnStudyReport.text = App.instance.getText(
            if (data.hasStudyReport) R.string.btn_lesson_list_item_check_study_report
            else R.string.btn_lesson_list_item_study_report_not_push
        )
        when (data.classType) {
            // UNKNOWN has no label to show, so the tag is hidden.
            LessonInfoM.ClassType.UNKNOWN -> typeTag.visibility = View.GONE
            else -> {
                typeTag.visibility = View.VISIBLE
                typeTag.text = data.classType.desc
            }
        }
        // 体验课
        experienceTag.visibility =
            if (data.courseCategoryName.isEmpty()) View.GONE else View.VISIBLE
        // An empty category name hides the tag, as set above.
        experienceTag.text = data.courseCategoryName

        // Only LIVE shows the tag. Every other value hides it.
        liveTag.visibility = when (data.broadcastTag) {
            LessonInfoM.BroadcastTag.LIVE -> View.VISIBLE
            else -> View.GONE
        }

        // Re-subscribes so the observers resolve the new lessonId.
        startObserve()
    }
}
