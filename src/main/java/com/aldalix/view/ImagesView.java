/*
 * An image view that keeps an integer index across state saves and always carries the R.attr.index
 * state in its drawable state. Constructors that get attributes read the index and an image from
 * them, and setting the index refreshes the drawable state. onSaveInstanceState wraps the super
 * state in SaveState together with the index; onRestoreInstanceState unwraps it and sets the index
 * back.
 */
package com.aldalix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldalix.onlineclassroom.R;

import app.classroom.monitor.StyleableAttrs;

import kotlin.jvm.internal.Intrinsics;

public final class ImagesView extends AppCompatImageView {
    public int index;
    /**
     * One-element state set merged into the drawable state on each refresh; it is fixed for the
     * life of the view.
     */
    public final int[] attrIndex;

    public final int getIndex() {
        return this.index;
    }

    /**
     * refreshDrawableState makes the view rebuild its state through onCreateDrawableState.
     */
    public final void applyIndex(int index) {
        this.index = index;
        this.refreshDrawableState();
    }

    public final void setIndex(int value) {
        this.applyIndex(value);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, because mergeDrawableStates writes into the array in place and
        // needs room for the one added attribute.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        // The attribute is added whatever index holds; the value of index is not put into the
        // array.
        mergeDrawableStates(state, this.attrIndex);
        Intrinsics.checkNotNullExpressionValue(state, "super.onCreateDrawableSt…it, _attrIndex)\n        }");
        return state;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // With no super state nothing is saved, so the index is lost and restore takes the plain
        // path.
        if (superState != null) {
            // the SaveState built here wraps the super state and carries the index
            ImagesView.SaveState ss = new ImagesView.SaveState(superState);
            ss.setIndex(this.getIndex());
            superState = ss;
        } else {
            superState = null;
        }

        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SaveState ss;
        // A state that is not a SaveState goes to the super class as is, and the index keeps its
        // current value.
        if (!(state instanceof SaveState)) {
            ss = null;
        } else {
            ss = (SaveState)state;
        }

        if (ss == null) {
            super.onRestoreInstanceState(state);
        } else {
            super.onRestoreInstanceState(ss.getSuperState());
            // Restores the super state first, then the index, whose setter also refreshes the
            // drawable state.
            this.setIndex(ss.getIndex());
        }
    }

    public final void readAttributes(Context a, AttributeSet b) {
        TypedArray ta = a.obtainStyledAttributes(b, StyleableAttrs.ImagesViewAttrs);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr…, R.styleable.ImagesView)");
        // Attribute 0 is the index with default 0 and attribute 1 is the drawable; a missing
        // drawable gives null and clears the image.
        this.setIndex(ta.getInt(0, 0));
        this.setImageDrawable(ta.getDrawable(1));
        ta.recycle();
    }

    public ImagesView(Context a) {
        // Without attributes the index stays 0 and no drawable is set.
        super(a);
        Intrinsics.checkNotNullParameter(a, "a");
        this.attrIndex = new int[]{R.attr.index};
    }

    public ImagesView(Context a, AttributeSet b) {
        super(a, b);
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        this.attrIndex = new int[]{R.attr.index};
        this.readAttributes(a, b);
    }

    public ImagesView(Context a, AttributeSet b, int c) {
        super(a, b, c);
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        this.attrIndex = new int[]{R.attr.index};
        this.readAttributes(a, b);
    }

    /**
     * Carries the index alongside the super class's saved state through a Parcel.
     */
    public static final class SaveState extends BaseSavedState {
        public int index;
        public final Creator creator = (Creator)(new ImagesView.SaveState.SaveStateCreator());
        /**
         * CREATOR is the static field the Parcelable mechanism reads to rebuild a SaveState from a
         * Parcel.
         */
        public static final Creator CREATOR = new ImagesView.SaveState.SaveStateCreator();

        public final int getIndex() {
            return this.index;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            super.writeToParcel(dest, flags);
            // Written after the super fields and boxed as an Integer. The Parcel constructor reads
            // in the same order, so the two must change together.
            dest.writeValue((Object)this.index);
        }

        public SaveState(Parcelable parcelable) {
            super(parcelable);
            Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        }

        private SaveState(Parcel source) {
            super(source);
            // The readValue result is unboxed, so the Parcel must hold an Integer at this
            // position.
            this.index = (Integer) source.readValue(ImagesView.SaveState.class.getClassLoader());
        }

        public static final class SaveStateCreator implements Creator {
            @Override
            public ImagesView.SaveState createFromParcel(Parcel parcel) {
                return new ImagesView.SaveState(parcel);
            }

            @Override
            public ImagesView.SaveState[] newArray(int size) {
                return new ImagesView.SaveState[size];
            }
        }
    }
}
