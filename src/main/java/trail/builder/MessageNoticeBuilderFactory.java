package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new MessageNotice builder on every call and never
 * caches one.
 */
public final class MessageNoticeBuilderFactory extends Lambda implements Function0 {

    public final static MessageNoticeBuilderFactory INSTANCE = new MessageNoticeBuilderFactory();

    public MessageNoticeBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.MessageNotice.Builder invoke() {
        return TrailModule.MessageNotice.newBuilder();
    }
}
