package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import c6.n_2;

import com.aldalix.onlineclassroom.App;

import app.account.ImAccountImporter;

import app.animation.JobState;

import app.binding.ContactInfoBinding;

import app.classroom.data.UserInfo;

import app.display.AppUtilsKt;

import app.util.ViewExtensionsKt;

import u5.a_2;
import u5.l_2;
import u5.p_2;

import v1.f_2;

import app.collections.h_2;
import app.collections.i_2;

import x0.e_2;

/**
 * 联系人页面
 */
public final class ContactInfoFragment {

	/**
	 * Holds no state; exists only as the static companion holder.
	 */
	public static final Companion Companion = new Companion(null);
	public final Fragment fragment;
	public Observer sessionObserver;
	/**
	 * Static so the observer lambda can call it. Does nothing until the view is bound or when no
	 * info has arrived yet. The head image is only reloaded when the check on its URL passes;
	 * otherwise the current image is left as is.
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
		if (n_2.d(userInfo.getHeadImageUrl()))
			e_2.t(contactInfoBinding.getRoot().getContext()).v(userInfo.getHeadImageUrl()).a(f_2.i0()).U(contactInfoBinding.headImage.getDrawable()).t0(contactInfoBinding.headImage);
	}

	public ContactInfoBinding ui;
	public String userId;
	public ImAccountImporter session;
	public a_2 tempClassroomCallback;
	public a_2 messageCallback;

	public final Context getContext2() {
		ContactInfoBinding contactInfoBinding = ui;
		return contactInfoBinding == null ? null : contactInfoBinding.getRoot().getContext();
	}

	public final String getUserId() {
		return this.userId;
	}

	public final a_2 getTempClassroomCallback() {
		return this.tempClassroomCallback;
	}

	public final a_2 getMessageCallback() {
		return this.messageCallback;
	}

	public final ContactInfoBinding getUi() {
		return this.ui;
	}

	/**
	 * Static so the anonymous settle handlers can clear the session through the outer instance.
	 */
	public static final void setSession(ContactInfoFragment contactInfoFragment, ImAccountImporter imAccountImporter) {
		contactInfoFragment.session = imAccountImporter;
	}


	/**
	 * Does nothing while an earlier request from either button is still running, because both
	 * buttons share the same session field.
	 */
	public final void sendMessage() {
		if (session != null) {
			// 之前的操作没有完成
			return;
		}
		if (userId == null) {
			return;
		}
		ImAccountImporter importer = new ImAccountImporter();
		importer.setIdentifier(
				userId
		);
		// Set before the handlers are attached and started, so a second click during the request
		// is ignored.
		this.session = importer;
		importer.onResolved(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState.Resolved resolved) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(resolved, "<anonymous parameter 1>");
						// Read when the request resolves, not when it starts, so a callback set in
						// between is the one that runs.
						a_2 messageCallback = getMessageCallback();
						if (messageCallback != null)
							messageCallback.a();
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState.Resolved) p2);
						return l5.m_2.a;
					}
				}
		).onRejected(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(jobState, "it");
						// 根据状态, 显示错误信息
						AppUtilsKt.showResultMessage(jobState, getContext2(), "无法发起会话.");
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState) p2);
						return l5.m_2.a;
					}
				}
		).onSettled(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(jobState, "<anonymous parameter 1>");
						// 这里没有提示
						setSession(ContactInfoFragment.this, null);
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState) p2);
						return l5.m_2.a;
					}
				}
		).start();
	}
	public final void setTempClassroomCallback(a_2 callback) {
		this.tempClassroomCallback = callback;
	}

	/**
	 * Mirrors sendMessage but runs the temporary-classroom callback on success; both share the
	 * same busy guard.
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
		importer.onResolved(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState.Resolved resolved) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(resolved, "<anonymous parameter 1>");
						a_2 tempClassroomCallback = getTempClassroomCallback();
						if (tempClassroomCallback != null)
							tempClassroomCallback.a();
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState.Resolved) p2);
						return l5.m_2.a;
					}
				}

		).onRejected(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(jobState, "it");
						AppUtilsKt.showResultMessage(jobState, getContext2(), "无法发起会话.");
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState) p2);
						return l5.m_2.a;
					}
				}

		).onSettled(
				new p_2() {
					public final void handle(ImAccountImporter imAccountImporter, JobState jobState) {
						h_2.e(imAccountImporter, "<anonymous parameter 0>");
						h_2.e(jobState, "<anonymous parameter 1>");
						// 这里没有提示的
						setSession(ContactInfoFragment.this, null);
					}

					@Override
					public Object e(Object p1, Object p2) {
						handle((ImAccountImporter) p1, (JobState) p2);
						return l5.m_2.a;
					}
				}

		).start();
	}

	/**
	 * Must run after the view exists, since it fills ui that updateUi and setUserId depend on.
	 */
	public final void bindViews(View view, Bundle bundle) {
		h_2.e(view, "view");
		Log.d("ContactInfoFragmentI", "onViewCreated");
		ContactInfoBinding bind = ContactInfoBinding.bind(view);
		this.ui = bind;
		h_2.d(bind, "bind(view).also { ui = it }");
		Button button;
		button = bind.sendMessageButton;
		h_2.d(button, "ui.btnSendMessage");
		ViewExtensionsKt.setClickListener(button, new ContactInfoFragment.BindViews.SendMessageClickHandler(this));

		button = bind.sendTempClassroomButton;
		h_2.d(button, "ui.btnSendTempClassroom");
		ViewExtensionsKt.setClickListener(button, new ContactInfoFragment.BindViews.SendTempClassroomClickHandler(this));

		// 更新用户信息
		App.Companion.getUserInfoStore().getUserInfo(getUserId()).g(fragment.O(), sessionObserver);
	}

	public final void setMessageCallback(a_2 callback) {
		this.messageCallback = callback;
	}

	/**
	 * Setting the same id again returns early, so no repeat request is made.
	 */
	public final void setUserId(String userId) {
		h_2.e(userId, "v");
		if (h_2.a(this.userId, userId)) {
			return;
		}
		// 指定联系人
		if (ui != null) {
			// 解除观察
			App.Companion.getUserInfoStore().getUserInfo(getUserId()).l(sessionObserver);

			// 重新开始观察
			App.Companion.getUserInfoStore().getUserInfo(userId).g(fragment.O(), sessionObserver);
		}
		// Requested even without a view, so the data can already be loading when the view is
		// bound.
		App.Companion.getUserInfoStore().requestUserInfo(userId);
		this.userId = userId;
	}

	public static final class Companion {
		public Companion(v5.f_2 marker) {
			this();
		}

		public Companion() {
		}
	}


	static final class BindViews {
		/**
		 * 发送消息 处理点击
		 */
		private static final class SendMessageClickHandler
				extends i_2
				implements l_2 {
			private final ContactInfoFragment receiver;

			SendMessageClickHandler(
					final ContactInfoFragment receiver
			) {
				super(1);
				this.receiver = receiver;
			}

			@Override
			public Object c(Object p1) {
				this.handleClick((View) p1);
				return l5.m_2.a;
			}

			public final void handleClick(final View it) {
				h_2.e(it, "it");
				onSendMessageClick(receiver);
			}
		}


		/**
		 * 发送临时班级，点击处理
		 */
		private static final class SendTempClassroomClickHandler
				extends i_2
				implements l_2 {
			private final ContactInfoFragment receiver;

			SendTempClassroomClickHandler(
					final ContactInfoFragment receiver
			) {
				super(1);
				this.receiver = receiver;
			}

			@Override
			public Object c(Object p1) {
				this.handleClick((View) p1);
				return l5.m_2.a;
			}

			public final void handleClick(final View it) {
				h_2.e(it, "it");
				onSendTempClassroomClick(receiver);
			}
		}
	}

	public static final void onSendMessageClick(final ContactInfoFragment $receiver) {
		$receiver.sendMessage();
	}

	public static final void onSendTempClassroomClick(final ContactInfoFragment $receiver) {
		$receiver.sendTempClassroom();
	}


	public ContactInfoFragment(Fragment fragment) {
		h_2.e(fragment, "fragment");
		this.fragment = fragment;
		this.userId = "";
		// Created once and reused so the same instance that was registered is the one removed when
		// the id changes.
		this.sessionObserver = (infoObj) -> {
			updateUi(this, (UserInfo) infoObj);
		};
	}


}
