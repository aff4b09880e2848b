/*
 * Subclass of a_2 that drives the elevation and translationZ of the view u and builds its
 * background as a ripple over tinted drawables. On API 21, A sets elevation and translationZ by
 * hand from the view's state, and B only refreshes drawable state. On later versions, B installs a
 * StateListAnimator with one animator per state set. H builds the background, stores it in k and m
 * and hands it to v.b. C and o add insets or padding only when v.c() is true.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.internal.VisibilityAwareImageButton;

import java.util.ArrayList;
import java.util.List;

public class LollipopFabImpl extends com.google.android.material.floatingactionbutton.a_2 {
    
    
    public InsetDrawable insetDrawable;

    public static class StatefulGradientDrawable extends GradientDrawable {
        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public LollipopFabImpl(VisibilityAwareImageButton visibilityAwareImageButton, x2.b_2 shadowViewDelegate) {
        super(visibilityAwareImageButton, shadowViewDelegate);
    }

    @Override
    public void A(int[] state) {
        // API 21 has no working state list animator here, so elevation is applied by hand
        if (Build.VERSION.SDK_INT == 21) {
            // A disabled view gets zero elevation and translationZ. An enabled view keeps
            // elevation n and lifts by p when pressed, by o when focused or hovered, and by 0
            // otherwise.
            if (u.isEnabled()) {
                u.setElevation(n);
                if (u.isPressed()) {
                    u.setTranslationZ(p);
                } else if (u.isFocused() || u.isHovered()) {
                    u.setTranslationZ(o);
                } else {
                    u.setTranslationZ(0.0f);
                }
            } else {
                u.setElevation(0.0f);
                u.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void B(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator;
        if (Build.VERSION.SDK_INT == 21) {
            u.refreshDrawableState();
        } else {
            stateListAnimator = new StateListAnimator();
            // A StateListAnimator runs the first state set that matches, so order matters: C gets
            // pressedTranslationZ, while D, E and F get hoveredFocusedTranslationZ.
            stateListAnimator.addState(C, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(D, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(E, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(F, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            List arrayList = new ArrayList();
            // For state set G the steps play in sequence. Elevation jumps at once; on API 22 to 24
            // translationZ first animates to its current value over 100 ms; then it animates to 0
            // over 100 ms.
            arrayList.add(ObjectAnimator.ofFloat(u, "elevation", new float[]{elevation}).setDuration(0));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                View visibilityAwareImageButton = u;
                arrayList.add(ObjectAnimator.ofFloat(visibilityAwareImageButton, View.TRANSLATION_Z, new float[]{visibilityAwareImageButton.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(u, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(B);
            stateListAnimator.addState(G, animatorSet);
            stateListAnimator.addState(H, createElevationAnimator(0.0f, 0.0f));
            u.setStateListAnimator(stateListAnimator);
        }
        if (v.c()) {
            W();
        }
    }

    @Override
    public void C(Rect rect) {
        // When v.c() is true, k is wrapped in an InsetDrawable that uses the rect's four edges as
        // insets; otherwise k goes to v.b unwrapped.
        if (v.c()) {
            this.insetDrawable = new InsetDrawable(k, rect.left, rect.top, rect.right, rect.bottom);
            v.b(this.insetDrawable);
            return;
        }
        v.b(k);
    }

    @Override
    public boolean G() {
        return false;
    }

    @Override
    public void H(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList backgroundTintColor, int maxImageSize) {
        // j is the result of z.b_2.r applied to g(), tinted with backgroundTint; the tint mode is
        // applied only when it is non-null.
        j = z.b_2.r(g());
        z.b_2.o(j, backgroundTint);
        if (backgroundTintMode != null) {
            z.b_2.p(j, backgroundTintMode);
        }
        Drawable layerDrawable;
        // With a positive maxImageSize, l from e() is stacked beneath j in a LayerDrawable;
        // otherwise l is cleared and j alone is the ripple content.
        if (maxImageSize > 0) {
            l = e(maxImageSize, backgroundTint);
            layerDrawable = new LayerDrawable(new Drawable[]{l, j});
        } else {
            l = null;
            layerDrawable = j;
        }
        // The ripple has no mask layer; k and m refer to the same drawable, which is also handed
        // to v.b.
        RippleDrawable rippleDrawable = new RippleDrawable(w2.a_2.a(backgroundTintColor), layerDrawable, null);
        this.k = rippleDrawable;
        this.m = rippleDrawable;
        this.v.b(rippleDrawable);
    }

    @Override
    public void Q(ColorStateList colorStateList) {
        // A ripple background has its color updated in place; any other k falls back to the
        // superclass.
        if (this.k instanceof RippleDrawable) {
            ((RippleDrawable) this.k).setColor(w2.a_2.a(colorStateList));
        } else {
            super.Q(colorStateList);
        }
    }

    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation is set with zero duration while translationZ animates over 100 ms; both start
        // together under interpolator B.
        animatorSet.play(ObjectAnimator.ofFloat(u, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(u, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        animatorSet.setInterpolator(B);
        return animatorSet;
    }

    @Override
    public float l() {
        return u.getElevation();
    }

    @Override
    public void o(Rect rect) {
        if (v.c()) {
            float radius = v.d();
            // Padding is computed for the current elevation plus p. Each result is rounded up, so
            // 4.2 becomes 5; both horizontal sides get one value and both vertical sides the
            // other.
            float elevation = l() + p;
            int horizontalPadding = (int) Math.ceil((double) x2.a_2.c(elevation, radius, false));
            int verticalPadding = (int) Math.ceil((double) x2.a_2.d(elevation, radius, false));
            rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            return;
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    public void u() {
    }

    @Override
    public t2.a_2 v() {
        return new t2.b_2();
    }

    @Override
    public GradientDrawable w() {
        // Reports itself as stateful in every case, so drawable state changes are delivered to it.
        return new StatefulGradientDrawable();
    }

    @Override
    public void y() {
        W();
    }
}
