/*
 * Tracks SurfaceViews through weak references without duplicates and lets one visible view be
 * lifted above the rest; add and remove also prune entries whose views were garbage collected.
 */
package com.aldalix.singleton

import android.view.SurfaceView
import android.view.View
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class SurfaceViewZOrderManager {
    /**
     * Copy-on-write lets raise iterate over a snapshot while other calls add or remove entries.
     */
    private val _surfaceViews = CopyOnWriteArrayList<WeakReference<SurfaceView>>()

    fun add(surfaceView: SurfaceView) {
        val weakRef = WeakReference(surfaceView)
        // WeakReference has identity equality, so compare the referents
        if (_surfaceViews.none { it.get() === surfaceView }) {
            _surfaceViews.add(weakRef)
        }
        // Drop references whose views have been collected
        _surfaceViews.removeAll { it.get() == null }
    }

    fun remove(surfaceView: SurfaceView) {
        _surfaceViews.removeAll { it.get() === surfaceView }
        _surfaceViews.removeAll { it.get() == null }
    }

    fun raise(target: SurfaceView) {
        // Invisible views are skipped and keep their previous Z-order flags, and only the target
        // gets true for both flags.
        _surfaceViews.mapNotNull { it.get() }
            .filter { it.visibility == View.VISIBLE }
            .forEach { sv ->
                sv.setZOrderMediaOverlay(sv == target)
                sv.setZOrderOnTop(sv == target)
            }
    }
}
