/*
 * A navigation fragment that hands its whole view to a lazily created ResetPasswordFragment
 * holder, built with this fragment as its argument. Creating the view asks the holder to build and
 * return its root, and destroying the view tells the holder to tear down.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.ResetPasswordFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment extends BaseNavFragment {
    /**
     * LazyKt.lazy builds the holder on first access and keeps it, so each creation of the view
     * reuses the same holder for this fragment.
     */
    public final Lazy viewHolderLazy = LazyKt.lazy(new ViewHolderFactory());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        getViewHolder().createView(inflater, container);
        return getViewHolder().getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The super call comes first, and the holder is told to clean up afterwards.
        getViewHolder().onDestroy();
    }

    public final ResetPasswordFragment getViewHolder() {
        return (ResetPasswordFragment) viewHolderLazy.getValue();
    }

    final class ViewHolderFactory extends Lambda<ResetPasswordFragment> implements Function0<ResetPasswordFragment> {
        ViewHolderFactory() {
            super(0);
        }

        @Override
        public final ResetPasswordFragment invoke() {
            return new ResetPasswordFragment(AddressListFragment.this);
        }
    }
}
