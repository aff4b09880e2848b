/*
 * Returns a new, empty ArrayList of TouchablePair on every invocation.
 */
package com.aldalix.onlineclassroom.activity

import java.util.ArrayList

object ArrayListFactory : () -> MutableList<ClassroomActivity.TouchablePair> {
   override fun invoke() = ArrayList<ClassroomActivity.TouchablePair>()
}
