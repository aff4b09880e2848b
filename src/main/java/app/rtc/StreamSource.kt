package app.rtc

/** Where a video stream comes from: a member's camera or a shared screen. */
enum class StreamSource {
    Camera,
    ScreenCapture
}
