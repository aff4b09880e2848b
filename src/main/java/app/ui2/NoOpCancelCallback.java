package app.ui2;

import l5.m_2;
import u5.l_2;
import app.collections.h_2;
import app.collections.i_2;

/**
 * Shared stateless default for ListenerSet's cancel callback; it ignores the floatable it
 * receives.
 */
public final class NoOpCancelCallback extends i_2 implements l_2 {
    public static final NoOpCancelCallback INSTANCE = new NoOpCancelCallback();

    public NoOpCancelCallback() {
        super(1);
    }

    public final void ignoreFloatable(Floatable it) {
        h_2.e(it, "<anonymous parameter 0>");
    }

    @Override
    public Object c(Object p1) {
        ignoreFloatable((Floatable) p1);
        return m_2.a;
    }
}
