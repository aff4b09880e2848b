package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.OneKeyLoginPage;

import l5.b_2;
import l5.c_2;

public final class ChatTabFragment extends BaseNavFragment {
    /**
     * getPresenter casts whatever this delegate holds, which is built from this fragment.
     */
    public final b_2 presenter$delegate = c_2.b(() -> new OneKeyLoginPage(this));

    {
        // No view exists when this runs, so only the hidden flag is stored. onViewCreated applies
        // it.
        setVisibleState(false);
    }

    public final OneKeyLoginPage getPresenter() {
        return (OneKeyLoginPage) presenter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getPresenter().createView(inflater, container);
        return getPresenter().getRootView();
    }

    /**
     * The presenter is notified after the superclass hook in each lifecycle override.
     */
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
