/*
 * Asks the server how many lessons a student has on each day of one month and exposes the answer
 * as busyDays, a map from the server's day string to its count. The requester's listener hands
 * success to onRequesterResolved and forwards rejections or fatal errors unchanged. start fills
 * the request from studentId and date. Parsing checks the body, then the code, then the data
 * array; any structural failure ends the job with fatal code -5.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.classextend.toFormat
import com.aldalix.network.http.JsonRequester
import java.util.Calendar

class StudentLessonsOfMonthJob : Job<StudentLessonsOfMonthJob>() {

    private val _requester: JsonRequester

    init {

        _requester = JsonRequester()

        _requester.listener = object : Job.Listener {
            override fun onJobResolved() {
                this@StudentLessonsOfMonthJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@StudentLessonsOfMonthJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@StudentLessonsOfMonthJob.fatal(code, err)
            }
        }
    }
    //region Input Output
    /**
     * day列表中是月中有数据的天
     */
    var busyDays: Map<String, Int>
    get() = getOutputOr("busyDays", emptyMap())
    /**
     * Only onRequesterResolved writes this; before a successful run, the getter returns an empty
     * map.
     */
    private set(v) = setOutput("busyDays", v)

    var studentId:String
        get() = getOrSetInput("studentId", "")
        set(v) = setInput("studentId", v)

    var date : Calendar
        get() = getOrSetInput("date",Calendar.getInstance())
        set(v) = setInput("date",v)
    //endregion

    override fun start() {

        _requester.config.url = "${AppConfig.httpApiUrl}qidicloud/unauthorized/student/arrangements/count"
        _requester.config.method = "GET"

        _requester.config.params["studentId"] = studentId
        // Only year and month are sent, so any day inside the wanted month gives the same request;
        // the default is the current month.
        _requester.config.params["date"] = date.toFormat("yyyy-MM")

        _requester.start()
    }

    private fun onRequesterResolved(){

        var json: JsonObject
        try {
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

        var datelist : JsonArray
        try {
            datelist = json["data"].asJsonArray
        }
        catch (e:Exception){
            fatal(-5, e)
            return
        }

        // An entry missing count or day, or holding the wrong types, is logged and skipped; if two
        // entries share a day, toMap keeps the later count.
        val busyDays = datelist.mapNotNull {
            try {
                val info = it.asJsonObject
                val count = info["count"].asInt
                val day = info["day"].asString
                return@mapNotNull Pair(day, count)
            }
            catch (e: Exception){
                e.printStackTrace()
                return@mapNotNull null
            }
        }.toMap()

        this.busyDays = busyDays
        resolve()
    }
}
