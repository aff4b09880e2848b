/*
 * One-argument click callback: any click calls DevWindowTest.sendRewardControl with the shared
 * RewardUpdateSetup. That setup fills a CRCT_REWARD_UPDATE control carrying 99 gold trophies.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardUpdateClickHandler extends Lambda implements Function1 {
    public static final RewardUpdateClickHandler INSTANCE = new RewardUpdateClickHandler();

    public RewardUpdateClickHandler() {
        super(1);
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.sendRewardControl(RewardUpdateSetup.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        // Non-View arguments fail here with ClassCastException.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
