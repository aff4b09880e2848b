/*
 * Singleton text-change callback for the phone field of ChangePhoneFragment, passing each new text
 * unchanged to the repository's onBindPhoneChanged. The screen draws its field errors from the
 * form state flow.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneInputAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final PhoneInputAction INSTANCE = new PhoneInputAction();

    public PhoneInputAction() {
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        onInput(str);
        return Unit.INSTANCE;
    }

    public final void onInput(String it) {
        App.Companion.getRepository().onBindPhoneChanged(it);
    }
}
