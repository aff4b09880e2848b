/*
 * Connects RequestConfig models to Glide, keying each load by RequestConfigKey and fetching
 * through RequestConfigDataFetcher.
 */
package com.aldalix.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.aldalix.network.http.RequestConfig
import java.nio.ByteBuffer

class RequestConfigModelLoader : ModelLoader<RequestConfig, ByteBuffer> {

    override fun buildLoadData(model: RequestConfig, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer>? {
        return ModelLoader.LoadData<ByteBuffer>(RequestConfigKey(model), RequestConfigDataFetcher(model))
    }

    override fun handles(model: RequestConfig): Boolean {
        // Every RequestConfig is accepted, with no filtering by content.
        return true
    }
}
