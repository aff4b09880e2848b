/*
 * Checked-change handler that writes the new checked state into RoomStateStore's
 * getFourthVideoFlow flow and ignores the view.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object RecordToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getFourthVideoFlow().updateValue(newState)
   }
}
