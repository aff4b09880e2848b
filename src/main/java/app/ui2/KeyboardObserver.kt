/*
 * Detects the soft keyboard from shrinks in the activity window's visible frame, checked on each
 * global layout of the content root. While the keyboard is hidden, each pass records the frame
 * bottom. That record is frozen while the keyboard is shown, so both the show and the hide checks
 * compare against the pre-keyboard bottom.
 */
package app.ui2

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.display.AppUtilsKt.getScreenHeight
import java.lang.ref.WeakReference

class KeyboardObserver(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Throws ClassCastException unless the view's context is itself an Activity.
     */
    constructor(view: View) : this(view.context as Activity)

    interface KeyboardListener {
        fun onKeyboardHidden()
        fun onKeyboardShown(height: Int)
    }

    companion object {
        /**
         * Shared by every instance and never reset when the keyboard hides.
         */
        var lastKeyboardHeight = 0
    }

    private val activityRef = WeakReference(activity)

    private val listeners = ArrayList<KeyboardListener>()
    private val visibleFrame = Rect()
    private var previousBottom = 0
    private var keyboardShown = false

    fun addListener(listener: KeyboardListener) = synchronized(listeners) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getNavigationHeight(): Int {
        return activityRef.get()?.let { getScreenHeight(it) } ?: 0
    }

    override fun onGlobalLayout() {
        val activity = activityRef.get() ?: return

        // get visible frame of activity's window
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // Example: a recorded bottom of 1920 and a new bottom of 1100 give 820, which counts as
        // shown when getScreenHeight returns 1920, since 820 is above 480.
        val delta = previousBottom - visibleFrame.bottom

        if (keyboardShown) {
            // check if keyboard hidden
            if (delta <= getNavigationHeight() / 4) {
                listeners.forEach {
                    it.onKeyboardHidden()
                }
                keyboardShown = false
            }
        } else {
            if (delta > getNavigationHeight() / 4) {
                lastKeyboardHeight = delta
                listeners.forEach {
                    it.onKeyboardShown(lastKeyboardHeight)
                }
                keyboardShown = true
            } else {
                // The first pass starts from 0, so its delta is negative and it only stores the
                // bottom.
                previousBottom = visibleFrame.bottom
            }
        }
    }

    init {
        val rootView = (activity.window.decorView as ViewGroup).getChildAt(0)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }
}
