package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import u5.a_2;

import app.collections.i_2;

import app.blackboard.image.WindowController;

public final class ArrangementImportWindow$WindowCtrlFactory extends i_2 implements a_2 {

    public final ArrangementImportWindow window;

    @NonNull
    @Override
    public final WindowController a() {
        // Double tap is disabled. Closing through this controller stops and destroys the web view.
        return new ArrangementImportWindow.WindowCtrl(this.window, this.window.getFloatable(), this.window.getDraggable()).disableDoubleTap().onClose(new ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction(this.window)).build();
    }

    public ArrangementImportWindow$WindowCtrlFactory(ArrangementImportWindow window) {
        super(0);
        this.window = window;
    }
}
