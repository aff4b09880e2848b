/*
 * Writes the quality field of the held TRTC quality report onto the given member in place and
 * returns it; the report's user is not compared with the member.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.onlineclassroom.model.ClassroomMemberM
import com.tencent.trtc.TRTCCloudDef

private class NetworkQualityRemoteUpdater(private val remote: TRTCCloudDef.TRTCQuality) : (ClassroomMemberM) -> ClassroomMemberM {
    override fun invoke(it: ClassroomMemberM): ClassroomMemberM {
        it.trtcNetworkQuality = remote.quality
        return it
    }
}
