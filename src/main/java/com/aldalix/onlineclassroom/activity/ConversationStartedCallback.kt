/*
 * Runs after a group conversation has started. It opens the conversation for the loader's group id
 * and name. It then pushes the classroom chat fragment onto the side stack, shows the side area,
 * and selects the new conversation in its chat helper.
 */
package com.aldalix.onlineclassroom.activity

import app.account.GroupInfoLoader
import app.animation.JobState
import com.aldalix.onlineclassroom.App

class ConversationStartedCallback(private val activity: ClassroomActivity) : (GroupInfoLoader, JobState.Resolved) -> Unit {
   override fun invoke(it: GroupInfoLoader, resolved: JobState.Resolved) {
      val conversation = App.conversationManager.openGroupConversation(it.groupId, it.groupName)
      with(activity.classroomChatFragment) {
         this@ConversationStartedCallback.activity.sideFragmentManager.pushFragment(this)
         this@ConversationStartedCallback.activity.showSideFragment()
         chatHelper.value.selectConversation(conversation)
      }
   }
}
