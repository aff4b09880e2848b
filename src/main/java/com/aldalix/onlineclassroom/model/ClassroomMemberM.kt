/*
 * Holds one classroom member's mutable state, with presence tracked twice through the Status enum:
 * once as classroomStatus and once as trtcStatus.
 */
package com.aldalix.onlineclassroom.model

data class ClassroomMemberM(
    var index:Int=0,
    var id: String = "",
    var name: String = "",
    var lessonId:String="",
    var type: Int = -1,
    var typeName: String = "",
    var trophyNumber: Int = 0,
    var rewards: MutableMap<Int, Int> = mutableMapOf(),
    var volume: Float = 0.0f,
    var classroomStatus: Status = Status.OFFLINE,
    var trtcStatus: Status = Status.OFFLINE,
    var trtcNetworkQuality: Int? = null,
    var videoAvailable: Boolean = false,
    var audioAvailable: Boolean = false
) {
    /**
     * Each status carries an integer code; fromValue looks it up, so 0 gives ONLINE and 99 gives
     * OFFLINE.
     */
    enum class Status(val value: Int) {
        OFFLINE(99),
        ONLINE(0);

        companion object {
            // Unknown values map to OFFLINE
            fun fromValue(value: Int): Status {
                return values().firstOrNull { it.value == value } ?: OFFLINE
            }
        }
    }

    fun isOffline(): Boolean {
        // True only when both statuses are OFFLINE, so being ONLINE in either one counts as
        // present.
        return classroomStatus == Status.OFFLINE && trtcStatus == Status.OFFLINE
    }
}
