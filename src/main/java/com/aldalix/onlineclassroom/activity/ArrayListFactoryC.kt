/*
 * Returns a new, empty ArrayList of TouchablePair each time it is invoked.
 */
package com.aldalix.onlineclassroom.activity

import java.util.ArrayList

object ArrayListFactoryC : () -> MutableList<ClassroomActivity.TouchablePair> {
   override fun invoke() = ArrayList<ClassroomActivity.TouchablePair>()
}
