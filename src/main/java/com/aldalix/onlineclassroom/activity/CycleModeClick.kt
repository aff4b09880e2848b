/*
 * Click handler that advances RoomStateStore's camera rotation value by one step on each click.
 */
package com.aldalix.onlineclassroom.activity

import android.view.View
import app.welletro.RoomStateStore

object CycleModeClick : (View) -> Unit {
   override fun invoke(it: View) {
      // A null value counts as 0, so the first click stores 1.
      val it = RoomStateStore.getCamRotationFlow().value as Int? ?: 0
      // Steps through the four values 0..3
      RoomStateStore.getCamRotationFlow().updateValue((it + 1) % 4)
   }
}
