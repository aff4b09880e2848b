/*
 * Shared zero-argument function that builds a new mutable live value around fresh camera-zone
 * settings on each call.
 */
package app.classroom3;

import app.animation.MutableLiveValue;
import app.classroom.CameraZoneSettings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CameraZoneSettingsFactory extends Lambda implements Function0 {
    public static final CameraZoneSettingsFactory INSTANCE = new CameraZoneSettingsFactory();

    public CameraZoneSettingsFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        // Both objects are new on every call, so no two callers share one mutable value.
        return new MutableLiveValue(new CameraZoneSettings(false, null, null, 7, null));
    }
}
