/*
 * Drives the SMS-code step of phone login: it inflates a screen with the masked phone number, six
 * digit boxes fed by one edit field, a resend button, a captcha web view and buttons for other
 * login routes. A code request runs from the resend button to the captcha in the web view, then to
 * the resolved callback and on to the view model's fetchLoginSmsCode, whose result flow toggles
 * the spinner and shows toasts. Typed text is mirrored box by box, and at exactly six characters
 * it is stored in the view model and loginWithSmsCode runs; on success that result flow toasts and
 * opens home. Phone, area code, countdown and code all live in the app-wide view model. createView
 * must set the binding before getCodeBoxes is first read, because the box array is cached lazily.
 */
package app.facescan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.VerifyCodeTask;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.SmsLoginCodeInputBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.ui.BaseNavFragment;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.NsbEditText;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Constructed with its owning BaseNavFragment; getBinding, setBinding, getHostArguments,
 * getLifecycleOwner, getHostActivity and getApp are inherited from BaseHostDelegate.
 */
public final class SmsLoginCodeInput extends BaseHostDelegate {
    public static final Companion Companion = new Companion(null);
    /**
     * A Kotlin Lazy builds the array on the first getCodeBoxes call and reuses it afterwards, so
     * if that first call happens while getBinding is null the empty array stays cached for the
     * life of this object.
     */
    public final Lazy codeBoxes$delegate;

    /**
     * Has no members of its own; the marker constructor only forwards to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SmsLoginCodeInput(BaseNavFragment fragment) {
        super(fragment);
        // The six boxes that display the digits of the code; empty when no view is bound yet
        this.codeBoxes$delegate = LazyKt.lazy(new Function0<CheckedTextView[]>() {
            @Override // kotlin.jvm.functions.Function0
            public CheckedTextView[] invoke() {
                SmsLoginCodeInputBinding binding = (SmsLoginCodeInputBinding) getBinding();
                return binding != null
                        ? new CheckedTextView[]{binding.txtCode0, binding.txtCode1, binding.txtCode2, binding.txtCode3, binding.txtCode4, binding.txtCode5}
                        : new CheckedTextView[0];
            }
        });
    }

    // Updates the resend button while the countdown runs
    public static final void onCountdownChanged(SmsLoginCodeInputBinding ui, SmsLoginCodeInput self, Integer seconds) {
        // Enablement comes from the view model on each tick, not from seconds alone, so an invalid
        // phone keeps the button disabled even at zero.
        ui.btnGetVfCode.setEnabled(self.isResendEnabled());
        // Zero or less means the countdown is over, so the button offers to resend; otherwise the
        // seconds replace an exact "%1" in the template, e.g. 42 puts "42" where "%1" was.
        if (seconds.intValue() <= 0) {
            ui.btnGetVfCode.setText(self.getStringRes(R.string.get_vf_code_again));
        } else {
            TextViewKt.setTextString(ui.btnGetVfCode, StringsKt.replace(self.getStringRes(R.string.get_vf_code_after_n_second), "%1", String.valueOf(seconds), false));
        }
    }

    public final CheckedTextView[] getCodeBoxes() {
        return (CheckedTextView[]) this.codeBoxes$delegate.getValue();
    }

    /**
     * Each time the screen returns to the foreground, the masked number is refreshed and the
     * stored code is cleared.
     */
    @Override
    public void onResume() {
        showPhone();
    }

    /**
     * Does nothing before createView has set the binding. Besides showing the number masked with
     * its area code, it resets the view model's login code to an empty string, so a code from an
     * earlier visit is not kept there.
     */
    public final void showPhone() {
        SmsLoginCodeInputBinding smsLoginCodeInputBinding = (SmsLoginCodeInputBinding) getBinding();
        if (smsLoginCodeInputBinding == null) {
            return;
        }
        TextView txtPhone = smsLoginCodeInputBinding.txtPhone;
        TextViewKt.setTextString(txtPhone, AppUtilsKt.maskPhoneNumber(App.Companion.getViewModel().getAreaCode(), App.Companion.getViewModel().getLoginPhone()));
        App.Companion.getViewModel().onLoginSmsCodeChanged("");
    }

    /**
     * Returns whatever hideCaptchaView reports for the captcha web view, passing null when no
     * binding exists; it is the same call the captcha close callback makes.
     */
    public boolean isAgreed() {
        SmsLoginCodeInputBinding smsLoginCodeInputBinding = (SmsLoginCodeInputBinding) getBinding();
        return AppNavigator.hideCaptchaView(smsLoginCodeInputBinding != null ? smsLoginCodeInputBinding.webView : null);
    }

    /**
     * A missing countdown value counts as 0. Example: with 5 seconds left the result is false
     * whatever the phone; at 0 it is true only if isValidPhoneNumber accepts the number for the
     * area code.
     */
    public final boolean isResendEnabled() {
        Integer d = (Integer) App.Companion.getViewModel().getLoginSmsCodeFlow().getValue();
        if (d == null) {
            d = 0;
        }
        int intValue = d.intValue();
        String mobileNumber = App.Companion.getViewModel().getLoginPhone();
        String areaCode = App.Companion.getViewModel().getAreaCode();
        return intValue <= 0 && AppUtilsKt.isValidPhoneNumber(areaCode, mobileNumber);
    }

    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        boolean booleanValue;
        // The binding is stored first because getCodeBoxes, showPhone and isAgreed all read it
        // back through getBinding.
        final SmsLoginCodeInputBinding ui = SmsLoginCodeInputBinding.inflate(inflater, viewGroup, false);
        setBinding(ui);
        // A missing argument bundle and a missing key both give false, so by default the
        // alternative login buttons stay available.
        Bundle hostArguments = getHostArguments();
        if (hostArguments != null) {
            booleanValue = hostArguments.getBoolean("hide_other_way");
        } else {
            booleanValue = false;
        }
        // The WeChat button is hidden here when WeChat is not installed, and the visibility block
        // at the end applies the same rule again together with hide_other_way.
        if (!App.Companion.getWechat().isInstalled()) {
            ui.btnGotoWechatLogin.setVisibility(8);
        }
        ViewExtensionsKt.setClickListener(ui.btnBack, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View it) {
                goBack();
                return Unit.INSTANCE;
            }
        });
        if (!App.Companion.getWechat().isInstalled()) {
            ui.btnGotoWechatLogin.setVisibility(8);
        }
        ViewExtensionsKt.setClickListener(ui.btnGotoWechatLogin, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View it) {
                AppNavigator.gotoWechatLogin(getHostActivity());
                return Unit.INSTANCE;
            }
        });
        // This button navigates through AppNavigator.gotoSmsLoginPhonePart.
        ViewExtensionsKt.setClickListener(ui.btnGotoFaceLogin, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View it) {
                AppNavigator.gotoSmsLoginPhonePart();
                return Unit.INSTANCE;
            }
        });
        ViewExtensionsKt.setClickListener(ui.btnGotoPasswordLogin, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View it) {
                AppNavigator.gotoPasswordLogin();
                return Unit.INSTANCE;
            }
        });
        // Tapping does not request an SMS directly: it loads the captcha into the web view with
        // the current area code, phone and LOGIN type, and only the resolved callback below asks
        // for the code.
        ViewExtensionsKt.setClickListener(ui.btnGetVfCode, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View it) {
                AppNavigator.loadCaptcha(ui.webView, App.Companion.getViewModel().getAreaCode(), App.Companion.getViewModel().getLoginPhone(), VerifyCodeTask.VerifyCodeType.LOGIN);
                return Unit.INSTANCE;
            }
        });
        // Only a resolved captcha continues the flow, passing its appId, randStr and ticket to
        // fetchLoginSmsCode; rejected and fatal outcomes are only logged, and closing hides the
        // web view.
        ui.webView.setResolvedCallback(new Function3<String, String, String, Unit>() {
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(String appId, String randStr, String ticket) {
                Log.d("SmsLoginCodeInput", "captcha onResolved");
                App.Companion.getViewModel().fetchLoginSmsCode(appId, randStr, ticket);
                return Unit.INSTANCE;
            }
        }).setRejectedCallback(new Function2<Integer, String, Unit>() {
            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(Integer code, String msg) {
                Log.w("SmsLoginCodeInput", "captcha onRejected [" + code + "]" + msg);
                return Unit.INSTANCE;
            }
        }).setFatalCallback(new Function1<String, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(String error) {
                Log.w("SmsLoginCodeInput", "captcha onFatal " + error);
                return Unit.INSTANCE;
            }
        }).setCloseCallback(new Function0<Unit>() {
            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                AppNavigator.hideCaptchaView(ui.webView);
                return Unit.INSTANCE;
            }
        });
        // The code reaches the view model only through the six-character paths below or
        // showPhone's reset; this button does not push the field's current text first.
        ViewExtensionsKt.setClickListener(ui.btnNextStep, new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                App.Companion.getViewModel().loginWithSmsCode();
                return Unit.INSTANCE;
            }
        });
        // The code field is set up by one chain: addCallback receives selection changes, watchText
        // receives text, setEditorActionListener gets the keyboard action and bindClick gets a
        // View callback; the final getOwner value is not used.
        ViewExtensionsKt.bindClick(ViewExtensionsKt.setEditorActionListener(TextViewKt.watchText(ui.edtCode.addCallback(new Function3<NsbEditText, Integer, Integer, Unit>() {
            // Highlights the box at the cursor position
            @Override // kotlin.jvm.functions.Function3
            public Unit invoke(NsbEditText nsbEditText, Integer start, Integer end) {
                // Box i is checked exactly when i equals the selection start; e.g. start 2 checks
                // only the third box, and start 6 after a full code checks none.
                CheckedTextView[] codeBoxes = getCodeBoxes();
                int length = codeBoxes.length;
                int i3 = 0;
                int i4 = 0;
                while (i3 < length) {
                    codeBoxes[i3].setChecked(i4 == start);
                    i3++;
                    i4++;
                }
                return Unit.INSTANCE;
            }
        }), new Function1<String, Unit>() {
            // Mirrors the typed code into the boxes and logs in once all six digits are there
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(String code) {
                // Each box shows the character at its index or is cleared; e.g. "123" fills boxes
                // 0 to 2 and empties 3 to 5, which also clears boxes left over after a deletion.
                int length = getCodeBoxes().length;
                for (int i = 0; i < length; i++) {
                    if (i >= 0 && i < code.length()) {
                        getCodeBoxes()[i].setText(String.valueOf(code.charAt(i)));
                    } else {
                        getCodeBoxes()[i].setText("");
                    }
                }
                // Selects the one character after the cursor, capped at the text length: with
                // "1234" and the cursor at 1 the selection becomes 1 to 2, so the next digit typed
                // replaces "2"; at the end it collapses to a plain cursor.
                int selectionStart = ui.edtCode.getSelectionStart();
                int selectionEnd = RangesKt.coerceAtMost(selectionStart + 1, ui.edtCode.getStrText().length());
                ui.edtCode.setSelection(selectionStart, selectionEnd);
                // Login starts only at exactly six characters, so a seventh character stops
                // auto-login until the text is back to six; the code is stored before
                // loginWithSmsCode is called.
                if (code.length() == 6) {
                    App.Companion.getViewModel().onLoginSmsCodeChanged(code);
                    App.Companion.getViewModel().loginWithSmsCode();
                }
                return Unit.INSTANCE;
            }
        }), new Function1<TextView, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(TextView textView) {
                // The keyboard action applies the same six-character rule, reading the text of the
                // view that fired it.
                if (TextViewKt.getTextString(textView).length() == 6) {
                    App.Companion.getViewModel().onLoginSmsCodeChanged(TextViewKt.getTextString(textView));
                    App.Companion.getViewModel().loginWithSmsCode();
                }
                return Unit.INSTANCE;
            }
        }), new Function1<View, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(View view) {
                // This callback checks only the first box, whatever the cursor position.
                CheckedTextView[] codeBoxes = getCodeBoxes();
                int length = codeBoxes.length;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    codeBoxes[i].setChecked(i2 == 0);
                    i++;
                    i2++;
                }
                return Unit.INSTANCE;
            }
        }).getOwner();
        // Tapping a box moves the cursor onto the matching digit
        int i = 0;
        for (CheckedTextView checkedTextView : getCodeBoxes()) {
            final int index = i;
            ViewExtensionsKt.setClickListener(checkedTextView, new Function1<View, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(View view) {
                    // Focus is requested before the selection is set and the keyboard is shown.
                    ui.edtCode.requestFocus();
                    // The tapped index is clamped into 0 to text length, so taps past the typed
                    // digits land at the end: with "12" typed, tapping box 4 gives start 2 and end
                    // 2, a plain cursor, while tapping box 0 selects "1".
                    int start = RangesKt.coerceAtLeast(RangesKt.coerceAtMost(index, ui.edtCode.getStrText().length()), 0);
                    int end = RangesKt.coerceAtMost(start + 1, ui.edtCode.getStrText().length());
                    ui.edtCode.setSelection(start, end);
                    NsbEditText edtCode = ui.edtCode;
                    AppUtilsKt.showSoftKeyboard(edtCode);
                    return Unit.INSTANCE;
                }
            });
            i++;
        }
        // Each countdown value emitted under this lifecycle owner goes to onCountdownChanged with
        // this binding.
        App.Companion.getViewModel().getLoginSmsCodeFlow().observe(getLifecycleOwner(), seconds -> onCountdownChanged(ui, this, (Integer) seconds));
        // Result of the SMS request: Processing shows the spinner, Resolved toasts that the code
        // was sent, Rejected and Fatal show the failure text through showResultResId (Fatal also
        // prints the stack trace), and onDone hides the spinner again.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getViewModel().getLoginSmsCodeResultFlow(), getLifecycleOwner()).onProcessing(new Function1<JobState.Processing, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Processing processing) {
                ui.progressCircular.setVisibility(0);
                return Unit.INSTANCE;
            }
        }).onResolved(new Function1<JobState.Resolved, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Resolved resolved) {
                ToastHelper.showShortResToast(getApp(), R.string.vf_code_had_sent, null);
                return Unit.INSTANCE;
            }
        }).onRejected(new Function1<JobState.Rejected, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Rejected rejected) {
                AppUtilsKt.showResultResId(rejected, getApp(), R.string.vf_code_failed_to_sent);
                return Unit.INSTANCE;
            }
        }).onFatal(new Function1<JobState.Fatal, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Fatal fatal) {
                fatal.getError().printStackTrace();
                AppUtilsKt.showResultResId(fatal, getApp(), R.string.vf_code_failed_to_sent);
                return Unit.INSTANCE;
            }
        }).onDone(new Function1<JobState, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState state) {
                ui.progressCircular.setVisibility(8);
                return Unit.INSTANCE;
            }
        }), false, 1, null);
        // The login result is handled the same way, except that success toasts and opens home
        // through the host activity, and failures use the login_failed text; this flow and the one
        // above share the same spinner.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getViewModel().getLoginWithSmsCodeFlow(), getLifecycleOwner()).onProcessing(new Function1<JobState.Processing, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Processing processing) {
                ui.progressCircular.setVisibility(0);
                return Unit.INSTANCE;
            }
        }).onResolved(new Function1<JobState.Resolved, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Resolved resolved) {
                ToastHelper.showShortResToast(getApp(), R.string.login_succeed, null);
                AppNavigator.gotoHome(getHostActivity());
                return Unit.INSTANCE;
            }
        }).onRejected(new Function1<JobState.Rejected, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Rejected rejected) {
                AppUtilsKt.showResultResId(rejected, getApp(), R.string.login_failed);
                return Unit.INSTANCE;
            }
        }).onFatal(new Function1<JobState.Fatal, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState.Fatal fatal) {
                fatal.getError().printStackTrace();
                AppUtilsKt.showResultResId(fatal, getApp(), R.string.login_failed);
                return Unit.INSTANCE;
            }
        }).onDone(new Function1<JobState, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(JobState state) {
                ui.progressCircular.setVisibility(8);
                return Unit.INSTANCE;
            }
        }), false, 1, null);
        Button btnGotoFaceLogin = ui.btnGotoFaceLogin;
        // With "hide_other_way" set, the three alternative buttons and their label are all set to
        // GONE; otherwise all are set to VISIBLE, except WeChat when it is not installed.
        btnGotoFaceLogin.setVisibility(!booleanValue ? 0 : 8);
        Button btnGotoWechatLogin = ui.btnGotoWechatLogin;
        btnGotoWechatLogin.setVisibility(!booleanValue && App.Companion.getWechat().isInstalled() ? 0 : 8);
        Button btnGotoPasswordLogin = ui.btnGotoPasswordLogin;
        btnGotoPasswordLogin.setVisibility(!booleanValue ? 0 : 8);
        View txtOtherLoginWay = ui.txtOtherLoginWay;
        // booleanValue ^ true is the same as !booleanValue, matching the three buttons above.
        txtOtherLoginWay.setVisibility(booleanValue ^ true ? 0 : 8);
        ConstraintLayout root = ui.getRoot();
        return root;
    }
}
