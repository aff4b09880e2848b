/*
 * Keeps a bottom view lifted above the soft keyboard by setting its bottom margin from the heights
 * that a watcher on the root view reports. When the keyboard shows, its height is recorded and
 * used as the margin. When it hides, the margin becomes _bottomMargin, which hideSoftKeyboard can
 * set beforehand so the view stays raised after the keyboard drops.
 */
package com.aldalix.component

import android.view.View
import android.view.ViewGroup
import com.aldalix.hideSoftInput
import java.lang.ref.WeakReference

class SoftKeyboardRaisedBottomViewComponent(
    root_ : View /*用来监听root的高度变化*/,
    bottomView_: View /*用来设置底部的margin*/)
    : SoftKeyboardWatcherComponent.Listener{
    private val _softKeyboardWatcher = SoftKeyboardWatcherComponent(root_)
    /**
     * Margin applied at the next hide; every show resets it to 0.
     */
    private var _bottomMargin = 0
    private val _bottomView = WeakReference(bottomView_)
    /**
     * Last reported keyboard height, 0 until the keyboard has shown once.
     */
    private var _heightRecord = 0
    init {
        _softKeyboardWatcher.addListener(this)
    }
    val heightRecord: Int
        get() = _heightRecord
    fun raise(tryHeight: Int) {
        // A recorded height takes priority, e.g. with no record and tryHeight 600 the margin is
        // 600, but with a record of 800 it is 800.
        val bottomHeight = if (_heightRecord > 0) _heightRecord else tryHeight
        with(_bottomView.get()) {
            if(this == null){
                return
            }
            // A view whose layout params carry no margins is left unchanged.
            val params = this.layoutParams as? ViewGroup.MarginLayoutParams
            if(params == null){
                return
            }
            params.bottomMargin = bottomHeight
            this.layoutParams = params
            requestLayout()
        }
    }

    /**
     * 尝试隐藏软键盘并调整bottomMargin
     * 当tryHeight != null，目标margin为heightRecord（软键盘弹出过时）或tryHeight；
     * 若隐藏了软键盘，等软键盘回落时设置该margin，否则立即设置
     * 当tryHeight == null且没有隐藏软键盘，margin设置为0
     * @param tryHeight 软键盘未弹出过时使用的margin
     * @return 是否隐藏了软键盘
     * */
    fun hideSoftKeyboard(tryHeight: Int? = null): Boolean {
        with(_bottomView.get() ?: return false) {
            // The result is taken as whether the keyboard was hidden, and it chooses the branch
            // below.
            val hasHide = hideSoftInput(this)
            if (tryHeight == null) {
                if(!hasHide){
                    _bottomMargin = 0
                    // No hide report will arrive, so the zero margin is applied directly.
                    onSoftKeyboardHide()
                }
            } else {
                val targetBottomHeight = if (_heightRecord > 0) _heightRecord else tryHeight
                if(hasHide){
                    // The margin is stored and applied only when the watcher reports the hide.
                    _bottomMargin = targetBottomHeight
                }else{
                    raise(targetBottomHeight)
                }
            }
            return hasHide
        }
    }
    override fun onSoftKeyboardShow(height: Int) {
        _heightRecord = height
        _bottomMargin = 0
        raise(height)
    }
    override fun onSoftKeyboardHide() {
        with(_bottomView.get()) {
            if(this == null){
                return
            }
            val params = this.layoutParams as? ViewGroup.MarginLayoutParams
            if(params == null){
                return
            }
            params.bottomMargin = _bottomMargin
            this.layoutParams = params
            requestLayout()
        }
    }
}
