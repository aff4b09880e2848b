package com.aldalix.onlineclassroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.MainActivityBinding;
import app.display.AppUtilsKt;
import app.display.StatusBarHelper;
import app.ui.BaseNavFragment;
import app.ui.ContactListFragment;
import app.ui.ConversationListFragment;
import app.ui.FragmentStackNavigator;
import app.util.ToastHelper;

import com.aldalix.component.PickPhotoComponent;
import com.aldalix.component.TakePhotoComponent;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.fragment.MineFragment;
import com.aldalix.onlineclassroom.fragment.TempClassroomFragment;
import com.aldalix.onlineclassroom.fragment.TimetableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: five tabs (lessons, conversations, contacts, temp classroom, mine) in one pane and
 * the detail pages of the lists in a second pane. The second pane lies beside the list when a
 * caller gives it a width (landscape), and covers the tab otherwise; it closes when its stack
 * empties.
 */
public final class MainActivity extends NsbBaseActivity implements PhotoTaker {
    public static final String TAG = "MainActivity";
    /**
     * Extras of the message notification: the chat to open (group or user) and the tab to show.
     */
    public static final String GROUP_ID = "GROUP_ID";
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    public static final String GOTO_TAB_IDX = "GOTO_TAB_IDX";

    public static final int TAB_LESSONS = 0;
    public static final int TAB_CONVERSATIONS = 1;
    public static final int TAB_CONTACTS = 2;
    public static final int TAB_TEMP_CLASSROOM = 3;
    public static final int TAB_MINE = 4;

    public MainActivityBinding binding;
    public FragmentStackNavigator tabNavigator;
    public FragmentStackNavigator secondNavigator;
    public BaseNavFragment[] tabs;
    public ToggleButton[] tabButtons;
    public int currentTab = -1;

    private int requestCodeCounter = 2000;
    private final List<TakePhotoComponent> takePhotoJobs = new ArrayList<>();
    private final List<PickPhotoComponent> pickPhotoJobs = new ArrayList<>();
    /** A classroom was started and the calls queued with that start have not all run yet. */
    private boolean classroomStarting;

    public final MainActivityBinding getBinding() {
        return binding;
    }

    public final String getTag() {
        return TAG;
    }

    public final FragmentStackNavigator getTabNavigator() {
        return tabNavigator;
    }

    /**
     * The navigator of the second pane. Kotlin pages take it as their FragmentNavigator.
     */
    public final FragmentStackNavigator getSecondNavigator() {
        return secondNavigator;
    }

    public final ConversationListFragment getConversationFragment() {
        return (ConversationListFragment) tabs[TAB_CONVERSATIONS];
    }

    public final int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Portrait on phones, landscape on tablets, as on the login screen.
        boolean isSmallScreen = AppUtilsKt.isSmallScreen(this);
        setRequestedOrientation(isSmallScreen ? 1 : 6);
        StatusBarHelper.INSTANCE.applyStatusBarMode(this, true, false);
        super.onCreate(bundle);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (isSmallScreen) {
            binding.getRoot().setPadding(0, AppUtilsKt.getStatusBarHeight(), 0, 0);
        }
        FragmentManager manager = getSupportFragmentManager();
        tabNavigator = new FragmentStackNavigator(manager, binding.tabFragmentContainer.getId());
        secondNavigator = new FragmentStackNavigator(manager, binding.secondFragmentContainer.getId());
        secondNavigator.setForwardEnterAnim(R.anim.enter_from_right);
        secondNavigator.setForwardExitAnim(R.anim.leave_to_left);
        secondNavigator.setBackEnterAnim(R.anim.enter_from_left);
        secondNavigator.setBackExitAnim(R.anim.leave_to_right);
        secondNavigator.setEmptyListener(this::hideSecondFragment);
        // Tabs restored by the fragment manager after a recreation are reused.
        tabs = new BaseNavFragment[]{
                findOrCreate(manager, TimetableFragment.class),
                findOrCreate(manager, ConversationListFragment.class),
                findOrCreate(manager, ContactListFragment.class),
                findOrCreate(manager, TempClassroomFragment.class),
                findOrCreate(manager, MineFragment.class)
        };
        tabButtons = new ToggleButton[]{
                binding.btnTabBarLessons,
                binding.btnTabBarConversations,
                binding.btnTabBarContacts,
                binding.btnTabBarTempClassroom,
                binding.btnTabBarMine
        };
        for (int i = 0; i < tabButtons.length; i++) {
            final int idx = i;
            tabButtons[i].setOnClickListener(v -> setCurrentTab(idx));
        }
        hideSecondFragment();
        // The IM follows the current student from the start, so chats and their history load at once.
        com.aldalix.onlineclassroom.App.Companion.getConversationManager();
        setCurrentTab(TAB_LESSONS);
        handleIntent(getIntent());
    }

    private static BaseNavFragment findOrCreate(FragmentManager manager, Class<? extends BaseNavFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (BaseNavFragment) fragment;
            }
        }
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A message notification names the tab to show and the chat to open in it.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int idx = intent.getIntExtra(GOTO_TAB_IDX, -1);
        if (idx >= 0) {
            setCurrentTab(idx);
        }
        String userId = intent.getStringExtra(CONVERSATION_ID);
        String groupId = intent.getStringExtra(GROUP_ID);
        if (userId != null || groupId != null) {
            // The conversation list opens the chat through its own host reference, which it gets
            // once its transaction has run.
            getSupportFragmentManager().executePendingTransactions();
            getConversationFragment().openConversationById(userId, groupId);
        }
    }

    /**
     * Shows the tab at idx and checks its button alone; an unknown index does nothing.
     */
    public final void setCurrentTab(int idx) {
        if (idx < 0 || idx >= tabs.length) {
            return;
        }
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setChecked(i == idx);
        }
        currentTab = idx;
        tabNavigator.showFragment(idx, tabs[idx]);
    }

    /**
     * Shows the second pane: width pixels wide at the end of the screen, or over the whole tab
     * when width is null.
     */
    public final void showSecondFragment(Integer width) {
        View pane = binding.secondFragmentContainer;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pane.getLayoutParams();
        if (width != null && width > 0) {
            params.width = width;
            params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        } else {
            params.width = 0;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        pane.setLayoutParams(params);
        pane.setVisibility(View.VISIBLE);
    }

    public final void hideSecondFragment() {
        binding.secondFragmentContainer.setVisibility(View.GONE);
    }

    public final boolean isSecondFragmentShown() {
        return binding.secondFragmentContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the classroom that an entry job (lesson, invite code, chat invite) has just resolved. Each entry adds a
     * listener to the one shared entry job, so an entry made again calls this once per listener, all queued together:
     * only the first of them starts a classroom.
     */
    public final void turnToClassroomActivity() {
        if (classroomStarting) return;
        classroomStarting = true;
        getWindow().getDecorView().post(() -> classroomStarting = false);
        startActivity(new Intent().setClassName(this, "com.aldalix.onlineclassroom.activity.ClassroomActivity"));
    }

    @Override
    public void onBackPressed() {
        // The second pane takes back first; a pane whose stack can't pop is just closed.
        if (isSecondFragmentShown()) {
            if (!secondNavigator.onBackPressed()) {
                hideSecondFragment();
            }
            return;
        }
        if (getDoubleBack().tryPass()) {
            finish();
        } else {
            ToastHelper.showShortResToast(this, R.string.back_again_to_exit_app, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // PhotoTaker: photo jobs of the chat pages, keyed by their request codes.

    @Override
    public int createRequestCode() {
        requestCodeCounter += 1;
        return requestCodeCounter;
    }

    @Override
    public TakePhotoComponent findTakePhotoJob(int requestCode) {
        for (TakePhotoComponent job : takePhotoJobs) {
            if (job.getRequestCode() == requestCode) {
                return job;
            }
        }
        return null;
    }

    @Override
    public PickPhotoComponent findPickPhotoJob(int requestCode) {
        for (PickPhotoComponent job : pickPhotoJobs) {
            if (job.getRequestCode() == requestCode) {
                return job;
            }
        }
        return null;
    }

    @Override
    public boolean addTakePhotoJob(@NonNull TakePhotoComponent job) {
        return !takePhotoJobs.contains(job) && takePhotoJobs.add(job);
    }

    @Override
    public boolean addPickPhotoJob(@NonNull PickPhotoComponent job) {
        return !pickPhotoJobs.contains(job) && pickPhotoJobs.add(job);
    }

    @Override
    public boolean removeTakePhotoJob(@NonNull TakePhotoComponent job) {
        return takePhotoJobs.remove(job);
    }

    @Override
    public boolean removePickPhotoJob(@NonNull PickPhotoComponent job) {
        return pickPhotoJobs.remove(job);
    }
}
