/*
 * An edit text that reports each selection change, with the view and the selection start and end,
 * to a list of listeners. Each listener is stored once: addListener drops equal entries first.
 * addCallback wraps a three-argument function in a listener after dropping any wrapper already
 * holding an equal function. getStrText and setStrText read and write the text as a plain String.
 */
package com.aldalix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NsbEditText extends AppCompatEditText {
    /**
     * Notified in insertion order; a re-added listener moves to the end.
     */
    public final List listeners;

    /**
     * A null listener is accepted and ignored: no element equals null, so nothing is removed, and
     * nothing is added.
     */
    public final NsbEditText addListener(SelectionListener listener) {
        this.removeListener(listener);
        if (listener != null) {
            this.listeners.add(listener);
        }

        return this;
    }

    public final NsbEditText addCallback(Function3 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        // Matching on the callback is needed because each call builds a new wrapper, which never
        // equals an earlier one; this way a function added twice is held once.
        CollectionsKt.removeAll(this.listeners, new NsbEditText.CallbackRemovePredicate(cb));
        return this.addListener((SelectionListener)(new NsbEditText.CallbackSelectionListener(cb)));
    }

    public final NsbEditText removeListener(SelectionListener listener) {
        // Removes entries equal to the argument. Wrappers made by addCallback are never returned,
        // so they are only replaced through addCallback.
        CollectionsKt.removeAll(this.listeners, new NsbEditText.ListenerRemovePredicate(listener));
        return this;
    }

    public final String getStrText() {
        // String.valueOf gives a copy of the current contents; later edits do not change the
        // returned String.
        return String.valueOf(this.getText());
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // may be called from the super constructor before listeners is set
        if (this.listeners != null) {
            Iterable listeners = (Iterable)this.listeners;
            Iterator iterator = listeners.iterator();

            // Runs on every selection move, including caret moves. Adding or removing a listener
            // from inside a callback alters the list during this loop, and the iterator then
            // throws ConcurrentModificationException.
            while(iterator.hasNext()) {
                SelectionListener it = (SelectionListener)iterator.next();
                it.onSelection(this, selStart, selEnd);
            }
        }

    }

    public final void setStrText(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.setText((CharSequence)v);
    }

    public NsbEditText(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.listeners = (List)(new ArrayList());
    }

    public NsbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.listeners = (List)(new ArrayList());
    }

    public NsbEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.listeners = (List)(new ArrayList());
    }

    /**
     * removeAll predicate: true only for CallbackSelectionListener entries whose function equals
     * the given one; every other listener is kept.
     */
    public static final class CallbackRemovePredicate extends Lambda implements Function1 {
        public final Function3 callback;

        public CallbackRemovePredicate(Function3 callback) {
            super(1);
            this.callback = callback;
        }

        @Override
        public Object invoke(Object o) {
            return this.invoke((NsbEditText.SelectionListener)o);
        }

        public final Boolean invoke(NsbEditText.SelectionListener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            NsbEditText.CallbackSelectionListener callbackListener = it instanceof NsbEditText.CallbackSelectionListener ? (NsbEditText.CallbackSelectionListener)it : null;
            return callbackListener == null ? Boolean.FALSE : Intrinsics.areEqual(callbackListener.getCallback(), this.callback);
        }
    }

    /**
     * Adapts a three-argument function to SelectionListener. Its equality is identity, which is
     * why addCallback matches on the wrapped function instead.
     */
    public static final class CallbackSelectionListener implements NsbEditText.SelectionListener {
        public final Function3 callback;

        @Override
        public void onSelection(NsbEditText view, int start, int end) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.callback.invoke(view, start, end);
        }

        public final Function3 getCallback() {
            return this.callback;
        }

        public CallbackSelectionListener(Function3 cb) {
            super();
            Intrinsics.checkNotNullParameter(cb, "cb");
            this.callback = cb;
        }
    }

    /**
     * removeAll predicate: true for each element equal to the stored listener; with a null stored
     * listener it matches nothing.
     */
    public static final class ListenerRemovePredicate extends Lambda implements Function1 {
        public final SelectionListener listener;

        public ListenerRemovePredicate(SelectionListener listener) {
            super(1);
            this.listener = listener;
        }

        @Override
        public Object invoke(Object o) {
            return this.invoke((NsbEditText.SelectionListener)o);
        }

        public final Boolean invoke(NsbEditText.SelectionListener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Intrinsics.areEqual(it, this.listener);
        }
    }

    /**
     * Called with the view and the new selection start and end after each change.
     */
    public interface SelectionListener {
        void onSelection(NsbEditText view, int start, int end);
    }
}
