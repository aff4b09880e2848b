/*
 * Two-argument callback bound to one ClassroomViewModel. invoke casts its arguments to the entry
 * job and its state, then hands them to apply, which writes one log line. A wrong argument type
 * throws ClassCastException before anything is logged.
 */
package app.classroom3;

import app.account.ClassroomEntryJob;
import app.animation.JobState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterJobOnFailure extends Lambda implements Function2 {

    public final ClassroomViewModel viewModel;

    public EnterJobOnFailure(ClassroomViewModel classroomViewModel) {
        super(2);
        this.viewModel = classroomViewModel;
    }

    @Override
    public Object invoke(Object job, Object state) {
        apply((ClassroomEntryJob) job, (JobState) state);
        return Unit.INSTANCE;
    }

    /**
     * Logs every state of the classroom job under the ClassroomGVM tag through logError; the job
     * argument is never read.
     */
    public final void apply(ClassroomEntryJob job, JobState it) {
        // Throws on a null job even though the job is never read.
        Intrinsics.checkNotNullParameter(job, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(it, "it");
        // The state is joined by string concatenation, so its toString text decides the logged
        // message.
        this.viewModel.logError("ClassroomGVM", "ClassroomInfoJob " + it);
    }
}
