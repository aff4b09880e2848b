package app.rtc

import android.content.Context
import android.view.View
import rtc.SessionCleaner

/**
 * Keeps the views an engine draws streams in, by source and user, and forgets them when the
 * session ends.
 */
interface RtcSessionCleaner : VideoViewProvider, SessionCleaner {
    fun createView(context: Context, type: StreamSource, key: Any?): View?
    fun removeView(view: View?)
    fun isTextureView(view: View?): Boolean
    fun removeAllViews(source: StreamSource?)

    override fun clean(source: StreamSource?) = removeAllViews(source)

    companion object {
        fun getInstance(): RtcSessionCleaner = VideoViewManager.instance
    }
}
