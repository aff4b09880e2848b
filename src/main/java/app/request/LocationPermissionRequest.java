/*
 * Requests fine and coarse location permissions together as one PermissionRequest2 for the given
 * activity and request code; activity is null-checked after super receives it.
 */
package app.request;

import android.app.Activity;

import app.ui2.PermissionRequest2;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionRequest extends PermissionRequest2<LocationPermissionRequest> {
    public LocationPermissionRequest(Activity activity, int code) {
        super(activity, code, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
