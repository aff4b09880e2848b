/*
 * Predicate that is true for an empty member holder or for one whose member reports itself
 * offline.
 */
package com.aldalix.onlineclassroom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.aldalix.onlineclassroom.model.ClassroomMemberM

private object OfflineMemberFilter : (MutableLiveData<ClassroomMemberM?>) -> Boolean {
    override fun invoke(it: MutableLiveData<ClassroomMemberM?>): Boolean {
        return it.value == null || it.value?.isOffline() == true
    }
}
