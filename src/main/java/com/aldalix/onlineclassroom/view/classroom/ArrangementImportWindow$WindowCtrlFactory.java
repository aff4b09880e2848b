/*
 * Lazy initializer for the window controller. It builds a WindowCtrl from the window, its
 * floatable and its draggable, disables double tap, registers web view destruction as the close
 * action, then attaches the controller. Calling getDraggable here also forces the draggable's own
 * lazy initializer.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.blackboard.image.WindowController;

public final class ArrangementImportWindow$WindowCtrlFactory extends Lambda implements Function0 {

    public final ArrangementImportWindow window;

    @NonNull
    @Override
    public final WindowController invoke() {
        return new ArrangementImportWindow.WindowCtrl(this.window, this.window.getFloatable(), this.window.getDraggable()).disableDoubleTap().onClose(new ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction(this.window)).attach();
    }

    public ArrangementImportWindow$WindowCtrlFactory(ArrangementImportWindow window) {
        super(0);
        this.window = window;
    }
}
