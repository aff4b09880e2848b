/*
 * A tab fragment that hands view creation and teardown to a OneKeyLoginPage presenter, which it
 * creates lazily, and whose visibility flag starts out false.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.OneKeyLoginPage;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChatTabFragment extends BaseNavFragment {
    /**
     * Created on the first call to getPresenter and given this fragment.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(() -> new OneKeyLoginPage(this));

    {
        // Runs after the BaseNavFragment constructor, so the flag is false before any view exists.
        setVisibleState(false);
    }

    public final OneKeyLoginPage getPresenter() {
        return (OneKeyLoginPage) presenter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView has to run before getRootView, which returns the view that createView built.
        getPresenter().createView(inflater, container);
        return getPresenter().getRootView();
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
