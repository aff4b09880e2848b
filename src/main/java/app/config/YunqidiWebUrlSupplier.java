/*
 * Lazy supplier of the web URL that AppConfig returns from its matching getter, read once from a
 * string resource on first access and kept for the life of the AppConfig instance.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class YunqidiWebUrlSupplier extends Lambda implements Function0 {
    public static final YunqidiWebUrlSupplier INSTANCE = new YunqidiWebUrlSupplier();

    public YunqidiWebUrlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_YUNQIDI_WEB_URL);
    }
}
