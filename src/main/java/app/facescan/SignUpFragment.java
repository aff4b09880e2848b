/*
 * Builds and drives the member sign-up page. createView inflates the binding, stores it, fills the
 * fields from the account's saved inputs, and then wires every input, button and captcha callback
 * so that edits go to the shared account object. The account publishes form state, a code
 * countdown, a code-fetch flag and two job results as LiveData, which the page observes to redraw
 * errors, labels, toasts and the progress circle. bindState and restoreSavedInputs do nothing
 * until the binding exists.
 */
package app.facescan;

import app.classroom.AppNavigator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

import app.account.VerifyCodeTask;
import app.classroom2.ApiEndpoint;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.PageSignUpBinding;
import app.display.AppUtilsKt;
import app.model.SignUpForm;
import app.ui.BaseNavFragment;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The host fragment passed to BaseHostDelegate supplies the binding, lifecycle owner, host
 * activity and context that every callback below relies on.
 */
public final class SignUpFragment extends BaseHostDelegate {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Last form rendered by bindState. It starts as a fresh SignUpForm and is replaced only when a
     * non-null form arrives, which normally comes from the account's verify-state LiveData.
     */
    public SignUpForm state;

    @Override
    public void onResume() {
        restoreSavedInputs();
    }

    public SignUpFragment(BaseNavFragment inner) {
        super(inner);
        this.state = new SignUpForm(null, null, null, null, false, 31, null);
    }

    /**
     * Passes the captcha web view to AppNavigator.hideCaptchaView, or null when there is no
     * binding yet, and returns that call's boolean result unchanged.
     */
    public boolean isCaptchaReady() {
        PageSignUpBinding ui = (PageSignUpBinding)getBinding();

        return AppNavigator.hideCaptchaView(ui != null ? ui.webView : null);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The false argument inflates without attaching to the container; attaching is left to
        // whoever receives the returned root.
        PageSignUpBinding ui = PageSignUpBinding.inflate(inflater, container, false);
        // The binding must be stored before restoreSavedInputs runs, because that method and
        // bindState read it through getBinding and return early while it is null.
        this.setBinding(ui);
        Intrinsics.checkNotNullExpressionValue(ui, "inflate(\n            inf…       ).also { ui = it }");
        // The fields are filled here before any of the text watchers below is registered.
        restoreSavedInputs();
        Button backButton = ui.btnBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "ui.btnBack");
        ViewExtensionsKt.setClickListener(backButton, NavigateBackAction.INSTANCE);

        // Done on the code field moves focus to the password field. The full Done chain is phone
        // to get-code button, code to password, password to repeat password, and repeat password
        // to confirm button.
        final class OnVfInputDone extends Lambda implements Function0 {
            OnVfInputDone() { super(0); }

            @Override
            public Object invoke() {
                this.focusPassword();
                return Unit.INSTANCE;
            }

            private void focusPassword() {
                ui.edtPassword.requestFocus();
            }
        }

        final class OnVfInputFocus extends Lambda implements Function1 {
            OnVfInputFocus() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.refreshOnVfCodeFocus((View)view);
                return Unit.INSTANCE;
            }

            public final void refreshOnVfCodeFocus(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Passing mask 1 makes bindState receive null, so the current state is kept and
                // only the errors and the confirm button are redrawn.
                SignUpFragment.bindState$default(SignUpFragment.this, null, 1, null);
            }
        }
        EditText verifyCodeEdit = ui.edtVfCode;
        Intrinsics.checkNotNullExpressionValue(verifyCodeEdit, "ui.edtVfCode");
        // Three registrations are chained on the code field: text goes to the account through
        // VfCodeChangedListener, Done moves focus, and bindClick receives the refresh callback.
        // The result of getOwner is discarded.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(verifyCodeEdit, VfCodeChangedListener.INSTANCE), new OnVfInputDone()), new OnVfInputFocus()).getOwner();

        final class OnGetVfCodeButtonClick extends Lambda implements Function1 {
            OnGetVfCodeButtonClick() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.onCaptchaClick((View)view);
                return Unit.INSTANCE;
            }

            public final void onCaptchaClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Opens the captcha in the web view for the area code and sign-up phone the
                // account currently holds, tagged as SIGN_UP. The SMS code is requested only
                // later, from the resolved callback.
                AppNavigator.loadCaptcha(ui.webView, App.Companion.getAccount().getAreaCode(), App.Companion.getAccount().getSignUpPhone(), VerifyCodeTask.VerifyCodeType.SIGN_UP);
            }
        }
        Button getVerifyCodeButton = ui.btnGetVfCode;
        Intrinsics.checkNotNullExpressionValue(getVerifyCodeButton, "ui.btnGetVfCode");
        ViewExtensionsKt.setClickListener(getVerifyCodeButton, new OnGetVfCodeButtonClick());

        final class OnCaptchaCloseCallback extends Lambda implements Function0 {
            OnCaptchaCloseCallback() { super(0); }

            @Override
            public Object invoke() {
                this.resetCaptcha();
                return Unit.INSTANCE;
            }

            /**
             * Closing the captcha only hides the web view; no code request is made.
             */
            private void resetCaptcha() {
                AppNavigator.hideCaptchaView(ui.webView);
            }
        }
        // Each captcha outcome gets its own handler. Resolved requests the SMS code, rejected and
        // fatal go to shared singleton handlers, and close hides the view. The setters are chained
        // on the same web view.
        ui.webView.setResolvedCallback(SignUpCaptchaResolvedHandler.INSTANCE).setRejectedCallback(SignUpCaptchaRejectedHandler.INSTANCE).setFatalCallback(SignUpCaptchaFatalHandler.INSTANCE).setCloseCallback(new OnCaptchaCloseCallback());

        final class BindSpinner extends Lambda implements Function1 {
            BindSpinner() { super(1); }

            @Override
            public Object invoke(Object value) {
                this.selectAreaCode((String)value);
                return Unit.INSTANCE;
            }

            public final void selectAreaCode(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The account is updated first, and then the phone field's maximum length is set
                // to what getPhoneNumberLength returns for the chosen code. A later pick can
                // therefore shorten or lengthen the allowed phone input.
                App.Companion.getAccount().applyAreaCode(it);
                EditText phoneEdit = ui.edtPhone;
                Intrinsics.checkNotNullExpressionValue(phoneEdit, "ui.edtPhone");
                TextViewKt.setMaxLength(phoneEdit, AppUtilsKt.getPhoneNumberLength(it));
            }
        }
        Spinner areaCodeSpinner = ui.spinnerAreaCode;
        Intrinsics.checkNotNullExpressionValue(areaCodeSpinner, "ui.spinnerAreaCode");
        SpinnerKt.onItemSelected(areaCodeSpinner, new BindSpinner());

        final class BindPhone extends Lambda implements Function1 {
            BindPhone() { super(1); }

            @Override
            public Object invoke(Object value) {
                this.onPhoneChanged((String)value);
                return Unit.INSTANCE;
            }

            public final void onPhoneChanged(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The phone is stored in the account on every change, and then the clear button's
                // visibility follows the text.
                App.Companion.getAccount().onSignUpPhoneChanged(it);
                View clearButton = ui.btnClearEdtPhone;
                Intrinsics.checkNotNullExpressionValue(clearButton, "ui.btnClearEdtPhone");
                // 0 is View.VISIBLE and 8 is View.GONE. For example, "138" gives 0 and shows the
                // button, while "" gives 8 and removes it from layout.
                byte visibility;
                if (it.length() > 0) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                clearButton.setVisibility(visibility);
            }
        }

        final class OnPhoneInputDone extends Lambda implements Function0 {
            OnPhoneInputDone() { super(0); }

            @Override
            public Object invoke() {
                this.focusVfCode();
                return Unit.INSTANCE;
            }

            private void focusVfCode() {
                // Focus goes to the get-code button rather than the code field, so the next step
                // after entering the phone is requesting a code.
                ui.btnGetVfCode.requestFocus();
            }
        }

        final class OnPhoneFocus extends Lambda implements Function1 {
            OnPhoneFocus() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.refreshOnPhoneFocus((View)view);
                return Unit.INSTANCE;
            }

            public final void refreshOnPhoneFocus(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SignUpFragment.bindState$default(SignUpFragment.this, null, 1, null);
            }
        }
        EditText phoneEdit = ui.edtPhone;
        Intrinsics.checkNotNullExpressionValue(phoneEdit, "ui.edtPhone");
        // The phone field uses the same three-part chain as the code field, but its text callback
        // also manages the clear button.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(phoneEdit, new BindPhone()), new OnPhoneInputDone()), new OnPhoneFocus()).getOwner();

        final class ClearPhoneOnClick extends Lambda implements Function1 {
            ClearPhoneOnClick() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.clearPhone((View)view);
                return Unit.INSTANCE;
            }

            public final void clearPhone(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditText phoneEdit = ui.edtPhone;
                Intrinsics.checkNotNullExpressionValue(phoneEdit, "ui.edtPhone");
                // Writes an empty string into the phone field itself. The account and the clear
                // button are updated by BindPhone only if this write reaches the phone watcher.
                TextViewKt.setTextString(phoneEdit, "");
            }
        }
        ImageButton clearPhoneButton = ui.btnClearEdtPhone;
        Intrinsics.checkNotNullExpressionValue(clearPhoneButton, "ui.btnClearEdtPhone");
        ViewExtensionsKt.setClickListener(clearPhoneButton, new ClearPhoneOnClick());

        final class OnPasswordInputDone extends Lambda implements Function0 {
            OnPasswordInputDone() { super(0); }

            @Override
            public Object invoke() {
                this.focusPasswordAgain();
                return Unit.INSTANCE;
            }

            private void focusPasswordAgain() {
                ui.edtPasswordAgain.requestFocus();
            }
        }

        final class OnPasswordFocus extends Lambda implements Function1 {
            OnPasswordFocus() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.refreshOnPasswordFocus((View)view);
                return Unit.INSTANCE;
            }

            public final void refreshOnPasswordFocus(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SignUpFragment.bindState$default(SignUpFragment.this, null, 1, null);
            }
        }
        EditText passwordEdit = ui.edtPassword;
        Intrinsics.checkNotNullExpressionValue(passwordEdit, "ui.edtPassword");
        // The password field is wired the same way, with its text going to the account through
        // PasswordChangedListener.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(passwordEdit, PasswordChangedListener.INSTANCE), new OnPasswordInputDone()), new OnPasswordFocus()).getOwner();

        final class OnPasswordVisibilityChange extends Lambda implements Function2 {
            OnPasswordVisibilityChange() { super(2); }

            @Override
            public Object invoke(Object button, Object checked) {
                this.onPasswordVisibilityToggled((ToggleImageButton)button, ((Boolean)checked).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onPasswordVisibilityToggled(ToggleImageButton button, boolean visible) {
                Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
                // 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 0x90), and
                // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 0x80), which masks
                // the text.
                ui.edtPassword.setInputType(visible ? 145 : 129);
            }
        }
        // This toggle changes only the first password field's input type; the repeat field has its
        // own toggle below.
        ui.btnShowPassword.setOnCheckedChangeListener(new OnPasswordVisibilityChange());

        final class OnPasswordAgainInputDone extends Lambda implements Function0 {
            OnPasswordAgainInputDone() { super(0); }

            @Override
            public Object invoke() {
                this.focusConfirm();
                return Unit.INSTANCE;
            }

            private void focusConfirm() {
                ui.btnConfirm.requestFocus();
            }
        }

        final class OnPasswordAgainFocus extends Lambda implements Function1 {
            OnPasswordAgainFocus() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.refreshOnPasswordAgainFocus((View)view);
                return Unit.INSTANCE;
            }

            public final void refreshOnPasswordAgainFocus(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SignUpFragment.bindState$default(SignUpFragment.this, null, 1, null);
            }
        }
        EditText passwordAgainEdit = ui.edtPasswordAgain;
        Intrinsics.checkNotNullExpressionValue(passwordAgainEdit, "ui.edtPasswordAgain");
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(passwordAgainEdit, PasswordAgainChangedListener.INSTANCE), new OnPasswordAgainInputDone()), new OnPasswordAgainFocus()).getOwner();

        final class OnPasswordAgainVisibilityChange extends Lambda implements Function2 {
            OnPasswordAgainVisibilityChange() { super(2); }

            @Override
            public Object invoke(Object button, Object checked) {
                this.onPasswordAgainVisibilityToggled((ToggleImageButton)button, ((Boolean)checked).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onPasswordAgainVisibilityToggled(ToggleImageButton button, boolean visible) {
                Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
                // Applies the same 145/129 switch to the repeat field only.
                ui.edtPasswordAgain.setInputType(visible ? 145 : 129);
            }
        }
        ui.btnShowPasswordAgain.setOnCheckedChangeListener(new OnPasswordAgainVisibilityChange());

        Button confirmButton = ui.btnConfirm;
        Intrinsics.checkNotNullExpressionValue(confirmButton, "ui.btnConfirm");
        // bindState enables this button only while state.isValid() holds. Clicks submit through
        // the account, and the result arrives on the member sign-up flow observed below.
        ViewExtensionsKt.setClickListener(confirmButton, ConfirmClickListener.INSTANCE);
        CheckBox agreeCheckBox = ui.checkboxAgree;
        Intrinsics.checkNotNullExpressionValue(agreeCheckBox, "ui.checkboxAgree");
        // Checkbox changes go to AgreeChangedListener, which sets the account's SMS-panel flag.
        ViewExtensionsKt.setCheckedListener(agreeCheckBox, AgreeChangedListener.INSTANCE);

        final class OpenPrivacyPolicy extends Lambda implements Function1 {
            OpenPrivacyPolicy() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.openPrivacyPolicy((View)view);
                return Unit.INSTANCE;
            }

            public final void openPrivacyPolicy(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Both document links open from the host activity, which must be available when
                // the button is clicked.
                AppNavigator.gotoPrivacyPolicy(SignUpFragment.this.getHostActivity());
            }
        }
        Button privacyPolicyButton = ui.btnViewPrivacyPolicy;
        Intrinsics.checkNotNullExpressionValue(privacyPolicyButton, "ui.btnViewPrivacyPolicy");
        ViewExtensionsKt.setClickListener(privacyPolicyButton, new OpenPrivacyPolicy());

        final class OpenUserAgreement extends Lambda implements Function1 {
            OpenUserAgreement() { super(1); }

            @Override
            public Object invoke(Object view) {
                this.openUserAgreement((View)view);
                return Unit.INSTANCE;
            }

            public final void openUserAgreement(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppNavigator.gotoUserAgreement(SignUpFragment.this.getHostActivity());
            }
        }
        Button userAgreementButton = ui.btnViewUserAgreement;
        Intrinsics.checkNotNullExpressionValue(userAgreementButton, "ui.btnViewUserAgreement");
        ViewExtensionsKt.setClickListener(userAgreementButton, new OpenUserAgreement());

        final class OnStateChange implements Observer {
            private final SignUpFragment fragment;

            @Override
            public void onChanged(Object value) {
                // Each form emitted by the account's verify-state flow goes to bindState, which
                // stores it and redraws.
                SignUpFragment.onStateChanged(this.fragment, (SignUpForm)value);
            }

            OnStateChange(SignUpFragment fragment) {
                this.fragment = fragment;
            }
        }
        LiveData formState = App.Companion.getAccount().getFlowAccessor().verifyStateFlow();
        LifecycleOwner owner = this.getLifecycleOwner();
        // checkNotNull throws if the fragment has no lifecycle owner yet, so createView must run
        // only once one exists. The countdown and code-fetch observers below make the same check.
        Intrinsics.checkNotNull(owner);
        formState.observe(owner, new OnStateChange(this));

        final class ShowCountdown implements Observer {
            private final PageSignUpBinding ui;
            private final SignUpFragment fragment;

            @Override
            public void onChanged(Object value) {
                // Each Integer from the code flow rewrites the get-code button label through
                // showCountdown.
                SignUpFragment.showCountdown(this.ui, this.fragment, (Integer)value);
            }

            ShowCountdown(PageSignUpBinding ui, SignUpFragment fragment) {
                this.ui = ui;
                this.fragment = fragment;
            }
        }
        LiveData countdown = App.Companion.getAccount().getSignUpSmsCodeFlow();
        LifecycleOwner countdownOwner = this.getLifecycleOwner();
        Intrinsics.checkNotNull(countdownOwner);
        countdown.observe(countdownOwner, new ShowCountdown(ui, this));

        final class ShowErrorGetVfCodeOnFatal extends Lambda implements Function1 {
            ShowErrorGetVfCodeOnFatal() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onFatal((JobState.Fatal)state);
                return Unit.INSTANCE;
            }

            public final void onFatal(JobState.Fatal it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Rejected and fatal results of the code request are handled alike:
                // showResultResId is given the host activity and code_not_sent.
                AppUtilsKt.showResultResId(it, SignUpFragment.this.getHostActivity(), R.string.code_not_sent);
            }
        }

        final class ShowErrorGetVfCodeOnRejected extends Lambda implements Function1 {
            ShowErrorGetVfCodeOnRejected() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onRejected((JobState.Rejected)state);
                return Unit.INSTANCE;
            }

            public final void onRejected(JobState.Rejected it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppUtilsKt.showResultResId(it, SignUpFragment.this.getHostActivity(), R.string.code_not_sent);
            }
        }

        final class AckGetVfCodeOnSuccess extends Lambda implements Function1 {
            AckGetVfCodeOnSuccess() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onResolved((JobState.Resolved)state);
                return Unit.INSTANCE;
            }

            public final void onResolved(JobState.Resolved it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ToastHelper.showShortResToast(SignUpFragment.this.getHostActivity(), R.string.code_has_sent_to_your_phone, null);
            }
        }
        // Watches the tracked result of the FetchSmsVfCode4SignUp endpoint in the account's job
        // results. Success shows a code-sent toast, and rejection or fatal error shows
        // code_not_sent. No processing or done handler is set for this job.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getAccount().jobResults.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4SignUp), this.getLifecycleOwner()).onResolved(new AckGetVfCodeOnSuccess()).onRejected(new ShowErrorGetVfCodeOnRejected()).onFatal(new ShowErrorGetVfCodeOnFatal()), false, 1, null);

        final class ShowErrorSignupOnFatal extends Lambda implements Function1 {
            ShowErrorSignupOnFatal() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onFatal((JobState.Fatal)state);
                return Unit.INSTANCE;
            }

            public final void onFatal(JobState.Fatal it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Sign-up messages use getHostContext, whereas the code-request messages above use
                // getHostActivity.
                AppUtilsKt.showResultResId(it, SignUpFragment.this.getHostContext(), R.string.failed_to_sign_up);
            }
        }

        final class ShowErrorSignupOnRejected extends Lambda implements Function1 {
            ShowErrorSignupOnRejected() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onRejected((JobState.Rejected)state);
                return Unit.INSTANCE;
            }

            public final void onRejected(JobState.Rejected it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AppUtilsKt.showResultResId(it, SignUpFragment.this.getHostContext(), R.string.failed_to_sign_up);
            }
        }

        final class BindSignUpSuccess extends Lambda implements Function1 {
            BindSignUpSuccess() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onResolved((JobState.Resolved)state);
                return Unit.INSTANCE;
            }

            public final void onResolved(JobState.Resolved it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ToastHelper.showShortResToast(SignUpFragment.this.getHostContext(), R.string.success_to_sign_up, null);
                // The success toast is shown before goBack leaves the page.
                SignUpFragment.this.goBack();
            }
        }

        // Shows the progress view while sign-up is running
        final class BindSignUpResult extends Lambda implements Function1 {
            BindSignUpResult() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onProcessing((JobState.Processing)state);
                return Unit.INSTANCE;
            }

            public final void onProcessing(JobState.Processing it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ui.progressCircular.setVisibility(0);
            }
        }

        // Hides the progress view once sign-up has finished, whatever the outcome
        final class HideSignUpProgress extends Lambda implements Function1 {
            HideSignUpProgress() { super(1); }

            @Override
            public Object invoke(Object state) {
                this.onDone((JobState)state);
                return Unit.INSTANCE;
            }

            public final void onDone(JobState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ui.progressCircular.setVisibility(8);
            }
        }
        // All handlers are chained on one ResultBinder for the account's member sign-up flow
        // before it is observed. Resolved leaves the page, while rejected and fatal show
        // failed_to_sign_up.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getAccount().getMemberSignUpFlow(), this.getLifecycleOwner()).onProcessing(new BindSignUpResult()).onResolved(new BindSignUpSuccess()).onRejected(new ShowErrorSignupOnRejected()).onFatal(new ShowErrorSignupOnFatal()).onDone(new HideSignUpProgress()), false, 1, null);

        final class SetVfButtonEnabled implements Observer {
            private final PageSignUpBinding ui;

            @Override
            public void onChanged(Object value) {
                // The get-code button's enabled state follows the account's code-fetch LiveData,
                // separately from the countdown label that showCountdown writes.
                SignUpFragment.setVfButtonEnabled(this.ui, (Boolean)value);
            }

            SetVfButtonEnabled(PageSignUpBinding ui) {
                this.ui = ui;
            }
        }
        LiveData vfEnabled = App.Companion.getAccount().getSignUpCodeFetchState();
        LifecycleOwner vfEnabledOwner = this.getLifecycleOwner();
        Intrinsics.checkNotNull(vfEnabledOwner);
        vfEnabled.observe(vfEnabledOwner, new SetVfButtonEnabled(ui));
        ConstraintLayout root = ui.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "ui.root");
        // The root is returned so the host can attach it. It is non-null because inflate
        // succeeded.
        return root;
    }

    public final void bindState(SignUpForm form) {
        PageSignUpBinding ui;

        // The state is updated before the binding check. A form that arrives while no view exists
        // is kept and is drawn by the next call.
        if(form != null) state = form;
        ui = (PageSignUpBinding)this.getBinding();
        if (ui == null)
            return;

        Button confirmButton = ui.btnConfirm;
        // The confirm button is enabled only when the stored form reports valid.
        confirmButton.setEnabled(state.isValid());
        EditText edit = ui.edtPhone;
        // Each message comes from AppNavigator, and EditText.setError with null removes the error,
        // so a null message clears the field's mark.
        edit.setError(AppNavigator.phoneErrorMessage(state.getPhone()));
        edit = ui.edtPassword;
        edit.setError(AppNavigator.passwordErrorMessage(state.getPassword()));
        edit = ui.edtPasswordAgain;
        // The repeat field is checked with the same password rule as the first field.
        edit.setError(AppNavigator.passwordErrorMessage(state.getPasswordAgain()));
    }


    public final void restoreSavedInputs() {
        // Copies the account's saved area code, phone, code and both passwords back into the
        // widgets, which makes the account the holder of the page's input values. Returns without
        // effect when there is no binding.
        PageSignUpBinding ui = (PageSignUpBinding)getBinding();

        if (ui == null)
            return;

        Spinner spinner = ui.spinnerAreaCode;
        Intrinsics.checkNotNullExpressionValue(spinner, "ui.spinnerAreaCode");
        // The area code is selected before the phone text is written.
        SpinnerKt.selectValue(spinner, App.Companion.getAccount().getAreaCode());
        EditText edit = ui.edtPhone;
        Intrinsics.checkNotNullExpressionValue(edit, "ui.edtPhone");
        TextViewKt.setTextString(edit, App.Companion.getAccount().getSignUpPhone());
        edit = ui.edtVfCode;
        Intrinsics.checkNotNullExpressionValue(edit, "ui.edtVfCode");
        TextViewKt.setTextString(edit, App.Companion.getAccount().getSignUpCode());
        edit = ui.edtPassword;
        Intrinsics.checkNotNullExpressionValue(edit, "ui.edtPassword");
        TextViewKt.setTextString(edit, App.Companion.getAccount().getSignUpPassword());
        edit = ui.edtPasswordAgain;
        Intrinsics.checkNotNullExpressionValue(edit, "ui.edtPasswordAgain");
        TextViewKt.setTextString(edit, App.Companion.getAccount().getSignUpConfirmPassword());
    }

    public static final void onStateChanged(SignUpFragment fragment, SignUpForm form) {
        // Static bridge called by OnStateChange; a null fragment fails here.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.bindState(form);
    }

    public static final void showCountdown(PageSignUpBinding ui, SignUpFragment fragment, Integer it) {
        Intrinsics.checkNotNullParameter(ui, "$ui");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView button = ui.btnGetVfCode;
        // A null count fails here, before the label is built.
        Intrinsics.checkNotNullExpressionValue(it, "it");

        Object text;
        // A count of zero or less shows get_vf_code_again. A positive count replaces "%1"
        // case-sensitively in get_vf_code_after_n_second, so 42 puts "42" where "%1" stood.
        if (it.intValue() <= 0) {
            text = fragment.getStringRes(R.string.get_vf_code_again);
        } else {
            text = StringsKt.replace(fragment.getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(it), false);
        }

        button.setText((CharSequence)text);
    }

    public static void bindState$default(SignUpFragment fragment, SignUpForm form, int mask, Object marker) {
        // Bit 0 of mask means no form was given: mask 1 calls bindState(null) and keeps the
        // current state, while mask 0 passes form through. The marker is ignored.
        fragment.bindState((mask & 1) != 0 ? null : form);
    }

    public static final void setVfButtonEnabled(PageSignUpBinding ui, Boolean it) {
        Intrinsics.checkNotNullParameter(ui, "$ui");
        View button = ui.btnGetVfCode;
        // The Boolean is unboxed, so true enables the get-code button and false disables it.
        button.setEnabled(it.booleanValue());
    }
}
