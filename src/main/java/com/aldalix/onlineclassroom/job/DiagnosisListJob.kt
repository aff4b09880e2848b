/*
 * Fetches a student's diagnosis reports and builds Diagnosis objects from them, each with chapters
 * that carry homework image URLs and a report. start sends studentId to the report endpoint, and
 * on success onRequesterResolved hands the reply object to parse. parse checks "code", walks the
 * "data" array, then sets diagnosisList and resolves. Below the top level, parsing is lenient: a
 * malformed diagnosis is skipped, a malformed chapter is dropped, and a malformed homework or
 * report part becomes null, with the stack trace printed each time. studentId is read again during
 * parsing and copied into every object that is built.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getArray
import com.aldalix.classextend.getObject
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.CoursewareInfoM

class DiagnosisListJob : Job<DiagnosisListJob>() {

    private var _requester = JsonRequester().apply {
        setListener(object : Listener {
            override fun onJobResolved() = onRequesterResolved()
            override fun onJobRejected(code: Int, msg: String) = reject(code, msg)
            override fun onJobFatal(code: Int, err: Exception) = fatal(code, err)
        })
    }

    var diagnosisList: List<CoursewareInfoM.Diagnosis>
        get() = getOutputOr("diagnosisList", emptyList())
        private set(v) = setOutput("diagnosisList", v)

    var studentId: String
        get() = getOrSetInput("studentId", "")
        set(v) = setInput("studentId", v)

    override fun start() {
        _requester.config.apply {
            url = AppConfig.httpApiUrl + "live/homework/studentReport/get"
            params["studentId"] = studentId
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
        // Only code 0 counts as success here. Any other value, including 200, is passed to reject
        // with msg.
        when (code) {
            0 -> {
            }
            else -> {
                reject(code, msg)
                return
            }
        }
        // A missing or non-array data field is fatal. An empty array still resolves, with an empty
        // list.
        val jDataArr = try {
            reply["data"].asJsonArray
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }
        val diagnosisList = ArrayList<CoursewareInfoM.Diagnosis>()
        for (jData in jDataArr) {
            // diagCourseId and diagCourseName are required as strings, and if either fails the
            // whole diagnosis is skipped via continue.
            val diagnosis = try {
                jData.asJsonObject.let { jDiagnosis ->
                    CoursewareInfoM.Diagnosis(
                        jDiagnosis.get("diagCourseId").asString,
                        jDiagnosis.get("diagCourseName").asString,
                        studentId
                    ).also { diagnosis ->
                        diagnosis.chapters = jDiagnosis.getArray("chapters").withIndex()
                            .mapNotNull { ic ->
                                try {
                                    // withIndex gives each chapter its array position, which
                                    // becomes its id as a string, so the third chapter gets "2". A
                                    // failed chapter is removed by mapNotNull but still uses up
                                    // its index, so the ids can have gaps.
                                    parseJsonChapter(ic.index, diagnosis.name, ic.value.asJsonObject)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            diagnosisList.add(diagnosis)
        }
        this.diagnosisList = diagnosisList
        resolve()
    }


    /**
     * chapterName is required. Failures inside the homework or report parsers only null that part
     * and do not drop the chapter.
     */
    private fun parseJsonChapter(index: Int, diagnosisName: String, jChapter: JsonObject): CoursewareInfoM.DiagnosisChapter? {
        return try {
            val chapterName = jChapter["chapterName"].asString
            CoursewareInfoM.DiagnosisChapter(
                index.toString(),
                chapterName,
                studentId,
                parseJsonChapterHomework(diagnosisName, chapterName, jChapter.getObject("homeworkSubject")),
                parseJsonChapterReport(diagnosisName, chapterName, jChapter.getObject("studentReportArchivesDTO"))
            )

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseJsonChapterHomework(diagnosisName: String, chapterName: String, jChaptersHomework: JsonObject): CoursewareInfoM.DiagnosisChapterHomework? {
        return try {
            val homeWorkId = jChaptersHomework["homeworkId"].asString
            // Each question URL is urlBase plus its homeworkSubjectId. For example, homeworkId 7
            // and subject 12 give "...diagnose?homeworkId=7&hworkSubjectId=12". The title joins
            // the diagnosis name, the chapter name and a fixed suffix with hyphens.
            val urlBase = AppConfig.coursewareImageUrl + "diagnose?homeworkId=" + homeWorkId + "&hworkSubjectId="
            CoursewareInfoM.DiagnosisChapterHomework(
                homeWorkId,
                "$diagnosisName-$chapterName-作答情况",
                jChaptersHomework.getArray("subjectAndAnswers").mapNotNull { jSubject ->
                    try {
                        // A subject without a homeworkSubjectId is dropped, and the rest of the
                        // homework is still built.
                        urlBase + jSubject.asJsonObject["homeworkSubjectId"].asString
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                },
                studentId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseJsonChapterReport(diagnosisName: String, chapterName: String, jChapterReport: JsonObject): CoursewareInfoM.DiagnosisChapterReport? {
        return try {
            CoursewareInfoM.DiagnosisChapterReport(
                jChapterReport["id"].asString,
                "$diagnosisName-$chapterName-诊断报告",
                jChapterReport["pdfUrl"].asString,
                jChapterReport.getArray("pictureUrls").map {
                    it.asString
                },
                studentId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun onRequesterResolved() {
        val jReply = try {
            // A missing reply object is treated like a parse failure and ends the job with
            // fatal(-5).
            _requester.jsonObject ?: throw NullPointerException()
        } catch (e: Exception) {
            fatal(-5, e)
            return
        }

        parse(jReply)
    }
}
