/*
 * Toolbar fragment that hands its view to a ChangePhoneFragment controller, built lazily with this
 * fragment as owner. The controller builds the view, supplies the back button used as the
 * navigation view, and decides back navigation through isCaptchaShown. onDestroyView forwards to
 * it after the superclass call.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.facescan.ChangePhoneFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarListFragment extends ToolbarFragment {

    /**
     * One controller per fragment instance, built on the first getController call, so it outlives
     * view recreation.
     */
    private final Lazy controller = LazyKt.lazy(new ControllerFactory());

    @Override
    public boolean isBackEnabled() {
        return getController().isCaptchaShown();
    }

    @Override
    public ImageButton getNavView() {
        return getController().getBackButton();
    }

    public final ChangePhoneFragment getController() {
        return (ChangePhoneFragment) controller.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instance) {
        // Builds the view with the fragment's own getLayoutInflater(), not the inflater argument.
        return getController().createView(getLayoutInflater(), container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getController().onDestroyView();
    }

    public static final class Companion {

    }

    final class ControllerFactory extends Lambda<ChangePhoneFragment> implements Function0<ChangePhoneFragment> {
        ControllerFactory() {
            super(0);
        }

        @Override
        public ChangePhoneFragment invoke() {
            return new ChangePhoneFragment(ToolbarListFragment.this);
        }
    }

    public static final Companion Companion = new Companion();
}
