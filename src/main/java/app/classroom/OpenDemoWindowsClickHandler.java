package app.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class OpenDemoWindowsClickHandler extends i_2 implements l_2 {
    public static final OpenDemoWindowsClickHandler INSTANCE = new OpenDemoWindowsClickHandler();

    public OpenDemoWindowsClickHandler() {
        super(1);
    }

    /**
     * The view is unused; each click opens the same set of demo windows.
     */
    public final void onClick(View it) {
        h_2.e(it, "it");
        DevWindowTest.openDemoWindows();
    }

    /**
     * Non-View arguments throw ClassCastException.
     */
    @Override
    public Object c(Object o) {
        onClick((View) o);
        return m_2.a;
    }
}
