/*
 * Orders classroom members in ascending order of the value each member id maps to in the
 * room-state invalid-timestamp store.
 */
package app.classroom3;

import java.util.Comparator;

import app.animation.KeyedStore;
import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;
import kotlin.comparisons.ComparisonsKt;

public final class MemberRoleComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ClassroomMemberM first = (ClassroomMemberM) a;
        KeyedStore store = RoomStateStore.getInvalidTimestamp();
        String firstId = first.getId();
        // members without a stored timestamp sort last
        Long fallback = Long.MAX_VALUE - 1;
        Long firstValue = (Long) store.getValueOrDefault(firstId, fallback);
        ClassroomMemberM second = (ClassroomMemberM) b;
        // Example: a stored 100 against an absent id compares 100 with Long.MAX_VALUE - 1, which
        // gives a negative result, so the member with the stored value comes first.
        return ComparisonsKt.compareValues(firstValue, (Long) RoomStateStore.getInvalidTimestamp().getValueOrDefault(second.getId(), fallback));
    }
}
