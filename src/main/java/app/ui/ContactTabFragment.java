/*
 * A tab fragment that hands its view and its resume and destroy callbacks to a lazily created
 * PhonePwdLoginFragment presenter. Each time the view is created, it sets its visibility flag from
 * whether the screen counts as small.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.display.AppUtilsKt;
import app.facescan.PhonePwdLoginFragment;

import com.aldalix.onlineclassroom.App;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ContactTabFragment extends BaseNavFragment {

    public static final class Companion { }

    public static final Companion companion = new Companion();

    /**
     * Created on the first call to getPresenter, so every callback below uses the same instance.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(() -> new PhonePwdLoginFragment(ContactTabFragment.this));

    public final PhonePwdLoginFragment getPresenter() {
        return (PhonePwdLoginFragment) presenter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Evaluated on every view creation, so the flag follows the current screen check rather
        // than a value decided once.
        setVisibleState(AppUtilsKt.isSmallScreen(App.Companion.getAppContext()));
        // Uses the fragment's own getLayoutInflater instead of the inflater parameter.
        getPresenter().createView(getLayoutInflater(), container);
        return getPresenter().getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroyView();
    }

}
