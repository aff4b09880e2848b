package com.aldalix.blackboard

import json.JsonElement
import util.readLongFromElement

/**
 * Orders items by their "z" value, lowest first.
 */
class ZOrderComparator : Comparator<JsonElement> {
override fun compare(o1: JsonElement, o2: JsonElement) = compareValues(
        o1.readLongFromElement("z"),
        o2.readLongFromElement("z"))
}
