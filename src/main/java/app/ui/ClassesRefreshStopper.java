/*
 * Registered through onDone for the class-list refresh job, it turns off the class list's
 * pull-to-refresh spinner however the job ended.
 */
package app.ui;

import app.animation.JobState;
import app.binding.ContactsTabsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClassesRefreshStopper extends Lambda<Unit> implements Function1<JobState, Unit> {
    private final ContactsTabsBinding binding;

    ClassesRefreshStopper(final ContactsTabsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(JobState jobState) {
        stopClassesRefreshing(jobState);
        return Unit.INSTANCE;
    }

    public void stopClassesRefreshing(JobState it) {
        // The job state is ignored, so success and failure both end the spinner.
        binding.classesList.swipeRefresher.setRefreshing(false);
    }
}
