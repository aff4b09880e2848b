/*
 * Copies the quality field of a TRTC quality report onto the given member, mutating and returning
 * the same instance.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.onlineclassroom.model.ClassroomMemberM
import com.tencent.trtc.TRTCCloudDef

private class NetworkQualityLocalUpdater(private val local: TRTCCloudDef.TRTCQuality) : (ClassroomMemberM) -> ClassroomMemberM {
    override fun invoke(it: ClassroomMemberM): ClassroomMemberM {
        it.trtcNetworkQuality = local.quality
        return it
    }
}
