/*
 * Runs the phone-and-password login screen on top of BaseHostDelegate. createView inflates and
 * stores the binding, wires each button, field and checkbox to a handler class in this package,
 * and subscribes to two account streams. The login job flow drives the spinner, toasts, navigation
 * and error display; the form-state LiveData feeds applyState. Field edits go to the account, and
 * onResume refills the widgets from it through loadSettings. A login starts from the login button
 * or the password field's done action, passes the agreement check and runs through loginRunner
 * into StartLoginAction.
 */
package app.facescan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.animation.Debouncer;
import app.animation.JobBindingsKt;
import app.animation.ResultBinder;
import app.binding.PhonePasswordLoginBinding;
import app.classroom.AppNavigator;
import app.model.PasswordLoginForm;
import app.ui.BaseNavFragment;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhonePwdLoginFragment extends BaseHostDelegate {
    public static final Companion companion = new Companion(null);
    /**
     * Wraps StartLoginAction. LoginButtonClick starts it after the agreement check, so logins from
     * this screen go through this one runner.
     */
    public final Debouncer loginRunner;
    /**
     * Last form received from phonePwdStateFlow; applyState checks its phone, password and
     * validity, and a null argument keeps it. It starts as a default form so applyState works
     * before the first emission.
     */
    public PasswordLoginForm loginState;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public PhonePwdLoginFragment(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
        this.loginState = new PasswordLoginForm(null, null, false, 7, null);
        this.loginRunner = new Debouncer(0L, StartLoginAction.INSTANCE, 1, null);
    }

    /**
     * Returns the trimmed text of the selected spinner item. Like every binding accessor here
     * except applyState, it throws through checkNotNull if called before createView has set the
     * binding.
     */
    public final String getAreaCode() {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        Spinner spinner = phonePasswordLoginBinding.spinnerAreaCode;
        return StringsKt.trim(SpinnerKt.getSelectedText(spinner)).toString();
    }

    /**
     * Reads the live field rather than loginState, trimmed, so ' 12345 ' gives '12345'.
     * ResetPwdClick checks this value.
     */
    public final String getPhone() {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        EditText editText = phonePasswordLoginBinding.edtPhone;
        return StringsKt.trim(TextViewKt.getTextString(editText)).toString();
    }

    /**
     * Copies the area code, phone, password and agreement state from the account into the widgets;
     * each setter trims its string. The agreement box is ticked from isPhonePwdValid.
     */
    public final void loadSettings() {
        App.AppCompanion appCompanion = App.Companion;
        setAreaCode(appCompanion.getAccount().getAreaCode());
        setPhone(appCompanion.getAccount().getLoginPhone());
        setPassword(appCompanion.getAccount().getLoginPassword());
        setAgreeChecked(appCompanion.getAccount().isPhonePwdValid());
    }

    public final void setAgreeChecked(boolean z) {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        phonePasswordLoginBinding.checkboxAgree.setChecked(z);
    }

    public final void setAreaCode(String str) {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        Spinner spinner = phonePasswordLoginBinding.spinnerAreaCode;
        SpinnerKt.selectValue(spinner, StringsKt.trim(str).toString());
    }

    public final void setPassword(String str) {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        phonePasswordLoginBinding.edtPassword.setText(StringsKt.trim(str).toString());
    }

    public final void setPhone(String str) {
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        Intrinsics.checkNotNull(phonePasswordLoginBinding);
        phonePasswordLoginBinding.edtPhone.setText(StringsKt.trim(str).toString());
    }

    /**
     * Refills the widgets on every resume; createView must have run first.
     */
    @Override
    public void onResume() {
        loadSettings();
    }

    /**
     * Shows phone and password errors only on fields the user is not typing in, and enables the
     * login button only while the form is valid.
     */
    public final void applyState(PasswordLoginForm passwordLoginForm) {
        boolean valid;
        // Null means recheck the current form, as both IME handlers use it. A non-null form
        // replaces loginState first.
        if (passwordLoginForm != null) {
            this.loginState = passwordLoginForm;
        }
        PhonePasswordLoginBinding phonePasswordLoginBinding = (PhonePasswordLoginBinding) getBinding();
        // Tolerates a missing binding, so an early emission still updates loginState without
        // touching any views.
        if (phonePasswordLoginBinding != null) {
            // Skipping the focused field keeps errors from appearing mid-typing. For example,
            // while the phone field has focus, only the password error is refreshed.
            if (!phonePasswordLoginBinding.edtPhone.hasFocus()) {
                phonePasswordLoginBinding.edtPhone.setError(AppNavigator.phoneErrorMessage(this.loginState.getPhone()));
            }
            if (!phonePasswordLoginBinding.edtPassword.hasFocus()) {
                phonePasswordLoginBinding.edtPassword.setError(AppNavigator.passwordErrorMessage(this.loginState.getPassword()));
            }
            Button button = phonePasswordLoginBinding.btnLogin;
            if (this.loginState.isValid()) {
                valid = true;
            } else {
                valid = false;
            }
            button.setEnabled(valid);
        }
    }

    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        final PhonePasswordLoginBinding inflate = PhonePasswordLoginBinding.inflate(layoutInflater, viewGroup, false);
        // Stored before any handler is wired, because ResetPwdClick and applyState read it back
        // through getBinding.
        setBinding(inflate);
        ImageButton imageButton = inflate.btnBack;
        // Nullable binding views are wired only when present. btnGotoFaceLogin, btnResetPwd,
        // btnLogin and the two policy buttons are wired without a check.
        if (imageButton != null) {
            ViewExtensionsKt.setClickListener(imageButton, new ReloadSettingsClick(this));
        }
        View view = inflate.btnGotoWechatLogin;
        if (view != null) {
            // VISIBLE (0) only when getWechat().isInstalled() is true, otherwise GONE (8), so the
            // button then takes no space.
            view.setVisibility(App.Companion.getWechat().isInstalled() ? 0 : 8);
        }
        Button button = inflate.btnGotoWechatLogin;
        if (button != null) {
            ViewExtensionsKt.setClickListener(button, new RegisterClick(inflate, this));
        }
        Button qrCodeLoginButton = inflate.btnGotoWechatQrCodeLogin;
        if (qrCodeLoginButton != null) {
            ViewExtensionsKt.setClickListener(qrCodeLoginButton, new ForgotPasswordClick(inflate, this));
        }
        Button faceLoginButton = inflate.btnGotoFaceLogin;
        ViewExtensionsKt.setClickListener(faceLoginButton, new FaceLoginClick(inflate, this));
        Button smsLoginButton = inflate.btnGotoSmsLogin;
        if (smsLoginButton != null) {
            ViewExtensionsKt.setClickListener(smsLoginButton, QuickLoginClick.INSTANCE);
        }
        Button legacySmsLoginButton = inflate.btnGotoSmsLogin2;
        if (legacySmsLoginButton != null) {
            ViewExtensionsKt.setClickListener(legacySmsLoginButton, LegacyLoginClick.INSTANCE);
        }
        Button resetPwdButton = inflate.btnResetPwd;
        ViewExtensionsKt.setClickListener(resetPwdButton, new ResetPwdClick(this, inflate));
        Button registerButton = inflate.btnRegister;
        if (registerButton != null) {
            ViewExtensionsKt.setClickListener(registerButton, NavigateClick.INSTANCE);
        }
        Button loginButton = inflate.btnLogin;
        ViewExtensionsKt.setClickListener(loginButton, new LoginButtonClick(inflate, this));
        Button privacyPolicyButton = inflate.btnViewPrivacyPolicy;
        ViewExtensionsKt.setClickListener(privacyPolicyButton, new PrivacyPolicyClick(this));
        Button userAgreementButton = inflate.btnViewUserAgreement;
        ViewExtensionsKt.setClickListener(userAgreementButton, new UserAgreementClick(this));
        inflate.btnShowPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(inflate));
        Spinner spinner = inflate.spinnerAreaCode;
        SpinnerKt.onItemSelected(spinner, new AreaCodeSelectedListener(inflate));
        EditText editText = inflate.edtPhone;
        // Phone field: edits go to the account and toggle the clear button, the setDoneListener
        // action focuses the password field, and PhoneImeActionClick goes to bindLongClick.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(editText, new PhoneTextChangedListener(inflate)), new PasswordFocusAction(inflate)), new PhoneImeActionClick(this)).getOwner();
        ImageButton clearPhoneButton = inflate.btnClearEdtPhone;
        if (clearPhoneButton != null) {
            ViewExtensionsKt.setClickListener(clearPhoneButton, new ClearPhoneClick(inflate));
        }
        EditText passwordEdit = inflate.edtPassword;
        // Password field: edits go to the account, the setDoneListener action clicks btnLogin so a
        // keyboard submit takes the same checked path as a tap, and PasswordImeActionClick goes to
        // bindLongClick.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(passwordEdit, PasswordTextChangedListener.INSTANCE), new LoginTriggerAction(inflate)), new PasswordImeActionClick(this)).getOwner();
        CheckBox checkBox = inflate.checkboxAgree;
        ViewExtensionsKt.setCheckedListener(checkBox, AgreeCheckedListener.INSTANCE);
        CompoundButton compoundButton = inflate.checkboxRememberPwd;
        // The initial state is set before the listener is attached, so loading it does not write
        // the same value back through setRememberPwd.
        if (compoundButton != null) {
            compoundButton.setChecked(App.Companion.getAccount().isRememberPwd());
        }
        CheckBox rememberPwdBox = inflate.checkboxRememberPwd;
        if (rememberPwdBox != null) {
            ViewExtensionsKt.setCheckedListener(rememberPwdBox, RememberCheckedListener.INSTANCE);
        }
        App.AppCompanion appCompanion = App.Companion;
        // Binds the login job flow to this lifecycle. Processing shows the spinner, Resolved
        // toasts and goes home, Rejected fills txtTips if present and shows the failure, Fatal
        // shows the failure, and Done hides the spinner.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getAccount().getLoginWithPhonePwdFlow(), getLifecycleOwner()).onProcessing(new LoadingStartedListener(inflate)).onResolved(new LoginSuccessHandler(this)).onRejected(new LoginFailedListener(inflate, this)).onFatal(new LoginErrorHandler(this)).onDone(new LoginDoneListener(inflate)), false, 1, null);
        LiveData<PasswordLoginForm> b = appCompanion.getAccount().getFlowAccessor().phonePwdStateFlow();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        Intrinsics.checkNotNull(lifecycleOwner);
        // Each emitted form replaces loginState and reruns validation; a missing lifecycle owner
        // fails at the checkNotNull above.
        b.observe(lifecycleOwner, form -> applyState(form));
        ConstraintLayout constraintLayout = inflate.getRoot();
        return constraintLayout;
    }
}
