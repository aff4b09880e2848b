/*
 * Handles a resolved contact-list refresh job, registered through onResolved in
 * ContactListFragment, by showing a short success_to_refresh_contact_list toast in the fragment's
 * context.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.JobState;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactsRefreshSuccessListener extends Lambda<Unit> implements Function1<JobState.Resolved, Unit> {
    private final SwipeRefreshLayout refresher;
    private final ContactListFragment fragment;

    ContactsRefreshSuccessListener(final SwipeRefreshLayout refresher, final ContactListFragment fragment) {
        super(1);
        this.refresher = refresher;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JobState.Resolved resolved) {
        onContactsRefreshSucceeded(resolved);
        return Unit.INSTANCE;
    }

    public void onContactsRefreshSucceeded(JobState.Resolved it) {
        // The toast appears only while the captured pull-to-refresh spinner is still running, so a
        // refresh that completes with the spinner off shows nothing.
        if (refresher.isRefreshing()) {
            ToastHelper.showShortResToast(fragment.getContext(), R.string.success_to_refresh_contact_list, null);
        }
    }
}
