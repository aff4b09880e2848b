package app.classroom3;

import app.classroom2.OnlineState;
import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class OfflineStateSetter extends i_2 implements l_2 {

    public static final OfflineStateSetter INSTANCE = new OfflineStateSetter();

    public OfflineStateSetter() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    /**
     * Marks the given user id OFFLINE. No state is kept, so one shared instance serves every
     * caller.
     */
    public final void apply(String userId) {
        h_2.e(userId, "userId");
        RoomStateStore.roomStateFlowFor(userId).updateValue(OnlineState.OFFLINE);
    }
}
