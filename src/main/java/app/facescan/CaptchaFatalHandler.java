/*
 * Shared singleton callback for the captcha view's fatal event, which only writes the error text
 * to the Android log as a warning under the ChangePhone tag.
 */
package app.facescan;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CaptchaFatalHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public static final CaptchaFatalHandler INSTANCE = new CaptchaFatalHandler();

    public CaptchaFatalHandler() {
        // Arity 1 matches the single error string that invoke receives.
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        onFatal(str);
        return Unit.INSTANCE;
    }

    public final void onFatal(String error) {
        Log.w("ChangePhone", "captcha onFatal " + error);
    }
}
