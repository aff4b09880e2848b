package app.facescan;

import app.classroom.AppNavigator;
import app.account.VerifyCodeTask;
import app.animation.JobBindingsKt;
import app.animation.JobObserver;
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

import l5.m_2;

/**
 * Reset-password screen delegate. Every typed value is written straight to the App instance, and
 * this view only mirrors it back and renders the validation state it receives.
 */
public final class ResetPasswordFragment extends BaseHostDelegate {

    public static final Companion companion;

    public ResetPasswordForm state;

    public ResetPasswordFragment(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
        v5.h_2.e(baseNavFragment, "fragment");

        this.state = new ResetPasswordForm(null, null, null, 7, null);
    }

    private static void setGetCodeEnabled(ResetPasswordBinding ui, Boolean enabled) {
        ui.btnGetVfCode.setEnabled(enabled);
    }

    public final void updateUi(final ResetPasswordForm state) {
        // A null argument keeps the last form received and only redraws it. The focus bindings
        // below use this to refresh errors without a new form.
        if (state != null) this.state = state;

        final ResetPasswordBinding ui = (ResetPasswordBinding) getBinding();
        // Without a binding the form is still stored, so the next render uses it.
        if (ui == null) return;

        // Confirm follows the stored form's validity, so it reflects the latest form pushed
        // through the LiveData observer.
        ui.btnConfirm.setEnabled(this.state.isValid());

        // Errors are only shown on fields the user is not editing right now
        if (!ui.edtPassword.hasFocus()) {
            ui.edtPassword.setError(AppNavigator.passwordErrorMessage(this.state.getPassword()));
        }

        if (!ui.edtPasswordAgain.hasFocus()) {
            ui.edtPasswordAgain.setError(AppNavigator.passwordErrorMessage(this.state.getPasswordAgain()));
        }
    }

    public final String getTitle() {
        BaseBundle bundle = getHostArguments();
        // Null only when there are no host arguments. A missing "title" key gives "", which still
        // replaces the layout's title text.
        return bundle != null ? bundle.getString("title", "") : null;
    }

    private void updateCountdown(ResetPasswordBinding ui, Integer it) {
        // A count of 0 or below shows the "get again" label. Otherwise the count, for example 30,
        // goes into the "%1" placeholder of the seconds template. A null count would throw on
        // unboxing.
        ui.btnGetVfCode.setText(it <= 0 ? getStringRes(R.string.get_vf_code_again)
                : c6.n_2.g(getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(it), false, 4, null)
        );
    }

    /**
     * Restores what the App instance holds, so a recreated view shows the earlier input. The phone
     * widgets may be absent from the binding, so each one is touched only when present.
     */
    public final void fillInputs() {
        final ResetPasswordBinding ui = (ResetPasswordBinding) getBinding();
        if (ui == null) return;

        Optional.ofNullable(ui.txtPhone).ifPresent(textView -> {
            App.AppCompanion companion = App.Companion;
            TextViewKt.setText(textView, AppUtilsKt.maskPhoneNumber(companion.getInstance().getAreaCode(),
                    companion.getInstance().getPhoneNumber()));
        });

        Optional.ofNullable(ui.spinnerAreaCode).ifPresent(spinner ->
                SpinnerKt.selectValue(spinner, App.Companion.getInstance().getAreaCode())
        );

        Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                TextViewKt.setText(editText, App.Companion.getInstance().getPhoneNumber())
        );

        TextViewKt.setText(ui.edtVfCode, App.Companion.getInstance().getVerifyCode());

        TextViewKt.setText(ui.edtPassword, App.Companion.getInstance().getPassword());

        TextViewKt.setText(ui.edtPasswordAgain, App.Companion.getInstance().getPasswordAgain());
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        v5.h_2.e(layoutInflater, "inflater");

        final ResetPasswordBinding ui = ResetPasswordBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(ui);

        // Runs before any text watcher is attached, so filling the fields here does not echo back
        // into the App instance.
        fillInputs();

        Optional.ofNullable(getTitle()).ifPresent(ui.txtTitle::setText);

        ViewExtensionsKt.setClickListener(ui.btnBack, view -> {
            v5.h_2.e(view, "it");
            goBack();
            return m_2.a;
        });

        // Each field follows the same chain. Typed text goes to App, Done moves focus to the next
        // field, and the bound callback calls updateUi(null). Combined with the hasFocus checks, a
        // field's error is redrawn only while it is not focused.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtVfCode, newText -> {
            v5.h_2.e(newText, "it");
            App.Companion.getInstance().setVerifyCode(newText);
            return m_2.a;
        }), () -> {
            ui.edtPassword.requestFocus();
            return m_2.a;
        }), view -> {
            v5.h_2.e(view, "it");
            updateUi(null);
            return m_2.a;
        }).bind();

        ViewExtensionsKt.setClickListener(ui.btnGetVfCode, view -> {
            v5.h_2.e(view, "it");
            TencentCaptchaWebView webView = ui.webView;
            App.AppCompanion companion = App.Companion;
            // Uses the stored area code and phone number rather than reading the fields, so it
            // relies on the watchers below keeping them current.
            AppNavigator.loadCaptcha(webView, companion.getInstance().getAreaCode(),
                    companion.getInstance().getPhoneNumber(), VerifyCodeTask.VerifyCodeType.RETRIEVE_PWD);
            return m_2.a;
        });

        // Only a resolved captcha is forwarded to App. Rejected and fatal results are logged here
        // and nothing else happens.
        ui.webView.setResolvedCallback((appId, randStr, ticket) -> {
            v5.h_2.e(appId, "appId");
            v5.h_2.e(randStr, "randStr");
            v5.h_2.e(ticket, "ticket");
            Log.d("ResetPassword", "captcha onResolved");
            App.Companion.getInstance().onCaptchaResolved(appId, randStr, ticket);
            return m_2.a;
        }).setRejectedCallback((errCode, msg) -> {
            v5.h_2.e(msg, "msg");
            Log.w("ResetPassword", "captcha onRejected [" + errCode + "]" + msg);
            return m_2.a;
        }).setFatalCallback(it -> {
            v5.h_2.e(it, "error");
            Log.w("ResetPassword", "captcha onFatal " + it);
            return m_2.a;
        }).setCloseCallback(() -> {
            AppNavigator.hideCaptchaView(ui.webView);
            return m_2.a;
        });

        Optional.ofNullable(ui.spinnerAreaCode).ifPresent(spinner ->
                SpinnerKt.onItemSelected(spinner, it -> {
                    v5.h_2.e(it, "it");
                    // The area code decides how many digits the phone field accepts.
                    App.Companion.getInstance().setAreaCode(it);
                    Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                            TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(it))
                    );
                    return m_2.a;
                })
        );

        Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                Optional.ofNullable(TextViewKt.watchText(editText, text -> {
                    v5.h_2.e(text, "it");
                    App.Companion.getInstance().setPhoneNumber(text);
                    // The clear button is visible only while the phone field has text.
                    Optional.ofNullable(ui.btnClearEdtPhone).ifPresent(imageButton ->
                            imageButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE)
                    );
                    return m_2.a;
                })).ifPresent(textView ->
                        Optional.ofNullable(ViewExtensionsKt.setDoneListener(textView, () -> {
                            ui.btnGetVfCode.requestFocus();
                            return m_2.a;
                        })).ifPresent(newEditText ->
                                Optional.ofNullable(ViewExtensionsKt.bindLongClick(newEditText, it -> {
                                    v5.h_2.e(it, "it");
                                    updateUi(null);
                                    return m_2.a;
                                })).ifPresent(FocusChangeBinder::bind)
                        )
                )
        );

        Optional.ofNullable(ui.btnClearEdtPhone).ifPresent(imageButton ->
                ViewExtensionsKt.setClickListener(imageButton, view -> {
                    v5.h_2.e(view, "it");
                    Optional.ofNullable(ui.edtPhone).ifPresent(editText ->
                            TextViewKt.setText(editText, "")
                    );
                    return m_2.a;
                })
        );

        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtPassword, newText -> {
            v5.h_2.e(newText, "it");
            App.Companion.getInstance().setPassword(newText);
            return m_2.a;
        }), () -> {
            ui.edtPasswordAgain.requestFocus();
            return m_2.a;
        }), view -> {
            v5.h_2.e(view, "it");
            this.updateUi(null);
            return m_2.a;
        }).bind();

        // 144: visible password text, 129: hidden password text
        ui.btnShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            v5.h_2.e(buttonView, "<anonymous parameter 0>");
            ui.edtPassword.setInputType(isChecked ? 144 : 129);
            return m_2.a;
        });

        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(ui.edtPasswordAgain, newText -> {
            v5.h_2.e(newText, "it");
            App.Companion.getInstance().setPasswordAgain(newText);
            return m_2.a;
        }), () -> {
            ui.btnConfirm.requestFocus();
            return m_2.a;
        }), view -> {
            v5.h_2.e(view, "it");
            updateUi(null);
            return m_2.a;
        }).bind();

        ui.btnShowPasswordAgain.setOnCheckedChangeListener((buttonView, isChecked) -> {
            v5.h_2.e(buttonView, "<anonymous parameter 0>");
            ui.edtPasswordAgain.setInputType(isChecked ? 144 : 129);
            return m_2.a;
        });

        ViewExtensionsKt.setClickListener(ui.btnConfirm, view -> {
            v5.h_2.e(view, "it");
            App.Companion.getInstance().resetPassword();
            return m_2.a;
        });

        // requireNonNull throws here if the host has no lifecycle owner when the view is created.
        App.Companion.getInstance().getResetPasswordForm().getLiveData().observe(Objects.requireNonNull(getLifecycleOwner()), data -> {
            updateUi((ResetPasswordForm) data);
        });

        App.Companion.getInstance().getVerifyCodeCountdown().observe(Objects.requireNonNull(getLifecycleOwner()), data -> {
            updateCountdown(ui, ((Integer) data));
        });

        // The progress indicator is shown while processing and hidden on done. The messages and
        // navigation come from the other outcomes.
        JobObserver.observe(JobBindingsKt.bind(App.Companion.getInstance().getResetPasswordJob(), getLifecycleOwner()).onProcessing( it -> {
            v5.h_2.e(it, "it");

            ui.progressCircular.setVisibility(View.VISIBLE);

            return m_2.a;
        }).onFatal(it -> {
            v5.h_2.e(it, "it");

            ToastHelper.showToast(getApp(), R.string.success_to_reset_pwd, null, 4, null);

            goBack();

            return m_2.a;
        }).onRejected(it -> {
            v5.h_2.e(it, "it");

            AppUtilsKt.showResultResId(it, getApp(), R.string.failed_to_reset_pwd);

            return m_2.a;
        }).onStandby(it -> {
            v5.h_2.e(it, "it");

            AppUtilsKt.showResultResId(it, getApp(), R.string.failed_to_reset_pwd);

            return m_2.a;
        }).onDone(it -> {
            v5.h_2.e(it, "it");

            ui.progressCircular.setVisibility(View.GONE);

            return m_2.a;
        }), false, 1, null);

        // The get-code button's enabled state comes from its own LiveData, separate from the
        // countdown text.
        LiveData<Boolean> isGetCodeEnabled = App.Companion.getInstance().getVerifyCodeButtonEnabled();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();

        isGetCodeEnabled.observe(Objects.requireNonNull(lifecycleOwner), enable -> {
            setGetCodeEnabled(ui, ((Boolean) enable));
        });

        ConstraintLayout root = ui.getRoot();
        v5.h_2.d(root, "ui.root");
        return root;
    }

    public static final class Companion {
        public Companion() {}

    }

    static {
        companion = new Companion();
    }

}
