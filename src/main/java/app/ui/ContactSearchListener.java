/*
 * Handles each change of the contact search text: it sets the matching empty-list tip, then passes
 * the untrimmed term to the contact manager's search.
 */
package app.ui;

import app.binding.ContactsTabsBinding;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ContactSearchListener extends Lambda<Unit> implements Function1<String, Unit> {
    private final ContactsTabsBinding binding;

    ContactSearchListener(final ContactsTabsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(String term) {
        onContactSearchChanged(term);
        return Unit.INSTANCE;
    }

    public void onContactSearchChanged(String term) {
        // A term that is blank after trimming, such as "  ", selects contact_list_is_empty; "ann"
        // selects contact_not_found, since an empty result then means no match.
        final int msgId = StringsKt.isBlank(StringsKt.trim(term).toString())
                ? R.string.contact_list_is_empty : R.string.contact_not_found;
        binding.contactsList.emptyTipsText.setText(msgId);
        App.Companion.getContactManager().search(term);
    }
}
