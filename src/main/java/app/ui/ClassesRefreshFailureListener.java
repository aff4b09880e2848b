/*
 * Handles a class-list refresh job that ended rejected or fatal, registered through
 * onRejectedOrFatal in ContactListFragment, by reporting it with the
 * failed_to_refresh_classes_list message.
 */
package app.ui;

import app.animation.JobState;
import app.binding.ContactsTabsBinding;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClassesRefreshFailureListener extends Lambda<Unit> implements Function1<JobState, Unit> {
    private final ContactsTabsBinding binding;
    private final ContactListFragment fragment;

    ClassesRefreshFailureListener(final ContactsTabsBinding binding, final ContactListFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JobState jobState) {
        onClassesRefreshFailed(jobState);
        return Unit.INSTANCE;
    }

    public void onClassesRefreshFailed(JobState it) {
        // Reports only while the pull-to-refresh spinner is still running, so a failed refresh
        // with the spinner off stays silent.
        if (binding.classesList.swipeRefresher.isRefreshing()) {
            AppUtilsKt.showResultResId(it, fragment.getContext(), R.string.failed_to_refresh_classes_list);
        }
    }
}
