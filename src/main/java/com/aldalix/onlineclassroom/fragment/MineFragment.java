/*
 * Left-hand "mine" navigation pane whose radio buttons each open a page in a second panel: a
 * checked id is mapped to a page, the second navigator's stack is replaced with it, and
 * MainActivity is asked to show that panel. An existing page is reused when one of the matching
 * type is already in the navigator's fragment manager (found through the filter predicates);
 * otherwise a new one is created. The id of the open page is kept in checkedId, saved with the
 * instance state, restored in onViewCreated in landscape, and replayed after layout and whenever
 * the fragment is shown again.
 */
package com.aldalix.onlineclassroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;
import app.ui.LayoutFragment;
import app.ui.MemberInfoFragment;
import app.ui.SettingsFragment;
import app.ui.StudentSwitchFragment;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MineFragment extends LayoutFragment {
    /**
     * Id of the radio button whose page was last opened; -1 means none, and it is saved and
     * restored under the key "checkId".
     */
    public int checkedId;

    public final String logTag;

    public MineFragment() {
        this.logTag = "MineFragment";
        this.checkedId = -1;
    }

    /**
     * Takes the first fragment in the second navigator's manager that the predicate accepts and
     * returns it only if it is a BaseNavFragment. Null comes back when the navigator, manager or
     * list is missing, when nothing matches, or when the first match is not a BaseNavFragment,
     * since later matches are not looked at.
     */
    public final BaseNavFragment findFragment(Function1<? super Fragment, Boolean> loc) {
        FragmentStackNavigator navigator = getSecondNavigator();
        Fragment f = null;
        FragmentManager manager;
        Iterable<Fragment> fragments;
        if (navigator != null && (manager = navigator.getFragmentManager()) != null && (fragments = manager.getFragments()) != null) {
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                Fragment candidate = iterator.next();
                if (loc.invoke(candidate)) {
                    f = candidate;
                    break;
                }
            }
        }
        if (f instanceof BaseNavFragment) {
            return (BaseNavFragment) f;
        }
        return null;
    }

    public final RadioGroup getNavRadioGroup() {
        View view = getView();
        return view != null ? (RadioGroup) view.findViewById(R.id.navRadioGroup) : null;
    }

    /**
     * Reuses the MemberInfoFragment already held by the second navigator; a new instance is made
     * only when none is found.
     */
    public final BaseNavFragment getMyInformationFragment() {
        BaseNavFragment mInfoFragment = findFragment((MyInformationFilter.INSTANCE));
        if (mInfoFragment == null) {
            mInfoFragment = new MemberInfoFragment();
        }
        return mInfoFragment;
    }

    /**
     * Landscape only: the space from the radio group's right edge to the fragment view's right
     * edge, e.g. view width 1080 and group right 300 give 780. Null in portrait or before the
     * views exist.
     */
    public final Integer getSecondPanelOffset() {
        if (getResources().getConfiguration().orientation != 2) {
            return null;
        }
        View view = getNavRadioGroup();
        if (view == null) {
            return null;
        }
        int end = view.getRight();
        View parent = getView();
        if (parent == null) {
            return null;
        }
        return Integer.valueOf(parent.getWidth() - end);
    }

    public final BaseNavFragment getSettingsFragment() {
        BaseNavFragment settingsFragment = findFragment((SettingsFilter.INSTANCE));
        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
        }
        return settingsFragment;
    }

    public final BaseNavFragment getSwitchStudentFragment() {
        BaseNavFragment switchFragment = findFragment((SwitchStudentFilter.INSTANCE));
        if (switchFragment == null) {
            switchFragment = new StudentSwitchFragment();
        }
        return switchFragment;
    }

    /**
     * Does nothing before the fragment is attached or for null or -1. The three known ids record
     * checkedId, put their page on the second navigator and show the panel; any other id hides the
     * panel and leaves checkedId unchanged.
     */
    public final void showFragment2(Integer checkId) {
        Log.d(this.logTag, "showFragment(" + checkId);
        if (!isAdded()) {
            return;
        }
        // RadioGroup reports -1 when clearCheck runs, so the clearCheck calls in this class end
        // here without opening anything.
        boolean shouldReturn = checkId == null || checkId == -1;
        if (shouldReturn) {
            return;
        }
        if (checkId == null || checkId != R.id.rb_my_information) {
            if (checkId == null || checkId != R.id.rb_switch_student) {
                if (checkId == null || checkId != R.id.rb_settings) {
                    // Unknown ids hide the second panel.
                    MainActivity activity = getMainActivity();
                    if (activity != null) {
                        activity.hideSecondFragment();
                    }
                } else {
                    this.checkedId = checkId.intValue();
                    FragmentStackNavigator navigator = getSecondNavigator();
                    if (navigator != null) {
                        navigator.replaceStack(getSettingsFragment());
                    }
                    MainActivity activity = getMainActivity();
                    if (activity != null) {
                        // The offset is null in portrait.
                        activity.showSecondFragment(getSecondPanelOffset());
                    }
                }
            } else {
                this.checkedId = checkId.intValue();
                FragmentStackNavigator navigator = getSecondNavigator();
                if (navigator != null) {
                    navigator.replaceStack(getSwitchStudentFragment());
                }
                MainActivity activity = getMainActivity();
                if (activity != null) {
                    activity.showSecondFragment(getSecondPanelOffset());
                }
            }
        } else {
            this.checkedId = checkId.intValue();
            FragmentStackNavigator navigator = getSecondNavigator();
            if (navigator != null) {
                navigator.replaceStack(getMyInformationFragment());
            }
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.showSecondFragment(getSecondPanelOffset());
            }
        }
        // In portrait no navigation item stays checked
        if (getResources().getConfiguration().orientation == 1) {
            RadioGroup radioGroup = getNavRadioGroup();
            if (radioGroup != null) {
                radioGroup.clearCheck();
            }
        }
    }

    /**
     * Replays the stored id; with -1 nothing happens.
     */
    public static final void restoreCheckedId(MineFragment fragment) {
        fragment.showFragment2(fragment.checkedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(this.logTag, "onCreateView");
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(this.logTag, "onHiddenChanged(" + hidden);
        super.onHiddenChanged(hidden);
        // When the pane becomes visible again in landscape, the remembered page is put back into
        // the second panel; in portrait nothing is reopened.
        if (getResources().getConfiguration().orientation == 2 && !hidden) {
            showFragment2(this.checkedId);
        }
    }

    public static final void onNavChecked(MineFragment fragment, RadioGroup radioGroup, int checkedId) {
        fragment.showFragment2(Integer.valueOf(checkedId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewCreated.
        outState.putInt("checkId", this.checkedId);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Log.d(this.logTag, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        RadioGroup navRadioGroup = getNavRadioGroup();
        if (navRadioGroup != null) {
            // The listener is removed so the restoring setChecked below does not call
            // showFragment2 before the view has been laid out.
            navRadioGroup.setOnCheckedChangeListener(null);
        }
        boolean orientationIsLands = getResources().getConfiguration().orientation == 2;
        if (orientationIsLands) {
            // Without saved state, landscape starts on the my-information item.
            int checkerId = R.id.rb_my_information;
            if (savedInstanceState != null) {
                checkerId = savedInstanceState.getInt("checkId", checkerId);
            }
            this.checkedId = checkerId;
            // If no view carries the restored id, nothing is checked here.
            RadioButton radioButton = (RadioButton) view.findViewById(this.checkedId);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
            // Posted so that showFragment2 runs after layout, when getRight and getWidth return
            // real sizes for the panel offset instead of zero.
            view.post(new Runnable() {
                @Override
                public void run() {
                    restoreCheckedId(MineFragment.this);
                }
            });
        } else {
            // Portrait starts with no item checked; the listener is still detached, so no callback
            // fires.
            RadioGroup radioGroup = getNavRadioGroup();
            if (radioGroup != null) {
                radioGroup.clearCheck();
            }
        }
        RadioGroup radioGroup = getNavRadioGroup();
        if (radioGroup != null) {
            // Attached last, so only later check changes, such as taps or clearCheck, reach
            // showFragment2.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    onNavChecked(MineFragment.this, radioGroup, checkedId);
                }
            });
        }
    }
}
