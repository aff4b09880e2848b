/*
 * Click handler that calls dismiss on the given Debouncer, whatever view was clicked.
 */
package com.aldalix.onlineclassroom.activity

import android.view.View
import app.animation.Debouncer

class DismissOnClick(private val debouncer: Debouncer) : (View) -> Unit {
   override fun invoke(it: View) {
      debouncer.dismiss()
   }
}
