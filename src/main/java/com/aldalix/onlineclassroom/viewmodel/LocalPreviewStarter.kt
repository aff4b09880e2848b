/*
 * Starts the local camera preview in the given view, applying fill mode, mirroring and rotation
 * read from the view model's LiveData values; all calls are posted to the view's message queue so
 * they run on the UI thread.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudDef

private class LocalPreviewStarter(private val gvm: ClassroomGVM, private val view: TXCloudVideoView) : () -> Unit {
    override fun invoke() {
        view.post {
            gvm._trtc.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL)
            // A null or false back-camera value selects the front camera.
            val isFrontCamera = gvm.isBackCamera.value != true
            val localViewMirror = gvm.isCameraMirror.value == true
            val mirrorType = if (localViewMirror) TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE
                else TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE
            gvm._trtc.startLocalPreview(isFrontCamera, view)
            // The encoder and the local view follow the same mirror flag, and a null flag means no
            // mirroring.
            gvm._trtc.setVideoEncoderMirror(localViewMirror)
            gvm._trtc.setLocalViewMirror(mirrorType)
            // The same rotation goes to the encoder and the local view, defaulting to zero
            // rotation when unset.
            val rotation = gvm.cameraRotation.value ?: TRTCCloudDef.TRTC_VIDEO_ROTATION_0
            gvm._trtc.setVideoEncoderRotation(rotation)
            gvm._trtc.setLocalViewRotation(rotation)
        }
    }
}
