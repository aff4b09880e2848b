/*
 * Wraps a Requester so that an HTTP download ends as a decoded Bitmap job. Both constructors
 * attach a listener that forwards the inner request's rejection and fatal results to this job
 * unchanged. On success the reply bytes are decoded and stored under the "bitmap" output, and then
 * the job resolves. config reads and writes the inner Requester's config directly, so set it
 * before start().
 */
package com.aldalix.network.http

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.aldalix.base.Job

class BitmapRequester : Job<BitmapRequester> {

    private val _requester = Requester()

    var config: RequestConfig
        get() { return _requester.config }
        set(v) { _requester.config = v }

    constructor() : super() {
        _requester.setListener(object : Listener {
            override fun onJobResolved() { this@BitmapRequester.onRequesterResolved() }

            override fun onJobRejected(code: Int, msg: String) { this@BitmapRequester.reject(code, msg) }

            override fun onJobFatal(code: Int, err: Exception) { this@BitmapRequester.fatal(code, err) }
        })
    }

    constructor(url: String) : super() {
        _requester.setListener(object : Listener {
            override fun onJobResolved() { this@BitmapRequester.onRequesterResolved() }

            override fun onJobRejected(code: Int, msg: String) { this@BitmapRequester.reject(code, msg) }

            override fun onJobFatal(code: Int, err: Exception) { this@BitmapRequester.fatal(code, err) }
        })
        // Writes through to the inner Requester's config, which is the one its background task
        // reads.
        config.url = url
    }

    val bitmap: Bitmap? get() { return getOutput("bitmap") as Bitmap? }

    override fun start() { _requester.start() }

    internal fun onRequesterResolved() {
        val headers = _requester.headerFields

        val bitmap = try {
            // decodeByteArray returns null rather than throwing when the bytes are not a decodable
            // image, so a null bitmap can still be stored and the job still resolves.
            BitmapFactory.decodeByteArray(_requester.reply, 0, _requester.reply.size)
        } catch (e: Exception) {
            // A decoding exception becomes a fatal result with BITMAP_DECODED_ERROR, and the
            // return stops the job from also resolving.
            fatal(Error.BITMAP_DECODED_ERROR, e)
            return
        }
        setOutput("bitmap", bitmap)
        resolve()
    }

}
