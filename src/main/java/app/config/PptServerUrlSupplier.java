/*
 * Lazy supplier for AppConfig.pptServerUrl, the CONFIG_PPT_SERVER_URL string resource; getPptUrl()
 * and getWebViewUrl() both return this same value.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PptServerUrlSupplier extends Lambda implements Function0 {
    public static final PptServerUrlSupplier INSTANCE = new PptServerUrlSupplier();

    public PptServerUrlSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_PPT_SERVER_URL);
    }
}
