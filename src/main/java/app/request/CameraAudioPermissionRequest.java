/*
 * Requests the camera and audio-recording permissions together as one PermissionRequest2 for the
 * given activity and request code; the Kotlin non-null check on activity runs after super.
 */
package app.request;

import android.app.Activity;

import app.ui2.PermissionRequest2;

import kotlin.jvm.internal.Intrinsics;

public final class CameraAudioPermissionRequest extends PermissionRequest2<CameraAudioPermissionRequest> {
    public CameraAudioPermissionRequest(Activity activity, int code) {
        super(activity, code, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
