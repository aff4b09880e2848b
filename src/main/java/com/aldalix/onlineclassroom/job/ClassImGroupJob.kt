/*
 * Creates an IM group for a class by POSTing a JSON body built from this job's inputs, and on
 * success stores the fields of the server's reply as outputs. start fills in the shared
 * requester's config and sends the request. The requester's listener passes rejection and fatal
 * results straight to this job. A successful request goes to onRequesterResolved, which checks the
 * reply and calls resolve only after all four outputs are set. Inputs must be set before start,
 * because start reads them while it builds the body.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class ClassImGroupJob : Job<ClassImGroupJob>() {

    /**
     * The listener is how the HTTP request's outcome becomes this job's outcome; only the success
     * path does extra parsing before this job finishes.
     */
    private val _requester = JsonRequester().apply {
        listener = object : Listener {
            override fun onJobResolved() {
                this@ClassImGroupJob.onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                this@ClassImGroupJob.reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                this@ClassImGroupJob.fatal(code, err)
            }
        }
    }

    var errorCode
        get() = getOutputOr<Number>("errorCode", 0).toInt()
        private set(v) {
            setOutput("errorCode", v)
        }

    var errorInfo
        get() = getOutputOr<String>("errorInfo", "")
        private set(v) {
            setOutput("errorInfo", v)
        }

    var actionStatus
        get() = getOutputOr<String>("actionStatus", "")
        private set(v) {
            setOutput("actionStatus", v)
        }

    var groupId
        get() = getOutputOr<String>("groupId", "")
        private set(v) {
            setOutput("groupId", v)
        }


    var groupName
        get() = getOrSetInput<String>("groupName", "默认群名")
        set(v) {
            setInput("groupName", v)
        }

    var type
        get() = getOrSetInput<String>("type", "Private")
        set(v) {
            setInput("type", v)
        }


    var lessonId
        get() = getOrSetInput<String>("lessonId", "")
        set(v) {
            setInput("lessonId", v)
        }

    /**
     * member account list
     */
    var memberIdList
        get() = getOrSetInput<List<String>>("memberIdList", emptyList())
        set(v) {
            setInput("memberIdList", v)
        }


    override fun start() {

        _requester.config.apply {
            // The endpoint path is appended directly to AppConfig.httpApiUrl, with no separator
            // added.
            url = "${AppConfig.httpApiUrl}live/im/createPrivateImGroupByClassId"
            method = "POST"
            contentType = "application/json;charset=UTF-8"
        }
        val data = JsonObject().apply {
            addProperty("name", groupName)
            addProperty("type", type)
            // The lessonId input is sent under the classId key.
            addProperty("classId", lessonId)
            val groupList = JsonArray().apply {
                // Each member id becomes its own object, so ["a","b"] is sent as
                // [{"memberAccount":"a"},{"memberAccount":"b"}]; an empty list sends an empty
                // memberList array.
                for (accountId in memberIdList) {
                    val teacher = JsonObject().apply {
                        addProperty("memberAccount", accountId)
                    }
                    add(teacher)
                }
            }
            add("memberList", groupList)
        }
        // Kotlin's toByteArray encodes as UTF-8 by default, which matches the declared content
        // type.
        _requester.config.data = data.toString().toByteArray()
        _requester.start()
    }

    private fun onRequesterResolved() {
        val jObj = try {
            // A missing reply body fails the !! check, and that is reported the same way as bad
            // JSON: fatal with code -5.
            _requester.jsonObject!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }


        val code = try {
            jObj["code"].asInt
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val msg = jObj.getString("msg")


        // Any nonzero code rejects with the server's msg, and the outputs keep their defaults.
        if (code != 0) {
            reject(code, msg)
            return
        }

        val data = try {
            jObj["data"].asJsonObject
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        // The inner errorCode and errorInfo are stored without being checked, so a reply with code
        // 0 resolves even if data.errorCode is nonzero.
        actionStatus = data.getString("actionStatus")
        errorCode = data.getInt("errorCode")
        errorInfo = data.getString("errorInfo")
        groupId = data.getString("groupId")


        resolve()

    }
}
