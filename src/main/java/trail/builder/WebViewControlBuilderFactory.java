package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new WebViewControl builder on every call and never
 * caches one.
 */
public final class WebViewControlBuilderFactory extends Lambda implements Function0 {

    public final static WebViewControlBuilderFactory INSTANCE = new WebViewControlBuilderFactory();

    public WebViewControlBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.WebViewControl.Builder invoke() {
        return TrailModule.WebViewControl.newBuilder();
    }
}
