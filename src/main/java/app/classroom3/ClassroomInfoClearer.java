package app.classroom3;

import app.account.ClassroomEntryJob;
import app.animation.JobState;

import l5.m_2;

import u5.p_2;

import app.collections.h_2;
import app.collections.i_2;

public final class ClassroomInfoClearer extends i_2 implements p_2 {

    public static final ClassroomInfoClearer INSTANCE = new ClassroomInfoClearer();

    public ClassroomInfoClearer() {
        super(2);
    }

    @Override
    public Object e(Object obj, Object obj2) {
        apply((ClassroomEntryJob) obj, (JobState) obj2);
        return m_2.a;
    }

    /**
     * Both switches receive an empty string whatever state arrives; only the job is used.
     */
    public final void apply(ClassroomEntryJob it, JobState state) {
        h_2.e(it, "it");
        h_2.e(state, "<anonymous parameter 1>");
        it.switchToInviteCode("");
        it.switchToArrangement("");
    }
}
