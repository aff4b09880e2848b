/*
 * Identifies an image format from the leading signature bytes of a buffer, without decoding the
 * image, and maps each recognised format to a file extension. The checks run in a fixed order
 * (JPG, PNG, GIF, WEBP), the first match wins, and anything else yields UNKNOWN.
 */
package com.aldalix.helper

object ImageFormatHelper {

    /**
     * Each recognised format carries its lowercase extension with no leading dot.
     */
    enum class Format(var extension: String) {
        UNKNOWN(""),
        JPG("jpg"),
        PNG("png"),
        WEBP("webp"),
        GIF("gif")
    }

    fun getFormat(bytes: ByteArray): Format {
        // Each length guard keeps the indexed reads below inside the array, so short or empty
        // input falls through to UNKNOWN instead of throwing.
        if (bytes.size > 2) {
            if        (bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()) { // jpg
                return Format.JPG }
        }
        if (bytes.size > 8) {
            if        (bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte() && bytes[2] == 0x4e.toByte() &&
                bytes[3] == 0x47.toByte() && bytes[4] == 0x0d.toByte() &&
                bytes[5] == 0x0a.toByte() && bytes[6] == 0x1a.toByte() && bytes[7] == 0x0a.toByte()) { // png
                return Format.PNG }
        }
        if (bytes.size > 6) {
            if      (bytes[0] == 0x47.toByte() && bytes[1] == 0x49.toByte() && bytes[2] == 0x46.toByte() && // gif
                bytes[3] == 0x38.toByte() && (bytes[4] == 0x39.toByte() || bytes[4] == 0x37.toByte()) &&
                bytes[5] == 0x61.toByte()) {
                return Format.GIF
            }
        }
        if (bytes.size > 12) {
            // Bytes 4 to 7 are not compared, so any value there still matches.
            if        (bytes[0] == 0x52.toByte() && bytes[1] == 0x49.toByte() && bytes[2] == 0x46.toByte() &&
                bytes[3] == 0x46.toByte() && bytes[8] == 0x57.toByte() && bytes[9] == 0x45.toByte() && // webp
                bytes[10] == 0x42.toByte() && bytes[11] == 0x50.toByte()) { return Format.WEBP }
        }
        return Format.UNKNOWN
    }

}
