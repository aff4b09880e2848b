/*
 * Holds the input state and runs the account requests for phone-and-password login, SMS-code
 * login, face, one-key, WeChat and token login, sign-up, password reset and phone change. Each
 * input handler trims the text into a field, classifies it into a check result, and writes that
 * result into one of the five form objects in StateFlows, which FlowAccessor exposes for
 * observing. Each submit method copies the stored fields into a reusable job, clears its old
 * listeners, attaches new callbacks and activates it, and jobResults records each ApiEndpoint's
 * latest JobState. Successful logins converge in performLogin, which stores the session before
 * fetching member info. A successful code fetch starts a 60-second countdown whose ticks update
 * countdowns and recompute the matching enabled flag in codeFetchStates.
 */
package app.classroom3;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.account.UpdateMobileJob;
import app.account.FaceLoginTask;
import app.account.ForgotPasswordJob;
import app.account.MemberInfoJob;
import app.account.MemberSignUpJob;
import app.account.OAuthLoginTask;
import app.account.PasswordLoginTask;
import app.account.SmsLoginTask;
import app.account.VerifyCodeTask;
import app.account.WechatLoginJob;
import app.animation.CountdownTimer;
import app.animation.JobState;
import app.animation.KeyedStore;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom2.ApiEndpoint;
import app.classroom2.InputCheckResult;
import app.classroom2.LengthCheckResult;
import app.classroom2.PasswordCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.display.AppUtilsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.model.ChangePhoneForm;
import app.model.MemberLoginResult;
import app.model.PasswordLoginForm;
import app.model.ResetPasswordForm;
import app.model.SignUpForm;
import app.model.VfCodeLoginForm;
import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.App;

/**
 * 登录界面
 */
public final class LoginViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Read-only views of stateFlows; built in the constructor with this instance as owner.
     */
    public final FlowAccessor flowAccessor;
    /**
     * Sent as the union id by loginWithSmsCode; stays empty until setSmsLoginKey is called.
     */
    public String smsLoginKey = "";
    /**
     * The four code-fetch tasks differ only in the VerifyCodeType set in the constructor. Each
     * fetch method reuses its own task, so clearing one task's listeners leaves the other fetches
     * untouched.
     */
    public final VerifyCodeTask fetchLoginCodeJob;
    public final VerifyCodeTask fetchResetCodeJob;
    public final VerifyCodeTask fetchBindCodeJob;
    public final VerifyCodeTask fetchSignUpCodeJob;
    /**
     * Opens the "loginGVM" preferences on first access. The constructor already touches it when
     * reading the saved area code, phone and password, so it is created during construction.
     */
    public final Lazy preferencesLazy;
    /**
     * Trimmed area code, "+86" when none is saved. Every phone check and every request uses it, so
     * changing it goes through applyAreaCodeOf to re-check all three phones.
     */
    public String areaCode;
    /**
     * Seeded from the saved "phone" preference. The login and reset code fetches, password and SMS
     * login, and resetPassword all send this same value.
     */
    public String loginPhone;
    /**
     * Seeded from the saved "password" preference. Written by both validateLoginPassword and
     * validateRegisterPassword. Sent by loginWithPhoneAndPassword and by submitChangePhone.
     */
    public String loginPassword;
    public final PasswordLoginTask passwordLoginJob;
    public final StateFlows stateFlows;
    public String loginSmsCode;
    public final SmsLoginTask smsLoginJob;
    /**
     * Each code-fetch flow drives its own timer, so the four 60-second countdowns run
     * independently.
     */
    public CountdownTimer loginTimer;
    public String resetCode;
    public String newPassword;
    public String confirmPassword;
    public CountdownTimer resetTimer;
    public final ForgotPasswordJob resetPwdJob;
    public String signUpCode;
    public String signUpPhone;
    public String signUpPassword;
    public String signUpConfirmPassword;
    public CountdownTimer signUpTimer;
    public final MemberSignUpJob memberSignUpJob;
    public String bindPhone;
    public String bindPhoneCache;
    public String bindCode;
    public CountdownTimer bindTimer;
    public final UpdateMobileJob changePhoneJob;
    public final WechatLoginJob wechatLoginJob;
    public final FaceLoginTask faceLoginJob;
    public final OAuthLoginTask oneKeyLoginJob;
    /**
     * Latest JobState per ApiEndpoint, starting at the Standby state; every get...Flow getter
     * reads from it.
     */
    public final KeyedStore jobResults;
    /**
     * Remaining resend seconds per fetch endpoint, starting at 0, which counts as "no countdown
     * running".
     */
    public final KeyedStore countdowns;
    /**
     * Whether each code-fetch button is enabled, starting at false until an update...CodeEnabled
     * call computes it.
     */
    public final KeyedStore codeFetchStates;

    /**
     * The first failing check wins, in this order: blank, shorter than 4, longer than 32,
     * isPasswordLengthValid, equal to newPassword. So "abc" is TooShort even when newPassword is
     * also "abc". Because the comparison uses the stored newPassword, validateResetPasswordOf
     * calls this again after every change to the new password.
     */
    public void validateConfirmPassword(String v) {
        this.confirmPassword = StringsKt.trim(v).toString();

        PasswordCheckResult passwordAgain;
        if (StringsKt.isBlank(this.confirmPassword)) {
            passwordAgain = PasswordCheckResult.Blank;
        } else if (this.confirmPassword.length() < 4) {
            passwordAgain = PasswordCheckResult.TooShort;
        } else if (this.confirmPassword.length() > 32) {
            passwordAgain = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.confirmPassword)) {
            passwordAgain = PasswordCheckResult.Invalid;
        } else if (!Intrinsics.areEqual(this.newPassword, this.confirmPassword)) {
            passwordAgain = PasswordCheckResult.InconsistentWithNewPassword;
        } else {
            passwordAgain = PasswordCheckResult.OK;
        }

        // Passes the current ResetPasswordForm held in registerState to the lambda, which stores
        // the confirm result on it.
        this.stateFlows.getRegisterState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ResetPasswordForm) it).setPasswordAgain(passwordAgain);
            return Unit.INSTANCE;
        });
    }

    /**
     * Saves the phone and password only for the phone-and-password endpoint, and only while the
     * remember flag is set; no other login path writes credentials. The session's token, member id
     * and ticket are stored through the app services before the member-info job is built.
     */
    public void performLogin(ApiEndpoint endpoint, MemberLoginResult result) {
        if (isRememberPwd() && endpoint == ApiEndpoint.LoginWithPhoneAndPwd) {
            getPreferences().edit().putString("phone", loginPhone).putString("password", loginPassword).apply();
        }

        App.AppCompanion appCompanion = App.Companion;
        appCompanion.getServices().saveLogin(result.getToken(), result.getMemId(), result.getTicket());

        // Fetch the member info once the login has been stored
        ((MemberInfoJob) appCompanion.getServices().getJobHub().newBuilder().onResolved((job, state) -> {
            // Copies the member-info Resolved state with mask 1, which keeps its first field and
            // replaces the second with the login result. Observers of the login endpoint therefore
            // receive the login result, not the member info.
            logJobSuccess(endpoint, JobState.Resolved.copy$default((JobState.Resolved) state, null, result, 1, null));
            return Unit.INSTANCE;
        }).onRejected((job, state) -> {
            // Rejected and fatal member-info outcomes are both recorded under the login endpoint,
            // so they show up as a failure of the login itself.
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).onFatal((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build()).activate();
    }

    /**
     * Sends the area code, bindPhone, loginPassword (last set by validateRegisterPassword or
     * validateLoginPassword, or loaded from preferences) and bindCode. The job instance is shared
     * across submissions, so its listeners are cleared before this call attaches its own.
     */
    public void submitChangePhone() {
        ApiEndpoint endpoint = ApiEndpoint.ChangePhone;
        UpdateMobileJob builder = (UpdateMobileJob) this.changePhoneJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setPhone(getBindPhone());
        builder.setPassword(this.loginPassword);
        builder.setSmsCode(getBindCode());
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        // On completion, passes an empty string through validateBindCode. That sets the form's
        // code result to Blank and recomputes the bind fetch button.
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            onBindCodeChanged("");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Reads only the agree flag of the password-login form; a null form gives false. The phone and
     * password check results are not consulted.
     */
    public boolean isPhonePwdValid() {
        PasswordLoginForm value = (PasswordLoginForm) stateFlows.getPhonePwdState().getValue();

        return value != null && value.isAgree();
    }

    /**
     * The result goes to both the password form and the SMS form because both log in with
     * loginPhone. The login and reset fetch buttons are recomputed because both send to
     * loginPhone. Example: "  " trims to "", gives Blank, and saves nothing.
     */
    public void validateLoginPhone(String v) {
        loginPhone = StringsKt.trim(v).toString();
        InputCheckResult phone;
        if (StringsKt.isBlank(loginPhone)) {
            phone = InputCheckResult.Blank;
        } else if (!AppUtilsKt.isValidPhoneNumber(getAreaCode(), v)) {
            phone = InputCheckResult.Invalid;
        } else {
            phone = InputCheckResult.OK;
        }

        this.stateFlows.getPhonePwdState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((PasswordLoginForm) it).setPhone(phone);
            return Unit.INSTANCE;
        });
        this.stateFlows.getSmsLoginState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((VfCodeLoginForm) it).setPhone(phone);
            return Unit.INSTANCE;
        });
        updateLoginCodeEnabled();
        updateResetCodeEnabled();
        // Only a phone that passes is written to preferences, so a half-typed number never
        // replaces the saved one.
        if (phone != InputCheckResult.OK) {
            return;
        }

        // The area code and phone are saved in two separate apply calls, one key each.
        getPreferences().edit().putString("areaCode", areaCode).apply();
        getPreferences().edit().putString("phone", loginPhone).apply();
    }

    /**
     * Enabled flag of the bind-phone fetch button, kept current by updateBindCodeEnabled.
     */
    public TrackingLiveData getBindCodeFetchState() {
        return this.codeFetchStates.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4BindPhone);
    }

    /**
     * Same Blank/Invalid/OK rules as the login phone, checked against the current areaCode. The
     * result goes only to the change-phone form, and only the bind fetch button is recomputed.
     * Nothing is saved to preferences.
     */
    public void validateBindPhone(String v) {
        this.bindPhone = StringsKt.trim(v).toString();
        InputCheckResult phone;
        if (StringsKt.isBlank(this.bindPhone)) {
            phone = InputCheckResult.Blank;
        } else if (!AppUtilsKt.isValidPhoneNumber(this.areaCode, v)) {
            phone = InputCheckResult.Invalid;
        } else {
            phone = InputCheckResult.OK;
        }

        this.stateFlows.getBindPhoneState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ChangePhoneForm) it).setPhone(phone);
            return Unit.INSTANCE;
        });
        updateBindCodeEnabled();
    }

    /**
     * Enabled flag of the login-code fetch button, kept current by updateLoginCodeEnabled.
     */
    public TrackingLiveData getLoginCodeFetchState() {
        return this.codeFetchStates.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4Login);
    }

    /**
     * Same phone rules, stored in signUpPhone. The result goes to the SignUpForm in verifyState,
     * and the sign-up fetch button is recomputed.
     */
    public void validateSignUpPhone(String v) {
        this.signUpPhone = StringsKt.trim(v).toString();

        InputCheckResult phone;
        if (StringsKt.isBlank(this.signUpPhone)) {
            phone = InputCheckResult.Blank;
        } else if (!AppUtilsKt.isValidPhoneNumber(this.areaCode, v)) {
            phone = InputCheckResult.Invalid;
        } else {
            phone = InputCheckResult.OK;
        }

        this.stateFlows.getVerifyState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((SignUpForm) it).setPhone(phone);
            return Unit.INSTANCE;
        });
        updateSignUpCodeEnabled();
    }

    /**
     * Enabled flag of the reset-code fetch button, which follows loginPhone rather than a separate
     * phone.
     */
    public TrackingLiveData getResetCodeFetchState() {
        return this.codeFetchStates.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4RestPwd);
    }

    /**
     * Same ordered checks as the confirm password, minus the equality step. The result is written
     * only to the password-login form.
     */
    public void validateLoginPassword(String v) {
        this.loginPassword = StringsKt.trim(v).toString();

        PasswordCheckResult password;
        if (StringsKt.isBlank(this.loginPassword)) {
            password = PasswordCheckResult.Blank;
        } else if (this.loginPassword.length() < 4) {
            password = PasswordCheckResult.TooShort;
        } else if (this.loginPassword.length() > 32) {
            password = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.loginPassword)) {
            password = PasswordCheckResult.Invalid;
        } else {
            password = PasswordCheckResult.OK;
        }

        this.stateFlows.getPhonePwdState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((PasswordLoginForm) it).setPassword(password);
            return Unit.INSTANCE;
        });
    }

    /**
     * Enabled flag of the sign-up fetch button, kept current by updateSignUpCodeEnabled.
     */
    public TrackingLiveData getSignUpCodeFetchState() {
        return this.codeFetchStates.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4SignUp);
    }

    /**
     * Stores the trimmed value in loginPassword, the same field the password login uses, and
     * writes the result to the change-phone form's password. submitChangePhone later sends this
     * field.
     */
    public void validateRegisterPassword(String v) {
        this.loginPassword = StringsKt.trim(v).toString();

        PasswordCheckResult password;
        if (StringsKt.isBlank(this.loginPassword)) {
            password = PasswordCheckResult.Blank;
        } else if (this.loginPassword.length() < 4) {
            password = PasswordCheckResult.TooShort;
        } else if (this.loginPassword.length() > 32) {
            password = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.loginPassword)) {
            password = PasswordCheckResult.Invalid;
        } else {
            password = PasswordCheckResult.OK;
        }

        this.stateFlows.getBindPhoneState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ChangePhoneForm) it).setPassword(password);
            return Unit.INSTANCE;
        });
    }

    /**
     * Missing key reads as false, so credentials are never saved until setRememberPwd(true) has
     * been called.
     */
    public boolean isRememberPwd() {
        return getPreferences().getBoolean("isRememberPwd", false);
    }

    /**
     * Sets the result directly on the current SignUpForm instead of going through updateWith; a
     * null form skips the step. The confirm field is then re-validated, whose updateWith runs on
     * the same verifyState.
     */
    public void validateSignUpPassword(String v) {
        this.signUpPassword = StringsKt.trim(v).toString();

        PasswordCheckResult password;
        if (StringsKt.isBlank(this.signUpPassword)) {
            password = PasswordCheckResult.Blank;
        } else if (this.signUpPassword.length() < 4) {
            password = PasswordCheckResult.TooShort;
        } else if (this.signUpPassword.length() > 32) {
            password = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.signUpPassword)) {
            password = PasswordCheckResult.Invalid;
        } else {
            password = PasswordCheckResult.OK;
        }
        SignUpForm formData = (SignUpForm) stateFlows.getVerifyState().getValue();
        if (formData != null) {
            formData.setPassword(password);
        }
        // Re-checks the stored confirm value against the new password. Example: password and
        // confirm both "abcd" give OK; changing the password to "abcde" turns the confirm result
        // into InconsistentWithNewPassword.
        validateSignUpConfirmPassword(this.signUpConfirmPassword);
    }

    /**
     * The image string goes to the face job unchanged, and the activated job is returned to the
     * caller. A resolved result goes through performLogin, and a completion listener only logs
     * that the endpoint finished.
     */
    public FaceLoginTask loginWithFace(String image) {
        Intrinsics.checkNotNullParameter(image, "image");
        ApiEndpoint endpoint = ApiEndpoint.LoginWithFace;
        FaceLoginTask builder = (FaceLoginTask) this.faceLoginJob.clearListeners();
        builder.setImage(image);
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            performLogin(endpoint, ((FaceLoginTask) job).getResult());
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            Log.d("LoginGVM", String.valueOf(endpoint) + " finish.");
            return Unit.INSTANCE;
        }).build();
        return (FaceLoginTask) builder.activate();
    }

    /**
     * Same ordered checks as the reset confirm, compared against signUpPassword. Example:
     * signUpPassword "secret1" with confirm "secret2" passes the length checks and ends as
     * InconsistentWithNewPassword.
     */
    public void validateSignUpConfirmPassword(String v) {
        this.signUpConfirmPassword = StringsKt.trim(v).toString();

        PasswordCheckResult password;
        if (StringsKt.isBlank(this.signUpConfirmPassword)) {
            password = PasswordCheckResult.Blank;
        } else if (this.signUpConfirmPassword.length() < 4) {
            password = PasswordCheckResult.TooShort;
        } else if (this.signUpConfirmPassword.length() > 32) {
            password = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.signUpConfirmPassword)) {
            password = PasswordCheckResult.Invalid;
        } else if (!Intrinsics.areEqual(this.signUpPassword, this.signUpConfirmPassword)) {
            password = PasswordCheckResult.InconsistentWithNewPassword;
        } else {
            password = PasswordCheckResult.OK;
        }

        this.stateFlows.getVerifyState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((SignUpForm) it).setPasswordAgain(password);
            return Unit.INSTANCE;
        });
    }

    /**
     * The code must be exactly 6 characters; only length is checked, not the characters. Example:
     * "" is Blank, "12345" TooShort, "1234567" TooLong, "123456" OK. The bind fetch button is
     * recomputed afterwards.
     */
    public void validateBindCode(String v) {
        this.bindCode = StringsKt.trim(v).toString();

        LengthCheckResult vfCode;
        if (this.bindCode.length() == 0) {
            vfCode = LengthCheckResult.Blank;
        } else if (this.bindCode.length() < 6) {
            vfCode = LengthCheckResult.TooShort;
        } else if (this.bindCode.length() > 6) {
            vfCode = LengthCheckResult.TooLong;
        } else {
            vfCode = LengthCheckResult.OK;
        }

        this.stateFlows.getBindPhoneState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ChangePhoneForm) it).setVfCode(vfCode);
            return Unit.INSTANCE;
        });
        updateBindCodeEnabled();
    }

    /**
     * The auth token is forwarded unchanged, and a resolved result goes through performLogin like
     * the other login paths. This path has no completion listener.
     */
    public void loginWithOneKey(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        ApiEndpoint endpoint = ApiEndpoint.LoginWithOneKey;
        OAuthLoginTask builder = (OAuthLoginTask) this.oneKeyLoginJob.clearListeners();
        builder.setAuthToken(authToken);
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            performLogin(endpoint, ((OAuthLoginTask) job).getResult());
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Same exact-6-character rule, stored in resetCode and written to the ResetPasswordForm in
     * registerState.
     */
    public void validateResetCode(String v) {
        this.resetCode = StringsKt.trim(v).toString();

        LengthCheckResult vfCode;
        if (this.resetCode.length() == 0) {
            vfCode = LengthCheckResult.Blank;
        } else if (this.resetCode.length() < 6) {
            vfCode = LengthCheckResult.TooShort;
        } else if (this.resetCode.length() > 6) {
            vfCode = LengthCheckResult.TooLong;
        } else {
            vfCode = LengthCheckResult.OK;
        }

        this.stateFlows.getRegisterState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ResetPasswordForm) it).setVfCode(vfCode);
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends the stored area code, phone and password without re-checking them here, so validity
     * depends on the form state the caller has observed.
     */
    public void loginWithPhoneAndPassword() {
        ApiEndpoint endpoint = ApiEndpoint.LoginWithPhoneAndPwd;
        PasswordLoginTask builder = (PasswordLoginTask) this.passwordLoginJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setPhone(getLoginPhone());
        builder.setPassword(getLoginPassword());
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            performLogin(endpoint, ((PasswordLoginTask) job).getResult());
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Same exact-6-character rule, stored in signUpCode and written to the SignUpForm in
     * verifyState.
     */
    public void validateSignUpCode(String v) {
        this.signUpCode = StringsKt.trim(v).toString();

        LengthCheckResult vfCode;
        if (this.signUpCode.length() == 0) {
            vfCode = LengthCheckResult.Blank;
        } else if (this.signUpCode.length() < 6) {
            vfCode = LengthCheckResult.TooShort;
        } else if (this.signUpCode.length() > 6) {
            vfCode = LengthCheckResult.TooLong;
        } else {
            vfCode = LengthCheckResult.OK;
        }

        this.stateFlows.getVerifyState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((SignUpForm) it).setVfCode(vfCode);
            return Unit.INSTANCE;
        });
    }

    /**
     * Besides phone and code, smsLoginKey is sent as the union id, which is empty unless
     * setSmsLoginKey ran first.
     */
    public void loginWithSmsCode() {
        ApiEndpoint endpoint = ApiEndpoint.LoginWithSmsCode;
        SmsLoginTask builder = (SmsLoginTask) this.smsLoginJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setPhone(getLoginPhone());
        builder.setSmsCode(getLoginSmsCode());
        builder.setUnionId(this.smsLoginKey);
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            performLogin(endpoint, ((SmsLoginTask) job).getResult());
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        // After the request completes, either way, the SMS code is cleared by passing an empty
        // string through validateLoginSmsCode, which marks it Blank.
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            onLoginSmsCodeChanged("");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Applies the exact-6-character rule with a nested conditional and sets the result directly on
     * the current form. A null form skips the setter.
     */
    public void validateLoginSmsCode(String v) {
        this.loginSmsCode = StringsKt.trim(v).toString();

        VfCodeLoginForm state = (VfCodeLoginForm) this.stateFlows.getSmsLoginState().getValue();
        if (state != null) {
            state.setVfCode(this.loginSmsCode.length() == 0 ? LengthCheckResult.Blank : this.loginSmsCode.length() < 6 ? LengthCheckResult.TooShort : this.loginSmsCode.length() > 6 ? LengthCheckResult.TooLong : LengthCheckResult.OK);
        }

        // Posts the same form instance back into smsLoginState so observers see the change made by
        // the setter.
        this.stateFlows.getSmsLoginState().postUpdate(this.stateFlows.getSmsLoginState().getValue());
    }

    /**
     * The WeChat app id comes from App and the code from the caller.
     */
    public void loginWithWechat(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        ApiEndpoint endpoint = ApiEndpoint.LoginWithWechat;
        WechatLoginJob builder = (WechatLoginJob) this.wechatLoginJob.clearListeners();
        String appId = App.Companion.getWechat().getAppId();
        // Throws if the app id is null, before anything is logged as processing.
        Intrinsics.checkNotNullExpressionValue(appId, "App.wechat.appId");
        builder.setAppId(appId);
        builder.setCode(code);
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            WechatLoginJob task = (WechatLoginJob) job;
            // Without a token the account still has to be bound, so only the result is reported
            if (!StringsKt.isBlank(task.getResult().getToken())) {
                performLogin(endpoint, task.getResult());
            } else {
                // Copies the Resolved state with mask 1 so the recorded value is the WeChat login
                // result, and the caller can act on the token-less result.
                logJobSuccess(endpoint, JobState.Resolved.copy$default((JobState.Resolved) state, null, task.getResult(), 1, null));
            }
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Enabled only when no countdown is running (a missing value counts as 0) and bindPhone is
     * valid for the area code. Example: 37 seconds left keeps it disabled even with a valid phone;
     * 0 with a valid phone enables it.
     */
    public void updateBindCodeEnabled() {
        Number countdown = (Integer) this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4BindPhone).getValue();
        Number zero = Integer.valueOf(0);
        boolean enabled = ((countdown == null ? zero : countdown).intValue() <= 0 && AppUtilsKt.isValidPhoneNumber(getAreaCode(), getBindPhone()));
        this.codeFetchStates.getOrCreate(ApiEndpoint.FetchSmsVfCode4BindPhone).updateValue(enabled);
    }

    /**
     * Logs the endpoint and state, prints the stack trace for a Fatal state, and then stores the
     * state so observers of that endpoint see the failure.
     */
    public void logJobFailure(ApiEndpoint endpoint, JobState job) {
        Log.w("LoginGVM", "onJobFailure " + endpoint + " " + job);
        if (job instanceof JobState.Fatal) {
            ((JobState.Fatal) job).getError().printStackTrace();
        }

        this.jobResults.getOrCreate(endpoint).updateValue(job);
    }

    /**
     * Same rule as the bind button, checked against loginPhone and the login countdown.
     */
    public void updateLoginCodeEnabled() {
        Number countdown = (Integer) this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4Login).getValue();
        Number zero = Integer.valueOf(0);
        boolean enabled = ((countdown == null ? zero : countdown).intValue() <= 0 && AppUtilsKt.isValidPhoneNumber(getAreaCode(), getLoginPhone()));
        this.codeFetchStates.getOrCreate(ApiEndpoint.FetchSmsVfCode4Login).updateValue(enabled);
    }

    /**
     * Records the Processing state. Submit methods call this before activate, so observers see
     * progress before any outcome. The code-fetch methods do not call it.
     */
    public void logJobProcessing(ApiEndpoint endpoint) {
        Log.d("LoginGVM", "onJobProcess " + endpoint);
        this.jobResults.getOrCreate(endpoint).updateValue(JobState.COMPANION.getProcessing());
    }

    /**
     * Follows the reset countdown but checks loginPhone, since the reset code is sent to the login
     * phone.
     */
    public void updateResetCodeEnabled() {
        Number countdown = (Integer) this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4RestPwd).getValue();
        Number zero = Integer.valueOf(0);
        boolean enabled = ((countdown == null ? zero : countdown).intValue() <= 0 && AppUtilsKt.isValidPhoneNumber(getAreaCode(), getLoginPhone()));
        this.codeFetchStates.getOrCreate(ApiEndpoint.FetchSmsVfCode4RestPwd).updateValue(enabled);
    }

    /**
     * Stores whatever state it is given; performLogin and the WeChat path pass in a copy carrying
     * the login result.
     */
    public void logJobSuccess(ApiEndpoint endpoint, JobState job) {
        Log.d("LoginGVM", "onJobSuccess " + endpoint);
        this.jobResults.getOrCreate(endpoint).updateValue(job);
    }

    /**
     * Same rule, using the sign-up countdown and signUpPhone.
     */
    public void updateSignUpCodeEnabled() {
        Number countdown = (Integer) this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4SignUp).getValue();
        Number zero = Integer.valueOf(0);
        boolean enabled = ((countdown == null ? zero : countdown).intValue() <= 0 && AppUtilsKt.isValidPhoneNumber(getAreaCode(), getSignUpPhone()));
        this.codeFetchStates.getOrCreate(ApiEndpoint.FetchSmsVfCode4SignUp).updateValue(enabled);
    }

    /**
     * Sends loginPhone, resetCode and newPassword; the confirm field is not sent.
     */
    public void resetPassword() {
        ApiEndpoint endpoint = ApiEndpoint.ResetPwd;
        ForgotPasswordJob builder = (ForgotPasswordJob) this.resetPwdJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setPhone(getLoginPhone());
        builder.setSmsCode(getResetCode());
        builder.setNewPwd(this.newPassword);
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        // After completion, either way, clears newPassword directly and passes an empty string
        // through validateResetCode. confirmPassword is left unchanged.
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            this.newPassword = "";
            onResetCodeChanged("");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * The captcha values are forwarded unchanged. The countdown starts only when the fetch
     * resolves, so a failed fetch leaves the button state as it was.
     */
    public void fetchBindSmsCode(String captchaAppId, String captchaRandStr, String captchaTicket) {
        Intrinsics.checkNotNullParameter(captchaAppId, "captchaAppId");
        Intrinsics.checkNotNullParameter(captchaRandStr, "captchaRandStr");
        Intrinsics.checkNotNullParameter(captchaTicket, "captchaTicket");
        ApiEndpoint endpoint = ApiEndpoint.FetchSmsVfCode4BindPhone;
        VerifyCodeTask builder = (VerifyCodeTask) this.fetchBindCodeJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setMobile(getBindPhone());
        builder.setCaptchaAppId(captchaAppId);
        builder.setCaptchaRandStr(captchaRandStr);
        builder.setCaptchaTicket(captchaTicket);

        builder.newBuilder().onResolved((job, state) -> {
            // 60 s resend countdown, ticking every second
            this.bindTimer.scheduleOnUi(App.Companion.getInstance().getActivity(), 60000L, 1000L, 0L, timer -> {
                // The cast applies to the milliseconds before the division. Example: 42,999 ms
                // left gives 42 seconds.
                this.countdowns.getOrCreate(ApiEndpoint.FetchSmsVfCode4BindPhone).updateValue((int) ((CountdownTimer) timer).getCurrentTime() / 1000);
                // Recomputing on every tick re-enables the button once the countdown reaches 0 and
                // the phone is still valid.
                updateBindCodeEnabled();
                return Unit.INSTANCE;
            });
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            Log.d("LoginGVM", String.valueOf(endpoint) + " finish.");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Sets the agree flag on both login forms at once.
     */
    public void setLoginPanelEnabled(boolean enabled) {
        applyLoginPanelEnabled(enabled);
    }

    /**
     * Same flow as the bind fetch, sending to loginPhone and driving loginTimer. It has no
     * completion-logging listener.
     */
    public void fetchLoginSmsCode(String captchaAppId, String captchaRandStr, String captchaTicket) {
        Intrinsics.checkNotNullParameter(captchaAppId, "captchaAppId");
        Intrinsics.checkNotNullParameter(captchaRandStr, "captchaRandStr");
        Intrinsics.checkNotNullParameter(captchaTicket, "captchaTicket");
        ApiEndpoint endpoint = ApiEndpoint.FetchSmsVfCode4Login;
        VerifyCodeTask builder = (VerifyCodeTask) this.fetchLoginCodeJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setMobile(getLoginPhone());
        builder.setCaptchaAppId(captchaAppId);
        builder.setCaptchaRandStr(captchaRandStr);
        builder.setCaptchaTicket(captchaTicket);

        builder.newBuilder().onResolved((job, state) -> {
            this.loginTimer.scheduleOnUi(App.Companion.getInstance().getActivity(), 60000L, 1000L, 0L, timer -> {
                this.countdowns.getOrCreate(ApiEndpoint.FetchSmsVfCode4Login).updateValue((int) ((CountdownTimer) timer).getCurrentTime() / 1000);
                updateLoginCodeEnabled();
                return Unit.INSTANCE;
            });
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Sets the agree flag only on the SignUpForm in verifyState.
     */
    public void setSmsPanelEnabled(boolean enabled) {
        applySmsPanelEnabled(enabled);
    }

    /**
     * Sends to loginPhone and drives resetTimer, and its ticks recompute the reset button.
     */
    public void fetchResetSmsCode(String captchaAppId, String captchaRandStr, String captchaTicket) {
        Intrinsics.checkNotNullParameter(captchaAppId, "captchaAppId");
        Intrinsics.checkNotNullParameter(captchaRandStr, "captchaRandStr");
        Intrinsics.checkNotNullParameter(captchaTicket, "captchaTicket");
        ApiEndpoint endpoint = ApiEndpoint.FetchSmsVfCode4RestPwd;
        VerifyCodeTask builder = (VerifyCodeTask) this.fetchResetCodeJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setMobile(getLoginPhone());
        builder.setCaptchaAppId(captchaAppId);
        builder.setCaptchaRandStr(captchaRandStr);
        builder.setCaptchaTicket(captchaTicket);

        builder.newBuilder().onResolved((job, state) -> {
            this.resetTimer.scheduleOnUi(App.Companion.getInstance().getActivity(), 60000L, 1000L, 0L, timer -> {
                this.countdowns.getOrCreate(ApiEndpoint.FetchSmsVfCode4RestPwd).updateValue((int) ((CountdownTimer) timer).getCurrentTime() / 1000);
                updateResetCodeEnabled();
                return Unit.INSTANCE;
            });
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            Log.d("LoginGVM", String.valueOf(endpoint) + " finish.");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Rejects null, then delegates to applyAreaCodeOf.
     */
    public void applyAreaCode(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        applyAreaCodeOf(v);
    }

    /**
     * Sends to signUpPhone and drives signUpTimer.
     */
    public void fetchSignUpSmsCode(String captchaAppId, String captchaRandStr, String captchaTicket) {
        Intrinsics.checkNotNullParameter(captchaAppId, "captchaAppId");
        Intrinsics.checkNotNullParameter(captchaRandStr, "captchaRandStr");
        Intrinsics.checkNotNullParameter(captchaTicket, "captchaTicket");
        ApiEndpoint endpoint = ApiEndpoint.FetchSmsVfCode4SignUp;
        VerifyCodeTask builder = (VerifyCodeTask) this.fetchSignUpCodeJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setMobile(getSignUpPhone());
        builder.setCaptchaAppId(captchaAppId);
        builder.setCaptchaRandStr(captchaRandStr);
        builder.setCaptchaTicket(captchaTicket);

        builder.newBuilder().onResolved((job, state) -> {
            this.signUpTimer.scheduleOnUi(App.Companion.getInstance().getActivity(), 60000L, 1000L, 0L, timer -> {
                this.countdowns.getOrCreate(ApiEndpoint.FetchSmsVfCode4SignUp).updateValue((int) ((CountdownTimer) timer).getCurrentTime() / 1000);
                updateSignUpCodeEnabled();
                return Unit.INSTANCE;
            });
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            Log.d("LoginGVM", String.valueOf(endpoint) + " finish.");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    /**
     * Rejects null, then stores and checks the new password, which also re-checks the confirm
     * field.
     */
    public void applyNewPassword(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateResetPasswordOf(v);
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void validateConfirmPasswordOf(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateConfirmPassword(v);
    }

    /**
     * Returns the remaining countdown seconds for the login code, not the code itself.
     */
    public TrackingLiveData getLoginSmsCodeFlow() {
        return this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4Login);
    }

    public void onLoginPhoneChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateLoginPhone(v);
    }

    public TrackingLiveData getBindSmsCodeFlow() {
        return this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4BindPhone);
    }

    public void onBindPhoneChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateBindPhone(v);
    }

    public TrackingLiveData getResetSmsCodeFlow() {
        return this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4RestPwd);
    }

    public void onSignUpPhoneChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateSignUpPhone(v);
    }

    public TrackingLiveData getSignUpSmsCodeFlow() {
        return this.countdowns.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4SignUp);
    }

    public void onLoginPasswordChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateLoginPassword(v);
    }

    public final FlowAccessor getFlowAccessor() {
        return this.flowAccessor;
    }

    public void onRegisterPasswordChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateRegisterPassword(v);
    }

    /**
     * The get...Flow getters read the latest JobState of their endpoint from jobResults.
     */
    public TrackingLiveData getChangePhoneFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.ChangePhone);
    }

    public void onSignUpPasswordChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateSignUpPassword(v);
    }

    public TrackingLiveData getLoginWithFaceFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.LoginWithFace);
    }

    public void onSignUpConfirmPasswordChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateSignUpConfirmPassword(v);
    }

    public TrackingLiveData getLoginSmsCodeResultFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4Login);
    }

    /**
     * Turning the flag off also removes the saved phone and password in the same edit. Turning it
     * on saves nothing until the next successful password login.
     */
    public void setRememberPwd(boolean v) {
        SharedPreferences.Editor editor = getPreferences().edit().putBoolean("isRememberPwd", v);
        if (!v) {
            editor.remove("phone").remove("password");
        }
        editor.apply();
    }

    public TrackingLiveData getBindSmsCodeResultFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4BindPhone);
    }

    public void onBindCodeChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateBindCode(v);
    }

    public TrackingLiveData getLoginWithOneKeyFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.LoginWithOneKey);
    }

    public void onLoginSmsCodeChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateLoginSmsCode(v);
    }

    /**
     * Returns the MutableLiveValue itself through getOrCreate, creating the entry on first call.
     * Most other result getters go through getTrackedLiveData instead.
     */
    public MutableLiveValue getLoginWithPhonePwdFlow() {
        return this.jobResults.getOrCreate(ApiEndpoint.LoginWithPhoneAndPwd);
    }

    public void onResetCodeChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateResetCode(v);
    }

    public TrackingLiveData getResetPwdFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.ResetPwd);
    }

    public void onSignUpCodeChanged(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        validateSignUpCode(v);
    }

    /**
     * Also returns the MutableLiveValue itself, creating the sign-up entry on first call.
     */
    public MutableLiveValue getMemberSignUpFlow() {
        return this.jobResults.getOrCreate(ApiEndpoint.MemberSignUp);
    }

    /**
     * The parameter name check rejects null before the key is stored.
     */
    public void setSmsLoginKey(String v) {
        Intrinsics.checkNotNullParameter(v, "<set-?>");
        this.smsLoginKey = v;
    }

    public TrackingLiveData getLoginWithTokenFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.LoginWithToken);
    }

    /**
     * Sends the area code, signUpPhone, signUpCode and signUpPassword. The confirm field is not
     * sent, so matching is enforced only through the form state.
     */
    public void submitMemberSignUp() {
        ApiEndpoint endpoint = ApiEndpoint.MemberSignUp;
        MemberSignUpJob builder = (MemberSignUpJob) this.memberSignUpJob.clearListeners();
        builder.setAreaCode(getAreaCode());
        builder.setPhone(getSignUpPhone());
        builder.setSmsCode(getSignUpCode());
        builder.setPassword(getSignUpPassword());
        logJobProcessing(endpoint);

        builder.newBuilder().onResolved((job, state) -> {
            logJobSuccess(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).bindAll((job, state) -> {
            logJobFailure(endpoint, (JobState) state);
            return Unit.INSTANCE;
        }).build();
        // After completion, either way, clears the sign-up code by validating an empty string.
        builder.newBuilder().withCompleteAndAll((job, state) -> {
            onSignUpCodeChanged("");
            return Unit.INSTANCE;
        }).build();
        builder.activate();
    }

    public TrackingLiveData getResetSmsCodeResultFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.FetchSmsVfCode4RestPwd);
    }

    public TrackingLiveData getLoginWithSmsCodeFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.LoginWithSmsCode);
    }

    public TrackingLiveData getLoginWithWechatFlow() {
        return this.jobResults.getTrackedLiveData(ApiEndpoint.LoginWithWechat);
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public String getConfirmPassword() {
        return this.confirmPassword;
    }

    public String getLoginPhone() {
        return this.loginPhone;
    }

    public String getBindPhone() {
        return this.bindPhone;
    }

    public String getSignUpPhone() {
        return this.signUpPhone;
    }

    public String getLoginPassword() {
        return this.loginPassword;
    }

    public String getSignUpPassword() {
        return this.signUpPassword;
    }

    public String getSignUpConfirmPassword() {
        return this.signUpConfirmPassword;
    }

    public String getBindCode() {
        return this.bindCode;
    }

    public String getLoginSmsCode() {
        return this.loginSmsCode;
    }

    public String getResetCode() {
        return this.resetCode;
    }

    public String getSignUpCode() {
        return this.signUpCode;
    }

    /**
     * Phone validity depends on the area code, so all three phones are re-checked. Through
     * validateLoginPhone this also refreshes the login and reset buttons and saves the new area
     * code when the login phone passes. The bind and sign-up checks refresh their own buttons.
     */
    public void applyAreaCodeOf(String v) {
        this.areaCode = StringsKt.trim(v).toString();
        validateLoginPhone(this.loginPhone);
        validateBindPhone(this.bindPhone);
        validateSignUpPhone(this.signUpPhone);
    }

    /**
     * Updates the password form and the SMS form through separate updateWith calls.
     */
    public void applyLoginPanelEnabled(boolean enabled) {
        this.stateFlows.getPhonePwdState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((PasswordLoginForm) it).setAgree(enabled);
            return Unit.INSTANCE;
        });
        this.stateFlows.getSmsLoginState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((VfCodeLoginForm) it).setAgree(enabled);
            return Unit.INSTANCE;
        });
    }

    public void applySmsPanelEnabled(boolean enabled) {
        this.stateFlows.getVerifyState().updateWith(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            ((SignUpForm) it).setAgree(enabled);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same ordered checks as the login password. The result is set directly on the current
     * ResetPasswordForm, skipped if that form is null, and then the confirm field is re-checked
     * against the new value.
     */
    public void validateResetPasswordOf(String v) {
        this.newPassword = StringsKt.trim(v).toString();
        PasswordCheckResult password;
        if (StringsKt.isBlank(this.newPassword)) {
            password = PasswordCheckResult.Blank;
        } else if (this.newPassword.length() < 4) {
            password = PasswordCheckResult.TooShort;
        } else if (this.newPassword.length() > 32) {
            password = PasswordCheckResult.TooLong;
        } else if (!AppUtilsKt.isPasswordLengthValid(this.newPassword)) {
            password = PasswordCheckResult.Invalid;
        } else {
            password = PasswordCheckResult.OK;
        }
        ResetPasswordForm formData = (ResetPasswordForm) this.stateFlows.getRegisterState().getValue();
        if (formData != null) {
            formData.setPassword(password);
        }
        validateConfirmPassword(this.confirmPassword);
    }

    /**
     * The first call creates the preferences through preferencesLazy; later calls return the same
     * instance.
     */
    public SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferencesLazy.getValue();
    }

    /**
     * Makes no request: the result is built locally from the arguments and passed straight to
     * performLogin. Since the endpoint is not password login, no credentials are saved. Mask 16
     * leaves the fifth constructor argument at its default.
     */
    public void loginWithToken(String token, String memId, String ticket) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(memId, "memId");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        ApiEndpoint endpoint_ = ApiEndpoint.LoginWithToken;
        boolean hasToken = !StringsKt.isBlank(token);
        performLogin(endpoint_, new MemberLoginResult(memId, ticket, hasToken, token, (String) null, 16, (DefaultConstructorMarker) null));
    }

    /**
     * Order matters here: preferencesLazy is assigned before the saved area code, phone and
     * password are read, because getPreferences depends on it.
     */
    public LoginViewModel(App app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.flowAccessor = new FlowAccessor(this);
        this.fetchLoginCodeJob = new VerifyCodeTask();
        fetchLoginCodeJob.setType(VerifyCodeTask.VerifyCodeType.LOGIN);

        this.fetchResetCodeJob = new VerifyCodeTask();
        fetchResetCodeJob.setType(VerifyCodeTask.VerifyCodeType.RETRIEVE_PWD);

        this.fetchBindCodeJob = new VerifyCodeTask();
        fetchBindCodeJob.setType(VerifyCodeTask.VerifyCodeType.UPDATE_TEL);

        this.fetchSignUpCodeJob = new VerifyCodeTask();
        fetchSignUpCodeJob.setType(VerifyCodeTask.VerifyCodeType.SIGN_UP);

        // Mode 0 is Context.MODE_PRIVATE.
        this.preferencesLazy = LazyKt.lazy(() -> app.getSharedPreferences("loginGVM", 0));
        String areaCode;

        // A missing key returns null, which is replaced by the defaults below.
        areaCode = getPreferences().getString("areaCode", null);
        this.areaCode = areaCode == null? "+86": areaCode;

        String account;
        account = getPreferences().getString("phone", null);
        this.loginPhone = account == null? "": account;

        String password;
        password = getPreferences().getString("password", null);
        this.loginPassword = password == null? "": password;

        this.passwordLoginJob = new PasswordLoginTask();
        this.stateFlows = new StateFlows();
        this.loginSmsCode = "";
        this.smsLoginJob = new SmsLoginTask();
        this.loginTimer = new CountdownTimer();
        this.resetCode = "";
        this.newPassword = "";
        this.confirmPassword = "";
        this.resetTimer = new CountdownTimer();
        this.resetPwdJob = new ForgotPasswordJob();
        this.signUpCode = "";
        this.signUpPhone = "";
        this.signUpPassword = "";
        this.signUpConfirmPassword = "";
        this.signUpTimer = new CountdownTimer();
        this.memberSignUpJob = new MemberSignUpJob();
        this.bindPhone = "";
        this.bindPhoneCache = "";
        this.bindCode = "";
        this.bindTimer = new CountdownTimer();
        this.changePhoneJob = new UpdateMobileJob();
        this.wechatLoginJob = new WechatLoginJob();
        this.faceLoginJob = new FaceLoginTask();
        this.oneKeyLoginJob = new OAuthLoginTask();
        // The three stores start at Standby, 0 seconds and false respectively, so an endpoint
        // never used yet still has a defined value.
        this.jobResults = new KeyedStore(JobState.COMPANION.getStandby());
        this.countdowns = new KeyedStore(Integer.valueOf(0));
        this.codeFetchStates = new KeyedStore(Boolean.FALSE);
    }

    /**
     * Exposes each form in the owner's StateFlows as TrackingLiveData, so observers read the forms
     * without getting the mutable holders.
     */
    public static final class FlowAccessor {
        public final LoginViewModel owner;

        public FlowAccessor(LoginViewModel vm) {
            Intrinsics.checkNotNullParameter(vm, "owner");
            this.owner = vm;
        }

        public TrackingLiveData bindPhoneStateFlow() {
            return this.owner.stateFlows.getBindPhoneState().asTrackingLiveData();
        }

        public TrackingLiveData phonePwdStateFlow() {
            return this.owner.stateFlows.getPhonePwdState().asTrackingLiveData();
        }

        public TrackingLiveData registerStateFlow() {
            return this.owner.stateFlows.getRegisterState().asTrackingLiveData();
        }

        public TrackingLiveData verifyStateFlow() {
            return this.owner.stateFlows.getVerifyState().asTrackingLiveData();
        }

        public TrackingLiveData smsLoginStateFlow() {
            return this.owner.stateFlows.getSmsLoginState().asTrackingLiveData();
        }
    }

    /**
     * Five MutableLiveValue holders, one per form. Note that registerState holds a
     * ResetPasswordForm and verifyState a SignUpForm.
     */
    public static final class StateFlows {
        public final MutableLiveValue phonePwdState;
        public final MutableLiveValue smsLoginState;
        public final MutableLiveValue registerState;
        public final MutableLiveValue verifyState;
        public final MutableLiveValue bindPhoneState;

        public final MutableLiveValue getBindPhoneState() {
            return this.bindPhoneState;
        }

        public final MutableLiveValue getSmsLoginState() {
            return this.smsLoginState;
        }

        public final MutableLiveValue getPhonePwdState() {
            return this.phonePwdState;
        }

        public final MutableLiveValue getRegisterState() {
            return this.registerState;
        }

        public final MutableLiveValue getVerifyState() {
            return this.verifyState;
        }

        {
            // Each default mask (7, 7, 7, 31, 15) sets a bit for every constructor parameter, so
            // every form starts fully at its defaults.
            this.phonePwdState = new MutableLiveValue(new PasswordLoginForm(null, null, false, 7, null));
            this.smsLoginState = new MutableLiveValue(new VfCodeLoginForm(null, null, false, 7, null));
            this.registerState = new MutableLiveValue(new ResetPasswordForm(null,null,null,7,null));
            this.verifyState = new MutableLiveValue(new SignUpForm(null,null,null,null,false,31,null));
            this.bindPhoneState = new MutableLiveValue(new ChangePhoneForm(null,null,null,false,15,null));
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker default_) {
            this();
        }
    }
}
