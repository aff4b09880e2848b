package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import app.classroom2.MicState

class YesStatusSupplier(private val supplier: () -> String?) : () -> Boolean {
   /**
    * The supplier may return null, which goes to observeNetworkState unchanged. A key with no entry
    * yet, and any value but YES, is false.
    */
   override fun invoke() = RoomStateStore.observeNetworkState(supplier())?.value == MicState.YES
}
