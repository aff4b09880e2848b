/*
 * SpeakerVolume implements the report with settable fields, starting with a null id and volume 0.
 */
package app.rtc

/** One speaker's volume, 0..100. */
interface AudioVolumeInfo {
    val uid: Any?
    val volume: Int
}

class SpeakerVolume : AudioVolumeInfo {
    override var uid: Any? = null
    override var volume = 0
}
