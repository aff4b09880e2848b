/*
 * Shared factory that builds a new ContactsAdapter. ContactListFragment gives it to LazyKt.lazy,
 * so the class-list adapter is built once, on the first getClassesAdapter call.
 */
package app.ui;

import app.ui.widget.ContactsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClassesAdapterFactory extends Lambda<ContactsAdapter> implements Function0<ContactsAdapter> {
    public static final ClassesAdapterFactory INSTANCE = new ClassesAdapterFactory();

    ClassesAdapterFactory() {
        super(0);
    }

    @Override
    public ContactsAdapter invoke() {
        return new ContactsAdapter();
    }
}
