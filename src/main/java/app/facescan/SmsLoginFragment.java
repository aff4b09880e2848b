/*
 * Drives an SMS-code login page: createView inflates the binding, wires each field and button to a
 * listener, and observes app-wide view-model state so the page follows it. Typed area code, phone
 * and code go into the shared view model, and onResume writes them back into the fields through
 * bindSavedInput. Getting a code first passes a captcha web view, whose resolved callback asks the
 * view model to send the SMS; a countdown LiveData relabels the get-code button and a fetch-state
 * LiveData enables it. The code send and the login each run as a job whose processing, resolved,
 * rejected, fatal and done states drive a progress spinner, toasts and, on login success,
 * navigation home. createView must run first: until it sets the binding, bindSavedInput returns
 * early and isCaptchaVisible passes null.
 */
package app.facescan;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.account.VerifyCodeTask;
import app.animation.ResultBinder;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.binding.PageSmsLoginBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.ui.BaseNavFragment;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Acts for the BaseNavFragment given to it; getBinding, setBinding, getLifecycleOwner,
 * getHostObject, getHostActivity, getStringRes and getApp are not declared here, so they come from
 * BaseHostDelegate.
 */
public final class SmsLoginFragment extends BaseHostDelegate {
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  /**
   * The superclass constructor receives the fragment before the null check runs, so a null
   * argument reaches it before the check throws.
   */
  public SmsLoginFragment(BaseNavFragment fragment) {
    super(fragment);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
  }

  /**
   * Each resume overwrites the three fields with the view model's values, so what the view model
   * holds wins over what the views showed before.
   */
  @Override
  public void onResume() {
    bindSavedInput();
  }

  /**
   * Returns without doing anything when no binding is set, for example before createView has run.
   */
  public final void bindSavedInput() {
    PageSmsLoginBinding pageSmsLoginBinding = (PageSmsLoginBinding) getBinding();
    if (pageSmsLoginBinding == null) {
      return;
    }
    Spinner spinner = pageSmsLoginBinding.spinnerAreaCode;
    Intrinsics.checkNotNullExpressionValue(spinner, "ui.spinnerAreaCode");
    // Area code is restored before the phone number; AreaCodeSelectListener reacts to spinner
    // selections by changing the phone field's length limit.
    SpinnerKt.selectValue(spinner, App.Companion.getViewModel().getAreaCode());
    EditText editText = pageSmsLoginBinding.edtPhone;
    Intrinsics.checkNotNullExpressionValue(editText, "ui.edtPhone");
    TextViewKt.setTextString(editText, App.Companion.getViewModel().getLoginPhone());
    EditText codeEdit = pageSmsLoginBinding.edtCode;
    Intrinsics.checkNotNullExpressionValue(codeEdit, "ui.edtCode");
    TextViewKt.setTextString(codeEdit, App.Companion.getViewModel().getLoginSmsCode());
  }

  /**
   * Returns whatever AppNavigator.hideCaptchaView returns for the captcha web view, or for null
   * when there is no binding; ShowCaptchaAction makes the same call on the close callback but
   * discards the result.
   */
  public boolean isCaptchaVisible() {
    PageSmsLoginBinding pageSmsLoginBinding = (PageSmsLoginBinding) getBinding();
    return AppNavigator.hideCaptchaView(pageSmsLoginBinding == null ? null : pageSmsLoginBinding.webView);
  }

  public View createView(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to container; the root is returned at the end for the caller to
    // attach.
    PageSmsLoginBinding inflate = PageSmsLoginBinding.inflate(inflater, container, false);
    // Stored before wiring so getBinding, used by bindSavedInput and isCaptchaVisible, sees this
    // same binding.
    setBinding(inflate);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            inf\u2026       ).also { ui = it }");
    // Held in a final local so the observer lambdas below can capture it.
    final PageSmsLoginBinding pageSmsLoginBinding = inflate;
    Button button = pageSmsLoginBinding.btnGotoWechatQrCodeLogin;
    Intrinsics.checkNotNullExpressionValue(button, "ui.btnGotoWechatQrCodeLogin");
    // Navigation buttons share singleton listeners because they touch no view of this page.
    ViewExtensionsKt.setClickListener(button, WechatLoginClickListener.instance);
    Button faceLoginButton = pageSmsLoginBinding.btnGotoFaceLogin;
    Intrinsics.checkNotNullExpressionValue(faceLoginButton, "ui.btnGotoFaceLogin");
    ViewExtensionsKt.setClickListener(faceLoginButton, FaceLoginClickListener.instance);
    Button passwordLoginButton = pageSmsLoginBinding.btnGotoPasswordLogin;
    Intrinsics.checkNotNullExpressionValue(passwordLoginButton, "ui.btnGotoPasswordLogin");
    ViewExtensionsKt.setClickListener(passwordLoginButton, PasswordLoginClickListener.instance);
    // Resolved sends the SMS request through CaptchaSuccessListener, rejected and fatal only write
    // a log line, and close hides the web view; each setter returns the object the next setter is
    // called on.
    pageSmsLoginBinding.webView.setResolvedCallback(new CaptchaSuccessListener(pageSmsLoginBinding)).setRejectedCallback(CaptchaErrorListener.instance).setFatalCallback(CaptchaFatalListener.instance).setCloseCallback(new ShowCaptchaAction(pageSmsLoginBinding));
    EditText editText = pageSmsLoginBinding.edtPhone;
    Intrinsics.checkNotNullExpressionValue(editText, "ui.edtPhone");
    // Text changes go to PhoneTextWatcher; the done key only moves focus to the get-code button,
    // it does not request a code.
    ViewExtensionsKt.setDoneListener(TextViewKt.watchText(editText, new PhoneTextWatcher(pageSmsLoginBinding)), new FocusGetCodeAction(pageSmsLoginBinding));
    ImageButton imageButton = pageSmsLoginBinding.btnClearEdtPhone;
    Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnClearEdtPhone");
    ViewExtensionsKt.setClickListener(imageButton, new ClearPhoneClickListener(pageSmsLoginBinding));
    Spinner spinner = pageSmsLoginBinding.spinnerAreaCode;
    Intrinsics.checkNotNullExpressionValue(spinner, "ui.spinnerAreaCode");
    // A new area code is stored in the view model and also changes the phone field's maximum
    // length.
    SpinnerKt.onItemSelected(spinner, new AreaCodeSelectListener(pageSmsLoginBinding));
    EditText codeEdit = pageSmsLoginBinding.edtCode;
    Intrinsics.checkNotNullExpressionValue(codeEdit, "ui.edtCode");
    // Pressing done on the code field logs in, as the login button does.
    ViewExtensionsKt.setDoneListener(TextViewKt.watchText(codeEdit, new VerifyCodeTextWatcher(pageSmsLoginBinding)), ClearVerifyStateAction.instance);
    Button getCodeButton = pageSmsLoginBinding.btnGetVfCode;
    Intrinsics.checkNotNullExpressionValue(getCodeButton, "ui.btnGetVfCode");
    // The click only opens the captcha; the SMS is requested later, when the captcha resolves.
    ViewExtensionsKt.setClickListener(getCodeButton, new GetCodeClickListener(pageSmsLoginBinding));
    Button loginButton = pageSmsLoginBinding.btnLogin;
    Intrinsics.checkNotNullExpressionValue(loginButton, "ui.btnLogin");
    ViewExtensionsKt.setClickListener(loginButton, LoginClickListener.instance);
    Button resetPwdButton = pageSmsLoginBinding.btnResetPwd;
    Intrinsics.checkNotNullExpressionValue(resetPwdButton, "ui.btnResetPwd");
    // Declared locally so it can reach SmsLoginFragment.this for the host object; it passes false
    // as the second argument of gotoResetPassword.
    final class ResetPasswordClickListener extends Lambda implements Function1 {
      public ResetPasswordClickListener() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppNavigator.gotoResetPassword(SmsLoginFragment.this.getHostObject(), false);
      }
    }
    ViewExtensionsKt.setClickListener(resetPwdButton, new ResetPasswordClickListener());
    Button registerButton = pageSmsLoginBinding.btnRegister;
    Intrinsics.checkNotNullExpressionValue(registerButton, "ui.btnRegister");
    ViewExtensionsKt.setClickListener(registerButton, RegisterClickListener.instance);
    // LiveData calls its observers on the main thread and only while the owner is at least
    // started; checkNotNull throws if there is no lifecycle owner yet.
    LiveData<Integer> countdown = App.Companion.getViewModel().getLoginSmsCodeFlow();
    LifecycleOwner lifecycleOwner = getLifecycleOwner();
    Intrinsics.checkNotNull(lifecycleOwner);
    // The static helper gets both the binding and this, because it needs the fragment's string
    // lookup.
    countdown.observe(lifecycleOwner, it -> updateCountdown(pageSmsLoginBinding, this, it));
    LiveData<Boolean> getCodeEnabled = App.Companion.getViewModel().getLoginCodeFetchState();
    LifecycleOwner getCodeEnabledOwner = getLifecycleOwner();
    Intrinsics.checkNotNull(getCodeEnabledOwner);
    // The button's enabled state mirrors the view model's fetch state, as opposed to the
    // countdown, which only changes its label.
    getCodeEnabled.observe(getCodeEnabledOwner, it -> updateGetCodeEnabled(pageSmsLoginBinding, it));
    // On a fatal send failure the stack trace is printed, then showResultMessage gets the state
    // together with the failed-to-send string.
    final class SendCodeFatalHandler extends Lambda implements Function1 {
      public SendCodeFatalHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Fatal) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Fatal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.getError().printStackTrace();
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.vf_code_failed_to_sent);
        AppUtilsKt.showResultMessage(it, SmsLoginFragment.this.getApp(), stringRes);
      }
    }
    // Same message path as the fatal handler, but no stack trace, since a rejected state carries
    // no error here.
    final class SendCodeRejectedHandler extends Lambda implements Function1 {
      public SendCodeRejectedHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Rejected) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Rejected it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.vf_code_failed_to_sent);
        AppUtilsKt.showResultMessage(it, SmsLoginFragment.this.getApp(), stringRes);
      }
    }
    // A successful send only shows a short toast; the countdown label comes separately from the
    // countdown LiveData.
    final class SendCodeSucceedHandler extends Lambda implements Function1 {
      public SendCodeSucceedHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Resolved) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Resolved it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.vf_code_had_sent);
        ToastHelper.showShortToast(SmsLoginFragment.this.getApp(), stringRes, null);
      }
    }
    // Binds the send-code result flow to the lifecycle owner: processing shows the spinner, done
    // hides it, and the outcome handlers sit between; in observe$default the mask 1 means
    // observe's own default is used for its first argument instead of the false given.
    ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getViewModel().getLoginSmsCodeResultFlow(), getLifecycleOwner()).onProcessing(new SendCodeStartAction(pageSmsLoginBinding)).onResolved(new SendCodeSucceedHandler()).onRejected(new SendCodeRejectedHandler()).onFatal(new SendCodeFatalHandler()).onDone(new SendCodeDoneAction(pageSmsLoginBinding)), false, 1, null);
    // Login failures follow the same pattern as send-code failures but with the login-failed
    // string.
    final class LoginFatalHandler extends Lambda implements Function1 {
      public LoginFatalHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Fatal) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Fatal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.getError().printStackTrace();
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.login_failed);
        AppUtilsKt.showResultMessage(it, SmsLoginFragment.this.getApp(), stringRes);
      }
    }
    final class LoginRejectedHandler extends Lambda implements Function1 {
      public LoginRejectedHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Rejected) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Rejected it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.login_failed);
        AppUtilsKt.showResultMessage(it, SmsLoginFragment.this.getApp(), stringRes);
      }
    }
    // Only this handler leaves the page: it shows a toast, then navigates home using the host
    // activity.
    final class LoginSucceedHandler extends Lambda implements Function1 {
      public LoginSucceedHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object obj) {
        invoke((JobState.Resolved) obj);
        return Unit.INSTANCE;
      }

      public final void invoke(JobState.Resolved it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String stringRes = SmsLoginFragment.this.getStringRes(R.string.login_succeed);
        ToastHelper.showShortToast(SmsLoginFragment.this.getApp(), stringRes, null);
        AppNavigator.gotoHome(SmsLoginFragment.this.getHostActivity());
      }
    }
    // Same wiring as the send-code job, on the login flow; it shows and hides the same
    // progressCircular view.
    ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getViewModel().getLoginWithSmsCodeFlow(), getLifecycleOwner()).onProcessing(new LoginStartAction(pageSmsLoginBinding)).onResolved(new LoginSucceedHandler()).onRejected(new LoginRejectedHandler()).onFatal(new LoginFatalHandler()).onDone(new LoginDoneAction(pageSmsLoginBinding)), false, 1, null);
    ConstraintLayout root = pageSmsLoginBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "ui.root");
    return root;
  }

  /**
   * Labels the get-code button from the seconds left. A value of 0 or below shows the get-again
   * text. Otherwise every "%1" in the template is replaced with the number, so 42 puts "42" in
   * place of "%1"; a null value throws at the check.
   */
  public static final void updateCountdown(PageSmsLoginBinding ui, SmsLoginFragment fragment, Integer it) {
    Intrinsics.checkNotNullParameter(ui, "$ui");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullExpressionValue(it, "it");
    if (it.intValue() <= 0) {
      ui.btnGetVfCode.setText(fragment.getStringRes(R.string.get_vf_code_again));
      return;
    }
    Button button = ui.btnGetVfCode;
    Intrinsics.checkNotNullExpressionValue(button, "ui.btnGetVfCode");
    TextViewKt.setTextString(button, StringsKt.replace(fragment.getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(it.intValue()), false));
  }

  /**
   * Enables the button when the value is true and disables it when false; a null value throws at
   * the check.
   */
  public static final void updateGetCodeEnabled(PageSmsLoginBinding ui, Boolean it) {
    Intrinsics.checkNotNullParameter(ui, "$ui");
    View view = ui.btnGetVfCode;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    view.setEnabled(it.booleanValue());
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public Companion() {
    }
  }

  /**
   * Each listener below keeps the binding from createView in ui. A listener built for one
   * inflated view keeps pointing at that view.
   */
  public static final class PhoneTextWatcher extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public PhoneTextWatcher(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((String) obj);
      return Unit.INSTANCE;
    }

    /**
     * Every text change is stored in the view model. The clear button is set to VISIBLE (0) when
     * the text is non-empty and to GONE (8) when it is empty, so "" hides it and "1" shows it.
     */
    public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      App.Companion.getViewModel().onLoginPhoneChanged(it);
      ImageButton imageButton = this.ui.btnClearEdtPhone;
      Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnClearEdtPhone");
      imageButton.setVisibility(it.length() > 0 ? 0 : 8);
    }
  }

  public static final class ClearPhoneClickListener extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public ClearPhoneClickListener(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Only empties the phone field; this method makes no view-model call itself.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      EditText editText = this.ui.edtPhone;
      Intrinsics.checkNotNullExpressionValue(editText, "ui.edtPhone");
      TextViewKt.setTextString(editText, "");
    }
  }

  public static final class FocusGetCodeAction extends Lambda implements Function0 {
    public final PageSmsLoginBinding ui;

    public FocusGetCodeAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(0);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke() {
      perform();
      return Unit.INSTANCE;
    }

    /**
     * Focus moves to the get-code button so the next key press or click lands there.
     */
    public final void perform() {
      this.ui.btnGetVfCode.requestFocus();
    }
  }

  public static final class AreaCodeSelectListener extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public AreaCodeSelectListener(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((String) obj);
      return Unit.INSTANCE;
    }

    /**
     * Stores the chosen area code, then caps the phone field at the length getPhoneNumberLength
     * returns for that code.
     */
    public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      App.Companion.getViewModel().applyAreaCode(it);
      EditText editText = this.ui.edtPhone;
      Intrinsics.checkNotNullExpressionValue(editText, "ui.edtPhone");
      TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(it));
    }
  }

  public static final class VerifyCodeTextWatcher extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public VerifyCodeTextWatcher(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((String) obj);
      return Unit.INSTANCE;
    }

    /**
     * Every change is stored in the view model. The login button is enabled only at exactly six
     * characters, so five or seven disable it.
     */
    public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      App.Companion.getViewModel().onLoginSmsCodeChanged(it);
      this.ui.btnLogin.setEnabled(it.length() == 6);
    }
  }

  /**
   * Holds no view, so one shared instance serves every page; running it starts the SMS-code login.
   */
  public static final class ClearVerifyStateAction extends Lambda implements Function0 {
    public static final ClearVerifyStateAction instance = new ClearVerifyStateAction();

    public ClearVerifyStateAction() {
      super(0);
    }

    @Override
    public Object invoke() {
      perform();
      return Unit.INSTANCE;
    }

    public final void perform() {
      App.Companion.getViewModel().loginWithSmsCode();
    }
  }

  public static final class GetCodeClickListener extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public GetCodeClickListener(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Reads the area code and phone from the view model rather than from the views and opens the
     * captcha with the LOGIN code type.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppNavigator.loadCaptcha(this.ui.webView, App.Companion.getViewModel().getAreaCode(), App.Companion.getViewModel().getLoginPhone(), VerifyCodeTask.VerifyCodeType.LOGIN);
    }
  }

  /**
   * Reads no view: the phone and code it logs in with are the values the text watchers stored in
   * the view model.
   */
  public static final class LoginClickListener extends Lambda implements Function1 {
    public static final LoginClickListener instance = new LoginClickListener();

    public LoginClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Starts the login; its result arrives through the observer bound in createView.
      App.Companion.getViewModel().loginWithSmsCode();
    }
  }

  public static final class RegisterClickListener extends Lambda implements Function1 {
    public static final RegisterClickListener instance = new RegisterClickListener();

    public RegisterClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Opens sign-up without passing any host object.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppNavigator.gotoSignUp();
    }
  }

  public static final class WechatLoginClickListener extends Lambda implements Function1 {
    public static final WechatLoginClickListener instance = new WechatLoginClickListener();

    public WechatLoginClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Opens the QR-code login page through AppNavigator.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppNavigator.gotoWechatQrCodeLogin();
    }
  }

  public static final class SendCodeStartAction extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public SendCodeStartAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((JobState.Processing) obj);
      return Unit.INSTANCE;
    }

    /**
     * Sets the spinner to VISIBLE (0) while the send-code job is processing.
     */
    public final void invoke(JobState.Processing it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.ui.progressCircular.setVisibility(0);
    }
  }

  public static final class SendCodeDoneAction extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public SendCodeDoneAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((JobState) obj);
      return Unit.INSTANCE;
    }

    /**
     * Typed as the base JobState, so it accepts whichever state it is handed and always sets the
     * spinner to GONE (8).
     */
    public final void invoke(JobState it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.ui.progressCircular.setVisibility(8);
    }
  }

  public static final class LoginStartAction extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public LoginStartAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((JobState.Processing) obj);
      return Unit.INSTANCE;
    }

    /**
     * Shows the spinner (0) while the login job is processing.
     */
    public final void invoke(JobState.Processing it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.ui.progressCircular.setVisibility(0);
    }
  }

  public static final class LoginDoneAction extends Lambda implements Function1 {
    public final PageSmsLoginBinding ui;

    public LoginDoneAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(1);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((JobState) obj);
      return Unit.INSTANCE;
    }

    /**
     * Hides the spinner (8) for any state it receives from the login job.
     */
    public final void invoke(JobState it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.ui.progressCircular.setVisibility(8);
    }
  }

  public static final class FaceLoginClickListener extends Lambda implements Function1 {
    public static final FaceLoginClickListener instance = new FaceLoginClickListener();

    public FaceLoginClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Calls gotoSmsLoginPhonePart, whatever page that leads to.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppNavigator.gotoSmsLoginPhonePart();
    }
  }

  public static final class PasswordLoginClickListener extends Lambda implements Function1 {
    public static final PasswordLoginClickListener instance = new PasswordLoginClickListener();

    public PasswordLoginClickListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((View) obj);
      return Unit.INSTANCE;
    }

    /**
     * Opens the password login page.
     */
    public final void invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppNavigator.gotoPasswordLogin();
    }
  }

  public static final class CaptchaSuccessListener extends Lambda implements Function3 {
    public final PageSmsLoginBinding ui;

    public CaptchaSuccessListener(PageSmsLoginBinding pageSmsLoginBinding) {
      super(3);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke(Object appId, Object randstr, Object ticket) {
      invoke((String) appId, (String) randstr, (String) ticket);
      return Unit.INSTANCE;
    }

    /**
     * Passes the three captcha strings unchanged to fetchLoginSmsCode, then moves focus to the
     * code field; the send outcome comes back through the send-code flow observed in createView.
     */
    public final void invoke(String appId, String randstr, String ticket) {
      Intrinsics.checkNotNullParameter(appId, "appId");
      Intrinsics.checkNotNullParameter(randstr, "randStr");
      Intrinsics.checkNotNullParameter(ticket, "ticket");
      Log.d("SmsLogin", "captcha resolved");
      App.Companion.getViewModel().fetchLoginSmsCode(appId, randstr, ticket);
      this.ui.edtCode.requestFocus();
    }
  }

  public static final class CaptchaErrorListener extends Lambda implements Function2 {
    public static final CaptchaErrorListener instance = new CaptchaErrorListener();

    public CaptchaErrorListener() {
      super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
      invoke(((Number) code).intValue(), (String) msg);
      return Unit.INSTANCE;
    }

    /**
     * Only logs the rejection; for code 5 and message "x" the line reads "captcha rejected [5]x".
     * No view changes.
     */
    public final void invoke(int code, String msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      Log.w("SmsLogin", "captcha rejected [" + code + "]" + msg);
    }
  }

  public static final class CaptchaFatalListener extends Lambda implements Function1 {
    public static final CaptchaFatalListener instance = new CaptchaFatalListener();

    public CaptchaFatalListener() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      invoke((String) obj);
      return Unit.INSTANCE;
    }

    /**
     * Only logs; no message is shown on screen.
     */
    public final void invoke(String error) {
      Intrinsics.checkNotNullParameter(error, "error");
      Log.w("SmsLogin", "captcha fatal " + error);
    }
  }

  public static final class ShowCaptchaAction extends Lambda implements Function0 {
    public final PageSmsLoginBinding ui;

    public ShowCaptchaAction(PageSmsLoginBinding pageSmsLoginBinding) {
      super(0);
      this.ui = pageSmsLoginBinding;
    }

    @Override
    public Object invoke() {
      perform();
      return Unit.INSTANCE;
    }

    /**
     * Runs as the captcha close callback and hides the web view; the value hideCaptchaView returns
     * is discarded.
     */
    public final void perform() {
      AppNavigator.hideCaptchaView(this.ui.webView);
    }
  }
}
