/*
 * Orders JSON items by ascending "z" as a long, passing 0 as the default for items without one.
 */
package com.aldalix.blackboard

import com.google.gson.JsonElement
import app.util.JsonUtilsKt.readLongFromElement

class ZOrderComparator : Comparator<JsonElement> {
override fun compare(o1: JsonElement, o2: JsonElement) = compareValues(
        readLongFromElement(o1, "z", 0L),
        readLongFromElement(o2, "z", 0L))
}
