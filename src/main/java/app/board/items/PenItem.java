/*
 * Turns a freehand stroke into a board item. Pointer callbacks append points, and each point grows
 * the item's bounds, extends its Path and is saved in the Pen data as a percentage of board width.
 * onPressMove begins a stroke, onPressEnd adds points that moved far enough, and onPressCancel or
 * onPressStart finish it, with onPressStart dropping a stroke that has only one point. Items built
 * from stored data replay those percentages through updatePath on the board's queue, and each
 * stage reports to the board through eventHappen.
 */
package app.board.items;

import android.graphics.PointF;

import com.aldalix.blackboard.Scene;

import java.util.Objects;

import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;
import drawing.Pen;
import drawing.Shape;

public final class PenItem extends ShapeItemView {
    /**
     * Previous accepted point in view pixels; moveStroke compares each new point against it, and
     * startStroke and moveStroke reset it.
     */
    public float lastX;
    public float lastY;
    /**
     * Set to the same values as lastX/lastY at each accepted point, so moveStroke's second
     * distance test mirrors its first.
     */
    public float anchorX;
    public float anchorY;
    
    @Override
    public Pen getData() {
        return (Pen) super.getData();
    }
    
    public final void schedulePathRebuild() {
        setItemZ(getData().getZOrder());
        
        // Deferred through post, so board width and scale are read when the runnable runs. The
        // bounds corner is captured first because replaying the points rewrites geo.
        getBlackboard().post(() -> {
                 PenItem item = this;
                 
                 float w = item.getData().getBounds().left;
                 float h = item.getData().getBounds().top;
                 
                 // coordinates are stored as (x, y) pairs
                 int size = item.getData().getCoordinates().size();
                 for (int i = 0; i < size; i += 2) {
                     // Stored values are percent of board width, so multiplying by 0.01 * width
                     // gives pixels again, for example 50 on width 1080 gives 540; y also uses
                     // width, matching addPoint.
                     float x = item.getData().getCoordinates().get(i) * 0.01f * getBlackboard().getWidth();
                     float y = item.getData().getCoordinates().get(i + 1) * 0.01f * getBlackboard().getWidth();
                     
                     // Only the first pair (i = 0) starts a new contour; every later pair extends
                     // it.
                     item.updatePath(x, y, i < 2);
                 }
                 
                 // The replay places the item where its points fall, and a moved item is then
                 // shifted back to the saved bounds corner without recording the move.
                 if (item.getData().isMoved()) {
                     item.moveTo(w, h, false);
                 }
                 
                 item.getData().setMoved(true);
             });
    }
    
    public final void addPoint(float x, float y) {
        // The count is checked before adding, so a point added while the list holds fewer than two
        // values starts the path.
        updatePath(x, y, getData().getCoordinates().size() < 2);
        
        // stored as percent of the board width
        getData().getCoordinates().add(x * 100 / getBlackboard().getWidth());
        getData().getCoordinates().add(y * 100 / getBlackboard().getWidth());
    }
    
    public PenItem(Scene scene) {
        super(scene, ToolType.Pen);
        setNeedStroke(true);
    }
    
    public PenItem(Scene scene, Shape data) {
        super(scene, data);
        setNeedStroke(true);
        schedulePathRebuild();
    }
    
    public final void updatePath(float x, float y, boolean first) {
        float scale = getBlackboard().getScale();
        int boardWidth = getBlackboard().getWidth();
        // Path points are in unscaled units, and ratio maps them to percent of board width, since
        // (x/scale)*100*scale/width equals x*100/width. For example, width 1000, scale 2 and x 300
        // give path 150 and geo 30, padded by the stroke radius.
        float x2 = x / scale;
        float y2 = y / scale;
        float strokeRadius = getData().getStrokePaint().getStrokeWidth() / 2;
        
        float ratio = 100 * scale / boardWidth;
        
        // The first point sets the bounds to a square of stroke radius around it, and later points
        // only widen them through min/max, so geo covers every point plus the stroke.
        if (first) {
            getGeo().left = (x2 - strokeRadius) * ratio;
            getGeo().top = (y2 - strokeRadius) * ratio;
            getGeo().right = (x2 + strokeRadius) * ratio;
            getGeo().bottom = (y2 + strokeRadius) * ratio;
            getPath().moveTo(x2, y2);
        }
        else {
            getGeo().left = Math.min(getGeo().left, (x2 - strokeRadius) * ratio);
            getGeo().top = Math.min(getGeo().top, (y2 - strokeRadius) * ratio);
            getGeo().right = Math.max(getGeo().right, (x2 + strokeRadius) * ratio);
            getGeo().bottom = Math.max(getGeo().bottom, (y2 + strokeRadius) * ratio);
            getPath().lineTo(x2, y2);
        }
        
        setPathOffsetX(-getGeo().left);
        setPathOffsetY(-getGeo().top);
        
        this.updateWithGeo(this.getGeo());
    }
    
    public final void startStroke(float x, float y) {
        lastX = x;
        lastY = y;
        anchorX = x;
        anchorY = y;
        addPoint(x, y);
        getData().setMoved(true);
    }
    
    public final boolean moveStroke(float x, float y){
        // 忽略太小的移动
        if (Math.abs(lastX - x) + Math.abs(lastY - y) < 1 &&
            Math.abs(anchorX - x) + Math.abs(anchorY - y) < 1) {
            return false;
        }
        lastX = x;
        lastY = y;
        anchorX = x;
        anchorY = y;
        addPoint(x, y);
        return true;
    }

    public final void clearCurrentItem(){
        getBlackboard().setCurrentItem(null);
    }
    
    public final void finishStroke(float x, float y) {
        addPoint(x, y);
        getBlackboard().setCurrentItem(null);
    }
    
    @Override
    public void moveTo(float x, float y, boolean record) {
        super.moveTo(x, y, record);
        getData().setMoved(true);
    }
    
    @Override
    public boolean onPressStart(float x, float y) {
        final int MIN_POINT = 2;
        
        // Two values are a single (x, y) pair, a tap with no drawn segment, so such a pen is
        // deleted instead of finished.
        final boolean shouldDelete = getData().getCoordinates().size() <= MIN_POINT;
        
        if (!shouldDelete) {
            // Reuses the cancel path, which emits PenDone, appends this last point and clears the
            // current item.
            onPressCancel(x, y);
        }
        else {
            getBlackboard().eventHappen(CanvasEvent.ItemDelete, this, null);
            getBlackboard().removeView(this);
        }
        
        // Clears the board's current item only while it still refers to this pen, so another
        // item's selection is kept.
        if (Objects.equals(getBlackboard().getCurrentItem(), this)) {
            getBlackboard().setCurrentItem(null);
        }
        
        return true;
    }
    
    @Override
    public boolean onPressMove(float x, float y) {
        startStroke(x, y);
        
        // The event point uses the same percent-of-width units as the stored coordinates.
        PointF point = new PointF(x * 100 / getBlackboard().getWidth(), y * 100 / getBlackboard().getWidth());
        getBlackboard().eventHappen(CanvasEvent.PenDown, this, point);
        
        getData().setMoved(true);

        return true;
    }
    
    @Override
    public boolean onPressEnd(float x, float y) {
        // A too-small move ends here with no point and no PenDraw event, yet still reports the
        // event as handled.
        if (!moveStroke(x, y))
        {
            return true;
        }
        
        PointF point = new PointF(x * 100 / getBlackboard().getWidth(), y * 100 / getBlackboard().getWidth());
        getBlackboard().eventHappen(CanvasEvent.PenDraw, this, point);
        
        return true;
    }
    
    @Override
    public boolean onPressCancel(float x, float y) {
        
        PointF point = new PointF(x * 100 / getBlackboard().getWidth(), y * 100 / getBlackboard().getWidth());
        getBlackboard().eventHappen(CanvasEvent.PenDone, this, point);
        
        // PenDone goes out before the final point is appended, so listeners see it ahead of that
        // last coordinate.
        finishStroke(x, y);
        return true;
    }
    
}
