/*
 * Shows the classroom chat by handing view creation and lifecycle events to a ChatFragment helper.
 * It also opens detail screens when a message is clicked. The helper is built lazily in classroom
 * mode with two click handlers: one calls showTextMessage to open the sender's contact detail, and
 * the other calls showImageMessage to open an image viewer over all image messages. Both paths
 * reuse a matching fragment already in the navigator's manager, or create one, then push it. In
 * onViewCreated, the host and title view are set before the helper's own onViewCreated.
 */
package com.aldalix.onlineclassroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import adapter.ChatMessageViewHolder;

import com.aldalix.onlineclassroom.R;

import app.ui.BaseTopBarFragment;
import app.ui.ChatFragment;
import app.ui.ClassroomContactDetailFragment;
import app.ui.FragmentStackNavigator;
import app.ui.WatchImagesFragment;

import app.ui.widget.ChatRecyclerViewAdapter;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClassroomChatFragment extends BaseTopBarFragment {
    /**
     * First reached from onCreateView through getChatHelper(), so both click listeners are in
     * place before the helper builds its view.
     */
    public final Lazy<ChatFragment> chatHelper = LazyKt.lazy(() -> {
        final ChatFragment helper = new ChatFragment();

        helper.setInClassroom(true);
        helper.setEventSixListener(new TextMessageClickHandler(this));
        helper.setEventTwoListener(new ImageMessageClickHandler(this));

        return helper;
    });

    public ClassroomChatFragment() {
        super(R.layout.fragment_chat);
    }

    public final ChatFragment getChatHelper() { return chatHelper.getValue(); }

    /**
     * Takes the first ClassroomContactDetailFragment in the manager's list; with no navigator, no
     * manager or no match, a new instance is returned.
     */
    public final ClassroomContactDetailFragment findOrCreateTextFragment() {
        final FragmentStackNavigator navHost = getNavHost();
        Fragment foundFragment = null;
        FragmentManager manager;
        List<Fragment> fragments;
        if (navHost != null && (manager = navHost.getManager()) != null && (fragments = manager.getFragments()) != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ClassroomContactDetailFragment) {
                    foundFragment = fragment;
                    break;
                }
            }
        }

        // instanceof is false for null, so a failed search falls through to a new fragment.
        final ClassroomContactDetailFragment newFragment = (foundFragment instanceof ClassroomContactDetailFragment) ?
                (ClassroomContactDetailFragment)foundFragment :
                new ClassroomContactDetailFragment();

        return newFragment;
    }

    /**
     * Same search as findOrCreateTextFragment, but for WatchImagesFragment.
     */
    public final WatchImagesFragment findOrCreateImageFragment() {
        final FragmentStackNavigator navHost = getNavHost();
        Fragment foundFragment = null;
        FragmentManager manager;
        List<Fragment> fragments;
        if (navHost != null && (manager = navHost.getManager()) != null && (fragments = manager.getFragments()) != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof WatchImagesFragment) {
                    foundFragment = fragment;
                    break;
                }
            }
        }
        final WatchImagesFragment newFragment = (foundFragment instanceof WatchImagesFragment) ?
                (WatchImagesFragment)foundFragment :
                new WatchImagesFragment();
        return newFragment;
    }
    /**
     * Returns silently if the holder, the sender id or the navigator is missing; the presenter
     * receives the sender id before the push so the detail opens on that user.
     */
    public final void showTextMessage(ChatRecyclerViewAdapter adapter, ChatMessageViewHolder holder) {
        if (holder == null) return;
        final String senderId = holder.getSenderUserId();
        if (senderId == null) return;
        final FragmentStackNavigator host = getNavHost();
        if (host == null) return;

        final ClassroomContactDetailFragment newFragment = findOrCreateTextFragment();
        newFragment.getPresenter().setUserId(senderId);
        host.pushFragment(newFragment);
    }

    public final void showImageMessage(ChatRecyclerViewAdapter adapter, ChatMessageViewHolder holder) {
        if (holder == null) return;
        if (adapter == null) return;
        final V2TIMMessage message = holder.getMessage();
        if (message == null) return;

        final List otherMessages = new ArrayList();

        // Images are collected in reverse order, so the clicked one's position is mirrored below
        int index = 0;
        // Trace with messages [A img, B text, C img, D img] and C clicked: A gives [A]; B is
        // skipped; C sets index=1 and gives [C,A]; D gives [D,C,A]. The position is then 3-1-1=1,
        // which is C.
        for (V2TIMMessage it : (List<V2TIMMessage>) adapter.getUploadingMessages()) {
            // Messages without an image element are skipped and take no position.
            if (it == null || it.getImageElem() == null) continue;
            if (Intrinsics.areEqual(it.getMsgID(), message.getMsgID())) {
                // When no message id matches, index stays 0, so the position becomes size-1, the
                // first image in adapter order.
                index = otherMessages.size();
            }
            final V2TIMImageElem imageElem = it.getImageElem();
            otherMessages.add(0, imageElem);
        }

        // The navigator is checked only after the list is built; without one, the collected list
        // is dropped.
        final FragmentStackNavigator host = getNavHost();
        if (host == null) return;

        final WatchImagesFragment newFragment = findOrCreateImageFragment();
        newFragment.getController().setImages(otherMessages, otherMessages.size() - index - 1);
        host.pushFragment(newFragment);
    }

    public static final Companion Companion = new Companion();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ClassroomChatFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ClassroomChatFragment", "onCreateView");

        // The root view comes from the helper, which owns its inflation.
        final View root = getChatHelper().createView(inflater, container, savedInstanceState);

        return (View)root;
    }

    @Override
    public void onResume() {
        Log.d("ClassroomChatFragment", "onResume");
        super.onResume();
        getChatHelper().onResumeRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("ClassroomChatFragment", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The helper writes its draft into the same bundle after super has saved its own state.
        getChatHelper().saveDraft(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("ClassroomChatFragment", "onHiddenChanged(" + hidden + ")");
        super.onHiddenChanged(hidden);
        // The hidden flag is passed on unchanged so the helper can react to being shown or hidden.
        getChatHelper().onVisibilityToggled(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("ClassroomChatFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Host and title view must be set before the helper's onViewCreated uses them.
        getChatHelper().setHost(this);
        getChatHelper().setTitleView(getTitleView());
        // Hides the temporary-classroom button when the layout contains it; the Optional skips an
        // absent view.
        Optional.ofNullable(view.findViewById(R.id.btn_chat_create_temp_classroom))
                .ifPresent(it -> ((View)it).setVisibility(View.GONE));

        getChatHelper().onViewCreated(view, savedInstanceState);

        // Clicking the nav view pops the top fragment through onFloatingButtonClick.
        Optional.ofNullable(getNavView()).ifPresent(it -> {
            ((View)it).setOnClickListener(navView -> onFloatingButtonClick(navView));
        });
    }

    private void onFloatingButtonClick(View view) {
        isBackEnabled();
        // Nothing is popped when no navigator is attached.
        final FragmentStackNavigator host = getNavHost();
        if (host != null) host.popFragment();
    }

    @Override
    public void onDestroyView() {
        // The helper releases its view references before super tears the view down.
        getChatHelper().releaseView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d("ClassroomChatFragment", "onDestroy");
        super.onDestroy();
        getChatHelper().logOnDestroy();
    }

    public static final class Companion  {
    }

    /**
     * Static bridges that the click-handler classes call to reach the fragment's show methods.
     */
    public static final void onTextMessageClick(ClassroomChatFragment owner, ChatRecyclerViewAdapter adapter, ChatMessageViewHolder holder) { owner.showTextMessage(adapter, holder); }

    public static final void onImageMessageClick(ClassroomChatFragment owner, ChatRecyclerViewAdapter adapter, ChatMessageViewHolder holder) { owner.showImageMessage(adapter, holder); }
}
