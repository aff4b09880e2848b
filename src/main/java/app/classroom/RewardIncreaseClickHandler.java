/*
 * One-argument click callback: any click calls DevWindowTest.sendRewardControl with the shared
 * RewardIncreaseSetup. That setup fills a reward control of type CRCT_GRANT_REWARD_INCREASE
 * carrying one gold trophy.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardIncreaseClickHandler extends Lambda implements Function1 {
    public static final RewardIncreaseClickHandler INSTANCE = new RewardIncreaseClickHandler();

    public RewardIncreaseClickHandler() {
        super(1);
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.sendRewardControl(RewardIncreaseSetup.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        // Non-View arguments fail here with ClassCastException.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
