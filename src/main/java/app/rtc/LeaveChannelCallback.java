/*
 * Stateless singleton that calls onLeave(0) on one listener; the wrapper reuses INSTANCE for every
 * onLeaveChannel event, after resetting its remote-audio mute flag.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LeaveChannelCallback extends Lambda implements Function1 {
    public static final LeaveChannelCallback INSTANCE = new LeaveChannelCallback();

    public LeaveChannelCallback() {
        super(1);
    }

    public final void invoke(RtcEventListener listener) {
        listener.onLeave(0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}
