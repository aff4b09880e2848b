package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isMicEnabledFlow

object RecordToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Passes the checked state to isMicEnabledFlow.u; the view is ignored.
      isMicEnabledFlow.u(newState)
   }
}
