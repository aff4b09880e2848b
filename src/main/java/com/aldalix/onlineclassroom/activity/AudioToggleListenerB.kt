/*
 * Checked-change handler that writes the new checked state into RoomStateStore's
 * getFirstVideoFlowFor flow and ignores the view.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object AudioToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getFirstVideoFlowFor().updateValue(newState)
   }
}
