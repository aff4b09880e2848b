/*
 * Checked-change handler that copies the new checked state into RoomStateStore's
 * getSecondVideoFlowFor flow; the view is unused.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object VideoToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getSecondVideoFlowFor().updateValue(newState)
   }
}
