/*
 * Used by exitRoom to report each user still in joinedUsers as gone through onRemoteUserLeave,
 * always with reason 0, since no engine reason exists at that point.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserRemovedCallback extends Lambda implements Function1 {

    public final int uid;

    public UserRemovedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onRemoteUserLeave(this.uid, 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}
