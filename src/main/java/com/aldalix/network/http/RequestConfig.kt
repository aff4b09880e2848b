/*
 * Holds everything needed to issue one HTTP request and derives the final URL and a textual
 * identity from it. Equality, hashCode and the MD5 digest are all computed from toString(). Two
 * configs therefore compare equal and hash alike only when their fields match and their maps hold
 * the same entries in the same insertion order.
 */
package com.aldalix.network.http

import android.net.Uri
import java.security.MessageDigest

class RequestConfig {
    var method = "GET"
    var url = ""
    var params: MutableMap<String, Any?> = LinkedHashMap()
    var requestProps: MutableMap<String, String> = LinkedHashMap()
    var connectTimeout = 15000
    var readTimeout = 15000

    var contentType: String
        get() { return requestProps["Content-Type"].toString() }
        set(v) { requestProps["Content-Type"] = v }

    var data: ByteArray = ByteArray(0)

    val fullUrl: String
        get() {
            if (params.isEmpty()) {
                return url
            }
            // Uses '&' when the url already has a query. For example, url "a?x=1" with params
            // {k=v} gives "a?x=1&k=v". A null value is written as the text null.
            var s = url + (if (-1 == url.indexOf("?")) '?' else '&')
            for ((key, value) in params) {
                s += Uri.encode(key) + '=' + (value?.let { Uri.encode(it.toString()) } ?: "null") + "&"
            }
            // Drops the trailing '&' added after the last pair.
            return s.substring(0, s.length - 1)
        }

    fun toMD5(): ByteArray { return MessageDigest.getInstance("MD5").digest(toString().toByteArray()) }

    /**
     * Masking with 0xff keeps negative bytes as two hex digits, so the result is always 32
     * lowercase characters.
     */
    fun toMD5String(): String { return toMD5().joinToString("") { "%02x".format(it.toInt() and 0xff) } }

    private fun paramsToString(): String {
        var s = "{"
        for ((key, value) in params) {
            s += "${key}=${value},"
        }
        s.substring(0, s.length - 1)
        return s + "}"
    }

    private fun requestPropsToString(): String {
        var s = "{"
        for ((key, value) in requestProps) {
            s += "${key}=${value},"
        }
        s.substring(0, s.length - 1)
        return s + "}"
    }

    override fun hashCode(): Int { return toString().hashCode() }

    override fun equals(other: Any?): Boolean { return other is RequestConfig && other.toString() == toString() }

    override fun toString(): String {

        return "RequestConfig{method=$method" +
            ",url=$url" +
            ",params=${paramsToString()}" +
            ",requestProps=${requestPropsToString()}" +
            ",connectTimeout=$connectTimeout" +
            ",readTimeout=$readTimeout" +
            ",data=${String(data)}" +
            "}"
    }
}
