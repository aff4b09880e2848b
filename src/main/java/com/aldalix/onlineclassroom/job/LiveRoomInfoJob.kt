/*
 * Looks up the live classroom for a lesson and keeps only its pid. start sends lessonId as the
 * classId parameter. On success, parse requires reply code 0, reads data.pid as an integer into a
 * LiveRoomInfoM and stores it as the liveRoomInfo output before resolving. The listener from init
 * forwards requester rejections and fatal errors unchanged.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.LiveRoomInfoM

class LiveRoomInfoJob : Job<LiveRoomInfoJob>() {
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

    var liveRoomInfo: LiveRoomInfoM?
        get() = getOutput("liveRoomInfo") as LiveRoomInfoM?
        private set(v) {
            setOutput("liveRoomInfo", v)
        }

    override fun start() {
        _requester.config.url = AppConfig.httpApiUrl + "live/classroom/get"
        // The lesson id input travels to the server under the name classId.
        _requester.config.params["classId"] = lessonId
        _requester.start()
    }

    private fun onRequesterResolved() {
        val reply = try {
            // A null jsonObject triggers the !! exception, which is reported as fatal -3.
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
        if (replyCode != 0)
            return reject(replyCode, replyMsg)
        val replyData = try {
            reply["data"].asJsonObject
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        this.liveRoomInfo = try {
            // A missing pid gives null and throws, and a value such as "abc" fails asInt; either
            // case ends in fatal -5 with liveRoomInfo unset.
            LiveRoomInfoM(replyData["pid"].asInt)
        } catch (err: Exception) {
            return fatal(-5, err)
        }
        resolve()
    }
}
