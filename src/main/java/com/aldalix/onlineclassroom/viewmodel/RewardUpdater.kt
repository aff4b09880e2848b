/*
 * Updates one reward count in the member's rewards map, keyed by the reward type's proto number,
 * either adding to it or replacing it.
 */
package com.aldalix.onlineclassroom.viewmodel

import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.onlineclassroom.model.ClassroomMemberM

private class RewardUpdater(private val type: TrailModule.ClassroomRewardType, private val addUp: Boolean,
                            private val value: Int
) : (ClassroomMemberM) -> ClassroomMemberM {
    override fun invoke(data: ClassroomMemberM): ClassroomMemberM {
        val rewardsCount = data.rewards[type.number] ?: 0
        // With addUp and a stored 3, a value of 2 stores 5; a missing key counts as 0.
        if (addUp) data.rewards[type.number] = (rewardsCount + value)
        else data.rewards[type.number] = value
        return data
    }
}
