/*
 * Lazy supplier for AppConfig.weekdayNames: seven strings from the weekday_0 to weekday_6
 * resources, so index i holds resource weekday_i. The text is resolved on first access and kept by
 * the Lazy from then on.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeekdayNamesSupplier extends Lambda implements Function0 {
    public static final WeekdayNamesSupplier INSTANCE = new WeekdayNamesSupplier();

    public WeekdayNamesSupplier() {
        super(0);
    }

    @Override
    public final List invoke() {
        return CollectionsKt.listOf(App.Companion.getInstance().getString(R.string.weekday_0),
                App.Companion.getInstance().getString(R.string.weekday_1),
                App.Companion.getInstance().getString(R.string.weekday_2),
                App.Companion.getInstance().getString(R.string.weekday_3),
                App.Companion.getInstance().getString(R.string.weekday_4),
                App.Companion.getInstance().getString(R.string.weekday_5),
                App.Companion.getInstance().getString(R.string.weekday_6));
    }
}
