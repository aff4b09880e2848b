package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new MicConnection builder on every call and never
 * caches one.
 */
public final class MicConnectionBuilderFactory extends Lambda implements Function0 {

    public final static MicConnectionBuilderFactory INSTANCE = new MicConnectionBuilderFactory();

    public MicConnectionBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.MicConnection.Builder invoke() {
        return TrailModule.MicConnection.newBuilder();
    }
}
