/*
 * Click handler that sets the camera zone's alignment to CENTER in the app state and keeps its
 * other settings.
 */
package app.classroom;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import app.classroom2.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CamZoneGcClick extends Lambda implements Function1 {
    public static final CamZoneGcClick INSTANCE = new CamZoneGcClick();

    public CamZoneGcClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        // The argument is cast to View, but the view itself is never read.
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        App.AppCompanion appCompanion = App.Companion;
        CameraZoneSettings value = (CameraZoneSettings) appCompanion.getState().getCameraZoneSettings().getValue();
        // Fall back to the default settings when none are set yet.
        if (value == null) {
            value = new CameraZoneSettings(false, null, null, 7, null);
        }
        // Mask 3 marks the first two arguments to be kept from the current value, so the show flag
        // and direction stay and only the alignment changes.
        appCompanion.getState().getCameraZoneSettings().setValue(CameraZoneSettings.copy$default(value, false, null, Alignment.CENTER, 3, null));
    }
}
