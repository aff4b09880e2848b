/*
 * Handles a contact-list refresh job that ended rejected or fatal, registered through
 * onRejectedOrFatal in ContactListFragment, by reporting it with the
 * failed_to_refresh_contact_list message.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactsRefreshFailureListener extends Lambda<Unit> implements Function1<JobState, Unit> {
    private final SwipeRefreshLayout refresher;
    private final ContactListFragment fragment;

    ContactsRefreshFailureListener(final SwipeRefreshLayout refresher, final ContactListFragment fragment) {
        super(1);
        this.refresher = refresher;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JobState jobState) {
        onContactsRefreshFailed(jobState);
        return Unit.INSTANCE;
    }

    public void onContactsRefreshFailed(JobState it) {
        // Reports only while the captured pull-to-refresh spinner is still running, so a failed
        // refresh with the spinner off stays silent.
        if (refresher.isRefreshing()) {
            AppUtilsKt.showResultResId(it, fragment.getContext(), R.string.failed_to_refresh_contact_list);
        }
    }
}
