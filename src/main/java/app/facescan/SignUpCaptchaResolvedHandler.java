/*
 * Runs when the captcha web view reports success. It receives the app id, random string and
 * ticket, logs the event under the SignUp tag, and asks the account to fetch the sign-up SMS code
 * with those three values. SignUpFragment registers it as the web view's resolved callback, and
 * the result of the code request is shown by that page's job observers.
 */
package app.facescan;

import android.util.Log;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SignUpCaptchaResolvedHandler extends Lambda implements Function3 {

    public static final SignUpCaptchaResolvedHandler INSTANCE = new SignUpCaptchaResolvedHandler();
    private static final String TAG = "SignUp";

    SignUpCaptchaResolvedHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object appId, Object randStr, Object ticket) {
        this.onCaptchaResolved((String)appId, (String)randStr, (String)ticket);
        return Unit.INSTANCE;
    }

    public final void onCaptchaResolved(String appId, String randStr, String ticket) {
        // All three values are required, so a null fails here before any request is made.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(randStr, "randStr");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Log.d(TAG, "captcha onResolved");
        App.Companion.getAccount().fetchSignUpSmsCode(appId, randStr, ticket);
    }
}
