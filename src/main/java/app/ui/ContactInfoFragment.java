/*
 * Drives a contact detail view for a host Fragment: it binds the view, shows the observed user's
 * name, organisation and avatar, and starts one of two conversation jobs from the buttons. The
 * user id picks which user-info entry from the app store is observed. A single observer instance
 * is moved between entries when the id changes. sendMessage and sendTempClassroom share the
 * session slot, so while a job is held there a tap on either button does nothing. The
 * observeOnStartAndStop callback empties the slot, and the observeOnCreate callback runs the
 * matching callback.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.App;

import app.account.ImAccountImporter;

import app.animation.JobState;

import app.binding.ContactInfoBinding;

import app.classroom.data.UserInfo;

import app.display.AppUtilsKt;

import app.util.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 联系人页面
 */
public final class ContactInfoFragment {

	public static final Companion Companion = new Companion(null);
	/**
	 * The host Fragment whose view lifecycle owner scopes the user-info observation.
	 */
	public final Fragment fragment;
	/**
	 * Created once in the constructor. The same instance goes to observe and to removeObserver, so
	 * setUserId can detach it from the old entry.
	 */
	public Observer sessionObserver;
	/**
	 * Static so the observer lambda can call it. It skips until the view is bound, and also when
	 * null info arrives. The avatar is loaded only for a non-blank URL, circle-cropped, with the
	 * drawable now shown as placeholder, so the old image stays visible while loading.
	 */
	public static final void updateUi(final ContactInfoFragment contactInfoFragment, final UserInfo userInfo) {
	    ContactInfoBinding contactInfoBinding = contactInfoFragment.ui;
		if (contactInfoBinding == null)
			return;
		if (userInfo == null)
			return;
		// 更新到 ui 上
		contactInfoBinding.nameText0.setText(userInfo.getName());
		contactInfoBinding.nameText1.setText(userInfo.getName());
		contactInfoBinding.orgNameText.setText(userInfo.getOrgName());
		if (!StringsKt.isBlank(userInfo.getHeadImageUrl()))
			Glide.with(contactInfoBinding.getRoot().getContext()).load(userInfo.getHeadImageUrl()).apply(RequestOptions.circleCropTransform()).placeholder(contactInfoBinding.headImage.getDrawable()).into(contactInfoBinding.headImage);
	}

	public ContactInfoBinding ui;
	/**
	 * Starts as an empty string, and setUserId rejects null.
	 */
	public String userId;
	/**
	 * Non-null from the moment a send method creates its job until the observeOnStartAndStop
	 * callback clears it through setSession.
	 */
	public ImAccountImporter session;
	public Function0 tempClassroomCallback;
	public Function0 messageCallback;

	/**
	 * Null until bindViews has run, so the send methods pass a null context to their result
	 * message before binding.
	 */
	public final Context getContext() {
		ContactInfoBinding contactInfoBinding = ui;
		return contactInfoBinding == null ? null : contactInfoBinding.getRoot().getContext();
	}

	public final String getUserId() {
		return this.userId;
	}

	public final Function0 getTempClassroomCallback() {
		return this.tempClassroomCallback;
	}

	public final Function0 getMessageCallback() {
		return this.messageCallback;
	}

	public final ContactInfoBinding getUi() {
		return this.ui;
	}

	public static final void setSession(ContactInfoFragment contactInfoFragment, ImAccountImporter imAccountImporter) {
		contactInfoFragment.session = imAccountImporter;
	}


	public final void sendMessage() {
		if (session != null) {
			// 之前的操作没有完成
			return;
		}
		if (userId == null) {
			return;
		}
		// The job is stored before activate is called, so the guard above is in place before the
		// job starts.
		ImAccountImporter importer = new ImAccountImporter();
		importer.setIdentifier(
				userId
		);
		this.session = importer;
		((ImAccountImporter) ((ImAccountImporter) ((ImAccountImporter) importer.observeOnCreate(
				new Function2() {
					// Called with a Resolved state. It invokes the message callback when one is
					// set.
					public final void handle(ImAccountImporter imAccountImporter, JobState.Resolved resolved) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
						Function0 messageCallback = getMessageCallback();
						if (messageCallback != null)
							messageCallback.invoke();
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState.Resolved) state);
						return Unit.INSTANCE;
					}
				}
		)).observeAlways(
				new Function2() {
					// Passes the state it receives to showResultMessage, together with the failure
					// text and the bound view's context.
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(jobState, "it");
						// 根据状态, 显示错误信息
						AppUtilsKt.showResultMessage(jobState, getContext(), "无法发起会话.");
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState) state);
						return Unit.INSTANCE;
					}
				}
		)).observeOnStartAndStop(
				new Function2() {
					// Empties the session slot, which lets the next tap on either send button
					// create a new job.
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(jobState, "<anonymous parameter 1>");
						// 这里没有提示
						setSession(ContactInfoFragment.this, null);
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState) state);
						return Unit.INSTANCE;
					}
				}
		)).activate();
	}
	public final void setTempClassroomCallback(Function0 callback) {
		this.tempClassroomCallback = callback;
	}

	/**
	 * Follows sendMessage step for step and shares the same session guard and error text. Only the
	 * observeOnCreate callback differs: it runs tempClassroomCallback.
	 */
	public final void sendTempClassroom() {
		if (session != null) {
			return;
		}
		String str = userId;
		if (str == null) {
			return;
		}
		// 开始发送临时教室
		ImAccountImporter importer = new ImAccountImporter();
		importer.setIdentifier(
				str
		);
		this.session = importer;
		((ImAccountImporter) ((ImAccountImporter) ((ImAccountImporter) importer.observeOnCreate(
				new Function2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState.Resolved resolved) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
						Function0 tempClassroomCallback = getTempClassroomCallback();
						if (tempClassroomCallback != null)
							tempClassroomCallback.invoke();
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState.Resolved) state);
						return Unit.INSTANCE;
					}
				}

		)).observeAlways(
				new Function2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(jobState, "it");
						AppUtilsKt.showResultMessage(jobState, getContext(), "无法发起会话.");
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState) state);
						return Unit.INSTANCE;
					}
				}

		)).observeOnStartAndStop(
				new Function2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						Intrinsics.checkNotNullParameter(imAccountImporter, "<anonymous parameter 0>");
						Intrinsics.checkNotNullParameter(jobState, "<anonymous parameter 1>");
						// 这里没有提示的
						setSession(ContactInfoFragment.this, null);
					}

					@Override
					public Object invoke(Object importer, Object state) {
						handle((ImAccountImporter) importer, (JobState) state);
						return Unit.INSTANCE;
					}
				}

		)).activate();
	}

	/**
	 * Must run after the host's view exists. It binds the layout, wires both buttons and observes
	 * the current user id under the host's view lifecycle owner. Until it runs, setUserId only
	 * requests data without observing.
	 */
	public final void bindViews(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		Log.d("ContactInfoFragmentI", "onViewCreated");
		ContactInfoBinding bind = ContactInfoBinding.bind(view);
		this.ui = bind;
		Intrinsics.checkNotNullExpressionValue(bind, "bind(view).also { ui = it }");
		Button button;
		button = bind.sendMessageButton;
		Intrinsics.checkNotNullExpressionValue(button, "ui.btnSendMessage");
		ViewExtensionsKt.setClickListener(button, new ContactInfoFragment.BindViews.SendMessageClickHandler(this));

		button = bind.sendTempClassroomButton;
		Intrinsics.checkNotNullExpressionValue(button, "ui.btnSendTempClassroom");
		ViewExtensionsKt.setClickListener(button, new ContactInfoFragment.BindViews.SendTempClassroomClickHandler(this));

		// 更新用户信息
		App.Companion.getUserInfoStore().getUserInfo(getUserId()).observe(fragment.getViewLifecycleOwner(), sessionObserver);
	}

	public final void setMessageCallback(Function0 callback) {
		this.messageCallback = callback;
	}

	/**
	 * A repeat of the current id returns early, so no request is made. Otherwise, when bound, the
	 * observer moves from the old id's entry to the new one. getUserId still returns the old id
	 * there, so the assignment has to come last. The new id is requested from the store whether or
	 * not the view is bound.
	 */
	public final void setUserId(String userId) {
		Intrinsics.checkNotNullParameter(userId, "v");
		if (Intrinsics.areEqual(this.userId, userId)) {
			return;
		}
		// 指定联系人
		if (ui != null) {
			// 解除观察
			App.Companion.getUserInfoStore().getUserInfo(getUserId()).removeObserver(sessionObserver);

			// 重新开始观察
			App.Companion.getUserInfoStore().getUserInfo(userId).observe(fragment.getViewLifecycleOwner(), sessionObserver);
		}
		App.Companion.getUserInfoStore().requestUserInfo(userId);
		this.userId = userId;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}
	}


	/**
	 * Click handlers for the two buttons. Each holds the ContactInfoFragment and forwards the tap
	 * to its static entry point.
	 */
	static final class BindViews {
		/**
		 * 发送消息 处理点击
		 */
		private static final class SendMessageClickHandler
				extends Lambda
				implements Function1 {
			private final ContactInfoFragment receiver;

			SendMessageClickHandler(
					final ContactInfoFragment receiver
			) {
				super(1);
				this.receiver = receiver;
			}

			@Override
			public Object invoke(Object view) {
				this.handleClick((View) view);
				return Unit.INSTANCE;
			}

			public final void handleClick(final View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				onSendMessageClick(receiver);
			}
		}


		/**
		 * 发送临时班级，点击处理
		 */
		private static final class SendTempClassroomClickHandler
				extends Lambda
				implements Function1 {
			private final ContactInfoFragment receiver;

			SendTempClassroomClickHandler(
					final ContactInfoFragment receiver
			) {
				super(1);
				this.receiver = receiver;
			}

			@Override
			public Object invoke(Object view) {
				this.handleClick((View) view);
				return Unit.INSTANCE;
			}

			public final void handleClick(final View it) {
				Intrinsics.checkNotNullParameter(it, "it");
				onSendTempClassroomClick(receiver);
			}
		}
	}

	/**
	 * Static entry points used by the click handlers. Each only forwards to the matching send
	 * method.
	 */
	public static final void onSendMessageClick(final ContactInfoFragment fragment) {
		fragment.sendMessage();
	}

	public static final void onSendTempClassroomClick(final ContactInfoFragment fragment) {
		fragment.sendTempClassroom();
	}


	/**
	 * Requires a non-null host. userId starts empty, and the observer is created here so it
	 * captures this instance.
	 */
	public ContactInfoFragment(Fragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		this.fragment = fragment;
		this.userId = "";
		this.sessionObserver = (infoObj) -> {
			updateUi(this, (UserInfo) infoObj);
		};
	}


}
