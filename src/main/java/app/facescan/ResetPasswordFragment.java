/*
 * Builds and wires a reset-password screen for the navigation fragment that hosts it. createView
 * inflates the binding and copies saved account values into the fields. It then attaches listeners
 * that send each edit to the shared account object from App.Companion. That account object's
 * form-state, SMS countdown, code-fetch and reset-job streams are observed here and drive
 * updateUi, the get-code button's text and enabled flag, and the progress indicator. Asking for an
 * SMS code first passes through a captcha web view, whose resolved callback asks the account to
 * send the code.
 */
package app.facescan;

import app.classroom.AppNavigator;
import app.account.VerifyCodeTask;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.ResetPasswordBinding;
import app.display.AppUtilsKt;
import app.model.ResetPasswordForm;
import app.ui.BaseNavFragment;
import app.util.FocusChangeBinder;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import android.os.BaseBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;

import java.util.Objects;
import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Works as a delegate of a BaseNavFragment rather than as a fragment itself, so binding,
 * arguments, lifecycle owner and navigation all come from the host through the base class.
 */
public final class ResetPasswordFragment extends BaseHostDelegate {

    public static final Companion companion;

    /**
     * Last form snapshot seen; updateUi replaces it only when given a non-null form, so a null
     * call re-checks the current values.
     */
    public ResetPasswordForm state;

    public ResetPasswordFragment(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
        Intrinsics.checkNotNullParameter(baseNavFragment, "fragment");

        this.state = new ResetPasswordForm(null, null, null, 7, null);
    }

    /**
     * Unboxes the Boolean emitted by the account's code-fetch state, so the button follows that
     * state on every emission.
     */
    private static void setGetCodeEnabled(ResetPasswordBinding ui, Boolean enabled) {
        ui.btnGetVfCode.setEnabled(enabled);
    }

    /**
     * Sets the confirm button from the form's isValid and refreshes field errors; it does nothing
     * else when no binding exists, though the state is still stored.
     */
    public final void updateUi(final ResetPasswordForm state) {
        if (state != null) this.state = state;

        final ResetPasswordBinding ui = (ResetPasswordBinding) getBinding();
        if (ui == null) return;

        // Reads this.state, not the parameter, so a null argument re-applies the previous
        // snapshot.
        ui.btnConfirm.setEnabled(this.state.isValid());

        // Errors are only shown on fields the user is not editing right now
        if (!ui.edtPassword.hasFocus()) {
            ui.edtPassword.setError(AppNavigator.passwordErrorMessage(this.state.getPassword()));
        }

        if (!ui.edtPasswordAgain.hasFocus()) {
            ui.edtPasswordAgain.setError(AppNavigator.passwordErrorMessage(this.state.getPasswordAgain()));
        }
    }

    /**
     * Returns null only when the host passed no arguments; with arguments but no "title" key it
     * returns an empty string.
     */
    public final String getTitle() {
        BaseBundle bundle = getHostArguments();
        return bundle != null ? bundle.getString("title", "") : null;
    }

    /**
     * Zero or less means the countdown is over and shows the retry label; otherwise the "%1"
     * placeholder is replaced case-sensitively, for example 42 turns the template into one that
     * contains "42".
     */
    private void updateCountdown(ResetPasswordBinding ui, Integer it) {
        ui.btnGetVfCode.setText(it <= 0 ? getStringRes(R.string.get_vf_code_again)
                : StringsKt.replace(getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(it), false)
        );
    }

    /**
     * Copies values already held by the account into the inputs so that reopening the screen
     * restores them. It needs the binding stored first and returns early without it.
     */
    public final void fillInputs() {
        final ResetPasswordBinding ui = (ResetPasswordBinding) getBinding();
        if (ui == null) return;

        // The phone label, area-code spinner and phone field may be missing from the inflated
        // layout, so each one is reached through Optional.
        Optional.ofNullable(ui.txtPhone).ifPresent(textView -> {
            App.AppCompanion companion = App.Companion;
            TextViewKt.setTextString(textView, AppUtilsKt.maskPhoneNumber(companion.getAccount().getAreaCode(),
                    companion.getAccount().getLoginPhone()));
        });

        Optional.ofNullable(ui.spinnerAreaCode).ifPresent(spinner ->
                SpinnerKt.selectValue(spinner, App.Companion.getAccount().getAreaCode())
        );

        Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                TextViewKt.setTextString(editText, App.Companion.getAccount().getLoginPhone())
        );

        // These writes happen before createView attaches the text watchers, so restoring values
        // does not echo back into the account setters.
        TextViewKt.setTextString(ui.edtVfCode, App.Companion.getAccount().getResetCode());

        TextViewKt.setTextString(ui.edtPassword, App.Companion.getAccount().getNewPassword());

        TextViewKt.setTextString(ui.edtPasswordAgain, App.Companion.getAccount().getConfirmPassword());
    }

    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        final ResetPasswordBinding ui = ResetPasswordBinding.inflate(layoutInflater, viewGroup, false);
        // Must come before fillInputs, which reads the binding through getBinding and would
        // otherwise return without filling anything.
        setBinding(ui);

        fillInputs();

        Optional.ofNullable(getTitle()).ifPresent(ui.txtTitle::setText);

        ViewExtensionsKt.setClickListener(ui.btnBack, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            goBack();
            return Unit.INSTANCE;
        });

        // Each edit of the code field goes to the account. Pressing done moves focus to the
        // password field, and a long press re-runs updateUi to show the current validation.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtVfCode, newText -> {
            Intrinsics.checkNotNullParameter(newText, "it");
            App.Companion.getAccount().onResetCodeChanged(newText);
            return Unit.INSTANCE;
        }), () -> {
            ui.edtPassword.requestFocus();
            return Unit.INSTANCE;
        }), view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            updateUi(null);
            return true;
        }).getOwner();

        // Does not request the code directly; it opens the captcha for the account's area code and
        // phone with the password-retrieval type, and the code is only requested once the captcha
        // resolves.
        ViewExtensionsKt.setClickListener(ui.btnGetVfCode, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            TencentCaptchaWebView webView = ui.webView;
            App.AppCompanion companion = App.Companion;
            AppNavigator.loadCaptcha(webView, companion.getAccount().getAreaCode(),
                    companion.getAccount().getLoginPhone(), VerifyCodeTask.VerifyCodeType.RETRIEVE_PWD);
            return Unit.INSTANCE;
        });

        // Only the resolved path calls the account. Rejected and fatal outcomes are just logged,
        // and closing hides the captcha view.
        ui.webView.setResolvedCallback((appId, randStr, ticket) -> {
            Intrinsics.checkNotNullParameter(appId, "appId");
            Intrinsics.checkNotNullParameter(randStr, "randStr");
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            Log.d("ResetPassword", "captcha onResolved");
            App.Companion.getAccount().fetchResetSmsCode((String) appId, (String) randStr, (String) ticket);
            return Unit.INSTANCE;
        }).setRejectedCallback((errCode, msg) -> {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Log.w("ResetPassword", "captcha onRejected [" + errCode + "]" + msg);
            return Unit.INSTANCE;
        }).setFatalCallback(it -> {
            Intrinsics.checkNotNullParameter(it, "error");
            Log.w("ResetPassword", "captcha onFatal " + it);
            return Unit.INSTANCE;
        }).setCloseCallback(() -> {
            AppNavigator.hideCaptchaView(ui.webView);
            return Unit.INSTANCE;
        });

        // A new area code goes to the account and sets the phone field's maximum length to the
        // length that code allows.
        Optional.ofNullable(ui.spinnerAreaCode).ifPresent(spinner ->
                SpinnerKt.onItemSelected(spinner, it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    App.Companion.getAccount().applyAreaCode((String) it);
                    Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                            TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength((String) it))
                    );
                    return Unit.INSTANCE;
                })
        );

        // Phone edits reach the account and show the clear button only while the text is
        // non-empty. Done moves focus to the get-code button and a long press re-validates.
        Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                Optional.ofNullable(TextViewKt.watchText(editText, text -> {
                    Intrinsics.checkNotNullParameter(text, "it");
                    App.Companion.getAccount().onLoginPhoneChanged(text);
                    Optional.ofNullable(ui.btnClearEdtPhone).ifPresent(imageButton ->
                            imageButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE)
                    );
                    return Unit.INSTANCE;
                })).ifPresent(textView ->
                        Optional.ofNullable(ViewExtensionsKt.setDoneListener(textView, () -> {
                            ui.btnGetVfCode.requestFocus();
                            return Unit.INSTANCE;
                        })).ifPresent(newEditText ->
                                Optional.ofNullable(ViewExtensionsKt.bindLongClick(newEditText, it -> {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    updateUi(null);
                                    return true;
                                })).ifPresent(FocusChangeBinder::getOwner)
                        )
                )
        );

        // Setting the text to empty fires the phone watcher above, which reports the empty number
        // and hides this button.
        Optional.ofNullable(ui.btnClearEdtPhone).ifPresent(imageButton ->
                ViewExtensionsKt.setClickListener(imageButton, view -> {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                            TextViewKt.setTextString(editText, "")
                    );
                    return Unit.INSTANCE;
                })
        );

        // Done chains focus from the new password to the confirmation field, the same way the code
        // field leads here.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtPassword, newText -> {
            Intrinsics.checkNotNullParameter(newText, "it");
            App.Companion.getAccount().applyNewPassword(newText);
            return Unit.INSTANCE;
        }), () -> {
            ui.edtPasswordAgain.requestFocus();
            return Unit.INSTANCE;
        }), view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            this.updateUi(null);
            return true;
        }).getOwner();

        // 145: visible password text, 129: hidden password text
        ui.btnShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Intrinsics.checkNotNullParameter(buttonView, "<anonymous parameter 0>");
            ui.edtPassword.setInputType((Boolean) isChecked ? 145 : 129);
            return Unit.INSTANCE;
        });

        // The confirmation is sent to the account's validateConfirmPasswordOf, and done moves
        // focus to the confirm button.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtPasswordAgain, newText -> {
            Intrinsics.checkNotNullParameter(newText, "it");
            App.Companion.getAccount().validateConfirmPasswordOf(newText);
            return Unit.INSTANCE;
        }), () -> {
            ui.btnConfirm.requestFocus();
            return Unit.INSTANCE;
        }), view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            updateUi(null);
            return true;
        }).getOwner();

        // Toggles only the confirmation field's visibility, independent of the first password's
        // toggle.
        ui.btnShowPasswordAgain.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Intrinsics.checkNotNullParameter(buttonView, "<anonymous parameter 0>");
            ui.edtPasswordAgain.setInputType((Boolean) isChecked ? 145 : 129);
            return Unit.INSTANCE;
        });

        // Only starts the reset; progress, success and failure come back through the reset-job
        // stream observed below.
        ViewExtensionsKt.setClickListener(ui.btnConfirm, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            App.Companion.getAccount().resetPassword();
            return Unit.INSTANCE;
        });

        // requireNonNull throws if the host has no lifecycle owner yet, so createView must run
        // only once one exists. Each emitted form goes through updateUi.
        App.Companion.getAccount().getFlowAccessor().registerStateFlow().observe(Objects.requireNonNull(getLifecycleOwner()), data -> {
            updateUi((ResetPasswordForm) data);
        });

        // Each emitted second count relabels the get-code button through updateCountdown.
        App.Companion.getAccount().getResetSmsCodeFlow().observe(Objects.requireNonNull(getLifecycleOwner()), data -> {
            updateCountdown(ui, ((Integer) data));
        });

        // The progress circle is shown while the reset job runs and hidden in onDone. Success
        // shows a toast and leaves the screen, while rejected and fatal results both show the
        // job's message with a failed-reset fallback.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getAccount().getResetPwdFlow(), getLifecycleOwner()).onProcessing( it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            ui.progressCircular.setVisibility(View.VISIBLE);

            return Unit.INSTANCE;
        }).onResolved(it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            ToastHelper.showShortResToast(getApp(), R.string.success_to_reset_pwd, null);

            goBack();

            return Unit.INSTANCE;
        }).onRejected(it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            AppUtilsKt.showResultResId((JobState) it, getApp(), R.string.failed_to_reset_pwd);

            return Unit.INSTANCE;
        }).onFatal(it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            AppUtilsKt.showResultResId((JobState) it, getApp(), R.string.failed_to_reset_pwd);

            return Unit.INSTANCE;
        }).onDone(it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            ui.progressCircular.setVisibility(View.GONE);

            return Unit.INSTANCE;
        }), false, 1, null);

        // Enabling of the get-code button is driven entirely by the account's fetch state, not by
        // the countdown label.
        LiveData<Boolean> isGetCodeEnabled = App.Companion.getAccount().getResetCodeFetchState();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();

        isGetCodeEnabled.observe(Objects.requireNonNull(lifecycleOwner), enable -> {
            setGetCodeEnabled(ui, ((Boolean) enable));
        });

        // The inflated root is handed to the host as this screen's view.
        ConstraintLayout root = ui.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "ui.root");
        return root;
    }

    /**
     * Holds no members; its only instance is created once in the static initializer.
     */
    public static final class Companion {
        public Companion() {}

    }

    static {
        companion = new Companion();
    }

}
