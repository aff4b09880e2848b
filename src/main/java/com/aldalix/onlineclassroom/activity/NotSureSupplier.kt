/*
 * True when the stage status tracked for the supplier's current key is NOT_SURE; a null value
 * gives false.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import app.classroom2.StageStatus

class NotSureSupplier(private val supplier: () -> String) : () -> Boolean {
   override operator fun invoke() = StageStatus.NOT_SURE == RoomStateStore.trackSpeakingState(supplier()).value
}
