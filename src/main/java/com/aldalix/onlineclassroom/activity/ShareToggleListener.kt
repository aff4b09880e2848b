/*
 * Checked-change handler that writes the new checked state into RoomStateStore's getThirdVideoFlow
 * flow and ignores the view.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object ShareToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getThirdVideoFlow().updateValue(newState)
   }
}
