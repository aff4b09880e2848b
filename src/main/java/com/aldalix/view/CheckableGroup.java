/*
 * Keeps a set of compound buttons mutually exclusive, so checking one unchecks the rest. Each
 * added button gets a checked-change listener that forwards into onButtonChecked. That method
 * clears the other buttons and, when the change came from a press, reports the checked button to
 * the selection listener. The button list is the only shared state, and adding a button first
 * removes any equal entry so it appears at most once.
 */
package com.aldalix.view;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 互斥的实现
 */
public class CheckableGroup {

    /**
     * Holds the group in insertion order. getButtons returns this same list, so outside changes
     * alter the group.
     */
    public final List<CompoundButton> buttons = new ArrayList<CompoundButton>();

    /**
     * Called with the newly checked button, only for pressed buttons; when null, no one is
     * notified.
     */
    public Function1 selectionListener;

    public CheckableGroup(@NotNull CompoundButton... buttons) {
        setButtons(Arrays.copyOf(buttons, buttons.length));
    }

    @NotNull
    public final CheckableGroup addButtons(@NotNull CompoundButton... buttons) {
        for (CompoundButton button : buttons) {
            // Removing first keeps the list free of duplicates when a button is added twice. A new
            // forwarder is then attached to it.
            removeButtons(button);
            ViewExtensionsKt.setCheckedListenerWithView(button, new CheckedChangeForwarder());
            this.buttons.add(button);
        }
        return this;
    }

    @Nullable
    public final CompoundButton getCheckedButton() {
        // Returns the first checked button in list order, or null when none is checked or the list
        // is empty.
        Iterator<CompoundButton> iterator = buttons.iterator();

        CompoundButton selectCb;
        do {
            if (!iterator.hasNext()) {
                selectCb = null;
                break;
            }

            CompoundButton cb = iterator.next();
            if (cb.isChecked()) {
                selectCb = cb;
                break;
            }
        } while (true);

        return selectCb;
    }

    @NotNull
    public final List<CompoundButton> getButtons() {
        return buttons;
    }

    public final void onButtonChecked(@NotNull CompoundButton btn, boolean value) {
        // Uncheck events are ignored, so the setChecked(false) calls below do no further work when
        // they come back through the forwarder.
        if (!value) {
            return;
        }

        for (CompoundButton button : buttons) {
            if (!Intrinsics.areEqual(button, btn)) {
                button.setChecked(false);
            }
        }

        // isPressed tells a user touch apart from a programmatic setChecked, so only user
        // selections reach the listener.
        if (btn.isPressed()) {
            final Function1 callback = selectionListener;
            if (callback != null) {
                callback.invoke(btn);
            }
        }
    }

    public final void setSelectionListener(@NotNull Function1 callback) {
        selectionListener = callback;
    }

    @NotNull
    public final CheckableGroup removeButtons(@NotNull CompoundButton... btns) {
        for (CompoundButton button : btns) {
            // Drops every entry equal to the given button.
            CollectionsKt.removeAll(buttons, new SameButtonPredicate(button));
        }
        return this;
    }

    @NotNull
    public final CheckableGroup setButtons(@NotNull CompoundButton... btns) {
        // Clears first so the given buttons replace the group rather than add to it.
        buttons.clear();
        return addButtons(Arrays.copyOf(btns, btns.length));
    }

    private final class CheckedChangeForwarder extends Lambda implements Function2 {

        CheckedChangeForwarder() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o2) {
            onCheckedChanged((CompoundButton) o, (Boolean) o2);
            return Unit.INSTANCE;
        }

        public final void onCheckedChanged(@NotNull CompoundButton btn, boolean value) {
            onButtonChecked(btn, value);
        }
    }
}
