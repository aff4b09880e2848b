/*
 * Draws a bitmap as a view: onDraw copies the srcRect region of the bitmap into dstRect using a
 * per-instance paint. Until setBitmap is called, every instance shows one shared 1x1 ALPHA_8
 * bitmap with 0,0,1,1 rectangles. Each instance also starts with its own copy of one shared
 * default paint. setBitmap sizes the percent-layout params to the destination rectangle. Animation
 * and effect calls delegate to AnimatedView and Effect helpers, backed by a lazily built fade
 * animator, a countdown timer per instance and an int animation state.
 */
package com.aldalix.blackboard.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.aldalix.blackboard.PercentLayout;
import com.aldalix.blackboard.Scene;

import app.animation2.AnimatedView;
import app.animation2.BitmapEffect;
import app.animation2.Effect;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.animation.CountdownTimer;

public class Image extends View implements AnimatedView, BitmapEffect
{
    public final Rect srcRect;
    public final Rect dstRect;
    public final Paint paint;
    public Bitmap bitmap;

    /**
     * Template paint only; each instance copies it, so changing one instance's paint doesn't reach
     * the others.
     */
    public static final Lazy defPaintLazy = LazyKt.lazy(new Function0() 
    {
        public final Paint invoke() 
        {
            return new Paint();
        }

    });

    /**
     * Created once and shared by every instance that has no bitmap of its own yet.
     */
    public static final Lazy defBitmapLazy = LazyKt.lazy(new Function0() 
    {
        public final Bitmap invoke() 
        {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

    });

    /**
     * Static holder in the shape of a Kotlin companion object; the constructors read the defaults
     * through it.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion 
    {
        public final Paint getDefPaint() 
        {
            return (Paint)Image.getDefPaintLazy().getValue();
        }

        public final Bitmap getDefBitmap() 
        {
            Object value = Image.getDefBitmapLazy().getValue();
            return (Bitmap)value;
        }

        public Companion() 
        {
        }

        /**
         * The marker argument is ignored; it only chains to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) 
        {
            this();
        }
    }

    public static final Lazy getDefPaintLazy() 
    {
        return defPaintLazy;
    }

    public static final Lazy getDefBitmapLazy() 
    {
        return defBitmapLazy;
    }


    // A right or bottom edge that is not past the left or top edge stands for the bitmap's full size.
    @Override
    public BitmapEffect setBitmap(Bitmap bitmap, int srcL, int srcT, int srcR, int srcB, int dstL, int dstT, int dstR, int dstB, Paint paint)
    {
        // Example: a 64x32 bitmap with source edges 0,0,0,0 gives srcRect 0,0,64,32. Destination
        // edges 10,10,0,0 give dstRect 10,10,64,32, because the fallback edge is the bitmap size
        // itself, not left or top plus the size.
        this.srcRect.set(srcL, srcT, srcR <= srcL ? bitmap.getWidth() : srcR, srcB <= srcT ? bitmap.getHeight() : srcB);
        this.dstRect.set(dstL, dstT, dstR <= dstL ? bitmap.getWidth() : dstR, dstB <= dstT ? bitmap.getHeight() : dstB);
        this.bitmap = bitmap;
        // A null paint keeps the current one; otherwise its settings are copied into this
        // instance's paint rather than shared.
        if (paint != null)
            this.paint.set(paint);
        // Layout params take the destination width and height, which is 54 by 22 in the example
        // above.
        this.getLp().width = this.dstRect.width();
        this.getLp().height = this.dstRect.height();
        return this;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Nothing else is drawn; what part of the bitmap appears, and where, comes only from the
        // two rects.
        canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.paint);
    }

    public Effect moveTo(float relTop, float relLeft)
    {
        // Arguments reach setSize in the order given: relTop first, then relLeft.
        return setSize(relTop, relLeft);
    }

    public Effect resizeTo(float relWidth, float relHeight)
    {
        return setSize(relWidth, relHeight);
    }

    /**
     * Fractions of the view's size that sit on the position set by moveTo.
     */
    public Effect setImageAnchor(float anchorX, float anchorY)
    {
        return setPosition(anchorX, anchorY);
    }

    public Effect hide()
    {
        // hide and release both end in getOwner, so a subclass that overrides getOwner, as Cursor
        // does, changes them too.
        return getOwner();
    }

    public Effect release()
    {
        return getOwner();
    }

    public Effect setZOrder(int z)
    {
        // z is passed unchanged to fadeInAfterDelay.
        return fadeInAfterDelay(z);
    }

    public Effect attachScene(Scene scene)
    {
        return attachToScene(scene);
    }

    @Override
    public CountdownTimer getTimer()
    {
        return (CountdownTimer)this.timerLazy.getValue();
    }

    @Override
    public ValueAnimator getAnimator()
    {
        return (ValueAnimator)this.animatorLazy.getValue();
    }

    @Override
    public int getAnimationState()
    {
        return this.animationState;
    }

    @Override
    public void setAnimationState(int value)
    {
        this.animationState = value;
    }

    public Scene getScene()
    {
        return getParentScene();
    }

    @Override
    public PercentLayout.PercentLayoutParams getLp()
    {
        return ensurePercentLayoutParams();
    }

    /**
     * Geo x and y come from the layout margins, and the anchors from the left and top percents.
     * getGeoH reads the width percent and getGeoW reads the height percent.
     */
    public float getGeoX()
    {
        return getLeftMargin();
    }

    public float getGeoY()
    {
        return getTopMargin();
    }

    public float getGeoH()
    {
        return getWidthPercent();
    }

    public float getGeoW()
    {
        return getHeightPercent();
    }

    public float getAnchorX()
    {
        return getLeftPercent();
    }

    public float getAnchorY()
    {
        return getTopPercent();
    }

    @Override
    public Effect getOwner()
    {
        // Each call cancels and fades out, and returns whatever cancelAndFadeOut yields.
        return cancelAndFadeOut();
    }

    @Override
    public void apply()
    {
        // Cursor.apply calls this after placing its operator, so the cursor's own layout is
        // refreshed last.
        refreshLayout();
    }

    public Effect detach()
    {
        // detach runs cancelAndFadeIn, the counterpart of the fade-out in getOwner.
        return cancelAndFadeIn();
    }

    @Override
    public Image getView()
    {
        return this;
    }

    public Image(Context ctx, AttributeSet attrs, int defStyleAttr)
    {
        super(ctx, attrs, defStyleAttr);
        // These fields are set only after the View constructor returns, and all three constructors
        // repeat the same defaults.
        this.bitmap = Image.companion.getDefBitmap();
        this.srcRect = new Rect(0, 0, 1, 1);
        this.dstRect = new Rect(0, 0, 1, 1);
        this.paint = new Paint(Image.companion.getDefPaint());
        // The timer factory is a single instance, but each lazy invokes it once, so every Image
        // gets its own CountdownTimer.
        this.timerLazy = LazyKt.lazy(Image.TimerFactory.INSTANCE);
        // The fade animator is built on the first getAnimator call and targets this view.
        this.animatorLazy = LazyKt.lazy(new Image.AnimatorFactory(this));
    }


    public Image(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        this.bitmap = Image.companion.getDefBitmap();
        this.srcRect = new Rect(0, 0, 1, 1);
        this.dstRect = new Rect(0, 0, 1, 1);
        this.paint = new Paint(Image.companion.getDefPaint());
        this.timerLazy = LazyKt.lazy(Image.TimerFactory.INSTANCE);
        this.animatorLazy = LazyKt.lazy(new Image.AnimatorFactory(this));
    }


    public Image(Context ctx)
    {
        super(ctx);
        this.bitmap = Image.companion.getDefBitmap();
        this.srcRect = new Rect(0, 0, 1, 1);
        this.dstRect = new Rect(0, 0, 1, 1);
        this.paint = new Paint(Image.companion.getDefPaint());
        this.timerLazy = LazyKt.lazy(Image.TimerFactory.INSTANCE);
        this.animatorLazy = LazyKt.lazy(new Image.AnimatorFactory(this));
    }

    /**
     * Read and written only through getAnimationState and setAnimationState; it starts at 0.
     */
    public int animationState;

    public final Lazy animatorLazy;
    public final Lazy timerLazy;
    private final class AnimatorFactory extends Lambda implements Function0 {
        private final Image owner;

        public Object invoke() {
            return AnimatedView.Companion.createFadeAnimator(owner);
        }

        AnimatorFactory(Image owner) {
            super(0);
            this.owner = owner;
        }
    }

    private static final class TimerFactory extends Lambda implements Function0 {
        public static final Image.TimerFactory INSTANCE;

        public Object invoke() {
            return new CountdownTimer();
        }

        static {
            Image.TimerFactory instance = new Image.TimerFactory();
            INSTANCE = instance;
        }

        TimerFactory() {
            super(0);
        }
    }
}
