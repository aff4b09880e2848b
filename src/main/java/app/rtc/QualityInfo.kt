package app.rtc

/**
 * A network quality report: 0 unknown, 1 excellent, 2 good, 3 poor, 4 bad, 5 very bad, 6 down
 * (both engines use this scale); the user is null for the local one.
 */
interface QualityInfo {
    fun getUid(): Any?
    fun getQuality(): Int

    companion object {
        /** A value off the scale reads as unknown. */
        @JvmStatic
        fun fromAgoraQuality(quality: Int): Int = if (quality in 0..6) quality else 0

        fun convertQuality(quality: Int): Int = fromAgoraQuality(quality)
    }
}
