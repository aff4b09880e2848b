/*
 * Registers an identifier and nickname with the live IM service and collects the account details
 * it returns. start sends both inputs as GET parameters through the JsonRequester. The listener
 * set in init forwards requester rejections and fatal errors unchanged. On success, parse checks
 * the reply code and copies userId, userSig and accountStatus from the data object into outputs
 * before resolving.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester

class ImportIMAccountJob: Job<ImportIMAccountJob>() {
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

    var identifier: String
        get() = getOrSetInput("identifier", "")
        set(v) {
            setInput("identifier", v)
        }
    var nickName: String
        get() = getOrSetInput("nickName", "")
        set(v) {
            setInput("nickName", v)
        }

    /**
     * Unlike the inputs, these outputs have no default and are read by casting getOutput's result
     * to String?.
     */
    var userId: String?
        get() = getOutput("userId") as String?
        private set(v) {
            setOutput("userId", v)
        }
    var userSig: String?
        get() = getOutput("userSig") as String?
        private set(v) {
            setOutput("userSig", v)
        }
    var accountStatus: String?
        get() = getOutput("accountStatus") as String?
        private set(v) {
            setOutput("accountStatus", v)
        }

    override fun start() {
        _requester.config.url = AppConfig.httpApiUrl + "live/im/importAccount"
        _requester.config.method = "GET"
        _requester.config.params["identifier"] = identifier
        _requester.config.params["nickName"] = nickName
        _requester.start()
    }

    private fun onRequesterResolved() {
        val reply = try {
            // If the requester produced no JSON object, !! throws and the job fails with fatal
            // code -3.
            _requester.jsonObject!!
        } catch (err: Exception) {
            return fatal(-3, err)
        }
        parse(reply)
    }

    fun parse(reply: JsonObject) {
        val replyCode = try {
            // Gson returns null for a missing code member, and asInt fails on a non-numeric one;
            // either case becomes fatal -5.
            reply["code"].asInt
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        val replyMsg = reply.getString("msg")
        if (replyCode != 0 && 200 != replyCode)
            return reject(replyCode, replyMsg)
        val replyData = try {
            reply["data"].asJsonObject
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        // The three outputs are assigned in order, so if a later read throws, the earlier ones
        // stay set even though the job ends with fatal -5.
        try {
            userId = replyData.getString("userId")
            userSig = replyData.getString("userSig")
            accountStatus = replyData.getString("accountStatus")
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        resolve()
    }
}
