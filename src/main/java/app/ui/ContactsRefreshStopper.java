/*
 * Registered through onDone for the contact-list refresh job, it turns off the captured
 * pull-to-refresh spinner however the job ended.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactsRefreshStopper extends Lambda<Unit> implements Function1<JobState, Unit> {
    private final SwipeRefreshLayout refresher;

    ContactsRefreshStopper(final SwipeRefreshLayout refresher) {
        super(1);
        this.refresher = refresher;
    }

    @Override
    public Unit invoke(JobState jobState) {
        stopContactsRefreshing(jobState);
        return Unit.INSTANCE;
    }

    public void stopContactsRefreshing(JobState it) {
        // The job state is ignored, so success and failure both end the spinner.
        refresher.setRefreshing(false);
    }
}
