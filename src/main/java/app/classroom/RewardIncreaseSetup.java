package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class RewardIncreaseSetup extends i_2 implements l_2 {
    public static final RewardIncreaseSetup INSTANCE = new RewardIncreaseSetup();

    public RewardIncreaseSetup() {
        super(1);
    }

    /**
     * Requests an increase of exactly one gold trophy.
     */
    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        h_2.e(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_GRANT_REWARD_INCREASE);
        // addRewardsBuilder appends a new entry, so two calls on one builder give two entries. The
        // entry is already attached, so no write-back follows.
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
