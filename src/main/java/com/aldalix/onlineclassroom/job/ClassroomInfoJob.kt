/*
 * Fetches classroom details either by lesson id or by invite code, and mode picks the endpoint and
 * parameter names. Setting lessonId or inviteCode removes the other input and switches mode, so
 * the one set last decides the request. When the requester resolves, onRequesterResolved checks
 * the reply code, requires the arrangementInfo and classRoomInfo objects, fills in four more
 * outputs and then resolves. Rejection and fatal results from the requester pass straight through.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getObject
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class ClassroomInfoJob : Job<ClassroomInfoJob>() {
    private val _requester = JsonRequester().apply {
        listener = object : Listener {
            override fun onJobResolved() {
                this@ClassroomInfoJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@ClassroomInfoJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@ClassroomInfoJob.fatal(code, err)
            }
        }

    }

    var lessonInfo
        get() = getOutputOr("arrangementInfo", JsonObject())
        private set(v) {
            setOutput("arrangementInfo", v)
        }

    var liveRoomInfo
        get() = getOutputOr("iLiveRoomInfo", JsonObject())
        private set(v) {
            setOutput("iLiveRoomInfo", v)
        }

    var lastHomeworkListInfo
        get() = getOutputOr("lastHomeworkListInfo", JsonObject())
        private set(v) {
            setOutput("lastHomeworkListInfo", v)
        }

    var homeworkListInfo
        get() = getOutputOr("homeworkListInfo", JsonObject())
        private set(v) {
            setOutput("homeworkListInfo", v)
        }

    var diagnosisListInfo
        get() = getOutputOr("diagnosisListInfo", JsonObject())
        private set(v) {
            setOutput("diagnosisListInfo", v)
        }

    var coursewareListInfo
        get() = getOutputOr("coursewareListInfo", JsonObject())
        private set(v) {
            setOutput("coursewareListInfo", v)
        }

    enum class Mode {
        Normal,
        InviteCode,
    }

    var mode
        get() = getOrSetInput("mode", Mode.Normal)
        set(v) {
            setInput("mode", v)
        }

    var lessonId
        get() = getOrSetInput("arrangementId", "")
        set(v) {
            setInput("arrangementId", v)
            // Removing the invite code and resetting mode keeps only one identifier active. For
            // example, setting inviteCode and then lessonId ends in Normal mode with only
            // arrangementId stored.
            removeInput("inviteCode")
            mode = Mode.Normal
        }

    var inviteCode
        get() = getOrSetInput("inviteCode", "")
        set(v) {
            setInput("inviteCode", v)
            // This mirrors the lessonId setter: the arrangement id is dropped and the invite-code
            // endpoint is chosen.
            removeInput("arrangementId")
            mode = Mode.InviteCode
        }

    var token
        get() = getOrSetInput("accessToken", "")
        set(v) {
            setInput("accessToken", v)
        }


    override fun start() {

        when (mode) {
            Mode.Normal -> {
                _requester.config.apply {
                    url = "${AppConfig.httpApiUrl}live/classroom/goIntoClassroom"
                    method = "GET"
                    params["arrangementId"] = lessonId
                    // The token parameter is called access_token here but accessToken in
                    // invite-code mode.
                    params["access_token"] = token
                }
                _requester.start()
            }

            Mode.InviteCode -> {
                _requester.config.apply {
                    url = "${AppConfig.httpApiUrl}live/tempclassroom/info"
                    method = "GET"
                    params["inviteCode"] = inviteCode
                    params["accessToken"] = token
                }
                _requester.start()
            }
        }
    }

    private fun onRequesterResolved() {
        val jroot = try {
            _requester.jsonObject!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        val retCode = try {
            jroot["code"].asInt
        } catch (e: java.lang.Exception) {
            fatal(-5, e)
            return
        }
        val retInfo = jroot.getString("msg")
        // A nonzero code rejects with the server's msg before data is read.
        if (retCode != 0) {
            reject(retCode, retInfo)
            return
        }

        val dataJObj = try {
            jroot["data"].asJsonObject
        } catch (e: java.lang.Exception) {
            fatal(-5, e)
            return
        }

        try {
            // Both objects are required: if either is missing or not an object, the job fails with
            // fatal -5. If classRoomInfo is the one that fails, lessonInfo has already been
            // assigned.
            lessonInfo = dataJObj["arrangementInfo"].asJsonObject
            liveRoomInfo = dataJObj["classRoomInfo"].asJsonObject
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }


        // These four are read with getObject and no try block, so their absence does not make the
        // job fail.
        lastHomeworkListInfo = dataJObj.getObject("lastLessonInfo")
        homeworkListInfo = dataJObj.getObject("lessonInfo")
        diagnosisListInfo = dataJObj.getObject("studentReportInfo")
        coursewareListInfo = dataJObj.getObject("teacherFilesInfo")

        resolve()
    }
}
