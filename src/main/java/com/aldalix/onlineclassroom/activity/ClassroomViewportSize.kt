/*
 * Bounds anchored at 0,0 whose width and height are read again from the activity's viewport on
 * every access.
 */
package com.aldalix.onlineclassroom.activity

import app.blackboard.image.Bounds

class ClassroomViewportSize(private val activity: ClassroomActivity) : Bounds {
   override val x: Float = 0f
   override val y: Float = 0f
   override val w: Float get() = activity.ui.viewport.width.toFloat()
   override val h: Float get() = activity.ui.viewport.height.toFloat()
}
