/*
 * Stateless shared text callback for the verification code field. Each new string is passed
 * unchanged to the account's onSignUpCodeChanged.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VfCodeChangedListener extends Lambda implements Function1 {
    public static final VfCodeChangedListener INSTANCE = new VfCodeChangedListener();

    VfCodeChangedListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The value is cast to String, and Unit is returned as the Function1 contract requires.
        this.onVfCodeChanged((String)value);
        return Unit.INSTANCE;
    }

    public final void onVfCodeChanged(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        App.Companion.getAccount().onSignUpCodeChanged(it);
    }
}
