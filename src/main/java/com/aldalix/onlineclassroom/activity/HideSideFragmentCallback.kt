/*
 * Hides the activity's side fragment each time the fragment stack navigator reports that its stack
 * is empty.
 */
package com.aldalix.onlineclassroom.activity

import app.ui.FragmentStackNavigator

class HideSideFragmentCallback(private val activity: ClassroomActivity) : FragmentStackNavigator.OnStackEmptyListener {
   override fun onStackEmpty() = activity.hideSideFragment()
}
