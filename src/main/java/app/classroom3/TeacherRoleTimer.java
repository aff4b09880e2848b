/*
 * Lowers per-user countdown values held in RoomStateStore.getUpdateTime() while tracked users are
 * present and none of them has the teacher role. addUser and removeUser change the user list under
 * its lock and then recheck the roles. A change of state either starts a repeating CountdownTimer
 * or resets it. Each tick walks the list under the same lock and lowers every user's value by one,
 * stopping at zero.
 */
package app.classroom3;

import app.animation.CountdownTimer;
import app.animation.MutableLiveValue;
import app.welletro.RoomStateStore;
import app.util.CollectionUtilsKt;
import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户计时器
 * <p>
 * 跟踪的用户不为空且其中没有老师时，每秒将各用户的计时值减一
 */
public final class TeacherRoleTimer {

    public final CountdownTimer timer = new CountdownTimer();
    /**
     * True exactly while the timer is scheduled: the list is non-empty and none of its users is a
     * teacher.
     */
    public boolean isTeacher = false;
    public final List userIds = new ArrayList();

    public static final void tickFromTimer(TeacherRoleTimer teacherRoleTimer, long seconds) {
        teacherRoleTimer.tickUsers(seconds);
    }

    public final void tickUsers(long seconds) {
        // The userIds lock is held for the whole walk, so addUser and removeUser wait until a tick
        // finishes.
        synchronized (userIds) {
            for (Object element : this.userIds) {
                String it = (String) element;
                tickUser(it, seconds);
            }
            Unit unit = Unit.INSTANCE;
        }
    }


    public final void tickUser(String userId, long seconds) {
        MutableLiveValue liveValue = RoomStateStore.getUpdateTime().getOrCreate(userId);
        Long value = (Long) liveValue.getValue();
        if (null == value) {
            return;
        }
        // Null or non-positive values are left untouched, and each call lowers the value by
        // exactly 1 whatever seconds is: 3 becomes 2, 1 becomes 0, and 0 gets no further update.
        if (value.longValue() <= 0) {
            return;
        }
        final long newValue = Math.max(0, value.longValue() - 1);
        liveValue.updateValue(newValue);
    }


    public final void addUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");

        synchronized (userIds) {
            CollectionUtilsKt.addIfAbsent(userIds, userId);
            updateTeacherState();
            Unit unit = Unit.INSTANCE;
        }
    }


    public final void removeUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        synchronized (userIds) {
            userIds.remove(userId);
            updateTeacherState();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void updateTeacherState() {
        boolean boolValue = false;
        if (!this.userIds.isEmpty()) {
            // 没有任何用户是老师时才计时
            boolean noTeacher = true;
            for (Object element : this.userIds) {
                String userId = (String) element;
                // Roles are read only when this method runs, so a role that changes later takes
                // effect at the next add or remove.
                if (TrailModule.MemberRole.MEMBER_ROLE_TEACHER == RoomStateStore.getMemberRole().getValue(userId)) {
                    noTeacher = false;
                    break;
                }
            }
            boolValue = noTeacher;
        }
        // Only a change of state touches the timer, so adding more non-teachers while it runs does
        // not schedule it again.
        if (this.isTeacher == boolValue) {
            return;
        }
        this.isTeacher = boolValue;
        if (!boolValue) {
            this.timer.resetTimer();
        } else {
            this.timer.scheduleOnTimer(1000L, 0L, it -> {
                // The timer's period divided by 1000 is passed on as seconds.
                tickFromTimer(this, ((CountdownTimer) it).getPeriod() / 1000);
                return Unit.INSTANCE;
            });
        }
    }
}
