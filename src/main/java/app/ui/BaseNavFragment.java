/*
 * A base fragment for screens managed by a FragmentStackNavigator. Each constructor takes a tag of
 * the form "nav_N" from a static counter that all instances share. The fragment holds its
 * navigator only through a weak reference. It also keeps visibility and selection flags. After the
 * view is created, tapping the root view hides the keyboard. Whatever view getNavView returns is
 * shown or hidden by the visibility flag and, when tapped, asks the navigator to go back.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.display.AppUtilsKt;
import app.util.ViewExtensionsKt;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * Subclasses override getNavView and the empty onNav hooks to add their own behaviour.
 */
public class BaseNavFragment extends Fragment {

    public static final class Companion {

        public static final String newTag(Companion companion) {
            return companion.nextNavTag();
        }

        /**
         * The counter is incremented before it is read, so the first tag is "nav_1", the next
         * "nav_2", and so on. Calling setNavCounter can make later tags repeat earlier ones.
         */
        public final String nextNavTag() {
            BaseNavFragment.setNavCounter(BaseNavFragment.getNavCounter()+1);
            return "nav_" + BaseNavFragment.getNavCounter();
        }
    }

    public BaseNavFragment() {
        // The tag is fixed when the fragment is constructed and never changes after that.
        navTag = Companion.newTag(companion);
    }

    public BaseNavFragment(int contentLayoutId) {
        super(contentLayoutId);
        navTag = Companion.newTag(companion);
    }

    public static int navCounter = 0;

    public static int getNavCounter() {
        return navCounter;
    }

    public static void setNavCounter(int value) {
        navCounter = value;
    }

    public static final Companion companion = new Companion();

    /**
     * Starts out holding null, so getNavHost returns null until a navigator is attached or after
     * the navigator has been garbage-collected.
     */
    private WeakReference<FragmentStackNavigator> navHostRef = new WeakReference<>(null);

    public final FragmentStackNavigator getNavHost() {
        return navHostRef.get();
    }

    public void setNavHost(FragmentStackNavigator value) {
        navHostRef = new WeakReference<>(value);
    }

    private boolean viewVisible = true;

    public boolean isViewVisible() {
        return viewVisible;
    }

    /**
     * Before a view exists, getNavView can return null. The flag is still stored, and
     * onViewCreated applies it later.
     */
    public void setViewVisible(boolean value) {
        viewVisible = value;
        View navView = getNavView();
        if (navView != null) {
            navView.setVisibility(isViewVisible() ? View.VISIBLE : View.GONE);
        }
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    private String navTag;

    public final String getNavTag() {
        return navTag;
    }

    /**
     * Returns false by default.
     */
    public boolean isBackEnabled() {
        return false;
    }

    public void onNavEnter() { }

    public void onNavExit() { }

    public void onNavReselect() { }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping any empty area of the root view hides the soft keyboard for this fragment.
        ViewExtensionsKt.setClickListener(view, it -> {
            AppUtilsKt.hideFragmentKeyboard(this);
            return Unit.INSTANCE;
        });
        // Applies the stored flag again, because setViewVisible may have been called before this
        // view existed.
        View navView = getNavView();
        if (navView != null) {
            navView.setVisibility(isViewVisible() ? View.VISIBLE : View.GONE);
        }
        // The same nav view also acts as a back control. A tap does nothing if the navigator
        // reference is already cleared.
        View backButton = getNavView();
        if (backButton != null) {
            ViewExtensionsKt.setClickListener(backButton, it -> {
                FragmentStackNavigator navHost = getNavHost();
                if (navHost != null) {
                    navHost.onBackPressed();
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns null here, so the base class applies no visibility change and no back handling
     * unless a subclass overrides this.
     */
    public View getNavView() {
        return null;
    }

    public final void attachNavHost(FragmentStackNavigator navHost) {
        setNavHost(navHost);
    }

    public void setSelectedState(boolean selected) {
        setSelected(selected);
    }

    public void setVisibleState(boolean shown) {
        setViewVisible(shown);
    }


}
