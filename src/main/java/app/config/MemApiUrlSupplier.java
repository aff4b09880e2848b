/*
 * Lazy supplier for AppConfig.memApiUrl, the CONFIG_MEM_API_URL string resource, which
 * getMemApiUrl(), getAccountUrl() and getMemberBaseUrl() all return unchanged.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemApiUrlSupplier extends Lambda implements Function0 {
    public static final MemApiUrlSupplier INSTANCE = new MemApiUrlSupplier();

    public MemApiUrlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_MEM_API_URL);
    }
}
