package app.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class RewardDecreaseClickHandler extends i_2 implements l_2 {
    public static final RewardDecreaseClickHandler INSTANCE = new RewardDecreaseClickHandler();

    public RewardDecreaseClickHandler() {
        super(1);
    }

    /**
     * Ignores the view; the content of the reward message comes entirely from RewardDecreaseSetup.
     */
    public final void onClick(View it) {
        h_2.e(it, "it");
        DevWindowTest.sendRewardControl(RewardDecreaseSetup.INSTANCE);
    }

    /**
     * Non-View arguments throw ClassCastException.
     */
    @Override
    public Object c(Object o) {
        onClick((View) o);
        return m_2.a;
    }
}
