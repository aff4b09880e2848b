package app.ui2

import android.app.Activity
import android.content.pm.PackageManager
import java.lang.ref.WeakReference
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Helper for android permission request.
 */
@Suppress("UNCHECKED_CAST")
abstract class PermissionRequest2<T> {

    /**
     * Code used to request permissions.
     */
    var requestCode = -1

    val beforeCallbacks = ArrayList<(T) -> Unit>()
    val denyCallbacks = ArrayList<(T) -> Unit>()
    val resultCallbacks = ArrayList<(T, Boolean) -> Unit>()

    /**
     * Request permission by passing Activity.
     */
    constructor(activity: Activity, requestCode: Int, vararg permissions: String) {
        // Only a weak reference is held, so a destroyed Activity can be collected; requests made
        // after that do nothing.
        activityRef = WeakReference(activity)
        this.requestCode = requestCode
        this.permissions = permissions.toList()
    }

    /**
     * Request permission without an Activity; [activity] has to be set before requesting.
     */
    constructor(vararg permissions: String) {
        // requestCode stays -1 unless it is set before requesting.
        this.permissions = permissions.toList()
    }

    private var activityRef: WeakReference<Activity> = WeakReference(null)

    var activity: Activity?
        set(value) {
            // Null clears the current reference instead of replacing it.
            if (null == value) activityRef.clear()
            else activityRef = WeakReference(value)
        }
        get() = activityRef.get()

    /**
     * List of permissions being tracked.
     */
    var permissions: List<String> = emptyList()

    /**
     * Callback when this instance got a result.
     * Callback is not cleared if permission has been granted or not.
     */
    fun addResultCallback(callback: (T, Boolean) -> Unit) = this.apply {
        resultCallbacks.add(callback)
    } as T

    /**
     * Callback when all permissions are granted.
     */
    fun addDenyCallback(callback: (T) -> Unit) = this.apply {
        denyCallbacks.add(callback)
    } as T

    /**
     * Callback when [start] was called.
     */
    fun addBeforeCallback(callback: (T) -> Unit) = this.apply {
        beforeCallbacks.add(callback)
    } as T

    fun requestPermissions() {
        // collect permissions which was not granted
        val notGranted = permissions.toMutableList()
        // Without a live Activity nothing is requested and no callback runs.
        val activity = activityRef.get() ?: return
        // Permissions whose check returns PERMISSION_GRANTED are dropped, so only the rest are
        // requested.
        notGranted.removeAll { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

        // Deny callbacks run here when nothing is left to request, the same as the all-granted
        // branch in start.
        if (notGranted.isEmpty()) {
            // we already have all permissions
            denyCallbacks.forEach { it(this as T) }
        } else {
            ActivityCompat.requestPermissions(activity, notGranted.toTypedArray(), requestCode)
        }
    }

    fun handleResults(results: IntArray) {
        val activity = activityRef.get() ?: return
        // check permission results
        var dontAskAgain = true

        // A results array whose size differs from permissions, including an empty one, leaves the
        // flag true.
        if (permissions.size == results.size) {
            dontAskAgain = false
            for (n in permissions.indices) {
                // get result and check it
                val ontoIndex = results[n]
                // Granted entries never set the flag. The first denied one for which ActivityCompat.shouldShowRequestPermissionRationale returns
                // false sets it and stops the scan.
                if (ontoIndex == PackageManager.PERMISSION_GRANTED) continue

                // permission has not been granted and no rationale is to be shown
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[n])) {
                    dontAskAgain = true
                    break
                }
            }
        }
        // Result callbacks run on every handled result, whether the flag is true or false.
        resultCallbacks.forEach {
            it(this as T, dontAskAgain)
        }
    }

    /**
     * Before callbacks always run first, even when results are passed in. Returns this cast to T
     * for chaining.
     */
    fun start(results: IntArray? = null): T {
        // call pre start callbacks
        beforeCallbacks.forEach { it(this as T) }

        if (results == null) {
            // request user for permissions
            requestPermissions()
        } else {
            // we already have results
            // check if they all granted
            val denied = results.contains(PackageManager.PERMISSION_DENIED)
            // An empty array holds no PERMISSION_DENIED, so it takes the all-granted branch.
            if (!denied) {
                denyCallbacks.forEach { it(this as T) }
            } else {
                handleResults(results)
            }
        }

        return this as T
    }
}
