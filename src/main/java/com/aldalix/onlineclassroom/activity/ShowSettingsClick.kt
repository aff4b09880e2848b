/*
 * Click handler that calls showAnimated(false) on the given ViewTransition and ignores the clicked
 * view.
 */
package com.aldalix.onlineclassroom.activity

import android.view.View
import app.classroom.ViewTransition

class ShowSettingsClick(private val transition: ViewTransition) : (View) -> Unit {
   override fun invoke(it: View) {
      transition.showAnimated(false)
   }
}
