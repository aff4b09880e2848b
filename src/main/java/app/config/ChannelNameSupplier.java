/*
 * Lazy supplier for AppConfig.channelName, returning the CONFIG_CHANNEL_NAME string resource;
 * AppConfig.channelKey reads the same resource itself rather than through this supplier.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelNameSupplier extends Lambda implements Function0 {
    public static final ChannelNameSupplier INSTANCE = new ChannelNameSupplier();

    public ChannelNameSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_CHANNEL_NAME);
    }
}
