/*
 * Click handler that sets the camera zone's direction to TOP in the app state and keeps its other
 * settings.
 */
package app.classroom;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import app.classroom2.Direction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CamZoneTopClick extends Lambda implements Function1 {
    public static final CamZoneTopClick INSTANCE = new CamZoneTopClick();

    public CamZoneTopClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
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
        // Mask 5 marks the first and third arguments to be kept from the current value, so the
        // show flag and alignment stay and only the direction changes.
        appCompanion.getState().getCameraZoneSettings().setValue(CameraZoneSettings.copy$default(value, false, Direction.TOP, null, 5, null));
    }
}
