/*
 * Shows a line of text in a frame layout whose content is inflated from a binding into the view
 * itself. Each constructor forces that inflation and sets wrap-content percent-layout params, so
 * the label child exists as soon as the object does. getText and setText read and write the bound
 * floatingText view. Positioning, animation and lifecycle calls follow the same pattern as Image:
 * they delegate to AnimatedView and Effect helpers, backed by a lazy fade animator and a
 * per-instance countdown timer.
 */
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

public class Text extends FrameLayout implements AnimatedView, Effect 
{
    public int animationState;

    /**
     * Built on the first getAnimator call, with this view as the fade target.
     */
    public final Lazy animatorLazy = LazyKt.lazy(new Text.AnimatorFactory(this));

    /**
     * All Text objects share one factory instance, but each lazy calls it once, so every Text gets
     * its own timer.
     */
    public final Lazy timerLazy = LazyKt.lazy(Text.TimerFactory.INSTANCE);

    public final Lazy uiLazy = LazyKt.lazy(new Function0() 
    {
        public final BlackboardFloatingTextBinding invoke() 
        {
            // Inflated with attach set to true, so the binding's views become children of this
            // layout.
            return BlackboardFloatingTextBinding.inflate(ViewExtensionsKt.getInflater(Text.this), Text.this, true);
        }

    });

    public final BlackboardFloatingTextBinding getUi() 
    {
        return (BlackboardFloatingTextBinding)uiLazy.getValue();
                
                
    }

    public String getText() 
    {
        // Converts the view's CharSequence to a String; if inflation hasn't happened yet, it
        // happens here.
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
        // drawSelf runs after the framework's own drawing, so the debug bounds are drawn over it,
        // and subclasses can override drawSelf to change this step.
        drawSelf(canvas);
    }

    public void drawSelf(Canvas canvas) 
    {
        drawDebugBounds(canvas);
    }

    public Effect moveTo(float relTop, float relLeft) 
    {
        // relTop reaches setSize first, then relLeft.
        return setSize(relTop, relLeft);
    }

    public Effect resizeTo(float relWidth, float relHeight) 
    {
        return setSize(relWidth, relHeight);
    }

    public Effect setTextAnchor(float anchorX, float anchorY)
    {
        return setPosition(anchorX, anchorY);
    }

    public Effect setZOrder(int z) 
    {
        // z goes unchanged to fadeInAfterDelay; Cursor sends its own z here for the operator.
        return fadeInAfterDelay(z);
    }

    public Effect attachScene(Scene scene) 
    {
        return attachToScene(scene);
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
        return getParentScene();
    }

    @Override
    public PercentLayout.PercentLayoutParams getLp() 
    {
        return ensurePercentLayoutParams();
    }

    public float getGeoX() 
    {
        // Same mapping as Image: margins give geo x and y, and the left and top percents give the
        // anchors that Cursor.apply reads to bound the label.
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
        // Cursor calls this on its operator and discards the result, only to trigger the fade-out.
        return cancelAndFadeOut();
    }

    @Override
    public void apply() 
    {
        refreshLayout();
    }

    public Effect detach() 
    {
        return cancelAndFadeIn();
    }

    @Override
    public Text getView() 
    {
        return this;
    }

    public Text(Context context) 
    {
        super(context);
        // Field initializers have already run at this point, so uiLazy exists. Forcing it here
        // inflates the content during construction instead of on the first text access.
        getUi();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        setLayoutParams(new PercentLayout.PercentLayoutParams(-2, -2));
    }

    public Text(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        getUi();
        setLayoutParams(new PercentLayout.PercentLayoutParams(-2, -2));
    }

    public Text(Context context, AttributeSet attrs, int defStyleAttr) 
    {
        super(context, attrs, defStyleAttr);
        getUi();
        setLayoutParams(new PercentLayout.PercentLayoutParams(-2, -2));
    }

    private final class AnimatorFactory extends Lambda implements Function0 {
        private final com.aldalix.blackboard.floating.Text owner;

        public Object invoke() {
            return AnimatedView.Companion.createFadeAnimator(owner);
        }

        AnimatorFactory(com.aldalix.blackboard.floating.Text owner) {
            super(0);
            this.owner = owner;
        }
    }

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
