/*
 * Extension functions that read and write typed values on a Gson JsonElement, used as an object
 * (string key) or an array (int index), and never throw. Every failure is caught and its stack
 * trace printed: a getter then returns its defaultValue, and an adder leaves the element
 * unchanged. Paint.Join and Paint.Cap are stored as enum ordinals, and RectF as a nested object of
 * four floats, so each add function pairs with the get function of the same type and key.
 */
package com.aldalix.classextend

import android.graphics.Paint
import android.graphics.RectF
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * If the receiver is not a JsonObject, asJsonObject throws and nothing is added; an existing key
 * is replaced.
 */
fun JsonElement.addString (key: String, value: String) {
    try {
        asJsonObject.addProperty(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun JsonElement.getString (key: String, defaultValue: String = ""): String {
    var s = defaultValue
    try {
        // A missing key makes get return null, so reading it throws and the default is kept; a
        // non-object receiver or a value that cannot be read as a string also falls back.
        s = asJsonObject.get(key).asString
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return s
}

fun JsonElement.getBoolean (key: String, defaultValue: Boolean = false): Boolean {
    var b = defaultValue
    try {
        b = asJsonObject.get(key).asBoolean
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return b
}
fun JsonElement.addBoolean (key: String, value: Boolean) {
    try {
        asJsonObject.addProperty(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun JsonElement.addInt (key: String, value: Int) {
    try {
        asJsonObject.addProperty(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun JsonElement.getInt (key: String, defaultValue: Int = 0): Int {
    var i = defaultValue
    try {
        // A numeric string such as "42" converts; a non-numeric string or a missing key leaves the
        // default.
        i = asJsonObject.get(key).asInt
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return i
}

fun JsonElement.addArray (key: String, value: JsonArray) {
    try {
        asJsonObject.add(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun JsonElement.getArray (key: String, defaultValue: JsonArray = JsonArray()): JsonArray {
    var array = defaultValue
    try {
        array = asJsonObject.get(key).asJsonArray
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return array
}

fun JsonElement.addObject (key: String, value: JsonObject) {
    try {
        asJsonObject.add(key, value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun JsonElement.getObject (key: String, defaultValue: JsonObject = JsonObject()): JsonObject {
    var obj = defaultValue
    try {
        obj = asJsonObject.get(key).asJsonObject
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return obj
}

fun JsonElement.getString (key: Int, defaultValue: String = ""): String {
    var s = defaultValue
    try {
        // Index overloads read from a JsonArray: an index outside 0 until size, or a receiver that
        // is not an array, throws and yields the default.
        s = asJsonArray[key].asString
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return s
}

fun JsonElement.getBoolean (key: Int, defaultValue: Boolean = false): Boolean {
    var b = defaultValue
    try {
        b = asJsonArray[key].asBoolean
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return b
}

fun JsonElement.getInt (key: Int, defaultValue: Int = 0): Int {
    var i = defaultValue
    try {
        i = asJsonArray[key].asInt
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return i
}

fun JsonElement.getArray (key: Int, defaultValue: JsonArray = JsonArray()): JsonArray {
    var array = defaultValue
    try {
        array = asJsonArray[key].asJsonArray
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return array
}

fun JsonElement.getObject (key: Int, defaultValue: JsonObject = JsonObject()): JsonObject {
    var obj = defaultValue
    try {
        obj = asJsonArray[key].asJsonObject
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return obj
}

fun JsonElement.getLong (key: String, defaultValue: Long = 0): Long {
    var l = defaultValue
    try {
        l = asJsonObject.get(key).asLong
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return l
}

fun JsonElement.getFloat (key: String, defaultValue: Float = 0f): Float {
    var f = defaultValue
    try {
        f = asJsonObject.get(key).asFloat
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return f
}

fun JsonElement.getFloat (key: Int, defaultValue: Float = 0f): Float {
    var f = defaultValue
    try {
        f = asJsonArray[key].asFloat
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return f
}

fun JsonElement.addPaintJoin (key: String, value: Paint.Join) {
    addInt(key, value.ordinal)
}

fun JsonElement.getPaintJoin (key: String, defaultValue: Paint.Join = Paint.Join.ROUND): Paint.Join {
    return Paint.Join.values().toList().find {
        // Each constant's ordinal is compared with the stored number. A missing key gives
        // defaultValue.ordinal and so defaultValue; an out-of-range number such as 7 matches
        // nothing and also falls back to defaultValue.
        it.ordinal == getInt(key, defaultValue.ordinal)
    } ?: defaultValue
}

fun JsonElement.addPaintCap (key: String, value: Paint.Cap) {
    addInt(key, value.ordinal)
}

fun JsonElement.getPaintCap (key: String, defaultValue: Paint.Cap = Paint.Cap.ROUND): Paint.Cap {
    // Decoded like getPaintJoin, against the Paint.Cap constants.
    return Paint.Cap.values().toList().find {
        it.ordinal == getInt(key, defaultValue.ordinal)
    } ?: defaultValue
}


fun JsonElement.addRectF(key: String, target: RectF) {
    // Nested object under key, in the layout getRectF reads back.
    addObject(key, JsonObject().apply {
        addProperty("left", target.left)
        addProperty("top", target.top)
        addProperty("right", target.right)
        addProperty("bottom", target.bottom)
    })
}

fun JsonElement.getRectF(key: String, defaultValue: RectF = RectF()): RectF {
    // A missing or non-object entry gives an empty JsonObject, so each coordinate falls back
    // separately to defaultValue. For example, {"left":2} with default (0,0,10,10) returns
    // (2,0,10,10); a new RectF is always returned.
    getObject(key).let {
        return RectF(
            it.getFloat("left", defaultValue.left),
            it.getFloat("top", defaultValue.top),
            it.getFloat("right", defaultValue.right),
            it.getFloat("bottom", defaultValue.bottom))
    }
}
