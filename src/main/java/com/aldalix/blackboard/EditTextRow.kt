/*
 * Edits the text of one ItemText through an inline row holding an EditText and a button. show()
 * binds the item weakly, fills the field and opens the keyboard, and each keystroke is then
 * forwarded through textChanged. hide() commits the final string with textDone, drops the
 * reference and collapses the row. hide() runs when the button or the row itself is tapped, or
 * when the field loses focus.
 */
package com.aldalix.blackboard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.aldalix.hideSoftInput
import com.aldalix.showSoftInput
import com.aldalix.blackboard.items.ItemText
import java.lang.ref.WeakReference

class EditTextRow(val view: View, val edt: EditText, val btn: Button) : View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * The reference is weak so the row does not keep an item alive; if the item is gone,
     * forwarding and the commit are skipped.
     */
    private var _itemText = WeakReference<ItemText?>(null)

    fun show(itemText: ItemText){
        this.view.visibility = View.VISIBLE
        _itemText = WeakReference(itemText)
        edt.requestFocus()
        // setText runs after the item is bound, so it fires onTextChanged and echoes the item's
        // own text back through textChanged.
        edt.setText(itemText.getText())
        edt.showSoftInput()
    }

    fun hide(){
        _itemText.get()?.textDone(edt.text.toString())
        _itemText.clear()
        view.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        if(v === btn) hide()
        else if(v === view) hide()

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _itemText.get()?.textChanged(s.toString())
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun afterTextChanged(s: Editable?) { }


    /**
     * A second hide, such as a tap followed by focus loss, finds the reference already cleared, so
     * textDone is not called twice.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(v === edt && !hasFocus){
            v.hideSoftInput()
            hide()
        }
    }

    init{
        edt.addTextChangedListener(this)
        edt.setOnFocusChangeListener(this)
        // The row starts hidden until show() is called.
        view.visibility = View.GONE
        view.setOnClickListener(this)
        btn.setOnClickListener(this)
    }
}
