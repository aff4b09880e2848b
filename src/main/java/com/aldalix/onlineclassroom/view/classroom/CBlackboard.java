/*
 * Extends the drawing board with a canvas-id-aware controller, image upload and a tool-type
 * observer. The cid lives inside a lazily built BlackboardController rather than in a field, and
 * that controller attaches and detaches together with the view. loadImageFromUri uploads on a
 * background thread and, once a url comes back, adds an image item to the scene at the current
 * vertical scroll.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.aldalix.blackboard.Blackboard;
import com.aldalix.blackboard.Scene;

import app.blackboard.image.BlackboardController;
import app.blackboard.image.BlackboardUploadCallback;
import app.blackboard.image.ImageUploadTask;
import app.board.items.ShapeItemView;
import app.board.items.ImageItem;
import app.whiteboard.ToolType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CBlackboard extends Blackboard {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Meant to be observed from outside. Each ToolType it receives is forwarded to the scene
     * through toolTypeChanged.
     */
    public final Observer toolTypeObserver;

    /**
     * Created by CtrlFactory on the first getCtrl call, and every cid read or write goes through
     * it.
     */
    public final Lazy ctrl$delegate;

    public final Observer getToolTypeObserver() {
        return this.toolTypeObserver;
    }

    public final String getCid() {
        BlackboardController ctrl = this.getCtrl();
        return ctrl.getCanvasId();
    }

    public final BlackboardController getCtrl() {
        return (BlackboardController) ctrl$delegate.getValue();
    }

    /**
     * Setting the cid asks the controller to change canvas instead of storing the string on this
     * view.
     */
    public final void setCid(String v) {
        getCtrl().changeCanvasId(v);
    }

    public final void loadImageFromUri(Uri uri) {
        // The callback is built with this board. getBlackboard may later return null, which
        // onUploaded checks.
        BlackboardUploadCallback callback = new BlackboardUploadCallback(this) {
            // Places the uploaded image at the current scroll position
            private void placeImage(CBlackboard blackboard, String url) {
                ShapeItemView item = blackboard.getScene().addToolItem(ToolType.Image);
                // addToolItem may return null, in which case nothing is placed. The cast to
                // ImageItem follows from requesting the Image tool.
                if (item != null) {
                    ImageItem imageItem = (ImageItem) item;
                    // x is fixed at 0 and y is the current scroll offset, so with geoScrollY at
                    // 1200 the image is moved to (0, 1200).
                    item.moveTo(0.0F, blackboard.getGeoScrollY(), false);
                    imageItem.setUri(url);
                }
            }

            @Override
            public void onUploaded(String url) {
                CBlackboard blackboard = getBlackboard();
                // If the board is gone when the upload finishes, the url is logged and dropped.
                if (blackboard == null) {
                    Log.d("BlackboardUploadImage", "\u9ed1\u677f\u5df2\u9500\u6bc1\u3002");
                    return;
                }
                // Placement is deferred through scene.post instead of running inline in the
                // callback.
                blackboard.getScene().post(() -> placeImage(blackboard, url));
            }
        };
        Context context = this.getContext();
        // Each call starts its own plain thread, so two calls in a row upload in parallel.
        ImageUploadTask uploader = new ImageUploadTask(callback, context, uri);
        (new Thread((Runnable) uploader)).start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The controller attaches after the base view's attach work, and on detach it likewise
        // runs after the base view.
        getCtrl().attach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getCtrl().detach();
    }


    public CBlackboard(Context context) {
        super(context);
        this.toolTypeObserver = given -> toolTypeChanged(this, (ToolType) given);
        this.ctrl$delegate = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.CtrlFactory(this));
    }

    /**
     * Both static helpers take the board explicitly, and the observer lambdas pass this.
     */
    public static void toolTypeChanged(com.aldalix.onlineclassroom.view.classroom.CBlackboard blackboard, ToolType it) {
        onToolTypeChanged(blackboard, it);
    }


    public static final void onToolTypeChanged(com.aldalix.onlineclassroom.view.classroom.CBlackboard blackboard, ToolType it) {
        Scene scene = blackboard.getScene();
        scene.setToolType(it);
    }

    public CBlackboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.toolTypeObserver = given -> toolTypeChanged(this, (ToolType) given);
        this.ctrl$delegate = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.CtrlFactory(this));
    }

    public CBlackboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.toolTypeObserver = given -> toolTypeChanged(this, (ToolType) given);
        this.ctrl$delegate = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.CtrlFactory(this));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
