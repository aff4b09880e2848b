/*
 * One shared, zero-argument action run by the fragment's loginRunner. It logs a debug line, then
 * asks the account to log in with the phone and password it already holds, since no arguments are
 * passed.
 */
package app.facescan;

import android.util.Log;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartLoginAction extends Lambda implements Function0 {
    public static final StartLoginAction INSTANCE = new StartLoginAction();

    public StartLoginAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        startLogin();
        return Unit.INSTANCE;
    }

    public final void startLogin() {
        Log.d("PhonePwdLogin", "startLogin");
        App.Companion.getAccount().loginWithPhoneAndPassword();
    }
}
