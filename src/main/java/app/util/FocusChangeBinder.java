/*
 * Forwards focus changes of one view to optional callbacks. The view is held weakly, and getOwner
 * installs the binder as its focus listener. Callbacks are read at event time, so ones set after
 * getOwner still take effect. On each event the two-argument callback runs first, then the gained
 * or the lost one, chosen by the new focus state.
 */
package app.util;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusChangeBinder implements View.OnFocusChangeListener {
    public Function2 onFocusChanged;
    public Function1 onFocusLost;
    public Function1 onFocusGained;
    public WeakReference ownerRef;

    public FocusChangeBinder(View owner) {
        ownerRef = new WeakReference<>(owner);
    }

    // Registers this binder as the owner's focus listener and returns the owner.
    public final View getOwner() {
        View owner = (View) ownerRef.get();
        if (owner != null) {
            owner.setOnFocusChangeListener(this);
        }

        Object ownerObject = ownerRef.get();
        // Throws NullPointerException once the view has been garbage-collected.
        Objects.requireNonNull(ownerObject);
        return (View) ownerObject;
    }

    public final FocusChangeBinder setOnFocusLost(Function1 onFocusLost) {
        this.onFocusLost = onFocusLost;
        return this;
    }

    public final FocusChangeBinder setOnFocusGained(Function1 onFocusGained) {
        this.onFocusGained = onFocusGained;
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field is copied to a local, so the null check and the call use the same value.
        Function2 onFocusChanged = this.onFocusChanged;
        if (onFocusChanged != null) {
            onFocusChanged.invoke(v, hasFocus);
        }

        if (hasFocus) {
            Function1 onFocusGained = this.onFocusGained;
            if (onFocusGained != null) {
                onFocusGained.invoke(v);
            }
        } else {
            Function1 onFocusLost = this.onFocusLost;
            if (onFocusLost != null) {
                onFocusLost.invoke(v);
            }
        }
    }
}
