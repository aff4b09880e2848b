/*
 * Handles each change of the class search text: it sets the matching empty-list tip, then passes
 * the untrimmed term to the class manager's search.
 */
package app.ui;

import app.binding.ContactsTabsBinding;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ClassSearchListener extends Lambda<Unit> implements Function1<String, Unit> {
    private final ContactsTabsBinding binding;

    ClassSearchListener(final ContactsTabsBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(String term) {
        onClassSearchChanged(term);
        return Unit.INSTANCE;
    }

    public void onClassSearchChanged(String term) {
        // A term that is blank after trimming, such as "  ", selects classes_list_is_empty; "math"
        // selects classes_not_found, since an empty result then means no match.
        final int msgId = StringsKt.isBlank(StringsKt.trim(term).toString())
                ? R.string.classes_list_is_empty : R.string.classes_not_found;
        binding.classesList.emptyTipsText.setText(msgId);
        App.Companion.getClassManager().search(term);
    }
}
