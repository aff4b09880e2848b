/*
 * Fills a ClassroomRewardControl builder in place. It sets the control type to
 * CRCT_GRANT_REWARD_DECREASE and appends one reward entry of 1 CRT_GOLD_TROPHY.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardDecreaseSetup extends Lambda implements Function1 {
    public static final RewardDecreaseSetup INSTANCE = new RewardDecreaseSetup();

    public RewardDecreaseSetup() {
        super(1);
    }

    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_GRANT_REWARD_DECREASE);
        // addRewardsBuilder appends a new entry to the repeated rewards list and returns that
        // entry's builder, so no separate build or set call is needed. Calling configure twice on
        // one builder yields two entries.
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
