/*
 * Keeps a bottom view's bottom margin in step with the soft keyboard. A KeyboardObserver on the
 * root view reports keyboard changes to this adjuster. When the keyboard shows, the adjuster
 * stores its height and applies it as the margin. When it hides, the adjuster writes
 * pendingMargin. updateForKeyboard calls AppUtilsKt.hideSoftKeyboard; when that returns true, the
 * requested margin is parked in pendingMargin for the later hide callback instead of being applied
 * at once. The view is held weakly, so once it is collected every margin write becomes a no-op.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.display.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BottomMarginAdjuster implements KeyboardObserver.KeyboardListener {
    /**
     * Height from the last onKeyboardShown. Once positive, it overrides both the margin passed to
     * applyBottomMargin and the fallback value in updateForKeyboard.
     */
    public int keyboardHeight;
    /**
     * Margin that onKeyboardHidden writes. onKeyboardShown resets it to 0, and updateForKeyboard
     * sets it.
     */
    public int pendingMargin;
    public final KeyboardObserver keyboardObserver;
    public final WeakReference bottomViewRef;

    public BottomMarginAdjuster(View root_, View bottomView_) {
        Intrinsics.checkNotNullParameter(root_, "root_");
        Intrinsics.checkNotNullParameter(bottomView_, "bottomView_");
        this.keyboardObserver = new KeyboardObserver(root_);
        this.bottomViewRef = new WeakReference(bottomView_);
        this.keyboardObserver.addListener(this);
    }

    /**
     * Bit 1 of defaults replaces num with null, which sends updateForKeyboard down its reset path.
     */
    public static boolean updateForKeyboard$default(BottomMarginAdjuster bottomMarginAdjuster, Integer num, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            num = (Integer) null;
        }
        return bottomMarginAdjuster.updateForKeyboard(num);
    }

    @Override
    public void onKeyboardHidden() {
        View view = (View) this.bottomViewRef.get();
        if (view == null) {
            return;
        }
        {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A view whose layout params are not MarginLayoutParams is left untouched.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)((layoutParams instanceof ViewGroup.MarginLayoutParams ? layoutParams : null));
            if (marginLayoutParams == null) {
                return;
            }
            {
                marginLayoutParams.bottomMargin = this.pendingMargin;
                view.setLayoutParams(marginLayoutParams);
                view.requestLayout();
            }
        }
    }

    @Override
    public void onKeyboardShown(int heightPx) {
        this.keyboardHeight = heightPx;
        // Cleared so that a later hide restores a zero margin, unless updateForKeyboard parks a
        // new value first.
        this.pendingMargin = 0;
        applyBottomMargin(heightPx);
    }

    /**
     * With a non-null value, the margin is keyboardHeight if positive, else the value. For
     * example, keyboardHeight 0 and value 120 give 120, which is stored as pending if
     * hideSoftKeyboard returned true and applied now otherwise. With null and a false result,
     * pendingMargin is zeroed and onKeyboardHidden clears the margin. Returns false without
     * calling hideSoftKeyboard when the view is gone.
     */
    public final boolean updateForKeyboard(Integer context) {
        View view = (View) this.bottomViewRef.get();
        if (view == null) {
            return false;
        }
        boolean hideSoftKeyboard = AppUtilsKt.hideSoftKeyboard(view);
        if (context != null) {
            int n = this.keyboardHeight;
            if (n <= 0) {
                n = context;
            }
            if (hideSoftKeyboard) {
                this.pendingMargin = n;
            } else {
                applyBottomMargin(n);
            }
        } else if (!hideSoftKeyboard) {
            this.pendingMargin = 0;
            onKeyboardHidden();
        }
        return hideSoftKeyboard;
    }

    /**
     * The argument is only a fallback: with keyboardHeight 300 and an argument of 120, the margin
     * becomes 300. The argument is used only while no positive height has been seen.
     */
    public final void applyBottomMargin(int bottomMargin) {
        int n = this.keyboardHeight;
        if (n > 0) {
            bottomMargin = n;
        }
        View view = (View) this.bottomViewRef.get();
        if (view == null) {
            return;
        }
        {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)((layoutParams instanceof ViewGroup.MarginLayoutParams ? layoutParams : null));
            if (marginLayoutParams == null) {
                return;
            }
            {
                marginLayoutParams.bottomMargin = bottomMargin;
                view.setLayoutParams(marginLayoutParams);
                view.requestLayout();
            }
        }
    }
}
