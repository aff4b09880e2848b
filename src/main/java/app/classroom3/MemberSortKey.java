/*
 * Gives each classroom member a sort key: the value that RoomStateStore.getTimestamp() holds for
 * the member's id, or a large fallback when none is stored. One shared instance serves as a
 * one-argument function.
 */
package app.classroom3;

import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberSortKey extends Lambda implements Function1 {

    public static final MemberSortKey INSTANCE = new MemberSortKey();

    public MemberSortKey() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-ClassroomMemberM argument fails this cast with a ClassCastException before any
        // lookup happens.
        return sortKey((ClassroomMemberM) obj);
    }

    public final Comparable sortKey(ClassroomMemberM it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Ids without a stored value get Long.MAX_VALUE - 1, so they sort after every smaller
        // stored value.
        return (Comparable) RoomStateStore.getTimestamp().getValueOrDefault(it.getId(), Long.valueOf(Long.MAX_VALUE - 1));
    }
}
