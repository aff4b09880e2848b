/*
 * Routes messages from the QR-code login page's script to the callbacks stored on a
 * WechatQrCodeLoginView, as delivered through the web view bridge. The JSON body is parsed once
 * and the message name selects the event. The callback is fetched through the view's static
 * accessors and skipped when unset. Rejected, resolved and fatal each invoke their own callback
 * and then the close callback, while ready invokes only the ready callback. For the resolved
 * event, fields are read from a nested data object instead of the top level.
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
import kotlin.jvm.functions.Function4;

import app.util.JsonUtilsKt;

import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonObject;

final class WechatMessageHandler extends Lambda implements Function3 {

    private final WechatQrCodeLoginView view;

    public WechatMessageHandler(WechatQrCodeLoginView view) {
        // Arity 3 matches the bridge's native call arguments: bridge, message name and body.
        super(3);
        this.view = view;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // Casts the untyped arguments and returns Unit because the Function3 contract needs an
        // object result.
        dispatchMessage((WebViewBridge) o, (String) o2, (String) o3);
        return Unit.INSTANCE;
    }

    public final void dispatchMessage(@NotNull WebViewBridge webViewBridge, @NotNull String what,
                                      @NotNull String msg) {
        JsonObject jo;
        try {
            // A malformed or non-object body is logged and replaced by an empty object, so each
            // lookup below yields its default and dispatch still runs.
            jo = JsonParser.parseString(msg).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            jo = new JsonObject();
        }
        // Names other than the four cases are ignored.
        switch (what) {
            case "wechatLogin_ready": {
                final Function0 readyCallback = WechatQrCodeLoginView.getReadyCallback(view);
                if (readyCallback != null) {
                    readyCallback.invoke();
                }
                break;
            }
            case "wechatLogin_rejected": {
                final Function2 rejectedCallback = WechatQrCodeLoginView.getRejectedCallback(view);
                if (rejectedCallback != null) {
                    // The int code comes from ret and the text from msg, each with the helper's
                    // default when absent.
                    rejectedCallback.invoke(JsonUtilsKt.getInt$default(jo, "ret", 0, 2, null),
                            JsonUtilsKt.getStringFromElement$default(jo, "msg", null, 2, null));
                }
                final Function0 closeCallback = WechatQrCodeLoginView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
            case "wechatLogin_resolved": {
                // The login fields sit under a nested data object rather than at the top level of
                // the body.
                final JsonObject data = JsonUtilsKt.getObjectFromElement$default(jo, "data", null, 2, null);

                final Function4 resolvedCallback = WechatQrCodeLoginView.getResolvedCallback(view);
                if (resolvedCallback != null) {
                    // Passes unionId, tokenValue, memId and ticketValue in that order as strings.
                    resolvedCallback.invoke(JsonUtilsKt.getStringFromElement$default(data, "unionId", null, 2, null),
                            JsonUtilsKt.getStringFromElement$default(data, "tokenValue", null, 2, null),
                            JsonUtilsKt.getStringFromElement$default(data, "memId", null, 2, null),
                            JsonUtilsKt.getStringFromElement$default(data, "ticketValue", null, 2, null));
                }
                // Close follows the resolved callback, so the login result is delivered before
                // teardown.
                final Function0 closeCallback = WechatQrCodeLoginView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
            case "wechatLogin_fatal": {
                final Function1 fatalCallback = WechatQrCodeLoginView.getFatalCallback(view);
                if (fatalCallback != null) {
                    // The fatal callback receives the error field as a string.
                    fatalCallback.invoke(JsonUtilsKt.getStringFromElement$default(jo, "error", null, 2, null));
                }
                final Function0 closeCallback = WechatQrCodeLoginView.getCloseCallback(view);
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                break;
            }
        }
    }
}
