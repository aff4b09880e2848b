/*
 * Each invoke of the shared instance returns a new MutableLiveValue holding a new
 * JobState.Resolved, so callers start resolved and never share a holder.
 */
package app.classroom3;

import app.animation.JobState;
import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TrtcWarningStateFactory extends Lambda implements Function0 {
    public static final TrtcWarningStateFactory INSTANCE = new TrtcWarningStateFactory();

    public TrtcWarningStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        return new MutableLiveValue(new JobState.Resolved(null, null, 3, null));
    }
}
