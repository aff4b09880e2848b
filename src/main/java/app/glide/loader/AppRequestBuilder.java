/*
 * Narrows the return type of Glide's request builder so that chained calls keep yielding this
 * subclass instead of the parent type. Every override forwards to the parent method and casts what
 * it returns, and each cast holds only while the parent returns this builder or a copy of the same
 * runtime class. Instances are created by AppRequestManager.as, and each one carries the resource
 * class it transcodes to from that call.
 */
package app.glide.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import engine.options.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class AppRequestBuilder extends RequestBuilder {

    @Override
    public AppRequestBuilder i0(RequestListener listener) {
        return (AppRequestBuilder) super.i0(listener);
    }

    @Override
    public AppRequestBuilder apply(BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    /**
     * Object cloning keeps the runtime class, so the copy of an AppRequestBuilder is itself one
     * and the cast succeeds. The copy can be configured further without changing the builder it
     * came from.
     */
    @Override
    public AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder f(e1.j_2 value) {
        return (AppRequestBuilder) super.f(value);
    }

    @Override
    public AppRequestBuilder g(m1.k_2 value) {
        return (AppRequestBuilder) super.g(value);
    }

    @Override
    public AppRequestBuilder v0(RequestListener listener) {
        return (AppRequestBuilder) super.v0(listener);
    }

    /**
     * Each load overload records a different model type on the same builder. The model's class
     * later decides which model loader takes it; for example, a String beginning with data: passes
     * DataUriLoader.handles.
     */
    @Override
    public AppRequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public AppRequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder A0(Object model) {
        return (AppRequestBuilder) super.A0(model);
    }

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public AppRequestBuilder N() {
        return (AppRequestBuilder) super.N();
    }

    @Override
    public AppRequestBuilder O() {
        return (AppRequestBuilder) super.O();
    }

    @Override
    public AppRequestBuilder P() {
        return (AppRequestBuilder) super.P();
    }

    @Override
    public AppRequestBuilder override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder T(int value) {
        return (AppRequestBuilder) super.T(value);
    }

    @Override
    public AppRequestBuilder U(Drawable drawable) {
        return (AppRequestBuilder) super.U(drawable);
    }

    @Override
    public AppRequestBuilder priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder signature(Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public AppRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder c0(boolean value) {
        return (AppRequestBuilder) super.c0(value);
    }

    @Override
    public AppRequestBuilder d0(b1.k_2 value) {
        return (AppRequestBuilder) super.d0(value);
    }

    @Override
    public AppRequestBuilder h0(boolean value) {
        return (AppRequestBuilder) super.h0(value);
    }

    /**
     * The transcode class fixes the resource type this builder produces, and it arrives as the
     * resourceClass argument of AppRequestManager.as.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
