/*
 * Click handler for the classes tab button: it shows the class list panel and hides the contact
 * list panel, and ContactsTabClickListener does the reverse.
 */
package app.ui;

import android.view.View;

import app.binding.ContactsTabsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClassesTabClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    private final ContactsTabsBinding binding;

    ClassesTabClickListener(final ContactsTabsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(View view) {
        showClassesTab(view);
        return Unit.INSTANCE;
    }

    public void showClassesTab(View it) {
        View classesRoot = binding.classesList.getRoot();
        classesRoot.setVisibility(View.VISIBLE);
        View contactsRoot = binding.contactsList.getRoot();
        // GONE rather than INVISIBLE takes the contact panel out of layout, so only one panel
        // occupies the space.
        contactsRoot.setVisibility(View.GONE);
    }
}
