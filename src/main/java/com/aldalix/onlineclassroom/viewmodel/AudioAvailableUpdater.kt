/*
 * Function object that writes a member's audio availability in place and returns the same
 * instance.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.onlineclassroom.model.ClassroomMemberM

private class AudioAvailableUpdater(private val available: Boolean) : (ClassroomMemberM) -> ClassroomMemberM{
    override fun invoke(data: ClassroomMemberM): ClassroomMemberM {
        data.audioAvailable = available
        // Only a true value sets ONLINE; false leaves the existing status unchanged.
        if (available) data.trtcStatus = ClassroomMemberM.Status.ONLINE
        return data
    }
}
