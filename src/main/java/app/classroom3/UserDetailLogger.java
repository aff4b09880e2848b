package app.classroom3;

import app.account.UserCodeLoader;
import app.animation.JobState;

import l5.m_2;

import u5.p_2;

import app.collections.h_2;
import app.collections.i_2;

public final class UserDetailLogger extends i_2 implements p_2 {

    /**
     * Holds no fields, so one instance is shared by every caller.
     */
    public static final UserDetailLogger INSTANCE = new UserDetailLogger();

    public UserDetailLogger() {
        super(2);
    }

    @Override
    public Object e(Object obj, Object obj2) {
        apply((UserCodeLoader) obj, (JobState) obj2);
        return m_2.a;
    }

    /**
     * Logs every job state it receives under the ClassroomGVM tag; the job argument is never read.
     */
    public final void apply(UserCodeLoader job, JobState it) {
        h_2.e(job, "<anonymous parameter 0>");
        h_2.e(it, "it");
        ClassroomViewModel.getLogger().log("ClassroomGVM", "UserDetailByUserCodeJob " + it);
    }
}
