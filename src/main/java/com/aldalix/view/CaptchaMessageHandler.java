/*
 * Routes messages from the captcha page's script to the callbacks stored on a
 * TencentCaptchaWebView, as delivered through the web view bridge. Each message has a name and a
 * JSON text body. The body is parsed once and the name picks the event. The matching callback is
 * then read through the view's static accessors and invoked with fields taken from the body.
 * Rejected, resolved and fatal each fire their own callback first and then the close callback,
 * while ready fires only the ready callback.
 */
package com.aldalix.view;

import org.jetbrains.annotations.NotNull;

import com.google.gson.JsonParser;

import app.display.WebViewBridge;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.util.JsonUtilsKt;

import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonObject;

final class CaptchaMessageHandler extends Lambda implements Function3 {

    private final TencentCaptchaWebView view;

    public CaptchaMessageHandler(TencentCaptchaWebView view) {
        // Arity 3 tells the Kotlin Lambda base how many arguments this object takes, matching its
        // Function3 role as the bridge's native call handler.
        super(3);
        this.view = view;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // Casts the untyped arguments to bridge, event name and body, and returns Unit because the
        // Function3 contract needs an object result.
        dispatchMessage((WebViewBridge) o, (String) o2, (String) o3);
        return Unit.INSTANCE;
    }

    public final void dispatchMessage(@NotNull WebViewBridge webViewBridge, @NotNull String what,
                                      @NotNull String msg) {
        JsonObject jo;
        // A body that is not valid JSON, or is not a JSON object, is logged and replaced by an
        // empty object. Every field lookup below then falls back to its default instead of
        // aborting the dispatch.
        try {
            jo = JsonParser.parseString(msg).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            jo = new JsonObject();
        }
        // A name that matches none of the four cases is ignored without calling any callback.
        switch (what) {
            case "captcha_ready": {
                final Function0 readyCallback = TencentCaptchaWebView.getReadyCallback(view);
                if (readyCallback != null) {
                    readyCallback.invoke();
                }
                break;
            }
            case "captcha_rejected": {
                final Function2 rejectedCallback = TencentCaptchaWebView.getRejectedCallback(view);
                if (rejectedCallback != null) {
                    // The rejection code comes from the ret field as an int and the text from msg.
                    // Each falls back to the helper's default when the field is absent.
                    rejectedCallback.invoke(JsonUtilsKt.getInt$default(jo, "ret", 0, 2, null),
                            JsonUtilsKt.getStringFromElement$default(jo, "msg", null, 2, null));
                }
                // Close runs after the rejected callback, so the caller learns the reason before
                // teardown.
                final Function0 closeCallback = TencentCaptchaWebView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
            case "captcha_resolved": {
                final Function3 resolvedCallback = TencentCaptchaWebView.getResolvedCallback(view);
                if (resolvedCallback != null) {
                    // Passes appid, randstr and ticket in that order, read as strings from the top
                    // level of the body.
                    resolvedCallback.invoke(JsonUtilsKt.getStringFromElement$default(jo, "appid", null, 2, null),
                            JsonUtilsKt.getStringFromElement$default(jo, "randstr", null, 2, null),
                            JsonUtilsKt.getStringFromElement$default(jo, "ticket", null, 2, null));
                }
                final Function0 closeCallback = TencentCaptchaWebView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
            case "captcha_fatal": {
                final Function1 fatalCallback = TencentCaptchaWebView.getFatalCallback(view);
                if (fatalCallback != null) {
                    // The fatal callback receives the error field as a string.
                    fatalCallback.invoke(JsonUtilsKt.getStringFromElement$default(jo, "error", null, 2, null));
                }
                final Function0 closeCallback = TencentCaptchaWebView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
        }
    }
}
