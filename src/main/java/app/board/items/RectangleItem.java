/*
 * Draws an axis-aligned rectangle dragged between a start point and the current pointer.
 * onPressMove records the start and the time, onPressEnd reshapes the rectangle and sends
 * throttled RectangleDraw events, and onPressStart or onPressCancel finish it, deleting it when
 * start and end coincide. Bounds are kept in percent of board width and are rebuilt from stored
 * data on the board's queue.
 */
package app.board.items;

import android.graphics.Path;

import com.aldalix.blackboard.Scene;

import java.util.Objects;

import drawing.Rectangle;
import drawing.Shape;
import app.cursor.AppConfig;
import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;

public final class RectangleItem extends ShapeItemView {
    /**
     * Corner fixed at onPressMove, in view pixels; every later update draws from it to the
     * pointer.
     */
    public float startX;
    public float startY;
    /**
     * Time in milliseconds of the last RectangleDraw event, or of the press start.
     */
    public long lastDrawTime;
    
    @Override
    public Rectangle getData() {
        return (Rectangle) super.getData();
    }
    
    public final void schedulePathRebuild() {
        setItemZ(getData().getZOrder());
        getBlackboard().post(() -> {
            RectangleItem item = this;
            
            int boardWidth = getBlackboard().getWidth();
            // Converts stored percent back to pixels because updateRect expects pixels; for
            // example, width 800 and left 25 give 200.
            float left = item.getData().getBounds().left * boardWidth / 100;
            float top = item.getData().getBounds().top * boardWidth / 100;
            float right = item.getData().getBounds().right * boardWidth / 100;
            float bottom = item.getData().getBounds().bottom * boardWidth / 100;
            
            item.updateRect(left, top, right, bottom);
        });
    }
    
    public RectangleItem(Scene scene) {
        super(scene, ToolType.Rectangle);
        setNeedStroke(true);
        setNeedBrush(true);
    }
    
    public RectangleItem(Scene scene, Shape data) {
        super(scene, data);
        setNeedStroke(true);
        setNeedBrush(true);
        schedulePathRebuild();
    }
    
    public final void updateRect(float left, float top, float right, float bottom) {
        float scale = getBlackboard().getScale();
        int boardWidth = getBlackboard().getWidth();
    
        // Min and max normalise the corners, so dragging up or left still gives left <= right and
        // top <= bottom.
        getGeo().left = Math.min(left, right) * 100 / boardWidth;
        getGeo().top = Math.min(top, bottom) * 100 / boardWidth;
        getGeo().right = Math.max(left, right) * 100 / boardWidth;
        getGeo().bottom = Math.max(top, bottom) * 100 / boardWidth;
        
        getPath().reset();
        
        float strokeRadius = getData().getStrokePaint().getStrokeWidth() / 2 ;
        
        // Turns percent widths back into unscaled path units. For example, with width 1000 and
        // scale 2, a drag from (100,100) to (300,200) gives geo 10..30 by 10..20 and a path width
        // of 20*10/2 = 100. With stroke radius 2, the rect runs from (2,2) to (98,48), inset so
        // the stroke stays inside.
        float ratio = boardWidth * 0.01f / scale;
        
        getPath().addRect(strokeRadius, strokeRadius, getGeo().width() * ratio - strokeRadius, getGeo().height() * ratio - strokeRadius, Path.Direction.CCW);
        
        this.updateWithGeo(this.getGeo());
    }
    
    @Override
    public boolean onPressStart(float x, float y) {
        updateRect(startX, startY, x, y);
        
        // A press released where it began encloses no area, so the item is removed instead of
        // completed.
        if (startX == x && startY == y) {
            getBlackboard().eventHappen(CanvasEvent.ItemDelete, this, null);
            getBlackboard().removeView(this);
        }
        else {
            getBlackboard().eventHappen(CanvasEvent.RectangleDone, this, null);
        }
        
        if (Objects.equals(getBlackboard().getCurrentItem(), this)) {
            getBlackboard().setCurrentItem(null);
        }
        return true;
    }
    
    @Override
    public boolean onPressMove(float x, float y) {
        lastDrawTime = System.currentTimeMillis();
        
        startX = x;
        startY = y;
        
        updateRect(x, y, x, y);
        getBlackboard().eventHappen(CanvasEvent.RectangleDown, this, null);
        
        return true;
    }
    
    @Override
    public boolean onPressEnd(float x, float y) {
        updateRect(startX, startY, x, y);
        
        // 控制绘制频率
         long now = System.currentTimeMillis();
         // The path updates on every move, but the event goes out at most once per configured
         // interval.
         if ((now - lastDrawTime) > AppConfig.Companion.getDrawInterval()) {
             getBlackboard().eventHappen(CanvasEvent.RectangleDraw, this, null);
             lastDrawTime = now;
         }
        return true;
    }
    
    @Override
    public boolean onPressCancel(float x, float y) {
        updateRect(startX, startY, x, y);
        if (startX == x && startY == y) {
            getBlackboard().eventHappen(CanvasEvent.ItemDelete, this, null);
            getBlackboard().removeView(this);
        }
        else {
            getBlackboard().eventHappen(CanvasEvent.RectangleDone, this, null);
        }
        
        if (Objects.equals(getBlackboard().getCurrentItem(), this)) {
            getBlackboard().setCurrentItem(null);
        }
        return true;
    }
}
