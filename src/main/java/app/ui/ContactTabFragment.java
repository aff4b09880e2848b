package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.display.AppUtilsKt;
import app.facescan.PhonePwdLoginFragment;

import com.aldalix.onlineclassroom.App;

import l5.b_2;
import l5.c_2;

public final class ContactTabFragment extends BaseNavFragment {

    public static final class Companion { }

    public static final Companion companion = new Companion();

    public final b_2 presenter$delegate = c_2.b(() -> new PhonePwdLoginFragment(ContactTabFragment.this));

    public final PhonePwdLoginFragment getPresenter() {
        return (PhonePwdLoginFragment) presenter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The nav view is shown only on small screens. It is set before the view exists, so only
        // the flag is stored until onViewCreated.
        setVisibleState(AppUtilsKt.isSmallScreen(App.Companion.getAppContext()));
        // Uses x() rather than the inflater parameter.
        getPresenter().createView(x(), container);
        return getPresenter().getRootView();
    }

    /**
     * Forwards this hook to the presenter after the superclass runs.
     */
    @Override
    public void E0() {
        super.E0();
        getPresenter().onResume();
    }

    @Override
    public void o0() {
        super.o0();
        getPresenter().onDestroyView();
    }

    @Override
    public void q0() {
        super.q0();
        getPresenter().onDestroy();
    }

}
