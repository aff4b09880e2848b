/*
 * Wraps a Requester and parses a successful reply as JSON, exposing the result through json and
 * jsonObject. Unlike the bitmap variant, a rejected request becomes a fatal result whose exception
 * message is the rejection text. As a result, this job itself only ever calls resolve or fatal.
 */
package com.aldalix.network.http

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.aldalix.base.Job

class JsonRequester : Job<JsonRequester>() {

    private val _requester = Requester()

    var config: RequestConfig
        get() { return _requester.config }
        set(v) { _requester.config = v }

    init {
        _requester.setListener(object : Listener {
            override fun onJobResolved() { this@JsonRequester.onRequesterResolved() }

            override fun onJobRejected(code: Int, msg: String) { fatal(code, Exception(msg)) }

            override fun onJobFatal(code: Int, err: Exception) { fatal(code, err) }
        })
    }

    var json: JsonElement?
        get() { return getOutput("json") as JsonElement? }
        private set(v) { setOutput("json", v) }

    var jsonObject: JsonObject?
        get() { return json?.asJsonObject }
        private set(v) { setOutput("json", v) }

    override fun start() { _requester.start() }

    private fun onRequesterResolved() {
        try {
            // The reply is decoded with the platform default charset, and only JsonSyntaxException
            // is caught below.
            json = JsonParser.parseString(String(_requester.reply))
            resolve()
        } catch (e: JsonSyntaxException) {
            // The stored output is cleared so that json does not keep a value from an earlier run
            // after a parse failure.
            json = null
            fatal(Error.JSON_PARSED_ERROR, e)
        }
    }

}
