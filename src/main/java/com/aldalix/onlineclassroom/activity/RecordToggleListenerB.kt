package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isMicEnabledFlow

object RecordToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Same as RecordToggleListener: the checked state goes to isMicEnabledFlow.u.
      isMicEnabledFlow.u(newState)
   }
}
