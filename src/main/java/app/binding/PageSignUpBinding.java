/*
 * Holds typed references to the 24 child views of the page_sign_up layout plus its root. These
 * cover buttons, toggle image buttons, a check box, four text fields with four frames, a progress
 * bar, a spinner, text views and a custom view. inflate inflates the layout unattached, optionally
 * adds it to a parent and hands the root to bind. bind looks up each child beneath the root in
 * alphabetical id order and returns a binding only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first absent id.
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
import com.aldalix.view.ToggleImageButton;

/**
 * Implements ViewBinding; getRoot returns the same root stored in rootView, never the parent given
 * to inflate.
 */
public final class PageSignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.btn_back, the same id the grade picker layout uses for an ImageButton; here
   * it must be a Button, and a mismatch fails with ClassCastException during bind.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnClearEdtPhone;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnGetVfCode;

  /**
   * ToggleImageButton is a custom view type; the layout must declare this same class under
   * btn_show_password for the cast in bind to succeed.
   */
  @NonNull
  public final ToggleImageButton btnShowPassword;

  @NonNull
  public final ToggleImageButton btnShowPasswordAgain;

  @NonNull
  public final Button btnViewPrivacyPolicy;

  @NonNull
  public final Button btnViewUserAgreement;

  @NonNull
  public final CheckBox checkboxAgree;

  /**
   * edtPassword and edtPasswordAgain are distinct fields filled from separate ids; bind reads no
   * text and compares nothing between them.
   */
  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPasswordAgain;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVfCode;

  /**
   * The four frame fields are typed as plain View; bind looks each up on its own, with no tie to
   * the EditText of similar name.
   */
  @NonNull
  public final View frameEdtPassword;

  @NonNull
  public final View frameEdtPasswordAgain;

  @NonNull
  public final View frameEdtPhone;

  @NonNull
  public final View frameEdtVfCode;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * bind attaches no adapter or selection to the spinner; it only finds it.
   */
  @NonNull
  public final Spinner spinnerAreaCode;

  @NonNull
  public final TextView txtAlreadyHasAccountThen;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewSplitterSpinnerPhone;

  /**
   * Typed as a custom view class; bind only finds and casts it and sets nothing on it.
   */
  @NonNull
  public final TencentCaptchaWebView webView;

  /**
   * Takes 25 arguments in field order with no null checks; many adjacent arguments share a type,
   * such as four EditText and four View frames, so a swapped pair compiles and binds the wrong
   * view.
   */
  public PageSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnClearEdtPhone, @NonNull Button btnConfirm,
      @NonNull Button btnGetVfCode, @NonNull ToggleImageButton btnShowPassword,
      @NonNull ToggleImageButton btnShowPasswordAgain, @NonNull Button btnViewPrivacyPolicy,
      @NonNull Button btnViewUserAgreement, @NonNull CheckBox checkboxAgree,
      @NonNull EditText edtPassword, @NonNull EditText edtPasswordAgain,
      @NonNull EditText edtPhone, @NonNull EditText edtVfCode, @NonNull View frameEdtPassword,
      @NonNull View frameEdtPasswordAgain, @NonNull View frameEdtPhone,
      @NonNull View frameEdtVfCode, @NonNull ProgressBar progressCircular,
      @NonNull Spinner spinnerAreaCode, @NonNull TextView txtAlreadyHasAccountThen,
      @NonNull TextView txtAnd, @NonNull TextView txtTitle, @NonNull View viewSplitterSpinnerPhone,
      @NonNull TencentCaptchaWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearEdtPhone = btnClearEdtPhone;
    this.btnConfirm = btnConfirm;
    this.btnGetVfCode = btnGetVfCode;
    this.btnShowPassword = btnShowPassword;
    this.btnShowPasswordAgain = btnShowPasswordAgain;
    this.btnViewPrivacyPolicy = btnViewPrivacyPolicy;
    this.btnViewUserAgreement = btnViewUserAgreement;
    this.checkboxAgree = checkboxAgree;
    this.edtPassword = edtPassword;
    this.edtPasswordAgain = edtPasswordAgain;
    this.edtPhone = edtPhone;
    this.edtVfCode = edtVfCode;
    this.frameEdtPassword = frameEdtPassword;
    this.frameEdtPasswordAgain = frameEdtPasswordAgain;
    this.frameEdtPhone = frameEdtPhone;
    this.frameEdtVfCode = frameEdtVfCode;
    this.progressCircular = progressCircular;
    this.spinnerAreaCode = spinnerAreaCode;
    this.txtAlreadyHasAccountThen = txtAlreadyHasAccountThen;
    this.txtAnd = txtAnd;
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
  public static PageSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root, not parent, reaches bind, while
    // parent still provides layout params; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.page_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSignUpBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // Worked example: if txt_and is missing, the 20 lookups before it succeed, the break leaves id
    // equal to R.id.txt_and, and the thrown message ends with txt_and. Lookup order decides only
    // which missing view is reported when several are absent.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_edt_phone;
      ImageButton btnClearEdtPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEdtPhone == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_vf_code;
      Button btnGetVfCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVfCode == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      ToggleImageButton btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.btn_show_password_again;
      ToggleImageButton btnShowPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPasswordAgain == null) {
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

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_password_again;
      EditText edtPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordAgain == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_vf_code;
      EditText edtVfCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVfCode == null) {
        break missingId;
      }

      id = R.id.frame_edt_password;
      View frameEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtPassword == null) {
        break missingId;
      }

      id = R.id.frame_edt_password_again;
      View frameEdtPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtPasswordAgain == null) {
        break missingId;
      }

      id = R.id.frame_edt_phone;
      View frameEdtPhone = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtPhone == null) {
        break missingId;
      }

      id = R.id.frame_edt_vf_code;
      View frameEdtVfCode = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtVfCode == null) {
        break missingId;
      }

      // Unlike every other step, this id comes from a different package's R class than the one
      // imported above; the lookup still searches only beneath rootView.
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

      id = R.id.txt_already_has_account_then;
      TextView txtAlreadyHasAccountThen = ViewBindings.findChildViewById(rootView, id);
      if (txtAlreadyHasAccountThen == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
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

      // Last lookup; reaching the return below means all 24 children were found.
      id = R.id.web_view;
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws ClassCastException even when every child is present.
      return new PageSignUpBinding((ConstraintLayout) rootView, btnBack, btnClearEdtPhone,
          btnConfirm, btnGetVfCode, btnShowPassword, btnShowPasswordAgain, btnViewPrivacyPolicy,
          btnViewUserAgreement, checkboxAgree, edtPassword, edtPasswordAgain, edtPhone, edtVfCode,
          frameEdtPassword, frameEdtPasswordAgain, frameEdtPhone, frameEdtVfCode, progressCircular,
          spinnerAreaCode, txtAlreadyHasAccountThen, txtAnd, txtTitle, viewSplitterSpinnerPhone,
          webView);
    }
    // Converts the int left in id to its full resource name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
