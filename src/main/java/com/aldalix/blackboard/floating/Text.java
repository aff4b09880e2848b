package com.aldalix.blackboard.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aldalix.blackboard.PercentLayout;
import com.aldalix.blackboard.Scene;

import app.binding.BlackboardFloatingTextBinding;
import app.animation2.AnimatedView;
import app.animation2.Effect;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.animation.CountdownTimer;
import app.util.ViewExtensionsKt;

/**
 * A FrameLayout holding inflated floating-text content. It offers the same placement and animation
 * methods as Image.
 */
public class Text extends FrameLayout implements AnimatedView, Effect 
{
    public int animationState;

    /**
     * These initializers run only after the FrameLayout constructor returns, so nothing that
     * constructor calls may touch them.
     */
    public final Lazy animatorLazy = LazyKt.lazy(new Text.AnimatorFactory(this));

    public final Lazy timerLazy = LazyKt.lazy(Text.TimerFactory.INSTANCE);

    /**
     * Inflation attaches to the parent, so the binding's views become children of this layout. It
     * happens once per instance.
     */
    public final Lazy uiLazy = LazyKt.lazy(new Function0() 
    {
        public final BlackboardFloatingTextBinding invoke() 
        {
            return BlackboardFloatingTextBinding.inflate(ViewExtensionsKt.getInflater(Text.this), Text.this, true);
        }

    });

    public final BlackboardFloatingTextBinding getUi() 
    {
        return (BlackboardFloatingTextBinding)uiLazy.getValue();
                
                
    }

    /**
     * Reads back whatever the text view currently shows, converted to a String.
     */
    public String getText() 
    {
        return getUi().floatingText.getText().toString();
    }

    public void setText(String value) 
    {
        getUi().floatingText.setText(value);
    }

    @Override
    public void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        drawSelf(canvas);
    }

    /**
     * An overridable hook that runs after FrameLayout's own drawing. By default it draws debug
     * bounds.
     */
    public void drawSelf(Canvas canvas) 
    {
        FadeHelpers.drawDebugBounds(this, canvas);
    }

    public Effect moveTo(float relTop, float relLeft) 
    {
        return FadeHelpers.setPosition(this, relTop, relLeft);
    }

    public Effect resizeTo(float relWidth, float relHeight) 
    {
        return FadeHelpers.setSize(this, relWidth, relHeight);
    }

    public Effect setZOrder(int z) 
    {
        return FadeHelpers.fadeInAfterDelay(this, z);
    }

    public Effect attachScene(Scene scene) 
    {
        return FadeHelpers.attachToScene(this, scene);
    }

    @Override
    public CountdownTimer getTimer() 
    {
        return (CountdownTimer)timerLazy.getValue();
                
    }

    @Override
    public ValueAnimator getAnimator() 
    {
        return (ValueAnimator)animatorLazy.getValue();
                
                
    }

    @Override
    public int getAnimationState() 
    {
        return animationState;
    }

    @Override
    public void setAnimationState(int value) 
    {
        animationState = value;
    }

    public Scene getScene() 
    {
        return FadeHelpers.getParentScene(this);
    }

    @Override
    public PercentLayout.LayoutParams getLp() 
    {
        return FadeHelpers.ensurePercentLayoutParams(this);
    }

    public float getGeoX() 
    {
        return FadeHelpers.getLeftMargin(this);
    }

    public float getGeoY() 
    {
        return FadeHelpers.getTopMargin(this);
    }

    public float getGeoH() 
    {
        return FadeHelpers.getWidthPercent(this);
    }

    public float getGeoW() 
    {
        return FadeHelpers.getHeightPercent(this);
    }

    public float getAnchorX() 
    {
        return FadeHelpers.getLeftPercent(this);
    }

    public float getAnchorY() 
    {
        return FadeHelpers.getTopPercent(this);
    }

    @Override
    public Effect getOwner() 
    {
        return FadeHelpers.cancelAndFadeOut(this);
    }

    @Override
    public void apply() 
    {
        FadeHelpers.refreshLayout(this);
    }

    public Effect detach() 
    {
        return FadeHelpers.cancelAndFadeIn(this);
    }

    @Override
    public Text getView() 
    {
        return this;
    }

    public Text(Context context) 
    {
        super(context);
        // Inflating here means the child views exist before the first measure, rather than
        // appearing on the first getUi call.
        getUi();
        // -2 is WRAP_CONTENT in both directions, so the size comes from the inflated content. The
        // params start as the PercentLayout type.
        setLayoutParams(new PercentLayout.LayoutParams(-2, -2));
    }

    public Text(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        getUi();
        setLayoutParams(new PercentLayout.LayoutParams(-2, -2));
    }

    public Text(Context context, AttributeSet attrs, int defStyleAttr) 
    {
        super(context, attrs, defStyleAttr);
        getUi();
        setLayoutParams(new PercentLayout.LayoutParams(-2, -2));
    }

    private final class AnimatorFactory extends Lambda implements Function0 {
        private final com.aldalix.blackboard.floating.Text owner;

        public Object invoke() {
            return AnimatedView.AnimatorFactory.create(owner);
        }

        AnimatorFactory(com.aldalix.blackboard.floating.Text owner) {
            super(0);
            this.owner = owner;
        }
    }

    /**
     * It holds no state, so one instance serves every Text, while each view's lazy still gets its
     * own timer.
     */
    private static final class TimerFactory extends Lambda implements Function0 {
        public static final com.aldalix.blackboard.floating.Text.TimerFactory INSTANCE;

        public Object invoke() {
            return new CountdownTimer();
        }

        static {
            com.aldalix.blackboard.floating.Text.TimerFactory instance = new com.aldalix.blackboard.floating.Text.TimerFactory();
            INSTANCE = instance;
        }

        TimerFactory() {
            super(0);
        }
    }
}
