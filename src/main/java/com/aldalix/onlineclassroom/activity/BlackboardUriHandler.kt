/*
 * Loads a Uri image into the first blackboard with the stored cid, and does nothing when no
 * blackboard matches.
 */
package com.aldalix.onlineclassroom.activity

import android.net.Uri
import app.blackboard.image.BlackboardManager

class BlackboardUriHandler(private val cid: String) : (Uri) -> Unit {
   override fun invoke(uri: Uri) {
      BlackboardManager.instanceLazy.value.getBlackboards().firstOrNull { it.cid == cid }?.loadImageFromUri(uri)
   }
}
