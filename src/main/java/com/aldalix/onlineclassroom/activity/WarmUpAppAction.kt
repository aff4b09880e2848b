/*
 * Invoking this action calls warmUp on the app session each time.
 */
package com.aldalix.onlineclassroom.activity

import com.aldalix.onlineclassroom.App

object WarmUpAppAction : () -> Unit {
   override operator fun invoke() = App.session.warmUp()
}
