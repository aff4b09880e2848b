/*
 * Requests an access token for a student by posting the user name, password and fixed grant fields
 * as a form to the token endpoint, then extracts the token from the JSON reply. The caller sets
 * userName and password before start. The requester's listener forwards transport rejections and
 * fatal errors unchanged and hands a received reply to onRequesterResolved, which stores the token
 * and resolves.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import java.net.URLEncoder

class StudentTokenJob: Job<StudentTokenJob>() {

    /**
     * The setter is public, so a caller may assign a token directly; a successful reply overwrites
     * it.
     */
    var token: String
        get() = getOutputOr("token", "")
        set(v) { setOutput("token", v) }

    var userName: String
        get() = getOrSetInput("userName", "")
        set(v) { setInput("userName", v) }

    var password: String
        get() = getOrSetInput("password", "")
        set(v) { setInput("password", v) }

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
        _requester.config.url = "${AppConfig.httpApiUrl}qidicloud/login/student/token"
        _requester.config.method = "POST"
        _requester.config.contentType = "application/x-www-form-urlencoded;charset=UTF-8"
        // form values are URL-encoded so that '&', '+' or '%' in them survive
        _requester.config.data = ("username=${URLEncoder.encode(userName, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}&grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=read%20write").toByteArray()
        _requester.start()
    }

    /**
     * A code other than 0 rejects with the server's msg. A missing body, code, data object,
     * oauthBody object or access_token string is reported as fatal(-5). resolve is reached only
     * once the token is stored.
     */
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
        token = try {
            jdata.get("oauthBody").asJsonObject.get("access_token").asString
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        resolve()
    }

}
