/*
 * Shows the user a failure message when fetching a class's member list fails. The shared singleton
 * ignores the job and passes the job state, the application instance and the member-list failure
 * string resource to showResultResId.
 */
package app.classroom3;

import app.account.ClassCourseMembersJob;
import app.animation.JobState;
import app.display.AppUtilsKt;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClassMemberErrorHandler extends Lambda<Unit> implements Function2<ClassCourseMembersJob, JobState, Unit> {
    public static final ClassMemberErrorHandler INSTANCE = new ClassMemberErrorHandler();

    public ClassMemberErrorHandler() {
        // The arity passed to Lambda is 2 because invoke takes both the job and its state.
        super(2);
    }

    @Override
    public Unit invoke(ClassCourseMembersJob handler, JobState errorHandler) {
        showMemberError(handler, errorHandler);
        return Unit.INSTANCE;
    }

    public final void showMemberError(ClassCourseMembersJob errorHandler, JobState it) {
        AppUtilsKt.showResultResId(it, App.Companion.getInstance(), R.string.failed_to_fetch_class_member_list);
    }
}
