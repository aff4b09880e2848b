/*
 * ViewPager that can freeze paging through the public swipeLocked flag, and that swallows
 * IllegalArgumentException thrown while it intercepts touches. Both touch entry points check the
 * flag before calling the base pager. When the flag is set, the pager neither intercepts nor
 * handles events, so child views still receive them.
 */
package com.aldalix.onlineclassroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public final class HackyViewPager extends ViewPager {

    // When set, the pager ignores all touch input.
    public boolean swipeLocked;

    public HackyViewPager(@NonNull Context context) {
        super(context);
    }

    public HackyViewPager(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted = false;
        if (!this.swipeLocked) {
            try {
                // An exception from the base pager is logged and counted as "not intercepted", so
                // the event goes on to the children instead of crashing.
                intercepted = super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When locked, this returns false without calling the base class, so the pager never
        // scrolls from this event.
        boolean handled = !this.swipeLocked && super.onTouchEvent(motionEvent);
        return handled;
    }
}
