/*
 * Draws an ellipse whose bounds are kept in percent of the board width on both axes, and turns
 * them into an oval path. onPressMove fixes the anchor point and starts a zero-size oval, and
 * onPressEnd stretches the oval to the current point. onPressStart or onPressCancel finish it: an
 * item released at its anchor is deleted, and any other is reported done. Items rebuilt from saved
 * data take their z order at once and their geometry on a posted task.
 */
package app.board.items;

import android.graphics.Path;

import com.aldalix.blackboard.Scene;

import app.cursor.AppConfig;

import app.whiteboard.CanvasEvent;

import app.whiteboard.ToolType;

import drawing.Ellipse;

import drawing.Shape;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class EllipseItem extends ShapeItemView {

    /**
     * Time of the last EllipseDown or emitted EllipseDraw event, used to throttle EllipseDraw.
     */
    public long lastDrawTime;

    public EllipseItem(Scene scene) {
        super(scene, ToolType.Ellipse);
        setNeedStroke(true);
        setNeedBrush(true);
    }

    public EllipseItem(Scene scene, Shape data) {
        super(scene, data);
        setNeedStroke(true);
        setNeedBrush(true);
        initFromData();
    }

    @Override
    public Ellipse getData() {
        return (Ellipse) super.getData();
    }

    /**
     * Turns the saved percent bounds back into board pixels so updateShape can convert them again;
     * on a 1000 px board a saved left of 10 becomes 100 px and then 10.
     */
    public static final void applyDataGeometry(EllipseItem ellipseItem) {
        Intrinsics.checkNotNullParameter(ellipseItem, "this$0");
        int sceneWidth = ellipseItem.getBlackboard().getWidth();
        ellipseItem.updateShape(ellipseItem.getData().getBounds().left * sceneWidth / 100f, ellipseItem.getData().getBounds().top * sceneWidth / 100f, ellipseItem.getData().getBounds().right * sceneWidth / 100f, ellipseItem.getData().getBounds().bottom * sceneWidth / 100f);
    }

    public final void initFromData() {
        setItemZ(getData().getZOrder());
        getBlackboard().post(() -> {
            applyDataGeometry(EllipseItem.this);
        });
    }

    /**
     * Start and end may come in any order: on a 1000 px board, (300, 200) to (100, 50) gives left
     * 10, top 5, right 30, bottom 20.
     */
    public final void updateShape(float startX, float startY, float endX, float endY) {
        float scale = getBlackboard().getScale();
        int width = getBlackboard().getWidth();
        this.getGeo().left = RangesKt.coerceAtMost(startX, endX) * 100f / width;
        this.getGeo().top = RangesKt.coerceAtMost(startY, endY) * 100f / width;
        this.getGeo().right = RangesKt.coerceAtLeast(startX, endX) * 100f / width;
        this.getGeo().bottom = RangesKt.coerceAtLeast(startY, endY) * 100f / width;
        this.getPath().reset();
        // Insetting the oval by half the stroke width keeps the stroke inside the item's area.
        float stroke = this.getData().getStrokePaint().getStrokeWidth() / 2;
        // Converts percent to local units divided by the board scale: width 1000 and scale 2 give
        // 5, so a geo width of 20 spans 100.
        float ratioToPosition = (width * 0.01f) / scale;
        this.getPath().addOval(stroke, stroke, ratioToPosition * this.getGeo().width() - stroke, ratioToPosition * this.getGeo().height() - stroke, Path.Direction.CCW);
        this.updateWithGeo(this.getGeo());
    }
    /**
     * Anchor corner of the oval, set by onPressMove and read by the other press callbacks.
     */
    public float downX, downY;
    @Override
    public boolean onPressStart(float x, float y) {
        updateShape(EllipseItem.this.downX, EllipseItem.this.downY, x, y);
        // A release at the exact anchor leaves an empty oval, so the item is reported deleted and
        // removed from the board.
        if (EllipseItem.this.downX == x && EllipseItem.this.downY == y) {
            EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.ItemDelete, EllipseItem.this, null);
            EllipseItem.this.getBlackboard().removeView(EllipseItem.this);
        } else {
            EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.EllipseDone, EllipseItem.this, null);
        }
        if (Intrinsics.areEqual(EllipseItem.this.getBlackboard().getCurrentItem(), this)) {
            EllipseItem.this.getBlackboard().setCurrentItem(null);
        }
        return true;
    }

    @Override
    public boolean onPressMove(float x, float y) {
        lastDrawTime = System.currentTimeMillis();
        downX = x;
        downY = y;
        updateShape(downX, downY, x, y);
        EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.EllipseDown, EllipseItem.this, null);
        return true;
    }

    @Override
    public boolean onPressEnd(float x, float y) {
        updateShape(EllipseItem.this.downX, EllipseItem.this.downY, x, y);
        long time = System.currentTimeMillis();
        // The shape updates on every call, but EllipseDraw is emitted only after more than the
        // configured interval has passed.
        if (time - lastDrawTime > AppConfig.defaults.getDrawEventInterval()) {
            EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.EllipseDraw, EllipseItem.this, null);
            lastDrawTime = time;
        }
        return true;
    }

    @Override
    public boolean onPressCancel(float x, float y) {
        updateShape(EllipseItem.this.downX, EllipseItem.this.downY, x, y);
        if (EllipseItem.this.downX == x && EllipseItem.this.downY == y) {
            EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.ItemDelete, EllipseItem.this, null);
            EllipseItem.this.getBlackboard().removeView(EllipseItem.this);
        } else {
            EllipseItem.this.getBlackboard().eventHappen(CanvasEvent.EllipseDone, EllipseItem.this, null);
        }
        if (Intrinsics.areEqual(EllipseItem.this.getBlackboard().getCurrentItem(), this)) {
            EllipseItem.this.getBlackboard().setCurrentItem(null);
        }
        return true;
    }

}
