/*
 * Draws numbered, colour-coded homework question statuses in a paged grid and sizes its own height
 * to fit them. setHomeworkQuestionStatusList posts applyStatusList to the view's message queue.
 * applyStatusList stores the list and derives the text size, line height, page height and column
 * width from the view's current width. It then sets the layout height to a whole number of pages
 * and asks for layout and a redraw. onDraw places each item by its index using those stored
 * metrics, so they must be computed before a non-empty list is drawn.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.aldalix.common.module.trail.proto.TrailModule;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HomeworkQuestionStatusView extends View {
    /**
     * Starts empty and is replaced only by applyStatusList; onDraw casts every element to
     * HomeworkQuestionStatus.
     */
    public List statusList;
    public int rowsPerPage;
    public TextPaint paint;
    public float lineHeight;
    public float baseline;
    public int columnsPerPage;
    public float pageHeight;
    public float columnWidth;

    /**
     * The three constructors set the same defaults, 5 rows by 3 columns, or 15 items per page; a
     * change to one must be made in all three.
     */
    public HomeworkQuestionStatusView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        rowsPerPage = 5;
        columnsPerPage = 3;
        statusList = CollectionsKt.emptyList();
        paint = new TextPaint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public HomeworkQuestionStatusView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        rowsPerPage = 5;
        columnsPerPage = 3;
        statusList = CollectionsKt.emptyList();
        paint = new TextPaint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public HomeworkQuestionStatusView(Context ctx) {
        super(ctx);
        rowsPerPage = 5;
        columnsPerPage = 3;
        statusList = CollectionsKt.emptyList();
        paint = new TextPaint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public final void setHomeworkQuestionStatusList(List<? extends TrailModule.HomeworkQuestionStatus> status) {
        // Posting defers the work to the view's message queue, so a call made before layout can
        // still read a real width.
        post(() -> applyStatusList(HomeworkQuestionStatusView.this, status));
    }

    public static final void applyStatusList(HomeworkQuestionStatusView view, List status) {
        view.statusList = status;
        // Text size is a twentieth of the width, for example 400 px wide gives 20 px; a width of 0
        // gives size 0 and column width 0.
        view.paint.setTextSize(view.getWidth() / 20.0f);
        Paint.FontMetrics fm = view.paint.getFontMetrics();
        view.lineHeight = (fm.bottom - fm.top) + fm.leading;
        // fm.bottom is the distance from the baseline to the lowest glyph edge; onDraw subtracts
        // it so a row's text ends at the row's bottom edge.
        view.baseline = view.paint.getFontMetrics().bottom;
        // Each page holds rowsPerPage lines plus one extra line of spacing; with a 30 px line that
        // is 5*30+30 = 180 px.
        view.pageHeight = view.rowsPerPage * view.lineHeight + view.lineHeight;
        view.columnWidth = (float) (view.getRight() - view.getLeft()) / view.columnsPerPage;
        // Rounds up to whole pages: 16 items at 15 per page gives 2 pages, and an empty list gives
        // 0 pages, so height 0.
        int pageCount = (int) (float) Math.ceil(((float) view.statusList.size()) / (view.columnsPerPage * view.rowsPerPage));
        int h = (int) (view.pageHeight * pageCount);
        // Layout params change only when the height differs, which avoids a needless layout pass
        // when the page count stays the same.
        if (view.getHeight() != h) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = h;
            view.setLayoutParams(lp);
            view.setMinimumHeight(h);
        }
        // Asks the parent and the grandparent to lay out again, so this code expects the view to
        // sit at least two levels deep.
        view.getParent().requestLayout();
        view.getParent().getParent().requestLayout();
        view.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null canvas draws nothing.
        if (canvas == null) {
            return;
        }
        int index = 0;
        for (Object item : this.statusList) {
            TrailModule.HomeworkQuestionStatus status = (TrailModule.HomeworkQuestionStatus) item;
            String str;
            // Each status picks a paint colour and a label prefixed with its 1-based number; a
            // value outside the five listed cases is drawn in red as unknown.
            switch (status) {
                case HOMEWORK_QUESTION_STATUS_DOING:
                    this.paint.setColor(Color.GRAY);
                    str = (index + 1) + ". 未批改。";
                    break;
                case HOMEWORK_QUESTION_STATUS_BLANK:
                    this.paint.setColor(Color.GRAY);
                    str = (index + 1) + ". 未作答。";
                    break;
                case HOMEWORK_QUESTION_STATUS_CORRECTING:
                    this.paint.setColor(Color.BLUE);
                    str = (index + 1) + ". 已作答。";
                    break;
                case HOMEWORK_QUESTION_STATUS_RIGHT:
                    this.paint.setColor(Color.rgb(89, 168, 105));
                    str = (index + 1) + ". 正确。";
                    break;
                case HOMEWORK_QUESTION_STATUS_WRONG:
                    this.paint.setColor(Color.RED);
                    str = (index + 1) + ". 错误。";
                    break;
                default:
                    this.paint.setColor(Color.RED);
                    str = (index + 1) + ". 未知的题目状态！";
                    break;
            }
            // Items fill a column of rowsPerPage rows, then the next column; columnsPerPage columns make one page.
            int rowIndex = index % this.rowsPerPage;
            // Example with 5 rows and 3 columns: index 7 gives row 2, column 1, page 0; index 16
            // gives row 1, column 0, page 1.
            int columnIndex = (index / this.rowsPerPage) % this.columnsPerPage;
            int pageIndex = (index / this.rowsPerPage) / this.columnsPerPage;
            // x is the column's left edge. y moves down whole pages, then whole lines to the
            // bottom of this row, then up by the descent, so the glyphs stay inside their row.
            canvas.drawText(str, columnIndex * this.columnWidth, pageIndex * this.pageHeight + (this.lineHeight * (rowIndex + 1)) - this.baseline, this.paint);
            index++;
        }
    }
}
