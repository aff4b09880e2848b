/*
 * Zero-argument function object that calls acceptSession on the stored ContactDetailFragment2 and
 * returns Unit; ContactDetailFragment2 installs it as the presenter's temporary-classroom
 * callback.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AcceptSessionAction extends Lambda implements Function0 {
    public final ContactDetailFragment2 fragment;

    public AcceptSessionAction(ContactDetailFragment2 contactDetailFragment2) {
        super(0);
        this.fragment = contactDetailFragment2;
    }

    @Override
    public Object invoke() {
        accept();
        return Unit.INSTANCE;
    }

    public final void accept() {
        this.fragment.acceptSession();
    }
}
