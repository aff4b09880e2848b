package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new MessageNotice builder on every call and never
 * caches one.
 */
public final class MessageNoticeBuilderFactory extends i_2 implements a_2 {

    public final static MessageNoticeBuilderFactory INSTANCE = new MessageNoticeBuilderFactory();

    public MessageNoticeBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.MessageNotice.Builder a() {
        return TrailModule.MessageNotice.newBuilder();
    }
}
