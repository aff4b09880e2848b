package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore

object RecordFlagCheck : () -> Boolean {
   /**
    * True only when RoomStateStore.getFourthVideoFlow().value is exactly true; null gives false.
    */
   override fun invoke() = RoomStateStore.getFourthVideoFlow().value == true
}
