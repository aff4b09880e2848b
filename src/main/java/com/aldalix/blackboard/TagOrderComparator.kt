/*
 * Orders views by ascending Int tag, treating a missing or non-Int tag as 0.
 */
package com.aldalix.blackboard

import android.view.View

class TagOrderComparator : Comparator<View> {
    override fun compare(v1: View, v2: View) = compareValues(
        v1.tag as? Int ?: 0,
        v2.tag as? Int ?: 0)
}
