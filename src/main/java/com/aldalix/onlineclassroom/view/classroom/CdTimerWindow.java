/*
 * Shows a countdown timer web page in a floating window in response to timer-control messages. The
 * window subscribes to message type 8003, and consume unpacks that body as CDTimerControls.
 * handleControls acts only when the message's cid equals this window's cid, and loads the timer
 * page for OPEN controls. The web view is configured on attach. It is stopped and destroyed on
 * detach, on a close-button click and through the controller's onClose action. Dragging is bound
 * to the top bar of the inflated layout.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.tencent.smtt.sdk.WebSettings;

import app.config.AppConfigHolder;
import app.blackboard.image.WindowController;
import app.binding.WebPageBinding;
import app.classroom.monitor.MessagePack;
import app.ui2.Draggable;
import app.util.ViewExtensionsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CdTimerWindow extends BaseWindow {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final WebPageBinding ui;
    public final List msgTypes3;
    public final Lazy windowCtrlLazy;
    public final Lazy draggableLazy;

    @Override
    public boolean consume(MessagePack messagePack) {
        // The type is narrowed to short for the switch. Any type other than 8003 leaves handled
        // false.
        short msgType = ((Number) messagePack.getType()).shortValue();
        boolean handled = false;
        switch (msgType) {
            case 8003:
                Object body = messagePack.getMsg();
                // The body is cast without a check, so a type 8003 message must carry
                // CDTimerControls.
                TrailModule.CDTimerControls controls = (TrailModule.CDTimerControls) body;
                handled = this.handleControls(controls);
                break;
        }

        return handled;
    }

    public final boolean loadTimerPage(TrailModule.CDTimerControls msg) {
        // Without a duration nothing is loaded, yet the method returns true, as it does after
        // loading.
        if (!msg.hasWebDuration()) {
            Log.w("CdTimerWindow", "msg.hasWebDuration() == false");
            return true;
        } else {
            // The current time in milliseconds is added as t, so each open produces a different
            // url. For a duration of 300 the query ends with &role=student&time=300.
            String url = AppConfigHolder.getInstance().getWebBaseUrl() + "tools/timer.html?t=" + System.currentTimeMillis()
                    + "&role=student&time=" + msg.getWebDuration();
            ui.webView.loadUrl(url);
            ui.webView.setInitialScale(50);
            return true;
        }
    }

    public final boolean handleControls(TrailModule.CDTimerControls msg) {
        // A null message or one for another cid returns false, so it counts as unhandled. A
        // matching cid returns true even for control types that are only logged.
        if (msg != null && Intrinsics.areEqual(msg.getCid(), this.getCid())) {
            TrailModule.CDTimerControlControlType controlType = msg.getControlType();
            if (controlType == TrailModule.CDTimerControlControlType.CDTIMER_CONTROL_TYPE_OPEN) {
                this.loadTimerPage(msg);
            } else {
                Log.w("CdTimerWindow", "Not Supported " + msg.getControlType() + ".");
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, after super has registered the window and subscribed it. It turns
        // on JavaScript, DOM storage, databases, file access and caching, and lets media play
        // without a user gesture.
        WebSettings webSettings = ui.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(-1);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The window object itself is exposed to page scripts under both names, Android and
        // android.
        ui.webView.addJavascriptInterface(this, "Android");
        ui.webView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Loading is stopped before the web view is destroyed.
        ui.webView.stopLoading();
        ui.webView.destroy();
    }

    /**
     * Overrides the base empty list, so the base attach subscribes this window to type 8003 only.
     */
    @Override
    public List<Integer> getMsgTypes() {
        return this.msgTypes3;
    }

    @Override
    public Draggable getDraggable() {
        return (Draggable) this.draggableLazy.getValue();
    }

    @Override
    public WindowController getWindowCtrl() {
        return (WindowController) this.windowCtrlLazy.getValue();
    }


    public CdTimerWindow(Context context) {
        super(context);
        // Each constructor inflates the layout before creating the lazies, because
        // DraggableFactory reads the top bar and the close handler reads the web view.
        WebPageBinding binding = WebPageBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        this.msgTypes3 = CollectionsKt.listOf(8003);
        this.windowCtrlLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.WindowCtrlFactory(this));
        this.draggableLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.DraggableFactory(this));
        ImageButton closeButton = ui.btnClose;
        // A click stops and destroys the web view, then closes the window through its controller.
        ViewExtensionsKt.setClickListener(closeButton, new com.aldalix.onlineclassroom.view.classroom.CloseClickHandler(this));
    }

    public CdTimerWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebPageBinding binding = WebPageBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        this.msgTypes3 = CollectionsKt.listOf(8003);
        this.windowCtrlLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.WindowCtrlFactory(this));
        this.draggableLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.DraggableFactory(this));
        ImageButton closeButton = ui.btnClose;
        ViewExtensionsKt.setClickListener(closeButton, new com.aldalix.onlineclassroom.view.classroom.CloseClickHandler(this));
    }

    public CdTimerWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebPageBinding binding = WebPageBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        this.msgTypes3 = CollectionsKt.listOf(8003);
        this.windowCtrlLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.WindowCtrlFactory(this));
        this.draggableLazy = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.DraggableFactory(this));
        ImageButton closeButton = ui.btnClose;
        ViewExtensionsKt.setClickListener(closeButton, new com.aldalix.onlineclassroom.view.classroom.CloseClickHandler(this));
    }

    /**
     * Static accessor the helper classes use to reach the window's binding.
     */
    public static final WebPageBinding getUi(com.aldalix.onlineclassroom.view.classroom.CdTimerWindow window) {
        return window.ui;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
