/*
 * Keeps named actions and tracks one current name plus whether it is shown, so showing or toggling
 * a name hides the previously current action first.
 */
package com.aldalix.component

class MutexActionGroup {
    val current get() = _current

    fun add(name: String, action: MutexAction) {
        _mutexViewActions[name] = action
    }

    /**
     * Unlike toggle, this hides the previous current action even when it is already hidden, and
     * shows the named one even if it is already showing.
     */
    fun show(name: String, immediately: Boolean = false) {
        if (_current != name) {
            _mutexViewActions[_current]?.run { hide(immediately) }
        }
        _mutexViewActions[name]?.run { show(immediately) }
        _current = name
        _showNothing = false
    }

    /**
     * Hiding a name that is not current leaves the current name and shown flag unchanged.
     */
    fun hide(name: String, immediately: Boolean = false) {
        _mutexViewActions[name]?.run { hide(immediately) }
        if (name == _current) {
            _showNothing = true
        }
    }

    /**
     * Example: with a current and showing, toggle(a) hides it, a second toggle(a) shows it again,
     * and toggle(b) then hides a and makes b current and shown.
     */
    fun toggle(name: String, immediately: Boolean = false) {
        if (_current == name) {
            if (_showNothing) {
                _mutexViewActions[name]?.run { show(immediately) }
            } else {
                _mutexViewActions[name]?.run { hide(immediately) }
            }
            _showNothing = !_showNothing
        } else {
            if (!_showNothing) {
                _mutexViewActions[_current]?.run { hide(immediately) }
            }
            _mutexViewActions[name]?.run { show(immediately) }
            _current = name
            _showNothing = false
        }
    }

    fun hideAll(immediately: Boolean = false) {
        _mutexViewActions.forEach {
            it.value.hide(immediately)
        }
        _current = ""
        _showNothing = true
    }

    private var _mutexViewActions: MutableMap<String, MutexAction> = mutableMapOf()
    private var _current: String = ""
    private var _showNothing: Boolean = true
}
