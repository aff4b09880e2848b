/*
 * True when the mic connection status stored for the supplier's current key is
 * MIC_CONNECTION_STATUS_DISCONNECTED. The key is fetched again on every call.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import com.aldalix.common.module.trail.proto.TrailModule

class MicDisconnectedSupplier(private val supplier: () -> String?) : () -> Boolean {
   override fun invoke() = RoomStateStore.getMicConnectionStatus().getValue(supplier()) == TrailModule.MicConnectionStatus.MIC_CONNECTION_STATUS_DISCONNECTED
}
