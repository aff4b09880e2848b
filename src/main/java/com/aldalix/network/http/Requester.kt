/*
 * Performs one HTTPS request on an AsyncTask and reports the result as a Job outcome. start()
 * resets code and error before launching the task. The background task then sends the headers and
 * body, records the status, headers and any exception on the owner, and returns the body bytes.
 * onPostExecute stores those bytes as reply, then resolves on a 2xx status, calls fatal when an
 * exception was recorded, and otherwise rejects with the reply text. Each property is kept in the
 * Job's input or output map under a string key.
 */
package com.aldalix.network.http

import android.os.AsyncTask
import android.util.Log
import com.aldalix.AppConfig
import com.aldalix.base.Job
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class Requester : Job<Requester>() {

    var config: RequestConfig
        get() { return getOrSetInput("config", RequestConfig()) }
        set(v) { setInput("config", v) }

    var headerFields: Map<String, MutableList<String>>
        get() { return getOutputOr("headers", mapOf()) }
        private set(v) { setOutput("headers", v) }

    var code: Int
        get() { return getOutputOr("code", -1) }
        private set(v) { setOutput("code", v) }

    var error: Exception?
        get() { return getOutput("error") as Exception? }
        private set(v) { setOutput("error", v) }

    var reply: ByteArray
        get() { return getOutputOr("reply", ByteArray(0)) }
        private set(v) { setOutput("reply", v) }

    init {
        config = RequestConfig()
        // code starts as CONNECTION_ERROR, so a failure before any response leaves a non-2xx code
        // and is routed to fatal or reject.
        code = Error.CONNECTION_ERROR
        reply = ByteArray(0)
    }

    override fun start() {
        // Resetting these before each run stops a previous status or exception from deciding the
        // outcome of this one.
        code = Error.CONNECTION_ERROR
        error = null
        Task(this).execute(config)
    }

    private class Task constructor(var owner: Requester) : AsyncTask<RequestConfig, Int, ByteArray>() {
        override fun doInBackground(vararg configs: RequestConfig): ByteArray {
            var connector: HttpsURLConnection? = null
            try {
                val config = configs[0]
                val fullUrl = config.fullUrl
                if (logEnabled) {
                    var s = "\n[Start]\nmethod: ${config.method}\nurl: ${config.url}\nfull url: $fullUrl\n"
                    if (!config.params.isEmpty()) {
                        s += "\nparams:{ "
                        for ((key, value) in config.params) {
                            s += "${key}: ${value} "
                        }
                        s += "}"
                    }
                    if (!config.requestProps.isEmpty()) {
                        s += "\nrequest property:{ "
                        for ((key, value) in config.requestProps) {
                            s += "${key}: ${value} "
                        }
                        s += "}"
                    }
                    if (!config.data.isEmpty()) {
                        s += "\nsend data:${String(config.data)}"
                    }
                    Log.d("NsbHttpRequest", s)
                }
                // The cast accepts only https URLs: an http URL yields a different connection
                // class, and the resulting ClassCastException lands in the catch as a fatal
                // result.
                connector = URL(fullUrl).openConnection() as HttpsURLConnection
                for ((key, value) in config.requestProps) {
                    connector.setRequestProperty(key, value)
                }
                connector.requestMethod = config.method
                if (config.connectTimeout > 0) connector.connectTimeout = config.connectTimeout
                if (config.readTimeout > 0) connector.readTimeout = config.readTimeout
                // A body is written only when data is non-empty, and writing one also switches the
                // connection to output mode.
                if (!config.data.isEmpty()) {
                    connector.doOutput = true
                    connector.outputStream.write(config.data)
                    connector.outputStream.flush()
                    connector.outputStream.close()
                }
                // Reading responseCode performs the exchange if it has not happened yet; code and
                // headerFields are written here from the background thread.
                owner.code = connector.responseCode
                owner.headerFields = connector.headerFields
                return if (200 <= owner.code && 299 >= owner.code) {
                    connector.inputStream.use { it.readBytes() }
                } else {
                    // errorStream can be null, for example when the server sent no body, and an
                    // empty array is returned in that case.
                    connector.errorStream?.use { it.readBytes() } ?: ByteArray(0)
                }
            } catch (e: Exception) {
                // The exception is kept on the owner so that onPostExecute can choose fatal; code
                // keeps whatever value it had when the exception was thrown.
                owner.error = e
                return ByteArray(0)
            } finally {
                connector?.disconnect()
            }
        }

        override fun onPostExecute(result: ByteArray) {
            super.onPostExecute(result)
            owner.reply = result
            if (logEnabled) Log.d("NsbHttpRequest", "[Finish]\n${String(result)}")
            // For example, a 404 with no exception rejects with code 404 and the error body as the
            // message, while an IOException before any response leaves code -2 and goes to fatal.
            if (200 > owner.code || 299 < owner.code) {
                if (owner.error != null) {
                    owner.fatal(owner.code, owner.error!!)
                } else {
                    owner.reject(owner.code, String(owner.reply))
                }
            } else {
                owner.resolve()
            }
        }
    }

    companion object {
        /**
         * Checked on every request, so changing it at runtime affects the next task; it defaults
         * to AppConfig.isDev.
         */
        var logEnabled = AppConfig.isDev
    }
}
