/*
 * Turns a rejected login job state into a message for the user. As a Kotlin one-argument function,
 * invoke hands the state to showMemberInfoError and returns Unit.
 */
package com.aldalix.onlineclassroom.activity;

import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless handler for a rejected login flow. It shows the same cannot-get-member-info
 * message as the fatal handler.
 */
public final class WXEntryActivityBase$RejectedHandler extends Lambda<Unit> implements Function1<JobState.Rejected, Unit> {
    /**
     * The class has no fields, so this one instance serves every caller.
     */
    public static final WXEntryActivityBase$RejectedHandler instance = new WXEntryActivityBase$RejectedHandler();

    public WXEntryActivityBase$RejectedHandler() {
        super(1);
    }

    @Override
    public Unit invoke(JobState.Rejected rejected) {
        showMemberInfoError(rejected);
        return Unit.INSTANCE;
    }

    public final void showMemberInfoError(JobState.Rejected rejected) {
        // A null rejected state fails here, before any message is shown.
        Intrinsics.checkNotNullParameter(rejected, "it");
        // The fatal handler prints a stack trace first; this one shows the message only.
        AppUtilsKt.showResultResId(rejected, App.Companion.getContext(), R.string.wechat_login_failed_cause_can_not_get_member_info);
    }
}
