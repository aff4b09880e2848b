/*
 * Web view that shows a QR-code login page and reports its outcome through Kotlin function
 * callbacks. Each constructor wires a WebViewBridge to WechatMessageHandler, which reads the
 * callbacks through the static accessors and invokes them for each page message. The page URL
 * comes from a string resource and is loaded each time the view is attached to a window. Only the
 * resolved callback has a setter; the other callback fields are public and are assigned directly.
 */
package com.aldalix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import org.jetbrains.annotations.NotNull;

import app.display.WebViewBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * 展示微信二维码的页面。<br>
 * <br>
 * 外部使用方法：<br>
 * 1. 页面在onAttachedToWindow()中调用webView.loadUrl()<br>
 * 2. 登录结果通过setResolvedCallback()设置监听<br>
 */
public final class WechatQrCodeLoginView extends NsbWebView {

    /**
     * One bridge per view, built the same way in every constructor.
     */
    public final WebViewBridge jsBridge;

    /**
     * Invoked with no arguments when the page reports it is ready.
     */
    public Function0 readyCallback;
    /**
     * Receives the int code and message text of a rejected login.
     */
    public Function2 rejectedCallback;
    /**
     * Receives unionId, tokenValue, memId and ticketValue of a resolved login.
     */
    public Function4 resolvedCallback;
    /**
     * Receives the error text of a fatal message.
     */
    public Function1 fatalCallback;
    /**
     * Runs after the rejected, resolved or fatal callback, never after ready.
     */
    public Function0 closeCallback;

    public WechatQrCodeLoginView(@NotNull Context context) {
        super(context);
        jsBridge = new WebViewBridge(this).
                setNativeCallHandler(new WechatMessageHandler(this));
    }

    public WechatQrCodeLoginView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        jsBridge = new WebViewBridge(this).
                setNativeCallHandler(new WechatMessageHandler(this));
    }

    public WechatQrCodeLoginView(@NotNull Context context, @NotNull AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        jsBridge = new WebViewBridge(this).
                setNativeCallHandler(new WechatMessageHandler(this));
    }

    /**
     * Static accessors used by WechatMessageHandler; each returns null when that callback is
     * unset.
     */
    public static final Function1 getFatalCallback(WechatQrCodeLoginView view) {
        return view.fatalCallback;
    }

    public static final Function0 getCloseCallback(WechatQrCodeLoginView view) {
        return view.closeCallback;
    }

    public static final Function0 getReadyCallback(WechatQrCodeLoginView view) {
        return view.readyCallback;
    }

    public static final Function2 getRejectedCallback(WechatQrCodeLoginView view) {
        return view.rejectedCallback;
    }

    public static final Function4 getResolvedCallback(WechatQrCodeLoginView view) {
        return view.resolvedCallback;
    }

    @NotNull
    public final WechatQrCodeLoginView setResolvedCallback(@NotNull Function4 callback) {
        resolvedCallback = callback;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the load happens on attach, each reattachment loads the page again from the
        // start. The URL is read from the application instance's string resources.
        loadUrl(App.Companion.getInstance().
                getString(R.string.CONFIG_WEB_WECHAT_LOGIN_QR_CODE));
    }
}
