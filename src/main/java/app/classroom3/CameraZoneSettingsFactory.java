package app.classroom3;

import app.animation.MutableLiveValue;
import app.classroom.CameraZoneSettings;

import app.collections.i_2;

public final class CameraZoneSettingsFactory extends i_2 implements u5.a_2 {
    public static final CameraZoneSettingsFactory INSTANCE = new CameraZoneSettingsFactory();

    public CameraZoneSettingsFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue a() {
        // Each call returns a new holder seeded with fresh settings, so no two callers share one.
        return new MutableLiveValue(new CameraZoneSettings(false, null, null, 7, null));
    }
}
