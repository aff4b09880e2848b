/*
 * Checked-change handler that copies the button's new checked state into RoomStateStore's
 * getFirstVideoFlowFor flow and ignores the view.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object AudioToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getFirstVideoFlowFor().updateValue(newState)
   }
}
