/*
 * Fetches a student's profile and turns it into a UserInfoM. start sends studentId as the userId
 * query parameter. When the requester succeeds, onRequesterResolved checks the reply itself rather
 * than calling a separate parse method. It requires code 0 and maps fields of the data object,
 * such as mobile and headImageUrl, onto the model before resolving. Requester rejections and fatal
 * errors reach this job's reject and fatal through the listener set in init.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.UserInfoM

class StudentInfoJob : Job<StudentInfoJob>() {
    private val _requester = JsonRequester()

    init {
        _requester.setListener(object : Listener {
            override fun onJobResolved() {
                onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                fatal(code, err)
            }
        })
    }

    var token: String
        get() = getOrSetInput("token", "")
        set(v) {
            setInput("token", v)
        }
    var studentId: String
        get() = getOrSetInput("studentId", "")
        set(v) {
            setInput("studentId", v)
        }

    /**
     * getOutputOr is given a newly built UserInfoM() as the fallback on every read.
     */
    var student: UserInfoM
        get() = getOutputOr("student", UserInfoM())
        private set(v) {
            setOutput("student", v)
        }

    override fun start() {
        _requester.config.url = AppConfig.httpApiUrl + "qidicloud/unauthorized/student/info"
        _requester.config.method = "GET"
        _requester.config.params["userId"] = studentId
        _requester.start()
    }

    private fun onRequesterResolved() {
        val reply: JsonObject = try {
            // Here a missing JSON object is reported as fatal -5, the same code used for malformed
            // fields.
            _requester.jsonObject!!
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        val replyCode = try {
            reply["code"].asInt
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        val replyMsg = reply.getString("msg")
        // Any nonzero code, for example 401, rejects with that code and the reply's msg.
        if (replyCode != 0)
            return reject(replyCode, replyMsg)
        val replyData = try {
            reply["data"].asJsonObject
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        // studentId and token come from this job's inputs rather than the reply.
        student = UserInfoM(
                id = studentId,
                name = replyData.getString("name"),
                genderId = replyData.getString("gender"),
                gradeId = replyData.getString("grade"),
                phone = replyData.getString("mobile"),
                birthdayText = replyData.getString("birthday"),
                orgId = replyData.getString("orgId"),
                avatarUrl = replyData.getString("headImageUrl"),
                token = token
        )
        resolve()
    }
}
