package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import app.classroom2.MicState

class YesStatusSupplier(private val supplier: () -> String?) : () -> Boolean {
   /**
    * The supplier may return null, which goes to networkStateFor unchanged. Any value but YES is
    * false.
    */
   override fun invoke() = RoomStateStore.trackNetworkState(supplier()).value == MicState.YES
}
