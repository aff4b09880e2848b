/*
 * Fills a MicConnection message builder for cancelling: every id in targetIds is appended as a
 * target id, in list order, and the type is set to cancel.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelMicTargetsConfig extends Lambda implements Function1 {

    /**
     * Held by reference, not copied, so changes made to the list before apply runs are reflected
     * in the message.
     */
    public final List targetIds;

    public CancelMicTargetsConfig(List list) {
        super(1);
        this.targetIds = list;
    }

    @Override
    public Object invoke(Object obj) {
        apply((TrailModule.MicConnection.Builder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(TrailModule.MicConnection.Builder msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // With an empty list no target id is added, but the cancel type is still set; a non-String
        // element fails the cast.
        Iterator it = targetIds.iterator();
        while (it.hasNext()) {
            String strNext = (String) it.next();
            msg.addTargetId(strNext);
        }
        msg.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_CANCEL);
    }
}
