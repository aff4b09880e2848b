/*
 * Draws a cursor image with a text label, the operator, that is created lazily from the cursor's
 * context on first use. Scene attach, z-order, getOwner and detach calls on the cursor are
 * forwarded to the operator as well, so both go through the same states together. apply() offsets
 * the operator from the cursor's geo position by 1000 divided by the scene width. It subtracts
 * that offset from y and adds it to x, then clamps the result so the label stays inside the scene
 * viewport. Finally it refreshes the cursor's own layout.
 */
package com.aldalix.blackboard.floating;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalix.blackboard.Scene;

import app.animation2.Effect;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Cursor extends com.aldalix.blackboard.floating.Image
{
    /**
     * The owner only supplies the Context; no reference to the cursor is kept.
     */
    public static final class Operator extends Text 
    {
        public Operator(com.aldalix.blackboard.floating.Cursor owner
        )
        {

            super(owner.getContext());
        }

    }
    /**
     * Every access goes through operatorLazy, so the label is built by whichever method is called
     * first and reused afterwards.
     */
    private final com.aldalix.blackboard.floating.Cursor.Operator operator() 
    {
        return (com.aldalix.blackboard.floating.Cursor.Operator)operatorLazy.getValue();
                
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * operator.
     */
    public final Lazy operatorLazy = LazyKt.lazy(new Function0() 
    {
        public final com.aldalix.blackboard.floating.Cursor.Operator invoke() 
        {
            return new com.aldalix.blackboard.floating.Cursor.Operator(Cursor.this);
        }

    });
    public Cursor(Context ctx 
    )
    {
        super(ctx
        );

    }

    @Override
    public void apply() 
    {
        // Place the operator label next to the cursor, kept inside the visible viewport.
        final float gt = com.aldalix.blackboard.floating.Cursor.this.getScene().getGeoViewPortTop() + com.aldalix.blackboard.floating.Cursor.this.getScene().toGeo(com.aldalix.blackboard.floating.Cursor.this.operator().getAnchorY() * com.aldalix.blackboard.floating.Cursor.this.operator().getHeight());
        final float lt = com.aldalix.blackboard.floating.Cursor.this.getScene().getGeoViewPortBottom() - com.aldalix.blackboard.floating.Cursor.this.getScene().toGeo(((float)1 - com.aldalix.blackboard.floating.Cursor.this.operator().getAnchorY()) * com.aldalix.blackboard.floating.Cursor.this.operator().getHeight());
        // gl and rt bound x the same way, using anchorX and the label width.
        float gl = com.aldalix.blackboard.floating.Cursor.this.getScene().getGeoViewPortLeft() + com.aldalix.blackboard.floating.Cursor.this.getScene().toGeo(com.aldalix.blackboard.floating.Cursor.this.operator().getAnchorX() * com.aldalix.blackboard.floating.Cursor.this.operator().getWidth());
        float rt = com.aldalix.blackboard.floating.Cursor.this.getScene().getGeoViewPortRight() - com.aldalix.blackboard.floating.Cursor.this.getScene().toGeo(((float)1 - com.aldalix.blackboard.floating.Cursor.this.operator().getAnchorX()) * com.aldalix.blackboard.floating.Cursor.this.operator().getWidth());
        // The offset shrinks as the scene widens: a width of 500 gives 2, and a width of 2000
        // gives 0.5.
        float gy = com.aldalix.blackboard.floating.Cursor.super.getGeoY() - (float)1000 / (float)com.aldalix.blackboard.floating.Cursor.this.getScene().getWidth();
        // Clamp into [gt, lt]. The lower bound is tested first, so if the label is taller than the
        // viewport and gt exceeds lt, gt wins.
        if(!(gy < gt))
        {
            if(gy > lt)
            {
                gy = lt;
            }
            
        }
        else
        {
            gy = gt;
        }

        // Same clamp for x into [gl, rt], with gl taking precedence if the bounds cross.
        float gx = com.aldalix.blackboard.floating.Cursor.super.getGeoX() + (float)1000 / (float)com.aldalix.blackboard.floating.Cursor.this.getScene().getWidth();
        if(!(gx < gl))
        {
            if(gx > rt)
            {
                gx = rt;
            }
            
        }
        else
        {
            gx = gl;
        }

        // The operator is placed before the cursor refreshes its own layout through Image.apply.
        com.aldalix.blackboard.floating.Cursor.this.operator().resizeTo(gx, gy);
        com.aldalix.blackboard.floating.Cursor.super.apply();
    }

    @Override
    public Effect getOwner() 
    {
        // The operator's result is dropped; the call only makes the label run cancelAndFadeOut
        // before the cursor does. Because Image.hide and release call getOwner, they reach the
        // operator too.
        operator().getOwner();
        return super.getOwner();
    }

    @Override
    public Effect attachScene(Scene scene 
    )
    {
        // The cursor joins the scene before the operator, and this object is returned instead of
        // the superclass result.
        super.attachScene(scene);
        operator().attachScene(scene);
        return this;
    }

    public final Cursor.Operator getOperator() 
    {
        return operator();
    }

    @Override
    public Effect detach() 
    {
        // Order is the reverse of attachScene: the operator is detached first.
        operator().detach();
        return super.detach();
    }

    @Override
    public Effect setZOrder(int z) 
    {
        // Both views receive the same z value.
        operator().setZOrder(z);
        return super.setZOrder(z);
    }

    public Cursor(Context ctx, AttributeSet attrs 
    )
    {
        super(ctx, attrs
        );

    }

    public Cursor(Context ctx, AttributeSet attrs, int defStyleAttr 
    )
    {
        super(ctx, attrs, defStyleAttr
        );

    }

}
