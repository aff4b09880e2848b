/*
 * Draws a straight segment between a start point and the current pointer. onPressMove fixes both
 * ends at the press, onPressEnd moves the second end and sends a StraightDraw event, and
 * onPressStart or onPressCancel send StraightDone. Each change rebuilds the Path and bounds and
 * writes both endpoints into the Straight data as four percent-of-width values, which
 * schedulePathRebuild later replays on the board's queue.
 */
package app.board.items;

import com.aldalix.blackboard.Scene;

import java.util.Objects;

import drawing.Shape;
import drawing.Straight;
import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;

public final class StraightItem extends ShapeItemView {
    /**
     * First endpoint in view pixels, set at onPressMove and reused for every later update.
     */
    public float startX;
    public float startY;
    
    @Override
    public Straight getData() {
        return (Straight) super.getData();
    }
    
    public final void schedulePathRebuild() {
        setItemZ(getData().getZOrder());
        getBlackboard().post(() -> {
            StraightItem item = this;
             
             // The bounds corner is read before updateLinePath overwrites geo, so a moved line can
             // be shifted back to it.
             float w = item.getData().getBounds().left;
             float h = item.getData().getBounds().top;
             
             // Indices 0 to 3 hold x1, y1, x2 and y2 as percent of board width; multiplying by
             // width and then dividing by 100 gives pixels, for example 40 on width 900 gives 360.
             float x1 = item.getData().getCoordinates().get(0) * getBlackboard().getWidth();
             float y1 = item.getData().getCoordinates().get(1) * getBlackboard().getWidth();
             float x2 = item.getData().getCoordinates().get(2) * getBlackboard().getWidth();
             float y2 = item.getData().getCoordinates().get(3) * getBlackboard().getWidth();
             
             x1 /= 100;
             y1 /= 100;
             x2 /= 100;
             y2 /= 100;
             
             item.updateLinePath(x1, y1, x2, y2);
             
             if (item.getData().isMoved()) {
                 item.moveTo(w, h, false);
             }
             
             item.getData().setMoved(true);
         });
    }
    
    public StraightItem(Scene scene) {
        super(scene, ToolType.Straight);
        setNeedStroke(true);
        setNeedBrush(true);
    }
    
    public StraightItem(Scene scene, Shape data) {
        super(scene, data);
        setNeedStroke(true);
        setNeedBrush(true);
        schedulePathRebuild();
    }
    
    public final void setEndpoints(float x1, float y1, float x2, float y2) {
        updateLinePath(x1, y1, x2, y2);
        
        // Uses set, so the coordinate list must already hold four entries; values are stored in
        // percent of board width.
        getData().getCoordinates().set(0, x1 * 100 / getBlackboard().getWidth());
        getData().getCoordinates().set(1, y1 * 100 / getBlackboard().getWidth());
        getData().getCoordinates().set(2, x2 * 100 / getBlackboard().getWidth());
        getData().getCoordinates().set(3, y2 * 100 / getBlackboard().getWidth());
    }
    
    public final void updateLinePath(float x1, float y1, float x2, float y2) {
        float scale = getBlackboard().getScale();
        int boardWidth = getBlackboard().getWidth();
    
        float strokeRadius = getData().getStrokePaint().getStrokeWidth() / 2;
        
        float x1_ = x1 / scale;
        float y1_ = y1 / scale;
        float x2_ = x2 / scale;
        float y2_ = y2 / scale;
        
        
        // Same mapping as the pen: (x/scale)*ratio equals x*100/width, so geo is in percent while
        // the path stays in unscaled units.
        float ratio = 100 * scale / boardWidth;
        
        // Bounds are padded by the stroke radius on every side so the line's thickness fits
        // inside, which also gives horizontal and vertical lines a box that is not flat.
        getGeo().left = (Math.min(x1_, x2_) - strokeRadius) * ratio;
        getGeo().top = (Math.min(y1_, y2_) - strokeRadius) * ratio;
        getGeo().right = (Math.max(x1_, x2_) + strokeRadius) * ratio;
        getGeo().bottom = (Math.max(y1_, y2_) + strokeRadius) * ratio;
        
        getPath().reset();
        getPath().moveTo(x1_, y1_);
        getPath().lineTo(x2_, y2_);
        
        setPathOffsetX(-getGeo().left);
        setPathOffsetY(-getGeo().top);
        
        this.updateWithGeo(this.getGeo());
    }
    
    @Override
    public boolean onPressStart(float x, float y) {
        setEndpoints(startX, startY, x, y);
        // StraightDone is sent even for a zero-length line, followed by ItemDelete and removal of
        // the view.
        getBlackboard().eventHappen(CanvasEvent.StraightDone, this, null);
        
        if (startX == x && startY == y) {
            getBlackboard().eventHappen(CanvasEvent.ItemDelete, this, null);
            getBlackboard().removeView(this);
        }
        
        if (Objects.equals(getBlackboard().getCurrentItem(), this)) {
            getBlackboard().setCurrentItem(null);
        }
        return true;
    }
    
    @Override
    public boolean onPressMove(float x, float y) {
        startX = x;
        startY = y;
        
        setEndpoints(startX, startY, x, y);
        getBlackboard().eventHappen(CanvasEvent.StraightDown, this, null);
        getData().setMoved(true);
        return true;
    }
    
    @Override
    public boolean onPressEnd(float x, float y) {
        setEndpoints(startX, startY, x, y);
        getBlackboard().eventHappen(CanvasEvent.StraightDraw, this, null);
        
        return true;
    }
    
    @Override
    public boolean onPressCancel(float x, float y) {
        setEndpoints(startX, startY, x, y);
        getBlackboard().eventHappen(CanvasEvent.StraightDone, this, null);
        
        // Unlike onPressStart, this clears the current item without checking that it is this line.
        getBlackboard().setCurrentItem(null);
        return true;
    }
    
    @Override
    public void moveTo(float x, float y, boolean record) {
        super.moveTo(x, y, record);
        getData().setMoved(true);
    }
}
