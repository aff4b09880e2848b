/*
 * Adds TextView helpers for input filters, text watching and a String view of the text. Both
 * replaceFilters and setMaxLength rewrite the filter array and then set the current text again, so
 * the new filters apply to text already shown.
 */
@file:JvmName("TextViewKt")

package app.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView

fun TextView.replaceFilters(
    moreFilter: List<InputFilter>,
) : TextView = apply {
    if (moreFilter.isEmpty()) {
        return@apply
    }
    val oldFilters = this.filters.toMutableList().apply {
        // Removing equal filters before appending keeps the list free of duplicates.
        removeAll {
            moreFilter.contains(it)
        }
        addAll(moreFilter)
    }
    this@replaceFilters.filters = oldFilters.toTypedArray()
    setText(textString)
}

fun TextView.watchText(
    cb: (text:String) -> Unit
) : TextView = apply {
    addTextChangedListener(object:TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, count: Int, before: Int) {
        }
        override fun afterTextChanged(text: Editable?) {
            cb(text.toString())
        }
    })
}

var TextView.textString : String
    get() = text.toString()
    set(v) {
        setText(v)
    }

fun TextView.setMaxLength(maxLength: Int) {
    val filters = this.filters.toMutableList()
    // Any existing length limit is removed first, so a maxLength of zero or less leaves no limit.
    filters.removeAll { it is InputFilter.LengthFilter }
    if(maxLength > 0) {
        val filter = InputFilter.LengthFilter(maxLength)
        filters.add(filter)
    }
    this.filters = filters.toTypedArray()
    setText(this.textString)
}
