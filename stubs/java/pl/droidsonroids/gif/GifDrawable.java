/*
 * Stand-in for android-gif-drawable (native GIF decoder): shows the image the platform decodes from
 * the resource (a GIF's first frame) and plays it as a still: it starts at once, each loop lasts
 * LOOP_MILLIS, and after each loop the listeners hear its number, until the loop count is reached
 * (1 unless set; 0 plays forever).
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {
    private static final long LOOP_MILLIS = 1000;

    private final Drawable image;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable loopEnd = this::loopEnd;
    private int loopCount = 1;
    private int loopNumber;

    public GifDrawable(Resources res, int id) {
        image = res.getDrawable(id, null);
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    private void loopEnd() {
        int finished = loopNumber++;
        for (AnimationListener listener : listeners) {
            listener.onAnimationCompleted(finished);
        }
        if (loopCount == 0 || loopNumber < loopCount) {
            handler.postDelayed(loopEnd, LOOP_MILLIS);
        }
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        handler.removeCallbacks(loopEnd);
        if (loopCount == 0 || loopNumber < loopCount) {
            handler.postDelayed(loopEnd, LOOP_MILLIS);
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public int getIntrinsicWidth() {
        return image.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return image.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        image.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        image.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        image.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        image.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
