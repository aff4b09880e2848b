/*
 * Gives Glide a new RequestConfigModelLoader on each build; the loader does not delegate to other
 * loaders, so the MultiModelLoaderFactory argument is unused and teardown releases nothing.
 */
package com.aldalix.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.aldalix.network.http.RequestConfig
import java.nio.ByteBuffer

class RequestConfigModelLoaderFactory : ModelLoaderFactory<RequestConfig, ByteBuffer> {

    override
    fun build(unused: MultiModelLoaderFactory): ModelLoader<RequestConfig, ByteBuffer> {
        return RequestConfigModelLoader()
    }

    override
    fun teardown() { // Do nothing
    }
}
