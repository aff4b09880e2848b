/*
 * Logs a rejected captcha's code and message under the SignUp tag as a two-argument Kotlin
 * function, used through its shared INSTANCE.
 */
package app.facescan;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Rejected captcha handler. It only logs the code and message, and nothing is passed to the
 * account.
 */
final class SignUpCaptchaRejectedHandler extends Lambda implements Function2 {

    public static final SignUpCaptchaRejectedHandler INSTANCE = new SignUpCaptchaRejectedHandler();
    private static final String TAG = "SignUp";

    SignUpCaptchaRejectedHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
        // The code may arrive as any boxed Number and is narrowed with intValue; the message must
        // be a String or the cast throws.
        this.onCaptchaRejected(((Number)code).intValue(), (String)msg);
        return Unit.INSTANCE;
    }
    public final void onCaptchaRejected(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // No separator follows the bracket, so code 5 with message "busy" logs as "captcha
        // onRejected [5]busy".
        Log.w(TAG, "captcha onRejected [" + code + "]" + msg);
    }
}
