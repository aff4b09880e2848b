/*
 * Builds and updates a rounded, inset background for a MaterialButton from its styled attributes.
 * loadFromAttributes must run first: it reads insets, radius, stroke and colors, installs the
 * chosen background and pads the button by the insets. Each setter compares against the stored
 * value, stores the new one, then either changes the live shapes in place or, for stroke changes,
 * rebuilds the whole background through updateBackground. Every create call replaces the shape
 * fields, so references taken earlier stop matching the installed background.
 */
package app.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import g0.f0_2;

import l2.k_2;

import t2.l_2;

import z.DrawableCompat;

/**
 * A class that helps to handle background and related states (including stroke width and color,
 * corner radius) of a material styled button.
 */
public class ButtonBackground {
    public final MaterialButton button;
    /**
     * Its style, width and color follow strokeWidth and the stroke color for the button's current
     * drawable state; setStrokeColor and setStrokeWidth keep it in step.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // left, right, top, and bottom
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    /**
     * In pixels; every shape receives this value plus 1e-5f, so all layers keep one matching
     * outline.
     */
    public int cornerRadius;
    public int strokeWidth;
    /**
     * Set to true only by applySupportTint.
     */
    public boolean isBackgroundSet = false;
    /**
     * Picks the stroked ripple background (true) or the filled two-layer background (false), both
     * in loadFromAttributes and in every setter.
     */
    public static final boolean useLayerBackground = true;
    // Used only when the layered ripple background is not used
    public GradientDrawable normalShape;
    public GradientDrawable pressedShape;
    public Drawable normalDrawable;
    public Drawable pressedDrawable;

    /**
     * Fill layer of the ripple background; layer 0 of the inset layer drawable.
     */
    public GradientDrawable rippleFillShape;
    /**
     * Stroke layer of the ripple background; layer 1 of the inset layer drawable.
     */
    public GradientDrawable rippleStrokeShape;
    /**
     * Mask of the ripple background.
     */
    public GradientDrawable rippleMaskShape;
    public final Rect bounds = new Rect();
    public final RectF boundsF = new RectF();

    public ButtonBackground(MaterialButton button) {
        this.button = button;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public ColorStateList getBackgroundTint() {
        return backgroundTint;
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public boolean isBackgroundSet() {
        return isBackgroundSet;
    }

    /**
     * Sizes default to 0, so a missing inset or stroke width means none; an absent tint mode is
     * read as -1 and passed to l_2.b together with SRC_IN.
     */
    public void loadFromAttributes(TypedArray attributes) {
        insetLeft = attributes.getDimensionPixelOffset(k_2.O1, 0);
        insetRight = attributes.getDimensionPixelOffset(k_2.P1, 0);
        insetTop = attributes.getDimensionPixelOffset(k_2.Q1, 0);
        insetBottom = attributes.getDimensionPixelOffset(k_2.R1, 0);
        cornerRadius = attributes.getDimensionPixelSize(k_2.U1, 0);
        strokeWidth = attributes.getDimensionPixelSize(k_2.d2, 0);
        tintMode = l_2.b(attributes.getInt(k_2.T1, -1), PorterDuff.Mode.SRC_IN);
        backgroundTint =
                v2.a_2.a(button.getContext(), attributes, k_2.S1);
        strokeColor = v2.a_2.a(button.getContext(), attributes, k_2.c2);
        rippleColor = v2.a_2.a(button.getContext(), attributes, k_2.b2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // A null stroke color leaves the paint at color 0, which is fully transparent.
        strokePaint.setColor(strokeColor != null ? strokeColor.getColorForState(button.getDrawableState(), 0) : 0);

        // Start and end padding come from f0_2 calls, top and bottom straight from the view.
        int paddingStart = f0_2.D(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = f0_2.C(button);
        int paddingBottom = button.getPaddingBottom();

        // The padding read above is applied again, together with the insets, after the background
        // is replaced.
        button.setInternalBackground(useLayerBackground ? createStrokedBackground() : createFilledBackground());

        // Each side is passed as captured padding plus inset, e.g. paddingStart 16 with insetLeft
        // 4 passes 20.
        f0_2.w0(button, paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
    }

    // 创建常规形状
    public final Drawable createFilledBackground() {
        // Both shapes are plain white; the normal one then goes through DrawableCompat with
        // backgroundTint and tintMode, the pressed one with rippleColor only.
        normalShape = new GradientDrawable();
        normalShape.setCornerRadius(cornerRadius + 1e-5f);
        normalShape.setColor(Color.WHITE);
        normalDrawable = DrawableCompat.r(normalShape);
        DrawableCompat.o(normalDrawable, backgroundTint);
        if (tintMode != null) {
            DrawableCompat.p(normalDrawable, tintMode);
        }

        pressedShape = new GradientDrawable();
        pressedShape.setCornerRadius(cornerRadius + 1e-5f);
        pressedShape.setColor(Color.WHITE);
        pressedDrawable = DrawableCompat.r(pressedShape);
        DrawableCompat.o(pressedDrawable, rippleColor);

        // pressedDrawable is the upper layer, drawn over normalDrawable, and the pair is inset as
        // one unit.
        Drawable[] layers = new Drawable[]{normalDrawable, pressedDrawable};
        return wrapInset(new LayerDrawable(layers));
    }

    public final Drawable createStrokedBackground() {
        // The fill shape must be assigned before applyRippleTint, which does nothing while
        // rippleFillShape is null.
        rippleFillShape = new GradientDrawable();
        rippleFillShape.setCornerRadius(cornerRadius + 1e-5f);
        rippleFillShape.setColor(Color.WHITE);
        applyRippleTint();
        rippleStrokeShape = new GradientDrawable();
        rippleStrokeShape.setCornerRadius(cornerRadius + 1e-5f);
        // The body is transparent so that only the stroke of this upper layer draws over the fill.
        rippleStrokeShape.setColor(Color.TRANSPARENT);
        rippleStrokeShape.setStroke(strokeWidth, strokeColor);

        Drawable[] layers = new Drawable[]{rippleFillShape, rippleStrokeShape};
        InsetDrawable rippleBackground = wrapInset(new LayerDrawable(layers));
        // The mask is not wrapped in the insets; updateMaskBounds places it inside them instead.
        rippleMaskShape = new GradientDrawable();
        rippleMaskShape.setCornerRadius(cornerRadius + 1e-5f);
        rippleMaskShape.setColor(Color.WHITE);
        return new LayerBackgroundDrawable(w2.a_2.a(rippleColor), rippleBackground, rippleMaskShape);
    }

    /**
     * Changes the fill shape currently in use; before any background is built both shapes are null
     * and the call does nothing.
     */
    public void updateFillColor(int newFillColor) {
        GradientDrawable shapeDrawable = rippleFillShape;
        if (useLayerBackground && shapeDrawable != null) {
            shapeDrawable.setColor(newFillColor);
        } else if (!useLayerBackground && normalShape != null) {
            normalShape.setColor(newFillColor);
        }
    }

    /**
     * Marks the background as set and hands backgroundTint and tintMode to the button's support
     * setters; the shapes here are not touched.
     */
    public void applySupportTint() {
        this.isBackgroundSet = true;
        button.setSupportBackgroundTintList(backgroundTint);
        button.setSupportBackgroundTintMode(tintMode);
    }

    // 设置半径
    public void setCornerRadius2(int newRadius) {
        if (cornerRadius != newRadius) {
            cornerRadius = newRadius;
            if (useLayerBackground && rippleFillShape != null && rippleStrokeShape != null && rippleMaskShape != null) {
                // On API 21 the shapes are also read back out of the installed background, which
                // must be a RippleDrawable whose layer 0 is an InsetDrawable around a
                // LayerDrawable, or the casts throw.
                if (Build.VERSION.SDK_INT == 21) {
                    getRippleFillShape().setCornerRadius(newRadius + 1e-5f);
                    getRippleStrokeShape().setCornerRadius(newRadius + 1e-5f);
                }

                // The mask gets the same radius so its outline keeps matching the visible shapes.
                rippleFillShape.setCornerRadius(newRadius + 1e-5f);
                rippleStrokeShape.setCornerRadius(newRadius + 1e-5f);
                rippleMaskShape.setCornerRadius(newRadius + 1e-5f);
            } else if (!useLayerBackground && normalShape != null && pressedShape != null) {
                normalShape.setCornerRadius(newRadius + 1e-5f);
                pressedShape.setCornerRadius(newRadius + 1e-5f);
                button.invalidate();
            }
        }
    }

    /**
     * Sets the color used for a ripple effect (when the user presses the MaterialButton).
     */
    public void setRippleColor(ColorStateList newRippleColor) {
        // Compares references, so an equal but distinct ColorStateList still takes the update
        // path; in layer mode a background that is not a RippleDrawable is left unchanged.
        if (rippleColor != newRippleColor) {
            rippleColor = newRippleColor;
            if (useLayerBackground && (button.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) button.getBackground()).setColor(newRippleColor);
            } else if (!useLayerBackground && pressedDrawable != null) {
                DrawableCompat.o(pressedDrawable, newRippleColor);
            }
        }
    }

    /**
     * Sets the stroke color of the MaterialButton.
     */
    public void setStrokeColor(ColorStateList newStrokeColor) {
        if (strokeColor != newStrokeColor) {
            strokeColor = newStrokeColor;
            // Takes the color for the button's current drawable state; null gives transparent.
            strokePaint.setColor(newStrokeColor != null ? newStrokeColor.getColorForState(button.getDrawableState(), 0) : Color.TRANSPARENT);
            // The stroke is baked into rippleStrokeShape, so a new color rebuilds the whole
            // background and replaces all three shape fields.
            updateBackground();
        }
    }

    /**
     * Sets the stroke width of the MaterialButton.
     */
    public void setStrokeWidth(int newStrokeWidth) {
        if (strokeWidth != newStrokeWidth) {
            strokeWidth = newStrokeWidth;
            strokePaint.setStrokeWidth(newStrokeWidth);
            // Width is baked into the stroke shape too, so it also needs a full rebuild.
            updateBackground();
        }
    }

    // 设置背景颜色
    public void setBackgroundTint(ColorStateList newBackgroundTint) {
        if (backgroundTint != newBackgroundTint) {
            backgroundTint = newBackgroundTint;
            if (useLayerBackground) {
                // Only an existing fill shape is updated; before the background exists the value
                // is just stored and picked up later by createStrokedBackground.
                applyRippleTint();
            } else if (normalDrawable != null) {
                DrawableCompat.o(normalDrawable, newBackgroundTint);
            }
        }
    }

    // 设置渲染模式
    public void setTintMode(PorterDuff.Mode newTintMode) {
        if (tintMode != newTintMode) {
            tintMode = newTintMode;
            if (useLayerBackground) {
                // A null mode leaves the mode already applied to the fill shape as it was, because
                // applyRippleTint only passes a non-null mode on.
                applyRippleTint();
            } else if (normalDrawable != null && newTintMode != null) {
                DrawableCompat.p(normalDrawable, newTintMode);
            }
        }
    }

    /**
     * Reads layer 0, the fill, out of the installed background rather than from the field; with no
     * background it returns null.
     */
    public final GradientDrawable getRippleFillShape() {
        if (useLayerBackground && button.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            InsetDrawable internalDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) internalDrawable.getDrawable();
            return (GradientDrawable) layerDrawable.getDrawable(0);
        }

        return null;
    }

    /**
     * Same path as getRippleFillShape, but returns layer 1, the stroke.
     */
    public final GradientDrawable getRippleStrokeShape() {
        if (useLayerBackground && button.getBackground() != null) {
            RippleDrawable rippleDrawable = (RippleDrawable) button.getBackground();
            InsetDrawable internalDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) internalDrawable.getDrawable();
            return (GradientDrawable) layerDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Takes height before width. E.g. width 200, height 48, insets 4 left and right and 6 top and
     * bottom give bounds (4, 6, 196, 42).
     */
    public void updateMaskBounds(int height, int width) {
        if (rippleMaskShape != null) {
            rippleMaskShape.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
        }
    }

    /**
     * In layer mode it rebuilds only once a stroked background exists (rippleStrokeShape set), so
     * before loadFromAttributes it does nothing.
     */
    public final void updateBackground() {
        if (useLayerBackground && rippleStrokeShape != null) {
            button.setInternalBackground(createStrokedBackground());
        } else if (!useLayerBackground) {
            button.invalidate();
        }
    }

    /**
     * Applies the background tint and the tint mode directly to {@code rippleFillShape}.
     */
    public final void applyRippleTint() {
        if (rippleFillShape != null) {
            DrawableCompat.o(rippleFillShape, backgroundTint);
            if (tintMode != null) {
                DrawableCompat.p(rippleFillShape, tintMode);
            }
        }
    }

    /**
     * Uses the inset fields as they are at call time; changing them later has no effect until the
     * background is rebuilt.
     */
    public final InsetDrawable wrapInset(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
