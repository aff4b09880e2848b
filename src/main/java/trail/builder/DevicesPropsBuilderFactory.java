package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new DevicesProps builder on every call and never caches
 * one.
 */
public final class DevicesPropsBuilderFactory extends Lambda implements Function0 {

    public final static DevicesPropsBuilderFactory INSTANCE = new DevicesPropsBuilderFactory();

    public DevicesPropsBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.DevicesProps.Builder invoke() {
        return TrailModule.DevicesProps.newBuilder();
    }
}
