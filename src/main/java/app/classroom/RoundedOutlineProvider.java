/*
 * Shapes a view's outline as a rounded rectangle 80% of its visible size, centred, with a radius
 * that fully rounds the shorter sides. For a 200 by 100 visible area the outline is 160 by 80 at
 * offset 20,10 with radius 40. The size comes from the global visible rect, so a partly clipped
 * view gets a smaller outline. A null view or outline leaves the outline untouched.
 */
package app.classroom;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.ranges.RangesKt;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        if (view == null) return;
        if (outline == null) return;

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int desiredWidth = (int) (0.8 * rect.width());
        int desiredHeight = (int) (0.8 * rect.height());
        int offsetX = (rect.width() - desiredWidth) / 2;
        int offsetY = (rect.height() - desiredHeight) / 2;
        rect.set(offsetX, offsetY, offsetX + desiredWidth, offsetY + desiredHeight);

        // The radius is half of RangesKt.coerceAtMost applied to the shrunk sides.
        float radius = 0.5f * RangesKt.coerceAtMost(rect.width(), rect.height());
        outline.setRoundRect(rect, radius);
    }
}
