/*
 * One shared, stateless callback for the remember-password box that stores each new state on the
 * account through setRememberPwd. createView sets the box's initial state from isRememberPwd
 * before attaching it.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RememberCheckedListener extends Lambda implements Function1 {
    public static final RememberCheckedListener INSTANCE = new RememberCheckedListener();

    public RememberCheckedListener() {
        super(1);
    }

    public final void onRememberChanged(boolean z) {
        App.Companion.getAccount().setRememberPwd(z);
    }

    @Override
    public Object invoke(Object obj) {
        onRememberChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
