package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new OperationMessage builder on every call and never
 * caches one.
 */
public final class OperationMessageBuilderFactory extends i_2 implements a_2 {

    public final static OperationMessageBuilderFactory INSTANCE = new OperationMessageBuilderFactory();

    public OperationMessageBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.OperationMessage.Builder a() {
        return TrailModule.OperationMessage.newBuilder();
    }
}
