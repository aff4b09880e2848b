package app.classroom;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import app.classroom2.Alignment;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class EndCoursewareClickHandler extends i_2 implements l_2 {
    public static final EndCoursewareClickHandler INSTANCE = new EndCoursewareClickHandler();

    public EndCoursewareClickHandler() {
        super(1);
    }

    /**
     * Ignores the view and rewrites the camera zone state with Alignment.END.
     */
    public final void onClick(View it) {
        h_2.e(it, "it");
        App.AppCompanion companion = App.Companion;
        Object value = companion.getStore().getCameraZoneState().getValue();
        // With no stored state yet, a default settings object is used so the copy below still
        // runs.
        if (value == null) {
            value = new CameraZoneSettings(false, null, null, 7, null);
        }
        companion.getStore().getCameraZoneState().setValue(CameraZoneSettings.copy$default((CameraZoneSettings) value, false, null, Alignment.END, 3, null));
    }

    @Override
    public Object c(Object o) {
        onClick((View) o);
        return m_2.a;
    }
}
