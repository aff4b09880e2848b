/*
 * Holds the login form's account, password and user type, saves each edit to private shared
 * preferences and republishes a validation state after every edit. attach, reached directly or
 * through initContext, must run first: it keeps the context weakly, opens the "LoginVM"
 * preferences and reloads the three saved values. Until then prefs is null and the save methods
 * change memory only. updateUiState chooses error messages by user type and marks the form valid
 * only when both errors are null. submitLogin passes the current values to the app's login calls
 * and uses the student-phone route for STUDENT.
 */
package app.classroom3;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.classroom2.UserType;
import app.model.LoginFormState;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;

public final class LoginViewModel2 extends ViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * A WeakReference does not keep the context alive, so getContext can return null after the
     * context is gone.
     */
    public WeakReference contextRef;
    public SharedPreferences prefs;
    public final MutableLiveData uiState;
    public String account;
    public String password;
    public UserType userType;

    public LoginViewModel2() {
        contextRef = new WeakReference(null);
        // No validation runs until an edit or an explicit updateUiState call replaces this initial
        // state.
        uiState = new MutableLiveData(new LoginFormState(null, null, null, false, 15, null));
        account = "";
        password = "";
        userType = UserType.STUDENT;
    }

    public final void setPassword(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        savePassword(v);
    }

    public final void setUserType(UserType v) {
        Intrinsics.checkNotNullParameter(v, "v");
        saveUserType(v);
    }

    public final void saveAccount(String account) {
        // The value is trimmed before it is kept and saved, so "  abc " is stored as "abc".
        this.account = StringsKt.trim(account).toString();
        SharedPreferences p = getPrefs();
        // These null checks let the method run before attach: the field and the UI state still
        // update, only nothing is written. apply writes asynchronously.
        if (p != null) {
            SharedPreferences.Editor e = p.edit();
            if (e != null) {
                SharedPreferences.Editor e2 = e.putString("SP_KEY_ACCOUNT", this.account);
                if (e2 != null) {
                    e2.apply();
                }
            }
        }
        updateUiState();
    }

    public final void savePassword(String password) {
        // Trimmed like the account, so a password of only spaces becomes empty and fails
        // isPasswordNotEmpty.
        this.password = StringsKt.trim(password).toString();
        SharedPreferences p = getPrefs();
        if (p != null) {
            SharedPreferences.Editor e = p.edit();
            if (e != null) {
                SharedPreferences.Editor e2 = e.putString("SP_KEY_PASSWORD", this.password);
                if (e2 != null) {
                    e2.apply();
                }
            }
        }
        updateUiState();
    }

    public final void saveUserType(UserType type) {
        userType = type;
        SharedPreferences p = getPrefs();
        if (p != null) {
            SharedPreferences.Editor e = p.edit();
            if (e != null) {
                // Saved as the type's code, which attach converts back with fromCode.
                SharedPreferences.Editor e2 = e.putInt("SP_KEY_USER_TYPE", userType.getCode());
                if (e2 != null) {
                    e2.apply();
                }
            }
        }
        updateUiState();
    }

    public final void updateUiState() {
        MutableLiveData q = uiState;
        UserType type = getUserType();
        // Starts as an error and is cleared only for a non-empty password, so both branches share
        // the same rule.
        Integer passwordError = R.string.password_cant_be_empty;
        LoginFormState state;
        // Ordinal 1 validates the account as a phone number, every other type as a plain account.
        switch (type.ordinal()) {
            case 1: {
                Integer accountError;
                // Checks run in order: "" gives phone_cant_be_empty, "2345" gives invalid_phone,
                // and an 11-character value starting with '1' gives no error.
                if (!isPhoneNotEmpty(getAccount())) {
                    accountError = R.string.phone_cant_be_empty;
                } else if (!isPhoneFormatValid(getAccount())) {
                    accountError = R.string.invalid_phone;
                } else {
                    accountError = null;
                }
                if (isPasswordNotEmpty(getPassword())) {
                    passwordError = null;
                }
                // The validity flag is true only when neither an account error nor a password
                // error is set.
                state = new LoginFormState(null, accountError, passwordError, accountError == null && passwordError == null, 1, null);
                break;
            }
            default: {
                Integer accountError;
                if (isAccountNotEmpty(getAccount())) {
                    accountError = null;
                } else {
                    accountError = R.string.account_cant_be_empty;
                }
                if (isPasswordNotEmpty(getPassword())) {
                    passwordError = null;
                }
                state = new LoginFormState(null, accountError, passwordError, accountError == null && passwordError == null, 1, null);
                break;
            }
        }
        // setValue is the main-thread update of MutableLiveData, so the save methods are expected
        // to be called on the main thread.
        q.setValue(state);
    }

    public final String getAccount() {
        return account;
    }

    public final Context getContext() {
        return (Context) contextRef.get();
    }

    public final MutableLiveData getUiState() {
        return uiState;
    }

    public final LiveData getAppLiveData() {
        return App.Companion.p().getLoginStatus();
    }

    public final String getPassword() {
        return password;
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final UserType getUserType() {
        return userType;
    }

    public final void attach(Context ctx) {
        contextRef = new WeakReference(ctx);
        Context ctx2 = getContext();
        // With no context prefs stays null, and the loads below fall back to empty strings and
        // STUDENT.
        prefs = ctx2 != null ? ctx2.getSharedPreferences("LoginVM", Context.MODE_PRIVATE) : null;
        SharedPreferences v = getPrefs();
        String storedAccount = (v != null ? v.getString("SP_KEY_ACCOUNT", "") : null);
        // Null only when prefs is missing, and it then becomes an empty string.
        account = storedAccount == null ? "" : storedAccount;
        SharedPreferences p = getPrefs();
        String storedPassword = (p != null ? p.getString("SP_KEY_PASSWORD", "") : null);
        password = storedPassword != null ? storedPassword : "";
        UserType.Companion companion = UserType.Companion;
        SharedPreferences pp = getPrefs();
        // A missing key, or no prefs at all, gives the STUDENT code.
        userType = companion.fromCode(pp != null ? pp.getInt("SP_KEY_USER_TYPE", UserType.STUDENT.getCode()) : UserType.STUDENT.getCode());
    }

    public final boolean isAccountNotEmpty(String account) {
        return !StringsKt.isBlank(StringsKt.trim(account).toString());
    }

    public final boolean isPasswordNotEmpty(String password) {
        // Not trimmed here, but the stored password has already been trimmed by savePassword.
        return password.length() > 0;
    }

    public final boolean isPhoneNotEmpty(String account) {
        return !StringsKt.isBlank(StringsKt.trim(account).toString());
    }

    public final boolean isPhoneFormatValid(String account) {
        String v = StringsKt.trim(account).toString();
        // Only the first character and the length of the trimmed text are checked: it must begin
        // with '1' and be exactly 11 characters.
        return StringsKt.startsWith(v, '1', false) && v.length() == 11;
    }

    public final void submitLogin() {
        UserType type = getUserType();
        // STUDENT logs in through the phone call; every other type goes through the type-aware
        // account login.
        switch (type) {
            case STUDENT:
                App.Companion.p().loginWithStudentPhone(getAccount(), getPassword());
                break;
            default:
                App.Companion.p().loginWithUserTypeAccountPassword(getUserType(), getAccount(), getPassword());
                break;
        }
    }

    public final void setAccount(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        saveAccount(v);
    }

    public final void initContext(Context context) {
        attach(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
