/*
 * Lets Glide load data-URI strings by pairing each one with a Base64DataFetcher.
 */
package com.aldalix.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class Base64ModelLoader : ModelLoader<String, ByteBuffer> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer>? {
        // The full string is the source key, so identical URIs share cached results.
        return ModelLoader.LoadData<ByteBuffer>(ObjectKey(model), Base64DataFetcher(model))
    }

    override fun handles(model: String): Boolean {
        return model.startsWith("data:")
    }
}
