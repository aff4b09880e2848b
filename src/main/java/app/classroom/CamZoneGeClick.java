/*
 * Click handler that sets the camera zone's alignment to END in the settings held by
 * App.Companion.getStore() and keeps the other fields.
 */
package app.classroom;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import app.classroom2.Alignment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CamZoneGeClick extends Lambda implements Function1 {
    public static final CamZoneGeClick INSTANCE = new CamZoneGeClick();

    public CamZoneGeClick() {
        super(1);
    }

    public final void onClick(View it) {
        // A null view throws here, before any settings are read or written.
        Intrinsics.checkNotNullParameter(it, "it");
        App.AppCompanion companion = App.Companion;
        Object value = companion.getStore().getCameraZoneSettings().getValue();
        // With no settings stored yet, mask 7 leaves every constructor argument at its default to
        // form the base.
        if (value == null) {
            value = new CameraZoneSettings(false, null, null, 7, null);
        }
        // Mask 3 keeps the show flag and direction from the base value, so only the alignment
        // becomes END.
        companion.getStore().getCameraZoneSettings().setValue(CameraZoneSettings.copy$default((CameraZoneSettings) value, false, null, Alignment.END, 3, null));
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
