/*
 * Loads the homework for a lesson and exposes it as a list of Homework objects whose names carry a
 * type-dependent prefix. start picks one of two endpoints from isLastLesson, always sends lessonId
 * as arrangementId, and starts the requester. Success leads to onRequesterResolved and then parse,
 * while rejections and fatal errors pass straight to this job. parse accepts code 0 or 200, skips
 * any entry that fails to parse, then stores the list and resolves.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.CoursewareInfoM

class HomeworkListJob : Job<HomeworkListJob>() {

    private val _requester=JsonRequester().apply {
        setListener(object : Listener {
            override fun onJobResolved() = onRequesterResolved()
            override fun onJobRejected(code: Int, msg: String) {
                reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                fatal(code, err)
            }

        })
    }

    // Callers get copies so the stored list stays unchanged
    var homeworkList: List<CoursewareInfoM.Homework> get() = getOutputOr("homeworkList", emptyList<CoursewareInfoM.Homework>()).map { it.clone() }
            private set(v) = setOutput("homeworkList", v)

    var lessonId: String
        get() = getOrSetInput("lessonId", "")
        set(v) = setInput("lessonId", v)

    var isLastLesson: Boolean
        get() = getOrSetInput("isLastLesson", false)
        set(v) = setInput("isLastLesson", v)

    override fun start() {
        // When isLastLesson is true the getLastTimeLesson endpoint is used, otherwise getLesson.
        // Either way the lesson is sent as a param, not in the path.
        if (!isLastLesson) {
            _requester.config.url = AppConfig.httpApiUrl + "live/homework/getLesson/"
        } else {
            _requester.config.url = AppConfig.httpApiUrl + "live/homework/getLastTimeLesson/"
        }
        _requester.config.apply {
            params["arrangementId"] = lessonId
        }
        _requester.start()
    }

    fun parse(reply: JsonObject) {
        val code = try {
            reply.get("code").asInt
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        val msg = reply.getString("msg")
        when (code) {
            // Both 0 and 200 count as success, and any other code is passed to reject with msg.
            0, 200 -> {
            }
            else -> {
                reject(code, msg)
                return
            }
        }

        val jDataArr = try {
            reply.get("data").asJsonArray
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val homeworkList = ArrayList<CoursewareInfoM.Homework>()
        // Each entry is parsed on its own. An exception prints its stack trace and skips only that
        // entry.
        for (jData in jDataArr) {
            val homework = try {
                jData.asJsonObject.let { jHomework ->
                    val title = jHomework.get("coursewareOnlineName").asString
                    val type= CoursewareInfoM.Homework.Type.fromInt(jHomework["hworkType"].asInt)
                    // The when is used as an expression with no else, so it must cover every Type
                    // value. A new Type value needs a branch here.
                    val prefix = when (type) {
                        CoursewareInfoM.Homework.Type.INVALID -> "作业-"
                        CoursewareInfoM.Homework.Type.TEST_BEFORE_CLASS-> "课前小测-"
                        CoursewareInfoM.Homework.Type.LEARNING_AFTER_CLASS -> "自主学习-"
                    }
                    // The prefixed title becomes the display name, and the plain title is passed
                    // too. Every field read here is required, so any missing or mistyped one skips
                    // the entry.
                    CoursewareInfoM.Homework(
                            jHomework.get("id").asString,
                            prefix + title,
                            type,
                            CoursewareInfoM.Homework.Status.fromInt(jHomework["status"].asInt),
                            jHomework["studentId"].asString,
                            jHomework["teacherId"].asString,
                            jHomework["coursewareOnlineId"].asString,
                            title,
                            jHomework["lessonId"].asString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            homeworkList.add(homework)
        }
        // The stored list is replaced only after every entry has been processed, and resolve
        // follows.
        this.homeworkList=homeworkList
        resolve()
    }

    private fun onRequesterResolved() {
        val jReply = try {
            // A missing reply object ends the job with fatal(-5), the same as an unreadable reply.
            _requester.jsonObject ?: throw NullPointerException()
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        parse(jReply)
    }


}
