package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new OperationMessage builder on every call and never
 * caches one.
 */
public final class OperationMessageBuilderFactory extends Lambda implements Function0 {

    public final static OperationMessageBuilderFactory INSTANCE = new OperationMessageBuilderFactory();

    public OperationMessageBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.OperationMessage.Builder invoke() {
        return TrailModule.OperationMessage.newBuilder();
    }
}
