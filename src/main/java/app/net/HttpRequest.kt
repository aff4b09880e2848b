/*
 * Runs an HTTP request on an AsyncTask and publishes its result through ResultHub outputs.
 * Activation reads the config input and hands it to a fresh RequestTask. In the background, the
 * task opens an HttpURLConnection, applies headers, method, timeouts and body, then records the
 * status code, response headers and body bytes, or the thrown exception. On completion it stores
 * the reply and calls sendStart for a 2xx code, sendError when an exception was recorded, and
 * otherwise sendFailure. Every activation cancels and replaces the task, and a replaced task's
 * result is dropped.
 */
package app.net

import android.os.AsyncTask
import app.animation.ResultHub
import app.config.AppConfigHolder
import app.display.Logger
import java.net.HttpURLConnection
import java.net.URL

class HttpRequest : ResultHub() {
    var config: HttpConfig
        get() = getInputOrDefault("config", HttpConfig()) as HttpConfig
        set(v) = putInput("config", v)

    /**
     * Without a stored output this reads -1; init sets -2, and each run sets -2 again until a
     * response code arrives.
     */
    var code: Int
        get() = (getOutputOrDefault("code", -1) as Number).toInt()
        private set(value) = putOutput("code", value)

    var error: Exception?
        get() = getOutput("error") as Exception?
        private set(value) = putOutput("error", value)

    var reply: ByteArray
        get() = getOutputOrDefault("reply", ByteArray(0)) as ByteArray
        private set(value) = putOutput("reply", value)

    private fun setHeaders(headers: Map<String, List<String>>) {
        putOutput("headers", headers)
    }

    init {
        config = HttpConfig()
        code = -2
        reply = ByteArray(0)
    }

    /**
     * An AsyncTask can be executed only once, so onDeactivate cancels the current instance and
     * puts a new one in its place.
     */
    private var task: RequestTask = RequestTask(this)

    override fun onActivate() {
        // Cancelling first means only the newest request can deliver its result.
        onDeactivate()
        task.execute(config)
    }

    override fun onDeactivate() {
        task.cancel(true)
        task = RequestTask(this)
    }

    private class RequestTask(var owner: HttpRequest) : AsyncTask<HttpConfig, Void?, ByteArray>() {
        val requestId: Int

        init {
            // requestCount starts at 1 and is pre-incremented, so the first id is 2; ids only
            // label log entries.
            requestId = ++requestCount
        }

        override fun doInBackground(vararg configs: HttpConfig): ByteArray {
            var buffer = ByteArray(0)
            // If execute got no config, configs[0] throws; the exception is recorded and an empty
            // body is returned.
            val config = try {
                configs[0]
            } catch (e: Exception) {
                owner.error = e
                return buffer
            }
            owner.code = -2
            owner.error = null
            logStart(config)
            try {
                val url = URL(config.fullUrl())
                val conn = url.openConnection() as HttpURLConnection
                val headers = config.headers
                for ((name, value) in headers) {
                    conn.setRequestProperty(name, value)
                }
                conn.requestMethod = config.method
                if (config.connectTimeout > 0) {
                    conn.connectTimeout = config.connectTimeout
                }
                if (config.readTimeout > 0) {
                    conn.readTimeout = config.readTimeout
                }
                // The output stream is opened only for a non-empty body, so requests without a
                // body never set doOutput.
                if (config.body.size != 0) {
                    conn.doOutput = true
                    conn.outputStream.write(config.body)
                    conn.outputStream.flush()
                    conn.outputStream.close()
                }
                owner.code = conn.responseCode
                owner.setHeaders(conn.headerFields)
                val code = owner.code
                buffer = try {
                    // A 2xx code reads the normal stream; any other code reads errorStream, which
                    // can be null, giving an empty array. The connection is disconnected in every
                    // case.
                    if (code >= 200 && code <= 299) {
                        conn.inputStream.use { it.readBytes() }
                    } else {
                        conn.errorStream?.use { it.readBytes() } ?: ByteArray(0)
                    }
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                // Any failure in URL parsing, connecting, timing out or reading is recorded here;
                // buffer keeps whatever was assigned before the failure.
                owner.error = e
            }

            return buffer
        }

        override fun onPostExecute(result: ByteArray) {
            logFinish(result)
            //如果此时当前任务已被替换，则不再调用onSuccess、onFailure、onError方法
            if (this != owner.task) {
                return
            }
            owner.reply = result
            val code = owner.code
            // The code is checked before the error, so a 2xx code whose body read then threw still
            // reaches sendStart, with an empty reply.
            if (code >= 200 && code <= 299) {
                owner.sendStart()
            } else if (owner.error != null) {
                owner.sendError(owner.code, owner.error!!)
            } else {
                // A non-2xx response without an exception passes its body, decoded as UTF-8, as
                // the failure text.
                owner.sendFailure(owner.code, String(owner.reply, Charsets.UTF_8))
            }
        }

        private fun logStart(config: HttpConfig) {
            // Returning early when logging is off skips building the message strings.
            if (!logger.isEnabled()) {
                return
            }
            var msg = "\n[Start]"
            msg += "\nid: ${requestId}"
            msg += "\nmethod: ${config.method}"
            msg += "\nurl: ${config.url}"
            msg += "\nfull url: ${config.fullUrl()}"
            if (config.params.isNotEmpty()) {
                msg += "\nparams:{ "
                for ((key, value) in config.params) {
                    msg += "$key: $value "
                }
                msg += "}"
            }
            if (config.headers.isNotEmpty()) {
                msg += "\nheaders:{ "
                for ((key, value) in config.headers) {
                    msg += "$key: $value "
                }
                msg += "}"
            }
            if (config.body.size != 0) {
                msg += "\nsend data:${String(config.body, Charsets.UTF_8)}"
            }
            logger.debug("NsbHttpRequest", msg)
        }

        private fun logFinish(result: ByteArray) {
            if (!logger.isEnabled()) {
                return
            }
            val msg = "[Finish]\nid: ${requestId}\n" + String(result, Charsets.UTF_8)
            logger.debug("NsbHttpRequest", msg)
        }
    }

    companion object {
        /**
         * Whether logging is on is read from the app config once, when the companion object is
         * initialized.
         */
        val logger = Logger().apply {
            setEnabled(AppConfigHolder.getInstance().isDebug())
        }

        /**
         * Shared by all HttpRequest instances, so ids are unique across them.
         */
        private var requestCount = 1
    }

}
