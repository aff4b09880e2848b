/*
 * Click handler that calls release on the session controls, whatever view was clicked.
 */
package com.aldalix.onlineclassroom.activity

import android.view.View
import com.aldalix.onlineclassroom.App

object ReleaseClick : (View) -> Unit {
   override fun invoke(it: View) {
      App.session.controls.release()
   }
}
