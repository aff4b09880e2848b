/*
 * Drives a chat screen for one conversation at a time without being an Android fragment itself. It
 * offers lifecycle-style entry points for a weakly held BaseNavFragment host (createView,
 * saveDraft, onVisibilityToggled, onResumeRefresh, releaseView), and every view, context and
 * activity lookup goes through the binding in ui, so these lookups all yield null before
 * createView and after releaseView. selectConversation binds a per-conversation
 * ChatRecyclerViewAdapter from SessionManager and registers this object as its event handler, so
 * adapter events come back through onEventHappen. Typed text, emoticons, picked or captured photos
 * and temp classroom invites all become V2TIMMessage objects that end in sendMessage. createView
 * and releaseView must be paired, because createView registers a conversations observer with
 * observeForever and attaches shared emoticon adapters and hide-input views that releaseView takes
 * back.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChatMessageViewHolder;

import app.account.ClassroomEntryJob;
import app.account.TempClassroomRefresh;
import app.animation.Debouncer;
import app.animation.JobState;
import app.animation.ResultHub;
import app.binding.ChatFragmentBinding;
import app.binding.ComplaintsBadChatBinding;
import app.blackboard.image.ImageDecodeTask;
import app.classroom.data.ConversationM;
import app.classroom.monitor.CameraCapture;
import app.display.AppUtilsKt;
import app.request.ImagePickRequest;
import app.model.EmoticonPack;
import app.ui.widget.ChatRecyclerViewAdapter;
import app.ui.widget.EmoticonDetailAdapter;
import app.ui.widget.EmoticonTabAdapter;
import app.ui.widget.EventHandler;
import app.ui.widget.SessionManager;
import app.ui2.BottomMarginAdjuster;
import app.ui2.HideInputHelper;
import app.ui2.PermissionRequest2;
import app.util.JsonUtilsKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.base.ChatRecyclerViewLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.aldalix.onlineclassroom.activity.NsbBaseActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ChatFragment implements EventHandler, EmoticonDetailAdapter.Companion.OnEmoticonClickListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Set by setInClassroom; while true, event 1 shows a toast instead of entering a temp
     * classroom from a chat invite.
     */
    public boolean inClassroom;
    /**
     * Callbacks supplied from outside for adapter events 6 and 2; each receives the event's
     * adapter and view holder and is skipped while null.
     */
    public Function2 eventSixListener;
    public Function2 eventTwoListener;
    /**
     * The conversation currently bound, read by getUserId, getGroupId and getRoomId; only
     * selectConversation replaces it, and only when the user or group id differs.
     */
    public ConversationM conversation;
    /**
     * Created in createView around the root and the input row; the emoticon and other-message
     * panels size it to 40% of the root height, and hiding the chat resets it.
     */
    public BottomMarginAdjuster bottomMarginAdjuster;
    /**
     * Adapter for the bound conversation from SessionManager; null until a conversation is
     * selected, and while null, sends are dropped and createView attaches no adapter.
     */
    public ChatRecyclerViewAdapter chatAdapter;
    /**
     * Whether the list could not scroll further down at the last event 4; event 5 auto-scrolls to
     * position 0 only when this is true.
     */
    public boolean atBottom;
    /**
     * View binding set first in createView and cleared last in releaseView; every view getter,
     * getContext and getActivity return null while it is null.
     */
    public ChatFragmentBinding ui;
    /**
     * Weak references, so a title view or host that goes away is not kept alive; both start empty,
     * so getTitleView and getHost return null until their setters run.
     */
    public WeakReference titleViewRef = new WeakReference<>(null);
    public WeakReference hostRef = new WeakReference<>(null);
    /**
     * Registered with observeForever in createView and removed in releaseView; removal only works
     * because both calls pass this same field instance.
     */
    public final Observer conversationsObserver = value -> onConversationsChanged(this, (List) value);
    /**
     * One read callback of each kind is reused for every markMessagesAsRead call rather than
     * created per call.
     */
    public final C2cReadCallback c2cReadCallback = new C2cReadCallback();
    public final GroupReadCallback groupReadCallback = new GroupReadCallback();
    /**
     * Added to the classroom entry hub by event 1; errors and rejections both show the
     * failed-to-enter message, and only completion navigates.
     */
    public final ResultHub.Listener enterClassroomCallback = new ResultHub.Listener() {
        @Override
        public void onError(int i, Exception err) {
            Intrinsics.checkNotNullParameter(err, "err");
            Log.w("ChatFragmentInner", "enterClassroomByInviteCode Fatal.[" + i + "]" + err);
            err.printStackTrace();
            AppUtilsKt.showResultResId(new JobState.Fatal(i, err, null, 4, null), ChatFragment.this.getActivity(), R.string.failed_to_enter_classroom);
        }

        @Override
        public void onFailure(int i, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Log.w("ChatFragmentInner", "enterClassroomByInviteCode Rejected.[" + i + "]" + msg);
            AppUtilsKt.showResultResId(new JobState.Rejected(i, msg, null, 4, null), ChatFragment.this.getActivity(), R.string.failed_to_enter_classroom);
        }

        @Override
        public void onComplete() {
            MainActivity mainActivity;
            // Navigation needs a MainActivity; with any other activity, or none, the completed
            // entry is dropped without a log line.
            Activity activity = ChatFragment.this.getActivity();
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            } else {
                mainActivity = null;
            }
            if (mainActivity == null) {
                return;
            } else {
                Log.d("ChatFragmentInner", "enterClassroomByInviteCode Resolved.");
                mainActivity.turnToClassroomActivity();
                return;
            }
        }
    };
    /**
     * Shared by every event 1, so all invite taps on this chat view go through this one Debouncer
     * instance.
     */
    public final Debouncer debouncer = new Debouncer(1000L, null, 2, null);

    /**
     * Any menu item counts as handled, since true is returned for every id; only the complaints
     * item opens the complaint popup.
     */
    public static final boolean onMoreMenuItemClick(ChatFragment chatFragment, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        if (menuItem.getItemId() == R.id.menu_item_complaints_bad_chat) {
            chatFragment.showComplaintPopup();
        }
        return true;
    }

    /**
     * Closing the more menu triggers no further action.
     */
    public static final void onMoreMenuDismiss(PopupMenu popupMenu) {
    }

    /**
     * Runs from the Runnable posted in createView rather than inline, so the scroll happens on a
     * later turn of the main looper, after the list has its adapter and layout manager.
     */
    public static final void scrollChatListToStart(ChatFragmentBinding chatFragmentBinding) {
        Intrinsics.checkNotNullParameter(chatFragmentBinding, "$ui");
        chatFragmentBinding.chatRecyclerView.scrollToPosition(0);
    }

    // Switches to the first conversation that matches the current one by conversation, user or group id.
    public static final void onConversationsChanged(ChatFragment chatFragment, List list) {
        Object object;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "value");
        Iterator iterator = list.iterator();
        ConversationM conversationM;
        // A candidate field that is null never matches, even when the current id is also null.
        // Example: with the current conversation holding userId u1 and no group, a candidate with
        // conversationId c9 and userId u1 fails the first test, passes the second, and ends the
        // loop.
        do {
            if (!iterator.hasNext()) {
                object = null;
                break;
            }
            object = iterator.next();
            conversationM = (ConversationM) object;
        } while (!(conversationM.getConversationId() != null && Intrinsics.areEqual(conversationM.getConversationId(), chatFragment.getRoomId())
                || conversationM.getUserId() != null && Intrinsics.areEqual(conversationM.getUserId(), chatFragment.getUserId())
                || conversationM.getGroupId() != null && Intrinsics.areEqual(conversationM.getGroupId(), chatFragment.getGroupId())));

        // An empty list or no match leaves everything untouched; a match with the same user and
        // group ids only makes selectConversation refresh the title when the name changed.
        ConversationM match = (ConversationM) object;
        if (match == null) {
            return;
        }
        chatFragment.selectConversation(match);
    }

    /**
     * Posted from selectConversation so the list is scrolled to position 0 after the new adapter
     * is set; the view may be gone by then, hence the null check.
     */
    public static final void scrollMessageListToStart(ChatFragment chatFragment) {
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        RecyclerView view = chatFragment.getMessageList();
        if (view != null) {
            view.scrollToPosition(0);
        }
    }

    /**
     * These static accessors and invoke helpers let the local handler classes reach members
     * through the ChatFragment passed in.
     */
    public static final ChatRecyclerViewAdapter getChatAdapter(ChatFragment chatFragment) {
        return chatFragment.chatAdapter;
    }

    public static final ImageButton getOtherMessageButton(ChatFragment chatFragment) {
        return chatFragment.getOtherMessageView();
    }

    public static final Button getSendButton(ChatFragment chatFragment) {
        return chatFragment.getSendView();
    }

    public static final void invokeCloudDisc(ChatFragment chatFragment) {
        chatFragment.onClickCloudDisc();
    }

    public static final void invokeEmoticon(ChatFragment chatFragment) {
        chatFragment.onClickEmoticon();
    }

    public static final void invokeMore(ChatFragment chatFragment) {
        chatFragment.onClickMore();
    }

    /**
     * Undoes the dimming from showComplaintPopup by setting the window alpha back to 1.0; the
     * changed params take effect only once they are written back with setAttributes.
     */
    public static final void restoreWindowAlpha(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.alpha = 1.0f;
        }
        Window currentWindow = activity.getWindow();
        if (currentWindow != null) {
            currentWindow.setAttributes(layoutParams);
        }
    }

    public static final void invokeOtherMessage(ChatFragment chatFragment) {
        chatFragment.onClickOtherMsg();
    }

    public static final void invokePickPhoto(ChatFragment chatFragment) {
        chatFragment.onClickPickPhotoAndSend();
    }

    public static final void invokeSend(ChatFragment chatFragment) {
        chatFragment.onClickSend();
    }

    public static final void invokeTakePhoto(ChatFragment chatFragment) {
        chatFragment.onClickTakePhotoAndSend();
    }

    public static final void invokeSendImage(ChatFragment chatFragment, String filePath) {
        chatFragment.sendImage(filePath);
    }

    public static final void invokeSendMessage(ChatFragment chatFragment, V2TIMMessage msg, V2TIMOfflinePushInfo pushInfo) {
        chatFragment.sendMessage(msg, pushInfo);
    }

    /**
     * Null before setHost is called, or once the host has been garbage collected.
     */
    public final BaseNavFragment getHost() {
        return (BaseNavFragment) this.hostRef.get();
    }

    public final String getGroupId() {
        ConversationM conversation = getConversation();
        return conversation != null ? conversation.getGroupId() : null;
    }

    public final ResultHub.Listener getEnterRoomCallback() {
        return this.enterClassroomCallback;
    }

    public final TextView getTitleView() {
        return (TextView) this.titleViewRef.get();
    }

    public final String getUserId() {
        ConversationM conversation = getConversation();
        return conversation != null ? conversation.getUserId() : null;
    }

    /**
     * Every view getter follows this pattern: null when there is no binding, so callers must cope
     * with views that are gone.
     */
    public final ConstraintLayout getRootView() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.getRoot();
        }
        return null;
    }

    public final ViewFlipper getContentFlipper() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.bottomViewFlipper;
        }
        return null;
    }

    public final ImageButton getOtherMessageView() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.btnOtherMessage;
        }
        return null;
    }

    public final Button getSendView() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.btnSendMessage;
        }
        return null;
    }

    public final RecyclerView getMessageList() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.chatRecyclerView;
        }
        return null;
    }

    public final EditText getInputEditText() {
        ChatFragmentBinding binding = this.ui;
        if (binding != null) {
            return binding.edtInputMessage;
        }
        return null;
    }

    /**
     * False when no host was set or it was collected, so event 5 then skips marking messages read.
     */
    public final boolean isFragmentVisible() {
        Fragment fragment = getHost();
        if (fragment != null) {
            return fragment.isVisible();
        }
        return false;
    }

    /**
     * Marks read on the IM side for whichever ids are present. A conversation with both a
     * non-blank user id and a non-blank group id gets both calls; one with neither gets none.
     * Example: userId u1 with a blank groupId gives only the one-to-one call.
     */
    public final void markMessagesAsRead() {
        ConversationM conversation = getConversation();
        if (conversation == null) {
            return;
        }
        String userId = conversation.getUserId();
        String groupId = conversation.getGroupId();
        // z ends false, which allows the group call, only when groupId is non-null and
        // StringsKt.isBlank(groupId) is false. This is the same test applied to userId above.
        boolean z = true;

        // Blank means empty or whitespace only, so a user id made of spaces is skipped just like a
        // null one.
        if ((userId == null || StringsKt.isBlank(userId) ? false : true) != false) {
            App.Companion.getImManager().markC2CMessageAsRead(userId, this.c2cReadCallback);
        }
        if (groupId != null && !StringsKt.isBlank(groupId)) {
            z = false;
        }
        if (!z) {
            App.Companion.getImManager().markGroupMessageAsRead(groupId, this.groupReadCallback);
        }
    }

    /**
     * Returns whatever hideSoftInput reports for the host, or true when there is no host.
     */
    public final boolean isHostInactive() {
        BaseNavFragment baseNavFragment = getHost();
        if (baseNavFragment != null) {
            return com.aldalix.UtilsKt.hideSoftInput(baseNavFragment);
        }
        return true;
    }

    /**
     * Only logs; the cloud disc button has no other effect here.
     */
    public final void onClickCloudDisc() {
        Log.d("ChatFragmentInner", "onClickCloudDisc");
    }

    /**
     * Creates a temp classroom through a TempClassroomRefresh job and, on success, posts its
     * invite into this chat; rejected and fatal results both show the cannot-create message.
     */
    public final void onClickCreateTempClassroom() {
        Log.d("ChatFragmentInner", "onClickCreateTempClassroom");
        final class FatalHandler extends Lambda implements Function2 {
            public FatalHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object job, Object state) {
                invoke((TempClassroomRefresh) job, (JobState.Fatal) state);
                return Unit.INSTANCE;
            }

            /**
             * Fatal and rejected results use the same string resource and differ only in the
             * JobState handed to showResultResId.
             */
            public final void invoke(TempClassroomRefresh job, JobState.Fatal fatal) {
                Intrinsics.checkNotNullParameter(job, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(fatal, "it");
                AppUtilsKt.showResultResId(fatal, ChatFragment.this.getContext(), R.string.cannot_create_temp_classroom);
            }
        }
        final class RejectedHandler extends Lambda implements Function2 {
            public RejectedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object job, Object state) {
                invoke((TempClassroomRefresh) job, (JobState.Rejected) state);
                return Unit.INSTANCE;
            }

            public final void invoke(TempClassroomRefresh job, JobState.Rejected rejected) {
                Intrinsics.checkNotNullParameter(job, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(rejected, "it");
                AppUtilsKt.showResultResId(rejected, ChatFragment.this.getContext(), R.string.cannot_create_temp_classroom);
            }
        }
        // Once the temp classroom exists, its invite code is sent as a custom message.
        final class ResolvedHandler extends Lambda implements Function2 {
            public ResolvedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object job, Object state) {
                invoke((TempClassroomRefresh) job, (JobState.Resolved) state);
                return Unit.INSTANCE;
            }

            public final void invoke(TempClassroomRefresh tempClassroomRefresh, JobState.Resolved resolved) {
                Intrinsics.checkNotNullParameter(tempClassroomRefresh, "job");
                Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
                // Checked at resolve time: a null message manager turns a resolved job into the
                // cannot-create toast, and nothing is sent.
                V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
                if (messageManager == null) {
                    ToastHelper.showShortResToast(ChatFragment.this.getContext(), R.string.cannot_create_temp_classroom, null);
                    return;
                }

                // Builds an object with type added before data, so for invite code ABC the payload
                // string is {"type":"temp_class","data":{"invite_code":"ABC"}}.
                JsonObject jObj = new JsonObject();
                JsonObject jData = new JsonObject();
                JsonUtilsKt.setString(jData, "invite_code", tempClassroomRefresh.getInviteCode());
                JsonUtilsKt.setString(jObj, "type", "temp_class");
                JsonUtilsKt.setObject(jObj, "data", jData);

                String strData = jObj.toString();
                Intrinsics.checkNotNullExpressionValue(strData, "jObj.toString()");

                // Encoded with the charset Charsets.UTF_8, so any reader of the custom data must decode
                // with the same charset.
                byte[] _CustomData = strData.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(_CustomData, "this as java.lang.String).getBytes(charset)");
                V2TIMMessage msg = messageManager.createCustomMessage(_CustomData);

                // The push description is a fixed label rather than the invite code, so the
                // offline notification does not contain the code.
                V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
                pushInfo.setDesc("[临时课室]");
                pushInfo.setTitle("收到一条消息");

                // Goes through the static helper because this runs inside a local class; it ends
                // in the same sendMessage as typed text.
                invokeSendMessage(ChatFragment.this, msg, pushInfo);
            }
        }
        // The temp classroom is the current user's, as the temp classroom tab asks for it.
        TempClassroomRefresh refreshJob = new TempClassroomRefresh();
        // Inputs are set before activate. The handlers are attached through observeOnCreate,
        // observeOnPause and observeOnStart, and their parameter types pair them with the
        // resolved, rejected and fatal results.
        refreshJob.putInput("userId", App.Companion.getSession().getUserId());
        refreshJob.putInput("token", App.Companion.getSession().getToken());
        ((TempClassroomRefresh) ((TempClassroomRefresh) ((TempClassroomRefresh) refreshJob
                .observeOnCreate(new ResolvedHandler()))
                .observeOnPause(new RejectedHandler()))
                .observeOnStart(new FatalHandler()))
                .activate();
    }

    /**
     * Toggles the emoticon panel, which is child 1 of the bottom flipper. When another child
     * shows, it reserves space and switches to child 1; when child 1 already shows, it returns
     * focus and the keyboard to the input and goes back to child 0.
     */
    public final void onClickEmoticon() {
        Log.d("ChatFragmentInner", "onClickEmoticon");
        ConstraintLayout rootView = getRootView();
        if (rootView == null) {
            return;
        }
        ViewFlipper viewFlipper = getContentFlipper();
        if (viewFlipper == null) {
            return;
        }
        if (viewFlipper.getDisplayedChild() != 1) {
            BottomMarginAdjuster adjuster = this.bottomMarginAdjuster;
            if (adjuster != null) {
                // Example: a root 1234 px tall gives (int)(1234 * 0.4) = 493, with the fraction
                // dropped by the cast.
                adjuster.updateForKeyboard((int) (((double) rootView.getHeight()) * 0.4d));
            }
            viewFlipper.setDisplayedChild(1);
            return;
        }
        // Focus is requested before the keyboard is shown, so the keyboard opens for the input
        // field.
        EditText _InputEditText = getInputEditText();
        if (_InputEditText != null) {
            _InputEditText.requestFocus();
        }

        EditText _InputEditText2 = getInputEditText();
        if (_InputEditText2 != null) {
            AppUtilsKt.showSoftKeyboard(_InputEditText2);
        }

        viewFlipper.setDisplayedChild(0);
    }

    /**
     * Shows the more menu anchored on btnMore; without a context or binding, the tap does nothing.
     */
    public final void onClickMore() {
        Log.d("ChatFragmentInner", "onClickMore");
        Context context = getContext();
        if (context == null) {
            return;
        }
        ChatFragmentBinding chatFragmentBinding = this.ui;
        if (chatFragmentBinding != null) {
            ImageButton imageButton = chatFragmentBinding.btnMore;
            if (imageButton != null) {
                PopupMenu popupMenu = new PopupMenu(context, imageButton);
                popupMenu.getMenuInflater().inflate(R.menu.chat_more_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new PopupMenu.OnMenuItemClickListener() {
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        return onMoreMenuItemClick(ChatFragment.this, menuItem);
                    }
                }));
                popupMenu.setOnDismissListener((PopupMenu.OnDismissListener) (new PopupMenu.OnDismissListener() {
                    public final void onDismiss(PopupMenu popupMenu) {
                        onMoreMenuDismiss(popupMenu);
                    }
                }));
                popupMenu.show();
            }
        }
    }

    /**
     * Same toggle as onClickEmoticon, but for child 2. Switching over from the emoticon panel also
     * takes the first branch and updates the margin again.
     */
    public final void onClickOtherMsg() {
        Log.d("ChatFragmentInner", "onClickOtherMsg");
        ConstraintLayout rootView = getRootView();
        if (rootView == null) {
            return;
        }
        ViewFlipper viewFlipper = getContentFlipper();
        if (viewFlipper == null) {
            return;
        }
        if (viewFlipper.getDisplayedChild() != 2) {
            BottomMarginAdjuster adjuster = this.bottomMarginAdjuster;
            if (adjuster != null) {
                adjuster.updateForKeyboard((int) (((double) rootView.getHeight()) * 0.4d));
            }
            viewFlipper.setDisplayedChild(2);
            return;
        }
        EditText _InputEditText = getInputEditText();
        if (_InputEditText != null) {
            _InputEditText.requestFocus();
        }
        EditText _InputEditText2 = getInputEditText();
        if (_InputEditText2 != null) {
            AppUtilsKt.showSoftKeyboard(_InputEditText2);
        }
        viewFlipper.setDisplayedChild(0);
    }

    /**
     * Needs an NsbBaseActivity, whose permissions object runs the pick flow; in any other activity
     * the tap does nothing.
     */
    public final void onClickPickPhotoAndSend() {
        Log.d("ChatFragmentInner", "onClickPickPhotoAndSend");
        NsbBaseActivity nsbBaseActivity;
        Activity activity = getActivity();
        if (activity instanceof NsbBaseActivity) {
            nsbBaseActivity = (NsbBaseActivity) activity;
        } else {
            nsbBaseActivity = null;
        }
        if (nsbBaseActivity == null) {
            return;
        }
        final class ImageReadyHandler extends Lambda implements Function1 {
            public ImageReadyHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object filePath) {
                invoke((String) filePath);
                return Unit.INSTANCE;
            }

            public final void invoke(String filePath) {
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                invokeSendImage(ChatFragment.this, filePath);
            }
        }
        final class PhotoPickedHandler extends Lambda implements Function2 {
            public PhotoPickedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object request, Object uri) {
                invoke((ImagePickRequest) request, (Uri) uri);
                return Unit.INSTANCE;
            }

            /**
             * Each picked image is decoded by an ImageDecodeTask on a new plain thread, and the
             * resulting file path reaches sendImage through ImageReadyHandler.
             */
            public final void invoke(ImagePickRequest request, Uri uri) {
                Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(uri, "uri");
                (new Thread(new ImageDecodeTask(ChatFragment.this.getActivity(), uri, new ImageReadyHandler()))).start();
            }
        }
        final class PickFailedHandler extends Lambda implements Function2 {
            public PickFailedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object request, Object code) {
                invoke((ImagePickRequest) request, ((Number) code).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Failure and cancellation are not told apart; the code is ignored and only one line
             * is logged.
             */
            public final void invoke(ImagePickRequest request, int code) {
                Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
                Log.i("ChatFragmentInner", "pickPicture failed or cancel");
            }
        }
        nsbBaseActivity.getPermissions().getPickPhotoPermission()
                .setResultCallback(new PhotoPickedHandler())
                .setErrorCallback(new PickFailedHandler()).start(null);
    }

    /**
     * Reads the input before clearing it, since clearing first would send an empty string; the
     * same text also becomes the offline push description.
     */
    public final void onClickSend() {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        if (messageManager == null) {
            return;
        }
        EditText inputEditText = getInputEditText();
        Editable inputText = inputEditText != null ? inputEditText.getText() : null;
        String messageText = String.valueOf(inputText);
        EditText editText = getInputEditText();
        if (editText != null) {
            Editable editableText = editText.getText();
            if (editableText != null) {
                editableText.clear();
            }
        }

        V2TIMMessage msg = messageManager.createTextMessage(messageText);

        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setDesc(messageText);
        pushInfo.setTitle("收到一条消息");

        sendMessage(msg, pushInfo);
    }

    /**
     * Mirrors onClickPickPhotoAndSend with the camera flow: a captured photo is decoded on a new
     * thread and sent as an image, and a failure is logged with its code.
     */
    public final void onClickTakePhotoAndSend() {
        Log.d("ChatFragmentInner", "onClickTakePhotoAndSend");
        NsbBaseActivity nsbBaseActivity;
        Activity activity = getActivity();
        if (activity instanceof NsbBaseActivity) {
            nsbBaseActivity = (NsbBaseActivity) activity;
        } else {
            nsbBaseActivity = null;
        }
        if (nsbBaseActivity == null) {
            return;
        }
        final class ImageReadyHandler extends Lambda implements Function1 {
            public ImageReadyHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object filePath) {
                invoke((String) filePath);
                return Unit.INSTANCE;
            }

            public final void invoke(String filePath) {
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                invokeSendImage(ChatFragment.this, filePath);
            }
        }
        final class PhotoCapturedHandler extends Lambda implements Function2 {
            public PhotoCapturedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object capture, Object uri) {
                invoke((CameraCapture) capture, (Uri) uri);
                return Unit.INSTANCE;
            }

            public final void invoke(CameraCapture capture, Uri uri) {
                Intrinsics.checkNotNullParameter(capture, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(uri, "uri");
                (new Thread(new ImageDecodeTask(ChatFragment.this.getActivity(), uri, new ImageReadyHandler()))).start();
            }
        }
        final class CaptureFailedHandler extends Lambda implements Function2 {
            public CaptureFailedHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object capture, Object code) {
                invoke((CameraCapture) capture, ((Number) code).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(CameraCapture capture, int code) {
                Intrinsics.checkNotNullParameter(capture, "<anonymous parameter 0>");
                Log.w("ChatFragmentInner", "onPickPhotoFailed(" + code + ")");
            }
        }
        nsbBaseActivity.getPermissions().getTakePhotoPermission()
                .setCapturedCallback(new PhotoCapturedHandler())
                .setFailedCallback(new CaptureFailedHandler()).start(null);
    }

    /**
     * Builds the chat view. It inflates the binding and stores it in ui first, then wires the
     * buttons, restores the draft, hooks the text watcher and the list, starts the conversations
     * observer, attaches the emoticon adapters and returns the root.
     */
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        ImageButton imageButton;

        ChatFragmentBinding chatFragmentBinding = ChatFragmentBinding.inflate(layoutInflater, viewGroup, false);
        // Assigned before anything else, because getContext, getActivity and the view getters used
        // later in this method all read ui.
        this.ui = chatFragmentBinding;
        Intrinsics.checkNotNullExpressionValue(chatFragmentBinding, "inflate(\n            inf…       ).also { ui = it }");
        ConstraintLayout root = chatFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "ui.root");

        LinearLayout linearLayout = chatFragmentBinding.layoutInputRow;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ui.layoutInputRow");

        this.bottomMarginAdjuster = new BottomMarginAdjuster(root, linearLayout);
        Button sendButton = chatFragmentBinding.btnSendMessage;
        Intrinsics.checkNotNullExpressionValue(sendButton, "ui.btnSendMessage");
        final class SendClick extends Lambda implements Function1 {
            public SendClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeSend(ChatFragment.this);
            }
        }
        // Each button gets a small handler that forwards to its onClick method through the static
        // helpers.
        ViewExtensionsKt.setClickListener(sendButton, new SendClick());

        imageButton = chatFragmentBinding.btnEmoticon;
        Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnEmoticon");
        final class EmoticonClick extends Lambda implements Function1 {
            public EmoticonClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeEmoticon(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(imageButton, new EmoticonClick());

        imageButton = chatFragmentBinding.btnOtherMessage;
        Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnOtherMessage");
        final class OtherMessageClick extends Lambda implements Function1 {
            public OtherMessageClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeOtherMessage(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(imageButton, new OtherMessageClick());

        Button cloudDiscButton = chatFragmentBinding.btnChatCloudDisc;
        Intrinsics.checkNotNullExpressionValue(cloudDiscButton, "ui.btnChatCloudDisc");
        final class CloudDiscClick extends Lambda implements Function1 {
            public CloudDiscClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeCloudDisc(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(cloudDiscButton, new CloudDiscClick());

        Button tempClassroomButton = chatFragmentBinding.btnChatCreateTempClassroom;
        Intrinsics.checkNotNullExpressionValue(tempClassroomButton, "ui.btnChatCreateTempClassroom");
        final class CreateTempClassroomClick extends Lambda implements Function1 {
            public CreateTempClassroomClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChatFragment.this.onClickCreateTempClassroom();
            }
        }
        ViewExtensionsKt.setClickListener(tempClassroomButton, new CreateTempClassroomClick());

        Button pickPhotoButton = chatFragmentBinding.btnChatPickPhotoAndSend;
        Intrinsics.checkNotNullExpressionValue(pickPhotoButton, "ui.btnChatPickPhotoAndSend");
        final class PickPhotoClick extends Lambda implements Function1 {
            public PickPhotoClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokePickPhoto(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(pickPhotoButton, new PickPhotoClick());

        Button takePhotoButton = chatFragmentBinding.btnChatTakePhotoAndSend;
        Intrinsics.checkNotNullExpressionValue(takePhotoButton, "ui.btnChatTakePhotoAndSend");
        final class TakePhotoClick extends Lambda implements Function1 {
            public TakePhotoClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeTakePhoto(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(takePhotoButton, new TakePhotoClick());

        imageButton = chatFragmentBinding.btnMore;
        Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnMore");
        final class MoreClick extends Lambda implements Function1 {
            public MoreClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                invokeMore(ChatFragment.this);
            }
        }
        ViewExtensionsKt.setClickListener(imageButton, new MoreClick());

        // Only an activity implementing HideInputHost takes part; releaseView removes the views
        // found under the matching ids from the same helper.
        Activity activity = getActivity();

        HideInputHelper.HideInputHost hideInputHost;
        if (activity instanceof HideInputHelper.HideInputHost) {
            hideInputHost = (HideInputHelper.HideInputHost) activity;
        } else {
            hideInputHost = null;
        }

        if (hideInputHost != null) {
            HideInputHelper hideInputActivityComponent = hideInputHost.getHideInputActivityComponent();
            hideInputActivityComponent.addView(chatFragmentBinding.btnEmoticon);

            HideInputHelper otherMessageHelper = hideInputHost.getHideInputActivityComponent();
            otherMessageHelper.addView(chatFragmentBinding.btnOtherMessage);
        }

        // Restores text saved by saveDraft under the same draft key; an absent key gives an empty
        // string.
        if (savedInstanceState != null) {
            chatFragmentBinding.edtInputMessage.setText(savedInstanceState.getString("draft", ""));
        }

        EditText editText = chatFragmentBinding.edtInputMessage;
        Intrinsics.checkNotNullExpressionValue(editText, "ui.edtInputMessage");
        // Shows the send button only while there is text, otherwise the other-message button.
        final class InputWatcher extends Lambda implements Function1 {
            public InputWatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object text) {
                invoke((String) text);
                return Unit.INSTANCE;
            }

            /**
             * Both buttons take opposite values from one check, so exactly one of them shows.
             */
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // isBlank treats whitespace-only text as empty, so typing only spaces keeps the
                // send button hidden.
                boolean isEmpty = StringsKt.isBlank(it);
                Button sendButton = getSendButton(ChatFragment.this);
                if (sendButton != null) {
                    sendButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                }

                ImageButton otherMessageButton = getOtherMessageButton(ChatFragment.this);
                if (otherMessageButton != null) {
                    otherMessageButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                }
            }
        }
        TextViewKt.watchText(editText, new InputWatcher());

        // The title is set only if a title view was supplied before createView; with no
        // conversation, the text set is null.
        TextView _TitleView = getTitleView();
        if (_TitleView != null) {
            ConversationM conversation = getConversation();
            _TitleView.setText(conversation != null ? conversation.getName() : null);
        }

        // Requests history while the user scrolls up near the top: the scroll offset must be under
        // 50 and dy negative. Example: offset 30 with dy -12 calls getHistory, while offset 30
        // with dy 5 does not; it can fire on several consecutive scroll events.
        chatFragmentBinding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.computeVerticalScrollOffset() < 50 && dy < 0) {
                    ChatRecyclerViewAdapter adapter = getChatAdapter(ChatFragment.this);
                    if (adapter != null) {
                        adapter.getHistory();
                    }
                }
            }
        });

        // chatAdapter is still null here if no conversation has been selected; selectConversation
        // sets the adapter later.
        chatFragmentBinding.chatRecyclerView.setAdapter(this.chatAdapter);

        RecyclerView recyclerView = chatFragmentBinding.chatRecyclerView;
        Context context = getContext();
        // Non-null at this point, because ui was just set and its root view carries a context.
        Intrinsics.checkNotNull(context);
        recyclerView.setLayoutManager(new ChatRecyclerViewLayoutManager(context));

        chatFragmentBinding.chatRecyclerView.post(() -> scrollChatListToStart(chatFragmentBinding));

        // observeForever is not tied to any lifecycle, so this observer stays active until
        // releaseView removes it.
        App.Companion.getImManager().getConversations().observeForever(this.conversationsObserver);
        // Both emoticon adapters are shared getInstance objects; this view claims the detail
        // adapter's listener so emoticon clicks arrive at onEmoticonClick.
        chatFragmentBinding.emoticonTabRecyclerView.setAdapter(EmoticonTabAdapter.Companion.getInstance());

        RecyclerView emoticonContentRecyclerView = chatFragmentBinding.emoticonContentRecyclerView;
        EmoticonDetailAdapter emoticonDetailAdapter = EmoticonDetailAdapter.Companion.getInstance();
        emoticonDetailAdapter.setListener(this);
        emoticonContentRecyclerView.setAdapter(emoticonDetailAdapter);

        ConstraintLayout rv = chatFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rv, "ui.root");

        return rv;
    }

    /**
     * Sends a face message whose index is the pack id and whose data is the emoticon name as UTF-8
     * bytes. The id must be a decimal integer, since Integer.parseInt throws otherwise; a null id
     * or a missing message manager drops the click. Example: pack id 2 and name smile give index 2
     * and push description [smile].
     */
    @Override
    public void onEmoticonClick(EmoticonPack pack, String name) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        Intrinsics.checkNotNullParameter(name, "name");
        String _Id = pack.getId();
        if (_Id == null) {
            return;
        } else {
            V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
            if (messageManager == null) {
                return;
            } else {
                int index = Integer.parseInt(_Id);
                byte[] _CustomData = name.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(_CustomData, "this as java.lang.String).getBytes(charset)");

                V2TIMMessage msg = messageManager.createFaceMessage(index, _CustomData);

                V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
                pushInfo.setDesc("[" + name + "]");
                pushInfo.setTitle("收到一条消息");

                sendMessage(msg, pushInfo);
            }
        }
    }

    public final void logOnDestroy() {
        Log.d("ChatFragmentInner", "onDestroy");
    }

    /**
     * Undoes createView in order: removes the forever observer, detaches the shared emoticon
     * adapters, releases the detail listener, removes the buttons from the hide-input helper, and
     * only then clears ui, because the helper lookups still need the root view.
     */
    public final void releaseView() {
        App.Companion.getImManager().getConversations().removeObserver(this.conversationsObserver);
        RecyclerView emoticonRecyclerView3;
        if (this.ui != null) {
            emoticonRecyclerView3 = this.ui.emoticonTabRecyclerView;
        } else {
            emoticonRecyclerView3 = null;
        }
        if (emoticonRecyclerView3 != null) {
            emoticonRecyclerView3.setAdapter(null);
        }

        RecyclerView emoticonRecyclerView2;
        if (this.ui != null) {
            emoticonRecyclerView2 = this.ui.emoticonContentRecyclerView;
        } else {
            emoticonRecyclerView2 = null;
        }
        if (emoticonRecyclerView2 != null) {
            emoticonRecyclerView2.setAdapter(null);
        }

        EmoticonDetailAdapter.Companion companion = EmoticonDetailAdapter.Companion;
        // Cleared only if this object still holds the listener, so releasing one chat view does
        // not take it from another view that claimed it since.
        if (Intrinsics.areEqual(this, companion.getInstance().getListener())) {
            companion.getInstance().setListener(null);
        }

        Activity activity = getActivity();
        HideInputHelper.HideInputHost hideInputHost;
        if (activity instanceof HideInputHelper.HideInputHost) {
            hideInputHost = (HideInputHelper.HideInputHost) activity;
        } else {
            hideInputHost = null;
        }
        if (hideInputHost != null) {
            HideInputHelper hideInputActivityComponent = hideInputHost.getHideInputActivityComponent();
            View rootView = getRootView();
            // The buttons are looked up by id under the root; with no root, null is passed to
            // removeView.
            hideInputActivityComponent.removeView(rootView != null ? rootView.findViewById(R.id.btn_emoticon) : null);

            HideInputHelper otherMessageHelper = hideInputHost.getHideInputActivityComponent();
            View otherMessageRoot = getRootView();
            otherMessageHelper.removeView(otherMessageRoot != null ? otherMessageRoot.findViewById(R.id.btn_other_message) : null);
        }
        this.ui = null;
    }

    /**
     * z true means hidden: the bottom margin is reset through updateForKeyboard without an
     * explicit height. z false means shown: messages are marked read and this object claims the
     * shared emoticon listener again, since another chat view may have taken it.
     */
    public final void onVisibilityToggled(boolean z) {
        Log.d("ChatFragmentInner", "onHiddenChanged(" + z + ")");
        if (!z) {
            markMessagesAsRead();
            EmoticonDetailAdapter.Companion.getInstance().setListener(this);
        } else {
            BottomMarginAdjuster adjuster = this.bottomMarginAdjuster;
            if (adjuster != null) {
                BottomMarginAdjuster.updateForKeyboard$default(adjuster, null, 1, null);
            }
        }
    }

    /**
     * Marks the conversation read on every resume; with no conversation bound, this does nothing.
     */
    public final void onResumeRefresh() {
        Log.d("ChatFragmentInner", "onResume");
        markMessagesAsRead();
    }

    /**
     * Dispatches adapter events by id. Event 1 enters a temp classroom from an invite message, 2
     * and 6 go to the external listeners, 4 records whether the list is at its bottom, and 5
     * follows new content and marks it read; any other id is ignored.
     */
    @Override
    public void onEventHappen(int eventId, ChatRecyclerViewAdapter chatRecyclerViewAdapter, ChatMessageViewHolder messageViewHolder) {
        switch (eventId) {
            case 1: {
                if (messageViewHolder == null) {
                    return;
                }
                // Entering from a chat is refused while already in a classroom, before the
                // debouncer ever sees the tap.
                if (this.inClassroom) {
                    ToastHelper.showShortResToast(getContext(), R.string.cant_enter_temp_class_in_class, null);
                    return;
                }
                final class EnterClassroomAction extends Lambda implements Function0 {
                    public EnterClassroomAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        enter();
                        return Unit.INSTANCE;
                    }

                    public final void enter() {
                        // The invite code is read when the debounced action runs; a null hub or a
                        // null job means no entry starts.
                        ResultHub hub = App.Companion.getClassroomViewModel().getClassroomEntry(messageViewHolder.getInviteCode());
                        if (hub != null) {
                            ClassroomEntryJob job = (ClassroomEntryJob) hub.addListener(ChatFragment.this.getEnterRoomCallback());
                            if (job != null) {
                                job.activate();
                            }
                        }
                    }
                }
                this.debouncer.start(new EnterClassroomAction());
                return;
            }
            case 2:
                Function2 eventTwo = this.eventTwoListener;
                if (eventTwo != null) {
                    eventTwo.invoke(chatRecyclerViewAdapter, messageViewHolder);
                    return;
                }
                return;
            case 4:
                RecyclerView messageList = getMessageList();
                // atBottom is true when the list cannot scroll further down, direction 1; with no
                // list, it counts as scrollable, so atBottom becomes false.
                this.atBottom = !(messageList != null ? messageList.canScrollVertically(1) : true);
                return;
            case 5:
                // Scrolls to position 0 only if the user was at the bottom at the last event 4; a
                // user scrolled elsewhere is left in place.
                if (this.atBottom) {
                    RecyclerView listToScroll = getMessageList();
                    if (listToScroll != null) {
                        listToScroll.smoothScrollToPosition(0);
                    }
                }
                // Read marks are sent only while the host is visible, so messages arriving in a
                // hidden chat stay unread.
                if (isFragmentVisible()) {
                    markMessagesAsRead();
                    return;
                }
                return;
            case 6:
                Function2 eventSix = this.eventSixListener;
                if (eventSix != null) {
                    eventSix.invoke(chatRecyclerViewAdapter, messageViewHolder);
                    return;
                }
                return;
        }
    }

    /**
     * Saves the current input under draft, the key createView reads back; with no view or no text,
     * an empty string is stored.
     */
    public final void saveDraft(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        Log.d("ChatFragmentInner", "onSaveInstanceState");
        EditText inputEditText = getInputEditText();
        Editable text;
        String draft;
        if (inputEditText == null || (text = inputEditText.getText()) == null || (draft = text.toString()) == null) {
            draft = "";
        }
        savedInstanceState.putString("draft", draft);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("ChatFragmentInner", "onViewCreated");
    }

    /**
     * Sends the file at filePath as an image message with a fixed push label; nothing is sent
     * without a message manager.
     */
    public final void sendImage(String filePath) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        if (messageManager == null) {
            return;
        }
        V2TIMMessage msg = messageManager.createImageMessage(filePath);

        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setDesc("[图片]");
        pushInfo.setTitle("收到一条消息");

        sendMessage(msg, pushInfo);
    }

    /**
     * Every send path ends here. Without an adapter the message is dropped, but the list still
     * scrolls to position 0.
     */
    public final void sendMessage(V2TIMMessage msg, V2TIMOfflinePushInfo pushInfo) {
        ChatRecyclerViewAdapter chatRecyclerViewAdapter = this.chatAdapter;
        if (chatRecyclerViewAdapter != null) {
            chatRecyclerViewAdapter.send(msg, pushInfo);
        }
        RecyclerView messageList = getMessageList();
        if (messageList != null) {
            messageList.smoothScrollToPosition(0);
        }
    }

    /**
     * Adopts a conversation only when its user id or group id differs from the current one, with
     * null comparing equal to null; the title is updated on any name change even if the
     * conversation is kept. Example: with nothing bound, a conversation with userId u1 is adopted,
     * but one with both ids null is not.
     */
    public final void selectConversation(ConversationM conversation) {
        if (conversation == null) {
            return;
        }

        CharSequence name = conversation.getName();
        ConversationM conversationM2 = this.conversation;
        CharSequence name2 = conversationM2 != null ? conversationM2.getName() : null;

        if (!Intrinsics.areEqual(name, name2)) {
            TextView _TitleView = getTitleView();
            if (_TitleView != null) {
                _TitleView.setText(conversation.getName());
            }
        }
        String userId = conversation.getUserId();
        String _UserId = getUserId();
        boolean z = false;
        if (Intrinsics.areEqual(userId, _UserId)) {
            String groupId = conversation.getGroupId();
            String _GroupId = getGroupId();
            if (Intrinsics.areEqual(groupId, _GroupId)) {
                z = true;
            }
        }
        if (!z) {
            this.conversation = conversation;

            SessionManager.Companion companion = SessionManager.Companion;
            // The adapter comes from SessionManager for this conversation and gets this object as
            // its listener before being attached to the list.
            this.chatAdapter = companion.getInstance().getOrCreateSession(conversation);

            ChatRecyclerViewAdapter _ChatAdapter = this.chatAdapter;
            if (_ChatAdapter != null) {
                _ChatAdapter.setListener(ChatFragment.this);
            }

            RecyclerView messageList = getMessageList();
            if (messageList != null) {
                messageList.setAdapter(this.chatAdapter);
            }
            RecyclerView listToScroll = getMessageList();
            if (listToScroll != null) {
                // Posted so the scroll runs after the new adapter is in place.
                listToScroll.post(() -> scrollMessageListToStart(ChatFragment.this));
            }
        }
    }

    public final void setHost(BaseNavFragment baseNavFragment) {
        this.hostRef = new WeakReference<>(baseNavFragment);
    }

    public final void setInClassroom(boolean z) {
        this.inClassroom = z;
    }

    public final void setEventSixListener(Function2 listener) {
        this.eventSixListener = listener;
    }

    public final void setEventTwoListener(Function2 listener) {
        this.eventTwoListener = listener;
    }

    public final void setTitleView(TextView value) {
        this.titleViewRef = new WeakReference<>(value);
    }

    /**
     * Shows a full-width complaint sheet at the bottom with the activity dimmed; it needs an
     * activity, a context, the binding and the more button.
     */
    public final void showComplaintPopup() {
        Log.d("ChatFragmentInner", "showComplaintPopup");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ChatFragmentBinding chatFragmentBinding = this.ui;
        if (chatFragmentBinding != null && chatFragmentBinding.btnMore != null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "activity.layoutInflater");
            ComplaintsBadChatBinding popupUI = ComplaintsBadChatBinding.inflate(layoutInflater, null, false);
            Intrinsics.checkNotNullExpressionValue(popupUI, "inflate(layoutInflater, null, false)");

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height;
            // being focusable with outside touches enabled, it also closes on an outside touch or
            // the back key.
            PopupWindow window = new PopupWindow(popupUI.getRoot(), -1, -2);
            window.setAnimationStyle(R.style.BottomPopupAnimation);
            window.setFocusable(true);
            window.setOutsideTouchable(true);

            final class ComplaintSubmit extends Lambda implements Function1 {
                public ComplaintSubmit() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                    ToastHelper.showShortToast(context, "投诉成功", null);
                    window.dismiss();
                }
            }
            final class ComplaintButtonClick extends Lambda implements Function1 {
                public final Function1 onSubmit;

                public ComplaintButtonClick(Function1 onSubmit) {
                    super(1);
                    this.onSubmit = onSubmit;
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    onSubmit.invoke(v);
                }
            }
            // All eight category buttons share one ComplaintSubmit, so each shows the same toast
            // and closes the popup; which button was tapped is not used.
            ComplaintSubmit complaintSubmit = new ComplaintSubmit();
            for (Button button : (List<Button>) CollectionsKt.listOf(new Button[]{popupUI.adDrainageButton, popupUI.attackAndAbuseButton, popupUI.bloodyViolenceButton, popupUI.illegalInformationButton, popupUI.invasionOfPrivacyButton, popupUI.politicallySensitiveButton, popupUI.suspectedFraudButton, popupUI.vulgarPornographyButton})) {
                Intrinsics.checkNotNullExpressionValue(button, "it");
                ViewExtensionsKt.setClickListener(button, new ComplaintButtonClick(complaintSubmit));
            }

            // Set before dimming, so every way of closing restores the alpha: a category, cancel
            // or an outside touch.
            window.setOnDismissListener(() -> restoreWindowAlpha(activity));

            // Dims the activity while the popup is shown.
            Window window3 = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window3 != null ? window3.getAttributes() : null;
            if (layoutParams != null) {
                // Example: 0.5 shows the activity at half opacity until restoreWindowAlpha sets it
                // back to 1.0.
                layoutParams.alpha = 0.5f;
            }
            Window window4 = activity.getWindow();
            if (window4 != null) {
                window4.setAttributes(layoutParams);
            }
            Button cancelButton = popupUI.cancelButton;
            Intrinsics.checkNotNullExpressionValue(cancelButton, "popupUI.btnCancel");
            final class CancelClick extends Lambda implements Function1 {
                public CancelClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    invoke((View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    window.dismiss();
                }
            }
            ViewExtensionsKt.setClickListener(cancelButton, new CancelClick());
            ChatFragmentBinding currentUi = this.ui;
            // 80 is Gravity.BOTTOM, so the popup sits at the bottom edge of the chat root, raised
            // by 50 px.
            window.showAtLocation(currentUi != null ? currentUi.getRoot() : null, 80, 0, 50);
        }
    }

    /**
     * Derived from the root view's context, so null whenever the view does not exist, and also
     * null when that context is not an Activity.
     */
    public final Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public final Context getContext() {
        View rootView = getRootView();
        if (rootView != null) {
            return rootView.getContext();
        }
        return null;
    }

    public final ConversationM getConversation() {
        return this.conversation;
    }

    /**
     * The conversation id is the first field onConversationsChanged compares.
     */
    public final String getRoomId() {
        ConversationM conversation = getConversation();
        return conversation != null ? conversation.getConversationId() : null;
    }

    /**
     * Holds no members; both constructors do nothing.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
