/*
 * Turns a numeric message type code and its raw bytes into the matching protobuf message object.
 * When the companion is first used, it builds a table that maps each code to a static
 * parseFrom(byte[]) method, found by reflection from pairs of enum constant names and message
 * class names across three proto modules. Each call to parse then only looks up the code and
 * invokes the stored method. Entries that cannot be resolved are logged and skipped, so their
 * codes later parse to null rather than failing.
 */
package com.aldalix.onlineclassroom

import android.util.Log
import com.google.protobuf.GeneratedMessage
import com.aldalix.common.module.member.proto.MemberModule
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class MsgParser {
    companion object {
        /**
         * Keyed by the value that getNumber() returns for an enum constant. Several keys can share
         * one Method, as with the IMAGE_* codes that all map to CanvasImage. It is written only
         * during companion init and read by parse.
         */
        private val parseMethods = mutableMapOf<Int, Method>()
        init {
            for ((enumName, msgClsName) in listOf(
                            "MEMBER_RESPONSE" to "MemberResponse",
                            "MEMBER_RECONNECT" to "MemberReconnect",
                            "MEMBER_ONLINE_STATUS" to "MemberOnlineStatusResponse",
                            "MEMBER_ONLINE_STATUS_LIST" to "MemberOnlineStatusListResponse"
                    )) {
                // Member codes and their classes both come from MemberModule.
                addParseFun(MemberModule::class.java, MemberModule.MemberProtoMsgType::class.java, enumName, msgClsName)
            }

            // no history msg
            for ((enumName, msgClsName) in listOf(
                    "CLASSROOM_RTT_CONTROL" to "ClassroomRTTControl",
                    "ELEMENT_SELECTED" to "CanvasElementSelected",
                    "ELEMENT_DELETED" to "CanvasElementDeleted",
                    "ELEMENT_MOVED" to "CanvasElementMoved",
                    "PEN_DOWN" to "CanvasPenDown",
                    "PEN_DRAW" to "CanvasPenDraw",
                    "PEN_DONE" to "CanvasPenDone",
                    "PEN_DELETED" to "CanvasPenDeleted",
                    "PEN_MOVED" to "CanvasPenMoved",
                    "TEXT_ADDED" to "CanvasTextAdded",
                    "TEXT_CHANGED" to "CanvasTextChanged",
                    "TEXT_DONE" to "CanvasTextDone",
                    "TEXT_DELETED" to "CanvasTextDeleted",
                    "TEXT_MOVED" to "CanvasTextMoved",
                    "IMAGE_ADDED" to "CanvasImage",
                    "IMAGE_RESIZED" to "CanvasImage",
                    "IMAGE_DELETED" to "CanvasImage",
                    "IMAGE_MOVED" to "CanvasImage",
                    "ELLIPSE_DOWN" to "CanvasEllipse",
                    "ELLIPSE_DRAW" to "CanvasEllipse",
                    "ELLIPSE_DONE" to "CanvasEllipse",
                    "ELLIPSE_DELETED" to "CanvasEllipse",
                    "ELLIPSE_MOVED" to "CanvasEllipse",
                    "RECT_DOWN" to "CanvasRect",
                    "RECT_DRAW" to "CanvasRect",
                    "RECT_DONE" to "CanvasRect",
                    "RECT_DELETED" to "CanvasRect",
                    "RECT_MOVED" to "CanvasRect",
                    "LASER_BEGIN" to "CanvasLaserBegin",
                    "LASER_MOVE" to "CanvasLaserMove",
                    "LASER_END" to "CanvasLaserEnd",
                    "CANVAS_SCROLL" to "CanvasScroll",
                    "CAMERA_CONTROL" to "CameraControl",
                    "HOMEWORK_CONTROL" to "HomeworkControl",
                    "SUBJECT_CONTROL" to "SubjectControl",
                    "SUBJECT_CONTROL_V2" to "SubjectControl",
                    "COURSEWARE_CONTROL" to "CoursewareControl",
                    "COURSEWARE_CONTROL_V2" to "CoursewareControl",
                    "SHOW_EMOTICON" to "ShowEmoticon",
                    "PERMISSION_CONTROL" to "PermissionControl",
                    "CLASSROOM_REWARD_CONTROL" to "ClassroomRewardControl",
                    "CDTIMER_CONTROL" to "CDTimerControls",
                    "MEDIA_CONTROL" to "MediaControl",
                    "DOCUMENT_V2_CONTROL" to "DocumentControl",
                    "PPT_CONTROL" to "PptControl",
                    "AI_MEDIA_LIST" to "AIMediaList"
            )) {
                // Several enum names repeat one message class: the four IMAGE_* names, the five
                // ELLIPSE_* names and the five RECT_* names each register their own code, and
                // every one of those codes parses with the same class's parseFrom.
                addParseFun(TrailModule::class.java, TrailModule.TrailProtoMsgType::class.java, enumName, msgClsName)
            }

            for ((enumName, msgClsName) in listOf(
                            "TRAIL_HISTORY" to "TrailHistoryList",
                            "TEXT_HISTORY" to "TextHistoryList",
                            "SUBJECT_PAGE_HISTORY" to "SubjectPageDataHistoryList",
                            "COURSEWARE_HISTORY" to "CoursewareControlHistoryList",
                            "CANVASSCROLL_HISTORY" to "CanvasScrollHistoryList",
                            "DOCUMENT_HISTORY" to "DocumentHistoryList",
                            "TRAIL_PPT_CONTROL_HISTORY" to "PptHistoryList",
                            "TRAIL_CANVAS_RECT_HISTORY" to "CanvasRectHistoryList",
                            "TRAIL_CANVAS_ELLIPSE_HISTORY" to "CanvasEllipseHistoryList",
                            "TRAIL_CANVAS_IMAGE_HISTORY" to "ImageHistoryList",
                            "HOMEWORK_HISTORY" to "HomeworkHistoryList",
                            "CLASSROOM_REWARD_HISTORY" to "ClassroomRewardHistoryList",
                            "CAMERA_CONTROL_HISTORY" to "CameraControlHistoryList"
                    )) {
                // History codes and their list classes both come from TrailRedisModule.
                addParseFun(TrailRedisModule::class.java, TrailRedisModule.TrailRedisProtoMsgType::class.java, enumName, msgClsName)
            }

            // history type code, but the message class lives in TrailModule
            for ((enumName, msgClsName) in listOf(
                            "PERMISSION_CONTROL_HISTORY" to "PermissionControl"
                    )) {
                // The code is looked up in the TrailRedisModule enum, but parseFrom comes from the
                // PermissionControl class in TrailModule, so this history code decodes to the same
                // type as PERMISSION_CONTROL.
                addParseFun(TrailModule::class.java, TrailRedisModule.TrailRedisProtoMsgType::class.java, enumName, msgClsName)
            }
        }

        /**
         * Resolves one enum name to its numeric code and one message class name to its
         * parseFrom(byte[]) method, then stores the pair. Any lookup failure logs an error and
         * returns without adding an entry.
         */
        private fun addParseFun(packetCls: Class<*>, enumCls: Class<*>, enumName: String, msgClsName: String) {
            // The match uses toString() on each constant. A null enumConstants, which happens when
            // enumCls is not an enum, is treated like a missing name.
            val enumVal = enumCls.enumConstants?.find { it.toString() == enumName }
            if (enumVal == null) {
                Log.e(javaClass.name, "无法添加消息解析方法！未能从${enumCls.name}中找到名为$enumName" + "的枚举值。")
                return
            }
            val getNumberFunc: Method
            getNumberFunc = try {
                enumCls.getMethod("getNumber")
            } catch (e: Exception) {
                Log.e(javaClass.name, "无法添加消息解析方法！未能从${enumCls.name}中找到getNumber()" + "函数。")
                e.printStackTrace()
                return
            }
            // The reflective result comes back boxed, so it is cast to Int for use as the map key.
            val packetCode = getNumberFunc.invoke(enumVal) as Int
            // It searches only the member classes returned by packetCls.classes. It matches on the
            // binary-name suffix, for example "$MemberResponse" for a class named like
            // "MemberModule$MemberResponse", so a class whose name merely ends in the same text,
            // such as "XMemberResponse", does not match.
            val msgCls = packetCls.classes.firstOrNull { it.name.endsWith("$$msgClsName") }
            if (msgCls == null) {
                Log.e(javaClass.name, "无法添加消息解析方法！未能从${packetCls.name}中找到名为$msgClsName" + "的消息类。")
                return
            }
            val parseFromFunc: Method
            parseFromFunc = try {
                msgCls.getMethod("parseFrom", ByteArray::class.java)
            } catch (e: Exception) {
                Log.e(javaClass.name, "无法添加消息解析方法！未能从${msgCls.name}中找到parseFrom(byte[])函数。")
                e.printStackTrace()
                return
            }
            // If two registrations give the same code, the later one replaces the earlier.
            parseMethods[packetCode] = parseFromFunc
        }
    }

    /**
     * Returns null when no parser is registered for the type.
     */
    fun parse(type: Short, bytes: ByteArray): GeneratedMessage? {
        try {
            // toInt() sign-extends the Short, so only codes from -32768 to 32767 can be looked up.
            val func = parseMethods[type.toInt()]
            // The receiver is null because parseFrom is static.
            return if (func != null) func.invoke(null, bytes) as GeneratedMessage? else null
        } catch (e: InvocationTargetException) {
            throw e.targetException
        } catch (e: Exception) {
            throw e
        }
    }
}
