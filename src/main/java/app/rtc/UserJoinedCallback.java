/*
 * Forwards a remote user's arrival and the engine's elapsed time to one listener's
 * onRemoteUserEnter; the wrapper sends it after adding the uid to joinedUsers and skips uid -1.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserJoinedCallback extends Lambda implements Function1 {

    public final int uid;

    public final int elapsed;

    public UserJoinedCallback(int uid, int elapsed) {
        super(1);
        this.uid = uid;
        this.elapsed = elapsed;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onRemoteUserEnter(this.uid, this.elapsed);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}
