/*
 * Holds typed references to the views of the fragment_change_phone layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which then calls
 * bind, or passes an existing root straight to bind. bind looks up each required child by id,
 * throws a NullPointerException naming the first id it cannot find, and otherwise hands every view
 * to the constructor. Fields are final and set once, and seven views are stored under a second
 * name, so both names of a pair always point at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding so generic code can reach the layout root through getRoot; with only
 * final fields and no setters, a binding describes one inflated tree for its whole life.
 */
public final class ChangePhoneBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout at the constructor call, so a layout whose
   * root is another type fails with ClassCastException only after every child was found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button getVfCodeButton;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View passwordFrame;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final View phoneFrame;

  @NonNull
  public final Spinner areaCodeSpinner;

  @NonNull
  public final ToggleImageButton showPasswordButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final EditText vfCodeInput;

  @NonNull
  public final View vfCodeFrame;

  @NonNull
  public final TencentCaptchaWebView webView;

  /**
   * Its id is read from com.mobile.auth.R rather than the app's R class, yet bind still searches
   * this tree for it, so the layout must carry a view with that id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View splitterSpinnerPhone;

  /** The same views under the names that ChangePhoneFragment reads (the ids of the layout). */
  public final ImageButton btnBack;
  public final Button btnGetVfCode;
  public final Button btnNextStep;
  public final EditText edtPassword;
  public final EditText edtPhone;
  public final EditText edtVfCode;
  public final Spinner spinnerAreaCode;

  /**
   * Parameter order differs from field order (showPasswordButton fifth, webView last), so bind
   * must pass arguments in exactly this order; type checks only catch swaps between different
   * types, so two swapped EditText or View arguments compile and bind the wrong views.
   */
  public ChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button getVfCodeButton, @NonNull Button nextStepButton,
      @NonNull ToggleImageButton showPasswordButton, @NonNull EditText passwordInput,
      @NonNull EditText phoneInput, @NonNull EditText vfCodeInput, @NonNull View passwordFrame,
      @NonNull View phoneFrame, @NonNull View vfCodeFrame, @NonNull ProgressBar progressBar,
      @NonNull Spinner areaCodeSpinner, @NonNull View topBarBottomLine,
      @NonNull TextView titleText, @NonNull View splitterSpinnerPhone,
      @NonNull TencentCaptchaWebView webView) {
    this.rootView = rootView;
    this.getVfCodeButton = getVfCodeButton;
    this.nextStepButton = nextStepButton;
    this.passwordInput = passwordInput;
    this.passwordFrame = passwordFrame;
    this.phoneInput = phoneInput;
    this.phoneFrame = phoneFrame;
    this.areaCodeSpinner = areaCodeSpinner;
    this.showPasswordButton = showPasswordButton;
    this.titleText = titleText;
    this.topBarBottomLine = topBarBottomLine;
    this.vfCodeInput = vfCodeInput;
    this.vfCodeFrame = vfCodeFrame;
    this.webView = webView;
    this.progressBar = progressBar;
    this.splitterSpinnerPhone = splitterSpinnerPhone;
    this.backButton = backButton;
    // The aliases copy the same parameters after the primary fields are set, so no view is looked
    // up twice.
    this.btnBack = backButton;
    this.btnGetVfCode = getVfCodeButton;
    this.btnNextStep = nextStepButton;
    this.edtPassword = passwordInput;
    this.edtPhone = phoneInput;
    this.edtVfCode = vfCodeInput;
    this.spinnerAreaCode = areaCodeSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters, then adds the root by hand;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child is reported while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves this block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup so that, on break, id names the failed view; if
    // btn_back is found but btn_get_vf_code is not, the message names btn_get_vf_code even when
    // later views are missing too.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_get_vf_code;
      Button getVfCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getVfCodeButton == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      ToggleImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.edt_vf_code;
      EditText vfCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (vfCodeInput == null) {
        break missingId;
      }

      id = R.id.frame_edt_password;
      View passwordFrame = ViewBindings.findChildViewById(rootView, id);
      if (passwordFrame == null) {
        break missingId;
      }

      id = R.id.frame_edt_phone;
      View phoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.frame_edt_vf_code;
      View vfCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (vfCodeFrame == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.progress_circular;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_area_code;
      Spinner areaCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeSpinner == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_splitter_spinner_phone;
      View splitterSpinnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (splitterSpinnerPhone == null) {
        break missingId;
      }

      id = R.id.web_view;
      TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ChangePhoneBinding((ConstraintLayout) rootView, backButton, getVfCodeButton,
          nextStepButton, showPasswordButton, passwordInput, phoneInput, vfCodeInput,
          passwordFrame, phoneFrame, vfCodeFrame, progressBar, areaCodeSpinner, topBarBottomLine,
          titleText, splitterSpinnerPhone, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws its own exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
