package app.classroom.monitor;

import android.util.Log;

import app.account.DeviceReportJob;
import app.animation.JobState;
import l5.m_2;
import u5.p_2;
import app.collections.h_2;
import app.collections.i_2;

/**
 * Shared observer that logs every state of a device report job at warning level. Unlike the commit
 * callback, it accepts any JobState, not only success.
 */
public final class CommitJobLogger extends i_2 implements p_2 {
    public static final CommitJobLogger INSTANCE = new CommitJobLogger();

    public CommitJobLogger() {
        super(2);
    }

    @Override
    public Object e(Object o, Object o1) {
        invoke((DeviceReportJob) o, (JobState) o1);
        return m_2.a;
    }

    public final void invoke(DeviceReportJob anonymousParameter0, JobState it) {
        h_2.e(anonymousParameter0, "<anonymous parameter 0>");
        h_2.e(it, "it");
        Log.w("DeviceWatcher", "DeviceInfoCommitJob " + it);
    }
}
