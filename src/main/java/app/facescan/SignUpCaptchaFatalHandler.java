/*
 * Logs a fatal captcha error under the SignUp tag as a one-argument Kotlin function, used through
 * its shared INSTANCE.
 */
package app.facescan;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fatal captcha handler. It only logs the error text, and the account is not informed.
 */
final class SignUpCaptchaFatalHandler extends Lambda implements Function1 {

    public static final SignUpCaptchaFatalHandler INSTANCE = new SignUpCaptchaFatalHandler();
    private static final String TAG = "SignUp";

    SignUpCaptchaFatalHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        // The argument is cast to String, so a value of another type throws ClassCastException
        // before anything is logged.
        this.onCaptchaFatal((String)error);
        return Unit.INSTANCE;
    }
    public final void onCaptchaFatal(String error) {
        // A null error throws here, so no log line is written for it.
        Intrinsics.checkNotNullParameter(error, "error");
        Log.w(TAG, "captcha onFatal " + error);
    }
}
