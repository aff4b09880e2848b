/*
 * Loads a Uri image into the first blackboard whose cid matches the stored one, and does nothing
 * if none matches.
 */
package com.aldalix.onlineclassroom.activity

import android.net.Uri
import app.blackboard.image.BlackboardManager

class BlackboardUriDeliverer(private val cid: String) : (Uri) -> Unit {
   override fun invoke(uri: Uri) {
      BlackboardManager.instanceLazy.value.getBlackboards().firstOrNull { it.cid == cid }?.loadImageFromUri(uri)
   }
}
