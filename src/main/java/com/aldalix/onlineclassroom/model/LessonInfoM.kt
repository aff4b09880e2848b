/*
 * Models one lesson's basic data: its time span, teachers, students, courseware or paper, and
 * preparation and push flags. The companion's fromJsonObject reads a flat Gson JsonObject field by
 * field and builds an instance. Integer codes in the JSON go through the nested enums' fromValue,
 * which turn any unmatched code into UNKNOWN. The coursewares list starts empty after parsing, and
 * clone gives callers a copy whose lists are no longer shared with the source.
 */
package com.aldalix.onlineclassroom.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.aldalix.classextend.formFormat
import com.aldalix.classextend.getBoolean
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getString
import java.text.ParseException
import java.util.Calendar

/**
 *基本课程信息
 */
data class LessonInfoM(
        var lessonId: String, // 课程ID
        var lessonName: String, // 课程名称 ：老师名-科目-年级
        var timeFrom: Calendar, // 上课时间
        var timeTo: Calendar, // 下课时间
        var teacherIds: List<String>, // 老师信息
        var teacherNames: List<String>, // 老师信息
        var studentIds: List<String>, // 学生信息
        var studentNames: List<String>, // 学生信息
        var subjectName: String, // 学科名称
        var gradeName: String, // 年级名称
        var hasStudyReport: Boolean, // 有学习报告

        var coursewareType: CoursewareType = CoursewareType.UNKNOWN, // 课件类型
        var coursewareId: String = "", // Id
        var coursewareName: String = "", // 名称
        var coursewares: List<CoursewareInfoM> = emptyList(), // 课件信息
        var paperId: String = "", // 试卷Id
        var paperName: String = "", // 试卷名称

        var hasParentComment: Boolean = false, // 是否已填写家长评价
        var classType: ClassType, // 课程类型
        var courseCategoryName: String, // 分类名称
        var broadcastTag: BroadcastTag, // 直播课标识
        var prepared: Boolean = false, // 已准备
        var preparedOnTime: Boolean = false, // 按时准备
        var pushed: Boolean = false, // 已推送
        var pushedOnTime: Boolean = false // 按时推送
) {
    /**
     * Each constant pairs the integer code read from JSON with a display label. UNKNOWN uses -1,
     * the same default that fromJsonObject passes to getInt.
     */
    enum class CoursewareType(val value: Int, val desc: String) {
        UNKNOWN(-1, ""), STANDARD(0, "标准导学案"), NOT_STANDARD(1, "非标准导学案"), TEST_PAPER(2, "试卷");

        companion object {
            /**
             * Does a linear search over all constants and returns the first match, or UNKNOWN when
             * none matches. For example, fromValue(2) gives TEST_PAPER and fromValue(7) gives
             * UNKNOWN; fromName and fromDesc follow the same rule.
             */
            fun fromValue(value: Int): CoursewareType = values().firstOrNull { it.value == value } ?: UNKNOWN
            fun fromName(name: String): CoursewareType = values().firstOrNull { it.name == name } ?: UNKNOWN
            fun fromDesc(desc: String): CoursewareType = values().firstOrNull { it.desc == desc } ?: UNKNOWN
        }
    }

    enum class BroadcastTag(val value: Int, val desc: String) {
        /**
         * NORMAL and LIVE are the only codes that fromValue recognises (0 and 1); any other code
         * falls back to UNKNOWN.
         */
        UNKNOWN(-1, ""), NORMAL(0, "普通在线课"), LIVE(1, "直播课");

        companion object {
            fun fromValue(value: Int): BroadcastTag = values().firstOrNull { it.value == value } ?: UNKNOWN
            fun fromName(name: String): BroadcastTag = values().firstOrNull { it.name == name } ?: UNKNOWN
            fun fromDesc(desc: String): BroadcastTag = values().firstOrNull { it.desc == desc } ?: UNKNOWN
        }
    }

    enum class ClassType(val value: Int, val desc: String) {
        /**
         * ONE_ON_ONE is code 0 and ONE_ON_SOME is code 1. Codes with no match become UNKNOWN
         * through the lookups below.
         */
        UNKNOWN(-1, ""), ONE_ON_ONE(0, "一对一"), ONE_ON_SOME(1, "一对多");

        companion object {
            fun fromValue(value: Int): ClassType = values().firstOrNull { it.value == value } ?: UNKNOWN
            fun fromName(name: String): ClassType = values().firstOrNull { it.name == name } ?: UNKNOWN
            fun fromDesc(desc: String): ClassType = values().firstOrNull { it.desc == desc } ?: UNKNOWN
        }
    }

    /**
     * copy() is shallow, so on its own the clone would share the list objects held by this
     * instance.
     */
    fun clone(): LessonInfoM {
        val _m = copy()
        // Each list is rebuilt with toList() so that reassigning or mutating lists on the clone
        // leaves this instance's lists untouched.
        _m.teacherIds = teacherIds.toList()
        _m.teacherNames = teacherNames.toList()
        _m.studentIds = studentIds.toList()
        _m.studentNames = studentNames.toList()
        // Each courseware is replaced by the result of its own clone(), cast back to
        // CoursewareInfoM.
        _m.coursewares = coursewares.map { it.clone() as CoursewareInfoM }
        return _m
    }

    companion object {
        /**
         * The declared ParseException belongs to the parse steps below.
         */
        @Throws(ParseException::class)
        fun fromJsonObject(jsonObj: JsonObject): LessonInfoM {
            val jsonElement: JsonElement = jsonObj
            val id = jsonElement.getString("id")
            val courseName = jsonElement.getString("courseName")
            val gradeName = jsonElement.getString("gradeName")
            // Builds the display name from three fields in teacher-course-grade order. For
            // example, teacherName "T", courseName "Math" and gradeName "G3" give "T-Math-G3".
            val name = "${jsonElement.getString("teacherName")}-${jsonElement.getString("courseName")}-${jsonElement.getString("gradeName")}"
            // The JSON has one teacher per lesson, so both teacher lists always hold exactly one
            // entry.
            val teacherIds = listOf(jsonElement.getString("teacherId"))
            val teacherNames = listOf(jsonElement.getString("teacherName"))
            // Uses studentIdList only when it is a non-empty JSON array. If the list is missing,
            // is not an array, or is [], the result is a one-element list from "studentId".
            val studentIds = jsonObj.get("studentIdList").let {
                if (it != null && it.isJsonArray) {
                    if (it.asJsonArray.size() > 0) it.asJsonArray.map { it?.asString ?: "" } else listOf(jsonElement.getString("studentId"))
                } else listOf(jsonElement.getString("studentId"))
            }
            // Same fallback rule as studentIds, using studentNameList and "studentName".
            val studentNames = jsonObj.get("studentNameList").let {
                if (it != null && it.isJsonArray) {
                    if (it.asJsonArray.size() > 0) it.asJsonArray.map { it?.asString ?: "" } else listOf(jsonElement.getString("studentName"))
                } else listOf(jsonElement.getString("studentName"))
            }
            // The -1 default maps to CoursewareType.UNKNOWN.
            val coursewareType = CoursewareType.fromValue(jsonElement.getInt("coursewareType", -1))
            val coursewareId = jsonElement.getString("coursewareId")
            // Removes these HTML entity texts literally, e.g. "A&nbsp;B" becomes "AB". Other
            // entities stay as they are.
            val coursewareName = jsonElement.getString("coursewareName").replace(Regex("&nbsp;|&ensp;|&emsp;|&thinsp;|&zwnj;|&zwj;"), "")
            val paperId = jsonElement.getString("paperId")
            // Applies the same entity-stripping regex as coursewareName.
            val paperName = jsonElement.getString("paperName").replace(Regex("&nbsp;|&ensp;|&emsp;|&thinsp;|&zwnj;|&zwj;"), "")
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss, for example "2000-01-01
            // 08:30:00".
            val timeFrom = Calendar.getInstance().formFormat("yyyy-MM-dd HH:mm:ss", jsonElement.getString("timeFrom"))
            val timeTo = Calendar.getInstance().formFormat("yyyy-MM-dd HH:mm:ss", jsonElement.getString("timeTo"))
            val hasStudyReport = jsonElement.getBoolean("push")
            // The flag is true whenever the parentComment text is non-empty; the text itself is
            // not kept.
            val hasParentComment = jsonElement.getString("parentComment").isNotEmpty()
            val classType = ClassType.fromValue(jsonElement.getInt("classType", -1))
            val courseCategoryName = jsonElement.getString("courseCategoryName")
            val broadcastTag = BroadcastTag.fromValue(jsonElement.getInt("broadcastTag", -1))
            val prepared = jsonElement.getBoolean("prepared")
            val preparedOnTime = jsonElement.getBoolean("preparedOntime")
            // Reads the same "push" key as hasStudyReport, so the two flags are equal when an
            // instance is first built.
            val pushed = jsonElement.getBoolean("push")
            val pushedOnTime = jsonElement.getBoolean("pushOntime")
            // coursewares is always passed as empty here, so it has to be filled in after parsing
            // if it is needed.
            return LessonInfoM(
                    id, name, timeFrom, timeTo,
                    teacherIds, teacherNames,
                    studentIds, studentNames,
                    courseName, gradeName,
                    hasStudyReport,
                    coursewareType = coursewareType,
                    coursewareId = coursewareId,
                    coursewareName = coursewareName,
                    coursewares = emptyList(),
                    paperId = paperId, paperName = paperName,
                    hasParentComment = hasParentComment,
                    classType = classType,
                    courseCategoryName = courseCategoryName,
                    broadcastTag = broadcastTag,
                    prepared = prepared,
                    preparedOnTime = preparedOnTime, pushed = pushed, pushedOnTime = pushedOnTime
            )
        }
    }
}
