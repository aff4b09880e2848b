/*
 * Requests only the RECORD_AUDIO permission through PermissionRequest2 for the given activity and
 * code; activity is null-checked after super.
 */
package app.request;

import android.app.Activity;

import app.ui2.PermissionRequest2;

import kotlin.jvm.internal.Intrinsics;

public final class RecordAudioPermissionRequest extends PermissionRequest2<RecordAudioPermissionRequest> {
    public RecordAudioPermissionRequest(Activity activity, int code) {
        super(activity, code, new String[]{"android.permission.RECORD_AUDIO"});
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
