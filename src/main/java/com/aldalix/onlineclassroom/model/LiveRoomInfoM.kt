/*
 * Wraps a live room's integer roomId in a mutable data class.
 */
package com.aldalix.onlineclassroom.model

data class LiveRoomInfoM(
    var roomId:Int
)
