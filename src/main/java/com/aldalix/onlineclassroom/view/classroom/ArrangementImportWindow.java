/*
 * Floating classroom window that shows a web page for an arrangement import and keeps its page
 * counter in step with control messages. consume accepts only message type 30200 and passes its
 * payload to handleArrangementImportControl. That method updates the page labels and the prev/next
 * buttons, and reloads the web view when the import id changes. The page talks back through
 * WebViewBridge: openNextCW closes the window and asks the classroom activity for the next
 * material, and load errors retry after a delay. The draggable and controller are built lazily.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import com.aldalix.view.NsbWebView;

import app.config.AppConfigHolder;

import app.classroom.CoursewareOpener;

import app.binding.CwwArrangementImportBinding;

import app.util.ViewExtensionsKt;

import app.ui2.Draggable;
import app.ui2.Floatable;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.classroom.monitor.MessagePack;

import app.display.Logger;
import app.display.WebViewBridge;

import app.blackboard.image.CidHolder;
import app.blackboard.image.WindowController;

public final class ArrangementImportWindow extends BaseWindow {

    /**
     * Empty companion with no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Shared by every instance and by the handler classes through getLogger; the static block
     * creates it with enabled set to false.
     */
    public static final Logger logger;

    /**
     * The single message type this window lists; consume checks the same value, 30200.
     */
    public final List msgTypes;

    /**
     * Built on the first getDraggable call by ArrangementImportWindow$DraggableFactory, once the
     * binding exists.
     */
    public final Lazy draggable;

    /**
     * Built on the first getWindowCtrl call; building it also attaches the controller and
     * registers the web view destroy action for close.
     */
    public final Lazy windowCtrl;

    /**
     * Zero-based index from the last control message; the label shows it plus one.
     */
    public int currentPage;

    /**
     * handleArrangementImportControl keeps this at least currentPage + 1.
     */
    public int totalPages;

    /**
     * Import id placed in the page url; a control message carrying a different id replaces it and
     * reloads the page.
     */
    @NonNull
    public String cid2;

    @NonNull
    public final CwwArrangementImportBinding binding;

    /**
     * Bridge around the binding's web view that carries the error, native-call and page listeners;
     * each instance creates one.
     */
    @NonNull
    public final WebViewBridge webViewBuilder;

    static {
        Logger log = new Logger();
        log.setEnabled(false);
        logger = log;
    }

    /**
     * The layout is inflated and attached to this view before the bridge is wired, because the
     * bridge needs the binding's web view. The lazy fields only capture this and run later. The
     * other two constructors repeat these steps.
     */
    public ArrangementImportWindow(@NonNull Context context) {
        super(context);
        this.msgTypes = CollectionsKt.listOf(30200);
        this.draggable = LazyKt.lazy(new ArrangementImportWindow$DraggableFactory(this));
        this.windowCtrl = LazyKt.lazy(new ArrangementImportWindow$WindowCtrlFactory(this));
        this.cid2 = "";
        CwwArrangementImportBinding cwwArrangementImportBinding = CwwArrangementImportBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.binding = cwwArrangementImportBinding;
        NsbWebView webView = this.binding.webView;
        this.webViewBuilder = new WebViewBridge(webView)
                .setErrorListener(new ArrangementImportWindow$WebViewErrorHandler(this))
                .setNativeCallHandler(new ArrangementImportWindow$WebCallUiHandler(this))
                .setPageFinishedListener(ArrangementImportWindow$PageFinishedHandler.instance)
                .setPageStartedListener(ArrangementImportWindow$PageStartedHandler.instance);
    }

    /**
     * Lesson id from the global app state, used as classId in the url.
     */
    private final String getClassId() {
        String s = App.Companion.getAppState().getLessonId();
        return s;
    }

    /**
     * Built fresh on each call from the configured base url, the import id, the lesson id and the
     * user's student id, so any reload picks up their current values.
     */
    private final String getUrl() {
        return AppConfigHolder.getInstance().getBaseUrl() + "skydrive/classImport?classImportId=" + this.cid2 + "&classId=" + this.getClassId() + "&queryStudentId=" + App.Companion.getUserInfo().getStudentId();
    }

    /**
     * Returns true when the message was applied. A null payload, a message without a cid, or a cid
     * other than getCid() returns false and changes nothing.
     */
    public final boolean handleArrangementImportControl(TrailModule.ArrangementImportControl msg) {
        if (msg == null) {
            return false;
        } else {
            if (!msg.hasCid()) {
                ArrangementImportWindow.logger.warn("ArrangementImportWindow", "handleMsgArrangementImportControl" + " msg.hasCid() == false");
                return false;
            } else if (!Objects.equals(this.getCid(), msg.getCid())) {
                return false;
            } else {
                if (msg.hasCurrent()) {
                    this.currentPage = msg.getCurrent();
                    this.binding.txtCurrentPage.setText(String.valueOf(this.currentPage + 1));
                }
                if (msg.hasTotal()) {
                    // The total never drops below the current page count: current 4 with total 3
                    // shows page 5 of 5.
                    this.totalPages = Math.max(msg.getTotal(), this.currentPage + 1);
                    this.binding.txtTotalPage.setText(String.valueOf(this.totalPages));
                }
                // A new import id means the page has to be reloaded
                if (!Objects.equals(this.cid2, msg.getCid())) {
                    // The message cid already equals getCid(), so this reloads only when cid2
                    // differs from the window's cid.
                    String cid = msg.getCid();
                    this.cid2 = cid;
                    // getUrl runs after cid2 is updated, so the new id is used.
                    this.binding.webView.loadUrl(this.getUrl());
                }
                // Covers a message that moves the current page without sending a total: with a
                // stored total of 3 and current 5, the total becomes 6.
                if (this.totalPages <= this.currentPage) {
                    this.totalPages = this.currentPage + 1;
                    this.binding.txtTotalPage.setText(String.valueOf(this.totalPages));
                }
                // Example: current 0 of 1 page disables both buttons; current 2 of 5 enables both.
                this.binding.btnPrevPage.setEnabled(this.currentPage > 0);
                this.binding.btnNextPage.setEnabled(this.currentPage < this.totalPages - 1);
                return true;
            }
        }
    }

    /**
     * Only "openNextCW" has an action; any other name is logged, and Objects.equals lets a null
     * what fall through to logging too.
     */
    public final void dispatchWebCall(String what, String data) {
        if (Objects.equals(what, "openNextCW")) {
            this.openNextCourseware();
        } else {
            this.handleUnknownWebCall(what, data);
        }
    }

    /**
     * Closes the window before asking for the next material. With no classroom activity or no
     * opener, the window is still closed and nothing else happens.
     */
    public final void openNextCourseware() {
        this.getWindowCtrl().close();
        ClassroomActivity cur = ClassroomActivity.Companion.getInstance();
        if (cur != null) {
            CoursewareOpener opener = cur.getCoursewareOpener();
            if (opener != null) {
                // Passes this window's cid to the opener.
                opener.openNextMaterial(this.getCid());
            }
        }
    }

    public final void handleUnknownWebCall(String what, String data) {
        ArrangementImportWindow.logger.warn("ArrangementImportWindow", "handleWebUnknownCall( what=" + what + ", data=" + data + " )");
    }

    /**
     * 30200 fits in a short (max 32767), so shortValue keeps it intact. A payload of another class
     * becomes null, which handleArrangementImportControl rejects with false.
     */
    @Override
    public boolean consume(@NonNull MessagePack messagePack) {
        boolean handled;
        if (((Number) messagePack.getType()).shortValue() == 30200) {
            Object payload = messagePack.getMsg();
            TrailModule.ArrangementImportControl control = payload instanceof TrailModule.ArrangementImportControl ? (TrailModule.ArrangementImportControl) payload : null;
            handled = this.handleArrangementImportControl(control);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * The first call runs the draggable factory; later calls return the same instance.
     */
    @NonNull
    @Override
    public Draggable getDraggable() {
        return (Draggable) this.draggable.getValue();
    }

    @NonNull
    @Override
    public List<Integer> getMsgTypes() {
        return this.msgTypes;
    }

    /**
     * The first call builds, configures and attaches the controller; later calls return the same
     * one.
     */
    @NonNull
    @Override
    public WindowController getWindowCtrl() {
        return (WindowController) this.windowCtrl.getValue();
    }

    /**
     * Stops loading and destroys the web view when the window leaves the view tree, the same steps
     * as the close action.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.binding.webView.stopLoading();
        this.binding.webView.destroy();
    }

    /**
     * Static accessors that the handler and factory classes use to reach the logger, binding, url
     * and web-call dispatch.
     */
    public static final Logger getLogger() {
        return ArrangementImportWindow.logger;
    }

    public static final CwwArrangementImportBinding getBinding(ArrangementImportWindow window) {
        return window.binding;
    }

    public static final String getUrlOf(ArrangementImportWindow window) {
        return window.getUrl();
    }

    public static final void handleWebCall(ArrangementImportWindow window, String what, String data) {
        window.dispatchWebCall(what, data);
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public ArrangementImportWindow(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.msgTypes = CollectionsKt.listOf(30200);
        this.draggable = LazyKt.lazy(new ArrangementImportWindow$DraggableFactory(this));
        this.windowCtrl = LazyKt.lazy(new ArrangementImportWindow$WindowCtrlFactory(this));
        this.cid2 = "";
        CwwArrangementImportBinding cwwArrangementImportBinding = CwwArrangementImportBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.binding = cwwArrangementImportBinding;
        NsbWebView webView = this.binding.webView;
        this.webViewBuilder = new WebViewBridge(webView)
                .setErrorListener(new ArrangementImportWindow$WebViewErrorHandler(this))
                .setNativeCallHandler(new ArrangementImportWindow$WebCallUiHandler(this))
                .setPageFinishedListener(ArrangementImportWindow$PageFinishedHandler.instance)
                .setPageStartedListener(ArrangementImportWindow$PageStartedHandler.instance);
    }

    /**
     * Same setup, also passing the default style attribute.
     */
    public ArrangementImportWindow(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.msgTypes = CollectionsKt.listOf(30200);
        this.draggable = LazyKt.lazy(new ArrangementImportWindow$DraggableFactory(this));
        this.windowCtrl = LazyKt.lazy(new ArrangementImportWindow$WindowCtrlFactory(this));
        this.cid2 = "";
        CwwArrangementImportBinding cwwArrangementImportBinding = CwwArrangementImportBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.binding = cwwArrangementImportBinding;
        NsbWebView webView = this.binding.webView;
        this.webViewBuilder = new WebViewBridge(webView)
                .setErrorListener(new ArrangementImportWindow$WebViewErrorHandler(this))
                .setNativeCallHandler(new ArrangementImportWindow$WebCallUiHandler(this))
                .setPageFinishedListener(ArrangementImportWindow$PageFinishedHandler.instance)
                .setPageStartedListener(ArrangementImportWindow$PageStartedHandler.instance);
    }

    public static final class Companion {
        public Companion() {}
    }

    /**
     * Controller for this window, constructed with the window as its CidHolder.
     */
    public static final class WindowCtrl extends WindowController {

        /**
         * Open messages only restore the floatable with false; the message contents are not read.
         */
        @Override
        public void applyOpen(@NonNull WindowControlModule.WindowControl msg) {
            this.getFloatable().restore(false);
        }

        public WindowCtrl(@NonNull CidHolder cidHolder, @NonNull Floatable floatable, @NonNull Draggable draggable) {
            super(cidHolder, floatable, draggable);
        }

    }
}
