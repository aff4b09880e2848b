package app.ui2;

import l5.m_2;
import u5.a_2;
import app.collections.i_2;

/**
 * Default end action for fadeOut$default, so onEndAction is never null.
 */
public final class NoOpEndAction extends i_2 implements a_2 {
    public static final NoOpEndAction INSTANCE = new NoOpEndAction();

    public NoOpEndAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object a() {
        doNothing();
        return m_2.a;
    }
}
