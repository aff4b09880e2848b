/*
 * Supplies Glide with a new Base64ModelLoader on each build call; the loader needs no other
 * loaders, so the MultiModelLoaderFactory is ignored and teardown has nothing to release.
 */
package com.aldalix.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class Base64ModelLoaderFactory : ModelLoaderFactory<String, ByteBuffer> {

    override
    fun build(unused: MultiModelLoaderFactory): ModelLoader<String, ByteBuffer> {
        return Base64ModelLoader()
    }

    override
    fun teardown() { // Do nothing
    }
}
