/*
 * Gives typed access to the 19 child views of the phone-entry page: buttons, a checkbox, an edit
 * text, a spinner, text views, plain views, a progress bar and a custom web view. inflate builds
 * page_sms_login_input_phone detached, adds it to the parent when asked and passes the root to
 * bind. bind finds each required view by ID in a fixed order and constructs the binding only when
 * none is missing. On the first absent view it throws NullPointerException with that view's
 * resource name, so callers never receive a partly filled binding.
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

public final class SmsLoginInputPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnGotoFaceLogin;

  @NonNull
  public final Button btnGotoPasswordLogin;

  @NonNull
  public final Button btnGotoWechatLogin;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnViewPrivacyPolicy;

  @NonNull
  public final Button btnViewUserAgreement;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final View frameEdtPhone;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * bind attaches no adapter to this spinner. Its entries come from the layout or from code that
   * uses this binding.
   */
  @NonNull
  public final Spinner spinnerAreaCode;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtOtherLoginWay;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewSplitterSpinnerPhone;

  @NonNull
  public final TencentCaptchaWebView webView;

  /**
   * Assigns each argument as given, with no validation. Going through bind is what ensures no
   * field is null.
   */
  public SmsLoginInputPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnGotoFaceLogin,
      @NonNull Button btnGotoPasswordLogin, @NonNull Button btnGotoWechatLogin,
      @NonNull Button btnNextStep, @NonNull Button btnViewPrivacyPolicy,
      @NonNull Button btnViewUserAgreement, @NonNull CheckBox checkboxAgree,
      @NonNull EditText edtPhone, @NonNull View frameEdtPhone, @NonNull ProgressBar progressCircular,
      @NonNull Spinner spinnerAreaCode, @NonNull View topBarBottomLine, @NonNull TextView txtAnd,
      @NonNull TextView txtOtherLoginWay, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull View viewSplitterSpinnerPhone, @NonNull TencentCaptchaWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGotoFaceLogin = btnGotoFaceLogin;
    this.btnGotoPasswordLogin = btnGotoPasswordLogin;
    this.btnGotoWechatLogin = btnGotoWechatLogin;
    this.btnNextStep = btnNextStep;
    this.btnViewPrivacyPolicy = btnViewPrivacyPolicy;
    this.btnViewUserAgreement = btnViewUserAgreement;
    this.checkboxAgree = checkboxAgree;
    this.edtPhone = edtPhone;
    this.frameEdtPhone = frameEdtPhone;
    this.progressCircular = progressCircular;
    this.spinnerAreaCode = spinnerAreaCode;
    this.topBarBottomLine = topBarBottomLine;
    this.txtAnd = txtAnd;
    this.txtOtherLoginWay = txtOtherLoginWay;
    this.txtSubtitle = txtSubtitle;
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
  public static SmsLoginInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false, so the root gets layout params suited to
    // that parent type. The actual attaching happens separately below and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.page_sms_login_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsLoginInputPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the first missing
    // ID. Views later in the order are not examined.
    missingId: {
      id = R.id.btn_back;
      // The generic lookup casts to ImageButton on assignment, so a view of another class under
      // btn_back throws ClassCastException rather than reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.btn_goto_wechat_login;
      Button btnGotoWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoWechatLogin == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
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

      // This ID is taken from com.mobile.auth.R rather than the app's R, so the lookup and any
      // error message use that class's value.
      id = com.mobile.auth.R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.spinner_area_code;
      Spinner spinnerAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAreaCode == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txt_other_login_way;
      TextView txtOtherLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherLoginWay == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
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
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All 19 lookups have succeeded here. The cast of rootView throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new SmsLoginInputPhoneBinding((ConstraintLayout) rootView, btnBack, btnGotoFaceLogin,
          btnGotoPasswordLogin, btnGotoWechatLogin, btnNextStep, btnViewPrivacyPolicy,
          btnViewUserAgreement, checkboxAgree, edtPhone, frameEdtPhone, progressCircular,
          spinnerAreaCode, topBarBottomLine, txtAnd, txtOtherLoginWay, txtSubtitle, txtTitle,
          viewSplitterSpinnerPhone, webView);
    }
    // getResourceName builds the package:type/entry name used in the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
