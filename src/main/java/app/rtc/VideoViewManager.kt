package app.rtc

import android.content.Context
import android.view.View
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference

/**
 * The views users' streams are drawn in, for the engine in use: Agora's texture views through
 * [AgoraVideoViewKeeper], TRTC's video views kept here. A view of the other engine is not valid.
 */
class VideoViewManager : RtcSessionCleaner {
    private val trtcViews = mutableMapOf<StreamSource, MutableMap<Any?, WeakReference<View>>>()

    private val agora: Boolean get() = VideoEngineManager.getInstanceLazy().value.type == VideoEngineType.AGORA

    override fun createView(context: Context, type: StreamSource, key: Any?): View? {
        if (agora) return AgoraVideoViewKeeper.getInstance().createView(context, type, key)
        val view = TXCloudVideoView(context.applicationContext)
        trtcViews.getOrPut(type) { mutableMapOf() }[key] = WeakReference(view)
        return view
    }

    override fun findView(type: StreamSource, key: Any?): View? =
        if (agora) AgoraVideoViewKeeper.getInstance().findView(type, key) else trtcViews[type]?.get(key)?.get()

    override fun removeView(view: View?) {
        if (agora) return AgoraVideoViewKeeper.getInstance().removeView(view)
        trtcViews.values.forEach { views -> views.values.removeAll { it.get() == null || it.get() === view } }
    }

    override fun isTextureView(view: View?): Boolean =
        if (agora) AgoraVideoViewKeeper.getInstance().isTextureView(view) else view is TXCloudVideoView

    override fun removeAllViews(source: StreamSource?) {
        if (agora) return AgoraVideoViewKeeper.getInstance().removeAllViews(source)
        if (source == null) trtcViews.clear() else trtcViews[source]?.clear()
    }

    /** A view this manager made for the engine in use and still keeps. */
    fun isValid(view: View?): Boolean = view != null && isTextureView(view) &&
        StreamSource.values().any { source -> views(source).any { it === view } }

    private fun views(source: StreamSource): List<View?> =
        if (agora) AgoraVideoViewKeeper.getInstance().views[source]?.values?.map { it.get() } ?: emptyList()
        else trtcViews[source]?.values?.map { it.get() } ?: emptyList()

    fun release(view: View?) = removeView(view)

    companion object {
        val instance by lazy { VideoViewManager() }
    }
}
