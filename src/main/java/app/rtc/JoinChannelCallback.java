/*
 * Reports a successful channel join to one listener as onEnterSuccess with only the elapsed time;
 * the channel name and uid from the engine event are not carried.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JoinChannelCallback extends Lambda implements Function1 {

    public final int elapsed;

    public JoinChannelCallback(int elapsed) {
        super(1);
        this.elapsed = elapsed;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onEnterSuccess(this.elapsed);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}
