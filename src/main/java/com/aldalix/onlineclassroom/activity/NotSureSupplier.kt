package com.aldalix.onlineclassroom.activity

import welletro.speakingStateFor
import app.classroom2.StageStatus

class NotSureSupplier(private val supplier: () -> String) : () -> Boolean {
   /**
    * True only for NOT_SURE; ON_STAGE or a null state give false.
    */
   override operator fun invoke() = StageStatus.NOT_SURE == speakingStateFor(supplier()).d()
}
