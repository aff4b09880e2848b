/*
 * Holds a user's profile fields and token, and converts them to and from Gson JSON using the
 * property names as keys. toJson writes all thirteen string fields, and toJsonStr serializes that
 * object. The string and reader overloads of fromJson parse to a JsonObject, then hand it to the
 * JsonObject overload, which assigns each field in place. The createFromJson factories start from
 * constructor defaults and apply fromJson.
 */
package com.aldalix.onlineclassroom.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.aldalix.classextend.getString
import java.io.InputStreamReader
import java.io.Reader

/**
 * 用户信息
 */
data class UserInfoM(
    var id: String = "",
    var name: String = "",
    var userType: String = "student",
    var genderId: String = "",
    var genderName: String = "",
    var gradeId: String = "",
    var gradeName: String = "",
    var phone: String = "",
    var birthdayText: String = "",
    var orgId: String = "",
    var orgName: String = "",
    var avatarUrl: String = "",
    var token: String = "",
) {
    /**
     * All fields are immutable Strings, so the shallow copy shares no mutable state with this
     * instance.
     */
    fun clone(): UserInfoM {
        return this.copy()
    }

    fun toJson(): JsonObject {
        val jobj = JsonObject()

        jobj.addProperty("id", id)
        jobj.addProperty("name", name)
        jobj.addProperty("userType", userType)
        jobj.addProperty("genderId", genderId)
        jobj.addProperty("genderName", genderName)
        jobj.addProperty("gradeId", gradeId)
        jobj.addProperty("gradeName", gradeName)
        jobj.addProperty("phone", phone)
        jobj.addProperty("birthdayText", birthdayText)
        jobj.addProperty("orgId", orgId)
        jobj.addProperty("orgName", orgName)
        jobj.addProperty("avatarUrl", avatarUrl)
        jobj.addProperty("token", token)

        return jobj
    }

    fun toJsonStr(): String {
        return this.toJson().toString()
    }

    fun fromJson(jObj: JsonObject) {
        // Each field's current value goes in as the second argument to getString, and the result
        // replaces the field.
        id = jObj.getString("id", id)
        name = jObj.getString("name", name)
        userType = jObj.getString("userType", userType)
        genderId = jObj.getString("genderId", genderId)
        genderName = jObj.getString("genderName", genderName)
        gradeId = jObj.getString("gradeId", gradeId)
        gradeName = jObj.getString("gradeName", gradeName)
        phone = jObj.getString("phone", phone)
        birthdayText = jObj.getString("birthdayText", birthdayText)
        orgId = jObj.getString("orgId", orgId)
        orgName = jObj.getString("orgName", orgName)
        avatarUrl = jObj.getString("avatarUrl", avatarUrl)
        token = jObj.getString("token", token)
    }

    fun fromJson(jsonStr: String) {
        // Blank input returns early, leaving every field untouched rather than raising a parse
        // error.
        if (jsonStr.isBlank()) {
            return
        }
        // Malformed JSON, or a root that is not an object (asJsonObject throws), is printed and
        // skipped before any field is assigned.
        try {
            val jObj: JsonObject = JsonParser.parseString(jsonStr).asJsonObject
            this.fromJson(jObj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun fromJson(reader: Reader) {
        // The reader is not closed here, so the caller still owns it.
        try {
            val jObj: JsonObject = JsonParser.parseReader(reader).asJsonObject
            this.fromJson(jObj)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun createFromJson(jObj: JsonObject): UserInfoM {
            // Starts from constructor defaults, so an input with no "userType" key leaves it as
            // "student".
            return UserInfoM().apply { fromJson(jObj) }
        }

        fun createFromJson(jsonStr: String): UserInfoM {
            return UserInfoM().apply { fromJson(jsonStr) }
        }

        fun createFromJson(reader: InputStreamReader): UserInfoM {
            // An InputStreamReader is a Reader, so this resolves to the Reader overload of
            // fromJson.
            return UserInfoM().apply { fromJson(reader) }
        }
    }
}
