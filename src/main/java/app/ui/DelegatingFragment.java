/*
 * Thin fragment shell whose view and behaviour come from an SmsLoginCodeInput built around this
 * fragment. Each lifecycle callback runs the superclass first and then forwards to the delegate.
 * Back navigation is allowed only while the delegate reports isAgreed.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.facescan.SmsLoginCodeInput;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingFragment extends BaseNavFragment {
    /**
     * Built on the first getDelegate call, whichever callback comes first, then reused for the
     * fragment's whole life; LazyKt.lazy synchronizes that first creation.
     */
    public final Lazy lazyDelegate =
            LazyKt.lazy(new Function0() {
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
    public void onResume() {
        super.onResume();
        getDelegate().onResume();
    }

    @Override
    public boolean isBackEnabled() {
        // Reads the delegate's current state on every check, so the answer can change while the
        // page is open.
        return getDelegate().isAgreed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The delegate inflates and returns the root view; container may be null when there is no
        // parent.
        return getDelegate().createView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getDelegate().onDestroyView();
    }
}
