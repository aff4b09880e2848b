package com.aldalix.onlineclassroom.activity

import welletro.isMicEnabledFlow

object RecordFlagCheck : () -> Boolean {
   /**
    * True only when isMicEnabledFlow.d() is exactly true; null gives false.
    */
   override fun invoke() = isMicEnabledFlow.d() == true
}
