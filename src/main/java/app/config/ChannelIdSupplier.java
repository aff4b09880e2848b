/*
 * Lazy supplier for AppConfig.channelId that returns the CONFIG_CHANNEL_ID string resource;
 * AppConfig.isDefaultChannel() compares this value with "0".
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelIdSupplier extends Lambda implements Function0 {
    public static final ChannelIdSupplier INSTANCE = new ChannelIdSupplier();

    public ChannelIdSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.CONFIG_CHANNEL_ID);
    }
}
