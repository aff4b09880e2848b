/*
 * Lazy initializer for ArrangementImportWindow's draggable, run by Kotlin's lazy delegate on first
 * access. It builds a Draggable bound to the window and to the root view of the window's inflated
 * binding. Because it runs lazily, the binding already exists when it executes.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui2.Draggable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$DraggableFactory extends Lambda implements Function0 {

    public final ArrangementImportWindow window;

    @NonNull
    @Override
    public final Draggable invoke() {

        Object companionObject = Draggable.COMPANION;
        ArrangementImportWindow that = this.window;
        ConstraintLayout ui = ArrangementImportWindow.getBinding(that).getRoot();
        return new Draggable(that, ui);
    }

    /**
     * super(0) records the function's arity of zero arguments.
     */
    public ArrangementImportWindow$DraggableFactory(ArrangementImportWindow window) {
        super(0);
        this.window = window;
    }

}
