package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new SwitchChannel builder on every call and never
 * caches one.
 */
public final class SwitchChannelBuilderFactory extends Lambda implements Function0 {

    public final static SwitchChannelBuilderFactory INSTANCE = new SwitchChannelBuilderFactory();

    public SwitchChannelBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.SwitchChannel.Builder invoke() {
        return TrailModule.SwitchChannel.newBuilder();
    }
}
