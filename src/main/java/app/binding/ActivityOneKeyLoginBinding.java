/*
 * Gives typed, final references to the views of the activity_one_key_login layout, so callers
 * never look views up by id themselves. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds sixteen required child views in a fixed order and passes them, with
 * the root, to the constructor. bind also works on its own for a tree inflated elsewhere. If any
 * required view is absent, no binding is created, and bind throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;

/**
 * Every field is public and final, set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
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
  public final ImageView imgIllustration;

  @NonNull
  public final ProgressBar progressCircular;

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

  /**
   * Typed with a view class from outside the platform widgets. The assignment in bind casts the
   * found view to it, so a view of another class under web_view fails with ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public final TencentCaptchaWebView webView;

  public ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnGotoFaceLogin,
      @NonNull Button btnGotoPasswordLogin, @NonNull Button btnGotoWechatLogin,
      @NonNull Button btnNextStep, @NonNull Button btnViewPrivacyPolicy,
      @NonNull Button btnViewUserAgreement, @NonNull CheckBox checkboxAgree,
      @NonNull ImageView imgIllustration, @NonNull ProgressBar progressCircular,
      @NonNull View topBarBottomLine, @NonNull TextView txtAnd, @NonNull TextView txtOtherLoginWay,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TencentCaptchaWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGotoFaceLogin = btnGotoFaceLogin;
    this.btnGotoPasswordLogin = btnGotoPasswordLogin;
    this.btnGotoWechatLogin = btnGotoWechatLogin;
    this.btnNextStep = btnNextStep;
    this.btnViewPrivacyPolicy = btnViewPrivacyPolicy;
    this.btnViewUserAgreement = btnViewUserAgreement;
    this.checkboxAgree = checkboxAgree;
    this.imgIllustration = imgIllustration;
    this.progressCircular = progressCircular;
    this.topBarBottomLine = topBarBottomLine;
    this.txtAnd = txtAnd;
    this.txtOtherLoginWay = txtOtherLoginWay;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received and cast, so its type always matches that cast.
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent, when non-null, only supplies layout params
    // for the new root; the real attach, if asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if a view is missing the exception comes
    // after the root has joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in declaration order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing has the id; assigning to the typed local casts the result.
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

      id = R.id.img_illustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, so the lookup finds the progress bar
      // only when that constant equals the id the layout gave it.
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

      id = R.id.web_view;
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. rootView is cast to ConstraintLayout,
      // so a root of another type throws ClassCastException here, after every child was found.
      return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView, btnBack, btnGotoFaceLogin,
          btnGotoPasswordLogin, btnGotoWechatLogin, btnNextStep, btnViewPrivacyPolicy,
          btnViewUserAgreement, checkboxAgree, imgIllustration, progressCircular,
          topBarBottomLine, txtAnd, txtOtherLoginWay, txtSubtitle, txtTitle, webView);
    }
    // getResourceName returns the full name in package:type/entry form. For example, with btn_back
    // absent, id still holds R.id.btn_back and the message ends with <package>:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
