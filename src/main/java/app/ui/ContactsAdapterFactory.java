/*
 * Shared factory that builds a new MemberListAdapter. ContactListFragment gives it to LazyKt.lazy,
 * so the contact-list adapter is built once, on the first getContactsAdapter call.
 */
package app.ui;

import app.ui.widget.MemberListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactsAdapterFactory extends Lambda<MemberListAdapter> implements Function0<MemberListAdapter> {
    public static final ContactsAdapterFactory INSTANCE = new ContactsAdapterFactory();

    ContactsAdapterFactory() {
        super(0);
    }

    @Override
    public MemberListAdapter invoke() {
        return new MemberListAdapter();
    }
}
