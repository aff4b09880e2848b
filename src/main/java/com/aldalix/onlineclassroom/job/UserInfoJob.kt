/*
 * Loads a user's profile by placing the user id in the request path and the access token in a
 * query parameter, then builds a UserInfoM from the JSON reply. Callers set token and userId
 * before start. The listener forwards transport failures, and onRequesterResolved turns a received
 * reply into the userInfo output before resolving.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.UserInfoM

class UserInfoJob: Job<UserInfoJob>() {

    /**
     * Reads as a default-constructed UserInfoM until a reply has been parsed.
     */
    var userInfo: UserInfoM
        get() = getOutputOr("userInfo", UserInfoM())
        private set(v) { setOutput("userInfo", v) }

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
        _requester.config.url = "${AppConfig.httpApiUrl}qidicloud/unauthorized/userInfo/$userId"
        _requester.config.method = "GET"
        _requester.config.params["access_token"] = token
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
        // Both 0 and 200 count as success here. For example, code 200 goes on to read data, while
        // 401 rejects with msg.
        if (code != 0 && 200 != code) {
            reject(code, msg)
            return
        }
        val jdata = try {
            json.get("data").asJsonObject
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        // The profile fields are read with getString outside any try, so only a missing body, code
        // or data object triggers fatal(-5). The model takes userId and token from this job's
        // inputs, not from the reply.
        val name = jdata.getString("name")
        val gender = jdata.getString("gender")
        val grade = jdata.getString("grade")
        val mobile = jdata.getString("mobile")
        val birthday = jdata.getString("birthday")
        val orgId = jdata.getString("orgId")
        val headImageUrl = jdata.getString("headImageUrl")
        userInfo = UserInfoM(userId, name, genderName = gender, gradeName = grade, phone = mobile,
                             birthdayText = birthday, orgId = orgId, avatarUrl = headImageUrl, token = token)
        resolve()
    }

}
