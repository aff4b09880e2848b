/*
 * Web view that hosts a captcha page and exposes its outcome as Kotlin function callbacks. Each
 * constructor builds a WebViewBridge with PageStartHandler, which clears the active flag when a
 * page starts, and CaptchaMessageHandler, which maps page messages to the stored callbacks.
 * Callers register callbacks through the chaining setters, and the handlers read them through the
 * static accessors. An unset callback is simply skipped.
 */
package com.aldalix.view;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

import app.display.WebViewBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 展示TencentCaptcha的验证码页面。<br>
 * <br>
 * 外部使用方法：<br>
 * 监听事件通过setXXXCallback()系列方法设置<br>
 */
public final class TencentCaptchaWebView extends NsbWebView {

    /**
     * One bridge per view, built the same way in every constructor.
     */
    public final WebViewBridge jsBridge;

    /**
     * Set true when a ready callback is registered and set false each time a page starts loading.
     */
    public boolean active;
    /**
     * Invoked with no arguments when the page reports it is ready.
     */
    public Function0 readyCallback;
    /**
     * Receives the int code from ret and the msg text of a rejected message.
     */
    public Function2 rejectedCallback;
    /**
     * Receives the appid, randstr and ticket strings of a resolved message.
     */
    public Function3 resolvedCallback;
    /**
     * Receives the error text of a fatal message.
     */
    public Function1 fatalCallback;
    /**
     * Runs after the rejected, resolved or fatal callback, never after ready.
     */
    public Function0 closeCallback;

    public TencentCaptchaWebView(@NotNull Context context) {
        super(context);
        jsBridge = new WebViewBridge(this).
                setPageStartedListener(new PageStartHandler(this)).
                setNativeCallHandler(new CaptchaMessageHandler(this));
    }

    public TencentCaptchaWebView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        jsBridge = new WebViewBridge(this).
                setPageStartedListener(new PageStartHandler(this)).
                setNativeCallHandler(new CaptchaMessageHandler(this));
    }

    public TencentCaptchaWebView(@NotNull Context context, @NotNull AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        jsBridge = new WebViewBridge(this).
                setPageStartedListener(new PageStartHandler(this)).
                setNativeCallHandler(new CaptchaMessageHandler(this));
    }

    /**
     * These static accessors let the handler classes read the callbacks; each returns null when
     * that callback is unset.
     */
    public static final Function1 getFatalCallback(TencentCaptchaWebView view) {
        return view.fatalCallback;
    }

    public static final Function0 getCloseCallback(TencentCaptchaWebView view) {
        return view.closeCallback;
    }

    public static final Function0 getReadyCallback(TencentCaptchaWebView view) {
        return view.readyCallback;
    }

    public static final Function2 getRejectedCallback(TencentCaptchaWebView view) {
        return view.rejectedCallback;
    }

    public static final Function3 getResolvedCallback(TencentCaptchaWebView view) {
        return view.resolvedCallback;
    }

    /**
     * Called by PageStartHandler on every page start.
     */
    public static final void setActive(TencentCaptchaWebView view, boolean active) {
        view.active = active;
    }

    @NotNull
    public final TencentCaptchaWebView setFatalCallback(@NotNull Function1 callback) {
        fatalCallback = callback;
        return this;
    }

    @NotNull
    public final TencentCaptchaWebView setCloseCallback(@NotNull Function0 callback) {
        closeCallback = callback;
        return this;
    }

    @NotNull
    public final TencentCaptchaWebView setReadyCallback(@NotNull Function0 callback) {
        // Registering the ready callback also marks the view active; a later page start sets it
        // back to false.
        active = true;
        readyCallback = callback;
        return this;
    }

    @NotNull
    public final TencentCaptchaWebView setRejectedCallback(
            @NotNull Function2 callback) {
        rejectedCallback = callback;
        return this;
    }

    @NotNull
    public final TencentCaptchaWebView setResolvedCallback(
            @NotNull Function3 callback) {
        resolvedCallback = callback;
        return this;
    }
}
