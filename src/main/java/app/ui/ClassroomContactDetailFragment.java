/*
 * Contact detail screen shown inside a classroom. It inflates the contact detail layout, lazily
 * builds a ContactInfoFragment presenter bound to itself, and lets that presenter bind the views.
 * Unlike ContactDetailFragment2, it installs no button callbacks, and it hides the send-message
 * and temporary-classroom buttons once the presenter has bound.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.binding.ContactInfoBinding;

import com.aldalix.onlineclassroom.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassroomContactDetailFragment extends BaseTopBarFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getPresenter call and reused after that, so every call in this fragment
     * reaches the same presenter.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(new PresenterFactory(this));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static final class PresenterFactory extends Lambda implements Function0 {
        final ClassroomContactDetailFragment fragment;

        PresenterFactory(ClassroomContactDetailFragment classroomContactDetailFragment) {
            super(0);
            this.fragment = classroomContactDetailFragment;
        }

        @Override
        public final ContactInfoFragment invoke() {
            return new ContactInfoFragment(this.fragment);
        }
    }

    public ClassroomContactDetailFragment() {
        super(R.layout.fragment_contact_detail);
        setSelectedState(true);
    }

    public final ContactInfoFragment getPresenter() {
        return (ContactInfoFragment) this.presenter$delegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("ClassroomContactDetail", "onViewCreated");
        // The base view setup runs first, and only then does the presenter bind, so its binding is
        // in place for the button lookups below.
        super.onViewCreated(view, bundle);
        getPresenter().bindViews(view, bundle);
        // inside a classroom neither action button is offered
        ContactInfoBinding ui = getPresenter().getUi();
        // getUi may return null, so each button is looked up defensively; 8 is View.GONE, which
        // hides the button and frees its layout space.
        View messageButton = ui == null ? null : ui.sendMessageButton;
        if (messageButton != null) {
            messageButton.setVisibility(8);
        }
        ContactInfoBinding ui2 = getPresenter().getUi();
        View tempClassroomButton = ui2 == null ? null : ui2.sendTempClassroomButton;
        if (tempClassroomButton != null) {
            tempClassroomButton.setVisibility(8);
        }
    }
}
