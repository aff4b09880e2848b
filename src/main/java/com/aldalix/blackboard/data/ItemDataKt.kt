/*
 * Stores a ToolType as its enum ordinal and maps it back, so reordering ToolType constants changes
 * what saved items load as. A stored value matching no constant becomes UNKNOWN.
 */
@file:JvmName("ItemDataKt")

package com.aldalix.blackboard.data

import com.google.gson.JsonObject
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.getInt

fun JsonObject.setToolType(key: String = "tool_type", value: ToolType) {
    this.addProperty(key, value.ordinal)
}

fun JsonObject.getToolType(key: String = "tool_type"): ToolType {
    return ToolType.values().find { this.getInt(key, ToolType.UNKNOWN.ordinal) == it.ordinal } ?: ToolType.UNKNOWN
}
