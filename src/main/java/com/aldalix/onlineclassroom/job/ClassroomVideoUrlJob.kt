/*
 * Requests the video URL for a lesson with a GET that carries the token and class id. It then
 * stores the string found in the reply's data as the url output and resolves. Rejection and fatal
 * results from the requester are passed on unchanged.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class ClassroomVideoUrlJob : Job<ClassroomVideoUrlJob>() {
    private val _requester = JsonRequester().apply {
        listener = object : Listener {
            override fun onJobResolved() {
                this@ClassroomVideoUrlJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@ClassroomVideoUrlJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@ClassroomVideoUrlJob.fatal(code, err)
            }
        }
    }

    var url
        get() = getOutputOr("url", "")
        private set(v) {
            setOutput("url", v)
        }

    var lessonId
        get() = getOrSetInput("lessonId", "")
        set(v) {
            setInput("lessonId", v)
        }

    var token
        get() = getOrSetInput("accessToken", "")
        set(v) {
            setInput("accessToken", v)
        }


    override fun start() {

        _requester.config.apply {
            // Inside config.apply, url refers to the config's property and not to this job's url
            // output.
            url = "${AppConfig.httpApiUrl}live/classroom/getVideoUrl"
            method = "GET"
            params["access_token"] = token
            // The lessonId input is sent as the classId parameter.
            params["classId"] = lessonId
        }
        _requester.start()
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
        // Both 0 and 200 count as success. For example, 200 continues to read data, while 401
        // rejects with msg.
        if (retCode != 0 && 200 != retCode) {
            reject(retCode, retInfo)
            return
        }

        val url = try {
            // data must be a JSON primitive; a missing value or an object or array ends in fatal
            // -5.
            jroot["data"].asString
        } catch (e: java.lang.Exception) {
            fatal(-5, e)
            return
        }

        // The this. qualifier is needed because the local url shadows the output property.
        this.url = url

        resolve()
    }
}
