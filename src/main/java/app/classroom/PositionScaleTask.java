/*
 * Runnable that applies one animation progress value to two callbacks, move first and then scale,
 * so both updates can be posted to a view's queue as a single task.
 */
package app.classroom;

import kotlin.jvm.functions.Function1;

public final class PositionScaleTask implements Runnable {
    public final Function1 moveXY;
    public final float progress;
    public final Function1 scale;

    public PositionScaleTask(Function1 moveXY, float progress, Function1 scale) {
        this.moveXY = moveXY;
        this.progress = progress;
        this.scale = scale;
    }

    @Override
    public final void run() {
        moveXY.invoke(progress);
        scale.invoke(progress);
    }
}
