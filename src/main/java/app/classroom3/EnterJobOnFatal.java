/*
 * Stateless shared callback for the classroom entry job. invoke casts the job and state and passes
 * them to apply, which null-checks both and then calls the job's two switch methods in turn.
 */
package app.classroom3;

import app.account.ClassroomEntryJob;
import app.animation.JobState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterJobOnFatal extends Lambda implements Function2 {

    public static final EnterJobOnFatal INSTANCE = new EnterJobOnFatal();

    public EnterJobOnFatal() {
        super(2);
    }

    @Override
    public Object invoke(Object job, Object state) {
        apply((ClassroomEntryJob) job, (JobState) state);
        return Unit.INSTANCE;
    }

    /**
     * Both switches receive an empty string whatever state arrives; only the job is used.
     */
    public final void apply(ClassroomEntryJob job, JobState state) {
        Intrinsics.checkNotNullParameter(job, "it");
        // A null state still throws here, though apply never reads it.
        Intrinsics.checkNotNullParameter(state, "<anonymous parameter 1>");
        job.switchToInviteCode("");
        job.switchToArrangement("");
    }
}
