/*
 * Draws thin solid split lines between RecyclerView rows, inset from the left by a dimension
 * resource. getItemOffsets reserves 0.5dp below each item, and onDraw fills a 0.5dp rectangle in
 * that space under each visible child except the last. setHideFirst changes which child the
 * drawing starts from.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import androidx.core.content.ContextCompat;
import kotlin.math.MathKt;

public final class SplitLineDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set through setHideFirst and read by onDraw on each drawing pass.
     */
    public boolean hideFirst;
    public Paint paint = new Paint();
    public final Rect bounds = new Rect();

    public SplitLineDecoration(Context context) {
        // With a null context the paint keeps its defaults while the spacing still applies.
        if (context != null) {
            this.paint.setColor(ContextCompat.getColor(context, R.color.bg_split_line_simple_list_item));
            this.paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, AppUtilsKt.dpToPx((Number) Double.valueOf(0.5d)));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        if (childCount <= 1) {
            return;
        }
        float dimension = parent.getContext().getResources().getDimension(R.dimen.padding_h_city_picker);
        // The right edge is twice the measured width, so the rectangle always reaches past the
        // right side of the list.
        float measuredWidth = (float) (parent.getMeasuredWidth() * 2);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;

        // When hideFirst is false and the first visible adapter position is at most 1 (taken as 0
        // for a non-linear layout manager), drawing starts at child 1, so the first visible child
        // gets no line. Otherwise it starts at child 0. Example: hideFirst false and first visible
        // position 5 give 0, so every child but the last gets a line.
        int i = !this.hideFirst && 1 >= (linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0) ? 1 : 0;
        int lastIndex = childCount - 1;
        // No line is drawn below the last child
        for (; i < lastIndex; i++) {
            View childAt = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(childAt, this.bounds);
            // translationY is rounded to whole pixels, and adding it makes the line move with the
            // child during animations.
            int translationY = this.bounds.bottom + MathKt.roundToInt(childAt.getTranslationY());
            // The line fills from 0.5dp above the child's bottom to the bottom itself, from the
            // inset to the far end.
            canvas.drawRect(dimension, ((float) translationY) - ((float) AppUtilsKt.dpToPx((Number) Double.valueOf(0.5d))), measuredWidth, (float) translationY, this.paint);
        }
    }

    public final void setHideFirst(boolean z) {
        this.hideFirst = z;
    }
}
