package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class RewardUpdateSetup extends i_2 implements l_2 {
    public static final RewardUpdateSetup INSTANCE = new RewardUpdateSetup();

    public RewardUpdateSetup() {
        super(1);
    }

    /**
     * Sends a reward update that carries a count of 99 gold trophies.
     */
    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        h_2.e(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_REWARD_UPDATE);
        // Appends an entry on every call, so reusing one builder stacks several entries. No
        // setRewards call is needed.
        TrailModule.ClassroomRewardSummary.Builder rewardSummaryBuilder = it.addRewardsBuilder();
        rewardSummaryBuilder.setRewardNumbers(99);
        rewardSummaryBuilder.setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY);
    }

    @Override
    public Object c(Object o) {
        configure((TrailModule.ClassroomRewardControl.Builder) o);
        return m_2.a;
    }
}
