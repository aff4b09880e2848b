/*
 * Reports download progress for OkHttp responses to listeners registered by URL. Each intercepted
 * response body is wrapped with a per-request ProgressUIListener. That listener forwards every
 * start, change and finish event to the registered listeners whose listenUrl exactly equals the
 * request URL string; listeners for other URLs are skipped.
 */
package com.aldalix.glide

import io.github.lizhangqu.coreprogress.ProgressHelper
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    class ProgressUIListener(val url : String) : io.github.lizhangqu.coreprogress.ProgressUIListener() {
        override fun onUIProgressStart(totalBytes: Long) {
            for (i in ProgressInterceptor.listeners) {
                if (i.listenUrl() == url) {
                    i.onProgressStart(totalBytes)
                }
            }
        }

        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
            for (i in ProgressInterceptor.listeners) {
                if (i.listenUrl() == url) {
                    i.onProgressChanged(numBytes, totalBytes, percent, speed)
                }
            }
        }

        override fun onUIProgressFinish() {
            for (i in ProgressInterceptor.listeners) {
                if (i.listenUrl() == url) {
                    i.onProgressFinish()
                }
            }
        }
    }

    public interface Listener {
        fun listenUrl(): String
        fun onProgressStart(totalBytes: Long) {}
        fun onProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float)
        fun onProgressFinish() {}
    }

    companion object {
        /**
         * Shared by all interceptor instances; the copy-on-write list lets callbacks iterate while
         * other code adds or removes listeners. Entries stay referenced until removeListener is
         * called.
         */
        private val listeners : CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()
        public fun addListener(listener: Listener) {
            ProgressInterceptor.listeners.add(listener)
        }
        public fun removeListener(listener : Listener) {
            ProgressInterceptor.listeners.remove(listener)
        }
    }


    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        // The body is wrapped after proceed returns, so progress tracks reading the response body,
        // not sending the request.
        val originalResponse = chain.proceed(originalRequest)
        val url = originalRequest.url().toString()
        return originalResponse.newBuilder()
            .body(ProgressHelper.withProgress(originalResponse.body(), ProgressUIListener(url)))
            .build()
    }
}
