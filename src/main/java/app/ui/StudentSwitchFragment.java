/*
 * Lists the students held by the student manager, and tapping one makes it the current student and
 * shows a toast. Pulling to refresh asks the student repository to reload. The refresh outcome is
 * reported through the bound list-state job, which always ends by stopping the spinner. The back
 * button is returned as the nav view, so the base class applies the visibility flag to it and
 * makes it navigate back.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.SwitchStudentListBinding;
import app.display.AppUtilsKt;
import app.ui.widget.StudentSwitchAdapter;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;

public final class StudentSwitchFragment extends ToolbarFragment {

    public static final Companion companion = new Companion();

    public static final class Companion { }

    public SwitchStudentListBinding binding;

    /**
     * Built once per fragment in the initializer, so it outlives view recreation. Only the
     * bindings are rebuilt in onCreateView.
     */
    public final StudentSwitchAdapter adapter;
    {
        adapter = new StudentSwitchAdapter()
                .setOnStudentClick(it -> {
                    App.Companion.getStudentManager().switchStudent(it);
                    // The toast text is the switch_student_to string, a space, and then the
                    // student's name.
                    ToastHelper.showShortToast(getContext(), getResources().getString(R.string.switch_student_to) + " " + it.getName(), null);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public ImageButton getNavView() {
        // Returns null until onCreateView assigns the binding.
        return binding != null ? binding.backButton : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SwitchStudent", "onCreateView");
        final SwitchStudentListBinding ui = SwitchStudentListBinding.inflate(inflater, container, false);
        // Has to be assigned before setVisibleState, so that getNavView already returns the back
        // button and its visibility is applied at once.
        binding = ui;
        // Visible only in portrait, and checked again on every view creation.
        setVisibleState(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // orientation and reverse layout keep their default values
        ui.recyclerView.setLayoutManager(new TolerantLinearLayoutManager(requireContext(), 0, false, 6, null));
        ui.recyclerView.setAdapter(adapter);
        // Only starts the reload. The result comes back through the list-state binding below.
        ViewExtensionsKt.setRefreshListener(ui.swipeRefresher, () -> {
            App.AppCompanion appCompanion = App.Companion;
            appCompanion.getStudentManager().getStudentRepository().refresh();
            return Unit.INSTANCE;
        });

        App.AppCompanion appCompanion = App.Companion;
        // Keeps the adapter's highlighted student in step with the manager.
        appCompanion.getStudentManager().getCurrentStudent().observe(getViewLifecycleOwner(), it -> { adapter.setCurrentStudent(it); });
        appCompanion.getStudentManager().getStudents().observe(getViewLifecycleOwner(), it -> {
            adapter.setStudents(it);
            // An empty list shows both the empty image and the empty text. A non-empty list hides
            // them.
            ui.emptyListImage.setVisibility(it.isEmpty() ? View.VISIBLE : View.GONE);
            ui.emptyListText.setVisibility(it.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Each message appears only while ui.swipeRefresher.isRefreshing() holds. Every outcome ends in
        // onComplete, which clears the refreshing state.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getStudentManager().getStudentListState(), getViewLifecycleOwner()).onResolved(it -> {
            if (ui.swipeRefresher.isRefreshing()) {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_refresh, null);
            }
            return Unit.INSTANCE;
        }).onRejected(it -> {
            if (ui.swipeRefresher.isRefreshing()) {
                AppUtilsKt.showResultResId((JobState) it, getContext(), R.string.failed_to_get_student_list);
            }
            return Unit.INSTANCE;
        }).onFatal(it -> {
            if (ui.swipeRefresher.isRefreshing()) {
                AppUtilsKt.showResultResId((JobState) it, getContext(), R.string.failed_to_get_student_list);
            }
            return Unit.INSTANCE;
        }).onDone(it -> {
            ui.swipeRefresher.setRefreshing(false);
            return Unit.INSTANCE;
        }), false, 1, null);
        return ui.getRoot();
    }
}
