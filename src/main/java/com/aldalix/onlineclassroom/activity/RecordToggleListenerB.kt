/*
 * Checked-change handler that copies the new checked state into RoomStateStore's
 * getFourthVideoFlow flow; the view is unused.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import android.widget.CompoundButton

object RecordToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      RoomStateStore.getFourthVideoFlow().updateValue(newState)
   }
}
