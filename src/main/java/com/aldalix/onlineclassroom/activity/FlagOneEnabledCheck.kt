package com.aldalix.onlineclassroom.activity

import welletro.isCamEnabledFlow

object FlagOneEnabledCheck : () -> Boolean {
   /**
    * True only when d() returns exactly true; a null value counts as false.
    */
   override fun invoke() = isCamEnabledFlow.d() == true
}
