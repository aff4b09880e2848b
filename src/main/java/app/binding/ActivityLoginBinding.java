/*
 * Wraps the login screen's view tree so that each widget is reachable as a typed final field.
 * inflate expands the activity_login layout and passes its root to bind. bind looks up each child
 * by resource id in a fixed order, casts the root to ConstraintLayout and passes everything to the
 * constructor. The first child that cannot be found stops the lookups and becomes a
 * NullPointerException naming that id, so a binding returned by bind never holds a null widget.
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

public final class ActivityLoginBinding implements ViewBinding {

	/**
	 * Returned by getRoot; it is always the exact view that was handed to bind.
	 */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	@NonNull
	public final android.widget.Button btnLogin;

	@NonNull
	public final android.widget.Button btnPrivacyPolicy;

	@NonNull
	public final android.widget.ToggleButton btnShowPassword;

	@NonNull
	public final android.widget.Button btnUserAgreement;

	/**
	 * Not found by id lookup: bind fills it by casting the root view it received, so it is the
	 * same object as rootLayout.
	 */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

	@NonNull
	public final android.widget.EditText edtLoginPhone;

	@NonNull
	public final android.widget.EditText edtPassword;

	@NonNull
	public final android.widget.EditText edtUsername;

	@NonNull
	public final android.widget.ImageView imgBg;

	@NonNull
	public final android.widget.ImageView imgPassword;

	@NonNull
	public final android.widget.ImageView imgPhone;

	@NonNull
	public final android.widget.ImageView imgUserType;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout layoutLoginWindow;

	@NonNull
	public final android.widget.ProgressBar progressLoading;

	@NonNull
	public final android.widget.Spinner spinnerUserType;

	@NonNull
	public final android.widget.TextView textView;

	@NonNull
	public final android.widget.TextView txtVersion;

	@NonNull
	public final android.widget.ImageView viewTopBg;

	@NonNull
	public final android.widget.ImageView viewTopLogo;

	public ActivityLoginBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull android.widget.Button btnLogin,
			@NonNull android.widget.Button btnPrivacyPolicy,
			@NonNull android.widget.ToggleButton btnShowPassword,
			@NonNull android.widget.Button btnUserAgreement,
			@NonNull androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
			@NonNull android.widget.EditText edtLoginPhone,
			@NonNull android.widget.EditText edtPassword,
			@NonNull android.widget.EditText edtUsername,
			@NonNull android.widget.ImageView imgBg,
			@NonNull android.widget.ImageView imgPassword,
			@NonNull android.widget.ImageView imgPhone,
			@NonNull android.widget.ImageView imgUserType,
			@NonNull androidx.constraintlayout.widget.ConstraintLayout layoutLoginWindow,
			@NonNull android.widget.ProgressBar progressLoading,
			@NonNull android.widget.Spinner spinnerUserType,
			@NonNull android.widget.TextView textView,
			@NonNull android.widget.TextView txtVersion,
			@NonNull android.widget.ImageView viewTopBg,
			@NonNull android.widget.ImageView viewTopLogo
	) {
		this.rootLayout = rootView;
		this.btnLogin = btnLogin;
		this.btnPrivacyPolicy = btnPrivacyPolicy;
		this.btnShowPassword = btnShowPassword;
		this.btnUserAgreement = btnUserAgreement;
		this.layoutRoot = layoutRoot;
		this.edtLoginPhone = edtLoginPhone;
		this.edtPassword = edtPassword;
		this.edtUsername = edtUsername;
		this.imgBg = imgBg;
		this.imgPassword = imgPassword;
		this.imgPhone = imgPhone;
		this.imgUserType = imgUserType;
		this.layoutLoginWindow = layoutLoginWindow;
		this.progressLoading = progressLoading;
		this.spinnerUserType = spinnerUserType;
		this.textView = textView;
		this.txtVersion = txtVersion;
		this.viewTopBg = viewTopBg;
		this.viewTopLogo = viewTopLogo;
	}

	/**
	 * Returns the root stored at construction; no new lookup is done.
	 */
	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Parentless form: with a null parent, the layout params from the layout root's attributes are
	 * not applied and the view is attached nowhere, so the caller must place it.
	 */
	@NonNull
	public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityLoginBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is passed as false so that the inflater only uses parent to build layout
		// params. The addView below does the attaching, which means parent must be non-null
		// whenever attachToParent is true.
		View root = inflater.inflate(R.layout.activity_login, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after the attach, so if a view is missing, bind throws while the root is
		// already added to parent.
		return bind(root);
	}

	/**
	 * layout must be the root of activity_login, or any ConstraintLayout carrying the same ids;
	 * otherwise a lookup fails or the root cast throws ClassCastException.
	 */
	@NonNull
	public static ActivityLoginBinding bind(@NonNull android.view.View layout) {
		// id 记录最后一个查找的必需控件，用于缺失时报错
		int id;
		// Labeled block: each failed check breaks past the return to the error code, and id still
		// holds the resource just looked up. For example, if btn_login is found but
		// btn_privacy_policy is not, the block exits with id equal to R.id.btn_privacy_policy and
		// the message names that resource.
		missingId: {
			id = R.id.btn_login;
			// The generic result is cast to the declared widget type. A view with this id but of
			// another class throws ClassCastException here rather than a missing-view error.
			android.widget.Button btnLogin = ViewBindings.findChildViewById(layout, R.id.btn_login);
			if (btnLogin == null) {
				break missingId;
			}

			id = R.id.btn_privacy_policy;
			android.widget.Button btnPrivacyPolicy = ViewBindings.findChildViewById(layout, R.id.btn_privacy_policy);
			if (btnPrivacyPolicy == null) {
				break missingId;
			}

			id = R.id.btn_show_password;
			android.widget.ToggleButton btnShowPassword = ViewBindings.findChildViewById(layout, R.id.btn_show_password);
			if (btnShowPassword == null) {
				break missingId;
			}

			id = R.id.btn_user_agreement;
			android.widget.Button btnUserAgreement = ViewBindings.findChildViewById(layout, R.id.btn_user_agreement);
			if (btnUserAgreement == null) {
				break missingId;
			}

			// Taken from the root itself, so it can never be missing. A root that is not a
			// ConstraintLayout throws here, before the remaining lookups run.
			androidx.constraintlayout.widget.ConstraintLayout layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) layout;

			id = R.id.edt_login_phone;
			android.widget.EditText edtLoginPhone = ViewBindings.findChildViewById(layout, R.id.edt_login_phone);
			if (edtLoginPhone == null) {
				break missingId;
			}

			id = R.id.edt_password;
			android.widget.EditText edtPassword = ViewBindings.findChildViewById(layout, R.id.edt_password);
			if (edtPassword == null) {
				break missingId;
			}

			id = R.id.edt_username;
			android.widget.EditText edtUsername = ViewBindings.findChildViewById(layout, R.id.edt_username);
			if (edtUsername == null) {
				break missingId;
			}

			id = R.id.img_bg;
			android.widget.ImageView imgBg = ViewBindings.findChildViewById(layout, R.id.img_bg);
			if (imgBg == null) {
				break missingId;
			}

			id = R.id.img_password;
			android.widget.ImageView imgPassword = ViewBindings.findChildViewById(layout, R.id.img_password);
			if (imgPassword == null) {
				break missingId;
			}

			id = R.id.img_phone;
			android.widget.ImageView imgPhone = ViewBindings.findChildViewById(layout, R.id.img_phone);
			if (imgPhone == null) {
				break missingId;
			}

			id = R.id.img_user_type;
			android.widget.ImageView imgUserType = ViewBindings.findChildViewById(layout, R.id.img_user_type);
			if (imgUserType == null) {
				break missingId;
			}

			id = R.id.layout_login_window;
			androidx.constraintlayout.widget.ConstraintLayout layoutLoginWindow = ViewBindings.findChildViewById(layout, R.id.layout_login_window);
			if (layoutLoginWindow == null) {
				break missingId;
			}

			id = R.id.progress_loading;
			android.widget.ProgressBar progressLoading = ViewBindings.findChildViewById(layout, R.id.progress_loading);
			if (progressLoading == null) {
				break missingId;
			}

			id = R.id.spinner_user_type;
			android.widget.Spinner spinnerUserType = ViewBindings.findChildViewById(layout, R.id.spinner_user_type);
			if (spinnerUserType == null) {
				break missingId;
			}

			id = R.id.textView;
			android.widget.TextView textView = ViewBindings.findChildViewById(layout, R.id.textView);
			if (textView == null) {
				break missingId;
			}

			id = R.id.txt_version;
			android.widget.TextView txtVersion = ViewBindings.findChildViewById(layout, R.id.txt_version);
			if (txtVersion == null) {
				break missingId;
			}

			id = R.id.view_top_bg;
			android.widget.ImageView viewTopBg = ViewBindings.findChildViewById(layout, R.id.view_top_bg);
			if (viewTopBg == null) {
				break missingId;
			}

			id = R.id.view_top_logo;
			android.widget.ImageView viewTopLogo = ViewBindings.findChildViewById(layout, R.id.view_top_logo);
			if (viewTopLogo == null) {
				break missingId;
			}

			androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) layout;

			// Argument order must match the constructor. There are three Buttons, three EditTexts
			// and six ImageViews of the same types, so a swapped pair would compile and bind the
			// wrong widget.
			return new ActivityLoginBinding(rootView, btnLogin, btnPrivacyPolicy, btnShowPassword,
					btnUserAgreement, layoutRoot, edtLoginPhone, edtPassword, edtUsername, imgBg,
					imgPassword, imgPhone, imgUserType, layoutLoginWindow, progressLoading,
					spinnerUserType, textView, txtVersion, viewTopBg, viewTopLogo);
		}
		// Reached only through a break. getResourceName turns the numeric id into its
		// package:type/name form and throws Resources.NotFoundException if these resources do not
		// know the id.
		String missingId = layout.getResources().getResourceName(id);
		// Failing at bind time means no @NonNull field is ever left null for later code to trip
		// over.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
