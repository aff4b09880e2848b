/*
 * Loads the teaching file list for a lesson and exposes it as a list of CoursewareInfoM. start
 * sends the lesson id and token. onRequesterResolved only takes out the JSON root and hands it to
 * parse. Because parse is public, a reply obtained some other way can be passed in directly and
 * goes through the same checks and the same reject and resolve steps.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.CoursewareInfoM

class CoursewareListJob : Job<CoursewareListJob>() {
    private val _requester = JsonRequester().apply {
        listener = object : Listener {
            override fun onJobResolved() {
                this@CoursewareListJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@CoursewareListJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@CoursewareListJob.fatal(code, err)
            }
        }
    }

    var coursewares
        get() = getOutputOr<List<CoursewareInfoM>>("coursewares", emptyList()).map { it.clone() as CoursewareInfoM }
        private set(v) {
            setOutput("coursewares", v)
        }

    var token
        get() = getOrSetInput<String>("token", "")
        set(v) {
            setInput("token", v)
        }

    var lessonId
        get() = getOrSetInput<String>("lessonId", "")
        set(v) {
            setInput("lessonId", v)
        }

    override fun start() {

        // No method is set here, unlike the other jobs, so the requester's default method applies.
        _requester.config.apply {
            url = "${AppConfig.httpApiUrl}qidicloud/api/v1/live/arrangement/teachFileList"
            params["arrangementId"] = lessonId
            params["access_token"] = token
        }
        _requester.start()
    }

    fun parse(reply: JsonObject) {
        val retCode = try {
            reply["code"].asInt
        } catch (e: java.lang.Exception) {
            fatal(-5, e)
            return
        }
        val retInfo = reply.getString("msg")
        if (retCode != 0) {
            reject(retCode, retInfo)
            return
        }

        val data = try {
            // data must be a JSON array; a missing value or any other type ends in fatal -5.
            reply["data"].asJsonArray!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        val coursewares = mutableListOf<CoursewareInfoM>().apply {
            // An entry that throws while being converted is skipped after its stack trace is
            // printed, and a null result is skipped silently. For example, three entries where one
            // is not an object give two coursewares.
            for (e in data) {
                try {
                    val c = CoursewareInfoM.fromFileInfoJsonObject(e.asJsonObject!!)
                    if (c != null) add(c)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The this. qualifier is needed because the local list shadows the property.
        this.coursewares = coursewares

        resolve()
    }

    private fun onRequesterResolved() {
        val jroot = try {
            _requester.jsonObject!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        // Success, reject and fatal are all decided inside parse.
        parse(jroot)
    }
}
