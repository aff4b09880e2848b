/*
 * Keeps the IM SDK session and a sorted, searchable conversation list for the chat screens. The
 * constructor starts the SDK with sdkListener and watches the current student. A new non-empty
 * user id fetches a user signature through login2 and logs in, and an empty id clears the
 * selection and logs out. Each successful connect registers the group, conversation and message
 * listeners, then pages the server list into conversations starting from nextSeq 0. Every change
 * to conversations ends in refreshVisible, which publishes the whole list or its name-filtered
 * subset, while selectedConversation tracks the open chat.
 */
package app.classroom3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.account.ImUserSigLoader;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom.data.ConversationM;
import app.classroom.data.UserInfo;
import app.model.ChatItemData;
import app.model.StudentInfo;
import app.util.ToastHelper;
import app.ui.widget.ChatRecyclerViewAdapter;
import app.ui.widget.SessionManager;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ChatViewModel extends BaseJobViewModel {
	/**
	 * Holds the open conversation or null; isSelected and matchesSelected compare ids against it.
	 */
	public final MutableLiveValue selectedConversation = new MutableLiveValue(null);
	/**
	 * Trimmed keyword set by search; a blank value means refreshVisible applies no filter.
	 */
	public String searchKeyword = "";
	/**
	 * Last list published by refreshVisible, kept so an unchanged filtered result is not published
	 * again.
	 */
	public List<ConversationM> filteredConversations = CollectionsKt.emptyList();
	/**
	 * Paging cursor for getConversationList; while it is 0 the next page replaces the list instead
	 * of appending to it.
	 */
	public long nextSeq;
	/**
	 * Master list, mutated in place by the SDK callbacks and by the open, mark and delete methods;
	 * sorted newest first after each fetch or change.
	 */
	public final List<ConversationM> conversations = new ArrayList<>();
	public final MutableLiveValue visibleConversations = new MutableLiveValue();
	public int pageSize = 100;
	public String currentUserId = "";
	/**
	 * Gates logout2 so the SDK logout runs only after a login; set back to true by loginCallback
	 * on success.
	 */
	public boolean loggedIn = true;
	/**
	 * When false, incoming messages raise no system notification.
	 */
	public boolean notifyEnabled = true;
	/**
	 * Signature loader of the latest login2; login2 clears its listeners before replacing it, so
	 * an older loader cannot log in with an outdated user.
	 */
	public ImUserSigLoader imSignJob;
	public static final class Companion
	{
		private Companion() {}
	}
	public static final Companion Companion = new Companion();
	// 创建登录到IM的回调
	public final V2TIMCallback loginCallback = new V2TIMCallback() {
		@Override
		public void onSuccess() {
			Log.d("ChatGVM", "login onSuccess");
			loggedIn = true;
		}

		@Override
		public void onError(int code, String reason) {
			Log.w("ChatGVM", "login onError(" + code + ", " + reason + ")");
			currentUserId = "";
			String message = "\u65e0\u6cd5\u767b\u5f55IM\u670d\u52a1\uff01[" + code + "]" + reason;
			ToastHelper.showToast(App.Companion.getAppContext(), message, Toast.LENGTH_SHORT, null);
		}
	};
	/**
	 * Turns each incoming message into a notification that opens MainActivity on tab 1. The
	 * pending intent gets a random request code, so intents for different messages rarely share
	 * one and FLAG_UPDATE_CURRENT seldom overwrites the extras of an earlier one.
	 */
	public final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
		@Override
		public void onRecvNewMessage(V2TIMMessage msg) {
			if (notifyEnabled) {
				// 新消息
				Intent notificationIntent = new Intent(getApp(), MainActivity.class);
				// 若MainActivity已存在，则将其移至前台
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The group id extra is added only when it is non-blank, which also covers a null
				// message.
				String groupID = (msg != null) ? msg.getGroupID() : null;
				if ((groupID == null || StringsKt.isBlank(groupID)) ? true : false) {
					// 单独聊天
				} else {
					// 群聊
					notificationIntent.putExtra("GROUP_ID", groupID);
				}
				// The CONVERSATION_ID extra carries the message's user id and, like the group id,
				// is added only when non-blank.
				String conversationID = (msg != null) ? msg.getUserID() : null;
				if ((conversationID == null || StringsKt.isBlank(conversationID)) ? true : false) {
				} else {
					// 有UserID，是单独对话
					notificationIntent.putExtra("CONVERSATION_ID", conversationID);
				}
				// 跳转到Tab 1
				notificationIntent.putExtra("GOTO_TAB_IDX", 1);
				// create pending intent
				PendingIntent contentIntent = PendingIntent.getActivity(getApp(), Random.Default.nextInt(10086), notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
				Object systemService = getApp().getSystemService(Context.NOTIFICATION_SERVICE);
				// If the service is missing or of another type, the notification is built but not
				// posted.
				NotificationManager notificationManager = (systemService instanceof NotificationManager) ? (NotificationManager) systemService : null;
				Notification notification = new NotificationCompat.Builder(getApp(), "im")
				.setSmallIcon(R.mipmap.ic_app_128)
				.setContentTitle("\u6536\u5230\u65b0\u6d88\u606f")
				.setContentText(((msg != null) ? msg.getNickName() : null) + ":" + MessagePreview.getMessagePreview(msg))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.build();
				if (notificationManager != null) {
					// The fixed id 1 makes each new notification replace the one shown before it.
					notificationManager.notify(1, notification);
				}
			}
		}

		@Override
		public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
		}

		@Override
		public void onRecvMessageRevoked(String id) {
		}
	};
	public final LogoutCallback logoutCallback = new LogoutCallback();
	public final OfflinePushCallback offlinePushCallback = new OfflinePushCallback();
	public final V2TIMValueCallback conversationListCallback = new V2TIMValueCallback() {
		@Override
		public void onSuccess(Object param) {
			handleConversationResult((V2TIMConversationResult) param);
		}

		// Appends one page and, while the result is not finished, fetches the next. Example with
		// pageSize 100 and 250 conversations: the first call clears the list, the three pages give
		// 100, 200 and 250 entries, and the list is republished after each page.
		public void handleConversationResult(V2TIMConversationResult result) {
			Log.d("ChatGVM", "getConversationList onSuccess");
			if (result == null) {
				return;
			}
			List<V2TIMConversation> imConversations = result.getConversationList();
			if (imConversations == null) {
				imConversations = CollectionsKt.emptyList();
			}
			// Only the first page clears, so later pages of the same fetch accumulate.
			if (nextSeq == 0L) {
				conversations.clear();
			}
			for (V2TIMConversation conversation : imConversations) {
				if (conversation == null) {
					continue;
				}
				conversations.add(toConversation(conversation));
			}
			List<ConversationM> newData = conversations;
			// Sorts newest first by timestamp; the whole list is re-sorted each time, not just the
			// page.
			if (newData.size() > 1) {
				Comparator<ConversationM> comparator = new ConversationFetchComparator();
				CollectionsKt.sortWith(newData, comparator);
			}
			refreshVisible();
			boolean finished = result.isFinished();
			// The next request reuses this callback, so paging continues until the SDK reports
			// finished.
			if (!finished) {
				nextSeq = result.getNextSeq();
				requestConversations();
			}
		}

		@Override
		public void onError(int errorCode, String errorDesc) {
			// No retry follows; a reset of nextSeq on a later connect or sync-finish starts a full
			// reload.
			Log.d("ChatGVM", "getConversationList onError [" + errorCode + "]" + errorDesc);
			ToastHelper.showShortToast(getApp(), "\u65e0\u6cd5\u83b7\u53d6\u5bf9\u8bdd\u5217\u8868[" + errorCode + "]" + errorDesc, null);
		}
	};
	public final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
		@Override
		public void onUserSigExpired() {
			// Gets a fresh signature for the same user through login2 and logs in again.
			Log.d("ChatGVM", "onUserSigExpired");
			//登录时设置的用户票据已经过期，需要生成新的并重新登录
			login2(currentUserId);
		}

		@Override
		public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
			Log.d("ChatGVM", "onTIMSelfInfoUpdated");
		}

		@Override
		public void onKickedOffline() {
			Log.d("ChatGVM", "onKickedOffline");
			ToastHelper.showShortToast(getApp(), "\u4f60\u5df2\u88abIM\u670d\u52a1\u8e22\u51fa\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u65b0\u767b\u5f55\u3002", null);
		}

		@Override
		public void onConnectSuccess() {
			// Runs on each connect: resets the cursor so the reload replaces the list, attaches
			// the listeners, then requests the first page.
			Log.d("ChatGVM", "onConnectSuccess");
			// reset nextSeq
			nextSeq = 0;
			// listen for group changes
			V2TIMManager manager = V2TIMManager.getInstance();
			if (manager != null) {
				manager.setGroupListener(groupListener);
			}
			// set conversation listener
			V2TIMConversationManager conversationMgr = V2TIMManager.getConversationManager();
			if (conversationMgr != null) {
				conversationMgr.setConversationListener(conversationListener);
			}
			// set message listener
			V2TIMMessageManager messageMgr = V2TIMManager.getMessageManager();
			if (messageMgr != null) {
				messageMgr.addAdvancedMsgListener(advancedMsgListener);
			}
			requestConversations();
		}

		@Override
		public void onConnectFailed(int code, String msg) {
			Log.d("ChatGVM", "onConnectFailed[" + code + "]" + msg);
		}

		@Override
		public void onConnecting() {
			Log.d("ChatGVM", "onConnecting");
		}
	};
	// 添加会话监听器
	public final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
		@Override
		public void onSyncServerStart() {
			Log.d("ChatGVM", "onSyncServerStart");
		}

		@Override
		public void onSyncServerFinish() {
			Log.d("ChatGVM", "onSyncServerFinish");
			// Resets nextSeq so this fetch replaces the list rather than appending to it.
			nextSeq = 0;
			requestConversations();
		}

		@Override
		public void onSyncServerFailed() {
			Log.w("ChatGVM", "onSyncServerFailed");
			// Only informs the user; the list keeps its current contents.
			ToastHelper.showShortToast(getApp(), "\u65e0\u6cd5\u540c\u6b65IM\u4f1a\u8bdd", null);
		}

		@Override
		public void onNewConversation(List<V2TIMConversation> conversations) {
			Log.d("ChatGVM", "onNewConversation");
			// New conversations go through the same merge as changed ones; an entry already
			// present is replaced instead of duplicated.
			onConversationChanged(conversations);
		}

		@Override
		public void onConversationChanged(List<V2TIMConversation> conversationList) {
			Log.d("ChatGVM", "onConversationChanged");
			List<V2TIMConversation> imConversations = conversationList;
			if (imConversations == null) {
				imConversations = CollectionsKt.emptyList();
			}
			List<ConversationM> conversations = ChatViewModel.this.conversations;
			for (V2TIMConversation conversation : imConversations) {
				if (conversation == null) {
					continue;
				}
				int index = -1;
				Iterator<ConversationM> iter = conversations.iterator();
				int i = 0;
				while (iter.hasNext()) {
					ConversationM c = iter.next();
					// A stored null id never matches, so entries lacking a group id are not
					// mistaken for one another.
					if ((c.getConversationId() != null && Intrinsics.areEqual(c.getConversationId(), conversation.getConversationID())) ||
					(c.getUserId() != null && Intrinsics.areEqual(c.getUserId(), conversation.getUserID())) ||
					(c.getGroupId() != null && Intrinsics.areEqual(c.getGroupId(), conversation.getGroupID()))) {
						index = i;
						break;
					}
					i++;
				}
				ConversationM updated = toConversation(conversation);
				if (index < 0) {
					conversations.add(0, updated);
				} else {
					conversations.set(index, updated);
				}
			}
			// sort this by timestamp
			if (conversations.size() > 1) {
				Comparator<ConversationM> comparator = new ConversationChangeComparator();
				CollectionsKt.sortWith(conversations, comparator);
			}
			refreshVisible();
		}
	};
	// 创建群组监听器
	public final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
		@Override
		public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
			Log.d("ChatGVM", "onMemberInvited");
			V2TIMGroupMemberInfo member = null;
			if (memberList != null) {
				for (V2TIMGroupMemberInfo v : memberList) {
					// Matches against the app session's user id, not currentUserId.
					if (Intrinsics.areEqual(v != null ? v.getUserID() : null, App.Companion.getSession().getUserId())) {
						member = v;
						break;
					}
				}
			}
			if ((member != null ? true : false)) {
				Context ctx = App.Companion.getAppContext();
				String selfName = opUser != null ? opUser.getNickName() : null;
				String msg = ctx.getString(R.string.you_are_invited_into_group);
				// Replaces the literal "%1" in the resource text with the inviter's nickname, or
				// with nothing when it is unknown.
				msg = StringsKt.replace(msg, "%1", (selfName != null) ? selfName : "", false);
				// Without an open chat for this group, only the toast is shown.
				ChatRecyclerViewAdapter adapter = SessionManager.Companion.getInstance().findSession(null, groupID);
				if (adapter != null) {
					adapter.add(0, new ChatItemData(null, null, msg, null, null, null, null, 123, null));
				}
				ToastHelper.showShortToast(ctx, msg, null);
			}
		}

		@Override
		public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
			Log.d("ChatGVM", "onMemberKicked");
			V2TIMGroupMemberInfo member = null;
			if (memberList != null) {
				for (V2TIMGroupMemberInfo v : memberList) {
					if (Intrinsics.areEqual(v != null ? v.getUserID() : null, App.Companion.getSession().getUserId())) {
						member = v;
						break;
					}
				}
			}
			if ((member != null ? true : false)) {
				String selfName = opUser != null ? opUser.getNickName() : null;
				// notify user of kick
				String msg = getApp().getString(R.string.you_are_kicked_from_group);
				msg = StringsKt.replace(msg, "%1", (selfName != null) ? selfName : "", false);
				ChatRecyclerViewAdapter adapter = SessionManager.Companion.getInstance().findSession(null, groupID);
				if (adapter != null) {
					// Clears the chat history first, so the kick notice is the only item left.
					adapter.clear();
					adapter.add(0, new ChatItemData(null, null, msg, null, null, null, null, 123, null));
				}
				ToastHelper.showShortToast(getApp(), msg, null);
			}
		}

		@Override
		public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
			Log.d("ChatGVM", "onMemberEnter");
			V2TIMGroupMemberInfo member = null;
			if (memberList != null) {
				for (V2TIMGroupMemberInfo v : memberList) {
					if (Intrinsics.areEqual(v != null ? v.getUserID() : null, App.Companion.getSession().getUserId())) {
						member = v;
						break;
					}
				}
			}
			if ((member != null ? true : false)) {
				Context ctx = App.Companion.getAppContext();
				// This text takes no nickname, so no placeholder is replaced.
				String msg = ctx.getString(R.string.you_have_enter_group);
				ChatRecyclerViewAdapter adapter = SessionManager.Companion.getInstance().findSession(null, groupID);
				if (adapter != null) {
					adapter.add(0, new ChatItemData(null, null, msg, null, null, null, null, 123, null));
				}
				ToastHelper.showShortToast(ctx, msg, null);
			}
		}

		@Override
		public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
			Log.d("ChatGVM", "onMemberLeave");
		}

		@Override
		public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
			Log.d("ChatGVM", "onGrantAdministrator");
		}

		@Override
		public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
			Log.d("ChatGVM", "onRevokeAdministrator");
		}

		@Override
		public void onQuitFromGroup(String groupID) {
			Log.d("ChatGVM", "onQuitFromGroup");
		}

		@Override
		public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
			Log.d("ChatGVM", "onReceiveJoinApplication");
		}

		@Override
		public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
			Log.d("ChatGVM", "onApplicationProcessed");
		}

		@Override
		public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
			Log.d("ChatGVM", "onGroupDismissed");
		}

		@Override
		public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
			Log.d("ChatGVM", "onGroupRecycled");
		}

		@Override
		public void onGroupCreated(String groupID) {
			Log.d("ChatGVM", "onGroupCreated");
		}

		@Override
		public void onReceiveRESTCustomData(String groupID, byte[] customData) {
			Log.d("ChatGVM", "onReceiveRESTCustomData");
		}
	};
	/**
	 * Initializes the SDK before registering the student observer, so a login2 started by that
	 * observer reaches an initialized manager.
	 */
	public ChatViewModel(App app_) {
		super(app_);
		// initialize SDK
		int sdkAppID = getApp().getResources().getInteger(R.integer.CONFIG_TENCENT_IM_APPID);
		V2TIMSDKConfig config = new V2TIMSDKConfig();
		config.setLogLevel(4);
		V2TIMManager instance = V2TIMManager.getInstance();
		instance.initSDK(getApp(), sdkAppID, config, sdkListener);
		// The observer is registered forever and is not removed anywhere in this class.
		App.Companion.getStudentManager().getCurrentStudent().observeForever(given -> {
			StudentInfo studentInfo = (StudentInfo) given;
			// if user changed...
			if (Intrinsics.areEqual(currentUserId, studentInfo.getUserId())) {
				return;
			}
			currentUserId = studentInfo.getUserId();
			// An empty id means no student is signed in: drop the selection and log out of IM.
			if ((currentUserId.length() == 0) ? true : false) {
				// log out
				setCurrentConversation(null);
				logout2();
			} else {
				// log in
				login2(currentUserId);
			}
		});
	}
	/**
	 * Updates the local list and republishes before asking the server; the server's answer is only
	 * logged by DeleteConversationCallback. A null argument still triggers the republish but
	 * returns before the server call.
	 */
	public final void deleteConversation(ConversationM conversation) {
		conversations.remove(conversation);
		refreshVisible();
		// 删除会话
		if (conversation == null) {
			return;
		}
		V2TIMCallback callback = new DeleteConversationCallback();
		V2TIMConversationManager conversationMgr = V2TIMManager.getConversationManager();
		conversationMgr.deleteConversation(conversation.getConversationId(), callback);
	}
	@SuppressWarnings({"unused"})
	public final ConversationM findByGroupId(String groupId) {
		if (groupId == null) {
			return null;
		}
		List<ConversationM> items = (List<ConversationM>) getConversations().getValue();
		if (items != null) {
			Object obj = null;
			Iterator<ConversationM> it = items.iterator();
			while (it.hasNext()) {
				ConversationM item = it.next();
				if ((item.getGroupId() != null && Intrinsics.areEqual(item.getGroupId(), groupId)) ? true : false) {
					obj = item;
					break;
				}
			}
			ConversationM conversation = (ConversationM) obj;
			return conversation;
		}
		return null;
	}
	@SuppressWarnings({"unused"})
	public final ConversationM findByUserId(String userId) {
		if (userId == null) {
			return null;
		}
		List<ConversationM> items = (List<ConversationM>) getConversations().getValue();
		if (items != null) {
			Object obj = null;
			Iterator<ConversationM> it = items.iterator();
			while (it.hasNext()) {
				ConversationM item = it.next();
				if ((item.getUserId() != null && Intrinsics.areEqual(item.getUserId(), userId)) ? true : false) {
					obj = item;
					break;
				}
			}
			ConversationM conversation = (ConversationM) obj;
			return conversation;
		}
		return null;
	}
	public final TrackingLiveData getConversations() {
		return visibleConversations.asTrackingLiveData();
	}
	public final TrackingLiveData getCurrentConversation() {
		return selectedConversation.asTrackingLiveData();
	}
	public final boolean isSelected(ConversationM value) {
		if (value == null) {
			return false;
		}
		return matchesSelected(value.getGroupId(), value.getUserId(), value.getConversationId());
	}
	/**
	 * The first non-blank id among group, user and conversation decides alone. Example: groupId
	 * "g1" returns whether the selection's group is g1, even if the user ids differ; all three
	 * blank returns false.
	 */
	public final boolean matchesSelected(String groupId, String userId, String conversationId) {
		ConversationM selected = (ConversationM) selectedConversation.getValue();
		if (selected == null) {
			return false;
		}
		if ((groupId == null || StringsKt.isBlank(groupId)) ? true : false) {
		} else {
			return Intrinsics.areEqual(groupId, selected.getGroupId());
		}
		if ((userId == null || StringsKt.isBlank(userId)) ? true : false) {
		} else {
			return Intrinsics.areEqual(userId, selected.getUserId());
		}
		if ((conversationId == null || StringsKt.isBlank(conversationId)) ? true : false) {
		} else {
			return Intrinsics.areEqual(conversationId, selected.getConversationId());
		}
		return false;
	}
	/**
	 * Fetches a signature for userId and logs in when it arrives. Both the user id and the
	 * signature must be non-blank; otherwise currentUserId is emptied and no login is attempted.
	 */
	public final void login2(String userId) {
		Log.d("ChatGVM", "login(" + userId + ")");

		if (imSignJob != null) {
			imSignJob.clearListeners();
		}

		ImUserSigLoader loader = new ImUserSigLoader();
		loader.setUserId(userId);

		imSignJob = (ImUserSigLoader) ((ImUserSigLoader) ((ImUserSigLoader) loader.observeOnCreate((resolvedLoader, state) -> {
			ImUserSigLoader loader1 = (ImUserSigLoader) resolvedLoader;
			if (StringsKt.isBlank(loader1.getUserId())) {
				Log.e("ChatGVM", "IMSignJob resolved, but userId is " + loader1.getUserId() + "!");
				currentUserId = "";
				return Unit.INSTANCE;
			}
			if (StringsKt.isBlank(loader1.getUserSig())) {
				Log.e("ChatGVM", "IMSignJob resolved, but userSig is " + loader1.getUserSig() + "!");
				currentUserId = "";
				return Unit.INSTANCE;
			}
			Log.d("ChatGVM", "IMSignJob resolved");
			V2TIMManager instance = V2TIMManager.getInstance();
			instance.login(loader1.getUserId(), loader1.getUserSig(), loginCallback);
			return Unit.INSTANCE;
		})).observeAlways((failedLoader, state) -> {
			Log.e("ChatGVM", "IMSignJob " + state);
			imSignJob = null;
			currentUserId = "";
			return Unit.INSTANCE;
		})).activate();
	}
	/**
	 * Calls the SDK only while loggedIn; the flag is then false until a later login succeeds.
	 */
	public final void logout2() {
		Log.d("ChatGVM", "logout");
		if (loggedIn) {
			V2TIMManager.getInstance().logout(logoutCallback);
		}
		loggedIn = false;
	}
	/**
	 * Sends the read mark to the SDK, then changes the first local entry with this user id. The
	 * entry is rebuilt through copy$default with 0 in the unread slot, and the list is republished
	 * only if its unread count was positive.
	 */
	public final void markC2CMessageAsRead(String userId, V2TIMCallback callback) {
		V2TIMMessageManager messageMgr = V2TIMManager.getMessageManager();
		if (messageMgr == null) {
			return;
		}
		// The server call happens whether or not a matching local entry exists.
		messageMgr.markC2CMessageAsRead(userId, callback);
		// 标记已读
		ConversationM foundConversation = null;
		int foundIndex = 0;
		Iterator<ConversationM> iter = conversations.iterator();
		while (iter.hasNext()) {
			ConversationM c = iter.next();
			if ((c.getUserId() != null && Intrinsics.areEqual(userId, c.getUserId())) ? true : false) {
				foundConversation = c;
				break;
			}
			foundIndex++;
		}
		// Reaching the end without a match leaves the index equal to the list size, so it is
		// forced to -1 here.
		if (foundConversation == null) {
			foundIndex = -1;
		}
		if (foundIndex < 0) {
			return;
		}
		ConversationM conversation = foundConversation;
		if (conversation.getUnread() <= 0) {
			return;
		}
		conversations.set(foundIndex, ConversationM.copy$default(conversation, null, null, null, null, 0L, 0, null, null, 223, null));
		refreshVisible();
	}
	/**
	 * Group version of markC2CMessageAsRead; it matches the local entry by group id.
	 */
	public final void markGroupMessageAsRead(String groupId, V2TIMCallback callback) {
		V2TIMMessageManager messageMgr = V2TIMManager.getMessageManager();
		if (messageMgr == null) {
			return;
		}
		messageMgr.markGroupMessageAsRead(groupId, callback);
		// 标记已读
		ConversationM foundConversation = null;
		int foundIndex = 0;
		Iterator<ConversationM> iter = conversations.iterator();
		while (iter.hasNext()) {
			ConversationM c = iter.next();
			if ((c.getGroupId() != null && Intrinsics.areEqual(groupId, c.getGroupId())) ? true : false) {
				foundConversation = c;
				break;
			}
			foundIndex++;
		}
		if (foundConversation == null) {
			foundIndex = -1;
		}
		if (foundIndex < 0) {
			return;
		}
		ConversationM conversation = foundConversation;
		if (conversation.getUnread() <= 0) {
			return;
		}
		conversations.set(foundIndex, ConversationM.copy$default(conversation, null, null, null, null, 0L, 0, null, null, 223, null));
		refreshVisible();
	}
	/**
	 * Requests one page from the current cursor; the result arrives in conversationListCallback,
	 * which can call this again.
	 */
	public final void requestConversations() {
		Log.d("ChatGVM", "requestConversations");
		// 拉取会话列表
		V2TIMConversationManager conversationMgr = V2TIMManager.getConversationManager();
		conversationMgr.getConversationList(nextSeq, pageSize, conversationListCallback);
	}
	public final void search(String name) {
		// Example: "  Ann " becomes "Ann"; typing the same trimmed text again leaves the list
		// untouched.
		name = StringsKt.trim((CharSequence) name).toString();
		if (Intrinsics.areEqual(searchKeyword, name)) {
			return;
		}
		searchKeyword = name;
		refreshVisible();
	}
	public final void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}
	/** The IM user the manager follows (the classroom sets it after importing an IM account). */
	public final void setCurrentUserId(String userId) {
		currentUserId = userId;
	}
	public final void setCurrentConversation(ConversationM conversation) {
		selectedConversation.updateValue(conversation);
	}
	/**
	 * Returns null if the user repository does not know userId. Otherwise it reuses the stored
	 * conversation for that user or creates one, sets its timestamp to now in seconds, and moves
	 * it to the front.
	 */
	public final ConversationM openC2CConversation(String userId) {
		UserInfo userInfo = App.Companion.getUserRepository().findUser(userId);
		if (userInfo == null) {
			return null;
		}
		ConversationM existing = null;
		for (Object element : conversations) {
			if (Intrinsics.areEqual(((ConversationM) element).getUserId(), userInfo.getUserId())) {
				existing = (ConversationM) element;
				break;
			}
		}
		ConversationM conversation = existing;
		if (conversation == null) {
			conversation = new ConversationM(null, userInfo.getUserId(), null, userInfo.getNickName(), System.currentTimeMillis() / 1000, 0, "", userInfo.getAvatarUrl());
		}
		conversation.setTimestamp(System.currentTimeMillis() / 1000);
		// Removing before inserting at 0 keeps a reused entry in the list only once.
		conversations.remove(conversation);
		conversations.add(0, conversation);
		refreshVisible();
		return conversation;
	}
	/**
	 * Same as openC2CConversation for groups, with no repository lookup; a new entry has an empty
	 * avatar.
	 */
	public final ConversationM openGroupConversation(String groupId, String groupName) {
		ConversationM existing = null;
		for (Object element : conversations) {
			if (Intrinsics.areEqual(((ConversationM) element).getGroupId(), groupId)) {
				existing = (ConversationM) element;
				break;
			}
		}
		ConversationM conversation = existing;
		if (conversation == null) {
			conversation = new ConversationM(null, null, groupId, groupName, System.currentTimeMillis() / 1000, 0, "", "");
		}
		conversation.setTimestamp(System.currentTimeMillis() / 1000);
		conversations.remove(conversation);
		conversations.add(0, conversation);
		refreshVisible();
		return conversation;
	}
	public final void clearSelectedIf(ConversationM conversation) {
		// A null argument also clears the selection.
		if (conversation == null || isSelected(conversation)) {
			setCurrentConversation(null);
		}
	}
	public final ConversationM toConversation(V2TIMConversation conversation) {
		String conversationId = conversation.getConversationID();
		String groupId = conversation.getGroupID();
		String userId = conversation.getUserID();
		String avatarUrl = conversation.getFaceUrl();
		String name = conversation.getShowName();
		V2TIMMessage lastMessage = conversation.getLastMessage();
		// A conversation without a last message gets timestamp 0, so the newest-first sorts place
		// it last.
		long timestamp = (lastMessage != null) ? lastMessage.getTimestamp() : 0L;
		int unread = conversation.getUnreadCount();
		String preview = MessagePreview.getMessagePreview(conversation.getLastMessage());
		return new ConversationM(conversationId, userId, groupId, name, timestamp, unread, preview, avatarUrl);
	}
	/**
	 * Republishes the list after every change, filtered by the search keyword when one is set.
	 */
	public final void refreshVisible() {
		if (StringsKt.isBlank(searchKeyword)) {
			// Publishes the master list object itself, while filteredConversations gets a snapshot
			// copy.
			visibleConversations.updateValue(conversations);
			filteredConversations = CollectionsKt.toList(conversations);
			return;
		}
		List<ConversationM> gathered = new ArrayList<>();
		for (ConversationM conv : conversations) {
			String name = conv.getName();
			// The name match ignores case, so "ann" finds "Ann Lee".
			if (StringsKt.contains(name, searchKeyword, true)) {
				gathered.add(conv);
			}
		}
		boolean updated = true;
		// Entries are compared in order, including their fields. Example: a previous result [a, b]
		// and an equal new result [a, b] publish nothing, while [b, a] or a changed entry publishes.
		if (gathered.size() == filteredConversations.size()) {
			boolean mismatch = false;
			// check each entry
			for (IndexedValue<ConversationM> indexedItem : CollectionsKt.withIndex(gathered)) {
				if (indexedItem.getIndex() >= filteredConversations.size() ||
						!Intrinsics.areEqual(indexedItem.getValue(), filteredConversations.get(indexedItem.getIndex()))) {
					mismatch = true;
					break;
				}
			}
			if (!mismatch) {
				updated = false;
			}
		}
		if (updated) {
			filteredConversations = gathered;
			visibleConversations.updateValue(gathered);
		}
	}
}
