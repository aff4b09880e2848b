/*
 * Requests only the READ_PHONE_STATE permission through PermissionRequest2 for the given activity
 * and code; activity is null-checked after super.
 */
package app.request;

import android.app.Activity;

import app.ui2.PermissionRequest2;

import kotlin.jvm.internal.Intrinsics;

public final class ReadPhoneStatePermissionRequest extends PermissionRequest2<ReadPhoneStatePermissionRequest> {
    public ReadPhoneStatePermissionRequest(Activity activity, int code) {
        super(activity, code, new String[]{"android.permission.READ_PHONE_STATE"});
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
