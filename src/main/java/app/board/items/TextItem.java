/*
 * Shows a text label on the board as a StaticLayout placed by a percent-of-width bounds box. A
 * press with the text tool places an empty item and opens the edit panel. updateText reports
 * additions, changes and deletions, and commitText finishes or removes the item. setText rebuilds
 * the layout and derives the right and bottom bounds from it, and onDraw paints the layout scaled
 * by the board scale.
 */
package app.board.items;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;

import com.aldalix.blackboard.Scene;

import java.util.Objects;

import app.cursor.TextInputPanel;
import app.whiteboard.CanvasEvent;
import app.whiteboard.ToolType;
import drawing.Shape;
import drawing.TextShape;
import kotlin.text.StringsKt;

public final class TextItem extends ShapeItemView {
    public StaticLayout layout;
    /**
     * Half the gap between the font's top and ascent, scaled by the line spacing; onDraw lifts the
     * layout by it, and setText trims half of it from the height.
     */
    public float layoutOffsetY;
    public float layoutBaseline;
    
    @Override
    public TextShape getData() {
        return (TextShape) super.getData();
    }
    
    public final void schedulePathRebuild() {
        setItemZ(getData().getZOrder());
        getBlackboard().post(() -> {
            TextItem item = this;
             int boardWidth = getBlackboard().getWidth();
             // Only the top-left corner is stored; placeText converts it back to percent and
             // setText computes the rest of the bounds.
             float left = item.getData().getBounds().left * boardWidth / 100;
             float top = item.getData().getBounds().top * boardWidth / 100;
             item.placeText(left, top, item.getData().getText());
        });
    }
    
    public TextItem(Scene scene) {
        super(scene, ToolType.Text);
        setNeedBrush(false);
        setNeedStroke(false);
        setNeedText(true);
    }
    
    public TextItem(Scene scene, Shape data) {
        super(scene, data);
        setNeedBrush(false);
        setNeedStroke(false);
        setNeedText(true);
        schedulePathRebuild();
    }
    
    public final void updateText(String text_){
        // Non-blank to blank sends ItemDelete; blank to non-blank sends TextAdded then
        // TextChanged; a non-blank edit sends TextChanged; blank to blank leaves the text
        // untouched and sends nothing.
        if(!StringsKt.isBlank(getText()) && StringsKt.isBlank(text_)){
            setText(text_);
            getBlackboard().eventHappen(CanvasEvent.ItemDelete, this, null);
        }
        else if(StringsKt.isBlank(getText()) && !StringsKt.isBlank(text_)){
            setText(text_);
            getBlackboard().eventHappen(CanvasEvent.TextAdded, this, null);
            getBlackboard().eventHappen(CanvasEvent.TextChanged, this, null);
        }
        else{
            if(!StringsKt.isBlank(text_)) {
                setText(text_);
                getBlackboard().eventHappen(CanvasEvent.TextChanged, this, null);
            }
        }
    }
    
    public final void commitText(String text_) {
        setText(text_);
        
        // Blank text on commit removes the view without an ItemDelete event, and the lock set by
        // onPressMove is released in both cases.
        if (!StringsKt.isBlank(text_)) {
            getBlackboard().eventHappen(CanvasEvent.TextDone, this, null);
        }
        else {
            getBlackboard().removeView(this);
        }
        
        if (Objects.equals(getBlackboard().getCurrentItem(), this)) {
            getBlackboard().setCurrentItem(null);
        }

        getData().setLocked(false);
    }
    
    public final void placeText(float x, float y, String text) {
        getGeo().left = x * 100 / getBlackboard().getWidth();
        getGeo().top = y * 100 / getBlackboard().getWidth();
        setText(text);
    }
    
    // text defaults to an empty string when bit 4 of the mask is set
    public static void placeText$default(TextItem item, float x, float y, String text, int mask, Object unused) {
        item.placeText(x, y, (mask & 4) != 0 ? "" : text);
    }
    
    public final String getText() {
        return getData().getText();
    }
    
    public final void setText(String v) {
        // Unicode line and paragraph separators become newlines, so split and StaticLayout see a
        // single kind of line break.
        v = v.replaceAll("[\u2028\u2029]", "\n");
        getData().setText(v);
    
        final String[] lines = getData().getText().split("\n");
        float maxLineWidth = 0;
        // The layout width is the widest line rounded up, so StaticLayout does not wrap any line.
        for (String line : lines) {
            maxLineWidth = Math.max(getData().getTextPaint().measureText(line), maxLineWidth);
        }
        
        Paint.FontMetrics f = getData().getTextPaint().getFontMetrics();
        // Scales line height toward textSize, since the font's natural height is descent - ascent;
        // for example, size 40 with ascent -37 and descent 10 gives 40/47, about 0.85.
        float lineSpacingMultiplier = getData().getTextPaint().getTextSize() / (f.descent - f.ascent);
        float lineSpacingExtra = getData().getTextPaint().getTextSize() * 0;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(getData().getText(), 0, getData().getText().length(),
                                                                       getData().getTextPaint(), (int) Math.ceil(maxLineWidth));
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            builder.setIncludePad(false);
            layout = builder.build();
        }
        else {
            layout = new StaticLayout(getData().getText(), getData().getTextPaint(), (int) Math.ceil(maxLineWidth), Layout.Alignment.ALIGN_NORMAL,
                                      lineSpacingMultiplier, lineSpacingExtra, false);
        }
        layoutBaseline = layoutOffsetY = (f.ascent - f.top) * lineSpacingMultiplier * 0.5f;
        // Layout sizes are in unscaled text pixels; multiplying by the board scale gives screen
        // pixels, then percent of width. For example, layout width 200, scale 1.5 and board 1200
        // give 25.
        getGeo().right = getGeo().left + (100 * getBlackboard().getScale()) * layout.getWidth() / getBlackboard().getWidth();
        getGeo().bottom = getGeo().top + (100 * getBlackboard().getScale()) * (float)
                (layout.getHeight() - (layoutOffsetY / 2)) / getBlackboard().getWidth();
        
        this.updateWithGeo(this.getGeo());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        
        if(!StringsKt.isBlank(getData().getText())) {
            
            if(layout != null) {
                float scale = getBlackboard().getScale();
                float inv = 1 / scale;
                // The transforms are undone in reverse order, so super.onDraw gets the canvas as
                // it was passed in.
                canvas.translate(0, -layoutOffsetY);
                canvas.scale(scale, scale);
                layout.draw(canvas);
                canvas.scale(inv, inv);
                canvas.translate(0, layoutOffsetY);
            }
        }
        
        super.onDraw(canvas);
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a text-tool ACTION_DOWN is consumed; other events return false.
        if(getBlackboard().getToolType() == ToolType.Text
           && event.getAction() == MotionEvent.ACTION_DOWN){
            
            // A first tap selects this item and unpicks any other picked current item; a tap on an
            // already picked item opens the edit panel.
            if (!getPicked()) {
                ShapeItemView current = getBlackboard().getCurrentItem();
                if (current != null && !Objects.equals(current, this) && current.getPicked()) {
                    current.setPicked(false);
                }
                
                getBlackboard().setCurrentItem(this);
                setPicked(true);
            }
            else {
                TextInputPanel panel = (TextInputPanel) getBlackboard().getEditTextRow().invoke();
    
                if (panel != null) {
                    panel.edit(this);
                }
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onPressStart(float x, float y) {
        
        // Text does nothing on this press stage and only reports the event as handled.
        return true;
    }
    
    @Override
    public boolean onPressMove(float x, float y) {
        // Mask 4 makes the text empty, so placement starts blank; the lock holds until commitText
        // releases it.
        placeText$default(this, x, y, null, 4, null);
        
        TextInputPanel panel = (TextInputPanel) getBlackboard().getEditTextRow().invoke();
        
        if (panel != null) {
            panel.edit(this);
        }

        getData().setLocked(true);
        
        return true;
    }
    
    @Override
    public boolean onPressEnd(float x, float y) {
        return true;
    }
    
    @Override
    public boolean onPressCancel(float x, float y) {
        return true;
    }
}
