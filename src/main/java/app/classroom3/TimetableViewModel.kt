/*
 * Keeps the timetable screen's data for whichever student is signed in. It follows the app's
 * student info for the whole life of the view model. When the user id changes, it reloads busy
 * days for a three-month window and the lessons of one day. If the new id is blank, it clears both
 * instead. Loaded data goes into the MutableLiveValue fields. The state of each load is stored in
 * a KeyedStore under "busyDays" or "lessonList", and the UI reads it through the two flow getters.
 */
package app.classroom3

import androidx.lifecycle.AndroidViewModel
import com.aldalix.onlineclassroom.App
import app.account.BusyDaysLoader
import app.account.StudentArrangementJob
import app.animation.JobState
import app.animation.KeyedStore
import app.animation.MutableLiveValue
import app.animation.SequentialJob
import app.display.Logger
import app.model.StudentInfo
import java.util.Calendar

class TimetableViewModel(application: App) : AndroidViewModel(application) {

    companion object {
        private val logger = Logger()
    }

    // 发生变化的时候，如果新的account id 为空，立即清空本地数据
    private fun onSessionChanged(studentInfo: StudentInfo) {
        // Ignores repeated deliveries of the same id, so the same account is not loaded twice in a
        // row.
        if (currentAccountId == studentInfo.userId) {
            return
        }
        // A blank id clears the shown data and stores the blank id as currentAccountId.
        if (studentInfo.userId.isBlank()) {
            currentAccountId = studentInfo.userId
            selectedDayMap.updateValue(emptyList<Any>())
            busyDaysMap.updateValue(emptyMap<Calendar, Int>())
        } else {
            currentAccountId = studentInfo.userId
            // 发生变更时，重新搜索可用的数据
            loadBusyDays()
            loadLessons()
        }
    }

    // 加载指定日期的课程数据
    fun loadLessons(date: Calendar? = null) {
        // With no date, it reloads the day held in weekStart. selectWeek keeps that value current.
        if (date == null) {
            loadLessons(weekStart.value as Calendar)
            return
        }
        // The one lessonLoader is reused for every call. It asks for page 1 with up to 100 lessons
        // for the app's current student id.
        lessonLoader.setPageNo(1)
        lessonLoader.setPageSize(100)
        lessonLoader.setStudentId(App.instance().studentId())
        // Clones the date so the caller's Calendar and weekStart are not changed. The query runs
        // from 00:00:00 to 23:59:59 of that same day.
        val timeFrom = date.clone() as Calendar
        timeFrom.set(Calendar.HOUR_OF_DAY, 0)
        timeFrom.set(Calendar.MINUTE, 0)
        timeFrom.set(Calendar.SECOND, 0)
        val timeTo = date.clone() as Calendar
        timeTo.set(Calendar.HOUR_OF_DAY, 23)
        timeTo.set(Calendar.MINUTE, 59)
        timeTo.set(Calendar.SECOND, 59)
        lessonLoader.setTimeFrom(timeFrom)
        lessonLoader.setTimeTo(timeTo)
        // Clears the earlier listeners before the new builder is attached, so callbacks from an
        // older request do not also fire.
        lessonLoader.clearListeners()
        lessonLoader.newBuilder()
            .onResolved { _: Any?, result: Any? ->
                selectedDayMap.updateValue(lessonLoader.getLessons())
                applyResult("lessonList", result as JobState)
            }
            .onRejected { _: Any?, error: Any? ->
                applyError("lessonList", error as JobState)
            }
            .onFatal { _: Any?, fatal: Any? ->
                applyError("lessonList", fatal as JobState)
            }.build()
        lessonLoader.onActivate()
    }

    /**
     * Stores the shown month, then reloads the busy days around it.
     */
    fun selectMonth(monthFirstDate: Calendar) {
        this.monthStart.updateValue(monthFirstDate)
        // 重新加载本页面可用的数据
        loadBusyDays(monthFirstDate)
    }

    fun selectWeek(date: Calendar) {
        this.weekStart.updateValue(date)
        loadLessons(date)
    }

    private var currentAccountId = ""

    fun loadBusyDays(date: Calendar? = null) {
        // Uses the given date, or else the current monthStart value, and returns if both are null.
        // The query uses currentAccountId, which stays empty until onSessionChanged sees a
        // non-blank id.
        val monthStart = date ?: monthStart.value as Calendar? ?: return
        // The three loaders ask for the first day of the previous, the same and the next month.
        // For a monthStart of 15 March, that gives 1 February, 1 March and 1 April.
        val lastWeekLoader = BusyDaysLoader().apply {
            userId = currentAccountId
            this.date = (monthStart.clone() as Calendar)
            this.date.set(Calendar.DAY_OF_MONTH, 1)
            this.date.add(Calendar.MONTH, -1)
        }
        val curWeekLoader = BusyDaysLoader().apply {
            userId = currentAccountId
            this.date = (monthStart.clone() as Calendar)
            this.date.set(Calendar.DAY_OF_MONTH, 1)
        }
        val nextWeekLoader = BusyDaysLoader().apply {
            userId = currentAccountId
            this.date = (monthStart.clone() as Calendar)
            this.date.set(Calendar.DAY_OF_MONTH, 1)
            this.date.add(Calendar.MONTH, 1)
        }
        val loaders = arrayOf(lastWeekLoader, curWeekLoader, nextWeekLoader)
        val jobs = listOf(*loaders)
        val sequence = SequentialJob(jobs)
        sequence.observeOnCreate { _: Any?, state: Any? ->
                val result = LinkedHashMap<Any?, Any?>()
                @Suppress("UNCHECKED_CAST")
                jobs.forEach { result.putAll(it.getBusyDays() as Map<Any?, Any?>) }
                busyDaysMap.updateValue(result)
                applyResult("busyDays", state as JobState)
            }
        sequence.observeAlways { _: Any?, error: Any? ->
                applyError("busyDays", error as JobState)
            }
        sequence.onActivate()
    }

    /**
     * Logs the state, prints the stack trace for a Fatal state, and then publishes the state under
     * the key, just as applyResult does.
     */
    private fun applyError(key: String, error: JobState) {
        logger.warn("TimetableGVM", "$key $error")
        if (error is JobState.Fatal) {
            error.getError().printStackTrace()
        }
        repository.getOrCreate(key).updateValue(error)
    }

    private fun applyResult(key: String, result: JobState) {
        logger.debug("TimetableGVM", "$key $result")
        repository.getOrCreate(key).updateValue(result)
    }

    val selectedDayMap = MutableLiveValue(emptyList<Any>())
    val busyDaysMap = MutableLiveValue(emptyMap<Calendar, Int>())
    val monthStart = MutableLiveValue(Calendar.getInstance())
    val weekStart = MutableLiveValue(Calendar.getInstance())

    /**
     * Each key starts in the standby JobState until its first load reports.
     */
    private val repository = KeyedStore(JobState.getStandby())

    private val lessonLoader = StudentArrangementJob()

    fun getBusyDaysFlow() = repository.getTrackedLiveData("busyDays")
    fun getLessonFlow() = repository.getTrackedLiveData("lessonList")

    // 所有字段初始化之后再开始监听
    init {
        // Stays after every field, because the callback uses the loaders, the repository and the
        // live values. Those would not be set yet if this block ran earlier.
        App.instance().studentInfo().observeForever { onSessionChanged(it as StudentInfo) }
    }
}
