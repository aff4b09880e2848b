/*
 * Draws a dashed horizontal line between the rows of a RecyclerView. getItemOffsets reserves 2dp
 * under every item. onDraw then paints a 1dp dashed stroke near the bottom of each visible child
 * except the last, spanning the list's full measured width.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import androidx.core.content.ContextCompat;

public final class DashedDividerDecoration extends RecyclerView.ItemDecoration {
    public Paint paint = new Paint();
    public final Rect bounds = new Rect();

    public DashedDividerDecoration(Context context) {
        // With a null context the paint keeps its defaults and only the spacing is applied.
        if (context != null) {
            this.paint.setColor(ContextCompat.getColor(context, R.color.bg_split_line_simple_list_item));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float) AppUtilsKt.dpToPx((Number) 1));
            // The intervals give 4-pixel dashes separated by 4-pixel gaps, starting at phase 0.
            this.paint.setPathEffect(new DashPathEffect(new float[]{4.0f, 4.0f}, 0.0f));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, AppUtilsKt.dpToPx((Number) 2));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // With zero or one visible child there is no gap between rows to mark.
        if (childCount <= 1) {
            return;
        }
        float measuredWidth = (float) parent.getMeasuredWidth();
        int lastIndex = childCount - 1;
        // No line is drawn below the last child
        for (int i = 0; i < lastIndex; i++) {
            View childAt = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(childAt, this.bounds);
            // The line sits 1dp above the decorated bottom, inside the 2dp gap. Adding the child's
            // translationY makes it follow rows while they are animated.
            float lineY = ((float) this.bounds.bottom) + childAt.getTranslationY() - ((float) AppUtilsKt.dpToPx((Number) 1));
            canvas.drawLine(0.0f, lineY, measuredWidth, lineY, this.paint);
        }
    }
}
