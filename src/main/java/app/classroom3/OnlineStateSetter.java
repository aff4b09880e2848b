package app.classroom3;

import app.classroom2.OnlineState;
import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class OnlineStateSetter extends i_2 implements l_2 {

    public static final OnlineStateSetter INSTANCE = new OnlineStateSetter();

    public OnlineStateSetter() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    /**
     * Marks the given user id ONLINE. The id is the only input, so one shared instance serves all
     * callers.
     */
    public final void apply(String it) {
        h_2.e(it, "it");
        RoomStateStore.roomStateFlowFor(it).updateValue(OnlineState.ONLINE);
    }
}
