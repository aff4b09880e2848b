/*
 * Loads one lesson's arrangement details. start puts lessonId into the URL path and token into the
 * access_token query parameter, and a successful request leads to parse. parse accepts only reply
 * code 0, builds a LessonInfoM from the data object and stores it as the lessonInfo output before
 * resolving. The listener set in init passes requester rejections and fatal errors on unchanged.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.LessonInfoM

class LessonInfoJob : Job<LessonInfoJob>() {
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
    var lessonId: String
        get() = getOrSetInput("lessonId", "")
        set(v) {
            setInput("lessonId", v)
        }

    var lessonInfo: LessonInfoM?
        get() = getOutput("lessonInfo") as LessonInfoM?
        private set(v) {
            setOutput("lessonInfo", v)
        }

    override fun start() {
        // lessonId is concatenated as it is, so "42" gives a path ending in arrangement/id/42.
        _requester.config.url = AppConfig.httpApiUrl + "qidicloud/api/v1/course/arrangement/id/" + lessonId
        _requester.config.method = "GET"
        _requester.config.params["access_token"] = token
        _requester.start()
    }

    private fun onRequesterResolved() {
        val reply = try {
            _requester.jsonObject!!
        } catch (err: Exception) {
            return fatal(-3, err)
        }
        parse(reply)
    }

    fun parse(reply: JsonObject) {
        val replyCode = try {
            reply["code"].asInt
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        val replyMsg = reply.getString("msg")
        // Only 0 is success here, unlike the IM jobs, which also accept 200.
        if (replyCode != 0)
            return reject(replyCode, replyMsg)
        val replyData = try {
            reply["data"].asJsonObject
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        this.lessonInfo = try {
            // Any exception from LessonInfoM.fromJsonObject is reported as fatal -5, and
            // lessonInfo is left unset because the catch returns before the assignment.
            LessonInfoM.fromJsonObject(replyData)
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        resolve()
    }
}
