/*
 * Hosts the watch-images screen by passing the fragment, its title view and its view lifecycle
 * calls to a WatchImagesFragmentInner.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.aldalix.onlineclassroom.R

class MainWatchImagesFragment
    : SecondNavFragment(R.layout.fragment_watch_images) {
    companion object {
        private const val TAG = "MWatchImagesFragment"
    }

    val inner = WatchImagesFragmentInner()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The inner object gets the fragment and title before its own onViewCreated runs;
        // textViewTitle is looked up from the view, which exists only from this callback on.
        inner.fragment = this
        inner.textViewTitle = textViewTitle
        inner.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        super.onDestroyView()
        inner.onDestroyView()
    }
}
