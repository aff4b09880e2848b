/*
 * Shows images in the classroom side navigation by hosting a WatchImagesFragmentInner, handing it
 * this fragment and the title view once the view exists, and passing view destruction on to it.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.aldalix.onlineclassroom.R

class ClassroomWatchImagesFragment : ClassroomSideNavFragment(R.layout.fragment_watch_images) {
    val inner: WatchImagesFragmentInner = WatchImagesFragmentInner()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // textViewTitle is looked up in the view, so it is available only from here on.
        inner.fragment = this
        inner.textViewTitle = textViewTitle
        inner.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        super.onDestroyView()
        inner.onDestroyView()
    }

    companion object {
        private const val TAG = "CWatchImagesFragment"
    }
}
