package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new DevicesProps builder on every call and never caches
 * one.
 */
public final class DevicesPropsBuilderFactory extends i_2 implements a_2 {

    public final static DevicesPropsBuilderFactory INSTANCE = new DevicesPropsBuilderFactory();

    public DevicesPropsBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.DevicesProps.Builder a() {
        return TrailModule.DevicesProps.newBuilder();
    }
}
