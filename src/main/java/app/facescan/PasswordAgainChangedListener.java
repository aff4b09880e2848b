/*
 * Stateless shared text callback for the repeat-password field. Each new string is forwarded to
 * the account as the sign-up confirm password, with no checking or trimming here.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PasswordAgainChangedListener extends Lambda implements Function1 {
    public static final PasswordAgainChangedListener INSTANCE = new PasswordAgainChangedListener();

    PasswordAgainChangedListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The watcher hands over a plain Object, so it is cast to String, and Unit satisfies the
        // Function1 contract.
        this.onPasswordAgainChanged((String)value);
        return Unit.INSTANCE;
    }

    public final void onPasswordAgainChanged(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        App.Companion.getAccount().onSignUpConfirmPasswordChanged(it);
    }
}
