/*
 * Checked-change handler that writes the new checked state into RoomStateStore's
 * getSecondVideoFlowFor flow and ignores the view.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object VideoToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getSecondVideoFlowFor().updateValue(newState)
   }
}
