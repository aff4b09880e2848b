package com.aldalix.onlineclassroom.activity

import android.widget.CompoundButton
import welletro.isCamEnabledFlow

/**
 * Passes the button's checked state to isCamEnabledFlow.u; the view itself is never read.
 */
object VideoToggleListener : (CompoundButton, Boolean) -> Unit {
   override fun invoke(view: CompoundButton, newState: Boolean) {
      isCamEnabledFlow.u(newState)
   }
}
