/*
 * Shows the user a failure message when fetching a class's detail fails. The shared singleton is a
 * two-argument function that ignores the job and passes the job state, the application instance
 * and the class-detail failure string resource to showResultResId.
 */
package app.classroom3;

import app.account.ClassCourseInfoJob;
import app.animation.JobState;
import app.display.AppUtilsKt;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClassDetailErrorHandler extends Lambda<Unit> implements Function2<ClassCourseInfoJob, JobState, Unit> {
    public static final ClassDetailErrorHandler INSTANCE = new ClassDetailErrorHandler();

    public ClassDetailErrorHandler() {
        // The arity passed to Lambda is 2 because invoke takes both the job and its state.
        super(2);
    }

    @Override
    public Unit invoke(ClassCourseInfoJob classCourseInfoJob, JobState jobState) {
        showDetailError(classCourseInfoJob, jobState);
        return Unit.INSTANCE;
    }

    public final void showDetailError(ClassCourseInfoJob classCourseInfoJob, JobState it) {
        AppUtilsKt.showResultResId(it, App.Companion.getInstance(), R.string.failed_to_fetch_class_detail);
    }
}
