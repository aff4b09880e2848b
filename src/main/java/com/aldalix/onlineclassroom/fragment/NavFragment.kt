/*
 * Base class for fragments on a navigator's stack. It gives each instance a unique id, default
 * push, pop, show and back hooks, and a weak link to its navigator.
 */
package com.aldalix.onlineclassroom.fragment

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

open class NavFragment : Fragment {
    companion object {
        /**
         * The counter is shared by all instances, so ids run "nav_1", "nav_2" and so on in order
         * of construction.
         */
        private var recordNavId = 0

        private fun createNavId(): String {
            recordNavId += 1
            return "nav_${recordNavId}"
        }
    }

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
    }

    open fun onBackPress(): Boolean {
        return false
    }

    open fun onPush() {
    }

    open fun onPop() {
    }

    open fun onShow() {
    }

    open var canBePop = true
    val navId = createNavId()

    /**
     * A weak reference, so the fragment does not keep its navigator alive; setting null clears the
     * current reference.
     */
    private var _navigator: WeakReference<FragmentNavigator?> =
        WeakReference<FragmentNavigator?>(null)
    var navigator: FragmentNavigator?
        get() = _navigator.get()
        set(v) {
            if (v == null) {
                _navigator.clear()
            } else {
                _navigator = WeakReference<FragmentNavigator?>(v)
            }
        }
}
