/*
 * Emoticon pack value whose fields all default to null, so it can be built with no arguments.
 */
package com.aldalix.onlineclassroom.fragment

data class EmoticonPack(val id: String? = null,
                        val thumbPath: String? = null,
                        val emoticonPaths: Map<String, String>? = null)
