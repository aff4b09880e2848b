/*
 * Obtains a signature string for a user by sending the user id and token as GET parameters to the
 * signing endpoint. Callers set token and userId before start. The requester's outcome comes back
 * through the listener, and a received reply is parsed in onRequesterResolved into the sig output.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class TrtcSignJob: Job<TrtcSignJob>() {

    var sig: String
        get() = getOutputOr("sig", "")
        private set(v) { setOutput("sig", v) }

    var token: String
        get() = getOrSetInput("token", "")
        set(v) { setInput("token", v) }

    var userId: String
        get() = getOrSetInput("userId", "")
        set(v) { setInput("userId", v) }

    private val _requester = JsonRequester()

    init {
        _requester.setListener(object : Job.Listener {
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

    override fun start() {
        _requester.config.url = "${AppConfig.httpApiUrl}live/tls/signDemo"
        _requester.config.method = "GET"
        // The endpoint takes the user id under the loginName parameter.
        _requester.config.params["loginName"] = userId
        _requester.config.params["token"] = token
        _requester.start()
    }

    private fun onRequesterResolved() {
        val json = try {
            _requester.jsonObject!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val code = try {
            json.get("code").asInt
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val msg = json.getString("msg")
        // Only code 0 counts as success; any other value rejects with the server's msg.
        if (code != 0) {
            reject(code, msg)
            return
        }
        val jdata = try {
            json.get("data").asJsonObject
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        // Unlike the earlier steps, sig is read outside a try, so a missing sig field is not
        // turned into fatal(-5) here; the result then depends on getString.
        sig = jdata.getString("sig")
        resolve()
    }

}
