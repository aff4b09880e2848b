/*
 * Decodes the base64 payload of a data URI string into a ByteBuffer for Glide. The work happens
 * entirely in memory inside loadData, so there is nothing to cancel or release.
 */
package com.aldalix.glide

import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.nio.ByteBuffer

class Base64DataFetcher(private val model: String) : DataFetcher<ByteBuffer> {

    override fun cancel() { // do nothing
    }

    override fun cleanup() { // do nothing
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val byteData = Base64.decode(getBase64SectionOfModel(), Base64.DEFAULT)
        callback.onDataReady(ByteBuffer.wrap(byteData))
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    private fun getBase64SectionOfModel(): String {
        // For data:<type>;base64,<payload> only <payload> is kept; with no comma, indexOf gives -1
        // and the whole string is decoded.
        val index = model.indexOf(',')
        return model.substring(index + 1)
    }
}
