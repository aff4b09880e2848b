/*
 * Adds 6dp, converted to pixels, below every grid cell, and the same gap to the left of each cell
 * outside the first of four columns.
 */
package adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.display.AppUtilsKt;

public final
class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int spanCount = 4;
	public final int spacing = AppUtilsKt.dpToPx(6);

	public GridSpacingDecoration() {
	}

	@Override public void getItemOffsets(
		@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
		@NonNull RecyclerView.State state
	) {
		int position = parent.getChildAdapterPosition(view);
		// Example: position 4 gives 4 % 4 = 0, so left is 0; position 5 gives 1, so left is
		// spacing.
		outRect.left = position % spanCount == 0 ? 0:spacing;
		outRect.bottom = spacing;
	}
}
