package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isBackCamFlow

object AudioToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Same as AudioToggleListener: the checked state goes to isBackCamFlow.u.
      isBackCamFlow.u(newState)
   }
}
