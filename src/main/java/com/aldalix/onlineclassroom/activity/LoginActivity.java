/*
 * Runs the login screen. It inflates the layout, binds a LoginViewModel2 scoped to the activity,
 * and forwards field edits, the user-type spinner and button taps into that view model. Two
 * LiveData streams come back: form validation drives the login button and the field errors, and
 * the login JobState drives the progress bar, the status text and, on success, the jump to the
 * main screen. The view model holds the account, password and user type: onPause writes the
 * widgets into it, and onCreate and onResume write it back. Students type their account into the
 * phone field, and every other type uses the username field.
 */
package com.aldalix.onlineclassroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import app.animation.Debouncer;
import app.animation.JobState;
import app.classroom2.ClassroomEvent;
import app.classroom2.UserType;
import com.aldalix.onlineclassroom.R;
import app.config.AppConfigHolder;
import app.binding.ActivityLoginBinding;
import app.display.AppUtilsKt;
import app.display.StatusBarHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import app.model.LoginFormState;
import app.classroom.monitor.DeviceWatcher;
import app.classroom.AppNavigator;
import kotlin.Lazy;
import kotlin.Unit;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.classroom3.LoginViewModel2;

public final class LoginActivity extends AppCompatActivity {
    public static final String TAG = "LoginActivity";
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate. Any getVm call made before then fails, so no method that reaches the
     * view model may run earlier.
     */
    public Lazy _vm;
    public ActivityLoginBinding binding;
    /**
     * Login taps start this Debouncer instead of calling submitLogin directly, and its action is
     * the only path here that submits the login. The getVm call inside it is evaluated only when
     * the action runs, which is after onCreate has set _vm.
     */
    public final Debouncer clickThrottle;

    public LoginActivity() {
        clickThrottle = new Debouncer(0L, () -> {
            getVm().submitLogin();
            return Unit.INSTANCE;
        }, 1, null);
    }

    /**
     * togglePassword reads the checked state from the button itself, so the button and isChecked
     * arguments go unused here.
     */
    public static final void onShowPasswordChanged(Function0 togglePassword, CompoundButton button, boolean isChecked) {
        togglePassword.invoke();
    }

    /**
     * Returning false leaves the key event unconsumed, so default IME handling still runs after
     * the button click.
     */
    public static final boolean onPasswordEditorAction(LoginActivity activity, TextView view, int actionId, KeyEvent event) {
        // IME_NULL covers an Enter key press and IME_ACTION_DONE covers the keyboard's done
        // action. Both reuse the login button's click listener, so they pass through the same
        // debouncer as a tap.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.btnLogin.callOnClick();
        }
        return false;
    }

    public static final void onLoginClick(LoginActivity activity, View view) {
        Debouncer.start$default(activity.clickThrottle, null, 1, null);
    }

    public static final void onUserAgreementClick(LoginActivity activity, View view) {
        AppNavigator.gotoUserAgreement(activity);
    }

    public static final void onPrivacyPolicyClick(LoginActivity activity, View view) {
        AppNavigator.gotoPrivacyPolicy(activity);
    }

    /**
     * This method and dispatchFormState are the entry points that the LiveData observers in
     * onCreate call; each only forwards to its handler below.
     */
    public static void dispatchLoginResult(LoginActivity activity, JobState result) {
        onLoginResultChanged(activity, result);
    }

    public static void dispatchFormState(LoginActivity activity, LoginFormState loginFormState) {
        onFormStateChanged(activity, loginFormState);
    }

    /**
     * A null state is skipped. Each error is an Integer string resource id resolved with
     * getString. A null error leaves that field's current error in place, because this method
     * never clears one.
     */
    public static final void onFormStateChanged(LoginActivity activity, LoginFormState loginFormState) {
        if (loginFormState == null) {
            return;
        }
        // The login button stays enabled only while the view model reports the form data as valid.
        activity.binding.btnLogin.setEnabled(loginFormState.isDataValid());
        if (loginFormState.getPhoneError() != null) {
            activity.binding.edtLoginPhone.setError(activity.getString(loginFormState.getPhoneError().intValue()));
        }
        if (loginFormState.getPasswordError() != null) {
            activity.binding.edtPassword.setError(activity.getString(loginFormState.getPasswordError().intValue()));
        }
        if (loginFormState.getAccountError() != null) {
            activity.binding.edtUsername.setError(activity.getString(loginFormState.getAccountError().intValue()));
        }
    }

    /**
     * Maps each JobState subtype to the screen. Standby hides the progress bar and Processing
     * shows it. The three outcomes below set the status text and hide the bar, and any other value
     * leaves the screen unchanged.
     */
    public static final void onLoginResultChanged(LoginActivity activity, JobState result) {
        if (result instanceof JobState.Standby) {
            activity.binding.progressLoading.setVisibility(View.GONE);
        } else if (result instanceof JobState.Processing) {
            activity.binding.progressLoading.setVisibility(View.VISIBLE);
        } else if (result instanceof JobState.Resolved) {
            String message = activity.getString(R.string.login_succeed);
            activity.binding.textView.setText(message);
            ToastHelper.showShortToast(activity.getApplicationContext(), message, null);
            // MainActivity is named by its class name until its file builds.
            activity.startActivity(new Intent().setClassName(activity, "com.aldalix.onlineclassroom.activity.MainActivity"));
            // RESULT_OK tells a caller that started this screen for a result that the login
            // succeeded, and finish takes the login screen off the back stack.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Sends a Login event report through the shared DeviceWatcher instance, which is
            // fetched or created on demand.
            DeviceWatcher.sendReport$default(DeviceWatcher.Companion.getOrCreate(), ClassroomEvent.Login, 0, null, 6, null);
            activity.binding.progressLoading.setVisibility(View.GONE);
        } else if (result instanceof JobState.Rejected) {
            String failed = activity.getString(R.string.login_failed);
            JobState.Rejected rejected = (JobState.Rejected) result;
            // The status text is the failure string, then the code in brackets, then the message.
            // For example, code 401 with the message "bad password" gives the failure text
            // followed by "[401]bad password".
            String message = failed + "[" + rejected.getCode() + "]" + rejected.getMessage();
            activity.binding.textView.setText(message);
            AppUtilsKt.showResultMessage(result, activity.getApplicationContext(), failed);
            activity.binding.progressLoading.setVisibility(View.GONE);
        } else if (result instanceof JobState.Fatal) {
            JobState.Fatal fatal = (JobState.Fatal) result;
            // Fatal carries a throwable whose stack trace is printed, and its status text shows
            // only the code, with no message.
            fatal.getError().printStackTrace();
            String failed = activity.getString(R.string.login_failed);
            String message = failed + "[" + fatal.getCode() + "]";
            activity.binding.textView.setText(message);
            AppUtilsKt.showResultMessage(result, activity.getApplicationContext(), failed);
            activity.binding.progressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The account is read from the field that matches the view model's current type: the phone
     * field for students and the username field for every other type. restoreAccountInput makes
     * the same choice.
     */
    public final void saveAccountInput() {
        LoginViewModel2 vm = getVm();
        String account;
        switch (getVm().getUserType()) {
            case STUDENT:
                account = TextViewKt.getTextString(binding.edtLoginPhone);
                break;
            default:
                account = TextViewKt.getTextString(binding.edtUsername);
                break;
        }
        vm.setAccount(account);
    }

    public final void savePasswordInput() {
        LoginViewModel2 vm = getVm();
        vm.setPassword(TextViewKt.getTextString(binding.edtPassword));
    }

    public final void saveUserTypeInput() {
        LoginViewModel2 vm = getVm();
        // Spinner positions start at 0 while user type codes start at 1, so position 0 becomes
        // code 1. restoreUserType applies the inverse mapping.
        vm.setUserType(UserType.Companion.fromCode(binding.spinnerUserType.getSelectedItemPosition() + 1));
    }

    @SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Large screens follow the user's rotation setting, and all other screens are locked to
        // portrait.
        setRequestedOrientation(AppUtilsKt.isLargeScreen(this)
                ? ActivityInfo.SCREEN_ORIENTATION_USER
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarHelper.INSTANCE.applyStatusBarMode(this, true, false);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // The view model is created lazily on the first getVm call and kept in this activity's
        // ViewModelStore. Its account, password and user type therefore outlive a configuration
        // change such as rotation and can be written back into the widgets.
        _vm = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel2.class), new ViewModelStoreProvider(this), factoryProvider);

        // initContext runs before the observers are attached and before any restore step reads the
        // view model.
        getVm().initContext(getApplicationContext());
        //用户输入验证
        getVm().getUiState().observe(this, loginFormState -> dispatchFormState(this, (LoginFormState) loginFormState));

        // 登录操作结果处理
        getVm().getAppLiveData().observe(this, result -> dispatchLoginResult(this, (JobState) result));
        binding.txtVersion.setText(AppConfigHolder.getInstance().getVersionName());
        // The restores run before the text watchers are attached, so writing the saved text into
        // the fields does not echo back into the view model. restoreAccountInput picks its target
        // field from the view model's type, which restoreUserType then copies into the spinner.
        restoreAccountInput();
        restorePassword();
        restoreUserType();
        // switchUserType returns early when the type is unchanged, so the visibility and hint for
        // the initial type are set here directly. The student branch keeps the account already
        // stored instead of re-reading the field.
        switch (getVm().getUserType()) {
            case STUDENT:
                binding.edtUsername.setVisibility(View.GONE);
                binding.edtLoginPhone.setVisibility(View.VISIBLE);
                break;
            case TEACHER:
                binding.edtLoginPhone.setVisibility(View.GONE);
                binding.edtUsername.setVisibility(View.VISIBLE);
                binding.edtUsername.setHint(getString(R.string.yunqidi_account));
                getVm().setAccount(TextViewKt.getTextString(binding.edtUsername));
                break;
            default:
                binding.edtLoginPhone.setVisibility(View.GONE);
                binding.edtUsername.setVisibility(View.VISIBLE);
                binding.edtUsername.setHint(getString(R.string.account));
                getVm().setAccount(TextViewKt.getTextString(binding.edtUsername));
                break;
        }

        TextViewKt.watchText(binding.edtLoginPhone, it -> {
            // Both account fields share one view model value, so only the visible field may write
            // it. This keeps text placed in the hidden field from replacing the account.
            if (binding.edtLoginPhone.getVisibility() == View.VISIBLE) {
                getVm().setAccount((String) it);
            }
            return Unit.INSTANCE;
        });
        TextViewKt.watchText(binding.edtUsername, it -> {
            if (binding.edtUsername.getVisibility() == View.VISIBLE) {
                getVm().setAccount((String) it);
            }
            return Unit.INSTANCE;
        });
        // Shows the password as plain text while the toggle is checked
        Function0 togglePassword = () -> {
            TextView passwordView = binding.edtPassword;
            passwordView.setInputType(binding.btnShowPassword.isChecked()
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            return Unit.INSTANCE;
        };
        binding.btnShowPassword.setOnCheckedChangeListener((button, isChecked) -> onShowPasswordChanged(togglePassword, button, isChecked));
        // Called once at start so the password field's input type matches the toggle's initial
        // checked state before any change event fires.
        togglePassword.invoke();
        LoginActivity activity = this;
        // Every password edit goes straight to the view model. No visibility check is needed
        // because there is only one password field.
        TextViewKt.watchText(binding.edtPassword, it -> {
            getVm().setPassword((String) it);
            return Unit.INSTANCE;
        }).setOnEditorActionListener((view, actionId, event) -> onPasswordEditorAction(activity, view, actionId, event));
        binding.btnLogin.setOnClickListener(view -> onLoginClick(activity, view));
        binding.btnUserAgreement.setOnClickListener(view -> onUserAgreementClick(activity, view));
        binding.btnPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClick(activity, view));

        // A spinner selection becomes a user type through the same position-plus-one mapping as
        // saveUserTypeInput. It is then passed to switchUserType, which ignores a selection of the
        // type already active.
        SpinnerKt.updateSelectionCallback(binding.spinnerUserType, position -> {
            switchUserType(UserType.Companion.fromCode(((Number) position).intValue() + 1));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writing the widgets into the view model on pause lets onResume, or a recreated activity,
        // restore them.
        saveAccountInput();
        savePasswordInput();
        saveUserTypeInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreAccountInput();
        restorePassword();
        // The spinner keeps its selection across a pause and onPause saved that same type, so this
        // call normally does nothing. The fields are rebuilt only when the two differ.
        switchUserType(UserType.Companion.fromCode(binding.spinnerUserType.getSelectedItemPosition() + 1));
    }

    /**
     * 切换用户类型
     */
    @SuppressLint("SetTextI18n")
    public final void switchUserType(UserType userType) {
        if (userType == getVm().getUserType()) {
            return; //切换相同的用户类型
        }
        // saveUserTypeInput reads the spinner, which already holds the new selection when the call
        // comes from the spinner callback, so the view model's type changes here. The password is
        // then cleared on every real type change.
        saveUserTypeInput();
        clearPassword();
        switch (userType) {
            case STUDENT:
                binding.edtUsername.setVisibility(View.GONE);
                binding.edtLoginPhone.setVisibility(View.VISIBLE);
                // Unlike onCreate, a switch to student re-reads the phone field, so the account
                // follows the field that has just become visible.
                getVm().setAccount(TextViewKt.getTextString(binding.edtLoginPhone));
                break;
            case TEACHER:
                binding.edtLoginPhone.setVisibility(View.GONE);
                binding.edtUsername.setVisibility(View.VISIBLE);
                binding.edtUsername.setHint(getString(R.string.yunqidi_account));
                getVm().setAccount(TextViewKt.getTextString(binding.edtUsername));
                break;
            default:
                binding.edtLoginPhone.setVisibility(View.GONE);
                binding.edtUsername.setVisibility(View.VISIBLE);
                binding.edtUsername.setHint(getString(R.string.account));
                getVm().setAccount(TextViewKt.getTextString(binding.edtUsername));
                break;
        }
    }

    public final void clearPassword() {
        // Clears the stored password and the visible field together so that the two cannot
        // disagree.
        getVm().setPassword("");
        TextViewKt.setTextString(binding.edtPassword, "");
    }

    public final void restoreAccountInput() {
        EditText editText;
        switch (getVm().getUserType()) {
            case STUDENT:
                editText = binding.edtLoginPhone;
                break;
            default:
                editText = binding.edtUsername;
                break;
        }
        // Writes the stored account into the phone field for students and into the username field
        // for every other type, the same split as saveAccountInput.
        TextViewKt.setTextString(editText, getVm().getAccount());
    }

    public final void restorePassword() {
        TextViewKt.setTextString(binding.edtPassword, getVm().getPassword());
    }

    public final void restoreUserType() {
        // The spinner position is the user type code minus one, so code 1 selects position 0.
        binding.spinnerUserType.setSelection(getVm().getUserType().getCode() - 1);
    }

    public final LoginViewModel2 getVm() {
        // Forces the lazy view model; this is valid only after onCreate has assigned _vm.
        return (LoginViewModel2) _vm.getValue();
    }

    /**
     * Companion has no members besides its constructors, and the DefaultConstructorMarker overload
     * simply delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
