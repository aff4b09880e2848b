/*
 * True only when the session's enabledState.d() returns exactly true; null counts as false.
 */
package com.aldalix.onlineclassroom.activity

import com.aldalix.onlineclassroom.App

object FlagTwoEnabledCheck : () -> Boolean {
   override fun invoke() = App.session.enabledState.d() == true
}
