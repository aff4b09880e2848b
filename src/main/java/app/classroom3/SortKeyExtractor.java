package app.classroom3;

import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class SortKeyExtractor extends i_2 implements l_2 {

    public static final SortKeyExtractor INSTANCE = new SortKeyExtractor();

    public SortKeyExtractor() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        return sortKey((ClassroomMemberM) obj);
    }

    public final Comparable sortKey(ClassroomMemberM it) {
        h_2.e(it, "it");
        // Ids without a stored value get Long.MAX_VALUE - 1, so they sort after every smaller
        // stored value.
        return (Comparable) RoomStateStore.getNoTimeoutStore().getValueOrDefault(it.getId(), Long.valueOf(Long.MAX_VALUE - 1));
    }
}
