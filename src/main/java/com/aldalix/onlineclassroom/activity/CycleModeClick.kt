package com.aldalix.onlineclassroom.activity

import android.view.View
import welletro.camRotationFlow

object CycleModeClick : (View) -> Unit {
   override fun invoke(it: View) {
      // A null value counts as 0, so the first click gives 1. From 3 the next click gives 0.
      val it = camRotationFlow.d() ?: 0
      // Steps through the four values 0..3
      camRotationFlow.u((it + 1) % 4)
   }
}
