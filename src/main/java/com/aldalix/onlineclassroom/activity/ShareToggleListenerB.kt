package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isCamMirrorFlow

object ShareToggleListenerB : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      // Same as ShareToggleListener: the checked state goes to isCamMirrorFlow.u.
      isCamMirrorFlow.u(newState)
   }
}
