package app.classroom

import android.view.View

/**
 * Shows and hides one part of the camera layout (the backdrop of a side of the camera zone, or a
 * camera window), as the selection of its side or window decides.
 */
class CameraZoneView(view: View) : ViewTransition(view) {
    fun isSelected(): Boolean = isShowing()
}
