/*
 * Shared predicate reporting whether a fragment is a ConversationTabFragment. ContactListFragment
 * runs it over the second navigator's fragments to find a class detail fragment it can reuse.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClassDetailPredicate extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final ClassDetailPredicate INSTANCE = new ClassDetailPredicate();

    ClassDetailPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(Fragment fragment) {
        return isClassDetailFragment(fragment);
    }

    // Kotlin predicate: it is ConversationTabFragment
    public Boolean isClassDetailFragment(Fragment fragment) {
        // A null fragment is not an instance, so it yields false.
        return fragment instanceof ConversationTabFragment;
    }
}
