package com.aldalix.onlineclassroom.viewmodel

import com.google.gson.JsonParser
import com.aldalix.classextend.getString
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * A null message gives an empty preview rather than a placeholder.
 */
fun msgPreviewText(msg: V2TIMMessage?): String {
    if (msg == null) return ""
    return when (msg.elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem.text
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[声音]"
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
        V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[定位]"
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
            val json = try {
                // The custom payload must be a UTF-8 JSON object. If parsing fails, the function
                // returns the not-supported text at once.
                JsonParser.parseString(String(msg.customElem.data, Charsets.UTF_8)).asJsonObject
            } catch (e: Exception) {
                e.printStackTrace()
                return App.instance.getString(R.string.msg_type_not_support_yet)
            }
            // Any type other than the two handled here, including the "unknown" fallback, is shown
            // verbatim.
            when (val type = json.getString("type", "unknown")) {
                "cloud_drive_file" -> App.instance.getString(R.string.msg_cloud_file)
                "temp_class" -> App.instance.getString(R.string.msg_temp_classroom)
                else -> "[暂不支持的自定义消息:${type}]"
            }
        }
        else -> "[未支持消息]"
    }
}
