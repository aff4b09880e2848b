package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new MicConnection builder on every call and never
 * caches one.
 */
public final class MicConnectionBuilderFactory extends i_2 implements a_2 {

    public final static MicConnectionBuilderFactory INSTANCE = new MicConnectionBuilderFactory();

    public MicConnectionBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.MicConnection.Builder a() {
        return TrailModule.MicConnection.newBuilder();
    }
}
