package app.classroom3;

import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StudentIdsStateFactory extends Lambda implements Function0 {
    public static final StudentIdsStateFactory INSTANCE = new StudentIdsStateFactory();

    public StudentIdsStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        // Each call seeds its own holder from CollectionsKt.emptyList(); no instance is reused.
        return new MutableLiveValue(CollectionsKt.emptyList());
    }
}
