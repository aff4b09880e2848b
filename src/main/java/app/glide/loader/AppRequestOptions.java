/*
 * Narrows the return type of Glide's request options so that chained option calls yield
 * AppRequestOptions. Each override forwards to the parent and casts its result, which relies on
 * the parent returning this object or a copy of the same runtime class. The class is final, and
 * AppRequestManager.setRequestOptions converts other options into it with apply.
 */
package app.glide.loader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import engine.options.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions c0(boolean value) {
        return (AppRequestOptions) super.c0(value);
    }

    @Override
    public AppRequestOptions d0(b1.k_2 value) {
        return (AppRequestOptions) super.d0(value);
    }

    @Override
    public AppRequestOptions h0(boolean value) {
        return (AppRequestOptions) super.h0(value);
    }

    /**
     * Merges the values set on the given options into this one and returns the result cast to the
     * subclass. AppRequestManager calls it on a fresh instance to adopt a plain RequestOptions.
     */
    @Override
    public AppRequestOptions apply(BaseRequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * The copy keeps the runtime class of this object, so the cast holds, and the copy can be
     * changed without touching the options it came from.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions f(e1.j_2 value) {
        return (AppRequestOptions) super.f(value);
    }

    @Override
    public AppRequestOptions g(m1.k_2 value) {
        return (AppRequestOptions) super.g(value);
    }

    @Override
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    /**
     * The requested width and height go to the parent unchanged; nothing here checks their range.
     */
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions T(int value) {
        return (AppRequestOptions) super.T(value);
    }

    @Override
    public AppRequestOptions U(Drawable drawable) {
        return (AppRequestOptions) super.U(drawable);
    }
}
