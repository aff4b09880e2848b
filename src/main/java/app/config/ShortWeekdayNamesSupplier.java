/*
 * Lazy supplier for AppConfig.shortWeekdayNames: a list of seven strings from the short_weekday_0
 * to short_weekday_6 resources, so index i holds resource short_weekday_i. The strings come from
 * the resources active on first access, and the Lazy keeps that list afterwards.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortWeekdayNamesSupplier extends Lambda implements Function0 {
    public static final ShortWeekdayNamesSupplier INSTANCE = new ShortWeekdayNamesSupplier();

    public ShortWeekdayNamesSupplier() {
        super(0);
    }

    @Override
    public final List invoke() {
        return CollectionsKt.listOf(App.Companion.getInstance().getString(R.string.short_weekday_0),
                App.Companion.getInstance().getString(R.string.short_weekday_1),
                App.Companion.getInstance().getString(R.string.short_weekday_2),
                App.Companion.getInstance().getString(R.string.short_weekday_3),
                App.Companion.getInstance().getString(R.string.short_weekday_4),
                App.Companion.getInstance().getString(R.string.short_weekday_5),
                App.Companion.getInstance().getString(R.string.short_weekday_6));
    }
}
