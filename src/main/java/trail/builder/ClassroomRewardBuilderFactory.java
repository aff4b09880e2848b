package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new ClassroomRewardControl builder on every call and
 * never caches one.
 */
public final class ClassroomRewardBuilderFactory extends Lambda implements Function0 {

    public final static ClassroomRewardBuilderFactory INSTANCE = new ClassroomRewardBuilderFactory();

    public ClassroomRewardBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.ClassroomRewardControl.Builder invoke() {
        return TrailModule.ClassroomRewardControl.newBuilder();
    }
}
