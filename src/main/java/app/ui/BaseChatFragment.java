/*
 * Hosts a chat screen by handing its whole view and lifecycle to a lazily built ChatFragment
 * presenter, and turns the presenter's message taps into navigation. The presenter is built on the
 * first getPresenter call and set up for use outside a classroom. Avatar taps reach
 * openPrivateChat and image taps reach openImagePreview. Image previews go on this fragment's own
 * nav host and reuse a WatchImagesFragment2 already in its manager. Contact pages go on the host
 * activity's second navigator.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import adapter.ChatMessageViewHolder;

import app.classroom.data.ConversationM;
import app.ui.widget.ChatRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseChatFragment extends ToolbarFragment {


	public static final Companion Companion = new Companion(null);
	/**
	 * Holds the ChatFragment presenter. Every lifecycle override and accessor reads it through
	 * getPresenter, so whichever runs first builds it.
	 */
	public final Lazy presenterLazy;
	public final void openImagePreview(final ChatRecyclerViewAdapter adapter, final ChatMessageViewHolder messageViewHolder) {
		if (messageViewHolder == null) {
			return;
		}
		if (adapter == null) {
			return;
		}
		V2TIMMessage message = messageViewHolder.getMessage();
		if (message == null) {
			return;
		}
		// Collects the image elements of the adapter's uploading messages. idx records the clicked
		// message's position in iteration order, taken before its element is added.
		List imageElems = new ArrayList();
		int idx = 0;
		Iterator iterator = adapter.getUploadingMessages().iterator();
		while (iterator.hasNext()) {
			V2TIMMessage message1 = (V2TIMMessage) iterator.next();
			if (message1 != null && message1.getImageElem() != null) {
				if (Intrinsics.areEqual((Object) message1.getMsgID(), (Object) message.getMsgID())) {
					idx = imageElems.size();
				}
				V2TIMImageElem imageElem = message1.getImageElem();
				// Each element is inserted at the front, so the list ends in reverse order and the
				// start index is mirrored below. Example: uploading A, B, C with B clicked gives
				// idx 1 and the list C, B, A, so the start index is 3 - 1 - 1 = 1, which is B. If
				// the clicked message is not found, idx stays 0 and the start index points at the
				// last element.
				imageElems.add(0, imageElem);
			}
		}
		final FragmentStackNavigator navigator = this.getNavHost();
		if (navigator != null) {
			// The viewer is looked up and configured only when a nav host exists. An instance
			// already in the manager gets the new images instead of a second one being made.
			final WatchImagesFragment2 findImageViewerFragment = findImageViewerFragment();
			findImageViewerFragment.getImageViewer().setImages(imageElems, imageElems.size() - idx - 1);
			navigator.pushFragment(findImageViewerFragment);
		}
	}

	/**
	 * The presenter writes its draft into the same bundle after the base class has saved its own
	 * state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Intrinsics.checkNotNullParameter(outState, "savedInstanceState");
		Log.d("MainChatFragment", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		getPresenter().saveDraft(outState);
	}

	/**
	 * 消息内容区点击到头像, 打开联系人页面
	 */
	public final void openPrivateChat(ChatRecyclerViewAdapter viewAdapter, ChatMessageViewHolder messageViewHolder) {
		String message;

		// Resolves the sender id of the tapped message, or null when the holder or its message is
		// missing, in which case nothing opens.
		label80:
		{
			if (messageViewHolder != null) {
				V2TIMMessage msg = messageViewHolder.getMessage();
				if (msg != null) {
					message = msg.getSender();
					break label80;
				}
			}

			message = null;
		}

		if (message == null) {
			return;
		}

		// Contact pages go on the host activity's second navigator, not on this fragment's nav
		// host. With no activity or navigator the tap is dropped.
		MainActivity activity = getHostActivity();

		if (activity != null) {
			FragmentStackNavigator navigator = activity.getSecondNavigator();

			if (navigator != null) {
				//获取拿到Fragment并传递数据
				ContactDetailFragment chatFragment =
						createPrivateChatFragment();
				chatFragment.loadContact(message);
				navigator.pushFragment(chatFragment);
			}
		}

	}

	public final void updateConversation(final ConversationM conversationM) {
		getPresenter().selectConversation(
				conversationM
		);
	}

	public BaseChatFragment() {
		super(com.aldalix.onlineclassroom.R.layout.fragment_chat);
		// Builds the presenter on first access. The two listeners capture this fragment as self so
		// the static click handlers route back to its navigation methods.
		Lazy b = LazyKt.lazy(
				new Function0() {

					public Object invoke() {
						return this.createPresenter();
					}

					public final ChatFragment createPresenter() {
						ChatFragment chat = new ChatFragment();
						BaseChatFragment self = BaseChatFragment.this;
						chat.setInClassroom(false);
						// eventSix receives avatar taps and eventTwo receives image taps. Each
						// typed invoke is reached through the generic Function2 bridge, which
						// casts its arguments and returns Unit.
						chat.setEventSixListener(
								new Function2() {
									public final void invoke(final ChatRecyclerViewAdapter adapter, final ChatMessageViewHolder it) {
										onMessageAvatarClick(self, adapter, it);
									}

									public Object invoke(Object adapter, Object holder) {
										this.invoke((ChatRecyclerViewAdapter) adapter, (ChatMessageViewHolder) holder);
										return Unit.INSTANCE;
									}
								}
						);
						chat.setEventTwoListener(
								new Function2() {
									public final void invoke(ChatRecyclerViewAdapter adapter, ChatMessageViewHolder it) {
										onMessageImageClick(self, adapter, it);
									}

									public Object invoke(Object adapter, Object holder) {
										this.invoke((ChatRecyclerViewAdapter) adapter, (ChatMessageViewHolder) holder);
										return Unit.INSTANCE;
									}
								}
						);
						return chat;
					}
				}
		);
		this.presenterLazy = b;
	}

	public final ChatFragment getPresenter() {
		return (ChatFragment) presenterLazy.getValue();
	}

	@Override
	public void onCreate(Bundle bundle) {
		Log.d("MainChatFragment", "onCreate");
		super.onCreate(bundle);

	}

	/**
	 * The presenter inflates and returns the whole view.
	 */
	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup vg, Bundle saved) {
		Intrinsics.checkNotNullParameter(inf, "inflater");
		Log.d("MainChatFragment", "onCreateView");
		return getPresenter().createView(inf, vg, saved);
	}

	/**
	 * Back handling is enabled exactly when the presenter reports its host as inactive.
	 */
	@Override
	public boolean isBackEnabled() {
		return getPresenter().isHostInactive();
	}

	/**
	 * 绑定 ui
	 */

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		Log.d("MainChatFragment", "onViewCreated");
		super.onViewCreated(view, bundle);
		getPresenter().setHost(this);
		getPresenter().setTitleView(getTitleView());
		getPresenter().onViewCreated(view, bundle);
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		Log.d("MainChatFragment", "onHiddenChanged(" + isHidden + ')');
		super.onHiddenChanged(isHidden);
		getPresenter().onVisibilityToggled(isHidden);
	}

	/**
	 * The presenter releases its view before the base class tears the view down.
	 */
	@Override
	public void onDestroyView() {
		getPresenter().releaseView();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		Log.d("MainChatFragment", "onResume");
		super.onResume();
		getPresenter().onResumeRefresh();
	}

	@Override
	public void onDestroy() {
		Log.d("MainChatFragment", "onDestroy");
		super.onDestroy();
		getPresenter().logOnDestroy();
	}

	/**
	 * 图片点击事件
	 */
	public static final void onMessageImageClick(BaseChatFragment fragment, ChatRecyclerViewAdapter viewAdapter, ChatMessageViewHolder messageViewHolder) {
		fragment.openImagePreview(viewAdapter, messageViewHolder);
	}

	/**
	 * 消息区头像点击事件
	 */
	public static final void onMessageAvatarClick(BaseChatFragment fragment, ChatRecyclerViewAdapter viewAdapter, ChatMessageViewHolder messageViewHolder) {
		fragment.openPrivateChat(viewAdapter, messageViewHolder);
	}

	public final ContactDetailFragment createPrivateChatFragment() {
		return new ContactDetailFragment();
	}

	/**
	 * These three getters only forward presenter values, in order the user id, group id and room
	 * id.
	 */
	public final java.lang.String getChatType() {
		return getPresenter().getUserId();
	}

	public final java.lang.String getChatId() {
		return getPresenter().getGroupId();
	}

	public final java.lang.String getChatTitle() {
		return getPresenter().getRoomId();
	}

	/**
	 * Returns the first WatchImagesFragment2 in the nav host's fragment manager. It returns a new
	 * instance when there is no navigator, no manager or no match.
	 */
	public final WatchImagesFragment2 findImageViewerFragment() {
		final FragmentStackNavigator navigator = this.getNavHost();
		Fragment fragment = null;
		FragmentManager fragmentManager;
		Iterable fragments;
		if (navigator != null && (fragmentManager = navigator.getManager()) != null && (fragments = fragmentManager.getFragments()) != null) {
			for (final Object element : fragments) {
				if (element instanceof WatchImagesFragment2) {
					fragment = (Fragment) element;
					break;
				}
			}
		}
		final WatchImagesFragment2 watchImagesFragment = fragment instanceof WatchImagesFragment2 ? (WatchImagesFragment2) fragment : null;
		if (watchImagesFragment == null) {
			return new WatchImagesFragment2();
		}
		return watchImagesFragment;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}
	}
}
