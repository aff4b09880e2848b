/*
 * Holds a signed-in student's lesson calendar: the lessons of the picked day, busy days for three
 * months around the displayed month, and each lesson's courseware list and classroom video URL.
 * refreshLessonList runs one shared lesson-list job. When that job resolves, the lessons are
 * published, and one courseware job and one video-URL job start for each lesson. Each of these
 * jobs reports back through a listener that holds only weak references. Per-lesson results go into
 * private maps of inner LiveData; the outer LiveData is posted only when a lesson id is added for
 * the first time. With no user nothing is requested, and with no token the per-lesson jobs are
 * skipped.
 */
package com.aldalix.onlineclassroom.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.aldalix.base.Job
import com.aldalix.base.JobResult
import com.aldalix.base.JustSequenceJob
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.job.ClassroomVideoUrlJob
import com.aldalix.onlineclassroom.job.CoursewareListJob
import com.aldalix.onlineclassroom.job.StudentLessonListJob
import com.aldalix.onlineclassroom.job.StudentLessonsOfMonthJob
import com.aldalix.onlineclassroom.model.CoursewareInfoM
import com.aldalix.onlineclassroom.model.LessonInfoM

import java.lang.ref.WeakReference
import java.util.Calendar

class LessonListGVM(app: App) : AndroidViewModel(app) {

    /**
     * The weak references do not keep the view model or the job alive; if either is gone when the
     * callback runs, the result is dropped.
     */
    class CoursewareListJobListener(owner_: LessonListGVM, job_: CoursewareListJob) : Job.Listener {

        private val _owner = WeakReference<LessonListGVM>(owner_)
        private val _job = WeakReference<CoursewareListJob>(job_)

        override fun onJobResolved() {
            _job.get()?.let { job ->
                _owner.get()?.let { owner ->
                    val lesson = owner.lessons.value?.firstOrNull { it.lessonId == job.lessonId }
                    lesson?.apply {
                        // The existing LiveData for the lesson is reused so its observers stay
                        // subscribed. Its list is cleared and refilled in place, and the cast
                        // relies on the value being the mutable list created here.
                        val list =
                            owner._courswaress[job.lessonId] ?: MutableLiveData<List<CoursewareInfoM>>(
                                mutableListOf()
                            )

                        (list.value as MutableList<CoursewareInfoM>?)?.clear()

                        // A standard courseware named by the lesson itself goes first, ahead of
                        // the job's list, and only when it has both an id and a name.
                        if (lesson.coursewareType == LessonInfoM.CoursewareType.STANDARD &&
                            lesson.coursewareId.isNotEmpty() && lesson.coursewareName.isNotEmpty()) {
                            (list.value as MutableList<CoursewareInfoM>?)?.add(CoursewareInfoM.Nsbcw(coursewareId, coursewareName))
                        }
                        (list.value as MutableList<CoursewareInfoM>?)?.addAll(job.coursewares)

                        // For a known lesson, the same list is reposted so that lesson's observers
                        // run again. For a new lesson, the entry is added and the outer map is
                        // posted so observers learn of the new key.
                        if (owner._courswaress.contains(job.lessonId)) {
                            list.postValue(list.value) // trigger observers
                        } else {
                            owner._courswaress[job.lessonId] = list
                            owner.coursewaress.postValue(owner._courswaress)
                        }
                    }
                }
            }
        }
        /**
         * A rejection or failure is only logged, and the lesson's courseware entry keeps its
         * previous contents.
         */
        override fun onJobRejected(code: Int, msg: String) {
            _job.get()?.apply {
                System.out.print("rejected to get courseware list, lesson id: $lessonId, [$code]$msg")
            }
        }
        override fun onJobFatal(code: Int, err: Exception) {
            err.printStackTrace()
            _job.get()?.apply {
                System.out.print("failed to get courseware list, lesson id: $lessonId, [$code]$err")
            }
        }
    }

    class ClassroomVideoUrlJobListener(owner_: LessonListGVM, job_: ClassroomVideoUrlJob) : Job.Listener {

        private val _owner = WeakReference<LessonListGVM>(owner_)
        private val _job = WeakReference<ClassroomVideoUrlJob>(job_)

        override fun onJobResolved() {
            _job.get()?.let { job ->
                _owner.get()?.let { owner ->
                    val lesson = owner.lessons.value?.firstOrNull { it.lessonId == job.lessonId }
                    lesson?.apply {
                        // The value is set directly rather than posted, so this callback must
                        // arrive on the main thread.
                        val data = owner._videoUrls[job.lessonId] ?: MutableLiveData()
                        data.value = job.url
                        // Only a new lesson id reposts the outer map; for a known id, only the
                        // inner LiveData changes.
                        if (!owner._videoUrls.contains(job.lessonId)) {
                            owner._videoUrls[job.lessonId] = data
                            owner.videoUrls.postValue(owner._videoUrls)
                        }
                    }
                }
            }
        }
        override fun onJobRejected(code: Int, msg: String) {
            _job.get()?.apply {
                System.out.print("ClassroomVideoUrlJobListener rejected, lesson id: $lessonId, [$code]$msg")
            }
        }
        override fun onJobFatal(code: Int, err: Exception) {
            err.printStackTrace()
            _job.get()?.apply {
                System.out.print("ClassroomVideoUrlJobListener failed, lesson id: $lessonId, [$code]$err")
            }
        }
    }

    /**
     * Empty before the first load, and reset to empty when a load is rejected or fails.
     */
    val lessons = MutableLiveData<List<LessonInfoM>>(listOf())
    val busyDays = MutableLiveData<Map<String, Int>>(mapOf())
    /**
     * Both displayedMonth and pickedDate start at the current time.
     */
    val displayedMonth = MutableLiveData<Calendar>(Calendar.getInstance())
    val pickedDate = MutableLiveData(Calendar.getInstance())

    /**
     * These carry the outcome of the latest refresh so the UI can react to it.
     */
    val lessonsRefreshResult = MutableLiveData<JobResult>()
    val busyDaysRefreshResult = MutableLiveData<JobResult>()

    /**
     * A single job instance is reused by every refresh; its parameters are overwritten before each
     * start.
     */
    private val _studentLessonListJob: StudentLessonListJob = StudentLessonListJob()

    init {
        _studentLessonListJob.setListener(object : Job.Listener {

            override fun onJobResolved() {
                // The lessons are published before the result, so observers of the result already
                // see the new list.
                onStudentLessonListJobResolve()
                lessonsRefreshResult.value = JobResult.Resolved()
            }
            override fun onJobRejected(code: Int, msg: String) {
                lessons.value = listOf()
                lessonsRefreshResult.value = JobResult.Rejected(code, msg)
            }
            override fun onJobFatal(code: Int, err: Exception) {
                lessons.value = listOf()
                lessonsRefreshResult.value = JobResult.Fatal(code, err)
            }
        })
    }

    /**
     * Stays without a value until the first lesson's courseware arrives; the posted value is the
     * same mutable map object that is updated later.
     */
    var coursewaress = MutableLiveData<Map<String, MutableLiveData<List<CoursewareInfoM>>>>()
    private val _courswaress = mutableMapOf<String, MutableLiveData<List<CoursewareInfoM>>>()

    var videoUrls = MutableLiveData<Map<String, MutableLiveData<String>>>()
    private val _videoUrls = mutableMapOf<String, MutableLiveData<String>>()

    /**
     * Example: three lessons start six jobs at once, and their callbacks may come back in any
     * order.
     */
    private fun onStudentLessonListJobResolve() {

        lessons.value = _studentLessonListJob.lessons

        val user = App.userGVM.user.value
        val token = user?.token

        if (null != token) {
            lessons.value?.forEach { lesson ->

                val job = CoursewareListJob()

                job.lessonId = lesson.lessonId
                job.token = token
                job.setListener(CoursewareListJobListener(this, job))
                job.start()

                val videoUrlJob = ClassroomVideoUrlJob()

                videoUrlJob.lessonId = lesson.lessonId
                videoUrlJob.token = token
                videoUrlJob.setListener(ClassroomVideoUrlJobListener(this, videoUrlJob))
                videoUrlJob.start()
            }
        }
        return
    }

    /**
     * Picking a day always reloads that day's lessons.
     */
    fun setPickedDate(pickedDate: Calendar) {
        this.pickedDate.value = pickedDate
        // 选中某天时，也需要重新加载lessons
        refreshLessonList()
    }

    fun refreshLessonList() {
        val user = App.userGVM.user.value

        if (null != user) {
            // Only the first page of up to 100 lessons is requested.
            _studentLessonListJob.pageNo = 1
            _studentLessonListJob.pageSize = 100
            _studentLessonListJob.studentId = user.id
            // pickedDate is cloned so it is not changed. Example: 14:30 on a day gives 00:00:00 to
            // 23:59:59 of that day, with the milliseconds kept from pickedDate.
            val timeFrom = pickedDate.value!!.clone() as Calendar
            timeFrom.set(Calendar.HOUR_OF_DAY, 0)
            timeFrom.set(Calendar.MINUTE, 0)
            timeFrom.set(Calendar.SECOND, 0)
            val timeTo = pickedDate.value!!.clone() as Calendar
            timeTo.set(Calendar.HOUR_OF_DAY, 23)
            timeTo.set(Calendar.MINUTE, 59)
            timeTo.set(Calendar.SECOND, 59)

            _studentLessonListJob.timeFrom = timeFrom
            _studentLessonListJob.timeTo = timeTo

            _studentLessonListJob.start()
        }
    }

    /**
     * Requests busy days for the month before, the displayed month and the month after.
     */
    fun refreshBusyDays() {
        val user = App.userGVM.user.value

        if (null != user) {
            val calendar = displayedMonth.value

            if (null != calendar) {
                val job1 = StudentLessonsOfMonthJob()
                job1.studentId = user.id
                job1.date = calendar.clone() as Calendar
                // The day is set to 1 before the month shift so it cannot roll over. Example: 31
                // March gives 1 February, 1 March and 1 April.
                job1.date.set(Calendar.DAY_OF_MONTH, 1)
                job1.date.add(Calendar.MONTH, -1)

                val job2 = StudentLessonsOfMonthJob()
                job2.studentId = user.id
                job2.date = calendar.clone() as Calendar
                job2.date.set(Calendar.DAY_OF_MONTH, 1)

                val job3 = StudentLessonsOfMonthJob()
                job3.studentId = user.id
                job3.date = calendar.clone() as Calendar
                job3.date.set(Calendar.DAY_OF_MONTH, 1)
                job3.date.add(Calendar.MONTH, +1)

                val iter = listOf(job1, job2, job3)
                JustSequenceJob(iter)
                    .setListener(object : Job.Listener {
                        override fun onJobResolved() {
                            // The maps are merged in job order, so if a key appears twice the
                            // later month's count wins. The map is filled only when all three jobs
                            // succeed.
                            busyDays.value = buildMap { iter.forEach { job -> putAll(job.busyDays) } }
                            busyDaysRefreshResult.value = JobResult.Resolved()
                        }

                        override fun onJobRejected(code: Int, msg: String) {
                            busyDaysRefreshResult.value = JobResult.Rejected(code, msg)
                        }

                        override fun onJobFatal(code: Int, err: Exception) {
                            busyDaysRefreshResult.value = JobResult.Fatal(code, err)
                        }
                    }).start()
            }
        }
    }

    /**
     * Only stores the month; the caller must call refreshBusyDays to load its busy days.
     */
    fun setDisplayedMonth(monthFirstDate: Calendar) {
        displayedMonth.value = monthFirstDate
    }
}
