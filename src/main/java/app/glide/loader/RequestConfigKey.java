/*
 * Identifies a remote image by its HttpConfig. Equality and hash code both delegate to the model,
 * and the disk cache digest is fed the bytes from the model's toBytes. As a result, keys made from
 * equal configs compare equal and hash alike.
 */
package app.glide.loader;

import java.security.MessageDigest;

import app.net.HttpConfig;

import com.bumptech.glide.load.Key;

import kotlin.jvm.internal.Intrinsics;

public final class RequestConfigKey implements Key {

    public final HttpConfig model;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.model.toBytes());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestConfigKey && Intrinsics.areEqual(((RequestConfigKey) other).model, this.model);
    }

    @Override
    public int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public String toString() {
        return "RequestConfigKey{requestConfig=" + this.model + '}';
    }

    public RequestConfigKey(HttpConfig model) {
        this.model = model;
    }
}
