/*
 * Models courseware items as a sealed hierarchy of data classes (documents, media, diagnosis
 * reports and homework), each exposing its id through id() and a copy through clone(). clone()
 * rebuilds each object from its fields, copying list fields with toList() or by cloning each
 * element, so a caller can change the copy's var fields and lists without touching the original's
 * nested objects. The companion parses a file-info JSON object: it picks a subtype from the
 * extension of "fileUrl" and builds a Pdf, Mp4, Mp3 or Ppt, or returns null for any other
 * extension. The enums map server integers or descriptions to states, falling back to a sentinel
 * constant when nothing matches.
 */
package com.aldalix.onlineclassroom.model

import com.google.gson.JsonObject
import com.aldalix.classextend.getArray
import com.aldalix.classextend.getBoolean
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getString
import java.util.Locale

/**
 * Being sealed, every subtype is declared inside this class, so a when over CoursewareInfoM can
 * cover all cases without an else branch.
 */
sealed class CoursewareInfoM {
    abstract fun id(): String
    /**
     * Returns Any at this level; each subtype narrows the return type to itself, so callers
     * holding the concrete type get it back without a cast.
     */
    abstract fun clone(): Any

    data class Nsbcw(
        var id: String,
        var name: String): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        /**
         * Both fields are immutable Strings, so rebuilding from the same references gives a copy
         * whose fields can be reassigned independently.
         */
        override fun clone(): Nsbcw {
            return Nsbcw(
                this.id, this.name
            )
        }
    }

    data class Mp3(
        var id: String,
        var name: String,
        var url: String): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        override fun clone(): Mp3 {
            return Mp3(
                this.id, this.name, this.url
            )
        }
    }

    data class Mp4(
        var id: String,
        var name: String,
        var url: String
        ): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        override fun clone(): Mp4 {
            return Mp4(
                this.id, this.name, this.url
            )
        }
    }

    data class Ppt (
        var id: String,
        var name: String,
        var url: String,
        var processStatus: ProcessStatus,
        var failedReason: String?=null): CoursewareInfoM()
    {
        override fun id(): String {
            return id;
        }

        /**
         * processStatus is an enum constant with only val properties and failedReason an immutable
         * String, so the copy shares both by reference.
         */
        override fun clone(): Ppt {
            return Ppt(
                this.id, this.name, this.url, this.processStatus, this.failedReason
            )
        }

        enum class ProcessStatus(val value:Int, val desc:String) {
            UNKNOWN(-999, "未定义状态"),
            FAILED_TO_PARSE(-1, "解析失败"),
            WAITING(0, "排队中"),
            PARSING(1, "解析中"),
            PARSED(2, "解析成功");

            companion object {
                /**
                 * Each lookup is a linear scan over the constants; an integer with no match, e.g.
                 * fromInt(7), yields UNKNOWN rather than throwing, and fromDesc needs an exact
                 * string match.
                 */
                fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
                fun fromDesc(desc: String) = values().firstOrNull { it.desc == desc } ?: UNKNOWN
            }
        }
    }

    data class Pdf (
        var id: String,
        var name: String,
        var images: List<String>,
        var url: String,
        var converted: Boolean): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        /**
         * images is copied with toList(), so adding to or replacing the copy's list leaves the
         * original's list as it was.
         */
        override fun clone(): Pdf {
            return Pdf(
                this.id, this.name,
                this.images.toList(), this.url, this.converted
            )
        }
    }

    data class DiagnosisChapterHomework (
        var id: String,
        var name: String,
        var images: List<String>,
        var studentId: String): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        override fun clone(): DiagnosisChapterHomework {
            return DiagnosisChapterHomework(
                this.id, this.name,
                this.images.toList(), this.studentId
            )
        }
    }

    data class DiagnosisChapterReport (
        var id: String,
        var name: String,
        var pdfUrl: String,
        var images: List<String>,
        var studentId: String): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        override fun clone(): DiagnosisChapterReport {
            return DiagnosisChapterReport(
                this.id, this.name, this.pdfUrl,
                this.images.toList(), this.studentId
            )
        }
    }

    data class DiagnosisChapter (
        var id: String,
        var name: String,
        var studentId: String,
        var homework: DiagnosisChapterHomework?=null,
        var report: DiagnosisChapterReport?=null): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        /**
         * Nested homework and report are cloned too, with null kept as null, so the copy does not
         * share them with the original.
         */
        override fun clone(): DiagnosisChapter {
            return DiagnosisChapter(
                this.id, this.name, this.studentId,
                this.homework?.clone(), this.report?.clone()
            )
        }
    }

    data class Diagnosis (
        var id: String,
        var name: String,
        var studentId: String,
        var chapters: List<DiagnosisChapter> = listOf()): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        /**
         * Each chapter is cloned, which in turn clones its homework and report, giving a deep copy
         * of the whole chapter tree.
         */
        override fun clone(): Diagnosis {
            return Diagnosis(
                this.id, this.name, this.studentId,
                this.chapters.map { c -> c.clone() }
            )
        }
    }

    data class Homework (
        var id: String,
        var name: String,
        var type: Type,
        var status: Status,
        var studentId: String,
        var teacherId: String,
        var coursewareId: String,
        var coursewareName: String,
        var lessonId: String): CoursewareInfoM() {

        override fun id(): String {
            return id;
        }

        override fun clone(): Homework {
            return Homework(
                this.id, this.name,
                this.type, this.status,
                this.studentId, this.teacherId,
                this.coursewareId, this.coursewareName,
                this.lessonId
            )
        }

        /**
         * True only for DOING, CORRECTING and CORRECTED; INVALID, NOT_EXIST and NOT_PUSHED_YET
         * give false.
         */
        fun isHomeworkOk(): Boolean {
            return when(this.status) {
                Status.DOING -> true
                Status.CORRECTING -> true
                Status.CORRECTED -> true
                else -> false
            }
        }

        enum class Type(val value:Int, val desc:String) {
            INVALID(0, "无效值"),
            TEST_BEFORE_CLASS(1, "课前小测"),
            LEARNING_AFTER_CLASS(2, "自主学习");

            companion object {
                /**
                 * Unmatched values fall back to INVALID, e.g. fromInt(9) returns INVALID, so 0 and
                 * any unknown integer end up as the same constant.
                 */
                fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: INVALID
                fun fromDesc(desc: String) = values().firstOrNull { it.desc == desc } ?: INVALID
            }
        }
        enum class Status(val value:Int, val desc:String) {
            INVALID(0, "无效值"),
            DOING(1, "未提交"),
            CORRECTING(2, "未批改"),
            CORRECTED(3, "已批改"),
            NOT_EXIST( 4,"不存在"),
            NOT_PUSHED_YET(5, "未推送");

            companion object {
                /**
                 * Same fallback as Type: fromInt(6) gives INVALID, which isHomeworkOk then reports
                 * as false.
                 */
                fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: INVALID
                fun fromDesc(desc: String) = values().firstOrNull { it.desc == desc } ?: INVALID
            }
        }
    }

    companion object {
        /**
         * The local functions below all read the same jsonObj and are only called from the when at
         * the end, after the URL extension has been matched.
         */
        fun fromFileInfoJsonObject(jsonObj: JsonObject): CoursewareInfoM? {
            fun pdf(): Pdf {
                val hasConvert = jsonObj.getBoolean("hasConvert", false)
                // When hasConvert is false the name gets a queued-for-processing suffix, so the
                // display name reflects whether conversion has finished.
                val name = jsonObj.getString("fileName") + (if (hasConvert) "" else "(排队处理中...)")
                // Null entries in the array become empty strings, so images keeps one entry per
                // array element in the same order.
                val images = jsonObj.getArray("convertFileUrlList").map { i -> i?.asString ?: "" }
                val url = jsonObj.getString("fileUrl")
                val id = jsonObj.getString("id")
                return Pdf(id, name, images, url, hasConvert)
            }
            fun mp4(): Mp4 {
                val name = jsonObj.getString("fileName")
                val url = jsonObj.getString("fileUrl")
                val id = jsonObj.getString("id")
                return Mp4(id, name,url)
            }
            fun mp3(): Mp3 {
                val name = jsonObj.getString("fileName")
                val url = jsonObj.getString("fileUrl")
                val id = jsonObj.getString("id")
                return Mp3(id, name, url)
            }
            fun ppt(): Ppt {
                // 解析者的状态
                val processorStatus = Ppt.ProcessStatus.fromInt(jsonObj.getInt("fileStatus", 0))
                val processorMessage = "(处于未定义的状态！)"
                // Stays null for FAILED_TO_PARSE, PARSING and PARSED; only the WAITING and UNKNOWN
                // branches assign it.
                var failedReason: String? = null
                val originalPptName = jsonObj.getString("fileName")
                val pName = when(processorStatus) {
                    Ppt.ProcessStatus.FAILED_TO_PARSE -> {
                        "$originalPptName(文档不规范)"
                    }
                    Ppt.ProcessStatus.WAITING -> {
                        // getString is called before the has() check, so the printed notice only
                        // reports the key's absence after the read has already happened.
                        failedReason = jsonObj.getString("pptConvertErrorReason")
                        if (!jsonObj.has("pptConvertErrorReason")) {
                            print("pptConvertErrorReason字段不存在！")
                        }
                        "$originalPptName(排队中…)"
                    }
                    Ppt.ProcessStatus.PARSING -> {
                        "$originalPptName(正在处理中…)"
                    }
                    // UNKNOWN uses processorMessage both as failedReason and as the name suffix,
                    // e.g. a fileStatus of 7 gives the fileName followed by that message.
                    Ppt.ProcessStatus.UNKNOWN -> {
                        failedReason = processorMessage
                        "$originalPptName$processorMessage"
                    }
                    else -> {
                        // 对于解析成功的情况，不添加特殊说明
                        originalPptName
                    }
                }
                // This is the same value whose text after the last '.', upper-cased with
                // Locale.ROOT, chose this branch, so "a.pptx" and "a.PPT" both reach ppt().
                val url = jsonObj.getString("fileUrl")
                val id = jsonObj.getString("id")
                // The result keeps the raw status next to the decorated name, so callers can test
                // the state without parsing the name suffix.
                return Ppt(id, pName, url, processorStatus, failedReason)
            }

            // the file type is taken from the extension of the file URL
            return when (jsonObj.getString("fileUrl").split('.').last().toUpperCase(Locale.ROOT)) {
                "PDF" -> pdf()
                "MP4" -> mp4()
                "MP3" -> mp3()
                "PPT", "PPTX" -> ppt()
                else -> null
            }
        }
    }
}
