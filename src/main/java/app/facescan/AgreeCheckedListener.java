/*
 * One shared, stateless callback that copies each new state of the agreement checkbox into the
 * account through setLoginPanelEnabled.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AgreeCheckedListener extends Lambda implements Function1 {
    public static final AgreeCheckedListener INSTANCE = new AgreeCheckedListener();

    public AgreeCheckedListener() {
        super(1);
    }

    public final void onAgreeChanged(boolean z) {
        App.Companion.getAccount().setLoginPanelEnabled(z);
    }

    @Override
    public Object invoke(Object obj) {
        // The Boolean argument is unboxed, so a null argument would throw.
        onAgreeChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
