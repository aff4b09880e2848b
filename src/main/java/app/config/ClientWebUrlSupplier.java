/*
 * Lazy supplier for AppConfig.clientWebUrl, returning the CONFIG_CLIENT_WEB_URL string resource,
 * which getWebBaseUrl() also passes through unchanged.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClientWebUrlSupplier extends Lambda implements Function0 {
    public static final ClientWebUrlSupplier INSTANCE = new ClientWebUrlSupplier();

    public ClientWebUrlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_CLIENT_WEB_URL);
    }
}
