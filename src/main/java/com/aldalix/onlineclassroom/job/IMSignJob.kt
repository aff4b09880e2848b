/*
 * Fetches a signature for a user from the live IM service. Callers set userId and nickName and
 * then call start, and the JsonRequester built here sends both as GET query parameters. The
 * listener installed in init passes the requester's rejections and fatal errors straight out of
 * this job. On success, parse checks the reply and stores its sig string as the userSig output
 * before resolving.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class IMSignJob : Job<IMSignJob>() {
    private val _requester = JsonRequester()

    /**
     * The listener is registered in init, so every instance forwards requester outcomes from
     * construction onward, before start can run.
     */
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

    var userId: String
        get() = getOrSetInput("userId", "")
        set(v) {
            setInput("userId", v)
        }
    var nickName: String
        get() = getOrSetInput("nickName", "")
        set(v) {
            setInput("nickName", v)
        }

    var userSig: String
        get() = getOutputOr("userSig", "")
        private set(v) {
            setOutput("userSig", v)
        }

    /**
     * Inputs are copied into the request parameters only when start runs, so they must be set
     * beforehand.
     */
    override fun start() {
        _requester.config.url = AppConfig.httpApiUrl + "live/im/getUserSig"
        _requester.config.method = "GET"
        _requester.config.params["userId"] = userId
        _requester.config.params["nickName"] = nickName
        _requester.start()
    }

    private fun onRequesterResolved() {
        val reply = try {
            // A null jsonObject makes !! throw, and the job fails with fatal code -3.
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
        // Both 0 and 200 count as success; code 500, for example, rejects with 500 and the reply's
        // msg.
        if (replyCode != 0 && 200 != replyCode)
            return reject(replyCode, replyMsg)
        val replyData = try {
            reply["data"].asJsonObject
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        try {
            userSig = replyData.getString("sig")
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        resolve()
    }
}
