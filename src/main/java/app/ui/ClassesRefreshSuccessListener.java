/*
 * Handles a resolved class-list refresh job, registered through onResolved in ContactListFragment,
 * by showing a short success_to_refresh_classes_list toast in the fragment's context.
 */
package app.ui;

import app.animation.JobState;
import app.binding.ContactsTabsBinding;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClassesRefreshSuccessListener extends Lambda<Unit> implements Function1<JobState.Resolved, Unit> {
    private final ContactsTabsBinding binding;
    private final ContactListFragment fragment;

    ClassesRefreshSuccessListener(final ContactsTabsBinding binding, final ContactListFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JobState.Resolved resolved) {
        onClassesRefreshSucceeded(resolved);
        return Unit.INSTANCE;
    }

    public void onClassesRefreshSucceeded(JobState.Resolved it) {
        // The toast appears only while the pull-to-refresh spinner is still running, so a refresh
        // that completes with the spinner off shows nothing.
        if (binding.classesList.swipeRefresher.isRefreshing()) {
            ToastHelper.showShortResToast(fragment.getContext(), R.string.success_to_refresh_classes_list, null);
        }
    }
}
