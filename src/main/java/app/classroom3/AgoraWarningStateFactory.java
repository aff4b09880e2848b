/*
 * Shared Function0 whose invoke builds a new MutableLiveValue holding a fresh JobState.Resolved on
 * every call, as the error-state factory does.
 */
package app.classroom3;

import app.animation.JobState;
import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AgoraWarningStateFactory extends Lambda implements Function0 {
    public static final AgoraWarningStateFactory INSTANCE = new AgoraWarningStateFactory();

    public AgoraWarningStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        return new MutableLiveValue(new JobState.Resolved(null, null, 3, null));
    }
}
