package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isCamMirrorFlow

object ShareToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Passes the checked state to isCamMirrorFlow.u; the button itself is not read.
      isCamMirrorFlow.u(newState)
   }
}
