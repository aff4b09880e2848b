package app.classroom3;

import app.classroom2.ConnectionState;
import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class ConnectionStateSetter extends i_2 implements l_2 {

    public final boolean connected;

    public ConnectionStateSetter(boolean z) {
        super(1);
        this.connected = z;
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    public final void apply(String it) {
        h_2.e(it, "it");
        // The flag is fixed at construction and converted on every call, so all ids get the same
        // state.
        RoomStateStore.connectionStateFlowFor(it).updateValue(ConnectionState.Companion.fromBoolean(this.connected));
    }
}
