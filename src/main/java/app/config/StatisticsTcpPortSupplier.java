/*
 * Lazy supplier for AppConfig.statisticsTcpPort that parses its port string resource as a decimal
 * int, so "9000" gives 9000.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatisticsTcpPortSupplier extends Lambda implements Function0 {
    public static final StatisticsTcpPortSupplier INSTANCE = new StatisticsTcpPortSupplier();

    public StatisticsTcpPortSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        String port = App.Companion.getInstance().getString(R.string.CONFIG_STATISTICS_COLLECTION_TCP_SERVER_PORT);
        // Non-numeric text or surrounding spaces throw NumberFormatException, which reaches the
        // caller of getStatisticsTcpPort().
        return Integer.parseInt(port);
    }
}
