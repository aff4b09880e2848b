/*
 * Sets up a WindowControl builder for a WINDOW_TYPE_NSBCOURSEWARE window. The nested courseware
 * control gets a fixed cid, the CCT_OPEN action and a page position, and is then built and stored
 * on the window builder.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoursewareWindowSetup extends Lambda implements Function1 {
    public static final CoursewareWindowSetup INSTANCE = new CoursewareWindowSetup();

    public CoursewareWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        // Throws on a null builder, so nothing is written in that case.
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_NSBCOURSEWARE);
        TrailModule.CoursewareControl.Builder coursewareControlBuilder = builder.getCoursewareBuilder();
        coursewareControlBuilder.setCid("nsbcw_test");
        coursewareControlBuilder.setControlType(TrailModule.CoursewareControlType.CCT_OPEN);
        // Page values are passed as floats, so the window opens at page 1.0 of 100.0. Nothing here
        // keeps the current page within the total.
        coursewareControlBuilder.setTotalPage(100.0f);
        coursewareControlBuilder.setCurrentPage(1.0f);
        builder.setCourseware(coursewareControlBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}
