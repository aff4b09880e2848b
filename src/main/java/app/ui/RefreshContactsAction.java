/*
 * Shared no-argument action set as the contact list's pull-to-refresh listener. Each pull asks the
 * App-wide contact manager to refresh, and ContactListFragment observes that job's outcome.
 */
package app.ui;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshContactsAction extends Lambda<Unit> implements Function0<Unit> {
    public static final RefreshContactsAction INSTANCE = new RefreshContactsAction();

    RefreshContactsAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        refreshContacts();
        return Unit.INSTANCE;
    }

    public void refreshContacts() {
        App.Companion.getContactManager().refresh();
    }
}
