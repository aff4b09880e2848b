/*
 * Checks a list of runtime permissions against an activity, requests the missing ones, and reports
 * the outcome through onPermissionsOk or onPermissionsDenied. A caller first calls start() with no
 * argument, then forwards the grant results of the matching request into start(grantResults). The
 * names actually requested are remembered so the denied results can be paired with them by index.
 */
package com.aldalix.component

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

open class PermissionsComponent {
    var activity: Activity?
        get() = _activity.get()
        set(v) {
            if ( null == v ) {
                _activity.clear()
            } else {
                _activity = WeakReference(v)
            }
        }

    var onPermissionsOk: (()->Unit)? = null
    var onPermissionsDenied: ((Boolean)->Unit)? = null
    var requestCode: Int = -1

    constructor(activity_: Activity, requestCode_: Int, onOk_: () -> Unit, vararg permissions_: String) {
        _activity = WeakReference(activity_)
        onPermissionsOk = onOk_
        requestCode = requestCode_
        _permissions = permissions_.toList()
    }

    /**
     * Leaves the activity unset and requestCode at -1, so a caller or subclass must assign both
     * before start.
     */
    constructor(vararg permissions_: String) {
        _permissions = permissions_.toList()
    }

    fun start(grantResults: IntArray? = null) {
        if (null == grantResults) {
            this.checkOrStart()
        } else {
            // An empty result array counts as a denial, as does any single denied entry.
            if (grantResults.isNotEmpty() && !grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                onPermissionsOk?.invoke()
            } else {
                this.gotDenied(grantResults)
            }
        }
    }

    fun startWhatever() {
        onPermissionsOk?.invoke()
    }

    private fun gotDenied(grantResults: IntArray) {
        // If the activity is gone, neither callback fires.
        val activityS: Activity = _activity.get() ?: return

        var noMoreAsk = false
        // Only indexes present in both lists are compared; the flag passed on is true if any
        // denied permission no longer shows a rationale.
        for (i in 0 until minOf(_requested.size, grantResults.size)) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activityS, _requested[i])) {
                noMoreAsk = true //通常用户勾选了　‘不再询问’
                break
            }
        }

        onPermissionsDenied?.invoke(noMoreAsk)
    }

    private fun checkOrStart() {
        val permsNeeded: MutableList<String> = _permissions.toMutableList()
        val activityS: Activity = _activity.get() ?: return

        permsNeeded.removeAll { ContextCompat.checkSelfPermission(activityS, it) == PackageManager.PERMISSION_GRANTED  }
        // When every permission is already granted, onPermissionsOk runs at once and no request is
        // shown.
        if (permsNeeded.isEmpty()) {
            onPermissionsOk?.invoke()
        } else {
            _requested = permsNeeded.toList()
            ActivityCompat.requestPermissions(activityS, permsNeeded.toTypedArray(), requestCode)
        }
    }

    private var _activity: WeakReference<Activity> = WeakReference(null)
    private var _permissions: List<String> = listOf()
    private var _requested: List<String> = listOf()
}
