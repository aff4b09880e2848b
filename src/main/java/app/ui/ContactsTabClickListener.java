/*
 * Click handler for the teachers button: it shows the contact list panel and hides the class list
 * panel, and ClassesTabClickListener does the reverse.
 */
package app.ui;

import android.view.View;

import app.binding.ContactsTabsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactsTabClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    private final ContactsTabsBinding binding;

    ContactsTabClickListener(final ContactsTabsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(View view) {
        showContactsTab(view);
        return Unit.INSTANCE;
    }

    public void showContactsTab(View it) {
        View contactsRoot = binding.contactsList.getRoot();
        contactsRoot.setVisibility(View.VISIBLE);
        View classesRoot = binding.classesList.getRoot();
        // GONE rather than INVISIBLE takes the class panel out of layout, so only one panel
        // occupies the space.
        classesRoot.setVisibility(View.GONE);
    }
}
