/*
 * Takes a photo with the system camera into a new file and reports the result through optional
 * callbacks. Once the permission base class signals success, a file is created, turned into a
 * content URI and handed to the camera. That URI is held until the caller forwards the activity
 * result to onActivityResult.
 */
package com.aldalix.component

import android.Manifest
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.aldalix.classextend.toFormat
import com.aldalix.getPicturesSaveDir
import java.io.File
import java.util.Calendar

class TakePhotoComponent(activity_: Activity, requestCode_: Int)
    : PermissionsComponent(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA) {

    /**
     * Set when the camera is launched and read in onActivityResult; null means no output file was
     * prepared, and in that case the camera is not started.
     */
    private var _photoUri: Uri? = null

    var onTakePhotoBefore: (() -> Unit)? = null
    var onTakePhotoOk: ((Uri) -> Unit)? = null
    var onTakePhotoFailed: ((Int) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    init {
        activity = activity_
        requestCode = requestCode_
        onPermissionsOk = { this.onPermissionsOk() }
    }

    private fun onPermissionsOk() {
        val act = this.activity ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoTmpFile = this.createTempImageFile()
        if (null == photoTmpFile) {
            this._photoUri = null
        } else {
            this.onTakePhotoBefore?.invoke()
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws before the camera starts.
            _photoUri = FileProvider.getUriForFile(
                act, act.packageName + ".provider",
                photoTmpFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this._photoUri)
            act.startActivityForResult(intent, this.requestCode)

        }
    }

    private fun createTempImageFile(): File? {
        var res: File? = null
        val act = this.activity;
        if (act != null) {
            val now = Calendar.getInstance()
            // Names have one-second resolution, so a second capture within the same second deletes
            // and replaces the earlier file.
            val fileName = "img_${now.toFormat("yyyyMMdd_HHmmss")}.jpg"
            val path = getPicturesSaveDir(act);
            res = File(path, fileName)
            if (res.exists()) {
                res.delete()
            }
            try {
                res.createNewFile()
            } catch (e: Exception) {
                res = null
                e.printStackTrace()
            }
        }
        return res
    }

    fun onActivityResult(resultCode: Int) {
        // onFinish follows every outcome. A RESULT_OK with no stored URI still counts as a
        // failure, so onTakePhotoFailed then receives -1.
        if (resultCode != RESULT_OK) {
            this.onTakePhotoFailed?.invoke(resultCode)
            this.onFinish?.invoke()
        } else {
            val photo = this._photoUri
            if (null == photo) {
                this.onTakePhotoFailed?.invoke(resultCode)
                this.onFinish?.invoke()
            } else {
                this.onTakePhotoOk?.invoke(photo)
                this.onFinish?.invoke()
            }
        }
    }

}
