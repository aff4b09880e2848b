/*
 * Fills a ClassroomRewardControl builder in place. It sets the control type to CRCT_REWARD_UPDATE
 * and appends one reward entry of 99 CRT_GOLD_TROPHY.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardUpdateSetup extends Lambda implements Function1 {
    public static final RewardUpdateSetup INSTANCE = new RewardUpdateSetup();

    public RewardUpdateSetup() {
        super(1);
    }

    public final void configure(TrailModule.ClassroomRewardControl.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setControlType(TrailModule.ClassroomRewardControlType.CRCT_REWARD_UPDATE);
        // Appends a new entry to the repeated rewards list rather than replacing existing ones, so
        // a builder that already holds rewards ends up with one more.
        TrailModule.ClassroomRewardSummary.Builder rewardSummaryBuilder = it.addRewardsBuilder();
        // The count here is 99, while the increase and decrease setups use 1.
        rewardSummaryBuilder.setRewardNumbers(99);
        rewardSummaryBuilder.setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY);
    }

    @Override
    public Object invoke(Object o) {
        configure((TrailModule.ClassroomRewardControl.Builder) o);
        return Unit.INSTANCE;
    }
}
