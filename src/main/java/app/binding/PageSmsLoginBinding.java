/*
 * Collects the twenty-six required child views of the page_sms_login layout, plus its
 * ConstraintLayout root, into one object of final, typed fields. inflate builds the tree from that
 * layout and passes the root to bind; bind can also be called on a tree created elsewhere. bind
 * checks the ids in a fixed order, keeping the current id so the first absent one can be named in
 * a NullPointerException. It calls the constructor only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;

/**
 * Holds references only; the binding builds no views and sets no listeners, so all behaviour of
 * these views comes from its callers.
 */
public final class PageSmsLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under bottom_bar satisfies bind; no nested binding is
   * made for it.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final ImageButton btnClearEdtPhone;

  @NonNull
  public final Button btnGetVfCode;

  @NonNull
  public final Button btnGotoFaceLogin;

  @NonNull
  public final Button btnGotoPasswordLogin;

  @NonNull
  public final Button btnGotoWechatQrCodeLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnResetPwd;

  @NonNull
  public final Button btnViewPrivacyPolicy;

  @NonNull
  public final Button btnViewUserAgreement;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  /**
   * frameEdtPhone and frameEdtVfcode are plain Views too, so bind checks only that they exist, not
   * their class.
   */
  @NonNull
  public final View frameEdtPhone;

  @NonNull
  public final View frameEdtVfcode;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * bind's assignment casts to Spinner, so the view under spinner_area_code must be a Spinner or a
   * subclass.
   */
  @NonNull
  public final Spinner spinnerAreaCode;

  /**
   * These three splitter views are required even though they are typed only as View; deleting any
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final View splitBtnGotoFaceLoginBtnGotoPasswordLogin;

  @NonNull
  public final View splitBtnGotoPasswordLoginBtnResetPwd;

  @NonNull
  public final View splitBtnResetPwdBtnRegister;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewSplitterSpinnerPhone;

  /**
   * Shares a view class with the web_view field of the one-key login binding, and is looked up the
   * same way.
   */
  @NonNull
  public final TencentCaptchaWebView webView;

  /**
   * Argument order must match the call in bind. Many neighbouring parameters share the Button or
   * View type, so swapping two would still compile and silently store the wrong views.
   */
  public PageSmsLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull ImageButton btnClearEdtPhone, @NonNull Button btnGetVfCode,
      @NonNull Button btnGotoFaceLogin, @NonNull Button btnGotoPasswordLogin,
      @NonNull Button btnGotoWechatQrCodeLogin, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull Button btnResetPwd,
      @NonNull Button btnViewPrivacyPolicy, @NonNull Button btnViewUserAgreement,
      @NonNull CheckBox checkboxAgree, @NonNull EditText edtCode, @NonNull EditText edtPhone,
      @NonNull View frameEdtPhone, @NonNull View frameEdtVfcode,
      @NonNull ProgressBar progressCircular, @NonNull Spinner spinnerAreaCode,
      @NonNull View splitBtnGotoFaceLoginBtnGotoPasswordLogin,
      @NonNull View splitBtnGotoPasswordLoginBtnResetPwd,
      @NonNull View splitBtnResetPwdBtnRegister, @NonNull TextView txtAnd, @NonNull TextView txtTips,
      @NonNull TextView txtTitle, @NonNull View viewSplitterSpinnerPhone,
      @NonNull TencentCaptchaWebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnClearEdtPhone = btnClearEdtPhone;
    this.btnGetVfCode = btnGetVfCode;
    this.btnGotoFaceLogin = btnGotoFaceLogin;
    this.btnGotoPasswordLogin = btnGotoPasswordLogin;
    this.btnGotoWechatQrCodeLogin = btnGotoWechatQrCodeLogin;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnResetPwd = btnResetPwd;
    this.btnViewPrivacyPolicy = btnViewPrivacyPolicy;
    this.btnViewUserAgreement = btnViewUserAgreement;
    this.checkboxAgree = checkboxAgree;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.frameEdtPhone = frameEdtPhone;
    this.frameEdtVfcode = frameEdtVfcode;
    this.progressCircular = progressCircular;
    this.spinnerAreaCode = spinnerAreaCode;
    this.splitBtnGotoFaceLoginBtnGotoPasswordLogin = splitBtnGotoFaceLoginBtnGotoPasswordLogin;
    this.splitBtnGotoPasswordLoginBtnResetPwd = splitBtnGotoPasswordLoginBtnResetPwd;
    this.splitBtnResetPwdBtnRegister = splitBtnResetPwdBtnRegister;
    this.txtAnd = txtAnd;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
    this.viewSplitterSpinnerPhone = viewSplitterSpinnerPhone;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent contributes only layout params; any attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.page_sms_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached first, so a failing bind leaves it already added to parent.
    return bind(root);
  }

  @NonNull
  public static PageSmsLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks go in declaration order; with several views absent, only the first one is named.
    missingId: {
      id = R.id.bottom_bar;
      // Because id is updated before each search, its value at any break is always the id that was
      // just searched for.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_clear_edt_phone;
      ImageButton btnClearEdtPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEdtPhone == null) {
        break missingId;
      }

      id = R.id.btn_get_vf_code;
      Button btnGetVfCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVfCode == null) {
        break missingId;
      }

      id = R.id.btn_goto_face_login;
      Button btnGotoFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoFaceLogin == null) {
        break missingId;
      }

      id = R.id.btn_goto_password_login;
      Button btnGotoPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPasswordLogin == null) {
        break missingId;
      }

      id = R.id.btn_goto_wechat_qr_code_login;
      Button btnGotoWechatQrCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoWechatQrCodeLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // The local's type casts the result, so a non-Button under btn_login fails with
      // ClassCastException instead of the missing-view message.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_reset_pwd;
      Button btnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwd == null) {
        break missingId;
      }

      id = R.id.btn_view_privacy_policy;
      Button btnViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_view_user_agreement;
      Button btnViewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnViewUserAgreement == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.edt_code;
      // Both edit fields must be EditText or a subclass for the cast on assignment to pass.
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.frame_edt_phone;
      View frameEdtPhone = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtPhone == null) {
        break missingId;
      }

      id = R.id.frame_edt_vfcode;
      View frameEdtVfcode = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtVfcode == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.progress_circular;
      // This id is taken from another package's R class, so the lookup succeeds only when that
      // constant matches the id the layout gives the progress bar.
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.spinner_area_code;
      Spinner spinnerAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaCode == null) {
        break missingId;
      }

      id = R.id.split_btn_goto_face_login_btn_goto_password_login;
      // Found by the long split_ id; any view class is accepted, as long as something carries the
      // id.
      View splitBtnGotoFaceLoginBtnGotoPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnGotoFaceLoginBtnGotoPasswordLogin == null) {
        break missingId;
      }

      id = R.id.split_btn_goto_password_login_btn_reset_pwd;
      View splitBtnGotoPasswordLoginBtnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnGotoPasswordLoginBtnResetPwd == null) {
        break missingId;
      }

      id = R.id.split_btn_reset_pwd_btn_register;
      View splitBtnResetPwdBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnResetPwdBtnRegister == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_splitter_spinner_phone;
      View viewSplitterSpinnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitterSpinnerPhone == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Last lookup in the chain; if it is found, construction follows directly.
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only when all twenty-six lookups found a view; the root must be a ConstraintLayout
      // for this cast to pass.
      return new PageSmsLoginBinding((ConstraintLayout) rootView, bottomBar, btnClearEdtPhone,
          btnGetVfCode, btnGotoFaceLogin, btnGotoPasswordLogin, btnGotoWechatQrCodeLogin, btnLogin,
          btnRegister, btnResetPwd, btnViewPrivacyPolicy, btnViewUserAgreement, checkboxAgree,
          edtCode, edtPhone, frameEdtPhone, frameEdtVfcode, progressCircular, spinnerAreaCode,
          splitBtnGotoFaceLoginBtnGotoPasswordLogin, splitBtnGotoPasswordLoginBtnResetPwd,
          splitBtnResetPwdBtnRegister, txtAnd, txtTips, txtTitle, viewSplitterSpinnerPhone,
          webView);
    }
    // If edt_code were absent, id would hold R.id.edt_code here, and the message would end with
    // its full name, <package>:id/edt_code.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any return value, so callers either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
