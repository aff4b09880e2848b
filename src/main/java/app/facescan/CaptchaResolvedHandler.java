/*
 * Singleton callback that runs when the user passes the captcha in ChangePhoneFragment. It logs
 * only that the event happened, not the values, and hands the app id, random string and ticket to
 * the repository's fetchBindSmsCode.
 */
package app.facescan;

import android.util.Log;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CaptchaResolvedHandler extends Lambda<Unit> implements Function3<String, String, String, Unit> {
    public static final CaptchaResolvedHandler INSTANCE = new CaptchaResolvedHandler();

    public CaptchaResolvedHandler() {
        super(3);
    }

    @Override
    public Unit invoke(String appId, String randStr, String ticket) {
        onResolved(appId, randStr, ticket);
        return Unit.INSTANCE;
    }

    public final void onResolved(String appId, String randStr, String ticket) {
        Log.d("ChangePhone", "captcha onResolved");
        // Arguments must stay in the order invoke receives them: app id, random string, then
        // ticket.
        App.Companion.getRepository().fetchBindSmsCode(appId, randStr, ticket);
    }
}
