/*
 * Error listener for the window's WebViewBridge. It shares pageUrl, scriptReady and pageLoaded
 * with the page-start and page-finish handlers. invoke unboxes the numeric code and forwards it,
 * but only the URL affects the outcome; code and desc are not used.
 */
package com.aldalix.onlineclassroom.view.classroom;

import java.util.Objects;

import app.display.WebViewBridge;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

public final class NsbcwWindow$ScriptReadyHandler extends Lambda implements Function4 {
    public final ObjectRef pageUrl;
    public final BooleanRef scriptReady;
    public final BooleanRef pageLoaded;

    @Override
    public Object invoke(Object webViewBridge, Object code, Object desc, Object url) {
        onScriptReady((WebViewBridge) webViewBridge, ((Number) code).intValue(), (String) desc, (String) url);
        return Unit.INSTANCE;
    }

    public final void onScriptReady(WebViewBridge webViewBridge, int code, String desc, String url) {
        // A report whose URL differs from the one recorded at page start changes nothing.
        if (!Objects.equals(url, pageUrl.element)) {
            return;
        }
        // This runs once per page. It clears pageLoaded, so the finish handler neither pushes
        // state nor stops the spinner, and any later report finds scriptReady already set.
        if (!scriptReady.element) {
            scriptReady.element = true;
            pageLoaded.element = false;
        }
    }

    public NsbcwWindow$ScriptReadyHandler(ObjectRef pageUrl, BooleanRef scriptReady, BooleanRef pageLoaded) {
        super(4);
        this.pageUrl = pageUrl;
        this.scriptReady = scriptReady;
        this.pageLoaded = pageLoaded;
    }
}
