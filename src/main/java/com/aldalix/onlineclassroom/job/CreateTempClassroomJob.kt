/*
 * Asks the server to refresh a temporary classroom for a user, then exposes the lesson id and
 * invite code it returns as job outputs. start fills the requester config from the token and
 * userId inputs and starts it. The requester's success leads to onRequesterResolved, and its
 * rejections and fatal errors pass straight to this job. The reply must be a JSON object whose
 * "code" is 0 and whose "data" object holds "arrangementId" and "inviteCode".
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class CreateTempClassroomJob : Job<CreateTempClassroomJob>() {

    private val _requester=JsonRequester().apply {
        setListener(object :Listener{
            override fun onJobResolved() = onRequesterResolved()

            override fun onJobRejected(code: Int, msg: String) = reject(code, msg)

            override fun onJobFatal(code: Int, err: Exception) = fatal(code, err)
        })
    }

    var inviteCode: String
        get() = getOutputOr("inviteCode", "")
        private set(v) = setOutput("inviteCode", v)

    var lessonId: String
        get() = getOutputOr("lessonId", "")
        private set(v) = setOutput("lessonId", v)

    var token : String
        get() = getOrSetInput("token", "")
        set(v) = setInput("token", v)

    var userId : String
        get() = getOrSetInput("userId", "")
        set(v) = setInput("userId", v)

    override fun start() {
        _requester.config.apply {
            url = AppConfig.httpApiUrl + "live/tempclassroom/refresh"
            method = "GET"
            params["userId"] = userId
            params["accessToken"] = token
        }
        _requester.start()
    }

    private fun onRequesterResolved() {
        // A missing reply object becomes an exception, so it takes the same fatal(-5) path as a
        // parse failure.
        val jReply = try {
            _requester.jsonObject ?: throw NullPointerException()
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val code = try {
            jReply.get("code").asInt
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val msg = jReply.getString("msg")
        // Any nonzero code is passed to reject with the server's msg, and no outputs are set.
        if (code != 0) {
            reject(code, msg)
            return
        }
        val jData = try {
            jReply.get("data").asJsonObject
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        // The reply's arrangementId is stored as lessonId, and both outputs are set before resolve
        // is called.
        lessonId = jData.getString("arrangementId")
        inviteCode = jData.getString("inviteCode")
        resolve()
    }

}
