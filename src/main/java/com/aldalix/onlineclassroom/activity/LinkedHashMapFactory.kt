/*
 * Returns a new, empty, insertion-ordered LinkedHashMap from String to sets of ReceivedFile on
 * every call.
 */
package com.aldalix.onlineclassroom.activity

import java.util.LinkedHashMap

object LinkedHashMapFactory : () -> MutableMap<String, MutableSet<ReceivedFile>> {
   override fun invoke() = LinkedHashMap<String, MutableSet<ReceivedFile>>()
}
