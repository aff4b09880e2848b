package app.classroom3;

import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class MuteStateSetter extends i_2 implements l_2 {

    public final boolean muted;

    public MuteStateSetter(boolean z) {
        super(1);
        this.muted = z;
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    public final void apply(String it) {
        h_2.e(it, "it");
        // The muted flag is fixed at construction, so every id passed in receives the same value.
        RoomStateStore.isMutedFlowFor(it).setValue(this.muted);
    }
}
