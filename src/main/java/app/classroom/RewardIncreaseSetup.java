/*
 * Fills a ClassroomRewardControl builder in place. It sets the control type to
 * CRCT_GRANT_REWARD_INCREASE and appends one reward entry of 1 CRT_GOLD_TROPHY.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardIncreaseSetup extends Lambda implements Function1 {
    public static final RewardIncreaseSetup INSTANCE = new RewardIncreaseSetup();

    public RewardIncreaseSetup() {
        super(1);
    }

    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_GRANT_REWARD_INCREASE);
        // The appended entry is edited through the builder returned by addRewardsBuilder, so it
        // stays part of the parent's rewards list. Entries already in the list are kept, and each
        // call adds one more.
        TrailModule.ClassroomRewardSummary.Builder rewardSummaryBuilder = it.addRewardsBuilder();
        rewardSummaryBuilder.setRewardNumbers(1);
        rewardSummaryBuilder.setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY);
    }

    @Override
    public Object invoke(Object o) {
        configure((TrailModule.ClassroomRewardControl.Builder) o);
        return Unit.INSTANCE;
    }
}
