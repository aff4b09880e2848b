package app.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class OpenPptTestClickHandler extends i_2 implements l_2 {
    public static final OpenPptTestClickHandler INSTANCE = new OpenPptTestClickHandler();

    public OpenPptTestClickHandler() {
        super(1);
    }

    /**
     * The view is unused; each click opens the test PPT.
     */
    public final void onClick(View it) {
        h_2.e(it, "it");
        DevWindowTest.openPptTest();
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
