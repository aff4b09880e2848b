package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.SmsLoginCodeInput;

import l5.b_2;
import l5.c_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands view creation, back handling and the E0, q0 and o0 steps to one SmsLoginCodeInput built
 * with this fragment and reached only through getDelegate().
 */
public final class DelegatingFragment extends BaseNavFragment {
    public final b_2 lazyDelegate =
            c_2.b(new a_2() {
                @Override
                public SmsLoginCodeInput invoke() {
                    return new SmsLoginCodeInput(DelegatingFragment.this);
                }
            });

    public final SmsLoginCodeInput getDelegate() {
        return (SmsLoginCodeInput) lazyDelegate.getValue();
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public void E0() {
        // In every override the super call runs first and the delegate is called after it.
        super.E0();
        getDelegate().onResume();
    }

    @Override
    public boolean isBackEnabled() {
        // The back decision belongs to the delegate; this returns its handleBack() result
        // unchanged.
        return getDelegate().handleBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        return getDelegate().createView(inflater, container);
    }

    @Override
    public void o0() {
        super.o0();
        getDelegate().onDestroy();
    }

    @Override
    public void q0() {
        super.q0();
        getDelegate().onPause();
    }
}
