/*
 * Shows one page at a time in a single container view by hiding and showing fragments, and keeps
 * an ordered stack of weak references to those pages. push() hides the top and appends, pop() and
 * back() remove the top and show the one below, top() replaces the whole stack with one page, and
 * navigate() switches tabs that live in the same stack. Each fragment is added with its navId as
 * tag, so restoreWithNavIdStack() can find pages again from the list navIdStack returns. isTop()
 * is true only for the first, oldest entry of the stack, and false for a page not in it.
 */
package com.aldalix.onlineclassroom.fragment

import androidx.fragment.app.FragmentManager

import com.aldalix.onlineclassroom.R

import java.lang.ref.WeakReference

/**
 * fragment的管理者
 * Open so that app.ui.FragmentStackNavigator, the main screen's navigator, serves the Kotlin pages
 * as this type too.
 */
open class FragmentNavigator(fragmentManager_: FragmentManager, private val containerViewId: Int) {
    /**
     * 当pop后栈中无fragment时触发事件
     */
    interface Listener {
        /**
         * The default does nothing; only pop() calls it, when it removes the last entry of the
         * stack.
         */
        fun onEmpty() {}
    }

    /**
     * Held weakly, so every operation reads it first and returns early, doing nothing, once the
     * manager has been collected.
     */
    val _fragmentManager: WeakReference<FragmentManager> = WeakReference(fragmentManager_)
    val fragmentManager: FragmentManager?
        get() = _fragmentManager.get()

    var listener: Listener? = null

    // animation for event top()
    var animTopEnter = R.anim.fade_in
    /**
     * pop() also uses this top pair when it removes the last page.
     */
    var animTopExit = R.anim.fade_out
    // animation for event restoreWithNavIdStack()
    var animRestoreEnter = R.anim.fade_in
    var animRestoreExit = R.anim.fade_out
    // animation for event push()
    var animPushEnter = R.anim.enter_from_left
    var animPushExit = R.anim.leave_to_right
    // animation for event pop()
    var animPopEnter = R.anim.enter_from_right
    /**
     * navigate() uses the push pair when moving to a higher tab index and this pop pair otherwise.
     */
    var animPopExit = R.anim.leave_to_left

    init {
        // Fragments already in the container, for example ones the manager restored, are hidden so
        // nothing shows until a navigation method shows one.
        val transaction = fragmentManager_.beginTransaction()
        for (fragment in fragmentManager_.fragments) {
            if (fragment.id == containerViewId)
                transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    // ---------------------------------------------------------------------------------------------
    // region 页面管理
    // ---------------------------------------------------------------------------------------------
    // 栈
    private val _navStack: MutableList<WeakReference<NavFragment>> = ArrayList()
    // ---------------------------------------------------------------------------------------------
    // 页面是否被管理
    private operator fun contains(fragment: NavFragment) = _navStack.any { it.get() == fragment }
    // ---------------------------------------------------------------------------------------------
    // 把页面放入管理
    // 页面已被管理返回false，反之true
    private fun add(fragment: NavFragment): Boolean {
        // Membership is by equality with each referent, and cleared references never match, so
        // this returns false only for a page that is still live in the stack.
        if (fragment in this) return false
        _navStack.add(WeakReference(fragment))
        return true
    }
    // ---------------------------------------------------------------------------------------------
    // 返回页面位置
    private fun index(fragment: NavFragment?) = if (fragment == null) -1 else _navStack.indexOfFirst { it.get() == fragment }
    // ---------------------------------------------------------------------------------------------
    /**
     * 根据navId恢复栈
     */
    fun restoreWithNavIdStack(navIdStack: List<String>?): Boolean {
        // Returns false only for a null list or a collected manager; otherwise true, even when no
        // tag was found.
        if (navIdStack == null) return false
        val fragmentManager = this.fragmentManager
        fragmentManager ?: return false
        val oldToFragment = _navStack.lastOrNull { it.get() != null }?.get()
        // 重置管理栈
        _navStack.clear()
        navIdStack.forEach {
            // Tags with no fragment, or with a fragment that is not a NavFragment, are skipped:
            // for ids a and b where b is missing, the stack becomes just a, and a is shown.
            val fragment = fragmentManager.findFragmentByTag(it) as? NavFragment
            if (fragment != null)
                _navStack.add(WeakReference(fragment))
        }
        // 栈中有元素
        val newToFragment = _navStack.lastOrNull { it.get() != null }?.get()
        if (newToFragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(animRestoreEnter, animRestoreExit)
            // 确保恢复页面处于托管中
            if (!fragmentManager.fragments.contains(newToFragment))
                transaction.add(containerViewId, newToFragment, newToFragment.navId)
            // 隐藏前一页面
            if (oldToFragment != null && newToFragment != oldToFragment)
                transaction.hide(oldToFragment)
            // 显示新页面
            transaction.show(newToFragment).commitAllowingStateLoss()
        }
        return true
    }
    // ---------------------------------------------------------------------------------------------
    /**
     * 管理托管的导航码
     */
    val navIdStack: List<String>
        get() = _navStack.mapNotNull { it.get()?.navId }
    // ---------------------------------------------------------------------------------------------
    /**
     * 页面上到顶部
     */
    fun top(fragment: NavFragment) {
        // Assigned before the early return, so the page gets this navigator even when it is
        // already on top.
        fragment.navigator = this
        // 已在顶部
        val tagFragment = _navStack.lastOrNull()
        if (fragment == tagFragment?.get()) return
        // 获取事物管理者
        val fragmentManager = this.fragmentManager
        fragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(animTopEnter, animTopExit)
        // 页面未被托管时先托管
        if (!fragmentManager.fragments.contains(fragment)) transaction.add(containerViewId, fragment, fragment.navId)
        transaction.show(fragment)
        // These callbacks run before the transaction takes effect, because commitAllowingStateLoss
        // only schedules it.
        fragment.onPush()
        // 隐藏原栈顶页面
        _navStack.lastOrNull()?.get()?.let {
            transaction.hide(it)
            it.onPop()
        }
        transaction.commitAllowingStateLoss()
        // 页面入栈
        with(_navStack) {
            // Every other entry is dropped without a transaction; only the old top is hidden here,
            // so afterwards the stack holds just this page.
            clear()
            add(WeakReference(fragment))
        }
    }
    // ---------------------------------------------------------------------------------------------
    /**
     * 向栈中添加页面
     */
    fun push(fragment: NavFragment) {
        // A page already in the stack is appended again as a second entry, and the page it hides
        // is not sent onPop(), unlike in top().
        fragment.navigator = this
        // 清理栈中的空引用
        _navStack.removeAll { it.get() == null }
        val fragmentManager = this.fragmentManager
        fragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(animPushEnter, animPushExit)
        // 只有没有被托管时才进行托管
        if (!fragmentManager.fragments.contains(fragment)) transaction.add(containerViewId, fragment, fragment.navId)
        // 隐藏当前栈顶页面
        _navStack.lastOrNull()?.get()?.let { transaction.hide(it) }
        transaction.show(fragment)
        fragment.onPush()
        transaction.commitAllowingStateLoss()
        // Appended only after the transaction is built, so the page hidden above was the previous
        // top and not this one.
        _navStack.add(WeakReference(fragment))
    }
    // ---------------------------------------------------------------------------------------------
    /**
     * 从栈中取出页面
     * 返回页面是否被pop
     */
    fun back(): Boolean =
        when (_navStack.lastOrNull()?.get()?.onBackPress()) {
            // 页面拦截返回事件
            true -> false
            // 页面不拦截返回事件，进行pop操作
            false -> pop()
            // 页面没有资源
            else -> false
        }
    // ---------------------------------------------------------------------------------------------
    /**
     * 从栈中取出页面
     * 返回页面是否被pop
     */
    fun pop(): Boolean {
        // back() reaches here only when the top page's onBackPress() returns false; true gives
        // false without popping, and an empty stack or a cleared top also gives false.
        val fragmentManager = this.fragmentManager
        fragmentManager ?: return false
        // 清理栈中的空引用
        _navStack.removeAll { it.get() == null }
        // 查看页面是否可以被移除
        val popReference = _navStack.lastOrNull() ?: return false
        val popFragment = popReference.get()
        // A page whose canBePop is false blocks the pop: false is returned and the stack keeps its
        // live entries.
        if (popFragment != null && !popFragment.canBePop) return false
        _navStack.removeAt(_navStack.size - 1)
        // 移除后已经没有其它页面，发送信息通知
        val prevReference = _navStack.lastOrNull()
        // onEmpty() fires before the last page is hidden: for stack [A], A is removed, the
        // listener is notified, A is hidden with the top animations, and true is returned.
        if (prevReference == null) listener?.onEmpty()
        val transaction = fragmentManager.beginTransaction()
        when (prevReference) {
            null -> transaction.setCustomAnimations(animTopEnter, animTopExit)
            else -> transaction.setCustomAnimations(animPopEnter, animPopExit)
        }
        // 隐藏被移除的fragment, 展示移除后的fragment
        popReference.get()?.let {
            transaction.hide(it)
            it.onPop()
        }
        // For stack [A, B], B is hidden and sent onPop(), A is shown and sent onShow(), and true
        // is returned.
        prevReference?.get()?.let {
            transaction.show(it)
            // 页面显示后调用事件回调
            it.onShow()
        }
        transaction.commitAllowingStateLoss()
        return true
    }
    // ---------------------------------------------------------------------------------------------
    /**
     * 页面菜单导航
     */
    // 当前显示的tab
    private var _currentTab: WeakReference<NavFragment> = WeakReference(null)
    // 当前tab页面索引
    private var _navigateIdx = -1
    // ---------------------------------------------------------------------------------------------
    /**
     * 进行tab页面切换
     */
    fun navigate(idx: Int, fragment: NavFragment) {
        // _navigateIdx starts at -1, so the first call with any index of 0 or more uses the push
        // animations; repeating the current index returns at once, even with a different fragment.
        if (_navigateIdx == idx) return
        val fragmentManager = this.fragmentManager
        fragmentManager ?: return
        fragment.navigator = this
        val transaction = fragmentManager.beginTransaction()
        when {
            // Going from tab 0 to tab 2 uses the push pair; going from 2 to 1 uses the pop pair.
            _navigateIdx < idx -> transaction.setCustomAnimations(animPushEnter, animPushExit)
            else -> transaction.setCustomAnimations(animPopEnter, animPopExit)
        }
        // 只有没有被托管时才进行托管
        if (!fragmentManager.fragments.contains(fragment)) transaction.add(containerViewId, fragment, fragment.navId)
        // 每个tab只允许出现在管理中一次
        if (fragment !in  this) add(fragment)
        // 隐藏当前页面
        _currentTab.get()?.let {
            transaction.hide(it)
            it.onPop()
        }
        // 显示目标页面
        transaction.show(fragment)
        fragment.onPush()
        // The shown tab is tracked apart from the stack, because tab pages stay in the stack once
        // added and navigate() never removes them.
        _currentTab = WeakReference(fragment)
        _navigateIdx = idx
        transaction.commitAllowingStateLoss()
    }
    // ---------------------------------------------------------------------------------------------
    /**
     * 页面是否处于顶部
     */
    fun isTop(fragment: NavFragment): Boolean = index(fragment) == 0
    // endregion 页面管理结束
    // ---------------------------------------------------------------------------------------------
}
