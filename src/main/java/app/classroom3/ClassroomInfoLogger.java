package app.classroom3;

import app.account.ClassroomEntryJob;
import app.animation.JobState;

import l5.m_2;

import u5.p_2;

import app.collections.h_2;
import app.collections.i_2;

public final class ClassroomInfoLogger extends i_2 implements p_2 {

    public final ClassroomViewModel viewModel;

    public ClassroomInfoLogger(ClassroomViewModel classroomViewModel) {
        super(2);
        this.viewModel = classroomViewModel;
    }

    @Override
    public Object e(Object obj, Object obj2) {
        apply((ClassroomEntryJob) obj, (JobState) obj2);
        return m_2.a;
    }

    /**
     * Logs every state of the classroom job under the ClassroomGVM tag through logError; the job
     * argument is never read.
     */
    public final void apply(ClassroomEntryJob job, JobState it) {
        h_2.e(job, "<anonymous parameter 0>");
        h_2.e(it, "it");
        this.viewModel.logError("ClassroomGVM", "ClassroomInfoJob " + it);
    }
}
