/*
 * Singleton text-change callback for the change-phone password field. It forwards each new text
 * unchanged to the repository's onRegisterPasswordChanged and keeps no copy of its own.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordInputAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final PasswordInputAction INSTANCE = new PasswordInputAction();

    public PasswordInputAction() {
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        onInput(str);
        return Unit.INSTANCE;
    }

    public final void onInput(String it) {
        App.Companion.getRepository().onRegisterPasswordChanged(it);
    }
}
