/*
 * Fetches the teachers linked to a student, optionally filtered by name, through a GET request and
 * turns the JSON array into UserInfoM objects. The caller sets studentId and teacherName, then
 * calls start. The requester's listener forwards transport failures and passes a received reply to
 * onRequesterResolved, which fills teachers and resolves.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getBoolean
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.UserInfoM

class TeacherListJob: Job<TeacherListJob>() {

    /**
     * Output list; it reads as an empty list until a reply has been parsed.
     */
    var teachers: List<UserInfoM>
        get() = getOutputOr("teachers", listOf())
        private set(v) { setOutput("teachers", v) }

    var studentId: String
        get() = getOrSetInput("studentId", "")
        set(v) { setInput("studentId", v) }

    var teacherName: String
        get() = getOrSetInput("teacherName", "")
        set(v) { setInput("teacherName", v) }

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
        _requester.config.url = "${AppConfig.httpApiUrl}live/teacher/findTeacherListByStudentId"
        _requester.config.method = "GET"
        _requester.config.params["studentId"] = studentId
        // The name parameter is always set, even to an empty string when no filter was given.
        _requester.config.params["name"] = teacherName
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
        // Acceptance depends on success, not on code. code is still parsed first, though, so a
        // reply without a numeric code is fatal even when success is true, and a rejection carries
        // that code together with msg.
        val success = json.getBoolean("success")
        val msg = json.getString("msg")
        if (!success) {
            reject(code, msg)
            return
        }
        val jarray = try {
            json.get("data").asJsonArray!!
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        // Array items that are not JSON objects are skipped with a printed stack trace instead of
        // failing the job. teachers can therefore hold fewer entries than the array did, and an
        // empty array resolves with an empty list.
        val list = arrayListOf<UserInfoM>()
        for (jitem in jarray) {
            val jteacher = try {
                jitem.asJsonObject
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            // genderId keeps the raw gender code, while genderName maps "0" and "1" to fixed
            // labels and any other value, including an empty one, to an empty string.
            list.add(
                UserInfoM(
                    id = jteacher.getString("teacherId"),
                    name = jteacher.getString("name"),
                    genderId = jteacher.getString("gender"),
                    genderName = when(jteacher.getString("gender")) { "0" -> "男"; "1" -> "女"; else -> "" },
                    phone = jteacher.getString("mobile"),
                    orgName = jteacher.getString("orgzName"),
                    avatarUrl = jteacher.getString("headImageUrl")
                )
            )
        }
        teachers = list
        resolve()
    }

}
