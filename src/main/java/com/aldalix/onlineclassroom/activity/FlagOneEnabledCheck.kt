/*
 * True only when RoomStateStore's getSecondVideoFlowFor value is exactly true; null gives false.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore

object FlagOneEnabledCheck : () -> Boolean {
   override fun invoke() = RoomStateStore.getSecondVideoFlowFor().value == true
}
