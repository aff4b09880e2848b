/*
 * Sort-key selector for classroom members. It looks up each member's role by id in the
 * RoomStateStore role map and returns the negated role number. A sort ascending by this key
 * therefore lists higher role numbers first.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberRoleKey extends Lambda implements Function1 {

    public static final MemberRoleKey INSTANCE = new MemberRoleKey();

    public MemberRoleKey() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The key is the int from roleKey boxed as an Integer, so keys compare numerically.
        return roleKey((ClassroomMemberM) obj);
    }

    public final Comparable roleKey(ClassroomMemberM it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Negated so higher role numbers sort first in ascending order: 3 becomes -3, ahead of 1
        // as -1. Unknown ids use MEMBER_ROLE_INVALID.
        return -((TrailModule.MemberRole) RoomStateStore.getMemberRole().getValueOrDefault(it.getId(), TrailModule.MemberRole.MEMBER_ROLE_INVALID)).getNumber();
    }
}
