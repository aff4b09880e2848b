/*
 * One shared, stateless text callback that forwards every new password text to the account through
 * onLoginPasswordChanged. No validation happens here; errors are shown by applyState.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordTextChangedListener extends Lambda implements Function1 {
    public static final PasswordTextChangedListener INSTANCE = new PasswordTextChangedListener();

    public PasswordTextChangedListener() {
        super(1);
    }

    public final void onPasswordChanged(String str) {
        App.Companion.getAccount().onLoginPasswordChanged(str);
    }

    @Override
    public Object invoke(Object obj) {
        onPasswordChanged((String) obj);
        return Unit.INSTANCE;
    }
}
