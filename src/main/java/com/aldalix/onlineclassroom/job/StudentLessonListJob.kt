/*
 * Fetches the lessons scheduled for one student within a time window by sending a GET through a
 * JsonRequester and turning the reply into LessonInfoM outputs. The init block routes the
 * requester's listener back into this job. start copies the inputs into request parameters, and
 * onRequesterResolved parses the body before resolving. By default the window covers today from
 * 00:00:00 to 23:59:59. Rejections and fatal errors from the requester pass through with their
 * original code.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.classextend.toFormat
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.LessonInfoM
import java.util.Calendar

/**
 * 获取该用户对应的课程列表
 */
class StudentLessonListJob : Job<StudentLessonListJob>() {

    private val _requester: JsonRequester

    init {

        // The getter stores Calendar.getInstance() on its first read, so these calls fix the
        // stored input to the start of today; milliseconds keep whatever value the current time
        // had.
        timeFrom.set(Calendar.HOUR_OF_DAY,0)
        timeFrom.set(Calendar.MINUTE,0)
        timeFrom.set(Calendar.SECOND,0)

        timeTo.set(Calendar.HOUR_OF_DAY,23)
        timeTo.set(Calendar.MINUTE,59)
        timeTo.set(Calendar.SECOND,59)

        _requester = JsonRequester()

        _requester.listener = object : Job.Listener {
            override fun onJobResolved() {
                this@StudentLessonListJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@StudentLessonListJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@StudentLessonListJob.fatal(code, err)
            }
        }
    }

    //region Input Output
    val lessons get() = getOutputOr("lessons", emptyList<LessonInfoM>()).map { it.clone() }
    /**
     * Only onRequesterResolved writes this list; the public lessons getter passes each stored
     * element through clone() on every read.
     */
    private fun setLessons(v:List<LessonInfoM>) = setOutput("lessons", v)

    var studentId:String
    get() = getOrSetInput("studentId", "")
    set(v) = setInput("studentId", v)

    var timeFrom : Calendar
    get() = getOrSetInput("timeFrom", Calendar.getInstance())
    set(v) = setInput("timeFrom", v)

    var timeTo: Calendar
    get() = getOrSetInput("timeTo", Calendar.getInstance())
    set(v) = setInput("timeTo", v)

    var pageNo: Int
    get() = getOrSetInput("pageNo", 1)
    set(v) = setInput("pageNo", v)

    var pageSize : Int
    get() = getOrSetInput("pageSize", 100)
    set(v) = setInput("pageSize", v)
    //endregion

    override fun start() {

        _requester.config.url = "${AppConfig.httpApiUrl}qidicloud/unauthorized/arrangement/student"
        _requester.config.method = "GET"

        _requester.config.params["studentId"] = studentId
        _requester.config.params["timeFrom"] = timeFrom.toFormat("yyyy-MM-dd HH:mm:ss")
        _requester.config.params["timeTo"] = timeTo.toFormat("yyyy-MM-dd HH:mm:ss")
        _requester.config.params["pageSize"] = pageSize
        _requester.config.params["pageNo"] = pageNo
        // The arrangement state is always sent as 0; no input controls it.
        _requester.config.params["arrangementState"] = 0

        _requester.start()
    }

    private fun onRequesterResolved(){

        var json: JsonObject
        try {
            // A missing body, an unreadable code or a non-array data field each ends the job with
            // fatal code -5, while a nonzero server code goes to reject along with the server's
            // msg.
            json = _requester.jsonObject ?: throw NullPointerException()
        }
        catch (e:Exception){
            fatal(-5, e)
            return
        }

        var code: Int
        try {
            code = json["code"].asInt
        }
        catch (e: Exception){
            fatal(-5, e)
            return
        }

        var msg = json.getString("msg")

        if(code != 0){
            reject(code, msg)
            return
        }

        var lesslist : JsonArray
        try {
            lesslist = json["data"].asJsonArray
        }
        catch (e:Exception){
            fatal(-5, e)
            return
        }

        // An element that LessonInfoM.fromJsonObject cannot parse is logged and dropped, so the
        // output may be shorter than data; an empty array resolves with an empty list.
        val lessons = lesslist.mapNotNull {
            try {
                return@mapNotNull LessonInfoM.fromJsonObject(it.asJsonObject)
            }
            catch (e:Exception){
                e.printStackTrace()
                return@mapNotNull null
            }
        }

        setLessons(lessons)
        resolve()
    }
}
