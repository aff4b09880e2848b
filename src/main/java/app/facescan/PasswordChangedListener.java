/*
 * Stateless shared text callback for the first password field. Each new string is passed unchanged
 * to the account's onSignUpPasswordChanged.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PasswordChangedListener extends Lambda implements Function1 {

    public final static PasswordChangedListener INSTANCE = new PasswordChangedListener();

    PasswordChangedListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The value is cast to String, and Unit is returned as Function1 requires.
        this.onPasswordChanged((String)value);
        return Unit.INSTANCE;
    }

    public final void onPasswordChanged(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
         App.Companion.getAccount().onSignUpPasswordChanged(it);
    }

}
