/*
 * True when the stage status tracked for the supplier's current key is ON_STAGE; a null value
 * gives false.
 */
package com.aldalix.onlineclassroom.activity

import app.welletro.RoomStateStore
import app.classroom2.StageStatus

class OnStageSupplier(private val supplier: () -> String) : () -> Boolean {
   override operator fun invoke() = StageStatus.ON_STAGE == RoomStateStore.trackSpeakingState(supplier()).value
}
