/*
 * Requests only the camera permission through PermissionRequest2 for the given activity and
 * request code; activity_ is null-checked after super receives it.
 */
package app.request;

import android.app.Activity;

import app.ui2.PermissionRequest2;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionRequest extends PermissionRequest2<CameraPermissionRequest> {
    public CameraPermissionRequest(Activity activity_, int code) {
        super(activity_, code, new String[]{"android.permission.CAMERA"});
        Intrinsics.checkNotNullParameter(activity_, "activity_");
    }
}
