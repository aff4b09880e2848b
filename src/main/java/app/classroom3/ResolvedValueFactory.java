package app.classroom3;

import app.animation.JobState;
import app.animation.MutableLiveValue;

import app.collections.i_2;

public final class ResolvedValueFactory extends i_2 implements u5.a_2 {
    public static final ResolvedValueFactory INSTANCE = new ResolvedValueFactory();

    public ResolvedValueFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue a() {
        return new MutableLiveValue(new JobState.Resolved(null, null, 3, null));
    }
}
