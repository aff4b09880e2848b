package app.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class OpenMediaTestClickHandler extends i_2 implements l_2 {
    public static final OpenMediaTestClickHandler INSTANCE = new OpenMediaTestClickHandler();

    public OpenMediaTestClickHandler() {
        super(1);
    }

    /**
     * Ignores the clicked view; every click opens the same test media.
     */
    public final void onClick(View it) {
        h_2.e(it, "it");
        DevWindowTest.openMediaTest();
    }

    /**
     * Any argument that is not a View throws ClassCastException.
     */
    @Override
    public Object c(Object o) {
        onClick((View) o);
        return m_2.a;
    }
}
