/*
 * Success callback of the classroom entry job; it receives the finished job and its resolved
 * state, and updates the view model step by step.
 */
package app.classroom3;

import app.account.ClassroomEntryJob;
import app.animation.JobState;
import app.welletro.WelleTroTimer;

import java.util.Calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterJobOnSuccess extends Lambda implements Function2 {

    public final ClassroomViewModel viewModel;

    public EnterJobOnSuccess(ClassroomViewModel classroomViewModel) {
        super(2);
        this.viewModel = classroomViewModel;
    }

    @Override
    public Object invoke(Object job, Object resolved) {
        // Only the job is used; the resolved state is cast and null-checked, but never read.
        apply((ClassroomEntryJob) job, (JobState.Resolved) resolved);
        return Unit.INSTANCE;
    }

    public final void apply(ClassroomEntryJob job, JobState.Resolved resolved) {
        Intrinsics.checkNotNullParameter(job, "it");
        Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
        WelleTroTimer restTimer = this.viewModel.getWelleTroTimer();
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // The rest timer's day end is set from the current time and updateTime runs before the
        // classroom info is handled.
        restTimer.setDayEnd(calendar);
        this.viewModel.getWelleTroTimer().updateTime();
        // After the classroom info is handled, the blackboard is cleared, then the job is
        // published to joinState; last comes a log line recording the resolve.
        this.viewModel.handleClassroomInfo(job);
        this.viewModel.clearBlackboardData();
        this.viewModel.joinState.updateValue(job);
        this.viewModel.logError("ClassroomGVM", "ClassroomInfoJob resolve");
    }
}
