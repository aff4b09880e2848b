/*
 * Shows a board image as the view's background, loaded by Glide into a reusable target that holds
 * the item only weakly, and keeps its geometry in percent of the board width. While no background
 * is set, onDraw paints a placeholder and a progress bar. The progress comes from
 * ProgressInterceptor after loadImage registers this item as a listener, and onFinish or a detach
 * unregisters it. Resizing runs in three steps: onDragged detects a handle and snapshots the
 * aspect ratio and center, onReleased moves the chosen edges within size and ratio limits, and
 * onCancelled reports the finished resize.
 */
package app.board.items;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.aldalix.blackboard.Scene;

import app.cursor.AppConfig;

import app.glide.loader.ProgressInterceptor;

import app.whiteboard.CanvasEvent;

import app.whiteboard.ToolType;

import drawing.ImageShape;

import drawing.Shape;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.RequestManager;
import kotlin.ranges.RangesKt;

public final class ImageItem extends ShapeItemView implements ProgressInterceptor.ProgressListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Width over height captured when a resize starts; onReleased keeps this ratio while the ratio
     * lock is on.
     */
    public float aspectRatio;

    /**
     * Geo center captured at resize start, so edge handles under ratio lock grow the other axis
     * evenly around it.
     */
    public float centerX;

    public float centerY;

    /**
     * Time of the last ImageResizing event, used to throttle those events during a resize.
     */
    public long lastResizeTime;

    /**
     * Local size of the view, updated from onLayout only when the layout changed.
     */
    public final RectF bounds = new RectF();

    /**
     * Latest progress value; onDraw multiplies it by the view width, so the bar fills the view at
     * 1.
     */
    public float loadProgress;

    /**
     * One target is reused for every load, so clearing it in loadImage drops the previous request
     * before a new one starts.
     */
    public final ImageTarget target;

    public final void loadUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        setUri(url);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }

    public static final class ImageTarget extends CustomTarget {
        /**
         * Held weakly so a pending load does not keep the item reachable; each callback returns
         * early once the item is gone.
         */
        public WeakReference<ImageItem> owner;

        public ImageTarget(ImageItem owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            showDrawable((Drawable) resource, transition);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            Log.d("ItemImage", "onLoadCleared()");
            ImageItem owner = this.owner.get();
            if (owner == null) return;
            // With no background, onDraw falls back to the placeholder and the progress bar.
            owner.setBackground(null);
        }

        public void showDrawable(Drawable resource, Transition transition) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            Log.d("ItemImage", "onResourceReady()");
            ImageItem owner = this.owner.get();
            if (owner == null) return;
            // Assumes a BitmapDrawable. Any other Drawable is ignored here.
            if (!(resource instanceof BitmapDrawable)) return;
            BitmapDrawable drawable = (BitmapDrawable) resource;
            owner.setBackground(drawable);
            // Only an item with no size yet takes its size from the bitmap, in percent of board
            // width: a 400 by 300 bitmap on an 800 px board gives 50 by 37.5. ImageAdded fires
            // only in this first-sizing case.
            if (owner.getGeo().width() <= 0 || owner.getGeo().height() <= 0) {
                owner.getGeo().right = owner.getGeo().left + (drawable.getBitmap().getWidth() * 100f / owner.getBlackboard().getWidth());
                owner.getGeo().bottom = owner.getGeo().top + (drawable.getBitmap().getHeight() * 100f / owner.getBlackboard().getWidth());
                owner.getBlackboard().eventHappen(CanvasEvent.ImageAdded, owner, null);
            }
            owner.updateWithGeo(owner.getGeo());
        }
    }

    /**
     * Static helper that the posted lambda calls to reapply the current geo.
     */
    public static final void refreshGeometry(ImageItem imageItem) {
        Intrinsics.checkNotNullParameter(imageItem, "this$0");
        imageItem.updateWithGeo(imageItem.getGeo());
    }

    /**
     * Arguments are in geo units, percent of board width, not pixels.
     */
    public final void setGeometry(float x, float y, float width, float height) {
        getGeo().set(x, y, x + width, y + height);
        this.updateWithGeo(this.getGeo());
    }

    public ImageItem(Scene scene) {
        super(scene, ToolType.Image);
        setResizable(true);
        setRatioLock(true);
        this.target = new ImageTarget(this);
        setNeedBrush(false);
        setNeedStroke(false);
        this.aspectRatio = 1.0f;
    }

    public ImageItem(Scene scene, Shape data) {
        super(scene, data);
        setResizable(true);
        setRatioLock(true);
        this.target = new ImageTarget(this);
        setNeedBrush(false);
        setNeedStroke(false);
        this.aspectRatio = 1.0f;
        initFromData2();
    }

    @Override
    public ImageShape getData() {
        return (ImageShape) super.getData();
    }
    public final void initFromData2() {
        Log.d("ItemImage", "initFromData()");
        setItemZ(getData().getZOrder());
        loadImage(getData().getUrl());
        // Posted so the geometry is reapplied on a later pass, after construction.
        getBlackboard().post(() -> {
            refreshGeometry(ImageItem.this);
        });
    }

    public final void loadImage(String url) {
        Log.d("ItemImage", "updateWithUrl(" + url + ')');
        ProgressInterceptor.companion.addListener(this);
        RequestManager builder = Glide.with(this);
        builder.clear(this.target);
        builder.load(url).into(this.target);
    }

    @Override
    public void onProgress(long bytesRead, long totalBytes, float percentage, float speed) {
        this.loadProgress = percentage;
        invalidate();
    }

    @Override
    public void onLength(long contentLength) {
        ProgressInterceptor.ProgressListener.DefaultImpls.onLength(this, contentLength);
    }

    @Override
    public String getUrl() {
        return getData().getUrl();
    }

    @Override
    public void onFinish() {
        // Unregisters when the interceptor reports the transfer finished, pairing with addListener
        // in loadImage.
        ProgressInterceptor.companion.removeListener(this);
    }


    public final String getUri() {
        return getData().getUrl();
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("ItemImage", "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("ItemImage", "onDetachedFromWindow()");
        super.onDetachedFromWindow();
        // A detach during reordering returns here, keeping the listener registration and the
        // current load.
        if (getReordering()) return;
        ProgressInterceptor.companion.removeListener(this);
        Activity context = (Activity) getContext();
        if (context != null) {
            // Clearing is skipped for a finishing or destroyed activity, for which Glide does not
            // accept requests.
            if (context.isFinishing() || context.isDestroyed()) return;
            Glide.with(this).clear(target);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The placeholder and progress bar are painted only until a background image is set.
        if (getBackground() == null) {
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), AppConfig.defaults.getPlaceholderPaint());
            // load progress bar
            canvas.drawRect(0.0f, 0.0f, loadProgress * getWidth(), (float) getHeight(), AppConfig.defaults.getProgressPaint());
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!changed) return;
        bounds.set(0f, 0f, (float) (right - left), (float) (bottom - top));
    }

    @Override
    public boolean onDragged(float dx, float dy) {
        // Subtracting the view position turns the touch point into local coordinates. Only a hit
        // on a handle starts a resize, and the return value tells the caller whether one started.
        setResizing(findResizeHandle(dx - getX(), dy - getY()) != -1);
        if (getResizing()) {
            // The snapshot is taken at resize start, so later moves compare against the original
            // ratio and center.
            aspectRatio = getGeo().width() / getGeo().height();
            centerX = getGeo().centerX();
            centerY = getGeo().centerY();
            lastResizeTime = System.currentTimeMillis();
        }
        invalidate();
        return getResizing();
    }

    @Override
    public void onReleased(float dx, float dy) {
        float ratio = aspectRatio;
        float requestWidth, requestHeight;
        // The shorter side gets three handle touch sizes, in percent of board width, and the longer
        // side follows aspectRatio. For example, touch size 40, width 800 and ratio 2 give height
        // 15 and width 30.
        if (ratio > 1f) {
            requestHeight = AppConfig.Companion.getHandleTouchSize() * 300f / getBlackboard().getWidth();
            requestWidth = requestHeight * aspectRatio;
        } else {
            requestWidth = AppConfig.Companion.getHandleTouchSize() * 300f / getBlackboard().getWidth();
            requestHeight = requestWidth / aspectRatio;
        }
        // Limits that keep the image at least the requested size: a moved left edge stays at or
        // left of minLeft, a moved right edge at or right of maxRight, and likewise for top and
        // bottom.
        float minLeft = getRight() * 100f / getBlackboard().getWidth() - requestWidth;
        float minTop = getBottom() * 100f / getBlackboard().getWidth() - requestHeight;
        float maxRight = getLeft() * 100f / getBlackboard().getWidth() + requestWidth;
        float maxBottom = getTop() * 100f / getBlackboard().getWidth() + requestHeight;
        RectF rect = new RectF(getGeo());
        // Touch point plus the handle offset, converted to percent of board width.
        float x = (dx + getResizeOffset().x) * 100f / getBlackboard().getWidth();
        float y = (dy + getResizeOffset().y) * 100f / getBlackboard().getWidth();
        // By the sides each case moves, 0 to 3 are the top-left, top-right, bottom-left and
        // bottom-right corners, and 4 to 7 are the left, top, right and bottom edges; any other
        // value leaves the rect as the current geo.
        int i = getResizeDirection();
        switch (i) {
            case 0:
                rect.left = RangesKt.coerceAtMost(minLeft, x);
                rect.top = RangesKt.coerceAtMost(minTop, y);
                // With the ratio lock on, a corner drag that is too wide makes the vertical size
                // follow the width; otherwise the horizontal size follows the height.
                if (getRatioLock()) {
                    if (rect.width() / rect.height() > aspectRatio) {
                        rect.top = rect.bottom - rect.width() / aspectRatio;
                    } else {
                        rect.left = rect.right - rect.height() * aspectRatio;
                    }
                }
                break;
            case 1:
                rect.right = RangesKt.coerceAtLeast(maxRight, x);
                rect.top = RangesKt.coerceAtMost(minTop, y);
                if (getRatioLock()) {
                    if (rect.width() / rect.height() > aspectRatio) {
                        rect.top = rect.bottom - rect.width() / aspectRatio;
                    } else {
                        rect.right = rect.left + rect.height() * aspectRatio;
                    }
                }
                break;
            case 2:
                rect.left = RangesKt.coerceAtMost(minLeft, x);
                rect.bottom = RangesKt.coerceAtLeast(maxBottom, y);
                if (getRatioLock()) {
                    if (rect.width() / rect.height() > aspectRatio) {
                        rect.bottom = rect.top + rect.width() / aspectRatio;
                    } else {
                        rect.left = rect.right - rect.height() * aspectRatio;
                    }
                }
                break;
            case 3:
                rect.right = RangesKt.coerceAtLeast(maxRight, x);
                rect.bottom = RangesKt.coerceAtLeast(maxBottom, y);
                // Example: geo 10..30 by 10..20 with ratio 2, dragged to (50, 22), gives a 40 by
                // 12 rect with ratio 3.3, so bottom becomes 10 + 40 / 2 = 30.
                if (getRatioLock()) {
                    if (rect.width() / rect.height() > aspectRatio) {
                        rect.bottom = rect.top + rect.width() / aspectRatio;
                    } else {
                        rect.right = rect.left + rect.height() * aspectRatio;
                    }
                }
                break;
            case 4:
                rect.left = RangesKt.coerceAtMost(minLeft, x);
                if (getRatioLock()) {
                    // Edge drags under ratio lock resize the other axis symmetrically about the
                    // center captured in onDragged.
                    float halfHeight = rect.width() * 0.5f / aspectRatio;
                    rect.top = centerY - halfHeight;
                    rect.bottom = centerY + halfHeight;
                }
                break;
            case 5:
                rect.top = RangesKt.coerceAtMost(minTop, y);
                if (getRatioLock()) {
                    float halfWidth = rect.height() * 0.5f * aspectRatio;
                    rect.left = centerX - halfWidth;
                    rect.right = centerX + halfWidth;
                }
                break;
            case 6:
                rect.right = RangesKt.coerceAtLeast(maxRight, x);
                if (getRatioLock()) {
                    float halfHeight = rect.width() * 0.5f / aspectRatio;
                    rect.top = centerY - halfHeight;
                    rect.bottom = centerY + halfHeight;
                }
                break;
            case 7:
                rect.bottom = RangesKt.coerceAtLeast(maxBottom, y);
                if (getRatioLock()) {
                    float halfWidth = rect.height() * 0.5f * aspectRatio;
                    rect.left = centerX - halfWidth;
                    rect.right = centerX + halfWidth;
                }
                break;
            default:
                break;
        }
        getGeo().set(rect);
        long now = System.currentTimeMillis();
        // ImageResizing is throttled to the resize event interval, while the geometry updates on
        // every call.
        if (now - lastResizeTime > AppConfig.defaults.getResizeEventInterval()) {
            getBlackboard().eventHappen(CanvasEvent.ImageResizing, this, null);
            lastResizeTime = now;
        }
        this.updateWithGeo(this.getGeo());
    }

    @Override
    public void onCancelled(float dx, float dy) {
        // ImageResized is reported only when a resize was actually in progress.
        if (getResizing()) {
            getBlackboard().eventHappen(CanvasEvent.ImageResized, this, null);
        }
        setResizing(false);
        invalidate();
    }

    public final void setUri(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        getData().setUrl(v);
        loadImage(v);
    }

    @Override
    public boolean onPressStart(float x, float y) {
        // Releases the board's current item if it is this image, and consumes the press.
        if (Intrinsics.areEqual(this, getBlackboard().getCurrentItem())) {
            getBlackboard().setCurrentItem(null);
        }
        return true;
    }

    @Override
    public boolean onPressMove(float x, float y) {
        return true;
    }

    @Override
    public boolean onPressEnd(float x, float y) {
        return true;
    }

    @Override
    public boolean onPressCancel(float x, float y) {
        if (Intrinsics.areEqual(this, getBlackboard().getCurrentItem())) {
            getBlackboard().setCurrentItem(null);
        }
        return true;
    }

}
