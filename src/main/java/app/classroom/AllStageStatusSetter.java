package app.classroom;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class AllStageStatusSetter extends i_2 implements l_2 {
    public static final AllStageStatusSetter INSTANCE = new AllStageStatusSetter();

    public AllStageStatusSetter() {
        super(1);
    }

    /**
     * The flag goes to setAllStageStatus unchanged, with no local state kept.
     */
    public final void applyFlag(boolean flag) {
        DevWindowTest.setAllStageStatus(flag);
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
