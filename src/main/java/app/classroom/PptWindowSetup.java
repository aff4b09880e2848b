/*
 * Prepares a WindowControl builder for a WINDOW_TYPE_PPT window. The nested PPT control gets a
 * fixed cid, the PCT_OPEN action, a fixed presentation URI and a position of page 1 of 100. It is
 * then built and stored on the window builder.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PptWindowSetup extends Lambda implements Function1 {
    public static final PptWindowSetup INSTANCE = new PptWindowSetup();

    public PptWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_PPT);
        TrailModule.PptControl.Builder pptControlBuilder = builder.getPptBuilder();
        pptControlBuilder.setCid("ppt_test");
        pptControlBuilder.setControlType(TrailModule.PptControlType.PCT_OPEN);
        // The URI is a fixed value, and this code does not check that it is reachable.
        pptControlBuilder.setUri("https://storage.example/123.pptx");
        // Total and current pages are set independently, so no check keeps current within total.
        pptControlBuilder.setTotalPage(100);
        pptControlBuilder.setCurrentPage(1);
        builder.setPpt(pptControlBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}
