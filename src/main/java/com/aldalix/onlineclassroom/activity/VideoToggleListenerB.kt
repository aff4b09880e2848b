package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isCamEnabledFlow

object VideoToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Same as VideoToggleListener: the checked state goes to isCamEnabledFlow.u.
      isCamEnabledFlow.u(newState)
   }
}
