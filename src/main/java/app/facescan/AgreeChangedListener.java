/*
 * Stateless shared callback for the sign-up page's agreement checkbox that forwards each checked
 * value to the account's setSmsPanelEnabled.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AgreeChangedListener extends Lambda implements Function1 {
    public static final AgreeChangedListener INSTANCE = new AgreeChangedListener();

    AgreeChangedListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The value arrives boxed, so it is cast and unboxed before forwarding.
        this.onAgreeChanged(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onAgreeChanged(boolean it) {
        App.Companion.getAccount().setSmsPanelEnabled(it);
    }
}
