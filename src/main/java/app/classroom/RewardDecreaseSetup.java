package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class RewardDecreaseSetup extends i_2 implements l_2 {
    public static final RewardDecreaseSetup INSTANCE = new RewardDecreaseSetup();

    public RewardDecreaseSetup() {
        super(1);
    }

    /**
     * Requests a decrease of exactly one gold trophy.
     */
    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        h_2.e(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_GRANT_REWARD_DECREASE);
        // Each call appends one more reward entry. The appended builder already belongs to the
        // parent, so nothing is written back.
        TrailModule.ClassroomRewardSummary.Builder rewardSummaryBuilder = it.addRewardsBuilder();
        rewardSummaryBuilder.setRewardNumbers(1);
        rewardSummaryBuilder.setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY);
    }

    @Override
    public Object c(Object o) {
        configure((TrailModule.ClassroomRewardControl.Builder) o);
        return m_2.a;
    }
}
