/*
 * Infers the soft keyboard height on each global layout by comparing the bottom of the window's
 * visible frame with the bottom seen at the first layout. It tells its listeners whenever that
 * height changes.
 */
package com.aldalix.component

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * 监听一个view所在活动的软键盘出现是否出现，以及软键盘的高度
 * */
class SoftKeyboardWatcherComponent(
    root_: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var _screenHeight = 0 //根布局视图的高度，退出软键盘时候是根布局视图高度
    private var _height = 0 //键盘的高度
    private var _target: WeakReference<View> = WeakReference(root_)
    private var _prevHeight = -1;//高度变化前的键盘高度。等于-1时，说明尚没有进行对view树的第一次遍历
    private val _listeners = ArrayList<Listener>()
    init {
        root_.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: Listener) {
        // Adding the same listener twice has no effect.
        if (!_listeners.contains(listener)) _listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        _listeners.remove(listener)
    }

    fun removeAllListener(listener: Listener) {
        _listeners.clear()
    }

    override fun onGlobalLayout() {
        // Nothing is measured if the view is gone or its context is not an Activity.
        val v = _target.get() ?: return
        //获取当前界面可视部分
        val activity = (v.context ?: return) as? Activity ?: return
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        // The baseline is taken once, at the first layout, and is never updated after that.
        if (_screenHeight == 0) {
            //获取屏幕的高度
            _screenHeight = r.bottom
        }
        //计算软键盘的高度
        _height = _screenHeight - r.bottom
        // Only a change notifies, e.g. with a baseline of 2000 and a visible bottom of 1200 the
        // height is 800 and listeners get show(800); a later 700 calls show again with 700, while
        // 0 or less calls hide.
        if(_prevHeight != -1 && _height != _prevHeight) {
            if (_height > 0) {
                _listeners.forEach { it.onSoftKeyboardShow(_height)}
            } else {
                _listeners.forEach { it.onSoftKeyboardHide()}
            }
        }
        _prevHeight = _height
    }
    interface Listener {
        fun onSoftKeyboardShow(height: Int)
        fun onSoftKeyboardHide()
    }
}
