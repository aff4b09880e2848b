package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new SwitchChannel builder on every call and never
 * caches one.
 */
public final class SwitchChannelBuilderFactory extends i_2 implements a_2 {

    public final static SwitchChannelBuilderFactory INSTANCE = new SwitchChannelBuilderFactory();

    public SwitchChannelBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.SwitchChannel.Builder a() {
        return TrailModule.SwitchChannel.newBuilder();
    }
}
