/*
 * Function object that writes a member's video availability in place and returns the same
 * instance.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.onlineclassroom.model.ClassroomMemberM

private class VideoAvailableUpdater(private val available: Boolean) : (ClassroomMemberM) -> ClassroomMemberM{
    override fun invoke(data: ClassroomMemberM): ClassroomMemberM {
        data.videoAvailable = available
        // Only turning video on changes the status, to ONLINE; turning it off keeps the prior
        // status.
        if (available) data.trtcStatus = ClassroomMemberM.Status.ONLINE
        return data
    }
}
