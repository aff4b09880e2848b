/*
 * Navigation fragment that hands its view and lifecycle to a SignUpFragment controller, built
 * lazily with this fragment as owner. onCreateView marks the fragment not visible and lets the
 * controller build the view. onResume, onDestroyView and onDestroy forward to the controller after
 * the superclass call, and back navigation is allowed only while the controller reports
 * isCaptchaReady.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.SignUpFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabFragment extends BaseNavFragment {

    /**
     * One controller per TabFragment instance, built on the first getPageController call, so it
     * outlives view recreation.
     */
    private final Lazy pageController = LazyKt.lazy(new PageControllerFactory());

    @Override
    public void onResume() {
        super.onResume();
        getPageController().onResume();
    }

    @Override
    public boolean isBackEnabled() {
        return getPageController().isCaptchaReady();
    }

    public final SignUpFragment getPageController() {
        return (SignUpFragment) pageController.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instance) {
        setVisibleState(false);
        return getPageController().createView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageController().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPageController().onDestroyView();
    }

    public static final class Companion {

    }

    /**
     * Inner, not static, so it can pass TabFragment.this to the controller.
     */
    final class PageControllerFactory extends Lambda<SignUpFragment> implements Function0<SignUpFragment> {
        PageControllerFactory() {
            super(0);
        }

        @Override
        public SignUpFragment invoke() {
            return new SignUpFragment(TabFragment.this);
        }
    }

    public static final Companion Companion = new Companion();
}
