/*
 * A two-argument Kotlin function object run with a UserCodeLoader and its resolved state. It
 * records the loader's code and user id in RoomStateStore and saves code, id and name to the app's
 * user database. It then passes the id to the callback given at construction.
 */
package app.classroom3;

import com.aldalix.onlineclassroom.App;

import app.account.UserCodeLoader;
import app.animation.JobState;
import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserCodeSuccessHandler extends Lambda implements Function2 {

    public final Function1 callback;

    public UserCodeSuccessHandler(Function1 function1) {
        super(2);
        this.callback = function1;
    }

    @Override
    public Object invoke(Object job, Object resolved) {
        apply((UserCodeLoader) job, (JobState.Resolved) resolved);
        return Unit.INSTANCE;
    }

    public final void apply(UserCodeLoader job, JobState.Resolved resolved) {
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
        // Two maps keep the link readable both ways: member info maps code to id, and extra info
        // maps id to code.
        RoomStateStore.getMemberInfoMap().put(job.getUserCode(), job.getUserId());
        RoomStateStore.getExtraInfoMap().put(job.getUserId(), job.getUserCode());
        App.Companion.getUserDb().saveUser(job.getUserCode(), job.getUserId(), job.getName());
        // The callback runs last, so it sees the stores and database already updated.
        callback.invoke(job.getUserId());
    }
}
