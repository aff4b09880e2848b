package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import java.util.Iterator;
import java.util.List;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

/**
 * Fills a mic-connection message that stops every id in the given list.
 */
public final class StopMicConnectionBuilder extends i_2 implements l_2 {

    public final List targetIds;

    public StopMicConnectionBuilder(List list) {
        super(1);
        this.targetIds = list;
    }

    @Override
    public Object c(Object obj) {
        apply((TrailModule.MicConnection.Builder) obj);
        return m_2.a;
    }

    public final void apply(TrailModule.MicConnection.Builder msg) {
        h_2.e(msg, "msg");
        // Ids are added in list order. An empty list adds no targets, but the type is still set.
        Iterator it = targetIds.iterator();
        while (it.hasNext()) {
            String strNext = (String) it.next();
            msg.addTargetId(strNext);
        }
        msg.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_STOP);
    }
}
