package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class RoleKeyExtractor extends i_2 implements l_2 {

    public static final RoleKeyExtractor INSTANCE = new RoleKeyExtractor();

    public RoleKeyExtractor() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        return roleKey((ClassroomMemberM) obj);
    }

    public final Comparable roleKey(ClassroomMemberM it) {
        h_2.e(it, "it");
        // Negated so higher role numbers sort first in ascending order: 3 becomes -3, ahead of 1
        // as -1. Unknown ids use MEMBER_ROLE_INVALID.
        return -((TrailModule.MemberRole) RoomStateStore.getMemberRole().getValueOrDefault(it.getId(), TrailModule.MemberRole.MEMBER_ROLE_INVALID)).getNumber();
    }
}
