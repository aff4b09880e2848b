/*
 * Shared predicate reporting whether a fragment is a ContactDetailFragment2. ContactListFragment
 * runs it over the second navigator's fragments to find a contact detail fragment it can reuse.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContactDetailPredicate extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final ContactDetailPredicate INSTANCE = new ContactDetailPredicate();

    ContactDetailPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(Fragment fragment) {
        return isContactDetailFragment(fragment);
    }

    // Kotlin predicate: it is ContactDetailFragment2
    public Boolean isContactDetailFragment(Fragment fragment) {
        // A null fragment is not an instance, so it yields false.
        return fragment instanceof ContactDetailFragment2;
    }
}
