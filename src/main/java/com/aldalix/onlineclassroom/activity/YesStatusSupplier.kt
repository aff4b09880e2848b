package com.aldalix.onlineclassroom.activity

import welletro.networkStateFor
import app.classroom2.MicState

class YesStatusSupplier(private val supplier: () -> String?) : () -> Boolean {
   /**
    * The supplier may return null, which goes to networkStateFor unchanged. Any value but YES is
    * false.
    */
   override fun invoke() = networkStateFor(supplier()).d() == MicState.YES
}
