/*
 * Holds typed references to the code-entry screen's 22 child views so calling code need not look
 * each one up. inflate builds activity_sms_login_code_input without attaching it, adds it to the
 * parent when asked, then delegates to bind. bind can also be called on a view inflated by other
 * means. bind looks up each view in a fixed order, stops at the first missing one and throws
 * NullPointerException naming it, so a binding it returns has every field non-null. All fields are
 * final, so the references never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.NsbEditText;
import com.aldalix.view.TencentCaptchaWebView;

public final class SmsLoginCodeInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnGetVfCode;

  @NonNull
  public final Button btnGotoFaceLogin;

  @NonNull
  public final Button btnGotoPasswordLogin;

  @NonNull
  public final Button btnGotoWechatLogin;

  @NonNull
  public final Button btnNextStep;

  /**
   * Typed as the custom NsbEditText class. A view of a different class under edt_code fails the
   * cast inside bind rather than being stored.
   */
  @NonNull
  public final NsbEditText edtCode;

  @NonNull
  public final View edtCodeMask;

  @NonNull
  public final View frameEdtCode;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final View topBarBottomLine;

  /**
   * txtCode0 through txtCode5 are six separate CheckedTextView fields, not an array. Code that
   * addresses them by position must map 0 to 5 onto these fields itself.
   */
  @NonNull
  public final CheckedTextView txtCode0;

  @NonNull
  public final CheckedTextView txtCode1;

  @NonNull
  public final CheckedTextView txtCode2;

  @NonNull
  public final CheckedTextView txtCode3;

  @NonNull
  public final CheckedTextView txtCode4;

  @NonNull
  public final CheckedTextView txtCode5;

  @NonNull
  public final TextView txtOtherLoginWay;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TencentCaptchaWebView webView;

  public SmsLoginCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnGetVfCode, @NonNull Button btnGotoFaceLogin,
      @NonNull Button btnGotoPasswordLogin, @NonNull Button btnGotoWechatLogin,
      @NonNull Button btnNextStep, @NonNull NsbEditText edtCode, @NonNull View edtCodeMask,
      @NonNull View frameEdtCode, @NonNull ProgressBar progressCircular,
      @NonNull View topBarBottomLine, @NonNull CheckedTextView txtCode0,
      @NonNull CheckedTextView txtCode1, @NonNull CheckedTextView txtCode2,
      @NonNull CheckedTextView txtCode3, @NonNull CheckedTextView txtCode4,
      @NonNull CheckedTextView txtCode5, @NonNull TextView txtOtherLoginWay,
      @NonNull TextView txtPhone, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TencentCaptchaWebView webView) {
    // The public constructor stores references exactly as given, with no null checks. Only bind
    // guarantees they are all non-null.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetVfCode = btnGetVfCode;
    this.btnGotoFaceLogin = btnGotoFaceLogin;
    this.btnGotoPasswordLogin = btnGotoPasswordLogin;
    this.btnGotoWechatLogin = btnGotoWechatLogin;
    this.btnNextStep = btnNextStep;
    this.edtCode = edtCode;
    this.edtCodeMask = edtCodeMask;
    this.frameEdtCode = frameEdtCode;
    this.progressCircular = progressCircular;
    this.topBarBottomLine = topBarBottomLine;
    this.txtCode0 = txtCode0;
    this.txtCode1 = txtCode1;
    this.txtCode2 = txtCode2;
    this.txtCode3 = txtCode3;
    this.txtCode4 = txtCode4;
    this.txtCode5 = txtCode5;
    this.txtOtherLoginWay = txtOtherLoginWay;
    this.txtPhone = txtPhone;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is also the view inflate adds to the
    // parent when attaching.
    return rootView;
  }

  @NonNull
  public static SmsLoginCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. A true flag with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_sms_login_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsLoginCodeInputBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_back is found but btn_get_vf_code is not, id holds R.id.btn_get_vf_code at
    // the break, the message names that view, and no later lookup runs.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so its result is cast to the declared type at assignment. A
      // view of the wrong class under this ID throws ClassCastException before the null check is
      // reached.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.edt_code;
      NsbEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_code_mask;
      View edtCodeMask = ViewBindings.findChildViewById(rootView, id);
      if (edtCodeMask == null) {
        break missingId;
      }

      id = R.id.frame_edt_code;
      View frameEdtCode = ViewBindings.findChildViewById(rootView, id);
      if (frameEdtCode == null) {
        break missingId;
      }

      // This ID constant comes from com.mobile.auth.R, not the app's R. This lookup and any
      // missing-view message use that class's value for progress_circular.
      id = com.mobile.auth.R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_code_0;
      CheckedTextView txtCode0 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode0 == null) {
        break missingId;
      }

      id = R.id.txt_code_1;
      CheckedTextView txtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode1 == null) {
        break missingId;
      }

      id = R.id.txt_code_2;
      CheckedTextView txtCode2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode2 == null) {
        break missingId;
      }

      id = R.id.txt_code_3;
      CheckedTextView txtCode3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode3 == null) {
        break missingId;
      }

      id = R.id.txt_code_4;
      CheckedTextView txtCode4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode4 == null) {
        break missingId;
      }

      id = R.id.txt_code_5;
      CheckedTextView txtCode5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCode5 == null) {
        break missingId;
      }

      id = R.id.txt_other_login_way;
      TextView txtOtherLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherLoginWay == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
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

      id = R.id.web_view;
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The root is cast to ConstraintLayout here,
      // which throws ClassCastException for any other root type.
      return new SmsLoginCodeInputBinding((ConstraintLayout) rootView, btnBack, btnGetVfCode,
          btnGotoFaceLogin, btnGotoPasswordLogin, btnGotoWechatLogin, btnNextStep, edtCode,
          edtCodeMask, frameEdtCode, progressCircular, topBarBottomLine, txtCode0, txtCode1, txtCode2, txtCode3, txtCode4, txtCode5, txtOtherLoginWay,
          txtPhone, txtSubtitle, txtTitle, webView);
    }
    // Runs only on the failure path, mapping the saved int ID to its package:type/entry name, so a
    // successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
