/*
 * Nav fragment that hands its view and lifecycle to a lazily created WechatLoginFragment
 * presenter. onCreateView asks the presenter to build the view. The destroy-view, resume and
 * destroy callbacks are forwarded to the presenter after the base class has run its own.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.WechatLoginFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageListFragment extends BaseNavFragment {
    /**
     * Built once on first use, so the same presenter receives every lifecycle call of this
     * fragment instance.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(new PresenterFactory(this));

    static final class PresenterFactory extends Lambda implements Function0 {
        final MessageListFragment fragment;

        PresenterFactory(MessageListFragment messageListFragment) {
            super(0);
            this.fragment = messageListFragment;
        }

        @Override
        public final WechatLoginFragment invoke() {
            return new WechatLoginFragment(this.fragment);
        }
    }

    public final WechatLoginFragment getPresenter() {
        return (WechatLoginFragment) this.presenter$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The presenter owns inflation and returns the root view; the saved-state bundle is not
        // passed to it.
        return getPresenter().createView(layoutInflater, viewGroup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroyView();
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
}
