/*
 * The picked path is the page's only state: pick appends to it, back drops its last area, and
 * showLevel redraws the list and title from it. The area tree is loaded through the member view
 * model's loader when the view is made, and the top level is shown once that load completes. Taps
 * on list rows go to pick and the back button goes to back, so both kinds of navigation change the
 * same path.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.AreaTreeLoader;
import app.animation.ResultHub;
import app.binding.FragmentAreaPickerBinding;
import app.model.Area;
import app.ui.widget.ButtonListAdapter;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Picks a province, then a city, then a district of the area tree. The path picked (down to an
 * area with no children) goes to onPicked and the page closes; back goes up one level, or closes
 * the page at the top.
 */
public final class AreaPickerFragment extends BaseNavFragment {
    /**
     * Receives a new list copied from the path, ordered from the top level down to the picked
     * leaf, so later changes to path do not reach it.
     */
    public final Function1 onPicked;
    public final List<Area> path = new ArrayList<>();
    public final ButtonListAdapter adapter = new ButtonListAdapter();
    public FragmentAreaPickerBinding binding;

    public AreaPickerFragment(Function1 onPicked) {
        this.onPicked = onPicked;
        setSelectedState(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAreaPickerBinding.inflate(inflater, container, false);
        binding.list.setLayoutManager(new TolerantLinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        adapter.setOnClickListener(area -> {
            pick((Area) area);
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(binding.btnBack, it -> {
            back();
            return Unit.INSTANCE;
        });
        // Each listener removes itself on its first result, so a later activation of the shared
        // loader does not redraw this page or show its toast again.
        final AreaTreeLoader tree = App.Companion.getMemberViewModel().getAreaTree();
        tree.addListener(new ResultHub.Listener() {
            @Override
            public void onComplete() {
                tree.removeListener(this);
                showLevel();
            }

            @Override
            public void onFailure(int code, String msg) {
                tree.removeListener(this);
                ToastHelper.showShortResToast(getContext(), R.string.fail_to_fetch_cities, null);
            }

            @Override
            public void onError(int code, Exception err) {
                tree.removeListener(this);
                ToastHelper.showShortResToast(getContext(), R.string.fail_to_fetch_cities, null);
            }
        });
        tree.activate();
        return binding.getRoot();
    }

    public final void pick(Area area) {
        // The area is added before its children are checked, so a leaf ends up as the last element
        // of the list handed to onPicked.
        path.add(area);
        List children = area.getChildren();
        if (children == null || children.isEmpty()) {
            // Picking a province and then a city whose children are empty hands over the
            // two-element list of province and city.
            onPicked.invoke(new ArrayList<>(path));
            close();
        } else {
            showLevel();
        }
    }

    public final void back() {
        if (path.isEmpty()) {
            close();
        } else {
            // Dropping the last area shows its parent's list again; with one area in the path this
            // empties it and shows the top level.
            path.remove(path.size() - 1);
            showLevel();
        }
    }

    private void close() {
        FragmentStackNavigator navHost = getNavHost();
        if (navHost != null) {
            navHost.popFragment();
        }
    }

    /**
     * The provinces at the top, else the children of the last area picked; the title names the
     * path so far.
     */
    public final void showLevel() {
        // Does nothing while no binding has been inflated.
        if (binding == null) {
            return;
        }
        List areas = path.isEmpty() ? App.Companion.getMemberViewModel().getAreaTree().getAreaTree() : path.get(path.size() - 1).getChildren();
        adapter.setItems(areas);
        StringBuilder title = new StringBuilder();
        // Names are joined with no separator, so a province "A" and a city "B" give the title
        // "AB".
        for (Area area : path) {
            title.append(area.getName());
        }
        binding.txtTitle.setText(title.length() == 0 ? getString(R.string.click_to_pick) : title);
    }
}
