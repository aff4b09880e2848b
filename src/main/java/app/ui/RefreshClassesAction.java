/*
 * Shared no-argument action set as the class list's pull-to-refresh listener. Each pull asks the
 * App-wide class manager to refresh, and ContactListFragment observes that job's outcome.
 */
package app.ui;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshClassesAction extends Lambda<Unit> implements Function0<Unit> {
    public static final RefreshClassesAction INSTANCE = new RefreshClassesAction();

    RefreshClassesAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        refreshClasses();
        return Unit.INSTANCE;
    }

    public void refreshClasses() {
        App.Companion.getClassManager().refresh();
    }
}
