/*
 * Checks the permission to read external storage, then launches the image picker, and turns the
 * picker's activity result into success, failure and finish callbacks.
 */
package com.aldalix.component

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

class PickPhotoComponent(activity_: Activity, requestCode_: Int): PermissionsComponent(Manifest.permission.READ_EXTERNAL_STORAGE) {
    var onPickPhotoOk: ((Uri)->Unit)? = null
    var onPickPhotoFailed: ((Int)->Unit)? = null
    var onFinish: (()->Unit)? = null

    init {
        activity = activity_
        requestCode = requestCode_
        // The lambda calls the private method below, because a member function takes precedence
        // over invoking the property of the same name.
        onPermissionsOk = { onPermissionsOk() }
    }

    private fun onPermissionsOk() {
        val activityS = activity ?: return

        val intent = Intent(Intent.ACTION_PICK, null)

        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/png;image/jpeg;image/jpg")
        activityS.startActivityForResult(intent, requestCode)
    }

    /**
     * Must be given the result for requestCode. onFinish runs after either outcome, and a missing
     * Uri under RESULT_OK is reported as a failure carrying RESULT_OK.
     */
    fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            onPickPhotoFailed?.invoke(resultCode)
            onFinish?.invoke()
            return
        }

        val imageUri: Uri? = intent?.data
        if (null == imageUri) {
            onPickPhotoFailed?.invoke(resultCode)
            onFinish?.invoke()
        } else {
            onPickPhotoOk?.invoke(imageUri)
            onFinish?.invoke()
        }
    }
}
