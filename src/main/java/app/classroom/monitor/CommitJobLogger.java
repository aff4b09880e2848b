/*
 * Logs every state change of a device report job as a warning under the DeviceWatcher tag;
 * DeviceWatcher.sendReport attaches the single shared INSTANCE to each job through observeAlways.
 */
package app.classroom.monitor;

import android.util.Log;

import app.account.DeviceReportJob;
import app.animation.JobState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommitJobLogger extends Lambda implements Function2 {
    public static final CommitJobLogger INSTANCE = new CommitJobLogger();

    public CommitJobLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Bridge from the untyped Function2 call: casts both arguments and returns Unit, so an
        // argument of the wrong type fails here with ClassCastException.
        invoke((DeviceReportJob) o, (JobState) o1);
        return Unit.INSTANCE;
    }

    public final void invoke(DeviceReportJob anonymousParameter0, JobState it) {
        Intrinsics.checkNotNullParameter(anonymousParameter0, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(it, "it");
        Log.w("DeviceWatcher", "DeviceInfoCommitJob " + it);
    }
}
