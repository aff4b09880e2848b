package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class PptWindowSetup extends i_2 implements l_2 {
    public static final PptWindowSetup INSTANCE = new PptWindowSetup();

    public PptWindowSetup() {
        super(1);
    }

    /**
     * Fills a PPT control with a fixed id and source, 100 pages in total, opening on page 1.
     */
    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        h_2.e(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_AUDIO);
        TrailModule.PptControl.Builder pptControlBuilder = builder.getPptBuilder();
        pptControlBuilder.setCid("ppt_test");
        pptControlBuilder.setControlType(TrailModule.PptControlType.PCT_OPEN);
        pptControlBuilder.setUri("https://storage.example/123.pptx");
        pptControlBuilder.setTotalPage(100);
        pptControlBuilder.setCurrentPage(1);
        // build() freezes these values, so PPT fields changed after this line are not sent.
        builder.setPpt(pptControlBuilder.build());
    }

    @Override
    public Object c(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return m_2.a;
    }
}
