/*
 * Text view sized and drawn to the tight ink bounds of its text rather than the font's line box
 * and padding. updateTextBounds measures the current text with its own Paint at the view's text
 * size. onMeasure sizes the view from those bounds, and onDraw shifts the text so its ink starts
 * at the top-left corner.
 */
package com.aldalix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewWithOutPadding extends AppCompatTextView {

    public final Paint paint;
    public final Rect textBounds;

    public TextViewWithOutPadding(Context a) {
        super(a);
        paint = new Paint();
        textBounds = new Rect();
    }

    public TextViewWithOutPadding(Context a, AttributeSet b) {
        super(a, b);
        paint = new Paint();
        textBounds = new Rect();
    }

    public TextViewWithOutPadding(Context a, AttributeSet b, int c) {
        super(a, b, c);
        paint = new Paint();
        textBounds = new Rect();
    }

    public final void updateTextBounds() {
        String text = this.getText().toString();
        int textLen = text.length();
        this.paint.setTextSize(this.getTextSize());
        // Bounds are relative to the baseline origin, so top is negative for glyphs that rise
        // above the baseline.
        this.paint.getTextBounds(text, 0, textLen, this.textBounds);
        // For empty text the width is forced to zero, so the measured width becomes 1.
        if (textLen <= 0) {
            this.textBounds.right = this.textBounds.left;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        this.updateTextBounds();
        Rect bounds = this.textBounds;
        int xAxis = bounds.left;
        // Example: with left 2 and top -30, the text is drawn at x -2 and y 30. The leftmost ink
        // lands on column 0 and the tallest glyph touches the top edge.
        bounds.offset(-xAxis, 0);
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.getCurrentTextColor());
        // The superclass draw is not called, so this single drawText is the only text painted.
        canvas.drawText(this.getText().toString(), -(float) xAxis, (float) -this.textBounds.top, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.updateTextBounds();
        // Width is the ink width plus 1, and height runs from the ink top to the baseline plus 1.
        // For left 2, right 50 and top -30 that gives 49 by 31, replacing whatever the superclass
        // measured.
        this.setMeasuredDimension(this.textBounds.width() + 1, -this.textBounds.top + 1);
    }

}
