/*
 * Singleton callback for the captcha view's rejected event. It logs a warning with the numeric
 * code in brackets followed directly by the message, so code 3 with message "busy" logs "captcha
 * onRejected [3]busy".
 */
package app.facescan;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CaptchaRejectedHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final CaptchaRejectedHandler INSTANCE = new CaptchaRejectedHandler();

    public CaptchaRejectedHandler() {
        super(2);
    }

    @Override
    public Unit invoke(Integer num, String str) {
        onRejected(num.intValue(), str);
        return Unit.INSTANCE;
    }

    public final void onRejected(int i, String msg) {
        Log.w("ChangePhone", "captcha onRejected [" + i + "]" + msg);
    }
}
