/*
 * Stateless updater that marks a member's TRTC status ONLINE in place and returns the same
 * instance.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.onlineclassroom.model.ClassroomMemberM

private object RemoteUserEnterRoomUpdater : (ClassroomMemberM) -> ClassroomMemberM{
    override fun invoke(data: ClassroomMemberM): ClassroomMemberM {
        data.trtcStatus = ClassroomMemberM.Status.ONLINE
        return data
    }
}
