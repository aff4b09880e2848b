/*
 * Holds typed references to the widgets of the phone-and-password login page. inflate expands
 * page_phone_password_login, optionally adds it to a parent and passes the root to bind, which
 * resolves each child by id in a fixed order. Some lookups are checked and abort binding with a
 * NullPointerException naming the first absent view. The others are not checked and stay null when
 * the layout lacks them, which is what the @Nullable fields mark. The root must be a
 * ConstraintLayout, and getRoot returns that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * 手機號密碼登入
 */
public final class PhonePasswordLoginBinding implements ViewBinding {

	/**
	 * 整個 layout 的根
	 * */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * 底部工具欄
	 * */
	@Nullable
	public final android.view.View bottomBar;

	/**
	 * 工具條中 回退按鈕
	 * */
	@Nullable
	public final android.widget.ImageButton btnBack;

	/**
	 * 清除輸入框 手機號
	 * */
	@Nullable
	public final android.widget.ImageButton btnClearEdtPhone;

	/**
	 * 轉到到人臉識別登入
	 * */
	@NonNull
	public final android.widget.Button btnGotoFaceLogin;

	/**
	 * 轉到到短信登入
	 * */
	@Nullable
	public final android.widget.Button btnGotoSmsLogin;

	/**
	 * 轉到到短信登入 2
	 * */
	@Nullable
	public final android.widget.Button btnGotoSmsLogin2;

	/**
	 * 轉到到微信登入
	 * */
	@Nullable
	public final android.widget.Button btnGotoWechatLogin;

	/**
	 * 轉到到微信二維碼登入
	 * */
	@Nullable
	public final android.widget.Button btnGotoWechatQrCodeLogin;

	/**
	 * 登入
	 * */
	@NonNull
	public final android.widget.Button btnLogin;

	/**
	 * 跳到轉到註冊頁面
	 * */
	@Nullable
	public final android.widget.Button btnRegister;

	/**
	 * 跳到重置密碼頁面
	 * */
	@NonNull
	public final android.widget.Button btnResetPwd;

	/**
	 * 顯示密碼
	 * */
	@NonNull
	public final com.aldalix.view.ToggleImageButton btnShowPassword;

	/**
	 * 查看隱私政策
	 * */
	@NonNull
	public final android.widget.Button btnViewPrivacyPolicy;

	/**
	 * 查看用戶協議
	 * */
	@NonNull
	public final android.widget.Button btnViewUserAgreement;

	/**
	 * 同意隱私政策和用戶協議
	 * */
	@NonNull
	public final android.widget.CheckBox checkboxAgree;

	/**
	 * 記住密碼
	 * */
	@Nullable
	public final android.widget.CheckBox checkboxRememberPwd;

	/**
	 * 輸入框 密碼
	 * */
	@NonNull
	public final android.widget.EditText edtPassword;

	/**
	 * 輸入框 手機號
	 * */
	@NonNull
	public final android.widget.EditText edtPhone;

	/**
	 * 密碼輸入框的邊框
	 * */
	@NonNull
	public final android.view.View frameEdtPassword;

	/**
	 * 手機號輸入框的邊框
	 * */
	@NonNull
	public final android.view.View frameEdtPhone;

	/**
	 * 环形进度条
	 * */
	@NonNull
	public final android.widget.ProgressBar progressCircular;

	/**
	 * 区号下拉列表
	 * */
	@NonNull
	public final android.widget.Spinner spinnerAreaCode;

	/**
	 * 按钮之间的分隔
	 * */
	@Nullable
	public final android.view.View splitBtnGotoFaceLoginBtnGotoSmsLogin2;

	/**
	 * 按钮之间的分隔
	 * */
	@Nullable
	public final android.view.View splitBtnGotoSmsLogin2BtnResetPwd;

	/**
	 * 按钮之间的分隔
	 * */
	@Nullable
	public final android.view.View splitBtnResetPwdBtnRegister;

	/**
	 * 工具条底部分隔線
	 * */
	@Nullable
	public final android.view.View topBarBottomLine;

	/**
	 * 跟隨服務條款和隱私政策的且字
	 * */
	@NonNull
	public final android.widget.TextView txtAnd;

	/**
	 * 其他登入方式
	 * */
	@Nullable
	public final android.widget.TextView txtOtherLoginWay;

	/**
	 * 提示信息
	 * */
	@Nullable
	public final android.widget.TextView txtTips;

	/**
	 * 本頁面的標題
	 * */
	@NonNull
	public final android.widget.TextView txtTitle;

	/**
	 * 分隔区号下拉列表和手機號輸入框
	 * */
	@NonNull
	public final android.view.View viewSplitterSpinnerPhone;

	/**
	 * 初始化全部對象
	 * */
	public PhonePasswordLoginBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@Nullable android.view.View bottomBar,
			@Nullable android.widget.ImageButton btnBack,
			@Nullable android.widget.ImageButton btnClearEdtPhone,
			@NonNull android.widget.Button btnGotoFaceLogin,
			@Nullable android.widget.Button btnGotoSmsLogin,
			@Nullable android.widget.Button btnGotoSmsLogin2,
			@Nullable android.widget.Button btnGotoWechatLogin,
			@Nullable android.widget.Button btnGotoWechatQrCodeLogin,
			@NonNull android.widget.Button btnLogin,
			@Nullable android.widget.Button btnRegister,
			@NonNull android.widget.Button btnResetPwd,
			@NonNull com.aldalix.view.ToggleImageButton btnShowPassword,
			@NonNull android.widget.Button btnViewPrivacyPolicy,
			@NonNull android.widget.Button btnViewUserAgreement,
			@NonNull android.widget.CheckBox checkboxAgree,
			@Nullable android.widget.CheckBox checkboxRememberPwd,
			@NonNull android.widget.EditText edtPassword,
			@NonNull android.widget.EditText edtPhone,
			@NonNull android.view.View frameEdtPassword,
			@NonNull android.view.View frameEdtPhone,
			@NonNull android.widget.ProgressBar progressCircular,
			@NonNull android.widget.Spinner spinnerAreaCode,
			@Nullable android.view.View splitBtnGotoFaceLoginBtnGotoSmsLogin2,
			@Nullable android.view.View splitBtnGotoSmsLogin2BtnResetPwd,
			@Nullable android.view.View splitBtnResetPwdBtnRegister,
			@Nullable android.view.View topBarBottomLine,
			@NonNull android.widget.TextView txtAnd,
			@Nullable android.widget.TextView txtOtherLoginWay,
			@Nullable android.widget.TextView txtTips,
			@NonNull android.widget.TextView txtTitle,
			@NonNull android.view.View viewSplitterSpinnerPhone
	) {
		this.rootLayout = rootView;
		// Optional views like this one arrive as null when the layout lacks them, and their
		// absence never raises an error. Any listener wiring must therefore test them first.
		this.bottomBar = bottomBar;
		this.btnBack = btnBack;
		this.btnClearEdtPhone = btnClearEdtPhone;
		// Required: bind throws before construction if btn_goto_face_login is absent, so this
		// field is never null when built by bind.
		this.btnGotoFaceLogin = btnGotoFaceLogin;
		this.btnGotoSmsLogin = btnGotoSmsLogin;
		this.btnGotoSmsLogin2 = btnGotoSmsLogin2;
		this.btnGotoWechatLogin = btnGotoWechatLogin;
		this.btnGotoWechatQrCodeLogin = btnGotoWechatQrCodeLogin;
		this.btnLogin = btnLogin;
		this.btnRegister = btnRegister;
		this.btnResetPwd = btnResetPwd;
		this.btnShowPassword = btnShowPassword;
		this.btnViewPrivacyPolicy = btnViewPrivacyPolicy;
		this.btnViewUserAgreement = btnViewUserAgreement;
		this.checkboxAgree = checkboxAgree;
		// checkboxRememberPwd may be null, while checkboxAgree never is when the binding comes
		// from bind.
		this.checkboxRememberPwd = checkboxRememberPwd;
		this.edtPassword = edtPassword;
		this.edtPhone = edtPhone;
		this.frameEdtPassword = frameEdtPassword;
		this.frameEdtPhone = frameEdtPhone;
		this.progressCircular = progressCircular;
		this.spinnerAreaCode = spinnerAreaCode;
		// The three split views are optional and independent of each other, so any combination of
		// them may be null.
		this.splitBtnGotoFaceLoginBtnGotoSmsLogin2 = splitBtnGotoFaceLoginBtnGotoSmsLogin2;
		this.splitBtnGotoSmsLogin2BtnResetPwd = splitBtnGotoSmsLogin2BtnResetPwd;
		this.splitBtnResetPwdBtnRegister = splitBtnResetPwdBtnRegister;
		this.topBarBottomLine = topBarBottomLine;
		this.txtAnd = txtAnd;
		this.txtOtherLoginWay = txtOtherLoginWay;
		// txtTips is unchecked, so code that shows messages through it must handle a layout that
		// lacks it.
		this.txtTips = txtTips;
		this.txtTitle = txtTitle;
		this.viewSplitterSpinnerPhone = viewSplitterSpinnerPhone;
	}

	/**
	 * Returns the root cast once in bind; repeated calls give the same instance.
	 */
	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * To inflate a detached page, pass a null parent and false; the root's layout_ attributes then
	 * get no parent to build params from.
	 */
	@NonNull
	public static PhonePasswordLoginBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// false keeps the inflater from attaching, so parent only supplies layout params.
		// Attaching happens below, so attachToParent true with a null parent throws
		// NullPointerException at addView.
		View root = inflater.inflate(R.layout.page_phone_password_login, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// If bind throws, a root already added above stays inside parent.
		return bind(root);
	}

	/**
	 * Ids are visited in alphabetical order of their names, and only the first missing required
	 * view in that order is reported. For example, if both btn_login and txt_title are absent, the
	 * message names btn_login.
	 */
	@NonNull
	public static PhonePasswordLoginBinding bind(@NonNull android.view.View layout) {
		// id 记录最后一个查找的必需控件，用于缺失时报错
		int id;
		// Each break leaves id set to the view just found null. The assignments before unchecked
		// lookups are always overwritten by the next checked lookup before any break can read
		// them.
		missingId: {
			id = R.id.bottom_bar;
			// No null check: this value and the other unchecked lookups go straight into the
			// constructor, even if null.
			android.view.View bottomBar = ViewBindings.findChildViewById(layout, R.id.bottom_bar);

			id = R.id.btn_back;
			android.widget.ImageButton btnBack = ViewBindings.findChildViewById(layout, R.id.btn_back);

			id = R.id.btn_clear_edt_phone;
			android.widget.ImageButton btnClearEdtPhone = ViewBindings.findChildViewById(layout, R.id.btn_clear_edt_phone);

			id = R.id.btn_goto_face_login;
			android.widget.Button btnGotoFaceLogin = ViewBindings.findChildViewById(layout, R.id.btn_goto_face_login);
			// First required view. If it is absent, nothing after it is looked up.
			if (btnGotoFaceLogin == null) {
				break missingId;
			}

			id = R.id.btn_goto_sms_login;
			android.widget.Button btnGotoSmsLogin = ViewBindings.findChildViewById(layout, R.id.btn_goto_sms_login);

			id = R.id.btn_goto_sms_login_2;
			android.widget.Button btnGotoSmsLogin2 = ViewBindings.findChildViewById(layout, R.id.btn_goto_sms_login_2);

			id = R.id.btn_goto_wechat_login;
			android.widget.Button btnGotoWechatLogin = ViewBindings.findChildViewById(layout, R.id.btn_goto_wechat_login);

			id = R.id.btn_goto_wechat_qr_code_login;
			android.widget.Button btnGotoWechatQrCodeLogin = ViewBindings.findChildViewById(layout, R.id.btn_goto_wechat_qr_code_login);

			id = R.id.btn_login;
			android.widget.Button btnLogin = ViewBindings.findChildViewById(layout, R.id.btn_login);
			if (btnLogin == null) {
				break missingId;
			}

			id = R.id.btn_register;
			android.widget.Button btnRegister = ViewBindings.findChildViewById(layout, R.id.btn_register);

			id = R.id.btn_reset_pwd;
			android.widget.Button btnResetPwd = ViewBindings.findChildViewById(layout, R.id.btn_reset_pwd);
			if (btnResetPwd == null) {
				break missingId;
			}

			id = R.id.btn_show_password;
			// Declared as ToggleImageButton, so a view with this id of another class throws
			// ClassCastException at this assignment.
			com.aldalix.view.ToggleImageButton btnShowPassword = ViewBindings.findChildViewById(layout, R.id.btn_show_password);
			if (btnShowPassword == null) {
				break missingId;
			}

			id = R.id.btn_view_privacy_policy;
			android.widget.Button btnViewPrivacyPolicy = ViewBindings.findChildViewById(layout, R.id.btn_view_privacy_policy);
			if (btnViewPrivacyPolicy == null) {
				break missingId;
			}

			id = R.id.btn_view_user_agreement;
			android.widget.Button btnViewUserAgreement = ViewBindings.findChildViewById(layout, R.id.btn_view_user_agreement);
			if (btnViewUserAgreement == null) {
				break missingId;
			}

			id = R.id.checkbox_agree;
			android.widget.CheckBox checkboxAgree = ViewBindings.findChildViewById(layout, R.id.checkbox_agree);
			if (checkboxAgree == null) {
				break missingId;
			}

			id = R.id.checkbox_remember_pwd;
			android.widget.CheckBox checkboxRememberPwd = ViewBindings.findChildViewById(layout, R.id.checkbox_remember_pwd);

			id = R.id.edt_password;
			android.widget.EditText edtPassword = ViewBindings.findChildViewById(layout, R.id.edt_password);
			if (edtPassword == null) {
				break missingId;
			}

			id = R.id.edt_phone;
			android.widget.EditText edtPhone = ViewBindings.findChildViewById(layout, R.id.edt_phone);
			if (edtPhone == null) {
				break missingId;
			}

			id = R.id.frame_edt_password;
			android.view.View frameEdtPassword = ViewBindings.findChildViewById(layout, R.id.frame_edt_password);
			if (frameEdtPassword == null) {
				break missingId;
			}

			id = R.id.frame_edt_phone;
			android.view.View frameEdtPhone = ViewBindings.findChildViewById(layout, R.id.frame_edt_phone);
			if (frameEdtPhone == null) {
				break missingId;
			}

			// This id constant comes from an R class in another package, not the app's own. The
			// layout's ProgressBar must carry that same id, or binding stops here.
			id = com.mobile.auth.R.id.progress_circular;
			android.widget.ProgressBar progressCircular = ViewBindings.findChildViewById(layout, com.mobile.auth.R.id.progress_circular);
			if (progressCircular == null) {
				break missingId;
			}

			id = R.id.spinner_area_code;
			android.widget.Spinner spinnerAreaCode = ViewBindings.findChildViewById(layout, R.id.spinner_area_code);
			if (spinnerAreaCode == null) {
				break missingId;
			}

			id = R.id.split_btn_goto_face_login_btn_goto_sms_login_2;
			android.view.View splitBtnGotoFaceLoginBtnGotoSmsLogin2 = ViewBindings.findChildViewById(layout, R.id.split_btn_goto_face_login_btn_goto_sms_login_2);

			id = R.id.split_btn_goto_sms_login_2_btn_reset_pwd;
			android.view.View splitBtnGotoSmsLogin2BtnResetPwd = ViewBindings.findChildViewById(layout, R.id.split_btn_goto_sms_login_2_btn_reset_pwd);

			id = R.id.split_btn_reset_pwd_btn_register;
			android.view.View splitBtnResetPwdBtnRegister = ViewBindings.findChildViewById(layout, R.id.split_btn_reset_pwd_btn_register);

			id = R.id.top_bar_bottom_line;
			android.view.View topBarBottomLine = ViewBindings.findChildViewById(layout, R.id.top_bar_bottom_line);

			id = R.id.txt_and;
			android.widget.TextView txtAnd = ViewBindings.findChildViewById(layout, R.id.txt_and);
			if (txtAnd == null) {
				break missingId;
			}

			id = R.id.txt_other_login_way;
			android.widget.TextView txtOtherLoginWay = ViewBindings.findChildViewById(layout, R.id.txt_other_login_way);

			id = R.id.txt_tips;
			android.widget.TextView txtTips = ViewBindings.findChildViewById(layout, R.id.txt_tips);

			id = R.id.txt_title;
			android.widget.TextView txtTitle = ViewBindings.findChildViewById(layout, R.id.txt_title);
			if (txtTitle == null) {
				break missingId;
			}

			id = R.id.view_splitter_spinner_phone;
			android.view.View viewSplitterSpinnerPhone = ViewBindings.findChildViewById(layout, R.id.view_splitter_spinner_phone);
			if (viewSplitterSpinnerPhone == null) {
				break missingId;
			}

			// The cast runs only after every lookup succeeds, so a root of another class passes
			// all lookups and then throws ClassCastException here.
			androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) layout;

			// Argument order must match the constructor. Many parameters share the Button or View
			// type, so a swapped pair compiles and silently binds the wrong widget.
			return new PhonePasswordLoginBinding(rootView, bottomBar, btnBack, btnClearEdtPhone,
					btnGotoFaceLogin, btnGotoSmsLogin, btnGotoSmsLogin2, btnGotoWechatLogin,
					btnGotoWechatQrCodeLogin, btnLogin, btnRegister, btnResetPwd, btnShowPassword,
					btnViewPrivacyPolicy, btnViewUserAgreement, checkboxAgree, checkboxRememberPwd,
					edtPassword, edtPhone, frameEdtPassword, frameEdtPhone, progressCircular,
					spinnerAreaCode, splitBtnGotoFaceLoginBtnGotoSmsLogin2,
					splitBtnGotoSmsLogin2BtnResetPwd, splitBtnResetPwdBtnRegister, topBarBottomLine,
					txtAnd, txtOtherLoginWay, txtTips, txtTitle, viewSplitterSpinnerPhone);
		}
		// Runs only after a break. The message gives the resource from id in package:id/name form.
		String missingId = layout.getResources().getResourceName(id);
		// Thrown instead of returning a partial binding, which keeps every @NonNull field
		// non-null.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
