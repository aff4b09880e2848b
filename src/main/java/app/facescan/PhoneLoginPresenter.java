/*
 * Drives the phone-number step of SMS code login. createView inflates the layout, stores the
 * binding and wires every button, the area-code spinner, the phone field, the agreement checkbox
 * and the captcha web view. Input changes are written to the App settings. The settings publish a
 * login form through LiveData, and renderState draws that form as a phone error and the enabled
 * state of the next button. A solved captcha requests the SMS code and moves to the code-entry
 * step, and onResume writes the stored area code, phone and agreement flag back into the widgets.
 */
package app.facescan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;

import app.account.VerifyCodeTask;
import app.binding.SmsLoginInputPhoneBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.model.VfCodeLoginForm;
import app.ui.BaseNavFragment;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneLoginPresenter extends BaseHostDelegate {
    public static final Companion Companion = new Companion(null);
    /**
     * Last form rendered. It starts with every constructor argument defaulted (mask 7 marks all
     * three), and renderState replaces it only when given a non-null form.
     */
    public VfCodeLoginForm loginState;

    public PhoneLoginPresenter(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
        this.loginState = new VfCodeLoginForm(null, null, false, 7, null);
    }

    /**
     * Target of the LiveData observer in createView; each emitted form is passed straight to
     * renderState.
     */
    public static final void onLoginStateChanged(PhoneLoginPresenter phoneLoginPresenter, VfCodeLoginForm vfCodeLoginForm) {
        phoneLoginPresenter.renderState(vfCodeLoginForm);
    }

    // Bridge for calling renderState with its argument left out (bit 0 of mask set).
    public static /* synthetic */ void renderState$default(PhoneLoginPresenter phoneLoginPresenter, VfCodeLoginForm vfCodeLoginForm, int mask, Object marker) {
        // With mask 1, as the long-click handler passes, the form becomes null, so renderState
        // keeps the current loginState and only redraws it.
        if ((mask & 1) != 0) {
            vfCodeLoginForm = null;
        }
        phoneLoginPresenter.renderState(vfCodeLoginForm);
    }

    public final void renderState(VfCodeLoginForm vfCodeLoginForm) {
        if (vfCodeLoginForm != null) {
            this.loginState = vfCodeLoginForm;
        }
        SmsLoginInputPhoneBinding smsLoginInputPhoneBinding = (SmsLoginInputPhoneBinding) getBinding();
        // After onDestroyView the binding is null, so late updates from the observer are ignored
        // instead of touching destroyed views.
        if (smsLoginInputPhoneBinding == null) {
            return;
        }
        // The phone error is set only while the field is unfocused, so it does not appear while
        // the user is typing. Moving focus to the next button and then redrawing shows it.
        if (!smsLoginInputPhoneBinding.edtPhone.hasFocus()) {
            smsLoginInputPhoneBinding.edtPhone.setError(AppNavigator.phoneErrorMessage(this.loginState.getPhone()));
        }
        smsLoginInputPhoneBinding.btnNextStep.setEnabled(this.loginState.isValid());
    }

    public final void setAgreeChecked(boolean checked) {
        // Unlike renderState, setAgreeChecked, setAreaCode and setPhone cast the binding without a
        // null check, so they need a live view, which holds from createView until onDestroyView.
        CheckBox checkBox = ((SmsLoginInputPhoneBinding) getBinding()).checkboxAgree;
        checkBox.setChecked(checked);
    }

    public final void setAreaCode(String areaCode) {
        Spinner spinner = ((SmsLoginInputPhoneBinding) getBinding()).spinnerAreaCode;
        SpinnerKt.selectItem(spinner, areaCode);
    }

    public final void setPhone(String phone) {
        ((SmsLoginInputPhoneBinding) getBinding()).edtPhone.setText(phone);
    }

    @Override
    public void onResume() {
        restoreInputs();
    }

    /**
     * Each resume overwrites the widgets with values from the settings. The checkbox takes its
     * state from isPhonePwdValid.
     */
    public final void restoreInputs() {
        App.AppCompanion companion = App.Companion;
        setAreaCode(companion.getSettings().getAreaCode());
        setPhone(companion.getSettings().getLoginPhone());
        setAgreeChecked(companion.getSettings().isPhonePwdValid());
    }

    public boolean isCaptchaReady() {
        SmsLoginInputPhoneBinding smsLoginInputPhoneBinding = (SmsLoginInputPhoneBinding) getBinding();
        // Passes the captcha web view, or null when the view is gone, to
        // AppNavigator.hideCaptchaView and returns that call's boolean.
        return AppNavigator.hideCaptchaView(smsLoginInputPhoneBinding != null ? smsLoginInputPhoneBinding.webView : null);
    }

    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        SmsLoginInputPhoneBinding ui = SmsLoginInputPhoneBinding.inflate(layoutInflater, viewGroup, false);
        // The binding is stored before any listener is wired, because the lambdas and the
        // renderState calls read it through the delegate.
        setBinding(ui);
        Bundle hostArguments = getHostArguments();
        boolean hideOtherWay;
        if (hostArguments != null) {
            // A missing bundle or key means false, so every alternative login option stays visible
            // unless the host sets "hide_other_way".
            hideOtherWay = hostArguments.getBoolean("hide_other_way");
        } else {
            hideOtherWay = false;
        }
        ImageButton btnBack = ui.btnBack;
        ViewExtensionsKt.setClickListener(btnBack, (View view) -> {
            goBack();
            return Unit.INSTANCE;
        });
        App.AppCompanion companion = App.Companion;
        if (!companion.getWechat().isInstalled()) {
            // 8 is View.GONE. The same check is repeated at the end together with hideOtherWay.
            ui.btnGotoWechatLogin.setVisibility(8);
        }
        Button btnGotoWechatLogin = ui.btnGotoWechatLogin;
        ViewExtensionsKt.setClickListener(btnGotoWechatLogin, (View view) -> {
            // WeChat login, the gotoSmsLoginPhonePart button and the next step are each gated on
            // the agreement checkbox. When it is unchecked they only show a toast, while password
            // login and the policy links are not gated.
            if (ui.checkboxAgree.isChecked()) {
                AppNavigator.gotoWechatLogin(getHostActivity());
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });
        Button btnGotoFaceLogin = ui.btnGotoFaceLogin;
        ViewExtensionsKt.setClickListener(btnGotoFaceLogin, (View view) -> {
            if (ui.checkboxAgree.isChecked()) {
                AppNavigator.gotoSmsLoginPhonePart();
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });
        Button btnGotoPasswordLogin = ui.btnGotoPasswordLogin;
        ViewExtensionsKt.setClickListener(btnGotoPasswordLogin, (View view) -> {
            AppNavigator.gotoPasswordLogin();
            return Unit.INSTANCE;
        });
        Button btnNextStep = ui.btnNextStep;
        ViewExtensionsKt.setClickListener(btnNextStep, (View view) -> {
            if (ui.checkboxAgree.isChecked()) {
                TencentCaptchaWebView tencentCaptchaWebView = ui.webView;
                App.AppCompanion companion2 = App.Companion;
                // The captcha receives the area code and phone from the settings, not from the
                // widgets. The spinner and text listeners below keep those settings current.
                AppNavigator.loadCaptcha(tencentCaptchaWebView, companion2.getSettings().getAreaCode(), companion2.getSettings().getLoginPhone(), VerifyCodeTask.VerifyCodeType.LOGIN);
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });
        // Only a resolved captcha moves forward: its three values request the login SMS code, then
        // navigation passes hideOtherWay on to the code step. Rejection and fatal errors are only
        // logged, and closing hides the view.
        ui.webView.setResolvedCallback((appId, randStr, ticket) -> {
            Log.d("SmsLoginInputPhone", "captcha onResolved");
            App.Companion.getSettings().fetchLoginSmsCode((String) appId, (String) randStr, (String) ticket);
            AppNavigator.gotoSmsLoginCodePart(hideOtherWay);
            return Unit.INSTANCE;
        }).setRejectedCallback((code, msg) -> {
            Log.w("SmsLoginInputPhone", "captcha onRejected [" + code + "]" + msg);
            return Unit.INSTANCE;
        }).setFatalCallback(error -> {
            Log.w("SmsLoginInputPhone", "captcha onFatal " + error);
            return Unit.INSTANCE;
        }).setCloseCallback(() -> {
            AppNavigator.hideCaptchaView(ui.webView);
            return Unit.INSTANCE;
        });
        Button btnViewPrivacyPolicy = ui.btnViewPrivacyPolicy;
        ViewExtensionsKt.setClickListener(btnViewPrivacyPolicy, (View view) -> {
            AppNavigator.gotoPrivacyPolicy(getHostActivity());
            return Unit.INSTANCE;
        });
        Button btnViewUserAgreement = ui.btnViewUserAgreement;
        ViewExtensionsKt.setClickListener(btnViewUserAgreement, (View view) -> {
            AppNavigator.gotoUserAgreement(getHostActivity());
            return Unit.INSTANCE;
        });
        Spinner spinner = ui.spinnerAreaCode;
        SpinnerKt.onItemSelected(spinner, it -> {
            String areaCode = (String) it;
            // Selecting an area code stores it and caps the phone field at that region's number
            // length, so switching regions can shorten what the user may type.
            App.Companion.getSettings().applyAreaCode(areaCode);
            EditText editText = ui.edtPhone;
            TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(areaCode));
            return Unit.INSTANCE;
        });
        EditText editText = ui.edtPhone;
        // Chained on the phone field: each text change goes to the settings, the keyboard done
        // action moves focus to the next button, and a long click redraws the current state and
        // returns true to consume the event.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setDoneListener(TextViewKt.watchText(editText, (String phone) -> {
            App.Companion.getSettings().onLoginPhoneChanged(phone);
            return Unit.INSTANCE;
        }), () -> {
            ui.btnNextStep.requestFocus();
            return Unit.INSTANCE;
        }), (View view) -> {
            renderState$default(this, null, 1, null);
            return true;
        }).getOwner();
        CheckBox checkBox = ui.checkboxAgree;
        ViewExtensionsKt.setCheckedListener(checkBox, (Boolean checked) -> {
            // The checked state of the checkbox is written to the settings through
            // setLoginPanelEnabled.
            App.Companion.getSettings().setLoginPanelEnabled(checked);
            return Unit.INSTANCE;
        });
        LiveData<VfCodeLoginForm> loginFormData = companion.getSettings().getFlowAccessor().smsLoginStateFlow();
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // The lifecycle owner is the fragment's view lifecycle, so this observer is removed when
        // the view is destroyed, and a new createView registers a fresh one.
        loginFormData.observe(lifecycleOwner, form -> onLoginStateChanged(this, form));
        Button faceLoginButton = ui.btnGotoFaceLogin;
        // For example, with hideOtherWay true the face, password and WeChat buttons and the
        // other-ways label are all GONE (8). With it false, only WeChat is hidden, and only when
        // WeChat is not installed; everything else is VISIBLE (0).
        faceLoginButton.setVisibility(hideOtherWay ? 8 : 0);
        Button passwordLoginButton = ui.btnGotoPasswordLogin;
        passwordLoginButton.setVisibility(hideOtherWay ? 8 : 0);
        Button wechatLoginButton = ui.btnGotoWechatLogin;
        wechatLoginButton.setVisibility(hideOtherWay || !companion.getWechat().isInstalled() ? 8 : 0);
        View txtOtherLoginWay = ui.txtOtherLoginWay;
        txtOtherLoginWay.setVisibility(hideOtherWay ? 8 : 0);
        ConstraintLayout root = ui.getRoot();
        return root;
    }

    /**
     * Holds no state or members. The constructor that takes a marker just delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
