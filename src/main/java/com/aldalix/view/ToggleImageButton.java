/*
 * Image button that holds a checked state and exposes it to drawable selectors through a custom
 * isChecked attribute. The state survives instance-state save and restore. Every state change goes
 * through setChecked, which returns early when nothing changes; otherwise it stores the value,
 * refreshes the drawable state and calls the listener. A click toggles the state before normal
 * click handling, and a layout attribute supplies the initial value.
 */
package com.aldalix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.aldalix.onlineclassroom.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.classroom.monitor.StyleableAttrs;

import kotlin.jvm.functions.Function2;

public final class ToggleImageButton extends AppCompatImageButton implements Checkable {

    /**
     * Single-element state merged into the drawable state while checked, so selectors can match on
     * the isChecked attribute.
     */
    public final int[] checkedStateSet;

    public boolean checked;
    public OnCheckedChangeListener listener;

    public ToggleImageButton(@NotNull Context context) {
        super(context);
        // Without attributes the button starts unchecked.
        checkedStateSet = new int[]{R.attr.isChecked};
    }

    public ToggleImageButton(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        checkedStateSet = new int[]{R.attr.isChecked};
        initFromAttributes(context, attrs);
    }

    public ToggleImageButton(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedStateSet = new int[]{R.attr.isChecked};
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(@NotNull Context context, @NotNull AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ToggleImageButton);
        // When the attribute is absent the value is false, which equals the current state and so
        // changes nothing. The listener is still null here, so the initial value notifies no one.
        setChecked(a.getBoolean(0, false));
        // Returns the TypedArray for reuse, so it must not be read afterwards.
        a.recycle();
    }

    @NotNull
    public final ToggleImageButton setOnCheckedChangeListener(@Nullable Function2 callback) {
        // A null callback clears the listener instead of wrapping null.
        if (callback == null) {
            return setListener(null);
        }
        return setListener(new ListenerAdapter(callback));
    }

    @NotNull
    public final ToggleImageButton setOnPressedCheckedChangeListener(
            @Nullable Function2 callback) {
        if (callback == null) {
            return setOnCheckedChangeListener(null);
        }
        // The callback is wrapped twice: PressedCheckListener filters by press, then
        // ListenerAdapter turns it into the listener interface.
        return setOnCheckedChangeListener(new PressedCheckListener(callback));
    }

    @NotNull
    public final ToggleImageButton setListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean newChecked) {
        // Returning early on an equal value stops repeated notifications, including when a
        // listener sets the same value back.
        if (checked == newChecked) {
            return;
        }
        checked = newChecked;
        refreshDrawableState();
        OnCheckedChangeListener listener = this.listener;
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
            // A second refresh follows the listener so the drawable reflects any change made
            // inside it.
            refreshDrawableState();
        }
    }

    @NotNull
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so the merged checked state fits in the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable parcelable) {
        // A parcelable that is not a SaveState goes straight to the superclass. Otherwise the
        // super state is restored first and then the checked value, which notifies the listener if
        // the value differs.
        SaveState restoreState = parcelable instanceof SaveState ? (SaveState) parcelable : null;
        if (restoreState == null) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        super.onRestoreInstanceState(restoreState.getSuperState());
        this.setChecked(restoreState.isChecked2());
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcel = super.onSaveInstanceState();
        // When the superclass saves nothing, null is returned and the checked value is not kept.
        if (parcel != null) {
            SaveState saveState = new SaveState(parcel);
            saveState.setChecked2(checked);
            parcel = saveState;
        }
        return parcel;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Receives the button and its new state after every actual change made through setChecked.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(@NotNull ToggleImageButton button, boolean isChecked);
    }

    public static final class SaveState extends BaseSavedState {

        public final Creator creator;
        public boolean checked;

        public SaveState(@NotNull Parcelable parcelable) {
            super(parcelable);
            creator = new SaveStateCreator();
        }

        /**
         * Reads in the same order writeToParcel wrote: superclass data first, then the boxed
         * checked value.
         */
        private SaveState(@NotNull Parcel in) {
            super(in);
            creator = new SaveStateCreator();
            checked = (Boolean) in.readValue(SaveState.class.getClassLoader());
        }

        /**
         * Android rebuilds SaveState from a parcel through this static CREATOR field, as the
         * Parcelable contract requires.
         */
        public static final Creator<SaveState> CREATOR = new Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel in) {
                return new SaveState(in);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };

        public final boolean isChecked2() {
            return checked;
        }

        public final void setChecked2(boolean z) {
            checked = z;
        }

        @Override
        public void writeToParcel(@NotNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // writeValue stores a tagged Boolean that readValue in the parcel constructor reads
            // back.
            dest.writeValue(checked);
        }
    }
}
