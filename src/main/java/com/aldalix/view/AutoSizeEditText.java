/*
 * An edit text that copies its text into a TextView named by a layout attribute and sets its own
 * text size from that view's size. init reads the attribute and registers the view as its own
 * TextWatcher. It links right away if a parent exists; otherwise onAttachedToWindow does the
 * lookup. After linking, onTextChanged mirrors every edit and afterTextChanged recomputes the
 * size.
 */
package com.aldalix.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.classroom.monitor.StyleableAttrs;

import kotlin.jvm.internal.Intrinsics;

public final class AutoSizeEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Resource id of the view to link, where 0 means no link. The one-argument constructor never
     * calls init, so it leaves this 0 and that form never links or watches its text.
     */
    public int textViewId;
    /**
     * Null until a lookup finds the view; every watcher callback does nothing while it is null.
     */
    public TextView linkedView;

    public AutoSizeEditText(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * getTextSize gives pixels while setTextSize(float) reads scaled pixels, so the size is
     * divided by the display density plus 0.2; at density 2.0 a 40px source gives 40 / 2.2 ≈ 18.2.
     */
    public final float scaleTextSize(float size) {
        Resources resources = this.getResources();
        return size / (resources.getDisplayMetrics().density + 0.2F);
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextView v = this.linkedView;
        if (v == null) {
            return;
        }

        this.setTextSize(this.scaleTextSize(v.getTextSize()));
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoSizeEditTextAttrs);
        // Registered before any lookup. The watcher ignores edits made before linking, and the
        // text is copied once when the link is made.
        this.addTextChangedListener(this);
        // Reads attribute 0 of the styleable array, with 0 as the default when it is absent.
        if ((this.textViewId = a.getResourceId(0, 0)) == 0) {
            return;
        }
        if (this.linkedView == null) {
            // When there is no parent yet, no lookup happens and linkedView stays null until
            // onAttachedToWindow.
            ViewGroup parent = (ViewGroup)this.getParent();
            if (parent == null) {
                return;
            }

            this.linkedView = (TextView)parent.findViewById(this.textViewId);
        }

        TextView v = this.linkedView;
        if (v == null) {
            return;
        }
        v.setText((CharSequence)this.getText());
        this.setTextSize(this.scaleTextSize(v.getTextSize()));
        a.recycle();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextView v = this.linkedView;
        if (v == null) {
            return;
        }

        // Sends the full current text, not only the changed range, so the linked view always
        // matches.
        v.setText(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is set only after construction, so a view from a layout links here.
        if (this.linkedView != null || this.textViewId == 0) {
            return;
        }
        // The linked view is searched for in the parent's subtree, so it must be a sibling or lie
        // under one.
        TextView v = (TextView)((ViewGroup)this.getParent()).findViewById(this.textViewId);
        this.linkedView = v;
        if (v == null) {
            return;
        }
        v.setText((CharSequence)this.getText());
        this.setTextSize(this.scaleTextSize(v.getTextSize()));
    }

    public AutoSizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(context, attrs);
    }

    public AutoSizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(context, attrs);
    }

}
