/*
 * Sorting rule for lists of member LiveData holders, keyed on the wrapped member's type.
 */
package com.aldalix.onlineclassroom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.aldalix.onlineclassroom.model.ClassroomMemberM
import java.util.Comparator

// Orders member LiveData entries by member type, descending
class MemberTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Swapping o2 and o1 gives descending order; compareValues ranks null lowest, so empty
        // holders and null types sort last.
        return compareValues((o2 as MutableLiveData<ClassroomMemberM?>).value?.type, (o1 as MutableLiveData<ClassroomMemberM?>).value?.type)
    }
}
