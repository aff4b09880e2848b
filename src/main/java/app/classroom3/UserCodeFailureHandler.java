/*
 * A two-argument Kotlin function object that takes a UserCodeLoader and its JobState. It only logs
 * the state through ClassroomViewModel's logger under the ClassroomGVM tag. The loader is
 * null-checked but not otherwise used.
 */
package app.classroom3;

import app.account.UserCodeLoader;
import app.animation.JobState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserCodeFailureHandler extends Lambda implements Function2 {

    public static final UserCodeFailureHandler INSTANCE = new UserCodeFailureHandler();

    public UserCodeFailureHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object job, Object state) {
        apply((UserCodeLoader) job, (JobState) state);
        return Unit.INSTANCE;
    }

    public final void apply(UserCodeLoader job, JobState it) {
        Intrinsics.checkNotNullParameter(job, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(it, "it");
        // The state is joined by string concatenation, so its toString decides the logged text.
        ClassroomViewModel.logger.info("ClassroomGVM", "UserDetailByUserCodeJob " + it);
    }
}
