package app.classroom3;

import com.aldalix.onlineclassroom.App;

import app.account.UserCodeLoader;
import app.animation.JobState;
import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;
import u5.p_2;

import app.collections.h_2;
import app.collections.i_2;

public final class UserCodeResolvedHandler extends i_2 implements p_2 {

    public final l_2 callback;

    public UserCodeResolvedHandler(l_2 function1) {
        super(2);
        this.callback = function1;
    }

    @Override
    public Object e(Object obj, Object obj2) {
        apply((UserCodeLoader) obj, (JobState.Resolved) obj2);
        return m_2.a;
    }

    public final void apply(UserCodeLoader job, JobState.Resolved resolved) {
        h_2.e(job, "job");
        h_2.e(resolved, "<anonymous parameter 1>");
        // The two maps are keyed in opposite directions: user code to user id here, user id to
        // user code on the next line.
        RoomStateStore.getMemberInfoMap().put(job.getUserCode(), job.getUserId());
        RoomStateStore.getLiveVolumeMap().put(job.getUserId(), job.getUserCode());
        // Registration and both map writes finish before the callback receives the user id.
        App.Companion.getUserRegistry().register(job.getUserCode(), job.getUserId(), job.getUserDetail());
        callback.c(job.getUserId());
    }
}
