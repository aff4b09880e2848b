/*
 * Base for fragments placed in MainActivity. Both properties are null when the fragment is
 * detached or the activity is another type.
 */
package com.aldalix.onlineclassroom.fragment

import com.aldalix.onlineclassroom.activity.MainActivity

open class MainNavFragment : NavFragment {

    val mainActivity: MainActivity? get() = super.getActivity() as? MainActivity

    val secondNavigator: FragmentNavigator? get() = mainActivity?.secondNavigator

    constructor()

    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
