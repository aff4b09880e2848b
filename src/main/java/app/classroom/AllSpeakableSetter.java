package app.classroom;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class AllSpeakableSetter extends i_2 implements l_2 {
    public static final AllSpeakableSetter INSTANCE = new AllSpeakableSetter();

    public AllSpeakableSetter() {
        super(1);
    }

    /**
     * The flag goes to setAllSpeakable unchanged, with no local state kept.
     */
    public final void applyFlag(boolean flag) {
        DevWindowTest.setAllSpeakable(flag);
    }

    /**
     * A null argument fails on unboxing; a non-Boolean throws ClassCastException.
     */
    @Override
    public Object c(Object o) {
        applyFlag(((Boolean) o).booleanValue());
        return m_2.a;
    }
}
