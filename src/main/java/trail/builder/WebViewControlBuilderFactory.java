package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new WebViewControl builder on every call and never
 * caches one.
 */
public final class WebViewControlBuilderFactory extends i_2 implements a_2 {

    public final static WebViewControlBuilderFactory INSTANCE = new WebViewControlBuilderFactory();

    public WebViewControlBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.WebViewControl.Builder a() {
        return TrailModule.WebViewControl.newBuilder();
    }
}
