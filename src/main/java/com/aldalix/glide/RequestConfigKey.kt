/*
 * Glide cache key for a RequestConfig. Equality and hash delegate to the config itself, and the
 * disk cache key is its toMD5 bytes, so configs that compare equal should also produce identical
 * digests.
 */
package com.aldalix.glide

import com.bumptech.glide.load.Key
import com.aldalix.network.http.RequestConfig
import java.security.MessageDigest

class RequestConfigKey(val model : RequestConfig) : Key {

    override fun toString(): String {
        return "RequestConfigKey{requestConfig=$model}"
    }

    override fun equals(other: Any?): Boolean {
        return (other is RequestConfigKey)
                && other.model == this.model
    }

    override fun hashCode(): Int {
        return this.model.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(this.model.toMD5())
    }
}
