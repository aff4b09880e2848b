/*
 * Prepares a WindowControl builder for a WINDOW_TYPE_NSBHOMEWORK window. The nested homework
 * control gets a fixed cid, the HOMEWORK_CONTROL_TYPE_OPEN control type and a position of 1 out of
 * 100, and is then built and stored back on the window.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeworkWindowSetup extends Lambda implements Function1 {
    public static final HomeworkWindowSetup INSTANCE = new HomeworkWindowSetup();

    public HomeworkWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_NSBHOMEWORK);
        // All homework fields are set on this nested builder before setHomework stores the built
        // result.
        TrailModule.HomeworkControl.Builder homeworkBuilder = builder.getHomeworkBuilder();
        homeworkBuilder.setCid("nsbhw_test");
        homeworkBuilder.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN);
        // Total is 100 and current is 1, so the homework opens at item 1 of 100. No bounds check
        // links the two values.
        homeworkBuilder.setTotal(100);
        homeworkBuilder.setCurrent(1);
        builder.setHomework(homeworkBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}
