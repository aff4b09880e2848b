/*
 * Builds and drives the change-phone screen. The text fields feed the shared repository through
 * singleton input actions, and the repository's LiveData flows feed back into the view. Each form
 * from the state flow replaces the cached state and re-runs updateUi, which sets field errors and
 * button enablement. Other flows drive the SMS countdown label, the get-code button's enabled flag
 * and the outcomes of the code request and the phone change. Requesting a code first shows the
 * captcha web view, whose resolved callback starts the SMS fetch; Next submits the change through
 * the repository.
 */
package app.facescan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.account.VerifyCodeTask;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.ChangePhoneBinding;
import app.classroom.AppNavigator;
import app.classroom2.InputCheckResult;
import app.display.AppUtilsKt;
import app.model.ChangePhoneForm;
import app.ui.BaseNavFragment;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;
import com.aldalix.view.ToggleImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ChangePhoneFragment extends BaseHostDelegate {

    public static final Companion Companion = new Companion(null);
    /**
     * Last form received from the repository. When updateUi is called without a form it falls back
     * to this one, so field clicks re-validate against the latest known values.
     */
    public ChangePhoneForm state;

    public ChangePhoneFragment(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
        // Starts from a default form so updateUi has something to check before the repository's
        // first emission.
        this.state = new ChangePhoneForm(null, null, null, false, 15, null);
    }

    /**
     * Observer target for the form flow; passing the form stores it as the new state before the
     * view is redrawn.
     */
    public static final void onStateChanged$lambda(ChangePhoneFragment changePhoneFragment, ChangePhoneForm changePhoneForm) {
        changePhoneFragment.updateUi(changePhoneForm);
    }

    /**
     * Countdown observer: a value of 0 or below restores the "get code again" label. Otherwise the
     * "%1" placeholder in the countdown string is replaced case-sensitively by the seconds left,
     * so 42 yields that template with "42" in place of "%1".
     */
    public static final void updateCountdown$lambda(ChangePhoneBinding changePhoneBinding, ChangePhoneFragment changePhoneFragment, Integer num) {
        Button button = changePhoneBinding.btnGetVfCode;
        int intValue = num.intValue();
        button.setText(intValue <= 0 ? changePhoneFragment.getStringRes(R.string.get_vf_code_again) : StringsKt.replace(changePhoneFragment.getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(intValue), false));
    }

    /**
     * Copies the repository's fetch-state flag straight onto the get-code button, without the
     * phone check that updateUi also applies; the next updateUi call combines both conditions
     * again.
     */
    public static final void setGetCodeButtonEnabled(ChangePhoneBinding changePhoneBinding, Boolean bool) {
        changePhoneBinding.btnGetVfCode.setEnabled(bool.booleanValue());
    }

    /**
     * Bit 1 of the mask marks the form as omitted, so it becomes null and updateUi keeps the
     * stored state; the field click listeners call it this way.
     */
    public static void updateUi$default(ChangePhoneFragment changePhoneFragment, ChangePhoneForm changePhoneForm, int i, Object obj) {
        if ((i & 1) != 0) {
            changePhoneForm = null;
        }
        changePhoneFragment.updateUi(changePhoneForm);
    }

    // Errors are only shown on fields that are not being edited.
    public final void updateUi(ChangePhoneForm changePhoneForm) {
        // A null form leaves the stored state in place rather than clearing it.
        if (changePhoneForm != null) {
            this.state = changePhoneForm;
        }
        ChangePhoneBinding binding = (ChangePhoneBinding) getBinding();
        // Nothing can be drawn when no binding is set, for example before createView has run.
        if (binding == null) {
            return;
        }
        if (!binding.edtPhone.hasFocus()) {
            binding.edtPhone.setError(AppNavigator.phoneErrorMessage(this.state.getPhone()));
        }
        if (!binding.edtPassword.hasFocus()) {
            binding.edtPassword.setError(AppNavigator.passwordErrorMessage(this.state.getPassword()));
        }
        // Next is enabled only when the whole form reports itself valid.
        binding.btnNextStep.setEnabled(this.state.isValid());
        // Get-code needs a phone that checks OK and a fetch flag that is not FALSE, so a null flag
        // still enables it: valid phone with null gives enabled, valid phone with FALSE gives
        // disabled.
        binding.btnGetVfCode.setEnabled(this.state.getPhone() == InputCheckResult.OK
                && !Boolean.FALSE.equals(App.Companion.getRepository().getBindCodeFetchState().getValue()));
    }

    /**
     * Returns null when no binding is set, so callers must handle a missing back button.
     */
    public ImageButton getBackButton() {
        ChangePhoneBinding binding = (ChangePhoneBinding) getBinding();
        if (binding == null) {
            return null;
        }
        return binding.btnBack;
    }

    /**
     * Passes the captcha view, or null when there is no binding, to AppNavigator.hideCaptchaView
     * and returns whatever it reports.
     */
    public boolean isCaptchaShown() {
        ChangePhoneBinding binding = (ChangePhoneBinding) getBinding();
        return AppNavigator.hideCaptchaView(binding == null ? null : binding.webView);
    }

    /**
     * The binding is stored first because updateUi, which the listeners below call, reads it
     * through getBinding. Every observer is tied to getLifecycleOwner, so LiveData stops
     * delivering to it once that owner is destroyed.
     */
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        final ChangePhoneBinding inflate = ChangePhoneBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflate);
        ImageButton imageButton = inflate.btnBack;
        ViewExtensionsKt.setClickListener(imageButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                goBack();
                return Unit.INSTANCE;
            }
        });
        Spinner areaCodeSpinner = inflate.spinnerAreaCode;
        // Choosing an area code updates the repository and caps the phone field at that region's
        // number length, so switching codes changes how many digits can be typed next.
        SpinnerKt.onItemSelected(areaCodeSpinner, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                App.Companion.getRepository().applyAreaCode(str);
                EditText editText = inflate.edtPhone;
                TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(str));
                return Unit.INSTANCE;
            }
        });
        EditText editText = inflate.edtPhone;
        // Each text change goes to the repository through PhoneInputAction. The keyboard's done
        // action moves focus to the code field, and a click re-runs updateUi with the stored
        // state. The owner returned at the end of the chain is not used.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(editText, PhoneInputAction.INSTANCE), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                inflate.edtVfCode.requestFocus();
                return Unit.INSTANCE;
            }
        }), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                updateUi$default(ChangePhoneFragment.this, null, 1, null);
                return Unit.INSTANCE;
            }
        }).getOwner();
        EditText vfCodeEdit = inflate.edtVfCode;
        // Same chain for the code field, except that done moves focus straight to Next.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(vfCodeEdit, VfCodeInputAction.INSTANCE), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                inflate.btnNextStep.requestFocus();
                return Unit.INSTANCE;
            }
        }), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                updateUi$default(ChangePhoneFragment.this, null, 1, null);
                return Unit.INSTANCE;
            }
        }).getOwner();
        EditText passwordEdit = inflate.edtPassword;
        // Same chain for the password, which is reported through the register-password handler;
        // done also moves focus to Next.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(passwordEdit, PasswordInputAction.INSTANCE), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                inflate.btnNextStep.requestFocus();
                return Unit.INSTANCE;
            }
        }), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                updateUi$default(ChangePhoneFragment.this, null, 1, null);
                return Unit.INSTANCE;
            }
        }).getOwner();
        inflate.showPasswordButton.setOnCheckedChangeListener(new Function2<ToggleImageButton, Boolean, Unit>() {
            @Override
            public Unit invoke(ToggleImageButton toggleImageButton, Boolean z) {
                // 145: visible password, 129: hidden password
                inflate.edtPassword.setInputType(z ? 145 : 129);
                return Unit.INSTANCE;
            }
        });
        Button getVfCodeButton = inflate.btnGetVfCode;
        // Opens the captcha with the selected area code and the raw phone text, tagged as a
        // phone-update request; the SMS code is only fetched once the captcha reports success.
        ViewExtensionsKt.setClickListener(getVfCodeButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                TencentCaptchaWebView tencentCaptchaWebView = inflate.webView;
                Spinner spinner = inflate.spinnerAreaCode;
                String selectedText = SpinnerKt.getSelectedText(spinner);
                EditText editText4 = inflate.edtPhone;
                AppNavigator.loadCaptcha(tencentCaptchaWebView, selectedText, TextViewKt.getTextString(editText4), VerifyCodeTask.VerifyCodeType.UPDATE_TEL);
                return Unit.INSTANCE;
            }
        });
        // On the captcha, success triggers the SMS fetch, rejection and fatal errors are only
        // logged, and closing hides the web view again.
        inflate.webView.setResolvedCallback(CaptchaResolvedHandler.INSTANCE).setRejectedCallback(CaptchaRejectedHandler.INSTANCE).setFatalCallback(CaptchaFatalHandler.INSTANCE).setCloseCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppNavigator.hideCaptchaView(inflate.webView);
                return Unit.INSTANCE;
            }
        });
        Button nextStepButton = inflate.btnNextStep;
        // Next only submits; the result arrives through the change-phone flow observed below.
        ViewExtensionsKt.setClickListener(nextStepButton, NextStepClickAction.INSTANCE);
        App.AppCompanion appCompanion = App.Companion;
        LiveData<ChangePhoneForm> formState = appCompanion.getRepository().getFlowAccessor().bindPhoneStateFlow();
        // Each new form from the repository becomes the stored state, and the field errors and
        // buttons are redrawn from it.
        formState.observe(getLifecycleOwner(), form -> onStateChanged$lambda(this, form));
        LiveData<Integer> countdown = appCompanion.getRepository().getBindSmsCodeFlow();
        // The seconds remaining on the SMS countdown drive the get-code button label.
        countdown.observe(getLifecycleOwner(), seconds -> updateCountdown$lambda(inflate, this, seconds));
        // Outcome of the code request: success shows a confirmation toast, and any error shows its
        // message with a fallback string resource.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getRepository().getBindSmsCodeResultFlow(), getLifecycleOwner()).onResolved(new Function1<JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(JobState.Resolved resolved) {
                ToastHelper.showShortResToast(getHostActivity(), R.string.code_has_sent_to_your_phone, null);
                return Unit.INSTANCE;
            }
        }).onError(new Function1<JobState, Unit>() {
            @Override
            public Unit invoke(JobState jobState) {
                AppUtilsKt.showResultResId(jobState, getHostActivity(), R.string.code_not_sent);
                return Unit.INSTANCE;
            }
        }), false, 1, null);
        // Phone-change job: the progress bar is VISIBLE while processing and GONE when done.
        // Success shows a toast and leaves the screen, and errors show a message with a fallback.
        ResultBinder.observe$default(JobBindingsKt.bind(appCompanion.getRepository().getChangePhoneFlow(), getLifecycleOwner()).onProcessing(new Function1<JobState.Processing, Unit>() {
            @Override
            public Unit invoke(JobState.Processing processing) {
                inflate.progressBar.setVisibility(0);
                return Unit.INSTANCE;
            }
        }).onResolved(new Function1<JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(JobState.Resolved resolved) {
                ToastHelper.showShortResToast(getHostActivity(), R.string.success_to_bind_phone, null);
                goBack();
                return Unit.INSTANCE;
            }
        }).onError(new Function1<JobState, Unit>() {
            @Override
            public Unit invoke(JobState jobState) {
                AppUtilsKt.showResultResId(jobState, getHostActivity(), R.string.failed_to_bind_phone);
                return Unit.INSTANCE;
            }
        }).onDone(new Function1<JobState, Unit>() {
            @Override
            public Unit invoke(JobState jobState) {
                inflate.progressBar.setVisibility(8);
                return Unit.INSTANCE;
            }
        }), false, 1, null);
        LiveData<Boolean> vfCodeButtonEnabled = appCompanion.getRepository().getBindCodeFetchState();
        // Keeps the get-code button's enabled flag in step with the repository's fetch state.
        vfCodeButtonEnabled.observe(getLifecycleOwner(), enabled -> setGetCodeButtonEnabled(inflate, enabled));
        ConstraintLayout root = inflate.getRoot();
        return root;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
