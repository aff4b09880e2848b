package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isBackCamFlow

object AudioToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Passes the checked state to isBackCamFlow.u, not to any mic flow; the view is ignored.
      isBackCamFlow.u(newState)
   }
}
