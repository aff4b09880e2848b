/*
 * Handles a fatal result of the WeChat login flow by printing the error's stack trace and showing
 * a fixed failure message through AppUtilsKt.showResultResId with the application context.
 * WXEntryActivityBase.onCreate registers the shared stateless instance as its onFatal handler, and
 * its separate onDone handler finishes the activity.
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

public final class WXEntryActivityBase$FatalHandler extends Lambda<Unit> implements Function1<JobState.Fatal, Unit> {
    public static final WXEntryActivityBase$FatalHandler instance = new WXEntryActivityBase$FatalHandler();

    public WXEntryActivityBase$FatalHandler() {
        super(1);
    }

    @Override
    public Unit invoke(JobState.Fatal fatal) {
        showAuthError(fatal);
        return Unit.INSTANCE;
    }

    public final void showAuthError(JobState.Fatal fatal) {
        Intrinsics.checkNotNullParameter(fatal, "it");
        fatal.getError().printStackTrace();
        AppUtilsKt.showResultResId(fatal, App.Companion.getContext(), R.string.wechat_login_failed_cause_can_not_get_member_info);
    }
}
