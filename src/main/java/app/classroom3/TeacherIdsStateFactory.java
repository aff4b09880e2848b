package app.classroom3;

import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class TeacherIdsStateFactory extends Lambda implements Function0 {
    public static final TeacherIdsStateFactory INSTANCE = new TeacherIdsStateFactory();

    public TeacherIdsStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        // Each call seeds a new holder from CollectionsKt.emptyList(), so holders are never shared.
        return new MutableLiveValue(CollectionsKt.emptyList());
    }
}
