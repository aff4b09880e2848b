/*
 * Adds a top bar with a title and a back button to NavFragment. Its view properties look their
 * views up on each access, so they are null before the view exists.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.MainActivity

open class SecondNavFragment : NavFragment {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId) {}

    fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }


    /**
     * Before the view exists, the setter only stores the value; onViewCreated applies it to the
     * button later.
     */
    override var canBePop: Boolean
        get() = super.canBePop
        set(v) {
            super.canBePop = v
            buttonBack?.visibility = if (canBePop) View.VISIBLE else View.GONE
        }

    var title
        get() = textViewTitle?.text
        set(v) {
            textViewTitle?.text = v
        }

    val topBar
        get() = view?.findViewById<View>(R.id.top_bar)

    val buttonBack
        get() = view?.findViewById<ImageButton>(R.id.btn_back)

    val textViewTitle
        get() = view?.findViewById<TextView>(R.id.txt_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonBack?.visibility = if (canBePop) View.VISIBLE else View.GONE
        // The stack is popped after onBackPress whatever that call returns.
        buttonBack?.setOnClickListener {
            onBackPress()
            navigator?.pop()
        }
    }
}
