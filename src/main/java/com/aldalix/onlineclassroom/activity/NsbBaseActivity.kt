/*
 * Base activity that lazily builds permission and image requests, sends Android's result callbacks
 * back to them by fixed request codes, and tracks when the app leaves for a picker, the camera or
 * the settings page. The suppressBackground flag ties these together: a launch sets it, onPause
 * then skips onSwitchToBackground, and onResume calls onSwitchToForeground only if the flag was
 * set, then clears it and stops the close-dialogs listener. getPicture shows a bottom popup that
 * leads to pickPhoto or takePhoto, which hand the caller a Uri or a cancel. It also keeps an
 * identifier stored in the private file app_uuid.
 */
package com.aldalix.onlineclassroom.activity

import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.PictureSourcePopupBinding
import app.classroom.monitor.CameraCapture
import com.aldalix.onlineclassroom.R
import com.aldalix.utils.ActionCloseSystemDialogsListener
import app.display.Logger
import app.display.AppUtilsKt.dpToPx
import java.util.UUID
import app.animation.MutableLiveValue
import app.request.CameraAudioPermissionRequest
import app.request.CameraPermissionRequest
import app.request.ImagePickRequest
import app.request.LocationPermissionRequest
import app.request.ReadPhoneStatePermissionRequest
import app.request.RecordAudioPermissionRequest
import app.ui2.HideInputHelper
import app.ui2.ThrottleGate
import app.util.ViewExtensionsKt.setClickListener
import com.aldalix.classextend.showToast

open abstract class NsbBaseActivity : AppCompatActivity(), HideInputHelper.HideInputHost {

    companion object {
        /**
         * Shared by every instance through the companion, so request codes keep growing across
         * activities.
         */
        private var requestCodeCounter = 1000 + 1
        /**
         * Increments before returning, so the first call gives 1002 and the next 1003. These
         * values stay above the fixed codes 993 to 999, so they never reach the when branches
         * below.
         */
        fun next(): Int {
            requestCodeCounter += 1
            return requestCodeCounter
        }

        protected val logger = Logger()
        const val TAG = "NsbBaseActivity"
    }

    /**
     * Each request is created only on first access and is bound to one fixed request code. The
     * same number must appear in onRequestPermissionsResult or onActivityResult, or that request
     * never receives its result.
     */
    class PermissionRequests(self: NsbBaseActivity) {
        val cameraPermission by lazy {
            // Only a permanent denial shows the dialog. A plain denial is left to whatever other
            // callbacks the caller adds.
            CameraPermissionRequest(self, 999).addResultCallback { _, denyForever ->
                if (denyForever) {
                    self.showPermissionDenied(
                        R.string.fail_to_open_camera,
                        R.string.pls_access_camera_permission_strong_denied_student
                    )
                }
            }
        }

        val locationPermission by lazy {
            LocationPermissionRequest(self, 998).addResultCallback { _, denyForever ->
                if (denyForever) {
                    self.showPermissionDenied(
                        R.string.fail_to_get_location,
                        R.string.pls_access_location_permission_strong_denied
                    )
                }
            }
        }

        private val storagePermission by lazy {
            ReadPhoneStatePermissionRequest(self, 993)
        }

        val micPermission by lazy {
            RecordAudioPermissionRequest(self, 994).addResultCallback { _, denyForever ->
                if (denyForever) {
                    self.showPermissionDenied(
                        R.string.fail_to_open_mic,
                        R.string.pls_access_mic_permission_strong_denied_student
                    )
                }
            }
        }

        val pickPhotoPermission by lazy {
            // The launch callback suspends background handling before the picker covers this
            // activity, so the pause it causes is not treated as leaving the app.
            ImagePickRequest(self, 995).setLaunchCallback {
                // 跳出本页面前屏蔽切到后台的回调
                self.suspendBackgroundSwitch()
            }.addResultCallback { _, denyForever ->
                if (denyForever) {
                    self.showPermissionDeniedDialog(
                        995,
                        R.string.fail_to_pick_photo,
                        R.string.pls_access_pick_photo_permission_strong_denied_student
                    )
                }
            }
        }

        val takePhotoPermission by lazy {
            // Same as the picker: background handling is suspended before the capture screen
            // opens.
            CameraCapture(self, 996).setBeforeCaptureCallback {
                self.suspendBackgroundSwitch()
            }.addResultCallback { _, denyForever ->
                if (denyForever) {
                    self.showPermissionDeniedDialog(
                        996,
                        R.string.fail_to_take_photo,
                        R.string.pls_access_take_photo_permission_strong_denied_student
                    )
                }
            }
        }

        val plainPermission by lazy {
            CameraAudioPermissionRequest(self, 997)
        }
    }

    /**
     * Picker and capture flows set this to true on launch and back to false on completion, so
     * observers can tell a picture flow is in progress.
     */
    val isTakingPicture by lazy { MutableLiveValue(false) }

    val takingPicture: () -> Boolean = { isTakingPicture.value == true }

    /**
     * Computed once per activity instance. If reading fails for any reason, including a missing
     * file, a random UUID is created and written with mode 0 (private).
     */
    val uuid: String by lazy {
        try {
            val stream = openFileInput("app_uuid")
            val value = stream.readBytes().toString(Charsets.UTF_8)
            stream.close()
            value
        } catch (e: Exception) {
            val value = UUID.randomUUID().toString()
            try {
                val stream = openFileOutput("app_uuid", 0)
                stream.write(value.toByteArray(Charsets.UTF_8))
                stream.flush()
                stream.close()
            } catch (ignored: Exception) {
                // 写入失败时仍返回本次生成的值
            }
            // Returned even when the write failed, so a later instance may create a different
            // value.
            value
        }
    }

    /**
     * One pool per activity, built only when first used, with room for up to 100 sounds playing at
     * once.
     */
    val soundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        SoundPool.Builder().setMaxStreams(100).setAudioAttributes(audioAttributes).build()
    }

    val doubleBack by lazy { ThrottleGate(0L, 1, null) }

    /**
     * Set when leaving for a picker, the camera or settings, and cleared in onResume. While it is
     * true, onPause does not report a switch to the background.
     */
    var suppressBackground = false

    /**
     * Started by suspendBackgroundSwitch and stopped in onResume. While running, its callback
     * still calls onSwitchToBackground even though onPause is suppressed.
     */
    val closeDialogsProvider by lazy {
        ActionCloseSystemDialogsListener(this).addCallback {
            this.onSwitchToBackground()
        }
    }

    /**
     * Only checks that the file exists. It does not read it, and unlike uuid it never creates it.
     */
    val hasUuid: Boolean get() = fileList().contains("app_uuid")

    private val hideInputProvider by lazy { HideInputHelper() }

    override fun getHideInputActivityComponent(): HideInputHelper = hideInputProvider

    private val permissionsProvider by lazy { PermissionRequests(this) }

    val permissions: PermissionRequests get() = this.permissionsProvider

    /**
     * Lets the helper hide the soft keyboard on the touch before the view hierarchy handles it
     * normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        getHideInputActivityComponent().hideInputOnTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only the picker (995) and capture (996) come back through activity results; all other codes
     * go straight to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            995 -> {
                permissions.pickPhotoPermission.onActivityResult(resultCode, data)
            }

            996 -> {
                permissions.takePhotoPermission.onActivityResult(resultCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        if (!suppressBackground) {
            onSwitchToBackground()
        }
    }

    open fun onSwitchToBackground() {}

    /**
     * Each code sends the grant results to the request object created with that code. Reading the
     * lazy property here creates it if it does not exist yet.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions_: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            999 -> {
                this.permissions.cameraPermission.start(grantResults)
            }

            998 -> {
                this.permissions.locationPermission.start(grantResults)
            }

            997 -> {
                this.permissions.plainPermission.start(grantResults)
            }

            996 -> {
                this.permissions.takePhotoPermission.start(grantResults)
            }

            995 -> {
                this.permissions.pickPhotoPermission.start(grantResults)
            }

            994 -> {
                this.permissions.micPermission.start(grantResults)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions_, grantResults)
    }

    open fun onSwitchToForeground() {}

    /**
     * onSwitchToForeground runs only when the activity comes back from a suppressed leave. A
     * normal resume clears the flag without calling it.
     */
    override fun onResume() {
        super.onResume()
        if (suppressBackground) {
            this.onSwitchToForeground()
        }
        suppressBackground = false
        closeDialogsProvider.stop();
    }

    /**
     * Replaces the callbacks on the shared picker request on every call, so only the most recent
     * caller's onResolved and onCancel are used.
     */
    fun pickPhoto(onResolved: (uri: Uri) -> Unit, onCancel: (() -> Unit)? = null) {
        logger.debug(TAG, "pickPhoto")
        permissions.pickPhotoPermission.setLaunchCallback {
            suppressBackground = true
            this.isTakingPicture.postUpdate(true)
        }.setResultCallback { _, uri ->
            logger.debug(TAG, "pickPhoto done, uri: uri")
            onResolved(uri as Uri)
        }.setErrorCallback { _, _ ->
            suppressBackground = false
            logger.debug(TAG, "pickPhoto failed or cancel")
            onCancel?.invoke()
        }.setCompleteCallback {
            isTakingPicture.updateValue(false)
        }.start()
    }

    /**
     * The capture request is shared too, and each call replaces its callbacks. The finished
     * callback clears both the taking-picture state and the flag, whatever the outcome.
     */
    fun takePhoto(onResolved: (Uri) -> Unit, onCancel: (() -> Unit)? = null) {
        logger.debug(TAG, "takePhoto")
        permissions.takePhotoPermission.setBeforeCaptureCallback {
            suppressBackground = true
            isTakingPicture.postUpdate(true)
        }.setCapturedCallback() { _, uri ->
            logger.debug(TAG, "takePhoto done, uri: uri")
            onResolved(uri as Uri)
        }.setFailedCallback { _, _ ->
            logger.debug(TAG, "takePhoto failed or cancel")
            onCancel?.invoke()
        }.setFinishedCallback {
            isTakingPicture.updateValue(false)
            suppressBackground = false
            Unit
        }.start()
    }

    /**
     * Dims the window to half opacity and shows a popup at the bottom. Dismissing it by Cancel or
     * an outside touch restores the opacity and calls onCancel.
     */
    fun getPicture(onResolved: (uri: Uri) -> Unit, onCancel: (() -> Unit)? = null) {
        val binding =
            PictureSourcePopupBinding.inflate(LayoutInflater.from(this), null, false)

        // 创建 PopupWindow
        val popupWindow = PopupWindow(
            binding.root, dpToPx(400), dpToPx(155)
        ).apply {
            animationStyle = R.style.PopupAnimation
            isFocusable = true
            isOutsideTouchable = true
        }

        // Local function that captures this activity's window, so every dismiss path restores full
        // opacity.
        fun resetWindowAlpha() {
            // 恢复背景透明度
            window?.attributes = window?.attributes?.apply {
                alpha = 1.0f
            }
        }

        fun runBoth() {
            resetWindowAlpha()
            onCancel?.invoke()
        }

        // Replacing the dismiss listener before dismiss means choosing a source only restores
        // opacity and does not call onCancel. pickPhoto or takePhoto reports the outcome instead.
        setClickListener(binding.btnGallery) {
            this.pickPhoto(onResolved, onCancel)
            popupWindow.setOnDismissListener {
                resetWindowAlpha()
            }
            popupWindow.dismiss()
        }
        setClickListener(binding.btnCamera) {
            this.takePhoto(onResolved, onCancel)
            popupWindow.setOnDismissListener {
                resetWindowAlpha()
            }
            popupWindow.dismiss()
        }
        setClickListener(binding.btnCancel) {
            popupWindow.dismiss()
        }

        // Default listener used for Cancel and outside touches. The source buttons replace it
        // before dismissing.
        popupWindow.setOnDismissListener {
            runBoth()
        }

        // Undone by resetWindowAlpha on every dismiss path.
        window?.attributes = window?.attributes?.apply {
            alpha = 0.5f
        }

        // 显示在屏幕底部
        popupWindow.showAtLocation(
            binding.root, Gravity.BOTTOM, 0, 50
        )
    }

    /**
     * Used before any screen that covers this one, so the pause it causes does not count as
     * leaving the app.
     */
    fun suspendBackgroundSwitch() {
        suppressBackground = true
        closeDialogsProvider.start()
    }

    /**
     * Does nothing once the activity is finishing or destroyed, since a dialog cannot be shown
     * then. The title and content may be a String or a string resource id; any other type shows
     * empty text.
     */
    fun showPermissionDeniedDialog(requestCode: Int, title: Any, content: Any) {
        if (this.isFinishing || this.isDestroyed) return
        this.suspendBackgroundSwitch()
        AlertDialog.Builder(this).setTitle(
            when (title) {
                is String -> title
                is Int -> this.getString(title)
                else -> ""
            }
        ).setMessage(
            when (content) {
                is String -> content
                is Int -> this.getString(content)
                else -> ""
            }
        ).setPositiveButton(this.getString(R.string.goto_settings)) { _, _ ->
            val uri = Uri.fromParts("package", this.packageName, null)
            // Opens this app's details page in system settings, with requestCode passed so a
            // result for 995 or 996 is routed back to the same request.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                // Suspended again because the settings page pauses this activity. If the launch
                // throws, a toast asks the user to open settings by hand.
                this.suspendBackgroundSwitch()
                this.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this, "无法自动跳转到设置页面，请手动操作。")
            }
        }.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }.show()
    }

    /**
     * Used for requests that are not resolved through onActivityResult, so it takes a fresh code
     * from next() that matches no branch.
     */
    fun showPermissionDenied(title: Any, content: Any) {
        this.showPermissionDeniedDialog(
            requestCode = Companion.next(), title, content
        )
    }
}
