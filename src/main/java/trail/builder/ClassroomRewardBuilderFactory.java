package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new ClassroomRewardControl builder on every call and
 * never caches one.
 */
public final class ClassroomRewardBuilderFactory extends i_2 implements a_2 {

    public final static ClassroomRewardBuilderFactory INSTANCE = new ClassroomRewardBuilderFactory();

    public ClassroomRewardBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.ClassroomRewardControl.Builder a() {
        return TrailModule.ClassroomRewardControl.newBuilder();
    }
}
