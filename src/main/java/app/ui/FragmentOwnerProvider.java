package app.ui;

import androidx.fragment.app.Fragment;

import u5.a_2;

import app.collections.i_2;

/**
 * Returns the fragment it was built with; ViewModelStoreProvider uses it as the owner.
 */
public final class FragmentOwnerProvider extends i_2 implements a_2 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment a() {
        return fragment;
    }
}
