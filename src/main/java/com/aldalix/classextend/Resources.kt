/*
 * Reads a float resource into one TypedValue shared by every call, returning 0f when lookup
 * throws.
 */
package com.aldalix.classextend

import android.content.res.Resources
import android.util.TypedValue

val typedValue = TypedValue()

fun Resources.findFloat(id: Int): Float {
    try {
        getValue(id, typedValue, true)
        return typedValue.float
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0f
}
