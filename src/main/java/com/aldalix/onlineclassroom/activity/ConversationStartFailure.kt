/*
 * Failure callback for starting a group conversation. It passes the job state to showResultResId
 * with the failed_to_start_conv string and ignores the group argument.
 */
package com.aldalix.onlineclassroom.activity

import app.account.GroupInfoLoader
import app.animation.JobState
import com.aldalix.onlineclassroom.R
import app.display.AppUtilsKt.showResultResId

class ConversationStartFailure(private val activity: ClassroomActivity) : (GroupInfoLoader, JobState) -> Unit {
   override fun invoke(group: GroupInfoLoader, it: JobState) {
      showResultResId(it, activity, R.string.failed_to_start_conv)
   }
}
