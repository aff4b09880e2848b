/*
 * Adapts the held online-status response into a member updater by passing it and the incoming
 * member to the view model's makeClassroomMemberM, returning that call's result.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.common.module.member.proto.MemberModule
import com.aldalix.onlineclassroom.model.ClassroomMemberM

private class OnlineStatusMapper1(private val msg: MemberModule.MemberOnlineStatusResponse, private val gvm: ClassroomGVM, private val functionName: String): (ClassroomMemberM) -> ClassroomMemberM {
    override fun invoke(it: ClassroomMemberM): ClassroomMemberM {
        return gvm.makeClassroomMemberM(msg, it)
    }
}
