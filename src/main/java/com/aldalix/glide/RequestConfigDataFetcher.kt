/*
 * Fetches bytes for a RequestConfig through a Requester and hands them to Glide. loadData records
 * the callback and starts the request. The private listener then turns the job's resolve, reject
 * or fatal outcome into onDataReady or onLoadFailed.
 */
package com.aldalix.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.aldalix.base.Job
import com.aldalix.network.http.RequestConfig
import com.aldalix.network.http.Requester
import java.nio.ByteBuffer

class RequestConfigDataFetcher(private val _model : RequestConfig) : DataFetcher<ByteBuffer> {

    private var _callback: DataFetcher.DataCallback<in ByteBuffer>? = null
    /**
     * Must be declared before _requester, whose initializer attaches this listener; swapping the
     * order would register a null value.
     */
    private var _requesterListener : RequesterListener = RequesterListener(this)
    private var _requester: Requester = this.newRequester()

    private fun newRequester(): Requester {
        val r = Requester()
        r.config = this._model
        r.setListener(this._requesterListener)
        return r
    }

    override fun cancel() {
        // Calls removeListener on the current requester and replaces it with a fresh, unstarted
        // one, so a later loadData starts a new request.
        _requester.removeListener(this._requesterListener)
        _requester = this.newRequester()
    }

    override fun cleanup() {
        _requester.removeListener(this._requesterListener)
        _requester = this.newRequester()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        _callback = callback
        _requester.start()
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    private
    class RequesterListener(
            val owner : RequestConfigDataFetcher
    ) : Job.Listener {

        override fun onJobResolved() {
            val byteData = owner._requester.reply
            owner._callback?.onDataReady(ByteBuffer.wrap(byteData))
        }

        override fun onJobRejected(code: Int, msg: String) {
            // Code and message are merged into one exception text; for example, code 404 with msg
            // Not Found gives [404]Not Found.
            owner._callback?.onLoadFailed(Exception("[${code}]${msg}"))
        }

        override fun onJobFatal(code: Int, err: Exception) {
            owner._callback?.onLoadFailed(err)
        }
    }

}
