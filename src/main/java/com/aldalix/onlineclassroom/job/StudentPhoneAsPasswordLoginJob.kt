/*
 * Logs a student in by posting a phone number and password as a URL-encoded form to the student
 * login endpoint, then reads the account id and name from the JSON reply. The caller sets phone
 * and password and then calls start. The inner requester's listener passes its transport
 * rejections and fatal errors straight through, and hands a received reply to onRequesterResolved.
 * Inputs and outputs sit in the Job's input and output stores, so userId and userName read as
 * empty until the job resolves.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import java.net.URLEncoder

class StudentPhoneAsPasswordLoginJob: Job<StudentPhoneAsPasswordLoginJob>() {

    /**
     * Output written only inside onRequesterResolved; it stays an empty string if parsing stops
     * early.
     */
    var userId: String
        get() = getOutputOr("userId", "")
        private set(v) { setOutput("userId", v) }

    var userName: String
        get() = getOutputOr("userName", "")
        private set(v) { setOutput("userName", v) }

    var phone: String
        get() = getOrSetInput("phone", "")
        set(v) { setInput("phone", v) }

    var password: String
        get() = getOrSetInput("password", "")
        set(v) { setInput("password", v) }

    private val _requester = JsonRequester()

    /**
     * The listener is attached at construction, before start can run, because it is the only route
     * by which the reply reaches this job.
     */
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
        _requester.config.url = "${AppConfig.httpApiUrl}live/student/login"
        _requester.config.method = "POST"
        _requester.config.contentType = "application/x-www-form-urlencoded;charset=UTF-8"
        // form values are URL-encoded so that '&', '+' or '%' in them survive
        _requester.config.data = "mobile=${URLEncoder.encode(phone, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()
        _requester.start()
    }

    /**
     * Checks the reply in a fixed order: body, numeric code, data object, then the two fields
     * under qidiTeacherDTO. It stops at the first failure. A structural or type error becomes
     * fatal(-5), and a nonzero code becomes reject with the server's msg. resolve runs only after
     * both outputs are set.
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
        userId = try {
            jdata.get("qidiTeacherDTO").asJsonObject.get("id").asString
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        userName = try {
            jdata.get("qidiTeacherDTO").asJsonObject.get("userName").asString
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        resolve()
    }

}
