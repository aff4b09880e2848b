package app.ui;

import l5.Unit;

import u5.Function0;

import app.collections.Lambda;

public final class AcceptSessionAction extends Lambda implements Function0 {
    public final ContactDetailFragment2 fragment;

    public AcceptSessionAction(ContactDetailFragment2 contactDetailFragment2) {
        super(0);
        this.fragment = contactDetailFragment2;
    }

    @Override
    public Object a() {
        invoke();
        return Unit.a;
    }

    public final void invoke() {
        this.fragment.acceptSession();
    }
}
