/*
 * Keeps an ordered list of weakly held fragments that share one container and turns each
 * navigation call into one show/hide/add/remove transaction on a weakly held FragmentManager.
 * replaceStack resets the list to a single root, pushFragment appends and hides the previous top,
 * popFragment drops the top and reveals the entry below, and onBackPressed chooses between
 * consuming the press and popping. showFragment is a separate tab-style path that tracks
 * currentRef and selectedIndex and picks forward or back animations from the order of indices. The
 * transaction-building methods return without a transaction once the manager has been collected.
 * Fragments get onNavExit when shown by push, replace or showFragment, onNavEnter when hidden, and
 * onNavReselect when a pop reveals them again.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.fragment.FragmentNavigator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Non-overlapping nav stack in one container; the root fragment can be pinned. It is also the
 * FragmentNavigator of the Kotlin pages hosted in the same container.
 */
public final class FragmentStackNavigator extends FragmentNavigator {

    // weak, so the navigator does not keep the manager alive
    public final WeakReference<FragmentManager> managerRef;

    // non-overlapping stack, as a set
    public final List<WeakReference<BaseNavFragment>> fragmentStack;
    /**
     * Fragment last shown by showFragment, tracked apart from the stack top; it starts as an empty
     * reference, so get() yields null rather than the field being null.
     */
    public WeakReference<BaseNavFragment> currentRef;
    public final int containerId;

    public int defaultEnterAnim = R.anim.fade_in;
    public int defaultExitAnim = R.anim.fade_out;
    /**
     * The root pair is used by replaceStack and by popFragment when the pop leaves the list empty.
     */
    public int rootEnterAnim = R.anim.fade_in;
    public int rootExitAnim = R.anim.fade_out;
    /**
     * Forward and back pairs are used by pushFragment and popFragment, and chosen by index order
     * in showFragment.
     */
    public int forwardEnterAnim = R.anim.enter_from_left;
    public int forwardExitAnim = R.anim.leave_to_right;
    public int backEnterAnim = R.anim.enter_from_right;
    public int backExitAnim = R.anim.leave_to_left;
    /**
     * When true, onBackPressed refuses to pop the only remaining entry.
     */
    public boolean rootPinned;
    /**
     * Called by popFragment after it removes the final entry, before the transaction is built.
     */
    public OnStackEmptyListener emptyListener;

    // index passed to the last showFragment call
    public int selectedIndex;

    /**
     * Hides, in one commit, every fragment the manager already holds with this container id, so
     * nothing shows until a navigation call shows one; selectedIndex starts at -1, so a first
     * showFragment with index 0 or more is not skipped and animates forward.
     */
    public FragmentStackNavigator(FragmentManager fragmentManager_, int containerId_) {
        super(fragmentManager_, containerId_);
        containerId = containerId_;
        managerRef = new WeakReference<>(fragmentManager_);
        fragmentStack = new ArrayList<>();
        FragmentTransaction transaction_ = fragmentManager_.beginTransaction();
        Iterator<Fragment> iterator_ = fragmentManager_.getFragments().iterator();
        while (iterator_.hasNext()) {
            Fragment next_ = iterator_.next();
            if (next_.getId() == containerId) {
                transaction_.hide(next_);
            }
        }
        transaction_.commit();
        selectedIndex = -1;
        currentRef = new WeakReference<>(null);
    }

    public final void setEmptyListener(OnStackEmptyListener listener) {
        emptyListener = listener;
    }

    public final void setRootPinned(boolean pinned) {
        rootPinned = pinned;
    }

    public final void setForwardEnterAnim(int value) {
        forwardEnterAnim = value;
    }

    public final void setForwardExitAnim(int value) {
        forwardExitAnim = value;
    }

    public final void setBackEnterAnim(int value) {
        backEnterAnim = value;
    }

    public final void setBackExitAnim(int value) {
        backExitAnim = value;
    }

    /**
     * Returns early when newRoot is already the top entry; otherwise shows newRoot, hides only the
     * previous top, and then resets the list to newRoot alone, dropping lower entries without any
     * transaction.
     */
    public final void replaceStack(@NonNull final BaseNavFragment newRoot) {
        newRoot.attachNavHost(this);
        Reference<BaseNavFragment> topRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        if(newRoot == (topRef != null ? topRef.get() : null)) {
            return;
        }
        final FragmentManager mgr = getManager();
        if(mgr == null) {
            return;
        }
        FragmentTransaction transaction_ = mgr.beginTransaction();
        transaction_.setCustomAnimations(rootEnterAnim, rootExitAnim);
        // Adding only when the manager does not hold the instance yet lets a fragment be shown
        // again without a second add.
        if (!mgr.getFragments().contains(newRoot)) {
            transaction_.add(containerId, newRoot, newRoot.getNavTag());
        }
        transaction_.show(newRoot);
        newRoot.onNavExit();
        Reference<BaseNavFragment> lastRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        if(lastRef != null) {
            BaseNavFragment nav = lastRef.get();
            if(nav != null) {
                transaction_.hide(nav);
                // Entries whose isSelected is true are removed from the manager; the others are
                // only hidden and stay attached.
                if(nav.isSelected()) {
                    transaction_.remove(nav);
                }
                nav.onNavEnter();
            }
        }
        transaction_.commit();
        // commit only schedules the transaction, so the list changes right away while the fragment
        // changes run later.
        fragmentStack.clear();
        fragmentStack.add(new WeakReference<>(newRoot));
    }

    public final void pushFragment(@NonNull final BaseNavFragment nav) {
        nav.attachNavHost(this);
        // Pruning collected references first lets lastOrNull find a live top to hide; no duplicate
        // check is made, so pushing an instance already listed appends a second reference.
        removeReleasedFragments(fragmentStack);
        final FragmentManager mgr = getManager();
        if (mgr == null) {
            return;
        }
        FragmentTransaction transaction_ = mgr.beginTransaction();
        transaction_.setCustomAnimations(forwardEnterAnim, forwardExitAnim);
        if (!mgr.getFragments().contains(nav)) {
            transaction_.add(containerId, nav, nav.getNavTag());
        }
        BaseNavFragment lastFragment_;
        Reference<BaseNavFragment> lastRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        if (lastRef != null && (lastFragment_ = lastRef.get()) != null) {
            transaction_.hide(lastFragment_);
        }
        transaction_.show(nav);
        nav.onNavExit();
        transaction_.commit();
        fragmentStack.add(new WeakReference<>(nav));
    }

    /**
     * Skips the call when the index equals selectedIndex, even if the fragment differs. Example:
     * selectedIndex 0 then forceIndex 2 uses the forward pair; 2 then 1 uses the back pair. The
     * fragment is appended to the list once, but the list is never reordered here.
     */
    public final void showFragment(int forceIndex_, final BaseNavFragment fragment) {
        if(selectedIndex == forceIndex_) {
            return;
        }
        final FragmentManager mgr = getManager();
        if (mgr == null) {
            return;
        }
        fragment.attachNavHost(this);
        FragmentTransaction transaction_ = mgr.beginTransaction();
        if (selectedIndex < forceIndex_) {
            transaction_.setCustomAnimations(forwardEnterAnim, forwardExitAnim);
        } else {
            transaction_.setCustomAnimations(backEnterAnim, backExitAnim);
        }
        if (!mgr.getFragments().contains(fragment)) {
            transaction_.add(containerId, fragment, fragment.getNavTag());
        }
        if(!containsFragment(fragment)) {
            addIfAbsent(fragment);
        }
        // hide current, show new
        final BaseNavFragment currentFragment_ = currentRef.get();
        if (currentFragment_ != null) {
            transaction_.hide(currentFragment_);
            currentFragment_.onNavEnter();
        }
        transaction_.show(fragment);
        fragment.onNavExit();
        // currentRef and selectedIndex change before the commit, so a second call right after sees
        // the new selection.
        currentRef = new WeakReference<>(fragment);
        selectedIndex = forceIndex_;
        transaction_.commit();
    }

    public final boolean popFragment() {
        final FragmentManager mgr = getManager();
        if (mgr == null) {
            return false;
        }
        // Returns false when the manager is gone, the list is empty after pruning, or the top is
        // live but its view is not visible; in that last case the list is left unchanged.
        removeReleasedFragments(fragmentStack);
        Reference<BaseNavFragment> lastRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        if(lastRef == null) {
            return false;
        }
        BaseNavFragment poppingNav_ = lastRef.get();
        if(poppingNav_ != null) {
            if (!poppingNav_.isViewVisible()) {
                return false;
            }
        }

        // pop fragment from stack
        fragmentStack.remove(fragmentStack.size() - 1);
        // find the last fragment, that should restore and show
        Reference<BaseNavFragment> nextRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        // With no entry left, the listener fires and the popped fragment is still hidden, using
        // the root animation pair.
        if(nextRef == null) {
            if(emptyListener != null) {
                emptyListener.onStackEmpty();
            }
        }
        // adjust transaction to animate poppingFragment exit and nextFragment re-enter
        FragmentTransaction transaction_ = mgr.beginTransaction();
        if(nextRef == null) {
            transaction_.setCustomAnimations(rootEnterAnim, rootExitAnim);
        } else {
            transaction_.setCustomAnimations(backEnterAnim, backExitAnim);
        }
        // hide the popped fragment
        if(poppingNav_ != null) {
            transaction_.hide(poppingNav_);
            // Same rule as replaceStack: isSelected entries are removed from the manager, others
            // only hidden.
            if(poppingNav_.isSelected()) {
                transaction_.remove(poppingNav_);
            }
            poppingNav_.onNavEnter();
        }
        // show the next fragment
        if(nextRef != null) {
            BaseNavFragment nextFragment = nextRef.get();
            if(nextFragment != null) {
                transaction_.show(nextFragment);
                // The revealed fragment gets onNavReselect, not the onNavExit that push and
                // replace call.
                nextFragment.onNavReselect();
            }
        } // else animate as root enter
        transaction_.commit();
        return true;
    }

    /**
     * Compares by identity; returns true only when a new reference was appended.
     */
    public final boolean addIfAbsent(@NonNull BaseNavFragment fragment) {
        if(containsFragment(fragment)) {
            return false;
        }
        fragmentStack.add(new WeakReference<>(fragment));
        return true;
    }

    /**
     * Drops every reference to this instance from the list only; no transaction is made, so the
     * fragment stays in the manager.
     */
    public final void removeFragment(BaseNavFragment fragment) {
        CollectionsKt.removeAll(fragmentStack, new FragmentRefFilter(fragment));
    }

    public final boolean containsFragment(@NonNull BaseNavFragment nav) {
        for(WeakReference<BaseNavFragment> ref_ : fragmentStack) {
            if(ref_.get() == nav) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true without popping when the top's isBackEnabled is true; otherwise pops unless one
     * entry is left and rootPinned is set. Example: size 1, pinned gives false; size 1, unpinned
     * pops, empties the list and fires the listener. A collected top yields false, since nothing
     * is pruned first.
     */
    public final boolean onBackPressed() {
        Reference<BaseNavFragment> lastRef = (WeakReference<BaseNavFragment>) CollectionsKt.lastOrNull(fragmentStack);
        if (lastRef != null) {
            BaseNavFragment nav = lastRef.get();
            if(nav != null) {
                if (nav.isBackEnabled()) {
                    return true;
                }
                if (fragmentStack.size() > 1 || !rootPinned) {
                    return popFragment();
                }
            }
        }
        return false;
    }

    public final BaseNavFragment getCurrentFragment() {
        return currentRef.get();
    }

    public final FragmentManager getManager() {
        return managerRef.get();
    }

    private static void removeReleasedFragments(List<WeakReference<BaseNavFragment>> refList) {
        // removeAll with a predicate edits the list in place, so fragmentStack itself shrinks.
        CollectionsKt.removeAll(refList, ReleasedFragmentFilterAlt.INSTANCE);
    }

    public interface OnStackEmptyListener {
        void onStackEmpty();
    }

    // matches references to the given fragment
    private static final class FragmentRefFilter extends Lambda implements Function1 {
        final BaseNavFragment fragment;
        FragmentRefFilter(BaseNavFragment arg) {
            super(1);
            fragment = arg;
        }
        @Override
        public Object invoke(Object ref) {
            // Function1 must return an Object, so the boolean is boxed.
            return ((WeakReference<?>) ref).get() == fragment;
        }
    };
    // matches references whose fragment was already collected
    private static final class ReleasedFragmentFilterAlt extends Lambda implements Function1 {
        /**
         * The filter holds no state, so one shared instance serves every prune.
         */
        public static final ReleasedFragmentFilterAlt INSTANCE = new ReleasedFragmentFilterAlt();
        private ReleasedFragmentFilterAlt() {
            super(1);
        }
        @Override
        public Object invoke(Object ref) {
            return ((WeakReference<?>) ref).get() == null;
        }
    }
}
