/*
 * A base fragment for the classroom side navigation that keeps the back button in step with
 * canBePop and wires the back button to pop the navigator. The top bar, back button and title
 * views are looked up in the current view on every read, so they are null before the view is
 * created.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.ClassroomActivity

open class ClassroomSideNavFragment: NavFragment {
    val classroomActivity: ClassroomActivity? get() = activity as? ClassroomActivity
    constructor(): super()
    constructor(contentLayoutId: Int): super(contentLayoutId)

    override var canBePop: Boolean
        get() = super.canBePop
        set(v) {
            super.canBePop = v
            // Before a view exists buttonBack is null and this step is skipped; onViewCreated
            // applies the visibility again.
            buttonBack?.visibility = if (canBePop) { View.VISIBLE } else { View.GONE }
        }

    var title: CharSequence?
        get() { return textViewTitle?.text }
        set(v) { textViewTitle?.text = v }

    val topBar: View? get() { return this.view?.findViewById(R.id.top_bar) }
    val buttonBack: ImageButton? get() { return this.view?.findViewById(R.id.btn_back) }
    val textViewTitle: TextView? get() { return this.view?.findViewById(R.id.txt_title) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonBack?.visibility = if (canBePop) { View.VISIBLE } else { View.GONE }
        // The navigator pops whatever onBackPress returns.
        buttonBack?.setOnClickListener {
            onBackPress()
            navigator?.pop()
        }
    }
}
