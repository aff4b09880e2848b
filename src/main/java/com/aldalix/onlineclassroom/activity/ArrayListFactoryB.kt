/*
 * Returns a new, empty ArrayList of ImageItem on every invocation.
 */
package com.aldalix.onlineclassroom.activity

import java.util.ArrayList

object ArrayListFactoryB : () -> MutableList<ImageItem> {
   override fun invoke() = ArrayList<ImageItem>()
}
